package com.seldelix.appmodes.viewer;

/**
 * Implemented by the component returned from generatedComponent(); members injection for the activity.
 */
public interface ViewerActivityInjector {
    void inject(ViewerActivity activity);
}
