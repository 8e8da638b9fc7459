/*
 * Stores and reads camera translation records in a Room database. Inserts and deletes go through
 * adapters built once in the constructor and run inside a transaction. trimToLimit reuses one
 * shared delete statement to remove every row outside the newest N by timestamp. getAllFlow
 * returns every row, newest first, as a Flow that re-runs its query when the table changes.
 * insertWithLimit wraps the interface's default logic in one outer transaction, so whatever that
 * logic does against this DAO commits or rolls back as a unit.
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
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.raltevo.simple.database.bean.CameraTransBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CameraTransDao_Impl implements CameraTransDao {
  // Database whose connection and transactions every method here uses.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CameraTransBean> __insertionAdapterOfCameraTransBean;

  private final EntityDeletionOrUpdateAdapter<CameraTransBean> __deletionAdapterOfCameraTransBean;

  // Cached delete statement. acquire hands out the cached statement, or a fresh one if it is in
  // use, and release returns it.
  private final SharedSQLiteStatement __preparedStmtOfTrimToLimit;

  public CameraTransDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCameraTransBean = new EntityInsertionAdapter<CameraTransBean>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next autoincrement id. A
        // nonzero id under OR REPLACE overwrites the row with that id. For example, id 0 inserts a
        // new row, while id 7 replaces row 7.
        return "INSERT OR REPLACE INTO `camera_trans_table` (`id`,`src_code`,`dst_code`,`mode_id`,`data`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CameraTransBean entity) {
        statement.bindLong(1, entity.getId());
        // Nullable text columns are bound as SQL NULL instead of passing null to bindString.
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
        statement.bindLong(4, entity.getMode());
        // The data column is declared NOT NULL in the table schema, so binding NULL here makes the
        // insert fail with a constraint error.
        if (entity.getData() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getData());
        }
        if (entity.getTimestamp() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getTimestamp());
        }
      }
    };
    this.__deletionAdapterOfCameraTransBean = new EntityDeletionOrUpdateAdapter<CameraTransBean>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Rows are matched by id alone; the entity's other fields play no part in the delete.
        return "DELETE FROM `camera_trans_table` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final CameraTransBean entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__preparedStmtOfTrimToLimit = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Keeps the newest limit rows by timestamp and deletes the rest. For example, 12 rows with
        // limit 10 lose their 2 oldest. SQLite sorts NULL timestamps last under DESC, so those
        // rows go first. A limit of 0 deletes everything, and a negative LIMIT means no bound in
        // SQLite, so nothing is deleted.
        final String _query = "\n"
                + "        DELETE FROM camera_trans_table\n"
                + "        WHERE id NOT IN (\n"
                + "            SELECT id FROM camera_trans_table \n"
                + "            ORDER BY timestamp DESC \n"
                + "            LIMIT ?\n"
                + "        )\n"
                + "    ";
        return _query;
      }
    };
  }

  @Override
  public long insert(@NonNull final CameraTransBean trans) {
    // Blocking call: Room throws if it is invoked from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the rowid SQLite reports for the written row, which is either the newly assigned
      // id or the replaced id.
      final long _result = __insertionAdapterOfCameraTransBean.insertAndReturnId(trans);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertWithLimit(final CameraTransBean trans, final int limit) {
    // Outer transaction. The DAO calls made by the default implementation open nested transactions
    // that only commit when this one is marked successful.
    __db.beginTransaction();
    try {
      CameraTransDao.DefaultImpls.insertWithLimit(this, trans, limit);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(@NonNull final CameraTransBean trans) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The count of deleted rows is discarded. An id that is not in the table simply deletes
      // nothing.
      __deletionAdapterOfCameraTransBean.handle(trans);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void trimToLimit(final int limit) {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before binding and always released in finally, so the shared
    // instance is handed back even if the delete throws.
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
  @NonNull
  public Flow<List<CameraTransBean>> getAllFlow() {
    // Columns are selected in a fixed order, which lets the cursor indexes below be the constants
    // 0 to 5.
    final String _sql = "SELECT `camera_trans_table`.`id` AS `id`, `camera_trans_table`.`src_code` AS `src_code`, `camera_trans_table`.`dst_code` AS `dst_code`, `camera_trans_table`.`mode_id` AS `mode_id`, `camera_trans_table`.`data` AS `data`, `camera_trans_table`.`timestamp` AS `timestamp` FROM camera_trans_table ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array tells Room which table's changes re-run the Callable and emit a fresh
    // list. false means the query is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"camera_trans_table"}, new Callable<List<CameraTransBean>>() {
      @Override
      @NonNull
      public List<CameraTransBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfSrcCode = 1;
          final int _cursorIndexOfDstCode = 2;
          final int _cursorIndexOfMode = 3;
          final int _cursorIndexOfData = 4;
          final int _cursorIndexOfTimestamp = 5;
          // Presized to the row count to avoid regrowing the list.
          final List<CameraTransBean> _result = new ArrayList<CameraTransBean>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CameraTransBean _item;
            final long _tmpId;
            // id and mode_id are NOT NULL columns, so they are read without null checks.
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
            final int _tmpMode;
            _tmpMode = _cursor.getInt(_cursorIndexOfMode);
            final String _tmpData;
            if (_cursor.isNull(_cursorIndexOfData)) {
              _tmpData = null;
            } else {
              _tmpData = _cursor.getString(_cursorIndexOfData);
            }
            // timestamp is nullable, so it is read into a boxed Long and SQL NULL stays null.
            final Long _tmpTimestamp;
            if (_cursor.isNull(_cursorIndexOfTimestamp)) {
              _tmpTimestamp = null;
            } else {
              _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            }
            _item = new CameraTransBean(_tmpId,_tmpSrcCode,_tmpDstCode,_tmpMode,_tmpData,_tmpTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is released only when the Callable is collected, because the Flow may call
      // call() many times.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // No type converters are needed, since every column maps to a primitive, String or Long.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
