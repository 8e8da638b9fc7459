/*
 * Reads the build channel string from the app's manifest meta-data.
 */
package com.raltevo.simple.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public abstract class MetaDataUtil {
    /**
     * @memo 获取渠道
     */
    public static String getBuildChannel(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();

        String key = "app.build.channel";
        String appMetaInf = "";

        ApplicationInfo appInfo;
        try {
            appInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            Object value = appInfo.metaData.get(key);
            // String.valueOf turns a missing key into the text null; a lookup failure leaves the
            // empty string.
            appMetaInf = String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return appMetaInf;
    }
}
