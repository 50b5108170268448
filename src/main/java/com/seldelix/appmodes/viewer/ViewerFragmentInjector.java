/*
 * Contract that HiltViewerFragment casts its component to for injecting ViewerFragment.
 */
package com.seldelix.appmodes.viewer;

public interface ViewerFragmentInjector {
    void inject(ViewerFragment fragment);
}
