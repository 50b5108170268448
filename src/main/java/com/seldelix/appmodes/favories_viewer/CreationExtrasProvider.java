/*
 * Supplies the CreationExtras used when the view model is created. A non-null value from the
 * optional producer wins; otherwise the owner held by the Lazy is resolved and asked for its
 * default extras. FavoritesFragment gives the same Lazy to the store and factory providers, so all
 * three read one owner.
 */
package com.seldelix.appmodes.favories_viewer;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;

public final class CreationExtrasProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final kotlin.jvm.functions.Function0 extrasProducer;
    final Lazy lazy;

    public CreationExtrasProvider(kotlin.jvm.functions.Function0 extrasProducer, Lazy lazy) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.lazy = lazy;
    }

    final public androidx.lifecycle.viewmodel.CreationExtras invoke() {
        androidx.lifecycle.viewmodel.CreationExtras defaultViewModelCreationExtras;
        // The assignment inside the condition lets one producer call both test and return the
        // value. A null producer or a null result falls through to the owner.
        if (extrasProducer != null
                && (defaultViewModelCreationExtras = (androidx.lifecycle.viewmodel.CreationExtras) extrasProducer.invoke()) != null) {
            return defaultViewModelCreationExtras;
        }
        // FavoritesFragment passes a null producer, so there this path runs on every call.
        final ViewModelStoreOwner owner = (ViewModelStoreOwner) lazy.getValue();
        // Owners that do not implement HasDefaultViewModelProviderFactory fall back to the shared empty extras.
        final androidx.lifecycle.HasDefaultViewModelProviderFactory factoryOwner = (owner instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory
                ? (androidx.lifecycle.HasDefaultViewModelProviderFactory) owner : null);
        defaultViewModelCreationExtras = factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : androidx.lifecycle.viewmodel.CreationExtras.Empty.INSTANCE;
        return defaultViewModelCreationExtras;
    }
}
