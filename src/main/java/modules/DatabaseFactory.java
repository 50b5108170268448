/*
 * Builds the Room database lazily and hands back the same instance for as long as callers share
 * one application context.
 */
package modules;

import android.content.Context;

import androidx.room.Room;

import com.seldelix.appmodes.data.databases.db.SeldelixDataBase;

/**
 * Opens the app's database once for the application, whichever component asks for it.
 */
public final class DatabaseFactory {
    private static SeldelixDataBase database;
    private static Context owner;

    private DatabaseFactory() {}

    public static synchronized SeldelixDataBase provide(Context context) {
        Context application = context.getApplicationContext();
        // A call with a different application context builds a new database and drops the old
        // reference. Because the method is synchronized, two first calls cannot each build one.
        if (database == null || owner != application) {
            database = Room.databaseBuilder(application, SeldelixDataBase.class, "seldelix.db").build();
            owner = application;
        }
        return database;
    }
}
