/*
 * Stores and reads CommonBean rows through one RoomDatabase. The constructor builds three reusable
 * statement adapters: one inserts, one deletes by id and one updates by id. Each write method runs
 * its adapter inside its own transaction and commits only if the statement completes. Each read
 * method binds its arguments into a pooled RoomSQLiteQuery, runs it, looks up every column index
 * once, copies each row into a new CommonBean, and then closes the cursor and returns the query to
 * the pool. Booleans are stored as 1 or 0, and null strings are bound as SQL NULL.
 */
package com.priralio.common.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.priralio.common.db.original.CommonBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements CommonDao against the database passed to the constructor. Besides that database it
 * holds only the three adapters, which are built once and shared by every call.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CommonDao_Impl implements CommonDao {
  // Every statement and query in this class runs on this database; the adapters are tied to it as
  // well.
  private final RoomDatabase __db;

  // Binds a bean to the ten-column insert; its bind positions must keep the column order written
  // in its SQL.
  private final EntityInsertionAdapter<CommonBean> __insertionAdapterOfCommonBean;

  // Deletes the row whose id equals the bean's id.
  private final EntityDeletionOrUpdateAdapter<CommonBean> __deletionAdapterOfCommonBean;

  // Rewrites every column of the row whose id equals the bean's id.
  private final EntityDeletionOrUpdateAdapter<CommonBean> __updateAdapterOfCommonBean;

  // Only builds the adapters here; no statement runs until one of the methods below is called.
  public CommonDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCommonBean = new EntityInsertionAdapter<CommonBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a bean whose id is still 0 is inserted
        // without an explicit key. Any other id is written as given, and OR ABORT makes the insert
        // throw if the row breaks a table constraint.
        return "INSERT OR ABORT INTO `CommonBean` (`id`,`dateTime`,`isPunch`,`remark`,`category`,`title`,`timeLength`,`totalWork`,`iconUrl`,`iconId`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommonBean value) {
        // Position 1 is the nullif argument, so binding 0 here lets the database choose the key.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getDateTime());
        final int _tmp;
        // isPunch is stored as an integer, true as 1 and false as 0; the readers below turn any
        // non-zero value back into true.
        _tmp = value.isPunch() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        // A null remark, category, title or iconUrl is written as SQL NULL instead of being passed
        // to bindString.
        if (value.getRemark() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRemark());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCategory());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        // The doubles and iconId have no null case, so these positions always carry a number, 0
        // included.
        stmt.bindDouble(7, value.getTimeLength());
        stmt.bindDouble(8, value.getTotalWork());
        if (value.getIconUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getIconUrl());
        }
        stmt.bindLong(10, value.getIconId());
      }
    };
    this.__deletionAdapterOfCommonBean = new EntityDeletionOrUpdateAdapter<CommonBean>(__db) {
      @Override
      public String createQuery() {
        // Matches on id alone, so a bean with only its id set is enough to delete its row; the
        // other fields are ignored.
        return "DELETE FROM `CommonBean` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommonBean value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfCommonBean = new EntityDeletionOrUpdateAdapter<CommonBean>(__db) {
      @Override
      public String createQuery() {
        // Parameter 11 repeats the id for the WHERE clause, so the SET id = ? part writes back the
        // same value and this statement never changes a row's id.
        return "UPDATE OR ABORT `CommonBean` SET `id` = ?,`dateTime` = ?,`isPunch` = ?,`remark` = ?,`category` = ?,`title` = ?,`timeLength` = ?,`totalWork` = ?,`iconUrl` = ?,`iconId` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CommonBean value) {
        // Positions 1 to 10 follow the insert's order and null handling, except that id is bound
        // directly, without nullif.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getDateTime());
        final int _tmp;
        _tmp = value.isPunch() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getRemark() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRemark());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCategory());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        stmt.bindDouble(7, value.getTimeLength());
        stmt.bindDouble(8, value.getTotalWork());
        if (value.getIconUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getIconUrl());
        }
        stmt.bindLong(10, value.getIconId());
        // Fills WHERE id = ?; a bean whose id matches no row updates nothing.
        stmt.bindLong(11, value.getId());
      }
    };
  }

  // Inserts one bean and returns the rowid reported for the new row.
  @Override
  public long insert(final CommonBean bean) {
    // Room's check that this call is not made from inside a suspending transaction, because the
    // method opens a blocking transaction of its own.
    __db.assertNotSuspendingTransaction();
    // The transaction wraps the single insert, so if it throws, endTransaction in the finally
    // block ends the transaction without committing.
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfCommonBean.insertAndReturnId(bean);
      // Reached only after the insert returns; an exception skips it, and the transaction is then
      // not committed.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes the row with the bean's id in its own transaction.
  @Override
  public void del(final CommonBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows deleted, which is discarded here, so deleting a bean
      // whose id has no row does nothing and raises no error.
      __deletionAdapterOfCommonBean.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates the row with the bean's id and returns how many rows changed.
  @Override
  public int upDate(final CommonBean bean) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      // handle returns the changed-row count, which is 0 when no row has the bean's id, for
      // example for a bean never inserted whose id is still 0.
      _total +=__updateAdapterOfCommonBean.handle(bean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Loads the row with the given id, or returns null when there is none.
  @Override
  public CommonBean selectId(final long id) {
    final String _sql = "SELECT * FROM CommonBean WHERE id=?";
    // acquire takes a query with one argument slot from Room's shared pool; the finally block must
    // release it so the pool can reuse it.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // SQL arguments are numbered from 1.
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is not copied, and null means no cancellation signal is used.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are found by name once, before any row is read; a missing column throws
      // IllegalArgumentException instead of reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
      final int _cursorIndexOfIsPunch = CursorUtil.getColumnIndexOrThrow(_cursor, "isPunch");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfTimeLength = CursorUtil.getColumnIndexOrThrow(_cursor, "timeLength");
      final int _cursorIndexOfTotalWork = CursorUtil.getColumnIndexOrThrow(_cursor, "totalWork");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
      final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
      final CommonBean _result;
      // Only the first row is read. When no row has this id the method returns null, so callers
      // must check for it.
      if(_cursor.moveToFirst()) {
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        final double _tmpTimeLength;
        _tmpTimeLength = _cursor.getDouble(_cursorIndexOfTimeLength);
        final double _tmpTotalWork;
        _tmpTotalWork = _cursor.getDouble(_cursorIndexOfTotalWork);
        // The constructor takes totalWork, timeLength and remark in that order, which is not the
        // column order; every other field is set through a setter afterwards.
        _result = new CommonBean(_tmpTotalWork,_tmpTimeLength,_tmpRemark);
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setDateTime(_cursor.getLong(_cursorIndexOfDateTime));
        final boolean _tmpIsPunch;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPunch);
        // Any non-zero integer reads as true, matching the 1 or 0 written by the bind methods.
        _tmpIsPunch = _tmp != 0;
        _result.setPunch(_tmpIsPunch);
        _result.setCategory(_cursor.getString(_cursorIndexOfCategory));
        _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _result.setIconUrl(_cursor.getString(_cursorIndexOfIconUrl));
        _result.setIconId(_cursor.getInt(_cursorIndexOfIconId));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Runs even if a column lookup throws, so the cursor is always closed and the pooled
      // statement always released.
      _cursor.close();
      _statement.release();
    }
  }

  // Lists rows whose category matches a LIKE pattern, largest dateTime first.
  @Override
  public List<CommonBean> selectByCategory(final String category) {
    // LIKE treats the bound category as a pattern: '%' and '_' act as wildcards, and without them
    // the whole value must match, ignoring ASCII letter case under SQLite's default rules.
    final String _sql = "SELECT * FROM CommonBean WHERE category LIKE? ORDER BY dateTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (category == null) {
      // A null category binds NULL, and category LIKE NULL is never true, so the result is then an
      // empty list, not every row.
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
      final int _cursorIndexOfIsPunch = CursorUtil.getColumnIndexOrThrow(_cursor, "isPunch");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfTimeLength = CursorUtil.getColumnIndexOrThrow(_cursor, "timeLength");
      final int _cursorIndexOfTotalWork = CursorUtil.getColumnIndexOrThrow(_cursor, "totalWork");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
      final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
      // The list is sized from the row count in advance; when no row matches it is empty, never
      // null.
      final List<CommonBean> _result = new ArrayList<CommonBean>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row exactly once in the
      // query's order.
      while(_cursor.moveToNext()) {
        final CommonBean _item;
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        final double _tmpTimeLength;
        _tmpTimeLength = _cursor.getDouble(_cursorIndexOfTimeLength);
        final double _tmpTotalWork;
        _tmpTotalWork = _cursor.getDouble(_cursorIndexOfTotalWork);
        _item = new CommonBean(_tmpTotalWork,_tmpTimeLength,_tmpRemark);
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setDateTime(_cursor.getLong(_cursorIndexOfDateTime));
        final boolean _tmpIsPunch;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPunch);
        _tmpIsPunch = _tmp != 0;
        _item.setPunch(_tmpIsPunch);
        _item.setCategory(_cursor.getString(_cursorIndexOfCategory));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setIconUrl(_cursor.getString(_cursorIndexOfIconUrl));
        _item.setIconId(_cursor.getInt(_cursorIndexOfIconId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists rows with exactly this dateTime whose category also matches the LIKE pattern.
  @Override
  public List<CommonBean> selectTime(final long dateTime, final String category) {
    // dateTime is compared for equality, not as a range, and there is no ORDER BY, so the rows
    // come in whatever order SQLite returns them.
    final String _sql = "SELECT * FROM CommonBean WHERE dateTime=? AND category LIKE?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, dateTime);
    _argIndex = 2;
    // As in selectByCategory, a null category binds NULL and no row can match.
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
      final int _cursorIndexOfIsPunch = CursorUtil.getColumnIndexOrThrow(_cursor, "isPunch");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfTimeLength = CursorUtil.getColumnIndexOrThrow(_cursor, "timeLength");
      final int _cursorIndexOfTotalWork = CursorUtil.getColumnIndexOrThrow(_cursor, "totalWork");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
      final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
      final List<CommonBean> _result = new ArrayList<CommonBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CommonBean _item;
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        final double _tmpTimeLength;
        _tmpTimeLength = _cursor.getDouble(_cursorIndexOfTimeLength);
        final double _tmpTotalWork;
        _tmpTotalWork = _cursor.getDouble(_cursorIndexOfTotalWork);
        _item = new CommonBean(_tmpTotalWork,_tmpTimeLength,_tmpRemark);
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setDateTime(_cursor.getLong(_cursorIndexOfDateTime));
        final boolean _tmpIsPunch;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPunch);
        _tmpIsPunch = _tmp != 0;
        _item.setPunch(_tmpIsPunch);
        _item.setCategory(_cursor.getString(_cursorIndexOfCategory));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setIconUrl(_cursor.getString(_cursorIndexOfIconUrl));
        _item.setIconId(_cursor.getInt(_cursorIndexOfIconId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists rows in a dateTime range whose category matches the LIKE pattern, largest dateTime
  // first.
  @Override
  public List<CommonBean> selectTimeSpaceByCategory(final long startTime, final long endTime,
      final String category) {
    // Both bounds are inclusive: with startTime 100 and endTime 200, rows at 100 and at 200 are
    // returned, while a startTime greater than endTime matches nothing.
    final String _sql = "SELECT * FROM CommonBean WHERE dateTime >= ? AND dateTime <= ? AND category LIKE? ORDER BY dateTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    _argIndex = 3;
    // A null category binds NULL, so every row fails the LIKE test and the list comes back empty.
    if (category == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, category);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
      final int _cursorIndexOfIsPunch = CursorUtil.getColumnIndexOrThrow(_cursor, "isPunch");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfTimeLength = CursorUtil.getColumnIndexOrThrow(_cursor, "timeLength");
      final int _cursorIndexOfTotalWork = CursorUtil.getColumnIndexOrThrow(_cursor, "totalWork");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
      final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
      final List<CommonBean> _result = new ArrayList<CommonBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CommonBean _item;
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        final double _tmpTimeLength;
        _tmpTimeLength = _cursor.getDouble(_cursorIndexOfTimeLength);
        final double _tmpTotalWork;
        _tmpTotalWork = _cursor.getDouble(_cursorIndexOfTotalWork);
        _item = new CommonBean(_tmpTotalWork,_tmpTimeLength,_tmpRemark);
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setDateTime(_cursor.getLong(_cursorIndexOfDateTime));
        final boolean _tmpIsPunch;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPunch);
        _tmpIsPunch = _tmp != 0;
        _item.setPunch(_tmpIsPunch);
        _item.setCategory(_cursor.getString(_cursorIndexOfCategory));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setIconUrl(_cursor.getString(_cursorIndexOfIconUrl));
        _item.setIconId(_cursor.getInt(_cursorIndexOfIconId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists rows in the inclusive dateTime range, with no category filter, largest dateTime first.
  @Override
  public List<CommonBean> selectTimeSpace(final long startTime, final long endTime) {
    // Same bounds as selectTimeSpaceByCategory; for example, start 100 and end 200 keep a row at
    // 200 and drop one at 201.
    final String _sql = "SELECT * FROM CommonBean WHERE dateTime >= ? AND dateTime <= ?  ORDER BY dateTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, startTime);
    _argIndex = 2;
    _statement.bindLong(_argIndex, endTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
      final int _cursorIndexOfIsPunch = CursorUtil.getColumnIndexOrThrow(_cursor, "isPunch");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfTimeLength = CursorUtil.getColumnIndexOrThrow(_cursor, "timeLength");
      final int _cursorIndexOfTotalWork = CursorUtil.getColumnIndexOrThrow(_cursor, "totalWork");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
      final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
      final List<CommonBean> _result = new ArrayList<CommonBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CommonBean _item;
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        final double _tmpTimeLength;
        _tmpTimeLength = _cursor.getDouble(_cursorIndexOfTimeLength);
        final double _tmpTotalWork;
        _tmpTotalWork = _cursor.getDouble(_cursorIndexOfTotalWork);
        _item = new CommonBean(_tmpTotalWork,_tmpTimeLength,_tmpRemark);
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setDateTime(_cursor.getLong(_cursorIndexOfDateTime));
        final boolean _tmpIsPunch;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPunch);
        _tmpIsPunch = _tmp != 0;
        _item.setPunch(_tmpIsPunch);
        _item.setCategory(_cursor.getString(_cursorIndexOfCategory));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setIconUrl(_cursor.getString(_cursorIndexOfIconUrl));
        _item.setIconId(_cursor.getInt(_cursorIndexOfIconId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every row in the table, largest dateTime first.
  @Override
  public List<CommonBean> select() {
    final String _sql = "SELECT * FROM CommonBean  ORDER BY dateTime DESC";
    // The query takes no arguments, so no pool slot is reserved for any and nothing is bound.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
      final int _cursorIndexOfIsPunch = CursorUtil.getColumnIndexOrThrow(_cursor, "isPunch");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfTimeLength = CursorUtil.getColumnIndexOrThrow(_cursor, "timeLength");
      final int _cursorIndexOfTotalWork = CursorUtil.getColumnIndexOrThrow(_cursor, "totalWork");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
      final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
      // A table with no rows yields an empty list.
      final List<CommonBean> _result = new ArrayList<CommonBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final CommonBean _item;
        final String _tmpRemark;
        _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        final double _tmpTimeLength;
        _tmpTimeLength = _cursor.getDouble(_cursorIndexOfTimeLength);
        final double _tmpTotalWork;
        _tmpTotalWork = _cursor.getDouble(_cursorIndexOfTotalWork);
        _item = new CommonBean(_tmpTotalWork,_tmpTimeLength,_tmpRemark);
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setDateTime(_cursor.getLong(_cursorIndexOfDateTime));
        final boolean _tmpIsPunch;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPunch);
        _tmpIsPunch = _tmp != 0;
        _item.setPunch(_tmpIsPunch);
        _item.setCategory(_cursor.getString(_cursorIndexOfCategory));
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setIconUrl(_cursor.getString(_cursorIndexOfIconUrl));
        _item.setIconId(_cursor.getInt(_cursorIndexOfIconId));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
