/*
 * Reports whether the device has a network connection. isWifiConnected asks the Wi-Fi service
 * whether Wi-Fi is on and associated. isNetworkConnected asks the connectivity service whether any
 * network is connected: on API 21 and later it scans each network, and before that it queries the
 * Wi-Fi and mobile types. Each check reads current system state and keeps nothing between calls.
 */
package com.drabenix.wawaji.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.drabenix.wawaji.WaApplication;

public class NetworkUtils {

    /**
     * WIFI可用
     */
    public static boolean isWifiConnected() {
        // The result depends only on Wi-Fi being enabled and getConnectionInfo reporting a
        // completed association.
        WifiManager wifiManager = (WifiManager) WaApplication.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager.isWifiEnabled()) {
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // A null WifiInfo, or any supplicant state other than COMPLETED (such as scanning or
            // authenticating), counts as not connected.
            if (wifiInfo == null || wifiInfo.getSupplicantState() != SupplicantState.COMPLETED) return false;
            return true;
        }
        return false;
    }

    /**
     * 任意网络可用
     */
    public static boolean isNetworkConnected(Context context) {
        // The path is chosen by the running SDK level, since getAllNetworks, used by the newer
        // path, exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return isAnyNetworkConnected(context);
        } else {
            return isLegacyNetworkConnected(context);
        }
    }


    @TargetApi(21)
    private static boolean isAnyNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        //获取所有网络连接的信息
        Network[] networks = cm.getAllNetworks();
        //通过循环将网络信息逐个取出来
        for (int i = 0; i < networks.length; i++) {

            //获取ConnectivityManager对象对应的NetworkInfo对象
            //获取网络连接的信息
            NetworkInfo networkInfo = cm.getNetworkInfo(networks[i]);
            // Returns on the first connected network; with an empty array the loop doesn't run and
            // the result is false.
            if (networkInfo != null && networkInfo.isConnected()) return true;
        }
        return false;
    }

    private static boolean isLegacyNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) return false;
        NetworkInfo wifiNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        Boolean wifiConnected = wifiNetworkInfo.isConnected();

        NetworkInfo mobileNetworkInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // On devices without a mobile network type, the Wi-Fi result alone decides.
        if (mobileNetworkInfo == null) return wifiConnected;
        Boolean mobileConnected = mobileNetworkInfo.isConnected();

        return wifiConnected || mobileConnected;
    }
}
