package com.seldelix.appmodes.loading;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.v0_2;

import ga.a_2;

import ha.n_2;

/**
 * Supplies the activity's view model factory on demand, so the lookup happens when the view model
 * is first needed.
 */
public final class ActivityFactoryProvider extends n_2 implements a_2 {
    final ComponentActivity activity;

    public ActivityFactoryProvider(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final v0_2.b_2 b() {
        return activity.n();
    }
}
