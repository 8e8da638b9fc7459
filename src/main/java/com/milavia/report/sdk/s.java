/*
 * Stores and reads events for the batch uploads through the shared EventDatabase, in whichever
 * table the caller names. a inserts one row of key, timestamp and parameters serialized as JSON; c
 * reads the rows back, lowest _id first, into p_2 records whose ids let the upload callbacks
 * delete exactly the rows they sent.
 */
package com.milavia.report.sdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The stored events of the batch uploads (tables behavior_event and report_event).
 */
public final class s {

  private final EventDatabase database;

  private s(EventDatabase database) {
    this.database = database;
  }

  public static s b(Context context) {
    return new s(EventDatabase.getInstance(context));
  }

  /** Stores an event for the table's next upload. */
  public void a(String table, String key, long ts, Map<String, ?> params) {
    SQLiteDatabase db = database.getDatabase();
    // When the database can't be opened, the event is dropped without any error.
    if (db == null) {
      return;
    }
    ContentValues values = new ContentValues();
    values.put("event_key", key);
    values.put("event_ts", ts);
    // A null map stores a null column, which c reads back as null parameters.
    values.put("event_params", params != null ? new JSONObject(params).toString() : null);
    db.insert(table, null, values);
  }

  /** The oldest stored events of the table, at most limit of them. */
  public List<p_2> c(String table, String limit) {
    List<p_2> records = new ArrayList<>();
    SQLiteDatabase db = database.getDatabase();
    if (db == null) {
      return records;
    }
    // limit is the SQL LIMIT text, so "50" returns at most the 50 rows with the lowest _id, and
    // null returns every row; the cursor is closed by try-with-resources.
    try (Cursor cursor = db.query(table, null, null, null, null, null, "_id", limit)) {
      while (cursor.moveToNext()) {
        p_2 record = new p_2();
        record.a = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
        record.b = cursor.getString(cursor.getColumnIndexOrThrow("event_key"));
        record.c = cursor.getLong(cursor.getColumnIndexOrThrow("event_ts"));
        String params = cursor.getString(cursor.getColumnIndexOrThrow("event_params"));
        record.d = params != null ? new JSONObject(params) : null;
        records.add(record);
      }
    } catch (Exception e) {
      Logger2.log("EventStore", "read fail,", table, e);
    }
    return records;
  }
}
