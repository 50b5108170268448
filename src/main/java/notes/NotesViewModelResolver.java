package notes;

import dagger.internal.Preconditions;

public abstract class NotesViewModelResolver implements dagger.internal.Factory {
    /**
     * Passes the class name to Preconditions.checkNotNullFromProvides and casts the result. Anything other than a String throws
     * ClassCastException.
     */
    public static String resolveClassName() {
        return (String) Preconditions.checkNotNullFromProvides(NotesViewModelNames.getClassName());
    }
}
