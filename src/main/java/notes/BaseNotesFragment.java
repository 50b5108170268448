/*
 * Injects NotesFragment by casting the Hilt component to FragmentVisitor and calling applyTo.
 */
package notes;

import components.HiltFragment;

/** NotesFragment's Hilt base. */
public abstract class BaseNotesFragment extends HiltFragment {
    @Override
    protected void injectInto(Object component) {
        ((FragmentVisitor) component).applyTo((NotesFragment) this);
    }
}
