package com.seldelix.appmodes.data.databases.db;

import app.dao.ModelDao;
import dao.ReviewDao;

import androidx.room.RoomDatabase;

/**
 * Room database exposing two DAOs; the getter names are crossed with the DAO types they return.
 */
public abstract class SeldelixDataBase extends RoomDatabase {
    public abstract ModelDao getVideoDao();

    public abstract ReviewDao getModelDao();

    public static final class Companion {
        private Companion() {
        }
    }

    public static final Companion Companion = new Companion();
}
