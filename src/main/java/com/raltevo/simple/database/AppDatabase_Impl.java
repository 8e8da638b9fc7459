/*
 * Defines the Room database for eight translation-history tables. It creates, drops, validates and
 * empties those tables, and hands out one lazily built object for each DAO interface. When the
 * database is opened, RoomOpenHelper calls the delegate built in createOpenHelper to create the
 * schema at version 5, run migrations and check the tables on disk against the expected layout.
 * The same eight table names are repeated in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, so a table change must be made in each of them.
 * The DAO getters all lock on this database object and pass it to each DAO implementation they
 * build.
 */
package com.raltevo.simple.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.raltevo.simple.database.dao.CameraTransDao;
import com.raltevo.simple.database.dao.CameraTransDao_Impl;
import com.raltevo.simple.database.dao.DocTransHistoryDao;
import com.raltevo.simple.database.dao.DocTransHistoryDao_Impl;
import com.raltevo.simple.database.dao.HeadsetTransDao;
import com.raltevo.simple.database.dao.HeadsetTransDao_Impl;
import com.raltevo.simple.database.dao.HeadsetTransModeFreeHistoryDao;
import com.raltevo.simple.database.dao.HeadsetTransModeFreeHistoryDao_Impl;
import com.raltevo.simple.database.dao.HeadsetTransModeOutputHistoryDao;
import com.raltevo.simple.database.dao.HeadsetTransModeOutputHistoryDao_Impl;
import com.raltevo.simple.database.dao.SimultaneousTransDao;
import com.raltevo.simple.database.dao.SimultaneousTransDao_Impl;
import com.raltevo.simple.database.dao.TextTransDao;
import com.raltevo.simple.database.dao.TextTransDao_Impl;
import com.raltevo.simple.database.dao.VoiceTransDao;
import com.raltevo.simple.database.dao.VoiceTransDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The warnings are suppressed for the whole class, so any code added here will also not report
 * unchecked casts or deprecated calls.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO field starts null and is filled the first time its getter is called. Because the
  // field is volatile, a value written inside the getter's synchronized block is seen by the
  // unlocked null check that other threads run first.
  private volatile DocTransHistoryDao _docTransHistoryDao;

  private volatile VoiceTransDao _voiceTransDao;

  private volatile CameraTransDao _cameraTransDao;

  private volatile TextTransDao _textTransDao;

  private volatile SimultaneousTransDao _simultaneousTransDao;

  private volatile HeadsetTransDao _headsetTransDao;

  // This field backs headsetTransModeOutputDao(). The field, its type and the getter use different
  // names, so search by type when renaming.
  private volatile HeadsetTransModeOutputHistoryDao _headsetTransModeOutputHistoryDao;

  // This field backs headsetTransModeFreeDao(), which is named differently from the field and its
  // interface type.
  private volatile HeadsetTransModeFreeHistoryDao _headsetTransModeFreeHistoryDao;

  // RoomDatabase calls this during initialization. It wraps the schema delegate in a
  // RoomOpenHelper callback and asks the configured factory for the SQLite helper that will fire
  // that callback.
  @Override
  @NonNull
  public SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 5 passed to the delegate is the schema version. RoomOpenHelper checks the two strings
    // passed after the delegate against room_master_table when the database opens. The first
    // string equals the value that createAllTables inserts, so the two must be changed together.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
      // This runs when the database is created and again after dropAllTables during a destructive
      // rebuild. IF NOT EXISTS lets a rerun pass over tables that already exist. The column types
      // and NOT NULL flags here must match the expectations in onValidateSchema, or validation
      // fails on open.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // is_left is NOT NULL and timestamp is nullable. These match the true and false NOT NULL
        // flags given for the same columns in onValidateSchema.
        db.execSQL("CREATE TABLE IF NOT EXISTS `voice_trans_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `src_code` TEXT, `dst_code` TEXT, `src_content` TEXT, `dst_content` TEXT, `is_left` INTEGER NOT NULL, `timestamp` INTEGER)");
        // In this table id is declared after the text columns. Validation compares columns by
        // name, so this order does not affect the check.
        db.execSQL("CREATE TABLE IF NOT EXISTS `doc_trans_history_table` (`src_code` TEXT, `dst_code` TEXT, `src_content` TEXT, `dst_content` TEXT, `dst_download_url` TEXT, `filename` TEXT, `dst_filename` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `timestamp` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `headset_trans_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `src_code` TEXT, `dst_code` TEXT, `src_content` TEXT, `dst_content` TEXT, `is_left` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `headset_trans_mode_output_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `src_code` TEXT, `dst_code` TEXT, `src_content` TEXT, `dst_content` TEXT, `is_left` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `headset_trans_mode_free_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `src_code` TEXT, `dst_code` TEXT, `src_content` TEXT, `dst_content` TEXT, `is_left` INTEGER NOT NULL)");
        // Unlike the other tables, camera rows store mode_id and a NOT NULL data column instead of
        // source and target content.
        db.execSQL("CREATE TABLE IF NOT EXISTS `camera_trans_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `src_code` TEXT, `dst_code` TEXT, `mode_id` INTEGER NOT NULL, `data` TEXT NOT NULL, `timestamp` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `text_trans_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `src_code` TEXT, `dst_code` TEXT, `src_content` TEXT, `dst_content` TEXT, `timestamp` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `simul_trans_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `src_code` TEXT, `dst_code` TEXT, `src_content` TEXT, `dst_content` TEXT, `timestamp` INTEGER)");
        // room_master_table keeps one row with id 42. INSERT OR REPLACE overwrites that row, so
        // running creation again still leaves exactly one stored hash.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0d6af2cae2bc6dd64c5a15c21d01f763')");
      }

      // Drops only the eight entity tables and leaves room_master_table in place. Each registered
      // callback is told about the destructive migration only after every drop has run.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `voice_trans_table`");
        db.execSQL("DROP TABLE IF EXISTS `doc_trans_history_table`");
        db.execSQL("DROP TABLE IF EXISTS `headset_trans_table`");
        db.execSQL("DROP TABLE IF EXISTS `headset_trans_mode_output_table`");
        db.execSQL("DROP TABLE IF EXISTS `headset_trans_mode_free_table`");
        db.execSQL("DROP TABLE IF EXISTS `camera_trans_table`");
        db.execSQL("DROP TABLE IF EXISTS `text_trans_table`");
        db.execSQL("DROP TABLE IF EXISTS `simul_trans_table`");
        // The null check skips notification when no callback list is set. The loop reads the size
        // once and calls the callbacks in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Forwards the creation event to the registered callbacks only. The tables themselves are
      // built in createAllTables.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is assigned first, so the invalidation tracker set up next and the callbacks
        // after it both work against this open connection.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Removes any FTS sync triggers before migrations run. createInvalidationTracker declares
        // no FTS shadow tables for this database.
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Nothing runs after a migration. Schema checking is done separately in onValidateSchema.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Builds the expected TableInfo for each table and compares it with what TableInfo.read
      // finds in the database, stopping at the first mismatch. The failure message names the table
      // and its bean class and prints both layouts. Tables are checked in the order they are
      // created, and success is returned only after all eight match.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Each Column takes a name, SQL type, NOT NULL flag, primary-key position, default value
        // and origin. For example, id is INTEGER, not null, at key position 1, with no default.
        // is_left is not null, but its position 0 means it is not part of the key. The map
        // capacity of 7 is simply the column count.
        final HashMap<String, TableInfo.Column> _columnsVoiceTransTable = new HashMap<String, TableInfo.Column>(7);
        _columnsVoiceTransTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceTransTable.put("src_code", new TableInfo.Column("src_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceTransTable.put("dst_code", new TableInfo.Column("dst_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceTransTable.put("src_content", new TableInfo.Column("src_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceTransTable.put("dst_content", new TableInfo.Column("dst_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceTransTable.put("is_left", new TableInfo.Column("is_left", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVoiceTransTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty sets mean the table is expected to have no foreign keys and no indices.
        final HashSet<TableInfo.ForeignKey> _foreignKeysVoiceTransTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVoiceTransTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVoiceTransTable = new TableInfo("voice_trans_table", _columnsVoiceTransTable, _foreignKeysVoiceTransTable, _indicesVoiceTransTable);
        // TableInfo.read inspects the real table in db. If the table is missing, the result cannot
        // equal the expected info and validation fails here.
        final TableInfo _existingVoiceTransTable = TableInfo.read(db, "voice_trans_table");
        if (!_infoVoiceTransTable.equals(_existingVoiceTransTable)) {
          return new RoomOpenHelper.ValidationResult(false, "voice_trans_table(com.raltevo.simple.database.bean.VoiceTransBean).\n"
                  + " Expected:\n" + _infoVoiceTransTable + "\n"
                  + " Found:\n" + _existingVoiceTransTable);
        }
        // The column map is keyed by name, so putting id eighth, as its CREATE statement does,
        // does not change the comparison.
        final HashMap<String, TableInfo.Column> _columnsDocTransHistoryTable = new HashMap<String, TableInfo.Column>(9);
        _columnsDocTransHistoryTable.put("src_code", new TableInfo.Column("src_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocTransHistoryTable.put("dst_code", new TableInfo.Column("dst_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocTransHistoryTable.put("src_content", new TableInfo.Column("src_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocTransHistoryTable.put("dst_content", new TableInfo.Column("dst_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocTransHistoryTable.put("dst_download_url", new TableInfo.Column("dst_download_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocTransHistoryTable.put("filename", new TableInfo.Column("filename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocTransHistoryTable.put("dst_filename", new TableInfo.Column("dst_filename", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocTransHistoryTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocTransHistoryTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDocTransHistoryTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDocTransHistoryTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDocTransHistoryTable = new TableInfo("doc_trans_history_table", _columnsDocTransHistoryTable, _foreignKeysDocTransHistoryTable, _indicesDocTransHistoryTable);
        final TableInfo _existingDocTransHistoryTable = TableInfo.read(db, "doc_trans_history_table");
        if (!_infoDocTransHistoryTable.equals(_existingDocTransHistoryTable)) {
          return new RoomOpenHelper.ValidationResult(false, "doc_trans_history_table(com.raltevo.simple.database.bean.DocTransHistoryBean).\n"
                  + " Expected:\n" + _infoDocTransHistoryTable + "\n"
                  + " Found:\n" + _existingDocTransHistoryTable);
        }
        // The three headset tables share one column layout but are validated separately, each
        // against its own bean class, so a change to one bean does not require a change to the
        // others.
        final HashMap<String, TableInfo.Column> _columnsHeadsetTransTable = new HashMap<String, TableInfo.Column>(6);
        _columnsHeadsetTransTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeadsetTransTable.put("src_code", new TableInfo.Column("src_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeadsetTransTable.put("dst_code", new TableInfo.Column("dst_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeadsetTransTable.put("src_content", new TableInfo.Column("src_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeadsetTransTable.put("dst_content", new TableInfo.Column("dst_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeadsetTransTable.put("is_left", new TableInfo.Column("is_left", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHeadsetTransTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHeadsetTransTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHeadsetTransTable = new TableInfo("headset_trans_table", _columnsHeadsetTransTable, _foreignKeysHeadsetTransTable, _indicesHeadsetTransTable);
        final TableInfo _existingHeadsetTransTable = TableInfo.read(db, "headset_trans_table");
        if (!_infoHeadsetTransTable.equals(_existingHeadsetTransTable)) {
          return new RoomOpenHelper.ValidationResult(false, "headset_trans_table(com.raltevo.simple.database.bean.HeadsetTransBean).\n"
                  + " Expected:\n" + _infoHeadsetTransTable + "\n"
                  + " Found:\n" + _existingHeadsetTransTable);
        }
        // This table has the same six columns as headset_trans_table and no timestamp. Its error
        // message names the output-history bean class.
        final HashMap<String, TableInfo.Column> _columnsHeadsetTransModeOutputTable = new HashMap<String, TableInfo.Column>(6);
        _columnsHeadsetTransModeOutputTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeadsetTransModeOutputTable.put("src_code", new TableInfo.Column("src_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeadsetTransModeOutputTable.put("dst_code", new TableInfo.Column("dst_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeadsetTransModeOutputTable.put("src_content", new TableInfo.Column("src_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeadsetTransModeOutputTable.put("dst_content", new TableInfo.Column("dst_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeadsetTransModeOutputTable.put("is_left", new TableInfo.Column("is_left", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHeadsetTransModeOutputTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHeadsetTransModeOutputTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHeadsetTransModeOutputTable = new TableInfo("headset_trans_mode_output_table", _columnsHeadsetTransModeOutputTable, _foreignKeysHeadsetTransModeOutputTable, _indicesHeadsetTransModeOutputTable);
        final TableInfo _existingHeadsetTransModeOutputTable = TableInfo.read(db, "headset_trans_mode_output_table");
        if (!_infoHeadsetTransModeOutputTable.equals(_existingHeadsetTransModeOutputTable)) {
          return new RoomOpenHelper.ValidationResult(false, "headset_trans_mode_output_table(com.raltevo.simple.database.bean.HeadsetTransModeOutputHistoryBean).\n"
                  + " Expected:\n" + _infoHeadsetTransModeOutputTable + "\n"
                  + " Found:\n" + _existingHeadsetTransModeOutputTable);
        }
        // The free-mode table is checked last among the headset tables and also expects no
        // timestamp column.
        final HashMap<String, TableInfo.Column> _columnsHeadsetTransModeFreeTable = new HashMap<String, TableInfo.Column>(6);
        _columnsHeadsetTransModeFreeTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeadsetTransModeFreeTable.put("src_code", new TableInfo.Column("src_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeadsetTransModeFreeTable.put("dst_code", new TableInfo.Column("dst_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeadsetTransModeFreeTable.put("src_content", new TableInfo.Column("src_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeadsetTransModeFreeTable.put("dst_content", new TableInfo.Column("dst_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHeadsetTransModeFreeTable.put("is_left", new TableInfo.Column("is_left", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHeadsetTransModeFreeTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHeadsetTransModeFreeTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHeadsetTransModeFreeTable = new TableInfo("headset_trans_mode_free_table", _columnsHeadsetTransModeFreeTable, _foreignKeysHeadsetTransModeFreeTable, _indicesHeadsetTransModeFreeTable);
        final TableInfo _existingHeadsetTransModeFreeTable = TableInfo.read(db, "headset_trans_mode_free_table");
        if (!_infoHeadsetTransModeFreeTable.equals(_existingHeadsetTransModeFreeTable)) {
          return new RoomOpenHelper.ValidationResult(false, "headset_trans_mode_free_table(com.raltevo.simple.database.bean.HeadsetTransModeFreeHistoryBean).\n"
                  + " Expected:\n" + _infoHeadsetTransModeFreeTable + "\n"
                  + " Found:\n" + _existingHeadsetTransModeFreeTable);
        }
        // The capacity of 6 matches the six camera columns. data is the only TEXT column across
        // all eight tables that must be non-null.
        final HashMap<String, TableInfo.Column> _columnsCameraTransTable = new HashMap<String, TableInfo.Column>(6);
        _columnsCameraTransTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraTransTable.put("src_code", new TableInfo.Column("src_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraTransTable.put("dst_code", new TableInfo.Column("dst_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraTransTable.put("mode_id", new TableInfo.Column("mode_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraTransTable.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCameraTransTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCameraTransTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCameraTransTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCameraTransTable = new TableInfo("camera_trans_table", _columnsCameraTransTable, _foreignKeysCameraTransTable, _indicesCameraTransTable);
        final TableInfo _existingCameraTransTable = TableInfo.read(db, "camera_trans_table");
        if (!_infoCameraTransTable.equals(_existingCameraTransTable)) {
          return new RoomOpenHelper.ValidationResult(false, "camera_trans_table(com.raltevo.simple.database.bean.CameraTransBean).\n"
                  + " Expected:\n" + _infoCameraTransTable + "\n"
                  + " Found:\n" + _existingCameraTransTable);
        }
        // text_trans_table and simul_trans_table share one layout: the voice columns without
        // is_left.
        final HashMap<String, TableInfo.Column> _columnsTextTransTable = new HashMap<String, TableInfo.Column>(6);
        _columnsTextTransTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTextTransTable.put("src_code", new TableInfo.Column("src_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTextTransTable.put("dst_code", new TableInfo.Column("dst_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTextTransTable.put("src_content", new TableInfo.Column("src_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTextTransTable.put("dst_content", new TableInfo.Column("dst_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTextTransTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTextTransTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTextTransTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTextTransTable = new TableInfo("text_trans_table", _columnsTextTransTable, _foreignKeysTextTransTable, _indicesTextTransTable);
        final TableInfo _existingTextTransTable = TableInfo.read(db, "text_trans_table");
        if (!_infoTextTransTable.equals(_existingTextTransTable)) {
          return new RoomOpenHelper.ValidationResult(false, "text_trans_table(com.raltevo.simple.database.bean.TextTransBean).\n"
                  + " Expected:\n" + _infoTextTransTable + "\n"
                  + " Found:\n" + _existingTextTransTable);
        }
        final HashMap<String, TableInfo.Column> _columnsSimulTransTable = new HashMap<String, TableInfo.Column>(6);
        _columnsSimulTransTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimulTransTable.put("src_code", new TableInfo.Column("src_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimulTransTable.put("dst_code", new TableInfo.Column("dst_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimulTransTable.put("src_content", new TableInfo.Column("src_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimulTransTable.put("dst_content", new TableInfo.Column("dst_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSimulTransTable.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSimulTransTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSimulTransTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSimulTransTable = new TableInfo("simul_trans_table", _columnsSimulTransTable, _foreignKeysSimulTransTable, _indicesSimulTransTable);
        final TableInfo _existingSimulTransTable = TableInfo.read(db, "simul_trans_table");
        if (!_infoSimulTransTable.equals(_existingSimulTransTable)) {
          return new RoomOpenHelper.ValidationResult(false, "simul_trans_table(com.raltevo.simple.database.bean.SimulTransBean).\n"
                  + " Expected:\n" + _infoSimulTransTable + "\n"
                  + " Found:\n" + _existingSimulTransTable);
        }
        // This is reached only when all eight tables matched. The null message means there is no
        // error to report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0d6af2cae2bc6dd64c5a15c21d01f763", "fb250209989a45f07e8f21bca84849ac");
    // The SQLite helper gets the context and database name from the Room configuration and uses
    // the RoomOpenHelper above as its callback, so create, upgrade and open events all go through
    // the delegate.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory in the configuration chooses the SQLite helper implementation. RoomDatabase
    // opens the helper returned here.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because this database declares no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These eight names are the tables the tracker watches for writes. A table left off this list
    // would not notify observers when its rows change.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "voice_trans_table","doc_trans_history_table","headset_trans_table","headset_trans_mode_output_table","headset_trans_mode_free_table","camera_trans_table","text_trans_table","simul_trans_table");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the configuration allows main-thread queries,
    // because the deletes, checkpoint and VACUUM below can take time.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All eight deletes share one transaction. If any of them throws, setTransactionSuccessful
      // is skipped and endTransaction rolls every delete back.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `voice_trans_table`");
      _db.execSQL("DELETE FROM `doc_trans_history_table`");
      _db.execSQL("DELETE FROM `headset_trans_table`");
      _db.execSQL("DELETE FROM `headset_trans_mode_output_table`");
      _db.execSQL("DELETE FROM `headset_trans_mode_free_table`");
      _db.execSQL("DELETE FROM `camera_trans_table`");
      _db.execSQL("DELETE FROM `text_trans_table`");
      _db.execSQL("DELETE FROM `simul_trans_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint sits in finally, so it runs even after a failed delete. The cursor is
      // closed at once because only its side effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction. When the caller already holds an outer
      // transaction, the file is therefore not compacted.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps each DAO interface to the converter classes its implementation reports, which lets
    // RoomDatabase check that those converters were supplied when the database was built.
    final HashMap<Class<?>, List<Class<?>>> __typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    __typeConvertersMap.put(DocTransHistoryDao.class, DocTransHistoryDao_Impl.getRequiredConverters());
    __typeConvertersMap.put(VoiceTransDao.class, VoiceTransDao_Impl.getRequiredConverters());
    __typeConvertersMap.put(CameraTransDao.class, CameraTransDao_Impl.getRequiredConverters());
    __typeConvertersMap.put(TextTransDao.class, TextTransDao_Impl.getRequiredConverters());
    __typeConvertersMap.put(SimultaneousTransDao.class, SimultaneousTransDao_Impl.getRequiredConverters());
    __typeConvertersMap.put(HeadsetTransDao.class, HeadsetTransDao_Impl.getRequiredConverters());
    __typeConvertersMap.put(HeadsetTransModeOutputHistoryDao.class, HeadsetTransModeOutputHistoryDao_Impl.getRequiredConverters());
    __typeConvertersMap.put(HeadsetTransModeFreeHistoryDao.class, HeadsetTransModeFreeHistoryDao_Impl.getRequiredConverters());
    return __typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // The set is empty because no auto-migration in this database needs a spec class.
    final HashSet<Class<? extends AutoMigrationSpec>> __autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return __autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // The one entry covers the upgrade from version 4 to version 5. Its constructor takes no spec,
    // so the autoMigrationSpecs map passed in is never read.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    _autoMigrations.add(new AppDatabase_AutoMigration_4_5_Impl());
    return _autoMigrations;
  }

  @Override
  public DocTransHistoryDao docTransHistoryDao() {
    // On most calls the unlocked read returns the cached DAO. When it sees null, the second check
    // inside synchronized(this) stops two threads that both saw null from each building an
    // instance.
    if (_docTransHistoryDao != null) {
      return _docTransHistoryDao;
    } else {
      synchronized(this) {
        if(_docTransHistoryDao == null) {
          // The DAO receives this database, so all its queries and transactions run through this
          // object.
          _docTransHistoryDao = new DocTransHistoryDao_Impl(this);
        }
        return _docTransHistoryDao;
      }
    }
  }

  @Override
  public VoiceTransDao voiceTransDao() {
    if (_voiceTransDao != null) {
      return _voiceTransDao;
    } else {
      // This getter locks on the same object as the other seven, so building one DAO briefly
      // blocks first-time creation of the others.
      synchronized(this) {
        if(_voiceTransDao == null) {
          _voiceTransDao = new VoiceTransDao_Impl(this);
        }
        return _voiceTransDao;
      }
    }
  }

  @Override
  public CameraTransDao cameraTransDao() {
    if (_cameraTransDao != null) {
      return _cameraTransDao;
    } else {
      synchronized(this) {
        // This is the same double-checked pattern. Only the first caller to reach this line builds
        // the camera DAO.
        if(_cameraTransDao == null) {
          _cameraTransDao = new CameraTransDao_Impl(this);
        }
        return _cameraTransDao;
      }
    }
  }

  @Override
  public TextTransDao textTransDao() {
    if (_textTransDao != null) {
      return _textTransDao;
    } else {
      synchronized(this) {
        // The second null check is required: without it, a thread that waited on the lock would
        // replace the instance another thread had just stored.
        if(_textTransDao == null) {
          _textTransDao = new TextTransDao_Impl(this);
        }
        return _textTransDao;
      }
    }
  }

  @Override
  public SimultaneousTransDao simultaneousTransDao() {
    if (_simultaneousTransDao != null) {
      return _simultaneousTransDao;
    } else {
      synchronized(this) {
        // After this assignment, later calls return through the unlocked check and never take the
        // lock.
        if(_simultaneousTransDao == null) {
          _simultaneousTransDao = new SimultaneousTransDao_Impl(this);
        }
        return _simultaneousTransDao;
      }
    }
  }

  @Override
  public HeadsetTransDao headsetTransDao() {
    if (_headsetTransDao != null) {
      return _headsetTransDao;
    } else {
      synchronized(this) {
        // The headset DAO is built at most once per database object.
        if(_headsetTransDao == null) {
          _headsetTransDao = new HeadsetTransDao_Impl(this);
        }
        return _headsetTransDao;
      }
    }
  }

  // The getter name differs from both the field and the interface name, so callers use
  // headsetTransModeOutputDao.
  @Override
  public HeadsetTransModeOutputHistoryDao headsetTransModeOutputDao() {
    if (_headsetTransModeOutputHistoryDao != null) {
      return _headsetTransModeOutputHistoryDao;
    } else {
      synchronized(this) {
        if(_headsetTransModeOutputHistoryDao == null) {
          // The output-history DAO is created inside the lock and published through the volatile
          // field.
          _headsetTransModeOutputHistoryDao = new HeadsetTransModeOutputHistoryDao_Impl(this);
        }
        return _headsetTransModeOutputHistoryDao;
      }
    }
  }

  // This getter is named headsetTransModeFreeDao, which does not match the
  // HeadsetTransModeFreeHistoryDao type it returns.
  @Override
  public HeadsetTransModeFreeHistoryDao headsetTransModeFreeDao() {
    if (_headsetTransModeFreeHistoryDao != null) {
      return _headsetTransModeFreeHistoryDao;
    } else {
      synchronized(this) {
        if(_headsetTransModeFreeHistoryDao == null) {
          // The last of the eight lazily built DAOs follows the same pattern, with creation
          // guarded by the shared lock on this.
          _headsetTransModeFreeHistoryDao = new HeadsetTransModeFreeHistoryDao_Impl(this);
        }
        return _headsetTransModeFreeHistoryDao;
      }
    }
  }
}
