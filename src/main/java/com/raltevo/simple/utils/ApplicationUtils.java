package com.raltevo.simple.utils;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.raltevo.simple.sp.TextTranslatorLanguageSp;

/**
 * The application context for code that has none at hand. init() runs first thing in
 * MyApplication.onCreate; every read before that sees null.
 */
@SuppressLint("StaticFieldLeak")
public final class ApplicationUtils {
    public static Context context;
    public static Context appContext;
    public static Application application;

    private ApplicationUtils() {
    }

    public static void init(Application app) {
        application = app;
        context = app.getApplicationContext();
        appContext = context;
    }

    public static Context getContext() {
        return context;
    }

    public static Application getApplication() {
        return application;
    }

    public static String getString(int resId) {
        return context.getString(resId);
    }

    public static String getString(int resId, Object... formatArgs) {
        return context.getString(resId, formatArgs);
    }

    public static String getResString(int resId) {
        return getString(resId);
    }

    /**
     * The user's offline switch on the home screen (HomeTextTranslationVM stores it).
     */
    public static boolean isOfflineMode() {
        return TextTranslatorLanguageSp.getInstance().getBoolean("use_offline_mode", false);
    }

    /**
     * Read aloud needs the online speech service, so it is hidden in offline mode.
     */
    public static boolean isTtsHidden() {
        return isOfflineMode();
    }

    /**
     * Nothing in the app turns the exit retain dialog off, so it is always offered.
     */
    public static boolean isRetainDisabled() {
        return false;
    }

    public static boolean isRetainDialogDisabled() {
        return isRetainDisabled();
    }

    public static void openAppSettings(Context ctx) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", ctx.getPackageName(), null));
        if (!(ctx instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        ctx.startActivity(intent);
    }

    public static void openSettings(Context ctx) {
        openAppSettings(ctx);
    }

    public static void shareText(Context ctx, String text) {
        ShareUtilsKt.shareText(ctx, text);
    }
}
