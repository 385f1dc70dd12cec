/*
 * Network helpers: a connectivity check and a one-button alert for when the network is down.
 */
package com.zd.manageesb.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;

/**
 * Stateless static helpers; the context is only used for the system service or to build the
 * dialog.
 */
public class NetworkUtils {

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which counts as not
        // connected.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    // context must be an activity with an AppCompat theme
    public static void showNetworkErrorDialog(Context context) {
        // The positive button has a null listener, so tapping it only closes the dialog.
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("网络不可用，请检查网络设置")
                .setPositiveButton("确定", null)
                .show();
    }
}
