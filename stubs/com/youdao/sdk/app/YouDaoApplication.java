// Stand-in for com.youdao.sdk.app.YouDaoApplication of the Youdao SDK (not served): init only. It keeps
// the application context and the app key the SDK would sign its requests with.
package com.youdao.sdk.app;

import android.content.Context;

public final class YouDaoApplication {

    private static Context sContext;
    private static String sAppKey;

    private YouDaoApplication() {
    }

    public static void init(Context context, String appKey) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        sContext = context.getApplicationContext();
        sAppKey = appKey;
    }
}
