package notes;

import o9.b_2;

public abstract class NotesViewModelResolver implements t9.a_2 {
    /**
     * Passes the class name to b_2.c and casts the result. Anything other than a String throws
     * ClassCastException.
     */
    public static String resolveClassName() {
        return (String) b_2.c(NotesViewModelNames.getClassName());
    }
}
