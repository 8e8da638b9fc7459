/*
 * Opens one shared SQLite database at schema version 1, with three tables. Each table has an
 * auto-increment _id, and the report tables store key, time and JSON-text parameters. getDatabase
 * turns any open failure into null, and deleteRows removes stored rows by their _id.
 */
package com.milavia.report.sdk;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

/**
 * Keeps the AppLog events whose sending failed (table applog_event) for a later retry, and the
 * events waiting for their batch upload (behavior_event, report_event).
 */
public final class EventDatabase extends SQLiteOpenHelper {

  /**
   * One instance per process; getInstance is synchronized so two threads can't create two.
   */
  private static EventDatabase instance;

  private EventDatabase(Context context) {
    super(context, "fun_report_event.db", null, 1);
  }

  public static synchronized EventDatabase getInstance(Context context) {
    if (instance == null) {
      // Holds the application context, so no activity is kept alive by the singleton.
      instance = new EventDatabase(context.getApplicationContext());
    }
    return instance;
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    db.execSQL("CREATE TABLE applog_event (_id INTEGER PRIMARY KEY AUTOINCREMENT, event_extra_events TEXT)");
    db.execSQL("CREATE TABLE behavior_event (_id INTEGER PRIMARY KEY AUTOINCREMENT, event_key TEXT, event_ts INTEGER, event_params TEXT)");
    db.execSQL("CREATE TABLE report_event (_id INTEGER PRIMARY KEY AUTOINCREMENT, event_key TEXT, event_ts INTEGER, event_params TEXT)");
  }

  /**
   * No upgrade steps exist; version 1 is the only schema.
   */
  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
  }

  /** The database, or null when it can't be opened. */
  public SQLiteDatabase getDatabase() {
    try {
      // getWritableDatabase can throw when the file can't be opened; callers must handle the null.
      return getWritableDatabase();
    } catch (Exception e) {
      Logger2.log("EventDatabase", "open fail,", e);
      return null;
    }
  }

  public void deleteRows(String table, List<Long> rowIds) {
    SQLiteDatabase database = getDatabase();
    if (database == null) {
      return;
    }
    for (Long rowId : rowIds) {
      // One delete per ID; an empty list deletes nothing, and an ID with no row matches nothing.
      database.delete(table, "_id = ?", new String[]{String.valueOf(rowId)});
    }
  }
}
