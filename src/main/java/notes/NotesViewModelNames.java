/*
 * Returns the fully qualified class name of the notes fragment's view model.
 */
package notes;

public abstract class NotesViewModelNames {

    public static String getClassName() {
        return "com.seldelix.appmodes.home.notes.NotesFragmentViewModel";
    }
}
