/*
 * Provides the loading view model's class name as a key, failing if that name is null.
 */
package com.seldelix.appmodes.loading;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class LoadingViewModelKeyProvider implements Factory {
    public static String getViewModelKey() {
        return Preconditions.checkNotNullFromProvides(LoadingViewModelKeys.getViewModelClassName());
    }
}
