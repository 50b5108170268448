package com.seldelix.appmodes.favories_viewer;

import androidx.lifecycle.y0_2;

/**
 * Casts the provider's result to y0_2. It fails if the producer returns anything else.
 */
public final class StoreOwnerProvider extends ha.n_2 implements ga.a_2 {
    final ga.a_2 provider;

    public StoreOwnerProvider(ga.a_2 provider) {
        super(0);
        this.provider = provider;
    }

    final public y0_2 b() {
        return (y0_2) provider.b();
    }
}
