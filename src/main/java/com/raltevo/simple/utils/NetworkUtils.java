/*
 * Reports whether the active network travels over Wi-Fi or cellular, with three names for the same
 * check.
 */
package com.raltevo.simple.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;

@SuppressLint("all")
public abstract class NetworkUtils {

    /**
     * 检查网络是否可用（WIFI 或移动网络）
     */
    public static boolean isNetworkConnected(Context context) {
        //网络类型、传输方式 常量
        int TRANSPORT_CELLULAR = NetworkCapabilities.TRANSPORT_CELLULAR;
        int TRANSPORT_WIFI = NetworkCapabilities.TRANSPORT_WIFI;

        //判断网络
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);//connectivity
        // No connectivity service means no network is reported.
        if (connectivityManager == null) return false;

        NetworkCapabilities networkCapabilities = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
        // When capabilities are known, only Wi-Fi and cellular count, so an Ethernet-only network,
        // for instance, returns false.
        if (networkCapabilities != null) {
            return networkCapabilities.hasTransport(TRANSPORT_WIFI) || networkCapabilities.hasTransport(TRANSPORT_CELLULAR);
        }

        // Reached only when no capabilities came back; the older NetworkInfo then decides from its
        // connected state.
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();// Requires permission: android.Manifest.permission.ACCESS_NETWORK_STATE
        return networkInfo != null && networkInfo.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    public static boolean isNetworkOk(Context context) {
        return isNetworkConnected(context);
    }
}
