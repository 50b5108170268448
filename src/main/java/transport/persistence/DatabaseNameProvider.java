/*
 * A Dagger factory that yields the event-store database name, computed from a Context by
 * StorageModule.databaseName.
 */
package transport.persistence;

import android.content.Context;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import com.google.android.datatransport.runtime.dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DatabaseNameProvider implements Factory<String> {
    private final Provider<Context> contextProvider;

    public DatabaseNameProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static DatabaseNameProvider create(Provider<Context> contextProvider) {
        return new DatabaseNameProvider(contextProvider);
    }

    public static String provideDatabaseName(Context context) {
        // A null name fails right here with a NullPointerException carrying this message, instead
        // of failing later where the name is used.
        return Preconditions.checkNotNull(StorageModule.databaseName(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public String get() {
        // The context is fetched on each get, so each call works out the name again.
        return provideDatabaseName(this.contextProvider.get());
    }
}
