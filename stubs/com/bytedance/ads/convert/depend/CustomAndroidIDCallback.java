// Stand-in for the ByteDance ads-convert SDK callback (not served). The app implements it without
// overriding anything, so it declares no methods.
package com.bytedance.ads.convert.depend;

public interface CustomAndroidIDCallback {
}
