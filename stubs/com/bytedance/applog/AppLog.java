// Stand-in for com.bytedance.applog.AppLog, ByteDance's analytics SDK (not served). Nothing here
// reports to ByteDance: an event is only written to the log.
package com.bytedance.applog;

import android.util.Log;

import org.json.JSONObject;

public final class AppLog {

    private AppLog() {
    }

    public static void onEventV3(String event, JSONObject params, int eventType) {
        Log.d("AppLog", event + " " + params + " type=" + eventType);
    }
}
