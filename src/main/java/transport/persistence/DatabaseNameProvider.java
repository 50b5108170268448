package transport.persistence;

import android.content.Context;

/**
 * Provider that resolves the database name from the context supplier on every get, without
 * caching.
 */
public final class DatabaseNameProvider implements o3.b_2 {
    private final t9.a_2 contextProvider;

    public DatabaseNameProvider(t9.a_2 contextProvider) {
        this.contextProvider = contextProvider;
    }

    public static DatabaseNameProvider create(t9.a_2 contextProvider) {
        return new DatabaseNameProvider(contextProvider);
    }

    public static String provideDatabaseName(Context context) {
        // The message states that this @Provides method must not yield null.
        return (String)o3.d_2.c(StorageModule.databaseName(context), "Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public String get() {
        return provideDatabaseName((Context)this.contextProvider.get());
    }
}
