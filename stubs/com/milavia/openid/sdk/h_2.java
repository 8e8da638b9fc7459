// Stand-in for the OAID SDK's internal result callback holder com.milavia.openid.sdk.h_2 (not served);
// the app's androidx/.../workaround/a_2.kt implements h_2.a_2.
package com.milavia.openid.sdk;

public final class h_2 {

    private h_2() {
    }

    public interface a_2 {
        void a(boolean allowRetry, String oaid);
    }
}
