package transport.persistence;

import android.content.Context;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Each get builds a new DatabaseHelper from the current context, name and version.
 */
public final class SQLiteOpenHelperFactory implements Factory {
    private final Provider contextProvider;
    private final Provider nameProvider;
    private final Provider versionProvider;

    public SQLiteOpenHelperFactory(Provider contextProvider, Provider nameProvider, Provider versionProvider) {
        this.contextProvider = contextProvider;
        this.nameProvider = nameProvider;
        this.versionProvider = versionProvider;
    }

    public static SQLiteOpenHelperFactory create(Provider contextProvider, Provider nameProvider, Provider versionProvider) {
        return new SQLiteOpenHelperFactory(contextProvider, nameProvider, versionProvider);
    }

    public static DatabaseHelper newInstance(Context context, String name, int version) {
        return new DatabaseHelper(context, name, version);
    }

    @Override
    public DatabaseHelper get() {
        // The version is unboxed from Integer, so a null from versionProvider throws
        // NullPointerException. A non-String name fails the cast.
        return newInstance((Context) this.contextProvider.get(), (String) this.nameProvider.get(), (Integer) this.versionProvider.get());
    }
}
