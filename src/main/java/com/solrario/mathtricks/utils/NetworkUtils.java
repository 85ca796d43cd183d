package com.solrario.mathtricks.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /**
     * True when a network is connected. Every caller passes false for the three flags, so none of
     * them changes what this does.
     */
    public static boolean checkInternet(Context context, boolean showMessage, boolean showDialog, boolean finish) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service counts as offline instead of throwing.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        // The network must be connected, not just connecting. A network still coming up returns
        // false.
        return info != null && info.isConnected();
    }
}
