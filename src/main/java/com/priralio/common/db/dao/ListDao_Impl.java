/*
 * Stores, changes, deletes and reads ListBean rows through a Room database, mapping the eleven
 * bean fields to columns of the ListBean table. The constructor builds three statement adapters
 * over the shared database: one for insert, one for delete and one for update. Each write method
 * runs its adapter inside its own transaction. Each of the three queries acquires a pooled
 * statement, walks a cursor and copies every row into a fresh bean. Writes and reads share one
 * column order and store isFinish as 1 or 0, so both sides must change together when a column is
 * added or renamed.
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

import com.priralio.common.db.original.ListBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ListDao_Impl implements ListDao {
  // Database shared by every adapter and query; it supplies the transactions and runs the cursors.
  private final RoomDatabase __db;

  // Insert adapter holding the INSERT text and the binding of all eleven columns.
  private final EntityInsertionAdapter<ListBean> __insertionAdapterOfListBean;

  // Delete adapter that matches rows by id alone.
  private final EntityDeletionOrUpdateAdapter<ListBean> __deletionAdapterOfListBean;

  // Update adapter that rewrites every column of the row whose id matches.
  private final EntityDeletionOrUpdateAdapter<ListBean> __updateAdapterOfListBean;

  // Builds all three adapters from the given database; each keeps its SQL and binding rules and is
  // reused on every call.
  public ListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfListBean = new EntityInsertionAdapter<ListBean>(__db) {
      @Override
      public String createQuery() {
        // A bean whose id is 0 binds NULL to id through nullif, so the row is stored without an
        // explicit key; any other id is written as given, and a conflict aborts the statement with
        // an exception.
        return "INSERT OR ABORT INTO `ListBean` (`id`,`orderNum`,`content`,`isFinish`,`title`,`category`,`iconUrl`,`iconId`,`level`,`crteatDate`,`finishDate`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ListBean value) {
        // Positions 1 to 11 follow the column list in the INSERT text; reordering one without the
        // other would put values in the wrong columns.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getOrderNum());
        // A null string field binds SQL NULL, because bindString does not accept null.
        if (value.getContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContent());
        }
        final int _tmp;
        // The boolean is stored as 1 or 0; the readers below turn any non-zero value back into
        // true.
        _tmp = value.isFinish() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCategory());
        }
        if (value.getIconUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIconUrl());
        }
        stmt.bindLong(8, value.getIconId());
        stmt.bindLong(9, value.getLevel());
        stmt.bindLong(10, value.getCrteatDate());
        stmt.bindLong(11, value.getFinishDate());
      }
    };
    this.__deletionAdapterOfListBean = new EntityDeletionOrUpdateAdapter<ListBean>(__db) {
      @Override
      public String createQuery() {
        // Only the id is matched, so the bean's other fields play no part in choosing the row to
        // remove.
        return "DELETE FROM `ListBean` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ListBean value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfListBean = new EntityDeletionOrUpdateAdapter<ListBean>(__db) {
      @Override
      public String createQuery() {
        // The id is bound twice: position 1 sets it and position 12 picks the row. A bean with id
        // 7 binds 7 to both and rewrites the row keyed 7.
        return "UPDATE OR ABORT `ListBean` SET `id` = ?,`orderNum` = ?,`content` = ?,`isFinish` = ?,`title` = ?,`category` = ?,`iconUrl` = ?,`iconId` = ?,`level` = ?,`crteatDate` = ?,`finishDate` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ListBean value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getOrderNum());
        if (value.getContent() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getContent());
        }
        final int _tmp;
        _tmp = value.isFinish() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        if (value.getTitle() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTitle());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCategory());
        }
        if (value.getIconUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getIconUrl());
        }
        stmt.bindLong(8, value.getIconId());
        stmt.bindLong(9, value.getLevel());
        stmt.bindLong(10, value.getCrteatDate());
        stmt.bindLong(11, value.getFinishDate());
        // Key for the WHERE clause, so the row is found by the bean's current id.
        stmt.bindLong(12, value.getId());
      }
    };
  }

  @Override
  public long insert(final ListBean bean) {
    // Throws if called inside a suspending transaction, where this blocking path must not run.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the new row id. If the insert throws, setTransactionSuccessful is skipped and
      // endTransaction rolls the work back.
      final long _result = __insertionAdapterOfListBean.insertAndReturnId(bean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void del(final ListBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If no row has the bean's id, nothing is deleted and no error is raised.
      __deletionAdapterOfListBean.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int upDate(final ListBean bean) {
    __db.assertNotSuspendingTransaction();
    // Count of changed rows. For one bean it is 1 when its id exists and 0 when it does not, in
    // which case nothing is written.
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfListBean.handle(bean);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Looks up one bean by id, returning null when no row matches.
  @Override
  public ListBean selectId(final long id) {
    final String _sql = "SELECT * FROM ListBean WHERE id=?";
    // Pooled statement with one argument slot; it is released in finally so it goes back to the
    // pool even when mapping throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // false means the cursor is read directly rather than copied first.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before any row is read; a missing column throws
      // instead of yielding misplaced values.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNum");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "isFinish");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
      final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfCrteatDate = CursorUtil.getColumnIndexOrThrow(_cursor, "crteatDate");
      final int _cursorIndexOfFinishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finishDate");
      final ListBean _result;
      // Only the first row is read: if several rows share the id, the rest are ignored, and with
      // no row the result is null.
      if(_cursor.moveToFirst()) {
        _result = new ListBean();
        _result.setId(_cursor.getLong(_cursorIndexOfId));
        _result.setOrderNum(_cursor.getInt(_cursorIndexOfOrderNum));
        _result.setContent(_cursor.getString(_cursorIndexOfContent));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFinish);
        _result.setFinish(_tmp != 0);
        _result.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _result.setCategory(_cursor.getString(_cursorIndexOfCategory));
        _result.setIconUrl(_cursor.getString(_cursorIndexOfIconUrl));
        _result.setIconId(_cursor.getInt(_cursorIndexOfIconId));
        _result.setLevel(_cursor.getInt(_cursorIndexOfLevel));
        _result.setCrteatDate(_cursor.getLong(_cursorIndexOfCrteatDate));
        _result.setFinishDate(_cursor.getLong(_cursorIndexOfFinishDate));
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Cursor is closed before the statement is released, on success and on failure alike.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns every bean whose crteatDate equals the argument exactly.
  @Override
  public List<ListBean> selectTime(final long crteatDate) {
    // Exact equality: an argument of 1000 does not match a stored 1001, so callers must pass the
    // precise stored value.
    final String _sql = "SELECT * FROM ListBean WHERE crteatDate=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, crteatDate);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNum");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "isFinish");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
      final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfCrteatDate = CursorUtil.getColumnIndexOrThrow(_cursor, "crteatDate");
      final int _cursorIndexOfFinishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finishDate");
      // Sized to the row count. With no rows the result is an empty list, never null.
      final List<ListBean> _result = new ArrayList<ListBean>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext reads every row, the first included,
      // exactly once.
      while(_cursor.moveToNext()) {
        final ListBean _item;
        _item = new ListBean();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setOrderNum(_cursor.getInt(_cursorIndexOfOrderNum));
        _item.setContent(_cursor.getString(_cursorIndexOfContent));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFinish);
        _item.setFinish(_tmp != 0);
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setCategory(_cursor.getString(_cursorIndexOfCategory));
        _item.setIconUrl(_cursor.getString(_cursorIndexOfIconUrl));
        _item.setIconId(_cursor.getInt(_cursorIndexOfIconId));
        _item.setLevel(_cursor.getInt(_cursorIndexOfLevel));
        _item.setCrteatDate(_cursor.getLong(_cursorIndexOfCrteatDate));
        _item.setFinishDate(_cursor.getLong(_cursorIndexOfFinishDate));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns all beans with the newest crteatDate first.
  @Override
  public List<ListBean> select() {
    // Descending order puts the largest crteatDate first; rows with equal crteatDate come back in
    // no set order.
    final String _sql = "SELECT * FROM ListBean  ORDER BY crteatDate DESC";
    // The query has no placeholders, so no argument slots are acquired.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfOrderNum = CursorUtil.getColumnIndexOrThrow(_cursor, "orderNum");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfFinish = CursorUtil.getColumnIndexOrThrow(_cursor, "isFinish");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
      final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
      final int _cursorIndexOfIconId = CursorUtil.getColumnIndexOrThrow(_cursor, "iconId");
      final int _cursorIndexOfLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "level");
      final int _cursorIndexOfCrteatDate = CursorUtil.getColumnIndexOrThrow(_cursor, "crteatDate");
      final int _cursorIndexOfFinishDate = CursorUtil.getColumnIndexOrThrow(_cursor, "finishDate");
      // Filled in cursor order, which keeps the ORDER BY sequence in the returned list.
      final List<ListBean> _result = new ArrayList<ListBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ListBean _item;
        _item = new ListBean();
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        _item.setOrderNum(_cursor.getInt(_cursorIndexOfOrderNum));
        _item.setContent(_cursor.getString(_cursorIndexOfContent));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfFinish);
        _item.setFinish(_tmp != 0);
        _item.setTitle(_cursor.getString(_cursorIndexOfTitle));
        _item.setCategory(_cursor.getString(_cursorIndexOfCategory));
        _item.setIconUrl(_cursor.getString(_cursorIndexOfIconUrl));
        _item.setIconId(_cursor.getInt(_cursorIndexOfIconId));
        _item.setLevel(_cursor.getInt(_cursorIndexOfLevel));
        _item.setCrteatDate(_cursor.getLong(_cursorIndexOfCrteatDate));
        _item.setFinishDate(_cursor.getLong(_cursorIndexOfFinishDate));
        _result.add(_item);
      }
      return _result;
    } finally {
      // Same cleanup as the other queries, so an exception while mapping still frees both the
      // cursor and the pooled statement.
      _cursor.close();
      _statement.release();
    }
  }
}
