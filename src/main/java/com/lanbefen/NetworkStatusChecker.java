/*
 * Answers whether a mobile or Wi-Fi network is connected by reading the state of each from the
 * system connectivity service, in the same way as NetworkConnectivityChecker; no other network
 * type is consulted.
 */
package com.lanbefen;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkStatusChecker {
    public boolean isNetworkConnected(
            final Context context) {
        // With no context there is no service to ask, so the method falls through to false.
        if (context != null) {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mobileInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            NetworkInfo wifiInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // devices without a mobile or Wi-Fi radio return no info for that type
            android.net.NetworkInfo.State mobile = mobileInfo != null ? mobileInfo.getState() : null;
            android.net.NetworkInfo.State wifi = wifiInfo != null ? wifiInfo.getState() : null;
            if (mobile == NetworkInfo.State.CONNECTED) {
                return true;
            } else if (wifi == NetworkInfo.State.CONNECTED) {
                return true;
            }
        }
        return false;
    }
}
