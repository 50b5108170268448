/*
 * Supplies the notes view model's class name as a Dagger-provided value, checked to be non-null
 * before it is returned.
 */
package notes;

import dagger.internal.Preconditions;

public abstract class NotesViewModelResolver implements dagger.internal.Factory {
    /**
     * Passes the class name through Preconditions.checkNotNullFromProvides.
     */
    public static String resolveClassName() {
        return Preconditions.checkNotNullFromProvides(NotesViewModelNames.getClassName());
    }
}
