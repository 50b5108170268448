/*
 * Injects RecentModelsFragment through AppFragmentComponent.injectModelsFragment; the cast throws
 * if any other fragment extends this class.
 */
package app.recent;

import components.AppFragmentComponent;
import components.HiltFragment;

/** RecentModelsFragment's Hilt base. */
public abstract class BaseFragment extends HiltFragment {
    @Override
    protected void injectInto(Object component) {
        ((AppFragmentComponent) component).injectModelsFragment((RecentModelsFragment) this);
    }
}
