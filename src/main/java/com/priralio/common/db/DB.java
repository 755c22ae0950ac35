package com.priralio.common.db;

import androidx.room.Room;

import com.priralio.common.MainApplication;
import com.priralio.common.db.dao.BodyDao;
import com.priralio.common.db.dao.CommonDao;
import com.priralio.common.db.dao.ListDao;

/**
 * Entry point to the app's one database, built on first use. Every caller queries on the main
 * thread, so main-thread queries are allowed.
 */
public class DB {

    private static AppDatabase database;

    private static synchronized AppDatabase getDatabase() {
        if (database == null) {
            database = Room.databaseBuilder(MainApplication.getApplication(), AppDatabase.class, "sport.db")
                    .allowMainThreadQueries()
                    .build();
        }
        return database;
    }

    public static CommonDao commonDao() {
        return getDatabase().commonDao();
    }

    public static BodyDao bodyDao() {
        return getDatabase().bodyDao();
    }

    public static ListDao listDao() {
        return getDatabase().listDao();
    }
}
