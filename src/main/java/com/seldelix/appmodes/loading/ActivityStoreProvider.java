package com.seldelix.appmodes.loading;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.x0_2;

import ga.a_2;

import ha.n_2;

/**
 * Supplies the activity's view model store lazily, so view models are scoped to this activity.
 */
public final class ActivityStoreProvider extends n_2 implements a_2 {
    final ComponentActivity activity;

    public ActivityStoreProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final x0_2 b() {
        return activity.u();
    }
}
