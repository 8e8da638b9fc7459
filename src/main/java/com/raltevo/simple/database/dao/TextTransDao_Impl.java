/*
 * Stores and reads text translation rows in `text_trans_table` through Room. The constructor
 * builds one insertion adapter and one reusable trim statement against the shared RoomDatabase.
 * Each write opens its own transaction, which commits only when no exception escapes.
 * insertWithLimit runs the interface's default body inside one outer transaction, so whatever that
 * body writes lands or rolls back together. getAllFlow is the only read: a Flow that re-queries
 * newest first whenever the table changes.
 */
package com.raltevo.simple.database.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.raltevo.simple.database.bean.TextTransBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TextTransDao_Impl implements TextTransDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TextTransBean> __insertionAdapterOfTextTransBean;

  private final SharedSQLiteStatement __preparedStmtOfTrimToLimit;

  public TextTransDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTextTransBean = new EntityInsertionAdapter<TextTransBean>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new bean is not stored under id 0. Any
        // other id is written as given, and OR REPLACE overwrites a row that clashes on a unique
        // key instead of failing.
        return "INSERT OR REPLACE INTO `text_trans_table` (`id`,`src_code`,`dst_code`,`src_content`,`dst_content`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final TextTransBean entity) {
        // Indices follow the column list above: id is 1, the four strings are 2 to 5, and
        // timestamp is 6. Only id is primitive, so each other field binds NULL when it is absent.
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
        if (entity.getTimestamp() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getTimestamp());
        }
      }
    };
    this.__preparedStmtOfTrimToLimit = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Keeps the `limit` rows with the latest timestamps and deletes all others. Example: 12
        // rows with limit 10 delete the 2 oldest. SQLite sorts NULL timestamps last under DESC, so
        // those rows are removed first. A limit of 0 empties the table, and a negative limit means
        // no cap, so nothing is deleted.
        final String _query = "\n"
                + "        DELETE FROM text_trans_table\n"
                + "        WHERE id NOT IN (\n"
                + "            SELECT id FROM text_trans_table \n"
                + "            ORDER BY timestamp DESC \n"
                + "            LIMIT ?\n"
                + "        )\n"
                + "    ";
        return _query;
      }
    };
  }

  @Override
  public long insert(final TextTransBean bean) {
    // Room check that throws if this blocking call runs while a suspending transaction is active.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfTextTransBean.insertAndReturnId(bean);
      // Marking success before endTransaction is what commits. An exception skips this line, and
      // endTransaction then rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertWithLimit(final TextTransBean bean, final int limit) {
    __db.beginTransaction();
    try {
      TextTransDao.DefaultImpls.insertWithLimit(this, bean, limit);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void trimToLimit(final int limit) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement and binds limit before the transaction opens. The
    // finally block releases it so later calls can reuse it.
    final SupportSQLiteStatement _stmt = __preparedStmtOfTrimToLimit.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, limit);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfTrimToLimit.release(_stmt);
    }
  }

  @Override
  public Flow<List<TextTransBean>> getAllFlow() {
    final String _sql = "SELECT `text_trans_table`.`id` AS `id`, `text_trans_table`.`src_code` AS `src_code`, `text_trans_table`.`dst_code` AS `dst_code`, `text_trans_table`.`src_content` AS `src_content`, `text_trans_table`.`dst_content` AS `dst_content`, `text_trans_table`.`timestamp` AS `timestamp` FROM text_trans_table ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Columns are read by position 0 to 5, matching the aliased SELECT order. Room re-runs the
    // Callable and emits a new list whenever text_trans_table is invalidated; false means the
    // query is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"text_trans_table"}, new Callable<List<TextTransBean>>() {
      @Override
      @NonNull
      public List<TextTransBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<TextTransBean> _result = new ArrayList<TextTransBean>(_cursor.getCount());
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
            final Long _tmpTimestamp;
            if (_cursor.isNull(5)) {
              _tmpTimestamp = null;
            } else {
              _tmpTimestamp = _cursor.getLong(5);
            }
            final TextTransBean _item = new TextTransBean(_tmpId,_tmpSrcCode,_tmpDstCode,_tmpSrcContent,_tmpDstContent,_tmpTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query is released only when this Callable is garbage collected, because every
        // emission of the flow runs it again.
        _statement.release();
      }
    });
  }

  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    // Empty, since each field maps straight to a SQLite text or integer column.
    return Collections.emptyList();
  }
}
