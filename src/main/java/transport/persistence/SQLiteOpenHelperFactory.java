package transport.persistence;

import android.content.Context;

/**
 * Each get builds a new DatabaseHelper from the current context, name and version.
 */
public final class SQLiteOpenHelperFactory implements o3.b_2 {
    private final t9.a_2 contextProvider;
    private final t9.a_2 nameProvider;
    private final t9.a_2 versionProvider;

    public SQLiteOpenHelperFactory(t9.a_2 contextProvider, t9.a_2 nameProvider, t9.a_2 versionProvider) {
        this.contextProvider = contextProvider;
        this.nameProvider = nameProvider;
        this.versionProvider = versionProvider;
    }

    public static SQLiteOpenHelperFactory create(t9.a_2 contextProvider, t9.a_2 nameProvider, t9.a_2 versionProvider) {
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
