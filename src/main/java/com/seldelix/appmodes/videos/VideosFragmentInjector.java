/*
 * Contract that HiltVideosFragment casts its component to for injecting VideosFragment.
 */
package com.seldelix.appmodes.videos;

public interface VideosFragmentInjector {
    void inject(VideosFragment fragment);
}
