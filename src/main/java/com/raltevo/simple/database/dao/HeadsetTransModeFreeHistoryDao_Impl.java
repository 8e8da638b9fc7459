/*
 * Keeps HeadsetTransModeFreeHistoryBean records in headset_trans_mode_free_table, using the same
 * six columns: id, two codes, two contents and the is_left flag. The constructor prepares the SQL
 * holders once on the shared RoomDatabase. Writes go through them inside a transaction whose end
 * sits in a finally block, so an exception leaves the table unchanged. Reads fill a pooled query,
 * map each cursor row to a bean, then close the cursor and release the query on every path. Every
 * data method asserts first that it is not running within a suspending transaction.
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

import com.raltevo.simple.database.bean.HeadsetTransModeFreeHistoryBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class HeadsetTransModeFreeHistoryDao_Impl implements HeadsetTransModeFreeHistoryDao {
  /**
   * Shared database; all adapters below are built on it and every transaction is opened on it.
   */
  private final RoomDatabase __db;

  /**
   * Compiled insert, shared by insert and insertAll, so both use the same id and replace rules.
   */
  private final EntityInsertionAdapter<HeadsetTransModeFreeHistoryBean> __insertionAdapterOfHeadsetTransModeFreeHistoryBean;

  /**
   * Deletes by entity, matching on id alone.
   */
  private final EntityDeletionOrUpdateAdapter<HeadsetTransModeFreeHistoryBean> __deletionAdapterOfHeadsetTransModeFreeHistoryBean;

  /**
   * Whole-table delete statement used by delete().
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Single-row delete statement used by deleteId; its one placeholder is the id.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteId;

  public HeadsetTransModeFreeHistoryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHeadsetTransModeFreeHistoryBean = new EntityInsertionAdapter<HeadsetTransModeFreeHistoryBean>(__db) {
      @Override
      public String createQuery() {
        // An id of 0 becomes NULL through nullif, so a new bean left at 0 receives a SQLite-chosen
        // id when id is the integer key. OR REPLACE makes a nonzero id that already exists
        // overwrite the old row instead of failing.
        return "INSERT OR REPLACE INTO `headset_trans_mode_free_table` (`id`,`src_code`,`dst_code`,`src_content`,`dst_content`,`is_left`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HeadsetTransModeFreeHistoryBean value) {
        // The six bind indexes must line up with the six columns named in createQuery. Inserting a
        // column means renumbering every bind after it.
        stmt.bindLong(1, value.getId());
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
        // The flag is stored as an integer 1 or 0, and the readers treat any nonzero stored value
        // as true.
        final int _tmp = value.isLeft() ? 1 : 0;
        stmt.bindLong(6, _tmp);
      }
    };
    this.__deletionAdapterOfHeadsetTransModeFreeHistoryBean = new EntityDeletionOrUpdateAdapter<HeadsetTransModeFreeHistoryBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `headset_trans_mode_free_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HeadsetTransModeFreeHistoryBean value) {
        // Only getId is bound, so two beans with equal ids delete the same row whatever their
        // other fields hold.
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM headset_trans_mode_free_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Its single placeholder is bound by deleteId on each call.
        final String _query = "DELETE FROM headset_trans_mode_free_table where id = ?";
        return _query;
      }
    };
  }

  @Override
  public void delete(final HeadsetTransModeFreeHistoryBean tex) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the id-based delete; deleting a bean that is not stored is a silent no-op.
      __deletionAdapterOfHeadsetTransModeFreeHistoryBean.handle(tex);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteId(final long id) {
    __db.assertNotSuspendingTransaction();
    // acquire reuses the single compiled statement, and the release in finally returns it even
    // when execution throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // The count of removed rows is returned, 0 when the id is absent.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteId.release(_stmt);
    }
  }

  @Override
  public HeadsetTransModeFreeHistoryBean findByName(final String content, final String answers) {
    // Both arguments act as LIKE patterns, so a caller wanting a substring match must add %
    // itself; plain text matches the entire column, ignoring ASCII case. Without ORDER BY, the row
    // LIMIT 1 keeps among several matches is not defined.
    final String _sql = "SELECT * FROM headset_trans_mode_free_table WHERE src_content LIKE ? AND dst_content LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Binding NULL makes the LIKE test unknown for every row, so a null content or answers always
    // yields a null result.
    if (content == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, content);
    }
    _argIndex = 2;
    if (answers == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, answers);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions from SELECT * depend on the table layout, hence the name lookups; each
      // throws if the column is absent.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSrcCode = CursorUtil.getColumnIndexOrThrow(_cursor, "src_code");
      final int _cursorIndexOfDstCode = CursorUtil.getColumnIndexOrThrow(_cursor, "dst_code");
      final int _cursorIndexOfSrcContent = CursorUtil.getColumnIndexOrThrow(_cursor, "src_content");
      final int _cursorIndexOfDstContent = CursorUtil.getColumnIndexOrThrow(_cursor, "dst_content");
      final int _cursorIndexOfLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "is_left");
      final HeadsetTransModeFreeHistoryBean _result;
      // With no matching row the cursor is empty and the result stays null.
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
        final boolean _tmpLeft;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLeft);
        // Anything other than 0 reads back as true, not only the 1 written by the insert adapter.
        _tmpLeft = _tmp != 0;
        _result = new HeadsetTransModeFreeHistoryBean(_tmpId,_tmpSrcCode,_tmpDstCode,_tmpSrcContent,_tmpDstContent,_tmpLeft);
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
  public List<HeadsetTransModeFreeHistoryBean> getAll() {
    // Every column is named and aliased in table order so the loop can read by fixed positions 0
    // to 5. Reordering the list here without changing those indexes would put values into the
    // wrong bean fields.
    final String _sql = "SELECT `headset_trans_mode_free_table`.`id` AS `id`, `headset_trans_mode_free_table`.`src_code` AS `src_code`, `headset_trans_mode_free_table`.`dst_code` AS `dst_code`, `headset_trans_mode_free_table`.`src_content` AS `src_content`, `headset_trans_mode_free_table`.`dst_content` AS `dst_content`, `headset_trans_mode_free_table`.`is_left` AS `is_left` FROM headset_trans_mode_free_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized from getCount up front; with no rows the loop never runs and an empty list comes
      // back.
      final List<HeadsetTransModeFreeHistoryBean> _result = new ArrayList<HeadsetTransModeFreeHistoryBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HeadsetTransModeFreeHistoryBean _item;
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
        final boolean _tmpLeft;
        final int _tmp;
        _tmp = _cursor.getInt(5);
        _tmpLeft = _tmp != 0;
        _item = new HeadsetTransModeFreeHistoryBean(_tmpId,_tmpSrcCode,_tmpDstCode,_tmpSrcContent,_tmpDstContent,_tmpLeft);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long insert(final HeadsetTransModeFreeHistoryBean tex) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Gives back the id of the row written, which for a replaced row is the bean's own nonzero
      // id.
      final long _result = __insertionAdapterOfHeadsetTransModeFreeHistoryBean.insertAndReturnId(tex);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(final HeadsetTransModeFreeHistoryBean... translations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // A single transaction covers the whole varargs array, so either every bean is stored or, on
      // an error, none from this call are. Ids come back in argument order.
      final long[] _result = __insertionAdapterOfHeadsetTransModeFreeHistoryBean.insertAndReturnIdsArray(translations);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<HeadsetTransModeFreeHistoryBean> loadAllByIds(final int[] listId) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM headset_trans_mode_free_table WHERE id IN (");
    final int _inputSize = listId.length;
    // Adds as many placeholders as ids: for {4, 9} the SQL ends "IN (?,?)" and binds 4 at index 1
    // and 9 at index 2. A zero-length array leaves "IN ()" and returns an empty list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _item : listId) {
      // Ints are bound as longs; repeating an id in the array does not repeat its row in the
      // result.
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
      final int _cursorIndexOfLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "is_left");
      // Result order follows the cursor, not the order of listId, since the query has no ORDER BY.
      final List<HeadsetTransModeFreeHistoryBean> _result = new ArrayList<HeadsetTransModeFreeHistoryBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HeadsetTransModeFreeHistoryBean _item_1;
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
        final boolean _tmpLeft;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLeft);
        _tmpLeft = _tmp != 0;
        _item_1 = new HeadsetTransModeFreeHistoryBean(_tmpId,_tmpSrcCode,_tmpDstCode,_tmpSrcContent,_tmpDstContent,_tmpLeft);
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
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    __db.beginTransaction();
    try {
      // Removes every row; unlike deleteId, the number removed is not passed back.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Empty because no bean field needs a type converter to map to SQLite.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
