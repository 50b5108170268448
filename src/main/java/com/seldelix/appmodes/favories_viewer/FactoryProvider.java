package com.seldelix.appmodes.favories_viewer;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.n0_2;
import androidx.lifecycle.v0_2;

import u9.h_2;

/**
 * Uses the owner's default factory when it has one, and otherwise the fragment's own factory.
 */
public final class FactoryProvider extends ha.n_2 implements ga.a_2 {
    final Fragment fragment;
    final h_2 lazy;

    public FactoryProvider(Fragment fragment, h_2 lazy) {
        super(0);
        this.fragment = fragment;
        this.lazy = lazy;
    }

    final public v0_2.b_2 b() {
        final Object ownerProducer = n0_2.a(lazy);
        final androidx.lifecycle.j_2 factoryOwner = (ownerProducer instanceof androidx.lifecycle.j_2
                ? (androidx.lifecycle.j_2) ownerProducer : null);
        v0_2.b_2 factory = factoryOwner != null ? factoryOwner.n() : null;
        if (factory == null) {
            factory = fragment.n();
        }
        return factory;
    }
}
