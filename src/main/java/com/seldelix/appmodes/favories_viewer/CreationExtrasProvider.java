package com.seldelix.appmodes.favories_viewer;

import androidx.fragment.app.n0_2;

import u9.h_2;

/**
 * Extras supplied by the producer take priority. Otherwise the owner's defaults are used if it has
 * them, and if not, the empty default.
 */
public final class CreationExtrasProvider extends ha.n_2 implements ga.a_2 {
    final ga.a_2 extrasProducer;
    final h_2 lazy;

    public CreationExtrasProvider(ga.a_2 extrasProducer, h_2 lazy) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.lazy = lazy;
    }

    final public v0.a_2 b() {
        final ga.a_2 producer = extrasProducer;
        v0.a_2 defaultViewModelCreationExtras;
        if (producer != null
                && (defaultViewModelCreationExtras = (v0.a_2) producer.b()) != null) {
            return defaultViewModelCreationExtras;
        }
        final Object ownerProducer = n0_2.a(lazy);
        // Owners that do not implement j_2 fall back to the shared empty extras.
        final androidx.lifecycle.j_2 factoryOwner = (ownerProducer instanceof androidx.lifecycle.j_2
                ? (androidx.lifecycle.j_2) ownerProducer : null);
        defaultViewModelCreationExtras = factoryOwner != null ? factoryOwner.o() : v0.a_2.a_3.b;
        return defaultViewModelCreationExtras;
    }
}
