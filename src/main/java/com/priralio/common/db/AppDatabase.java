package com.priralio.common.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.priralio.common.db.dao.BodyDao;
import com.priralio.common.db.dao.CommonDao;
import com.priralio.common.db.dao.ListDao;
import com.priralio.common.db.original.BodyBean;
import com.priralio.common.db.original.CommonBean;
import com.priralio.common.db.original.ListBean;

/**
 * The app's Room database. No annotation processor runs in this build, so AppDatabase_Impl, which
 * Room looks up by name, is written by hand.
 */
@Database(entities = {CommonBean.class, BodyBean.class, ListBean.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    public abstract CommonDao commonDao();

    public abstract BodyDao bodyDao();

    public abstract ListDao listDao();
}
