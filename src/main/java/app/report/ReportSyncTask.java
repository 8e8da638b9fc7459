/*
 * Runs one of several background jobs chosen by the action code given at construction. Actions 1
 * and 3 read queued records from the store returned by s.b for the application, turn each record
 * into a map of event fields and send the batch as a JSON array through a d0_2 request built with
 * a k$a or t$a holding the record ids. Each of them sets a static flag on k or t just before
 * sending and returns early while that flag is set. The other actions call t.b, register a media
 * button receiver, pass a status code to a subtitle callback or re-enable debounced clicks.
 */
package app.report;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.milavia.openid.sdk.FunOpenIDSdk;
import com.milavia.report.sdk.AppState;
import com.milavia.report.sdk.b0_2;
import com.milavia.report.sdk.d0_2;
import com.milavia.report.sdk.i0_2;
import com.milavia.report.sdk.k;
import com.milavia.report.sdk.k$a;
import com.milavia.report.sdk.p_2;
import com.milavia.report.sdk.s;
import com.milavia.report.sdk.t;
import com.milavia.report.sdk.t$a;
import com.raltevo.simple.module.headset.bluetooth.BluetoothScoManager;
import com.raltevo.simple.module.subtitle.SubtitleTranslateManager;
import com.raltevo.simple.utils.OnDebouncingClickListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import kotlin.jvm.functions.Function1;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance does one job fixed by action; run switches on that code and does nothing else.
 */
public final class ReportSyncTask implements Runnable {

    public final int action;

    public ReportSyncTask(int action) {
        this.action = action;
    }

    @Override
    public final void run() {
        switch (action) {
            case 1:
                // a send is already in progress
                if (k.c) {
                    return;
                }

                // The second argument is passed as a string; if the query returns an empty list,
                // nothing is built or sent and the flag stays unchanged.
                List<p_2> user_action = s.b(AppState.application)
                        .c("behavior_event", "5");

                if (!user_action.isEmpty()) {
                    // ids and params grow together, one entry per record in query order, so the
                    // i-th id belongs to the i-th event in the sent array.
                    ArrayList<Long> ids = new ArrayList<>();
                    List<Map<String, Object>> params = new ArrayList<>();

                    for (p_2 record : user_action) {
                        Map<String, Object> event_data = new HashMap<>();
                        event_data.put("eventId", record.b);
                        // attributes is added only when the record has a non-null value, so the
                        // key is absent rather than null in the JSON.
                        if (record.d != null) {
                            event_data.put("attributes", record.d);
                        }

                        Context context = AppState.application;
                        // The device map is rebuilt for every record, so each event carries its
                        // own copy of screen size, build fields, network type, identifiers and a
                        // fresh timestamp.
                        Map<String, Object> map = new HashMap<>();
                        DisplayMetrics dm = context.getResources().getDisplayMetrics();
                        map.put("w", String.valueOf(dm.widthPixels));
                        map.put("h", String.valueOf(dm.heightPixels));
                        map.put("model", Build.MODEL);
                        map.put("manu", Build.MANUFACTURER);
                        map.put("brand", Build.BRAND);
                        map.put("sysv", String.valueOf(Build.VERSION.SDK_INT));
                        map.put("locale", Locale.getDefault().getCountry());
                        map.put("opcode", ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSimOperator());
                        map.put("net", String.valueOf(i0_2.c(context)));
                        map.put("sdkna", "4.0.7");
                        map.put("appv", FunOpenIDSdk.c(context));
                        map.put("appvn", FunOpenIDSdk.d(context));
                        map.put("app", context.getPackageName());
                        map.put("anid", FunOpenIDSdk.getAndroidId(context));
                        map.put("oaid", AppState.oaid);

                        // b0_2.a is static and is computed from the Android ID only while it is
                        // empty, so later records and later runs reuse the cached value.
                        if (TextUtils.isEmpty(b0_2.a)) {
                            b0_2.a = FunOpenIDSdk.a(FunOpenIDSdk.getAndroidId(context));
                        }
                        map.put("a_code", b0_2.a);

                        String oaid = AppState.oaid;
                        String oCode;
                        // With no oaid, o_code is sent as an empty string and b0_2.b is neither
                        // computed nor changed; otherwise b0_2.b is filled once from the oaid and
                        // then reused.
                        if (TextUtils.isEmpty(oaid)) {
                            oCode = "";
                        } else {
                            if (TextUtils.isEmpty(b0_2.b)) {
                                b0_2.b = FunOpenIDSdk.a(oaid);
                            }
                            oCode = b0_2.b;
                        }
                        map.put("o_code", oCode);

                        // token and tk carry the same app id, and both fall back to an empty
                        // string when no config is set.
                        map.put("token", AppState.config != null ? AppState.config.appId : "");
                        map.put("tk", AppState.config != null ? AppState.config.appId : "");
                        map.put("plat", "a");
                        map.put("channel", i0_2.a(context));
                        // Unlike action 3, which sends the stored record time, this ts is the
                        // moment the batch is built.
                        map.put("ts", String.valueOf(System.currentTimeMillis()));
                        if (!TextUtils.isEmpty(null)) {
                            map.put("userId", null);
                        }
                        // jchannel is added only when the config exists and its install channel is
                        // non-empty.
                        String jchannel = AppState.config != null ? AppState.config.installChannel : null;
                        if (!TextUtils.isEmpty(jchannel)) {
                            map.put("jchannel", jchannel);
                        }

                        // The device fields are merged after eventId and attributes; none of their
                        // keys match those two, so nothing already in the event is replaced.
                        event_data.putAll(map);
                        params.add(event_data);
                        ids.add(record.a);
                    }

                    // JSONArray converts each map into a JSON object, giving one object per
                    // record.
                    d0_2 request = new d0_2("https://bb.xdplt.com/", new JSONArray(params)
                            , new k$a(ids));
                    // The flag is raised before the send starts, so any run of action 1 from here
                    // on returns at once until the flag is cleared.
                    k.c = true;
                    request.b();
                }
                break;
            // Actions 2 and 4 both do nothing but call t.b.
            case 2:
                t.b();
                break;
            case 3:
                // a send is already in progress
                if (t.c) {
                    return;
                }

                // adtrack stays null for an empty list, but then the block that uses it is skipped
                // as well.
                String adtrack = null;
                List<p_2> list = s.b(AppState.application)
                        .c("report_event", "20");

                if (!list.isEmpty()) {
                    // The host comes from the config's host when set, otherwise the default host; /adtrack
                    // is appended before b0_2.a is applied.
                    adtrack = AppState.config != null ?
                            AppState.config.host : null;

                    if (TextUtils.isEmpty(adtrack)) {
                        adtrack = "https://xe.xdplt.com";
                    }

                    // For example, a config host of "h" becomes "h/adtrack" before it is passed to
                    // b0_2.a with the application context.
                    adtrack += "/adtrack";
                    adtrack = b0_2.a(AppState.application, adtrack);
                }

                if (!list.isEmpty()) {
                    ArrayList<Long> ids = new ArrayList<>();
                    List<Map<String, Object>> params = new ArrayList<>();

                    for (p_2 record : list) {
                        Map<String, Object> event_data = new HashMap<>();
                        event_data.put("key", record.b);
                        event_data.put("ts", record.c);
                        if (record.d != null) {
                            event_data.put("ext", record.d);
                        }

                        if (AppState.config != null && !TextUtils.isEmpty(AppState.config.installChannel)) {
                            event_data.put("jchannel", AppState.config.installChannel);
                        }

                        // The stored show-counter map is read and parsed again for every record,
                        // so each event carries the same snapshot taken at that moment.
                        String ad_s_map = AppState.preferences().getString("key_ad_show_counter_map", null);
                        Map<String, Map<String, Integer>> ad_s = null;
                        // Expected shape is an object of objects of numbers; for example
                        // {"a":{"x":2,"y":3}} gives ad_s {a={x=2, y=3}} and ad_s_count 5.
                        if (!TextUtils.isEmpty(ad_s_map)) {
                            try {
                                JSONObject jo = new JSONObject(ad_s_map);
                                ad_s = new HashMap<>();

                                Iterator<String> keys = jo.keys();
                                while (keys.hasNext()) {
                                    String next = keys.next();
                                    Map<String, Integer> map = new HashMap<>();
                                    // A value that is not a JSON object still gets its key, mapped
                                    // to an empty inner map.
                                    JSONObject jo_inner = jo.optJSONObject(next);
                                    if (jo_inner != null) {
                                        Iterator<String> keys_inner = jo_inner.keys();
                                        while (keys_inner.hasNext()) {
                                            String next_inner = keys_inner.next();
                                            // optInt yields 0 for an inner value that is not a
                                            // number, so such entries add nothing to the count.
                                            map.put(next_inner, jo_inner.optInt(next_inner));
                                        }
                                    }

                                    ad_s.put(next, map);
                                }
                            } catch (JSONException e) {

                                e.printStackTrace();
                                // On a parse error the whole map is dropped, so neither ad_s nor
                                // ad_s_count is sent for this event.
                                ad_s = null;
                            }
                        }

                        if (ad_s != null) {
                            event_data.put("ad_s", ad_s);
                            int ad_s_count = 0;
                            for (Map.Entry<String, Map<String, Integer>> entry : ad_s.entrySet()) {
                                Map<String, Integer> value = entry.getValue();
                                for (Map.Entry<String, Integer> inner_entry : value.entrySet()) {
                                    ad_s_count += inner_entry.getValue();
                                }
                            }

                            event_data.put("ad_s_count", ad_s_count);
                        }

                        // The click counters go through the same parse and sum as the show
                        // counters, under ad_c and ad_c_count.
                        String ad_c_map = AppState.preferences().getString("key_ad_click_counter_map", null);
                        Map<String, Map<String, Integer>> ad_c = null;
                        if (!TextUtils.isEmpty(ad_c_map)) {
                            try {
                                JSONObject jo = new JSONObject(ad_c_map);
                                ad_c = new HashMap<>();

                                Iterator<String> keys = jo.keys();
                                while (keys.hasNext()) {
                                    String next = keys.next();
                                    Map<String, Integer> map = new HashMap<>();
                                    JSONObject jo_inner = jo.optJSONObject(next);
                                    if (jo_inner != null) {
                                        Iterator<String> keys_inner = jo_inner.keys();
                                        while (keys_inner.hasNext()) {
                                            String next_inner = keys_inner.next();
                                            map.put(next_inner, jo_inner.optInt(next_inner));
                                        }
                                    }

                                    ad_c.put(next, map);
                                }
                            } catch (JSONException e) {

                                e.printStackTrace();
                                ad_c = null;
                            }
                        }

                        if (ad_c != null) {
                            event_data.put("ad_c", ad_c);
                            int ad_c_count = 0;
                            for (Map.Entry<String, Map<String, Integer>> entry : ad_c.entrySet()) {
                                Map<String, Integer> value = entry.getValue();
                                for (Map.Entry<String, Integer> inner_entry : value.entrySet()) {
                                    ad_c_count += inner_entry.getValue();
                                }
                            }

                            // The count is the sum of every inner value across all outer keys,
                            // added only when the map parsed.
                            event_data.put("ad_c_count", ad_c_count);
                        }

                        params.add(event_data);
                        ids.add(record.a);
                    }

                    // adtrack is non-null here because this block runs only for a non-empty list,
                    // which set it above.
                    d0_2 request = new d0_2(adtrack, new JSONArray(params)
                            , new t$a(ids));
                    // As in action 1, the flag is raised before the send, so later runs of action
                    // 3 return early until it is cleared.
                    t.c = true;
                    request.b();
                }
                break;
            case 4:
                t.b();
                break;
            // Actions 5 and 6 both only register the media button receiver.
            case 6:
                BluetoothScoManager.INSTANCE.registerMediaButtonReceiver();
                break;
            case 5:
                BluetoothScoManager.INSTANCE.registerMediaButtonReceiver();
                break;
            case 7:
                // Action 7 reports -2 and action 8 reports -3, and only when a status callback is
                // currently registered; otherwise nothing happens.
                Function1 callback = SubtitleTranslateManager.statusCallback;
                if (callback != null) {
                    callback.invoke(-2);
                }

                break;
            case 8:
                callback = SubtitleTranslateManager.statusCallback;
                if (callback != null) {
                    callback.invoke(-3);
                }

                break;
            // Any code not listed above, including 0, re-enables clicks for the debouncing
            // listener by setting its static flag.
            default:
                OnDebouncingClickListener.canClick = true;
                break;
        }
    }

}
