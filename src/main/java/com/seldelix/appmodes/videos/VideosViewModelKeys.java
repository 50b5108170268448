/*
 * Returns the fully qualified VideosFragmentViewModel class name as a fixed string.
 */
package com.seldelix.appmodes.videos;

public abstract class VideosViewModelKeys {
    public static String getViewModelClassName() {
        return "com.seldelix.appmodes.videos.VideosFragmentViewModel";
    }
}
