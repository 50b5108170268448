/*
 * A Dagger factory that builds a DatabaseHelper from a Context, a database name and a version,
 * each read from its own provider at get time.
 */
package transport.persistence;

import android.content.Context;
import com.google.android.datatransport.runtime.dagger.internal.Factory;
import javax.inject.Provider;

public final class SQLiteOpenHelperFactory implements Factory {
    private final Provider<Context> contextProvider;
    private final Provider<String> nameProvider;
    private final Provider<Integer> versionProvider;

    public SQLiteOpenHelperFactory(Provider<Context> contextProvider, Provider<String> nameProvider, Provider<Integer> versionProvider) {
        this.contextProvider = contextProvider;
        this.nameProvider = nameProvider;
        this.versionProvider = versionProvider;
    }

    /**
     * Wraps the three providers without reading any of them; they are read only when get runs.
     */
    public static SQLiteOpenHelperFactory create(Provider<Context> contextProvider, Provider<String> nameProvider, Provider<Integer> versionProvider) {
        return new SQLiteOpenHelperFactory(contextProvider, nameProvider, versionProvider);
    }

    /**
     * Builds a helper straight from plain values, bypassing the providers, and each call makes a
     * new helper.
     */
    public static DatabaseHelper newInstance(Context context, String name, int version) {
        return new DatabaseHelper(context, name, version);
    }

    @Override
    public DatabaseHelper get() {
        // The version is unboxed from Integer, so a null from versionProvider throws
        // NullPointerException.
        return newInstance(this.contextProvider.get(), this.nameProvider.get(), this.versionProvider.get());
    }
}
