/*
 * Stores and reads HeadsetTransBean rows in headset_trans_table through Room. The constructor
 * builds one insert adapter, one delete-by-entity adapter and two shared delete statements, all
 * tied to the same RoomDatabase. Each write method runs inside beginTransaction/endTransaction
 * with endTransaction in a finally block, so an exception rolls the change back. The three read
 * methods bind arguments into a pooled RoomSQLiteQuery, walk the cursor to rebuild beans, and
 * close the cursor and release the query in finally blocks. Every data method first asserts it is
 * not being called from inside a suspending transaction.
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

import com.raltevo.simple.database.bean.HeadsetTransBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings("unchecked")
public final class HeadsetTransDao_Impl implements HeadsetTransDao {
  /**
   * Database every statement and transaction in this class runs against.
   */
  private final RoomDatabase __db;

  /**
   * Holds the compiled insert statement, reused by both insert and insertAll.
   */
  private final EntityInsertionAdapter<HeadsetTransBean> __insertionAdapterOfHeadsetTransBean;

  private final EntityDeletionOrUpdateAdapter<HeadsetTransBean> __deletionAdapterOfHeadsetTransBean;

  /**
   * Shared statement that clears the whole table; acquire and release hand one compiled statement
   * between calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteId;

  public HeadsetTransDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHeadsetTransBean = new EntityInsertionAdapter<HeadsetTransBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns a fresh id when id is the
        // integer key. A nonzero id that clashes with an existing key replaces that row because of
        // OR REPLACE.
        return "INSERT OR REPLACE INTO `headset_trans_table` (`id`,`src_code`,`dst_code`,`src_content`,`dst_content`,`is_left`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HeadsetTransBean value) {
        // Bind positions must follow the column list in createQuery: 1 id, 2 src_code, 3 dst_code,
        // 4 src_content, 5 dst_content, 6 is_left.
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
        // SQLite has no boolean type, so isLeft is written as 1 or 0; the readers below turn any
        // nonzero value back into true.
        final int _tmp = value.isLeft() ? 1 : 0;
        stmt.bindLong(6, _tmp);
      }
    };
    this.__deletionAdapterOfHeadsetTransBean = new EntityDeletionOrUpdateAdapter<HeadsetTransBean>(__db) {
      @Override
      public String createQuery() {
        // Only the id picks the row, so the other fields of the bean passed in have no effect on
        // what is deleted.
        return "DELETE FROM `headset_trans_table` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, HeadsetTransBean value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so executing this empties the table.
        final String _query = "DELETE FROM headset_trans_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteId = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM headset_trans_table where id = ?";
        return _query;
      }
    };
  }

  @Override
  public void delete(final HeadsetTransBean tex) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the bean's id and runs the delete; a bean whose id matches no row changes
      // nothing and raises no error.
      __deletionAdapterOfHeadsetTransBean.handle(tex);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteId(final long id) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is bound before the transaction opens. It is released in the finally
    // block after endTransaction, so a failed delete still returns it for the next call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // executeUpdateDelete reports how many rows were removed, so a caller gets 0 when no row has
      // this id.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteId.release(_stmt);
    }
  }

  @Override
  public HeadsetTransBean findByName(final String content, final String answers) {
    // LIKE treats both arguments as patterns: "%hi%" matches any text containing hi, and text
    // without wildcards must match the whole column, ignoring ASCII case. With no ORDER BY, LIMIT
    // 1 returns an unspecified row when several match.
    final String _sql = "SELECT * FROM headset_trans_table WHERE src_content LIKE ? AND dst_content LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument binds NULL, and LIKE NULL is never true, so the method then returns null.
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
      // SELECT * takes its column order from the table, so indexes are looked up by name; a
      // missing column throws here rather than misreading data.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSrcCode = CursorUtil.getColumnIndexOrThrow(_cursor, "src_code");
      final int _cursorIndexOfDstCode = CursorUtil.getColumnIndexOrThrow(_cursor, "dst_code");
      final int _cursorIndexOfSrcContent = CursorUtil.getColumnIndexOrThrow(_cursor, "src_content");
      final int _cursorIndexOfDstContent = CursorUtil.getColumnIndexOrThrow(_cursor, "dst_content");
      final int _cursorIndexOfLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "is_left");
      final HeadsetTransBean _result;
      // moveToFirst is false when nothing matched, which is the only way this method returns null.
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
        _tmpLeft = _tmp != 0;
        _result = new HeadsetTransBean(_tmpId,_tmpSrcCode,_tmpDstCode,_tmpSrcContent,_tmpDstContent,_tmpLeft);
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
  public List<HeadsetTransBean> getAll() {
    // Columns are listed explicitly in a fixed order so the loop can read them by position 0 to 5;
    // changing this list means changing those indexes too.
    final String _sql = "SELECT `headset_trans_table`.`id` AS `id`, `headset_trans_table`.`src_code` AS `src_code`, `headset_trans_table`.`dst_code` AS `dst_code`, `headset_trans_table`.`src_content` AS `src_content`, `headset_trans_table`.`dst_content` AS `dst_content`, `headset_trans_table`.`is_left` AS `is_left` FROM headset_trans_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getCount presizes the list; an empty table yields an empty list, never null.
      final List<HeadsetTransBean> _result = new ArrayList<HeadsetTransBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HeadsetTransBean _item;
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
        _item = new HeadsetTransBean(_tmpId,_tmpSrcCode,_tmpDstCode,_tmpSrcContent,_tmpDstContent,_tmpLeft);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public long insert(final HeadsetTransBean tex) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id written; with OR REPLACE a bean with an existing nonzero id gets that
      // same id back.
      final long _result = __insertionAdapterOfHeadsetTransBean.insertAndReturnId(tex);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(final HeadsetTransBean... translations) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All beans go in under one transaction, so an error on any of them rolls back the ones
      // already written in this call. The returned ids follow the order of the arguments.
      final long[] _result = __insertionAdapterOfHeadsetTransBean.insertAndReturnIdsArray(translations);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<HeadsetTransBean> loadAllByIds(final int[] listId) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM headset_trans_table WHERE id IN (");
    final int _inputSize = listId.length;
    // One placeholder per id: three ids give "IN (?,?,?)", bound at indexes 1, 2 and 3 below. An
    // empty array gives "IN ()", which matches no rows.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int _item : listId) {
      // Each int id is widened to long for binding; a duplicate id in the array still returns its
      // row only once.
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
      final List<HeadsetTransBean> _result = new ArrayList<HeadsetTransBean>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HeadsetTransBean _item_1;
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
        _item_1 = new HeadsetTransBean(_tmpId,_tmpSrcCode,_tmpDstCode,_tmpSrcContent,_tmpDstContent,_tmpLeft);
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
      // The deleted-row count is dropped here, unlike deleteId, which returns it.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Returns an empty list because every bean field maps straight to a SQLite type without a
   * converter.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
