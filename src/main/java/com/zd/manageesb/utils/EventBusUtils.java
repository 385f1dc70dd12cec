/*
 * Static helpers that register and unregister subscribers on the process-wide default EventBus.
 */
package com.zd.manageesb.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * Registration with the default EventBus.
 */
public class EventBusUtils {

    public static void register(Object subscriber) {
        // EventBus throws if the object has no @Subscribe methods or is already registered, so
        // register once and unregister when it goes away.
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
