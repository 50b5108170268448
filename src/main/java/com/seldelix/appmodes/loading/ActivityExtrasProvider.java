package com.seldelix.appmodes.loading;

import androidx.activity.ComponentActivity;

import ga.a_2;

import ha.n_2;

/**
 * Creation extras provider used when building the activity's view model.
 */
public final class ActivityExtrasProvider extends n_2 implements a_2 {
    final a_2 extrasProducer;
    final ComponentActivity activity;

    public ActivityExtrasProvider(a_2 extrasProducer, ComponentActivity activity) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.activity = activity;
    }

    @Override
    public final v0.a_2 b() {
        // A supplied producer takes priority; when the producer is missing or returns null, the
        // activity's own default extras are used.
        a_2 producer = extrasProducer;
        v0.a_2 extras;
        if (producer != null) {
            extras = (v0.a_2) producer.b();
            if (extras != null) {
                return extras;
            }
        }
        extras = activity.o();
        return extras;
    }
}
