package com.seldelix.appmodes.data.databases.db;

import app.dao.ModelDao;
import dao.ReviewDao;

import androidx.room.RoomDatabase;

/**
 * Room database exposing the models DAO and the videos DAO.
 */
public abstract class SeldelixDataBase extends RoomDatabase {
    public abstract ModelDao getModelDao();

    public abstract ReviewDao getVideoDao();

    public static final class Companion {
        private Companion() {
        }
    }

    public static final Companion Companion = new Companion();
}
