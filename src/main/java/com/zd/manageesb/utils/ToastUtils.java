package com.zd.manageesb.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts. Each getInstance wraps the given context, so no context outlives its caller.
 */
public class ToastUtils {
    private final Context context;

    private ToastUtils(Context context) {
        this.context = context;
    }

    public static ToastUtils getInstance(Context context) {
        return new ToastUtils(context);
    }

    public void show(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
