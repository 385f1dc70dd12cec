package com.zd.manageesb.utils;

/**
 * Event type of BaseFragment's subscriber methods; nothing posts it and it carries nothing.
 */
public class EventMessage {
}
