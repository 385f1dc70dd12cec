package com.zd.manageesb.utils;

import android.content.Context;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts activities from any context: callers pass the application context, so every intent gets
 * FLAG_ACTIVITY_NEW_TASK.
 */
public class ActivityStarter {

    /**
     * Any titles go along as the String[] extra "titles".
     */
    public static void startActivityWithTitles(Context context, Class<?> cls, String... titles) {
        Intent intent = new Intent(context, cls);
        if (titles.length > 0) {
            intent.putExtra("titles", titles);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Every value is sent as a String extra (String.valueOf), because the receivers read them
     * with getStringExtra.
     */
    public static void startActivityWithExtras(Context context, Class<?> cls, HashMap<String, ?> extras) {
        Intent intent = new Intent(context, cls);
        for (Map.Entry<String, ?> entry : extras.entrySet()) {
            intent.putExtra(entry.getKey(), String.valueOf(entry.getValue()));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
