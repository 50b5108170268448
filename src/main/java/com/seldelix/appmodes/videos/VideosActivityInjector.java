package com.seldelix.appmodes.videos;

/**
 * Implemented by the component returned from generatedComponent(); members injection for the activity.
 */
public interface VideosActivityInjector {
    void inject(VideosActivity activity);
}
