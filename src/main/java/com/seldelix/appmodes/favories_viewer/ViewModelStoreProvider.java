package com.seldelix.appmodes.favories_viewer;

import androidx.fragment.app.n0_2;
import androidx.lifecycle.x0_2;

import u9.h_2;

/**
 * Reads the store from the lazily resolved owner. Calling it forces that owner to resolve.
 */
public final class ViewModelStoreProvider extends ha.n_2 implements ga.a_2 {
    final h_2 lazy;

    public ViewModelStoreProvider(h_2 lazy) {
        super(0);
        this.lazy = lazy;
    }

    final public x0_2 b() {
        return n0_2.a(lazy).u();
    }
}
