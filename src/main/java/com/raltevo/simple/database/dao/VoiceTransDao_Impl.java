/*
 * Implements the voice translation DAO on Room for `voice_trans_table`, where each row also
 * carries an is_left flag stored as 1 or 0. The constructor builds one insertion adapter, one
 * delete-by-entity adapter and three reusable statements: clear all, delete by id, and trim to the
 * newest rows. All of them are tied to the shared RoomDatabase. Each write method opens its own
 * transaction and commits only if no exception escapes; insertWithLimit instead runs the
 * interface's default body inside one outer transaction. Reads come in three shapes: a single LIKE
 * match, the full table or an id list as plain lists, and a newest-first Flow that re-queries when
 * the table changes.
 */
package com.raltevo.simple.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.raltevo.simple.database.bean.VoiceTransBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class VoiceTransDao_Impl implements VoiceTransDao {
  // Shared database on which every adapter, statement and transaction in this class runs.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<VoiceTransBean> __insertionAdapterOfVoiceTransBean;

  // Deletes by id only: its bind step reads just the id, so the bean's other fields play no part
  // in which row goes.
  private final EntityDeletionOrUpdateAdapter<VoiceTransBean> __deletionAdapterOfVoiceTransBean;

  // Reusable statement that empties the whole table; it takes no parameters.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteId;

  private final SharedSQLiteStatement __preparedStmtOfTrimToLimit;

  public VoiceTransDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfVoiceTransBean = new EntityInsertionAdapter<VoiceTransBean>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // An id of 0 reaches SQLite as NULL through nullif, while any other id is kept. OR REPLACE
        // overwrites an existing row that collides on a unique key rather than raising an error.
        return "INSERT OR REPLACE INTO `voice_trans_table` (`id`,`src_code`,`dst_code`,`src_content`,`dst_content`,`is_left`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final VoiceTransBean entity) {
        // Binding order follows the column list: id through dst_content take 1 to 5, is_left takes
        // 6 and timestamp takes 7. Only the strings and timestamp can be NULL.
        statement.bindLong(1, entity.getId());
        if (entity.getSrcCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getSrcCode());
        }
        if (entity.getDstCode() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDstCode());
        }
        if (entity.getSrcContent() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getSrcContent());
        }
        if (entity.getDstContent() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDstContent());
        }
        // SQLite has no boolean type, so is_left is written as 1 for true and 0 for false. The
        // readers below treat any nonzero stored value as true.
        final int _tmp = entity.isLeft() ? 1 : 0;
        statement.bindLong(6, _tmp);
        if (entity.getTimestamp() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getTimestamp());
        }
      }
    };
    this.__deletionAdapterOfVoiceTransBean = new EntityDeletionOrUpdateAdapter<VoiceTransBean>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `voice_trans_table` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final VoiceTransBean entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM voice_trans_table";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteId = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM voice_trans_table where id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfTrimToLimit = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Same rule as the text table's trim: keep the `limit` newest rows by timestamp and delete
        // the rest. Example: limit 50 with 53 rows removes the 3 oldest. Rows whose timestamp is
        // NULL sort last under DESC and are removed first. Limit 0 deletes every row, and a
        // negative limit deletes none.
        final String _query = "\n"
                + "        DELETE FROM voice_trans_table\n"
                + "        WHERE id NOT IN (\n"
                + "            SELECT id FROM voice_trans_table \n"
                + "            ORDER BY timestamp DESC \n"
                + "            LIMIT ?\n"
                + "        )\n"
                + "    ";
        return _query;
      }
    };
  }

  @Override
  public void delete(final VoiceTransBean bean) {
    // Throws when called while a suspending Room transaction is active, since this method blocks
    // the thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the DELETE for this bean's id. If no row has that id, nothing changes and no error is
      // raised.
      __deletionAdapterOfVoiceTransBean.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int deleteId(final long id) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired, bound and then released in finally. Skipping the release
    // would stop it from being handed out again.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteId.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      // Number of rows removed, which is 0 when no row has this id.
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteId.release(_stmt);
    }
  }

  @Override
  public VoiceTransBean findByName(final String first, final String last) {
    // Both arguments are LIKE patterns, matched against src_content and dst_content, so callers
    // supply any % or _ wildcards. LIMIT 1 keeps only one match, and with no ORDER BY, which of
    // several matches is returned is not fixed.
    final String _sql = "SELECT * FROM voice_trans_table WHERE src_content LIKE ? AND dst_content LIKE ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null argument binds NULL. Since LIKE NULL is never true, no row matches and the method
    // returns null.
    if (first == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, first);
    }
    _argIndex = 2;
    if (last == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, last);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // SELECT * gives no fixed column order, so each index is looked up by name. A column missing
      // from the result throws here.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSrcCode = CursorUtil.getColumnIndexOrThrow(_cursor, "src_code");
      final int _cursorIndexOfDstCode = CursorUtil.getColumnIndexOrThrow(_cursor, "dst_code");
      final int _cursorIndexOfSrcContent = CursorUtil.getColumnIndexOrThrow(_cursor, "src_content");
      final int _cursorIndexOfDstContent = CursorUtil.getColumnIndexOrThrow(_cursor, "dst_content");
      final int _cursorIndexOfIsLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "is_left");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final VoiceTransBean _result;
      // An empty result returns null rather than throwing.
      if (_cursor.moveToFirst()) {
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
        final Long _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        }
        _result = new VoiceTransBean(_tmpId,_tmpSrcCode,_tmpDstCode,_tmpSrcContent,_tmpDstContent,_tmpIsLeft,_tmpTimestamp);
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
  public List<VoiceTransBean> getAll() {
    // Unlike getAllFlow, this query has no ORDER BY, so rows come back in whatever order SQLite
    // yields. The aliased columns let the loop read by position 0 to 6.
    final String _sql = "SELECT `voice_trans_table`.`id` AS `id`, `voice_trans_table`.`src_code` AS `src_code`, `voice_trans_table`.`dst_code` AS `dst_code`, `voice_trans_table`.`src_content` AS `src_content`, `voice_trans_table`.`dst_content` AS `dst_content`, `voice_trans_table`.`is_left` AS `is_left`, `voice_trans_table`.`timestamp` AS `timestamp` FROM voice_trans_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<VoiceTransBean> _result = new ArrayList<VoiceTransBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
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
        _tmpIsLeft = _tmp != 0;
        final Long _tmpTimestamp;
        if (_cursor.isNull(6)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getLong(6);
        }
        final VoiceTransBean _item = new VoiceTransBean(_tmpId,_tmpSrcCode,_tmpDstCode,_tmpSrcContent,_tmpDstContent,_tmpIsLeft,_tmpTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // This query runs once, so its statement is released together with the cursor.
      _statement.release();
    }
  }

  @Override
  public Flow<List<VoiceTransBean>> getAllFlow() {
    final String _sql = "SELECT `voice_trans_table`.`id` AS `id`, `voice_trans_table`.`src_code` AS `src_code`, `voice_trans_table`.`dst_code` AS `dst_code`, `voice_trans_table`.`src_content` AS `src_content`, `voice_trans_table`.`dst_content` AS `dst_content`, `voice_trans_table`.`is_left` AS `is_left`, `voice_trans_table`.`timestamp` AS `timestamp` FROM voice_trans_table ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Each invalidation of voice_trans_table re-runs the Callable and emits a fresh list, newest
    // timestamp first. The query is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"voice_trans_table"}, new Callable<List<VoiceTransBean>>() {
      @Override
      @NonNull
      public List<VoiceTransBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<VoiceTransBean> _result = new ArrayList<VoiceTransBean>(_cursor.getCount());
          while (_cursor.moveToNext()) {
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
            _tmpIsLeft = _tmp != 0;
            final Long _tmpTimestamp;
            if (_cursor.isNull(6)) {
              _tmpTimestamp = null;
            } else {
              _tmpTimestamp = _cursor.getLong(6);
            }
            final VoiceTransBean _item = new VoiceTransBean(_tmpId,_tmpSrcCode,_tmpDstCode,_tmpSrcContent,_tmpDstContent,_tmpIsLeft,_tmpTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here, because the statement must survive for later
          // re-queries.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released once the Callable is garbage collected, since every re-query of the flow reuses
        // the statement.
        _statement.release();
      }
    });
  }

  @Override
  public long insert(final VoiceTransBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the row id SQLite assigned or kept for this bean.
      final long _result = __insertionAdapterOfVoiceTransBean.insertAndReturnId(bean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long[] insertAll(final VoiceTransBean... beans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts every bean in one transaction and returns their row ids in argument order. If any
      // insert throws, none of the rows are kept.
      long[] _result = __insertionAdapterOfVoiceTransBean.insertAndReturnIdsArray(beans);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertWithLimit(final VoiceTransBean bean, final int limit) {
    __db.beginTransaction();
    try {
      // Passes back the id returned by the interface's default body. Running that body inside this
      // transaction makes all of its writes one unit.
      final long id = VoiceTransDao.DefaultImpls.insertWithLimit(this, bean, limit);
      __db.setTransactionSuccessful();
      return id;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<VoiceTransBean> loadAllByIds(final int[] ids) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Builds one placeholder per id. For example, ids [3, 7, 9] give IN (?,?,?), with 3 bound at
    // index 1, 7 at 2 and 9 at 3.
    _stringBuilder.append("SELECT * FROM voice_trans_table WHERE id IN (");
    // ids must not be null. An empty array builds IN (), which SQLite accepts and which matches no
    // row, so the result is an empty list.
    final int _inputSize = ids.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Repeating an id does not repeat its row in the result, and the result order need not follow
    // the order of ids.
    for (int _item : ids) {
      _statement.bindLong(_argIndex, _item);
      _argIndex++;
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // SELECT * again, so each column position is resolved by name before the loop.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSrcCode = CursorUtil.getColumnIndexOrThrow(_cursor, "src_code");
      final int _cursorIndexOfDstCode = CursorUtil.getColumnIndexOrThrow(_cursor, "dst_code");
      final int _cursorIndexOfSrcContent = CursorUtil.getColumnIndexOrThrow(_cursor, "src_content");
      final int _cursorIndexOfDstContent = CursorUtil.getColumnIndexOrThrow(_cursor, "dst_content");
      final int _cursorIndexOfIsLeft = CursorUtil.getColumnIndexOrThrow(_cursor, "is_left");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final List<VoiceTransBean> _result = new ArrayList<VoiceTransBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final VoiceTransBean _item_1;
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
        final Long _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        }
        _item_1 = new VoiceTransBean(_tmpId,_tmpSrcCode,_tmpDstCode,_tmpSrcContent,_tmpDstContent,_tmpIsLeft,_tmpTimestamp);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void trimToLimit(final int limit) {
    __db.assertNotSuspendingTransaction();
    // The limit is bound before the transaction starts. The delete then runs and commits inside
    // it, and the statement is returned in finally.
    final SupportSQLiteStatement _stmt = __preparedStmtOfTrimToLimit.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, limit);
    __db.beginTransaction();
    try {
      // The count of removed rows is discarded, so callers learn nothing about how many went.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfTrimToLimit.release(_stmt);
    }
  }

  @Override
  public void delete() {
    __db.assertNotSuspendingTransaction();
    // Clears every row of voice_trans_table with one statement in one transaction.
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

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty, because every field maps straight to a SQLite text or integer column, with is_left
    // stored as 1 or 0.
    return Collections.emptyList();
  }
}
