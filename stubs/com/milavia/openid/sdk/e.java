// Stand-in for the OAID SDK's internal fetch task com.milavia.openid.sdk.e (not served; the app's
// androidx/.../workaround/a_2.kt reads its fields a and b and re-runs it on v.a to retry).
package com.milavia.openid.sdk;

import android.content.Context;

public final class e implements Runnable {

    public final Context a;
    public final OnGetOaidListener b;

    public e(Context context, OnGetOaidListener listener) {
        a = context;
        b = listener;
    }

    @Override
    public void run() {
        if (b != null) {
            b.onGetOaid(FunOpenIDSdk.getOaid(a));
        }
    }
}
