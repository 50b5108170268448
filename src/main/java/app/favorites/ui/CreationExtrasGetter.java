/*
 * Supplies the CreationExtras that the view-model lazy uses when it creates the view model. A
 * non-null result from the explicit producer is used first. If there is none, the shared owner
 * lazy is resolved, and its default extras are used when the owner offers a default factory. If
 * the owner offers no default factory, the empty extras are returned.
 */
package app.favorites.ui;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class CreationExtrasGetter extends Lambda<CreationExtras> implements Function0<CreationExtras> {
    final Function0 extrasProducer;
    final Lazy lazy;

    public CreationExtrasGetter(Function0 extrasProducer, Lazy lazy) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.lazy = lazy;
    }

    @Override
    public final CreationExtras invoke() {
        CreationExtras extras;
        // FavoritesFragment passes a null producer, so its calls always skip this block and take
        // the owner path.
        if (this.extrasProducer != null) {
            extras = (CreationExtras) this.extrasProducer.invoke();
            if (extras != null) {
                return extras;
            }
        }

        // This reads the same owner lazy that the store and factory getters read, so all three
        // work against one owner.
        ViewModelStoreOwner owner = (ViewModelStoreOwner) this.lazy.getValue();
        HasDefaultViewModelProviderFactory factoryOwner;
        if (owner instanceof HasDefaultViewModelProviderFactory) {
            factoryOwner = (HasDefaultViewModelProviderFactory) owner;
        } else {
            factoryOwner = null;
        }

        if (factoryOwner != null) {
            extras = factoryOwner.getDefaultViewModelCreationExtras();
        } else {
            extras = CreationExtras.Empty.INSTANCE;
        }

        return extras;
    }
}
