/*
 * Provides the SQLite layer behind SeldelixDataBase: it creates the two DAO objects on first use,
 * defines five tables and plugs a delegate into the open helper that manages the database file.
 * When the file is opened, RoomOpenHelper calls createAllTables on a fresh file, dropAllTables
 * before a destructive rebuild, onValidateSchema to compare each table against its expected
 * columns, and onOpen to record the connection and start change tracking. The same five table
 * names appear in clearAllTables, the invalidation tracker, the create and drop statements and the
 * validation blocks, so adding or renaming a table means changing every one of those places
 * together. The schema is at version 1 and declares no automatic migrations.
 */
package com.seldelix.appmodes.data.databases.db;

import app.dao.ModelDao;
import app.dao.ModelDaoImpl;
import dao.ReviewDao;
import dao.ReviewDaoImpl;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete database class; callers reach tables only through the two DAO getters, and the open
 * helper built in createOpenHelper decides how the file is created, validated and opened.
 */
public final class SeldelixDataBase_Impl extends SeldelixDataBase {

    /**
     * Cached DAO instance, null until the first getModelDao call; volatile so a thread that reads
     * it without the lock sees a fully built object rather than a half-initialised one.
     */
    private volatile ModelDao modelDao;

    /**
     * Cached DAO returned by getVideoDao, built the same way as the model DAO and held for the
     * lifetime of this database object.
     */
    private volatile ReviewDao videoDao;

    /**
     * Double-checked lazy creation: the unlocked read returns quickly once the DAO exists, and the
     * locked re-check stops two threads that both saw null from each building their own instance.
     */
    @Override
    public ModelDao getModelDao() {
        if (modelDao != null) {
            return modelDao;
        } else {
            // Locks on the database object itself, which getVideoDao also uses, so building one
            // DAO briefly blocks the first call for the other.
            synchronized(this) {
                // Second null check inside the lock; without it a thread that waited here would
                // overwrite the instance another thread had just stored and already returned.
                if(modelDao == null) {
                    modelDao = new ModelDaoImpl(this);
                }
                return modelDao;
            }
        }
    }

    /**
     * Same double-checked pattern as getModelDao, but the object built is a ReviewDaoImpl even
     * though the getter and field are named for videos.
     */
    @Override
    public ReviewDao getVideoDao() {
        if (videoDao != null) {
            return videoDao;
        } else {
            synchronized(this) {
                if(videoDao == null) {
                    videoDao = new ReviewDaoImpl(this);
                }
                return videoDao;
            }
        }
    }

    /**
     * Empties the five tables in one transaction.
     */
    @Override
    public void clearAllTables() {
        // Room throws here when called on the main thread, unless the builder allowed main-thread
        // queries, because deleting every row can take long enough to freeze the UI.
        super.assertNotMainThread();
        // Opening the writable database here also runs the open helper, so on first use this can
        // trigger table creation or validation before any rows are deleted.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All five deletes run inside one transaction, so readers never see some tables
            // emptied and others still full.
            super.beginTransaction();
            // Order of the deletes does not matter because the schema declares no foreign keys
            // between these tables.
            _db.execSQL("DELETE FROM `SESSION_VIDEOS`");
            _db.execSQL("DELETE FROM `FAVORITE_VIDEOS`");
            _db.execSQL("DELETE FROM `SESSIONS_MODELS`");
            _db.execSQL("DELETE FROM `FAVORITE_MODELS`");
            _db.execSQL("DELETE FROM `REVIEW_MODELS`");
            // Marks the transaction to commit; if any execSQL above throws, this is skipped and
            // endTransaction rolls every delete back.
            super.setTransactionSuccessful();
        } finally {
            // Runs in finally so the transaction is always closed, whether it commits or rolls
            // back, and the database lock is released.
            super.endTransaction();
        }
    }

    @NonNull
    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Empty shadow map because none of the tables is a full-text table backed by hidden
        // content tables.
        final HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> viewTables = new HashMap<>(0);
        // Only the five names listed here can be observed for changes; a new table left out of
        // this list could not be watched by queries that react to data changes.
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "SESSION_VIDEOS","FAVORITE_VIDEOS","SESSIONS_MODELS","FAVORITE_MODELS","REVIEW_MODELS");
    }

    @NonNull
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
        // Delegate version 1 is the schema version written to the file; opening a file with
        // another version needs a migration or a destructive fallback from the configuration.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                // SESSION_VIDEOS is the only table whose id is declared NOT NULL; the other four
                // leave id nullable, and onValidateSchema expects exactly this difference.
                db.execSQL("CREATE TABLE IF NOT EXISTS `SESSION_VIDEOS` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `item_id` INTEGER NOT NULL, `nb_reviews` INTEGER NOT NULL, `total_notes` INTEGER NOT NULL, `downloads` INTEGER NOT NULL, `favorites` INTEGER NOT NULL, `shares` INTEGER NOT NULL, `titre` TEXT, `illustration` TEXT, `description` TEXT, `date_creation` TEXT, `lien` TEXT NOT NULL, `local_file_name` TEXT, `views` TEXT NOT NULL, `liked` INTEGER NOT NULL)");
                // The two video tables have 15 columns, including illustration; the three model
                // tables below have 14 and no illustration column.
                db.execSQL("CREATE TABLE IF NOT EXISTS `FAVORITE_VIDEOS` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `item_id` INTEGER NOT NULL, `nb_reviews` INTEGER NOT NULL, `total_notes` INTEGER NOT NULL, `downloads` INTEGER NOT NULL, `favorites` INTEGER NOT NULL, `shares` INTEGER NOT NULL, `titre` TEXT, `illustration` TEXT, `description` TEXT, `date_creation` TEXT, `lien` TEXT NOT NULL, `local_file_name` TEXT, `views` TEXT NOT NULL, `liked` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `SESSIONS_MODELS` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `item_id` INTEGER NOT NULL, `nb_reviews` INTEGER NOT NULL, `total_notes` INTEGER NOT NULL, `downloads` INTEGER NOT NULL, `favorites` INTEGER NOT NULL, `shares` INTEGER NOT NULL, `titre` TEXT, `description` TEXT, `date_creation` TEXT, `lien` TEXT NOT NULL, `local_file_name` TEXT, `views` TEXT NOT NULL, `liked` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `FAVORITE_MODELS` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `item_id` INTEGER NOT NULL, `nb_reviews` INTEGER NOT NULL, `total_notes` INTEGER NOT NULL, `downloads` INTEGER NOT NULL, `favorites` INTEGER NOT NULL, `shares` INTEGER NOT NULL, `titre` TEXT, `description` TEXT, `date_creation` TEXT, `lien` TEXT NOT NULL, `local_file_name` TEXT, `views` TEXT NOT NULL, `liked` INTEGER NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS `REVIEW_MODELS` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `item_id` INTEGER NOT NULL, `nb_reviews` INTEGER NOT NULL, `total_notes` INTEGER NOT NULL, `downloads` INTEGER NOT NULL, `favorites` INTEGER NOT NULL, `shares` INTEGER NOT NULL, `titre` TEXT, `description` TEXT, `date_creation` TEXT, `lien` TEXT NOT NULL, `local_file_name` TEXT, `views` TEXT NOT NULL, `liked` INTEGER NOT NULL)");
                // Table Room uses to store the schema identity hash, which it checks on every open
                // to detect a schema that changed without a version bump.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row id 42 is the fixed key Room reads the identity hash from; INSERT OR REPLACE
                // keeps a single row even if this runs again.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ded17f2f9793225202818446d7c62e85')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                // Used when a version change has no migration and destructive fallback is allowed;
                // IF EXISTS lets it run even when some tables were never created.
                db.execSQL("DROP TABLE IF EXISTS `SESSION_VIDEOS`");
                db.execSQL("DROP TABLE IF EXISTS `FAVORITE_VIDEOS`");
                db.execSQL("DROP TABLE IF EXISTS `SESSIONS_MODELS`");
                db.execSQL("DROP TABLE IF EXISTS `FAVORITE_MODELS`");
                db.execSQL("DROP TABLE IF EXISTS `REVIEW_MODELS`");
                // Callbacks are told after the drops so they can react to the lost data; a null
                // list means no callbacks were registered on the builder.
                List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase db) {
                // Runs only after createAllTables on a brand-new file, giving registered callbacks
                // a chance to seed data once.
                List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                // Stores the connection before the tracker and callbacks run, so anything they do
                // through this database uses the opened file.
                mDatabase = db;
                // The tracker sets up its bookkeeping on this connection here; it must come before
                // the callbacks so their writes are already tracked.
                internalInitInvalidationTracker(db);
                List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes triggers that keep full-text tables in sync; with no full-text tables
                // here it finds nothing to drop.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Nothing to rebuild after migration because no full-text sync triggers exist.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // Capacity 15 matches the number of columns put into this map; each block below
                // builds the expected shape of one table and compares it with what is on disk.
                final HashMap<String, TableInfo.Column> _columnsSESSIONVIDEOS = new HashMap<>(15);
                // Column arguments are name, declared type, not-null flag, primary-key position (1
                // marks the key, 0 means not part of it), default value and origin; here id is the
                // only key column and the only not-null id.
                _columnsSESSIONVIDEOS.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSESSIONVIDEOS.put("item_id", new TableInfo.Column("item_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSESSIONVIDEOS.put("nb_reviews", new TableInfo.Column("nb_reviews", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSESSIONVIDEOS.put("total_notes", new TableInfo.Column("total_notes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSESSIONVIDEOS.put("downloads", new TableInfo.Column("downloads", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSESSIONVIDEOS.put("favorites", new TableInfo.Column("favorites", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSESSIONVIDEOS.put("shares", new TableInfo.Column("shares", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSESSIONVIDEOS.put("titre", new TableInfo.Column("titre", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSESSIONVIDEOS.put("illustration", new TableInfo.Column("illustration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSESSIONVIDEOS.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSESSIONVIDEOS.put("date_creation", new TableInfo.Column("date_creation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSESSIONVIDEOS.put("lien", new TableInfo.Column("lien", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSESSIONVIDEOS.put("local_file_name", new TableInfo.Column("local_file_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSESSIONVIDEOS.put("views", new TableInfo.Column("views", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSESSIONVIDEOS.put("liked", new TableInfo.Column("liked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // Empty sets because these tables declare no foreign keys or indices; if the file
                // had an index on one of them, the comparison below would fail.
                final HashSet<TableInfo.ForeignKey> _foreignKeysSESSIONVIDEOS = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesSESSIONVIDEOS = new HashSet<>(0);
                final TableInfo _infoSESSIONVIDEOS = new TableInfo("SESSION_VIDEOS", _columnsSESSIONVIDEOS, _foreignKeysSESSIONVIDEOS, _indicesSESSIONVIDEOS);
                // Reads the actual column list of the table from the open file so it can be
                // compared field by field.
                final TableInfo _existingSESSIONVIDEOS = TableInfo.read(db, "SESSION_VIDEOS");
                // Any difference in a column name, type, not-null flag or key position makes the
                // tables unequal; for example a file whose SESSION_VIDEOS lacks the liked column
                // fails here and the remaining tables are not checked.
                if (!_infoSESSIONVIDEOS.equals(_existingSESSIONVIDEOS)) {
                    // A false result makes Room stop opening the database and throw with this
                    // message, which names the table, its entity class and both shapes.
                    return new RoomOpenHelper.ValidationResult(false, "SESSION_VIDEOS(com.seldelix.appmodes.data.databases.entities.SessionVideoEntity).\n"
                            + " Expected:\n" + _infoSESSIONVIDEOS + "\n"
                            + " Found:\n" + _existingSESSIONVIDEOS);
                }
                // Same check for FAVORITE_VIDEOS; its id is marked nullable, matching its CREATE
                // statement.
                final HashMap<String, TableInfo.Column> _columnsFAVORITEVIDEOS = new HashMap<>(15);
                // The not-null flag here is false, so a file where this id is declared NOT NULL
                // would not match.
                _columnsFAVORITEVIDEOS.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFAVORITEVIDEOS.put("item_id", new TableInfo.Column("item_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFAVORITEVIDEOS.put("nb_reviews", new TableInfo.Column("nb_reviews", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFAVORITEVIDEOS.put("total_notes", new TableInfo.Column("total_notes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFAVORITEVIDEOS.put("downloads", new TableInfo.Column("downloads", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFAVORITEVIDEOS.put("favorites", new TableInfo.Column("favorites", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFAVORITEVIDEOS.put("shares", new TableInfo.Column("shares", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFAVORITEVIDEOS.put("titre", new TableInfo.Column("titre", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFAVORITEVIDEOS.put("illustration", new TableInfo.Column("illustration", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFAVORITEVIDEOS.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFAVORITEVIDEOS.put("date_creation", new TableInfo.Column("date_creation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFAVORITEVIDEOS.put("lien", new TableInfo.Column("lien", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFAVORITEVIDEOS.put("local_file_name", new TableInfo.Column("local_file_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFAVORITEVIDEOS.put("views", new TableInfo.Column("views", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFAVORITEVIDEOS.put("liked", new TableInfo.Column("liked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFAVORITEVIDEOS = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesFAVORITEVIDEOS = new HashSet<>(0);
                final TableInfo _infoFAVORITEVIDEOS = new TableInfo("FAVORITE_VIDEOS", _columnsFAVORITEVIDEOS, _foreignKeysFAVORITEVIDEOS, _indicesFAVORITEVIDEOS);
                final TableInfo _existingFAVORITEVIDEOS = TableInfo.read(db, "FAVORITE_VIDEOS");
                if (!_infoFAVORITEVIDEOS.equals(_existingFAVORITEVIDEOS)) {
                    return new RoomOpenHelper.ValidationResult(false, "FAVORITE_VIDEOS(com.seldelix.appmodes.data.databases.entities.FavoriteVideoEntity).\n"
                            + " Expected:\n" + _infoFAVORITEVIDEOS + "\n"
                            + " Found:\n" + _existingFAVORITEVIDEOS);
                }
                // Model tables use capacity 14 because they have no illustration column.
                final HashMap<String, TableInfo.Column> _columnsSESSIONSMODELS = new HashMap<>(14);
                _columnsSESSIONSMODELS.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSESSIONSMODELS.put("item_id", new TableInfo.Column("item_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSESSIONSMODELS.put("nb_reviews", new TableInfo.Column("nb_reviews", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSESSIONSMODELS.put("total_notes", new TableInfo.Column("total_notes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSESSIONSMODELS.put("downloads", new TableInfo.Column("downloads", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSESSIONSMODELS.put("favorites", new TableInfo.Column("favorites", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSESSIONSMODELS.put("shares", new TableInfo.Column("shares", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSESSIONSMODELS.put("titre", new TableInfo.Column("titre", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSESSIONSMODELS.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSESSIONSMODELS.put("date_creation", new TableInfo.Column("date_creation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSESSIONSMODELS.put("lien", new TableInfo.Column("lien", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSESSIONSMODELS.put("local_file_name", new TableInfo.Column("local_file_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSESSIONSMODELS.put("views", new TableInfo.Column("views", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsSESSIONSMODELS.put("liked", new TableInfo.Column("liked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysSESSIONSMODELS = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesSESSIONSMODELS = new HashSet<>(0);
                final TableInfo _infoSESSIONSMODELS = new TableInfo("SESSIONS_MODELS", _columnsSESSIONSMODELS, _foreignKeysSESSIONSMODELS, _indicesSESSIONSMODELS);
                final TableInfo _existingSESSIONSMODELS = TableInfo.read(db, "SESSIONS_MODELS");
                if (!_infoSESSIONSMODELS.equals(_existingSESSIONSMODELS)) {
                    return new RoomOpenHelper.ValidationResult(false, "SESSIONS_MODELS(com.seldelix.appmodes.data.databases.entities.SessionModelEntity).\n"
                            + " Expected:\n" + _infoSESSIONSMODELS + "\n"
                            + " Found:\n" + _existingSESSIONSMODELS);
                }
                // Same check for FAVORITE_MODELS; the column set is identical to SESSIONS_MODELS,
                // only the table name and entity differ.
                final HashMap<String, TableInfo.Column> _columnsFAVORITEMODELS = new HashMap<>(14);
                _columnsFAVORITEMODELS.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFAVORITEMODELS.put("item_id", new TableInfo.Column("item_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFAVORITEMODELS.put("nb_reviews", new TableInfo.Column("nb_reviews", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFAVORITEMODELS.put("total_notes", new TableInfo.Column("total_notes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFAVORITEMODELS.put("downloads", new TableInfo.Column("downloads", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFAVORITEMODELS.put("favorites", new TableInfo.Column("favorites", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFAVORITEMODELS.put("shares", new TableInfo.Column("shares", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFAVORITEMODELS.put("titre", new TableInfo.Column("titre", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFAVORITEMODELS.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFAVORITEMODELS.put("date_creation", new TableInfo.Column("date_creation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFAVORITEMODELS.put("lien", new TableInfo.Column("lien", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFAVORITEMODELS.put("local_file_name", new TableInfo.Column("local_file_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFAVORITEMODELS.put("views", new TableInfo.Column("views", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsFAVORITEMODELS.put("liked", new TableInfo.Column("liked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysFAVORITEMODELS = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesFAVORITEMODELS = new HashSet<>(0);
                final TableInfo _infoFAVORITEMODELS = new TableInfo("FAVORITE_MODELS", _columnsFAVORITEMODELS, _foreignKeysFAVORITEMODELS, _indicesFAVORITEMODELS);
                final TableInfo _existingFAVORITEMODELS = TableInfo.read(db, "FAVORITE_MODELS");
                if (!_infoFAVORITEMODELS.equals(_existingFAVORITEMODELS)) {
                    return new RoomOpenHelper.ValidationResult(false, "FAVORITE_MODELS(com.seldelix.appmodes.data.databases.entities.FavoriteModelEntity).\n"
                            + " Expected:\n" + _infoFAVORITEMODELS + "\n"
                            + " Found:\n" + _existingFAVORITEMODELS);
                }
                // Last of the five checks; reaching the end of this block means every table
                // matched.
                final HashMap<String, TableInfo.Column> _columnsREVIEWMODELS = new HashMap<>(14);
                _columnsREVIEWMODELS.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsREVIEWMODELS.put("item_id", new TableInfo.Column("item_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsREVIEWMODELS.put("nb_reviews", new TableInfo.Column("nb_reviews", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsREVIEWMODELS.put("total_notes", new TableInfo.Column("total_notes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsREVIEWMODELS.put("downloads", new TableInfo.Column("downloads", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsREVIEWMODELS.put("favorites", new TableInfo.Column("favorites", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsREVIEWMODELS.put("shares", new TableInfo.Column("shares", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsREVIEWMODELS.put("titre", new TableInfo.Column("titre", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsREVIEWMODELS.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsREVIEWMODELS.put("date_creation", new TableInfo.Column("date_creation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsREVIEWMODELS.put("lien", new TableInfo.Column("lien", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsREVIEWMODELS.put("local_file_name", new TableInfo.Column("local_file_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsREVIEWMODELS.put("views", new TableInfo.Column("views", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsREVIEWMODELS.put("liked", new TableInfo.Column("liked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysREVIEWMODELS = new HashSet<>(0);
                final HashSet<TableInfo.Index> _indicesREVIEWMODELS = new HashSet<>(0);
                final TableInfo _infoREVIEWMODELS = new TableInfo("REVIEW_MODELS", _columnsREVIEWMODELS, _foreignKeysREVIEWMODELS, _indicesREVIEWMODELS);
                final TableInfo _existingREVIEWMODELS = TableInfo.read(db, "REVIEW_MODELS");
                if (!_infoREVIEWMODELS.equals(_existingREVIEWMODELS)) {
                    return new RoomOpenHelper.ValidationResult(false, "REVIEW_MODELS(com.seldelix.appmodes.data.databases.entities.ReviewModelEntity).\n"
                            + " Expected:\n" + _infoREVIEWMODELS + "\n"
                            + " Found:\n" + _existingREVIEWMODELS);
                }
                // Success is returned only after all five tables matched; a new table needs its
                // own block above or it would never be validated.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "ded17f2f9793225202818446d7c62e85", "654fc46349f56583dcd9ddec58cc5d61");
        // The name comes from the builder configuration, and the open helper delegate is installed
        // as the callback so create, open and migration events reach the methods above.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openHelper).build();
        // The factory from the configuration builds the actual SQLite helper, so the storage
        // engine can be swapped without changing this class.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @NonNull
    @Override
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes its implementation needs; Room checks
        // at start-up that each listed converter has an instance supplied on the builder.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        // The list comes from the DAO implementation itself, so converters it adds are picked up
        // here without changes in this class.
        _typeConvertersMap.put(ModelDao.class, ModelDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(ReviewDao.class, ReviewDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @NonNull
    @Override
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // Empty because no automatic migration with a custom specification is declared.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @NonNull
    @Override
    public List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // No automatic migrations are declared, so moving past version 1 depends on migrations
        // added through the builder or on destructive fallback.
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }
}
