/*
 * A zero-argument function that returns the fragment it was built with, which starts
 * FavoritesFragment's owner chain.
 */
package com.seldelix.appmodes.favories_viewer;

import androidx.fragment.app.Fragment;

public final class FragmentProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final Fragment fragment;

    public FragmentProvider(Fragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    final public Fragment invoke() {
        return fragment;
    }
}
