/*
 * Reads the active network through ConnectivityManager and reduces it to a numeric type code or a
 * connected flag. Both public methods share activeNetwork, which yields null when there is no
 * context, no service or no active network.
 */
package com.fenlenor.shop.Utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** The state of the device's network connection. */
public class NetStateUtils {

    /** The connection type: 0 none, 1 wifi, 2 mobile, 3 other. */
    public static int getAPNType(Context context) {
        NetworkInfo info = activeNetwork(context);
        // A missing network maps to 0. A network that exists but is not yet connected is still
        // reported by its type here, unlike in isNetworkConnected.
        if (info == null) return 0;
        int type = info.getType();
        if (type == ConnectivityManager.TYPE_WIFI) return 1;
        if (type == ConnectivityManager.TYPE_MOBILE) return 2;
        return 3;
    }

    /** Whether there is a connected network. */
    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    private static NetworkInfo activeNetwork(Context context) {
        if (context == null) return null;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }
}
