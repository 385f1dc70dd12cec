// Stand-in for the JPush Android client (cn.jpush.android.api): there is no push service here, so
// nothing is started and no registration id is ever assigned.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    /** Always "" (never null): without the service there is no registration. */
    public static String getRegistrationID(Context context) {
        return "";
    }
}
