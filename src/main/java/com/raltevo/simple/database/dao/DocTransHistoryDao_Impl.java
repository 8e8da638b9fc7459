/*
 * Reads and writes document translation history rows in one table on top of a RoomDatabase. Writes
 * go through prepared statement objects built once in the constructor: an insert-or-replace
 * adapter, a delete-by-id adapter and two shared DELETE statements for clearing and trimming. Each
 * write opens its own transaction and commits only if the statement finishes without throwing.
 * Reads map cursor columns back into beans, as a one-off list, as one page of ten, or as a Flow
 * that re-queries whenever the table changes. The insertWithLimit method wraps the interface's
 * default insert-and-trim body in one outer transaction.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.raltevo.simple.database.bean.DocTransHistoryBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DocTransHistoryDao_Impl implements DocTransHistoryDao {
  // Returns an empty list: every column here maps to a String, a long or a Long, so the database
  // needs no type converters for this DAO.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // The database every statement and query runs against; it also supplies the transaction begin,
  // commit and end calls that each write uses.
  private final RoomDatabase __db;

  // Built once and reused for every insert; it compiles the INSERT OR REPLACE text and binds a
  // bean's nine fields into it.
  private final EntityInsertionAdapter<DocTransHistoryBean> __insertionAdapterOfDocTransHistoryBean;

  // Deletes rows by primary key only, so a bean passed to delete needs just a correct id; its
  // other fields are ignored.
  private final EntityDeletionOrUpdateAdapter<DocTransHistoryBean> __deletionAdapterOfDocTransHistoryBean;

  // Shared statements are acquired before use and must be released afterwards so the same compiled
  // statement can be reused by the next call.
  private final SharedSQLiteStatement __preparedStmtOfClear;

  private final SharedSQLiteStatement __preparedStmtOfTrimToLimit;

  public DocTransHistoryDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    // Binds columns by position: the order of the getters in bind must match the column list in
    // createQuery, or values land in the wrong columns.
    this.__insertionAdapterOfDocTransHistoryBean = new EntityInsertionAdapter<DocTransHistoryBean>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // An id of 0 becomes NULL through nullif, so the row is inserted without a caller-chosen
        // id; any other id that clashes with an existing key makes OR REPLACE overwrite that row.
        return "INSERT OR REPLACE INTO `doc_trans_history_table` (`src_code`,`dst_code`,`src_content`,`dst_content`,`dst_download_url`,`filename`,`dst_filename`,`id`,`timestamp`) VALUES (?,?,?,?,?,?,?,nullif(?, 0),?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DocTransHistoryBean entity) {
        // String fields that are null are bound with bindNull, because binding a null string
        // directly is not allowed.
        if (entity.getSrcCode() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getSrcCode());
        }
        if (entity.getDstCode() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getDstCode());
        }
        if (entity.getSrcContent() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getSrcContent());
        }
        if (entity.getDstContent() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getDstContent());
        }
        if (entity.getDstDownloadUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getDstDownloadUrl());
        }
        if (entity.getFilename() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getFilename());
        }
        if (entity.getDst_filename() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getDst_filename());
        }
        // The id is read as a primitive and bound directly; an id of 0 is then turned into NULL by
        // the query's nullif.
        statement.bindLong(8, entity.getId());
        // The timestamp is a nullable Long, so a missing value is stored as SQL NULL rather than
        // 0.
        if (entity.getTimestamp() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getTimestamp());
        }
      }
    };
    // Binds only the id into the single WHERE parameter; deleting a bean whose id matches no row
    // changes nothing.
    this.__deletionAdapterOfDocTransHistoryBean = new EntityDeletionOrUpdateAdapter<DocTransHistoryBean>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `doc_trans_history_table` WHERE `id` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final DocTransHistoryBean entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM doc_trans_history_table";
        return _query;
      }
    };
    // Keeps the rows with the highest timestamps and deletes the rest. With limit 3 and timestamps
    // 10, 20, 30, 40, the subquery keeps the ids for 40, 30 and 20, and the row with 10 is
    // deleted. In SQLite, NULL timestamps sort last under DESC, so they are trimmed first.
    this.__preparedStmtOfTrimToLimit = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "\n"
                + "        DELETE FROM doc_trans_history_table\n"
                + "        WHERE id NOT IN (\n"
                + "            SELECT id FROM doc_trans_history_table \n"
                + "            ORDER BY timestamp DESC \n"
                + "            LIMIT ?\n"
                + "        )\n"
                + "    ";
        return _query;
      }
    };
  }

  @Override
  public long insert(final DocTransHistoryBean bean) {
    // Guards against running this blocking write inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the insert and returns the new row id from the database.
      final long _result = __insertionAdapterOfDocTransHistoryBean.insertAndReturnId(bean);
      // Marks the transaction as committed; if the insert throws, this is skipped and
      // endTransaction rolls back.
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertWithLimit(final DocTransHistoryBean bean, final int limit) {
    // One outer transaction wraps the default body, so everything it does commits or rolls back
    // together; the inner begin and end calls of insert or trimToLimit join it instead of
    // committing on their own.
    __db.beginTransaction();
    try {
      DocTransHistoryDao.DefaultImpls.insertWithLimit(this, bean, limit);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final DocTransHistoryBean bean) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs the DELETE for this one bean, matched by its id.
      __deletionAdapterOfDocTransHistoryBean.handle(bean);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes every row in one statement; afterwards count returns 0 and every read returns an empty
  // list.
  @Override
  public void clear() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts and released in finally, after the
    // transaction ends, so it goes back to the shared pool even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClear.release(_stmt);
    }
  }

  @Override
  public int count() {
    // COUNT(*) always yields one row, so the else branch only covers a cursor that unexpectedly
    // comes back empty.
    final String _sql = "SELECT COUNT(*) FROM doc_trans_history_table";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing the query returns it to the pool once the cursor is closed.
      _statement.release();
    }
  }

  // Deletes all rows except the newest limit rows by timestamp. A limit of 0 leaves the subquery
  // empty, so NOT IN is true for every row and the table is emptied. In SQLite a negative limit
  // means no limit, so nothing is deleted.
  @Override
  public void trimToLimit(final int limit) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfTrimToLimit.acquire();
    int _argIndex = 1;
    // The limit is bound before the transaction begins; the statement has a single parameter, at
    // index 1.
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

  // Unlike getAll, this orders by timestamp rather than id, so the two lists can differ in order
  // when ids and timestamps do not rise together.
  @Override
  public Flow<List<DocTransHistoryBean>> getAllFlow() {
    final String _sql = "SELECT `doc_trans_history_table`.`src_code` AS `src_code`, `doc_trans_history_table`.`dst_code` AS `dst_code`, `doc_trans_history_table`.`src_content` AS `src_content`, `doc_trans_history_table`.`dst_content` AS `dst_content`, `doc_trans_history_table`.`dst_download_url` AS `dst_download_url`, `doc_trans_history_table`.`filename` AS `filename`, `doc_trans_history_table`.`dst_filename` AS `dst_filename`, `doc_trans_history_table`.`id` AS `id`, `doc_trans_history_table`.`timestamp` AS `timestamp` FROM doc_trans_history_table ORDER BY timestamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createFlow runs the callable once at first collection and again each time the named table is
    // invalidated by a write, emitting a fresh list each time.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"doc_trans_history_table"}, new Callable<List<DocTransHistoryBean>>() {
      @Override
      @NonNull
      public List<DocTransHistoryBean> call() throws Exception {
        // Columns are read by fixed position 0 to 8, matching the order of the explicit SELECT
        // list above; changing that list means changing every index below.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<DocTransHistoryBean> _result = new ArrayList<DocTransHistoryBean>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final String _tmpSrcCode;
            if (_cursor.isNull(0)) {
              _tmpSrcCode = null;
            } else {
              _tmpSrcCode = _cursor.getString(0);
            }
            final String _tmpDstCode;
            if (_cursor.isNull(1)) {
              _tmpDstCode = null;
            } else {
              _tmpDstCode = _cursor.getString(1);
            }
            final String _tmpSrcContent;
            if (_cursor.isNull(2)) {
              _tmpSrcContent = null;
            } else {
              _tmpSrcContent = _cursor.getString(2);
            }
            final String _tmpDstContent;
            if (_cursor.isNull(3)) {
              _tmpDstContent = null;
            } else {
              _tmpDstContent = _cursor.getString(3);
            }
            final String _tmpDstDownloadUrl;
            if (_cursor.isNull(4)) {
              _tmpDstDownloadUrl = null;
            } else {
              _tmpDstDownloadUrl = _cursor.getString(4);
            }
            final String _tmpFilename;
            if (_cursor.isNull(5)) {
              _tmpFilename = null;
            } else {
              _tmpFilename = _cursor.getString(5);
            }
            final String _tmpDst_filename;
            if (_cursor.isNull(6)) {
              _tmpDst_filename = null;
            } else {
              _tmpDst_filename = _cursor.getString(6);
            }
            // The bean is built from the seven string columns; id and timestamp are set afterwards
            // through setters.
            final DocTransHistoryBean _item = new DocTransHistoryBean(_tmpSrcCode,_tmpDstCode,_tmpSrcContent,_tmpDstContent,_tmpDstDownloadUrl,_tmpFilename,_tmpDst_filename);
            // The id is read without a null check because it is a primitive long.
            _item.setId(_cursor.getLong(7));
            final Long _tmpTimestamp;
            if (_cursor.isNull(8)) {
              _tmpTimestamp = null;
            } else {
              _tmpTimestamp = _cursor.getLong(8);
            }
            _item.setTimestamp(_tmpTimestamp);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query must outlive any single call because the callable re-runs on every table change,
      // so it is released only when the callable object itself is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  // Returns every row, newest id first, as a plain list read on the calling thread; an empty table
  // gives an empty list, not null.
  @Override
  public List<DocTransHistoryBean> getAll() {
    final String _sql = "SELECT `doc_trans_history_table`.`src_code` AS `src_code`, `doc_trans_history_table`.`dst_code` AS `dst_code`, `doc_trans_history_table`.`src_content` AS `src_content`, `doc_trans_history_table`.`dst_content` AS `dst_content`, `doc_trans_history_table`.`dst_download_url` AS `dst_download_url`, `doc_trans_history_table`.`filename` AS `filename`, `doc_trans_history_table`.`dst_filename` AS `dst_filename`, `doc_trans_history_table`.`id` AS `id`, `doc_trans_history_table`.`timestamp` AS `timestamp` FROM doc_trans_history_table ORDER BY id DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Guards against running this blocking read inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // The cursor's row count sizes the list up front so adding rows does not grow it.
      final List<DocTransHistoryBean> _result = new ArrayList<DocTransHistoryBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpSrcCode;
        if (_cursor.isNull(0)) {
          _tmpSrcCode = null;
        } else {
          _tmpSrcCode = _cursor.getString(0);
        }
        final String _tmpDstCode;
        if (_cursor.isNull(1)) {
          _tmpDstCode = null;
        } else {
          _tmpDstCode = _cursor.getString(1);
        }
        final String _tmpSrcContent;
        if (_cursor.isNull(2)) {
          _tmpSrcContent = null;
        } else {
          _tmpSrcContent = _cursor.getString(2);
        }
        final String _tmpDstContent;
        if (_cursor.isNull(3)) {
          _tmpDstContent = null;
        } else {
          _tmpDstContent = _cursor.getString(3);
        }
        final String _tmpDstDownloadUrl;
        if (_cursor.isNull(4)) {
          _tmpDstDownloadUrl = null;
        } else {
          _tmpDstDownloadUrl = _cursor.getString(4);
        }
        final String _tmpFilename;
        if (_cursor.isNull(5)) {
          _tmpFilename = null;
        } else {
          _tmpFilename = _cursor.getString(5);
        }
        final String _tmpDst_filename;
        if (_cursor.isNull(6)) {
          _tmpDst_filename = null;
        } else {
          _tmpDst_filename = _cursor.getString(6);
        }
        final DocTransHistoryBean _item = new DocTransHistoryBean(_tmpSrcCode,_tmpDstCode,_tmpSrcContent,_tmpDstContent,_tmpDstDownloadUrl,_tmpFilename,_tmpDst_filename);
        _item.setId(_cursor.getLong(7));
        final Long _tmpTimestamp;
        if (_cursor.isNull(8)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getLong(8);
        }
        _item.setTimestamp(_tmpTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads in the same way as getAll but stops after ten rows, so a table of 4 rows gives 4 beans
  // and a table of 25 gives the 10 highest ids.
  @Override
  public List<DocTransHistoryBean> getRecentTenHistory() {
    final String _sql = "SELECT `doc_trans_history_table`.`src_code` AS `src_code`, `doc_trans_history_table`.`dst_code` AS `dst_code`, `doc_trans_history_table`.`src_content` AS `src_content`, `doc_trans_history_table`.`dst_content` AS `dst_content`, `doc_trans_history_table`.`dst_download_url` AS `dst_download_url`, `doc_trans_history_table`.`filename` AS `filename`, `doc_trans_history_table`.`dst_filename` AS `dst_filename`, `doc_trans_history_table`.`id` AS `id`, `doc_trans_history_table`.`timestamp` AS `timestamp` FROM doc_trans_history_table ORDER BY id DESC LIMIT 10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<DocTransHistoryBean> _result = new ArrayList<DocTransHistoryBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _tmpSrcCode;
        if (_cursor.isNull(0)) {
          _tmpSrcCode = null;
        } else {
          _tmpSrcCode = _cursor.getString(0);
        }
        final String _tmpDstCode;
        if (_cursor.isNull(1)) {
          _tmpDstCode = null;
        } else {
          _tmpDstCode = _cursor.getString(1);
        }
        final String _tmpSrcContent;
        if (_cursor.isNull(2)) {
          _tmpSrcContent = null;
        } else {
          _tmpSrcContent = _cursor.getString(2);
        }
        final String _tmpDstContent;
        if (_cursor.isNull(3)) {
          _tmpDstContent = null;
        } else {
          _tmpDstContent = _cursor.getString(3);
        }
        final String _tmpDstDownloadUrl;
        if (_cursor.isNull(4)) {
          _tmpDstDownloadUrl = null;
        } else {
          _tmpDstDownloadUrl = _cursor.getString(4);
        }
        final String _tmpFilename;
        if (_cursor.isNull(5)) {
          _tmpFilename = null;
        } else {
          _tmpFilename = _cursor.getString(5);
        }
        final String _tmpDst_filename;
        if (_cursor.isNull(6)) {
          _tmpDst_filename = null;
        } else {
          _tmpDst_filename = _cursor.getString(6);
        }
        final DocTransHistoryBean _item = new DocTransHistoryBean(_tmpSrcCode,_tmpDstCode,_tmpSrcContent,_tmpDstContent,_tmpDstDownloadUrl,_tmpFilename,_tmpDst_filename);
        _item.setId(_cursor.getLong(7));
        final Long _tmpTimestamp;
        if (_cursor.isNull(8)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getLong(8);
        }
        _item.setTimestamp(_tmpTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<DocTransHistoryBean> getHistoryByPage(final int page) {
    // Pages are numbered from 1. Page 1 gives offset 0 (rows 1 to 10), and page 3 gives offset
    // (3-1)*10 = 20 (rows 21 to 30). Page 0 gives offset -10, which SQLite treats the same as 0.
    final String _sql = "SELECT * FROM doc_trans_history_table ORDER BY id DESC LIMIT 10 OFFSET (?-1)*10";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, page);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Because the query is SELECT *, column positions are not fixed by the query text, so each
      // index is looked up by name; a missing column throws instead of reading the wrong data.
      final int _cursorIndexOfSrcCode = CursorUtil.getColumnIndexOrThrow(_cursor, "src_code");
      final int _cursorIndexOfDstCode = CursorUtil.getColumnIndexOrThrow(_cursor, "dst_code");
      final int _cursorIndexOfSrcContent = CursorUtil.getColumnIndexOrThrow(_cursor, "src_content");
      final int _cursorIndexOfDstContent = CursorUtil.getColumnIndexOrThrow(_cursor, "dst_content");
      final int _cursorIndexOfDstDownloadUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "dst_download_url");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfDstFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "dst_filename");
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final List<DocTransHistoryBean> _result = new ArrayList<DocTransHistoryBean>(_cursor.getCount());
      while (_cursor.moveToNext()) {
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
        final String _tmpDstDownloadUrl;
        if (_cursor.isNull(_cursorIndexOfDstDownloadUrl)) {
          _tmpDstDownloadUrl = null;
        } else {
          _tmpDstDownloadUrl = _cursor.getString(_cursorIndexOfDstDownloadUrl);
        }
        final String _tmpFilename;
        if (_cursor.isNull(_cursorIndexOfFilename)) {
          _tmpFilename = null;
        } else {
          _tmpFilename = _cursor.getString(_cursorIndexOfFilename);
        }
        final String _tmpDst_filename;
        if (_cursor.isNull(_cursorIndexOfDstFilename)) {
          _tmpDst_filename = null;
        } else {
          _tmpDst_filename = _cursor.getString(_cursorIndexOfDstFilename);
        }
        final DocTransHistoryBean _item = new DocTransHistoryBean(_tmpSrcCode,_tmpDstCode,_tmpSrcContent,_tmpDstContent,_tmpDstDownloadUrl,_tmpFilename,_tmpDst_filename);
        // The id is taken by name like the other columns and set on the bean after it is built,
        // the same as in the other reads.
        _item.setId(_cursor.getLong(_cursorIndexOfId));
        final Long _tmpTimestamp;
        if (_cursor.isNull(_cursorIndexOfTimestamp)) {
          _tmpTimestamp = null;
        } else {
          _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        }
        // The timestamp stays null when the stored column is NULL, matching how insert wrote it.
        _item.setTimestamp(_tmpTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before the query is released, on both the normal and the exception
      // path.
      _statement.release();
    }
  }
}
