package transport.persistence;

import android.content.Context;

/** What the event store's providers resolve (datatransport's EventStoreModule). */
public final class StorageModule {
    private StorageModule() {
    }

    /** The store's database is named after the app's package. */
    static String databaseName(Context context) {
        // The name is the same on every call, so all stores of one app share one file.
        return context.getPackageName();
    }
}
