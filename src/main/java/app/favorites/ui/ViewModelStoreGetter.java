/*
 * Returns the ViewModelStore of the owner held in the shared lazy, so the view model lives as long
 * as that owner's store does.
 */
package app.favorites.ui;

import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreGetter extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final Lazy lazy;

    public ViewModelStoreGetter(Lazy lazy) {
        super(0);
        this.lazy = lazy;
    }

    @Override
    public final ViewModelStore invoke() {
        // The cast throws if the lazy holds something that is not a store owner.
        return ((ViewModelStoreOwner) lazy.getValue()).getViewModelStore();
    }
}
