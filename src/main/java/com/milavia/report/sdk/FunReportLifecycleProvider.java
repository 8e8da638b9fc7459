/*
 * ContentProvider used for its onCreate hook. Android creates providers before
 * Application.onCreate, so this stores the Application in AppState early and registers a
 * LifecycleCallbacks instance, also kept in AppState. The data methods do nothing: queries return
 * null and updates and deletes report 0 rows.
 */
package com.milavia.report.sdk;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

public class FunReportLifecycleProvider extends ContentProvider {

  @Override
  public final boolean onCreate() {
    final Context context = getContext();
    // If the context is not an Application, nothing is registered and AppState.application is not
    // set here.
    if (context instanceof Application) {
      Application application = (Application) context;
      AppState.application = application;
      application.registerActivityLifecycleCallbacks(AppState.lifecycleCallbacks = new LifecycleCallbacks());
    }
    // Returns false, reporting the provider as not loaded. The registration above has already run
    // either way.
    return false;
  }

  @Override
  public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
    return null;
  }

  @Override
  public final String getType(Uri uri) {
    return null;
  }

  @Override
  public final Uri insert(Uri uri, ContentValues values) {
    return null;
  }

  @Override
  public final int delete(Uri uri, String selection, String[] selectionArgs) {
    return 0;
  }

  @Override
  public final int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
    return 0;
  }

}
