/*
 * Picks the ViewModelProvider.Factory for the view model. It uses the default factory of the owner
 * resolved from the Lazy when that owner offers one, and otherwise the fragment's own default
 * factory.
 */
package com.seldelix.appmodes.favories_viewer;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.ViewModelProvider;

import kotlin.Lazy;

public final class FactoryProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final Fragment fragment;
    final Lazy lazy;

    public FactoryProvider(Fragment fragment, Lazy lazy) {
        super(0);
        this.fragment = fragment;
        this.lazy = lazy;
    }

    final public ViewModelProvider.Factory invoke() {
        final ViewModelStoreOwner owner = (ViewModelStoreOwner) lazy.getValue();
        final androidx.lifecycle.HasDefaultViewModelProviderFactory factoryOwner = (owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory
                ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null);
        ViewModelProvider.Factory factory = factoryOwner != null ? factoryOwner.getDefaultViewModelProviderFactory() : null;
        // Covers owners without HasDefaultViewModelProviderFactory and owners that return a null
        // factory.
        if (factory == null) {
            factory = fragment.getDefaultViewModelProviderFactory();
        }
        return factory;
    }
}
