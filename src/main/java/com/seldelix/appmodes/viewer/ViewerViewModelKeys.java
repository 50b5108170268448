/*
 * Returns the fully qualified ViewerModelsViewModel class name as a fixed string.
 */
package com.seldelix.appmodes.viewer;

public abstract class ViewerViewModelKeys {
    public static String getViewModelClassName() {
        return "com.seldelix.appmodes.viewer.ViewerModelsViewModel";
    }
}
