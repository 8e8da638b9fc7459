// Stand-in for com.verify.antifraud.AntiFraud, a risk-control SDK that no served repository has. Only
// init is called: it keeps the device id and login token the SDK would report with; no check is rebuilt.
package com.verify.antifraud;

import android.content.Context;

public final class AntiFraud {

    public static final AntiFraud instance = new AntiFraud();

    private Context context;
    private String androidId;
    private String token;

    private AntiFraud() {
    }

    public synchronized void init(Context context, String androidId, String token) {
        this.context = context.getApplicationContext();
        this.androidId = androidId;
        this.token = token;
    }
}
