/*
 * Hands the activity's ViewModelStore to the lazy view model on demand, so the view model is kept
 * in that store and reused across configuration changes.
 */
package com.seldelix.appmodes.loading;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ActivityStoreProvider extends Lambda implements Function0 {
    final ComponentActivity activity;

    public ActivityStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final ViewModelStore invoke() {
        return activity.getViewModelStore();
    }
}
