package com.zd.manageesb.event;

import org.greenrobot.eventbus.EventBus;

/**
 * Carries one int. Every event sent through post() holds 0, so subscribers cannot tell those posts
 * apart by value.
 */
public class BusEvent {
    public int value;

    public BusEvent(int value) {
        this.value = value;
    }

    // Posts an event with value 0 on the default event bus
    public static void post(){
        EventBus.getDefault().post(new BusEvent(0));
    }
}
