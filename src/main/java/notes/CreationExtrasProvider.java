package notes;

import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Picks the producer's extras when a producer exists and returns non-null. Otherwise it uses the
 * owner's default extras, or empty extras.
 */
public final class CreationExtrasProvider extends Lambda implements Function0 {
    public CreationExtrasProvider(Function0 extrasProducer, Lazy owner) {
        super(0);
        this.extrasProducer = extrasProducer;
        this.owner = owner;
    }

    final Function0 extrasProducer;
    final Lazy owner;

    @Override
    public final CreationExtras invoke() {
        CreationExtras extras;
        Function0 producer = extrasProducer;

        // NotesFragment passes a null producer, so its setup always falls through to the owner.
        if (producer != null) {
            extras = (CreationExtras) producer.invoke();
            if (extras != null) {
                return extras;
            }
        }

        ViewModelStoreOwner store = (ViewModelStoreOwner) owner.getValue();
        HasDefaultViewModelProviderFactory hasDefaultExtras = null;
        if (store instanceof HasDefaultViewModelProviderFactory) {
            hasDefaultExtras = (HasDefaultViewModelProviderFactory) store;
        }

        if (hasDefaultExtras != null) {
            extras = hasDefaultExtras.getDefaultViewModelCreationExtras();
        } else {
            // An owner with no default extras still yields a non-null, empty set.
            extras = CreationExtras.Empty.INSTANCE;
        }
        return extras;
    }
}
