/*
 * Returns the fully qualified view model class name as a constant string.
 */
package com.seldelix.appmodes.favories_viewer;

abstract public class FavoritesFragmentViewModelName {
    public static String className() {
        return "com.seldelix.appmodes.favories_viewer.FavoritesFragmentViewModel";
    }
}
