/*
 * Holds the fully qualified class name used as the loading view model's key.
 */
package com.seldelix.appmodes.loading;

public abstract class LoadingViewModelKeys {
    public static String getViewModelClassName() {
        return "com.seldelix.appmodes.loading.LoadingActivityViewModel";
    }
}
