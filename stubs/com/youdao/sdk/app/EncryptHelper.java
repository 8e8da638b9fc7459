// Stand-in for com.youdao.sdk.app.EncryptHelper of the Youdao SDK (not served): Base64 only.
package com.youdao.sdk.app;

import android.util.Base64;

public final class EncryptHelper {

    private EncryptHelper() {
    }

    public static String getBase64(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
