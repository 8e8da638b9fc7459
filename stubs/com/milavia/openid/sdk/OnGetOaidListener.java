// Stand-in for com.milavia.openid.sdk.OnGetOaidListener of the OAID SDK (not served): the answer of an
// OAID request; the OAID may be null or empty when the device gives none.
package com.milavia.openid.sdk;

public interface OnGetOaidListener {
    void onGetOaid(String oaid);
}
