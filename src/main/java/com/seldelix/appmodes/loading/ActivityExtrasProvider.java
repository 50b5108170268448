/*
 * Supplies the CreationExtras for a lazily built view model: a caller-given producer wins when it
 * returns non-null extras, and otherwise the activity's default extras are used.
 */
package com.seldelix.appmodes.loading;

import androidx.activity.ComponentActivity;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ActivityExtrasProvider extends Lambda implements Function0 {
    final Function0 extrasProducer;
    final ComponentActivity activity;

    public ActivityExtrasProvider(Function0 extrasProducer, ComponentActivity activity) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.activity = activity;
    }

    @Override
    public final androidx.lifecycle.viewmodel.CreationExtras invoke() {
        androidx.lifecycle.viewmodel.CreationExtras extras;
        // A null producer and a producer that yields null both fall through to the default;
        // LoadingActivity passes null, so it always gets the activity's default extras.
        if (extrasProducer != null) {
            extras = (androidx.lifecycle.viewmodel.CreationExtras) extrasProducer.invoke();
            if (extras != null) {
                return extras;
            }
        }
        extras = activity.getDefaultViewModelCreationExtras();
        return extras;
    }
}
