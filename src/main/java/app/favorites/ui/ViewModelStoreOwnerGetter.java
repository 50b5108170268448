/*
 * Wraps another zero-argument function and casts its result to ViewModelStoreOwner;
 * FavoritesFragment's lazy calls it once to fix the owner.
 */
package app.favorites.ui;

import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreOwnerGetter extends Lambda<ViewModelStoreOwner> implements Function0<ViewModelStoreOwner> {
    final Function0 getter;

    public ViewModelStoreOwnerGetter(Function0 getter) {
        super(0);
        this.getter = getter;
    }

    @Override
    public final ViewModelStoreOwner invoke() {
        // Returns ClassCastException instead of an owner if the wrapped getter yields another
        // type.
        return (ViewModelStoreOwner)this.getter.invoke();
    }
}
