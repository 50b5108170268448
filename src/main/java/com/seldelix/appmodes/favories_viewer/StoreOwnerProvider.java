package com.seldelix.appmodes.favories_viewer;

import androidx.lifecycle.ViewModelStoreOwner;

/**
 * Casts the provider's result to ViewModelStoreOwner. It fails if the producer returns anything else.
 */
public final class StoreOwnerProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    final kotlin.jvm.functions.Function0 provider;

    public StoreOwnerProvider(kotlin.jvm.functions.Function0 provider) {
        super(0);
        this.provider = provider;
    }

    final public ViewModelStoreOwner invoke() {
        return (ViewModelStoreOwner) provider.invoke();
    }
}
