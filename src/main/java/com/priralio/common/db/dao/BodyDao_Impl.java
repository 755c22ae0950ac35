/*
 * Carries out the BodyDao operations against a RoomDatabase using fixed SQL statements. Writes go
 * through three adapters built once in the constructor. Each adapter binds a BodyBean's fields to
 * its statement's placeholders, and each write runs in its own transaction that commits only when
 * the adapter call returns normally. Reads bind their arguments to a pooled RoomSQLiteQuery, open
 * a cursor, find every column index by name and copy each row into a new BodyBean. They close the
 * cursor and release the statement in a finally block.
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

import com.priralio.common.db.original.BodyBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BodyDao_Impl implements BodyDao {
  // The database every statement below runs on; its transaction calls wrap each write.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BodyBean> __insertionAdapterOfBodyBean;

  private final EntityDeletionOrUpdateAdapter<BodyBean> __deletionAdapterOfBodyBean;

  private final EntityDeletionOrUpdateAdapter<BodyBean> __updateAdapterOfBodyBean;

  public BodyDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Insert statement whose nine placeholders bind fills in the listed column order. nullif(?, 0)
    // turns an id of 0 into NULL, so a bean with id 0 is written with a NULL id rather than 0. OR
    // ABORT makes a constraint conflict fail the statement with an exception instead of replacing
    // the row.
    this.__insertionAdapterOfBodyBean = new EntityInsertionAdapter<BodyBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `BodyBean` (`id`,`dateTime`,`weight`,`height`,`yaowei`,`xiongwei`,`tongwei`,`xiaotuiwei`,`datuiwei`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BodyBean value) {
        // Placeholder positions follow the column list in createQuery: 1 is id, 2 is dateTime and
        // 3 to 9 are the float measures. Reordering only one side writes values into the wrong
        // columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getDateTime());
        stmt.bindDouble(3, value.getWeight());
        stmt.bindDouble(4, value.getHeight());
        stmt.bindDouble(5, value.getYaowei());
        stmt.bindDouble(6, value.getXiongwei());
        stmt.bindDouble(7, value.getTongwei());
        stmt.bindDouble(8, value.getXiaotuiwei());
        stmt.bindDouble(9, value.getDatuiwei());
      }
    };
    // Delete matches on id alone, so only the bean's id matters; an id found in no row deletes
    // nothing and raises no error.
    this.__deletionAdapterOfBodyBean = new EntityDeletionOrUpdateAdapter<BodyBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `BodyBean` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BodyBean value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // Update rewrites every column of the row whose id matches. The id is also written in the SET
    // list with the same value, so the key stays as it was.
    this.__updateAdapterOfBodyBean = new EntityDeletionOrUpdateAdapter<BodyBean>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `BodyBean` SET `id` = ?,`dateTime` = ?,`weight` = ?,`height` = ?,`yaowei` = ?,`xiongwei` = ?,`tongwei` = ?,`xiaotuiwei` = ?,`datuiwei` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BodyBean value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getDateTime());
        stmt.bindDouble(3, value.getWeight());
        stmt.bindDouble(4, value.getHeight());
        stmt.bindDouble(5, value.getYaowei());
        stmt.bindDouble(6, value.getXiongwei());
        stmt.bindDouble(7, value.getTongwei());
        stmt.bindDouble(8, value.getXiaotuiwei());
        stmt.bindDouble(9, value.getDatuiwei());
        // Position 10 is the WHERE id and reads the same getter as position 1, e.g. a bean with id
        // 7 runs SET id = 7 ... WHERE id = 7.
        stmt.bindLong(10, value.getId());
      }
    };
  }

  @Override
  public long insert(final BodyBean Info) {
    // Checks that a blocking database call is allowed on this thread before the transaction opens.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite assigned to the new row. If the insert throws,
      // setTransactionSuccessful is skipped and endTransaction rolls the transaction back.
      long _result = __insertionAdapterOfBodyBean.insertAndReturnId(Info);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void del(final BodyBean Info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows that handle returns is dropped, so the caller cannot tell
      // whether a row existed.
      __deletionAdapterOfBodyBean.handle(Info);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int upDate(final BodyBean info) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle returns how many rows the UPDATE changed: 1 when a row has this id and 0 when none
      // does, which matches the interface's rule that 0 means failure.
      _total +=__updateAdapterOfBodyBean.handle(info);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public BodyBean selectId(final long id) {
    final String _sql = "SELECT * FROM BodyBean WHERE id=?";
    // Borrows a pooled statement sized for one argument. It is released in the finally block,
    // after the cursor is closed, so the pool gets it back.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // Runs the query without copying the cursor and without a cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before any row is read; a missing column throws
      // here instead of filling a wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfYaowei = CursorUtil.getColumnIndexOrThrow(_cursor, "yaowei");
      final int _cursorIndexOfXiongwei = CursorUtil.getColumnIndexOrThrow(_cursor, "xiongwei");
      final int _cursorIndexOfTongwei = CursorUtil.getColumnIndexOrThrow(_cursor, "tongwei");
      final int _cursorIndexOfXiaotuiwei = CursorUtil.getColumnIndexOrThrow(_cursor, "xiaotuiwei");
      final int _cursorIndexOfDatuiwei = CursorUtil.getColumnIndexOrThrow(_cursor, "datuiwei");
      final BodyBean _result;
      // Only the first row is read. An empty cursor yields null, so callers must check for it.
      if(_cursor.moveToFirst()) {
        _result = new BodyBean();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpDateTime;
        _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime);
        _result.setDateTime(_tmpDateTime);
        final float _tmpWeight;
        // Measure columns are read back with getFloat although the adapters bind them with
        // bindDouble, so they return at float precision.
        _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
        _result.setWeight(_tmpWeight);
        final float _tmpHeight;
        _tmpHeight = _cursor.getFloat(_cursorIndexOfHeight);
        _result.setHeight(_tmpHeight);
        final float _tmpYaowei;
        _tmpYaowei = _cursor.getFloat(_cursorIndexOfYaowei);
        _result.setYaowei(_tmpYaowei);
        final float _tmpXiongwei;
        _tmpXiongwei = _cursor.getFloat(_cursorIndexOfXiongwei);
        _result.setXiongwei(_tmpXiongwei);
        final float _tmpTongwei;
        _tmpTongwei = _cursor.getFloat(_cursorIndexOfTongwei);
        _result.setTongwei(_tmpTongwei);
        final float _tmpXiaotuiwei;
        _tmpXiaotuiwei = _cursor.getFloat(_cursorIndexOfXiaotuiwei);
        _result.setXiaotuiwei(_tmpXiaotuiwei);
        final float _tmpDatuiwei;
        _tmpDatuiwei = _cursor.getFloat(_cursorIndexOfDatuiwei);
        _result.setDatuiwei(_tmpDatuiwei);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public BodyBean selectByDate(final long dateTime) {
    // Uses the same row mapping as selectId but matches on exact dateTime instead of id, e.g. 1000
    // matches only rows whose dateTime is exactly 1000.
    final String _sql = "SELECT * FROM BodyBean WHERE dateTime=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, dateTime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfYaowei = CursorUtil.getColumnIndexOrThrow(_cursor, "yaowei");
      final int _cursorIndexOfXiongwei = CursorUtil.getColumnIndexOrThrow(_cursor, "xiongwei");
      final int _cursorIndexOfTongwei = CursorUtil.getColumnIndexOrThrow(_cursor, "tongwei");
      final int _cursorIndexOfXiaotuiwei = CursorUtil.getColumnIndexOrThrow(_cursor, "xiaotuiwei");
      final int _cursorIndexOfDatuiwei = CursorUtil.getColumnIndexOrThrow(_cursor, "datuiwei");
      final BodyBean _result;
      // The query has no ORDER BY, so when several rows share the dateTime, which one comes first
      // is not fixed. No match returns null.
      if(_cursor.moveToFirst()) {
        _result = new BodyBean();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _result.setId(_tmpId);
        final long _tmpDateTime;
        _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime);
        _result.setDateTime(_tmpDateTime);
        final float _tmpWeight;
        _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
        _result.setWeight(_tmpWeight);
        final float _tmpHeight;
        _tmpHeight = _cursor.getFloat(_cursorIndexOfHeight);
        _result.setHeight(_tmpHeight);
        final float _tmpYaowei;
        _tmpYaowei = _cursor.getFloat(_cursorIndexOfYaowei);
        _result.setYaowei(_tmpYaowei);
        final float _tmpXiongwei;
        _tmpXiongwei = _cursor.getFloat(_cursorIndexOfXiongwei);
        _result.setXiongwei(_tmpXiongwei);
        final float _tmpTongwei;
        _tmpTongwei = _cursor.getFloat(_cursorIndexOfTongwei);
        _result.setTongwei(_tmpTongwei);
        final float _tmpXiaotuiwei;
        _tmpXiaotuiwei = _cursor.getFloat(_cursorIndexOfXiaotuiwei);
        _result.setXiaotuiwei(_tmpXiaotuiwei);
        final float _tmpDatuiwei;
        _tmpDatuiwei = _cursor.getFloat(_cursorIndexOfDatuiwei);
        _result.setDatuiwei(_tmpDatuiwei);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<BodyBean> select() {
    final String _sql = "SELECT * FROM BodyBean  ORDER BY dateTime ASC";
    // No arguments are bound, so the pooled statement is acquired with a count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
      final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
      final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
      final int _cursorIndexOfYaowei = CursorUtil.getColumnIndexOrThrow(_cursor, "yaowei");
      final int _cursorIndexOfXiongwei = CursorUtil.getColumnIndexOrThrow(_cursor, "xiongwei");
      final int _cursorIndexOfTongwei = CursorUtil.getColumnIndexOrThrow(_cursor, "tongwei");
      final int _cursorIndexOfXiaotuiwei = CursorUtil.getColumnIndexOrThrow(_cursor, "xiaotuiwei");
      final int _cursorIndexOfDatuiwei = CursorUtil.getColumnIndexOrThrow(_cursor, "datuiwei");
      // The list is presized to the cursor's row count; an empty table gives an empty list, never
      // null.
      final List<BodyBean> _result = new ArrayList<BodyBean>(_cursor.getCount());
      // moveToNext starts before the first row, so each row is visited once, in the ascending
      // dateTime order the SQL sets.
      while(_cursor.moveToNext()) {
        final BodyBean _item;
        _item = new BodyBean();
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        _item.setId(_tmpId);
        final long _tmpDateTime;
        _tmpDateTime = _cursor.getLong(_cursorIndexOfDateTime);
        _item.setDateTime(_tmpDateTime);
        final float _tmpWeight;
        _tmpWeight = _cursor.getFloat(_cursorIndexOfWeight);
        _item.setWeight(_tmpWeight);
        final float _tmpHeight;
        _tmpHeight = _cursor.getFloat(_cursorIndexOfHeight);
        _item.setHeight(_tmpHeight);
        final float _tmpYaowei;
        _tmpYaowei = _cursor.getFloat(_cursorIndexOfYaowei);
        _item.setYaowei(_tmpYaowei);
        final float _tmpXiongwei;
        _tmpXiongwei = _cursor.getFloat(_cursorIndexOfXiongwei);
        _item.setXiongwei(_tmpXiongwei);
        final float _tmpTongwei;
        _tmpTongwei = _cursor.getFloat(_cursorIndexOfTongwei);
        _item.setTongwei(_tmpTongwei);
        final float _tmpXiaotuiwei;
        _tmpXiaotuiwei = _cursor.getFloat(_cursorIndexOfXiaotuiwei);
        _item.setXiaotuiwei(_tmpXiaotuiwei);
        final float _tmpDatuiwei;
        _tmpDatuiwei = _cursor.getFloat(_cursorIndexOfDatuiwei);
        _item.setDatuiwei(_tmpDatuiwei);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the statement is released, and this runs even when mapping a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
