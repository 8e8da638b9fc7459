/*
 * Reads and writes rows of simul_trans_table through the Room library; each row holds an id,
 * source and destination codes and text, and a nullable timestamp. Inserts use an adapter that
 * replaces on conflict, trimToLimit prunes the table to its newest rows by timestamp through one
 * shared DELETE, and deleteByIds compiles a DELETE sized to its list. insertWithLimit runs the
 * interface's default body inside one outer transaction so its steps commit together. getAll reads
 * the table once, while getAllFlow returns a Flow that re-queries, newest first, whenever the
 * table changes.
 */
package com.raltevo.simple.database.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.raltevo.simple.database.bean.SimulTransBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SimultaneousTransDao_Impl implements SimultaneousTransDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SimulTransBean> __insertionAdapterOfSimulTransBean;

  // Shared DELETE bound to a row count; it is acquired and released around each trimToLimit call.
  private final SharedSQLiteStatement __preparedStmtOfTrimToLimit;

  public SimultaneousTransDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSimulTransBean = new EntityInsertionAdapter<SimulTransBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) sends an id of 0 as NULL instead of as the literal key 0, and OR REPLACE
        // overwrites a row whose key conflicts instead of failing.
        return "INSERT OR REPLACE INTO `simul_trans_table` (`id`,`src_code`,`dst_code`,`src_content`,`dst_content`,`timestamp`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SimulTransBean value) {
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
        // The timestamp is a boxed Long, so null is stored as SQL NULL rather than 0.
        if (value.getTimestamp() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getTimestamp());
        }
      }
    };
    this.__preparedStmtOfTrimToLimit = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Keeps the limit rows with the newest timestamps and deletes the rest. With 7 rows and
        // limit 5, the 2 oldest go; limit 0 empties the table, and in SQLite a negative limit
        // means no limit, so nothing is deleted. NULL timestamps sort last under DESC and are
        // dropped first, and rows with equal timestamps are cut in no fixed order.
        final String _query = "\n"
                + "        DELETE FROM simul_trans_table\n"
                + "        WHERE id NOT IN (\n"
                + "            SELECT id FROM simul_trans_table \n"
                + "            ORDER BY timestamp DESC \n"
                + "            LIMIT ?\n"
                + "        )\n"
                + "    ";
        return _query;
      }
    };
  }

  @Override
  public long insert(final SimulTransBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the SQLite rowid of the row just written.
      final long _result = __insertionAdapterOfSimulTransBean.insertAndReturnId(bean);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertWithLimit(final SimulTransBean bean, final int limit) {
    // DefaultImpls holds the interface's default body. Passing this lets that body call the
    // methods here, whose own transactions nest inside this one, so nothing commits until this
    // outer transaction ends successfully.
    __db.beginTransaction();
    try {
      final long _result = SimultaneousTransDao.DefaultImpls.insertWithLimit(this, bean, limit);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void trimToLimit(final int limit) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfTrimToLimit.acquire();
    int _argIndex = 1;
    // The limit is bound before the transaction opens, and the statement is released in finally so
    // the next call can reuse it.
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
  public List<SimulTransBean> getAll() {
    // Explicit aliases fix the column positions, so rows are read by index 0 to 5; there is no
    // ORDER BY here, unlike in getAllFlow.
    final String _sql = "SELECT `simul_trans_table`.`id` AS `id`, `simul_trans_table`.`src_code` AS `src_code`, `simul_trans_table`.`dst_code` AS `dst_code`, `simul_trans_table`.`src_content` AS `src_content`, `simul_trans_table`.`dst_content` AS `dst_content`, `simul_trans_table`.`timestamp` AS `timestamp` FROM simul_trans_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<SimulTransBean> _result = new ArrayList<SimulTransBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final SimulTransBean _item;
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
        // Read as a nullable Long so that a NULL column stays null instead of becoming 0.
        final Long _tmpTimestamp;
        if (_cursor.isNull(5)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getLong(5);
        }
        _item = new SimulTransBean(_tmpId,_tmpSrcCode,_tmpDstCode,_tmpSrcContent,_tmpDstContent,_tmpTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteByIds(final List<Long> ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The placeholder count depends on the list size, so a fresh statement is compiled on every
    // call instead of a shared one; for example, ids [3, 8] give IN (?,?).
    _stringBuilder.append("DELETE FROM simul_trans_table WHERE id IN (");
    // A null list throws here before any SQL runs.
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (Long _item : ids) {
      // A null element is bound as NULL, which id IN (...) never matches, so that element deletes
      // nothing.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindLong(_argIndex, _item);
      }
      _argIndex ++;
    }
    __db.beginTransaction();
    try {
      // The number of removed rows is not passed back to the caller.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flow<List<SimulTransBean>> getAllFlow() {
    // ORDER BY timestamp DESC lists the newest rows first, with NULL timestamps at the end.
    final String _sql = "SELECT `simul_trans_table`.`id` AS `id`, `simul_trans_table`.`src_code` AS `src_code`, `simul_trans_table`.`dst_code` AS `dst_code`, `simul_trans_table`.`src_content` AS `src_content`, `simul_trans_table`.`dst_content` AS `dst_content`, `simul_trans_table`.`timestamp` AS `timestamp` FROM simul_trans_table ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The flow watches simul_trans_table: each time Room sees that table invalidated, the Callable
    // runs again and the whole new list is emitted; false means the query is not wrapped in a
    // transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"simul_trans_table"}, new Callable<List<SimulTransBean>>() {
      @Override
      public List<SimulTransBean> call() throws Exception {
        // Each run opens and closes its own cursor, while the bound query object is kept for the
        // whole life of the flow.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<SimulTransBean> _result = new ArrayList<SimulTransBean>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SimulTransBean _item;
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
            _item = new SimulTransBean(_tmpId,_tmpSrcCode,_tmpDstCode,_tmpSrcContent,_tmpDstContent,_tmpTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled query is released only when this Callable is garbage-collected, because every
        // re-run of the flow reuses the same statement.
        _statement.release();
      }
    });
  }

  // No type converters are needed, since every bean field maps directly to a text or integer
  // column.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
