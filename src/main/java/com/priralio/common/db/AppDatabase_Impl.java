/*
 * Builds the SQLite open helper for AppDatabase and hands out its three DAOs. createOpenHelper
 * wires a RoomOpenHelper delegate that creates or drops the CommonBean, BodyBean and ListBean
 * tables. On open, the delegate stores the database and starts the invalidation tracker, which
 * watches those same three tables. Each DAO getter builds its *_Impl once per database instance
 * and then reuses it. clearAllTables empties all three tables in one transaction.
 */
package com.priralio.common.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.priralio.common.db.dao.BodyDao;
import com.priralio.common.db.dao.BodyDao_Impl;
import com.priralio.common.db.dao.CommonDao;
import com.priralio.common.db.dao.CommonDao_Impl;
import com.priralio.common.db.dao.ListDao;
import com.priralio.common.db.dao.ListDao_Impl;

/**
 * Written by hand in the shape Room's processor gives: the open helper creates the three tables
 * with the columns the *_Impl DAOs read and write, and each DAO is handed this database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Passed as both the identity hash and the legacy hash; Room stores it in the database and
  // checks it on each open, so changing it while the version stays 1 makes an existing database
  // fail that check.
  private static final String IDENTITY_HASH = "priralio-sport-1";

  // Volatile so that a DAO built under the lock in one thread is seen fully built by the unlocked
  // first check in another thread; the other two DAO fields work the same way.
  private volatile CommonDao _commonDao;

  private volatile BodyDao _bodyDao;

  private volatile ListDao _listDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The 1 given to Delegate must match the version in AppDatabase's @Database annotation.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Booleans are stored as INTEGER 0 or 1, and IF NOT EXISTS leaves a table that is already
        // there untouched.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CommonBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dateTime` INTEGER NOT NULL, `isPunch` INTEGER NOT NULL, `remark` TEXT, `category` TEXT, `title` TEXT, `timeLength` REAL NOT NULL, `totalWork` REAL NOT NULL, `iconUrl` TEXT, `iconId` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `BodyBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dateTime` INTEGER NOT NULL, `weight` REAL NOT NULL, `height` REAL NOT NULL, `yaowei` REAL NOT NULL, `xiongwei` REAL NOT NULL, `tongwei` REAL NOT NULL, `xiaotuiwei` REAL NOT NULL, `datuiwei` REAL NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ListBean` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `orderNum` INTEGER NOT NULL, `content` TEXT, `isFinish` INTEGER NOT NULL, `title` TEXT, `category` TEXT, `iconUrl` TEXT, `iconId` INTEGER NOT NULL, `level` INTEGER NOT NULL, `crteatDate` INTEGER NOT NULL, `finishDate` INTEGER NOT NULL)");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `CommonBean`");
        _db.execSQL("DROP TABLE IF EXISTS `BodyBean`");
        _db.execSQL("DROP TABLE IF EXISTS `ListBean`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Keeps the opened database for the base class and starts invalidation tracking on it;
        // without this, observers of these tables get no change notices.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // These names must match the CREATE TABLE names above, or changes to that table go unreported.
    return new InvalidationTracker(this, "CommonBean", "BodyBean", "ListBean");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The three deletes commit together: if one throws, endTransaction in finally runs without
      // setTransactionSuccessful, and none of the deletes is kept.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `CommonBean`");
      _db.execSQL("DELETE FROM `BodyBean`");
      _db.execSQL("DELETE FROM `ListBean`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public CommonDao commonDao() {
    if (_commonDao == null) {
      synchronized (this) {
        if (_commonDao == null) {
          _commonDao = new CommonDao_Impl(this);
        }
      }
    }
    return _commonDao;
  }

  @Override
  public BodyDao bodyDao() {
    if (_bodyDao == null) {
      synchronized (this) {
        if (_bodyDao == null) {
          _bodyDao = new BodyDao_Impl(this);
        }
      }
    }
    return _bodyDao;
  }

  @Override
  public ListDao listDao() {
    if (_listDao == null) {
      synchronized (this) {
        if (_listDao == null) {
          _listDao = new ListDao_Impl(this);
        }
      }
    }
    return _listDao;
  }
}
