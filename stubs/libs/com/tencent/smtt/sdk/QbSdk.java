// Stand-in for the Tencent X5 engine (com.tencent.smtt.sdk.QbSdk): there is no engine to load, so
// initialisation does nothing.
package com.tencent.smtt.sdk;

import android.content.Context;

public class QbSdk {
    /** Callers pass null; no callback is ever made. */
    public interface PreInitCallback {
    }

    public static void initX5Environment(Context context, PreInitCallback callback) {
    }
}
