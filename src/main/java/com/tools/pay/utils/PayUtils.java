/*
 * Decides whether the device can use the Honor, Huawei or Xiaomi in-app payment path. Each check
 * first matches Build.MANUFACTURER case-insensitively, then probes for the vendor SDK class by
 * reflection. The result is cached in a static Boolean, so later calls skip the work. Honor also
 * needs the Honor app market package to be installed. The caches are not synchronized, so
 * concurrent first calls may each compute the result.
 */
package com.tools.pay.utils;

import android.os.Build;

import com.tools.pay.PackageChecks;
import com.tools.pay.PaySdk;

public class PayUtils {

    /**
     * null means not yet checked. Once a check has set its field, that result is returned
     * unchanged for the rest of the process.
     */
    private static Boolean sIsSupportHonorPay;
    private static Boolean sIsSupportHuaweiPay;
    private static Boolean sIsSupportXiaomiPay;

    /**
     * 判断是否支持荣耀支付能力。
     *
     * @return 返回true表明该设备支持应用内支付业务；否则不支持。
     */
    public static boolean isSupportHonorPay() {
        if (null == sIsSupportHonorPay) {
            if ("honor".equalsIgnoreCase(Build.MANUFACTURER)) {
                try {
                    // Throwable is caught, so a missing class and a linkage error both count as
                    // unsupported.
                    Class.forName("com.hihonor.iap.sdk.Iap");
                } catch (Throwable t) {
                    sIsSupportHonorPay = Boolean.FALSE;
                    return sIsSupportHonorPay;
                }
                // Reached only when the SDK class exists. The installed-package result is taken
                // once and never rechecked, even if the market app is later installed or removed.
                sIsSupportHonorPay = PackageChecks.isInstalled(PaySdk.INSTANCE.getContext(), "com.hihonor.appmarket");
            } else {
                sIsSupportHonorPay = Boolean.FALSE;
            }
        }
        return sIsSupportHonorPay;
    }

    /**
     * 判断是否支持华为支付能力。
     *
     * @return 返回true表明该设备支持应用内支付业务；否则不支持。
     */
    public static boolean isSupportHuaweiPay() {
        if (null == sIsSupportHuaweiPay) {
            // Devices reporting either manufacturer name are treated alike.
            if ("huawei".equalsIgnoreCase(Build.MANUFACTURER) || "wiko".equalsIgnoreCase(Build.MANUFACTURER)) {
                boolean support;
                try {
                    Class.forName("com.huawei.hms.iap.Iap");
                    support = true;
                } catch (Throwable t) {
                    support = false;
                }
                sIsSupportHuaweiPay = support;
            } else {
                sIsSupportHuaweiPay = Boolean.FALSE;
            }
        }
        return sIsSupportHuaweiPay;
    }

    /**
     * 判断是否支持小米支付能力。
     *
     * @return 返回true表明该设备支持应用内支付业务；否则不支持。
     */
    public static boolean isSupportXiaomiPay() {
        if (null == sIsSupportXiaomiPay) {
            if ("xiaomi".equalsIgnoreCase(Build.MANUFACTURER)) {
                boolean support;
                try {
                    // The probe only checks that the class can be loaded; nothing from it is
                    // called here.
                    Class.forName("com.xiaomi.gamecenter.appjoint.MiCommplatform");
                    support = true;
                } catch (Throwable t) {
                    support = false;
                }
                sIsSupportXiaomiPay = support;
            } else {
                sIsSupportXiaomiPay = Boolean.FALSE;
            }
        }
        return sIsSupportXiaomiPay;
    }
}
