// Stand-in for the OAID SDK's internal executor holder com.milavia.openid.sdk.v (not served): the one
// background thread OAID fetches run on.
package com.milavia.openid.sdk;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class v {

    public static final Executor a = Executors.newSingleThreadExecutor();

    private v() {
    }
}
