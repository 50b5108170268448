/*
 * A contract for code that acts on a given NotesFragment.
 */
package notes;

public interface FragmentVisitor {
    void applyTo(NotesFragment fragment);
}
