/*
 * Reads and writes translation-history rows of headset_trans_mode_output_table through the Room
 * library; each row holds an id, source and destination codes, source and destination text, and an
 * is_left flag. Writes go through an insertion adapter, a by-id deletion adapter, or one of two
 * shared DELETE statements, all built once in the constructor. Each write runs in its own
 * transaction, which commits only if no exception escapes. Reads build a query, map every cursor
 * row back into a HeadsetTransModeOutputHistoryBean, and close the cursor and release the query in
 * a finally block. Every method blocks the calling thread and uses the one RoomDatabase passed to
 * the constructor.
 */
package com.raltevo.simple.database.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.raltevo.simple.database.bean.HeadsetTransModeOutputHistoryBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HeadsetTransModeOutputHistoryDao_Impl implements HeadsetTransModeOutputHistoryDao {
  // Database that every statement and transaction here runs against; the adapters and shared
  // statements below are bound to it as well.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HeadsetTransModeOutputHistoryBean> __insertionAdapterOfHeadsetTransModeOutputHistoryBean;

  private final EntityDeletionOrUpdateAdapter<HeadsetTransModeOutputHistoryBean> __deletionAdapterOfHeadsetTransModeOutputHistoryBean;

  // Reusable compiled statements: each call acquires one, and releasing it in a finally block lets
  // the next call reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteId;

  public HeadsetTransModeOutputHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds a bean into six positional parameters in the column order of the INSERT, so the
    // parameter numbers in bind must stay in step with that column list.
    this.__insertionAdapterOfHeadsetTransModeOutputHistoryBean = new EntityInsertionAdapter<HeadsetTransModeOutputHistoryBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL instead of as the literal key 0, while any other
        // id targets that exact row; OR REPLACE makes a conflicting row get overwritten instead of
        // raising an error.
        return "INSERT OR REPLACE INTO `headset_trans_mode_output_table` (`id`,`src_code`,`dst_code`,`src_content`,`dst_content`,`is_left`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HeadsetTransModeOutputHistoryBean value) {
        stmt.bindLong(1, value.getId());
        // Null strings must go through bindNull; each nullable text column below repeats the same
        // check.
        if (value.getSrcCode() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSrcCode());
        }
        if (value.getDstCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDstCode());
        }
        if (value.getSrcContent() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getSrcContent());
        }
        if (value.getDstContent() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDstContent());
        }
        // is_left is stored as the integer 1 for true and 0 for false; the readers below turn any
        // nonzero value back into true.
        final int _tmp = value.isLeft() ? 1 : 0;
        stmt.bindLong(6, _tmp);
      }
    };
    this.__deletionAdapterOfHeadsetTransModeOutputHistoryBean = new EntityDeletionOrUpdateAdapter<HeadsetTransModeOutputHistoryBean>(__db) {
      @Override
      public String createQuery() {
        // Only the id decides which row is deleted; the other bean fields are ignored, so a bean
        // with outdated text still deletes its row.
        return "DELETE FROM `headset_trans_mode_output_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HeadsetTransModeOutputHistoryBean value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row in the table is removed.
        final String _query = "DELETE FROM headset_trans_mode_output_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM headset_trans_mode_output_table where id = ?";
        return _query;
      }
    };
  }

  @Override
  public long insert(final HeadsetTransModeOutputHistoryBean bean) {
    // Blocking write that refuses to run inside a suspending transaction, then wraps the insert in
    // a transaction of its own.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite rowid of the row just written.
      final long _result = __insertionAdapterOfHeadsetTransModeOutputHistoryBean.insertAndReturnId(bean);
      // Marking success before endTransaction is what makes the finally block commit; if the
      // insert throws, this line is skipped and the transaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(final HeadsetTransModeOutputHistoryBean... beans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All beans are written in one transaction, so a failure on any one of them leaves none
      // stored; the returned ids follow the order of the arguments.
      final long[] _result = __insertionAdapterOfHeadsetTransModeOutputHistoryBean.insertAndReturnIdsArray(beans);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final HeadsetTransModeOutputHistoryBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes the row whose id matches and changes nothing when no row does.
      __deletionAdapterOfHeadsetTransModeOutputHistoryBean.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteId(final long id) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before binding and released in the finally block, so later
    // calls can reuse it even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // Number of rows removed: 1 when the id existed, 0 otherwise.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteId.release(_stmt);
    }
  }

  @Override
  public List<HeadsetTransModeOutputHistoryBean> getAll() {
    // Columns are aliased in a fixed order, which is why the loop reads them by position 0 to 5
    // rather than by name; with no ORDER BY, rows come back in whatever order SQLite yields.
    final String _sql = "SELECT `headset_trans_mode_output_table`.`id` AS `id`, `headset_trans_mode_output_table`.`src_code` AS `src_code`, `headset_trans_mode_output_table`.`dst_code` AS `dst_code`, `headset_trans_mode_output_table`.`src_content` AS `src_content`, `headset_trans_mode_output_table`.`dst_content` AS `dst_content`, `headset_trans_mode_output_table`.`is_left` AS `is_left` FROM headset_trans_mode_output_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The list is sized from the cursor's row count; an empty table gives an empty list, never
      // null.
      final List<HeadsetTransModeOutputHistoryBean> _result = new ArrayList<HeadsetTransModeOutputHistoryBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HeadsetTransModeOutputHistoryBean _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(0);
        final String _tmpSrcCode;
        if (_cursor.isNull(1)) {
          _tmpSrcCode = null;
        } else {
          _tmpSrcCode = _cursor.getString(1);
        }
        final String _tmpDstCode;
        if (_cursor.isNull(2)) {
          _tmpDstCode = null;
        } else {
          _tmpDstCode = _cursor.getString(2);
        }
        final String _tmpSrcContent;
        if (_cursor.isNull(3)) {
          _tmpSrcContent = null;
        } else {
          _tmpSrcContent = _cursor.getString(3);
        }
        final String _tmpDstContent;
        if (_cursor.isNull(4)) {
          _tmpDstContent = null;
        } else {
          _tmpDstContent = _cursor.getString(4);
        }
        final boolean _tmpIsLeft;
        final int _tmp;
        _tmp = _cursor.getInt(5);
        // Any nonzero stored value counts as true, not only 1.
        _tmpIsLeft = _tmp != 0;
        _item = new HeadsetTransModeOutputHistoryBean(_tmpId,_tmpSrcCode,_tmpDstCode,_tmpSrcContent,_tmpDstContent,_tmpIsLeft);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public HeadsetTransModeOutputHistoryBean findByName(final String zh_string,
      final String en_string) {
    // Both arguments are LIKE patterns, so callers must add any % or _ wildcards themselves;
    // without them only equal text matches, and LIMIT 1 keeps just the first match.
    final String _sql = "SELECT * FROM headset_trans_mode_output_table WHERE src_content LIKE ? AND dst_content LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument is bound as NULL, and LIKE NULL is never true, so the method then returns
    // null.
    if (zh_string == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, zh_string);
    }
    _argIndex = 2;
    if (en_string == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, en_string);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // SELECT * fixes no column order, so each index is looked up by name, and a missing column
      // throws at once.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSrcCode = CursorUtil.getColumnIndexOrThrow(_cursor, "src_code");
      final int _cursorIndexOfDstCode = CursorUtil.getColumnIndexOrThrow(_cursor, "dst_code");
      final int _cursorIndexOfSrcContent = CursorUtil.getColumnIndexOrThrow(_cursor, "src_content");
      final int _cursorIndexOfDstContent = CursorUtil.getColumnIndexOrThrow(_cursor, "dst_content");
      final int _cursorIndexOfIsLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "is_left");
      final HeadsetTransModeOutputHistoryBean _result;
      // Only the first row is read; an empty result yields null rather than an exception.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpSrcCode;
        if (_cursor.isNull(_cursorIndexOfSrcCode)) {
          _tmpSrcCode = null;
        } else {
          _tmpSrcCode = _cursor.getString(_cursorIndexOfSrcCode);
        }
        final String _tmpDstCode;
        if (_cursor.isNull(_cursorIndexOfDstCode)) {
          _tmpDstCode = null;
        } else {
          _tmpDstCode = _cursor.getString(_cursorIndexOfDstCode);
        }
        final String _tmpSrcContent;
        if (_cursor.isNull(_cursorIndexOfSrcContent)) {
          _tmpSrcContent = null;
        } else {
          _tmpSrcContent = _cursor.getString(_cursorIndexOfSrcContent);
        }
        final String _tmpDstContent;
        if (_cursor.isNull(_cursorIndexOfDstContent)) {
          _tmpDstContent = null;
        } else {
          _tmpDstContent = _cursor.getString(_cursorIndexOfDstContent);
        }
        final boolean _tmpIsLeft;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsLeft);
        _tmpIsLeft = _tmp != 0;
        _result = new HeadsetTransModeOutputHistoryBean(_tmpId,_tmpSrcCode,_tmpDstCode,_tmpSrcContent,_tmpDstContent,_tmpIsLeft);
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
  public List<HeadsetTransModeOutputHistoryBean> loadAllByIds(final int[] intArray) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // One placeholder is appended per array element; for example, ids {4, 9, 12} give WHERE id IN
    // (?,?,?), bound to 4, 9 and 12 at positions 1 to 3.
    _stringBuilder.append("SELECT * FROM headset_trans_mode_output_table WHERE id IN (");
    // A null array throws here before any query is built.
    final int _inputSize = intArray.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The IN list supplies the only parameters, so the argument count equals the array length.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _item : intArray) {
      _statement.bindLong(_argIndex, _item);
      _argIndex ++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSrcCode = CursorUtil.getColumnIndexOrThrow(_cursor, "src_code");
      final int _cursorIndexOfDstCode = CursorUtil.getColumnIndexOrThrow(_cursor, "dst_code");
      final int _cursorIndexOfSrcContent = CursorUtil.getColumnIndexOrThrow(_cursor, "src_content");
      final int _cursorIndexOfDstContent = CursorUtil.getColumnIndexOrThrow(_cursor, "dst_content");
      final int _cursorIndexOfIsLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "is_left");
      final List<HeadsetTransModeOutputHistoryBean> _result = new ArrayList<HeadsetTransModeOutputHistoryBean>(_cursor.getCount());
      // A matching row appears once even if its id is repeated in the array, and rows come back in
      // no order tied to the order of the array.
      while (_cursor.moveToNext()) {
        final HeadsetTransModeOutputHistoryBean _item_1;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpSrcCode;
        if (_cursor.isNull(_cursorIndexOfSrcCode)) {
          _tmpSrcCode = null;
        } else {
          _tmpSrcCode = _cursor.getString(_cursorIndexOfSrcCode);
        }
        final String _tmpDstCode;
        if (_cursor.isNull(_cursorIndexOfDstCode)) {
          _tmpDstCode = null;
        } else {
          _tmpDstCode = _cursor.getString(_cursorIndexOfDstCode);
        }
        final String _tmpSrcContent;
        if (_cursor.isNull(_cursorIndexOfSrcContent)) {
          _tmpSrcContent = null;
        } else {
          _tmpSrcContent = _cursor.getString(_cursorIndexOfSrcContent);
        }
        final String _tmpDstContent;
        if (_cursor.isNull(_cursorIndexOfDstContent)) {
          _tmpDstContent = null;
        } else {
          _tmpDstContent = _cursor.getString(_cursorIndexOfDstContent);
        }
        final boolean _tmpIsLeft;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsLeft);
        _tmpIsLeft = _tmp != 0;
        _item_1 = new HeadsetTransModeOutputHistoryBean(_tmpId,_tmpSrcCode,_tmpDstCode,_tmpSrcContent,_tmpDstContent,_tmpIsLeft);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // Removes every row; the count of removed rows is discarded.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // No type converters are needed, since every bean field maps directly to a text or integer
  // column.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
