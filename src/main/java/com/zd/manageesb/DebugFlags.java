/*
 * Holds the compile-time debug switch that APP.isDebug reads.
 */
package com.zd.manageesb;

public final class DebugFlags {

    public static final Boolean debugEnabled = true;
}
