/*
 * Thin wrappers that register and unregister subscribers on EventBus's process-wide default
 * instance, to be called in pairs.
 */
package com.welvitix.zuwo.utils;

import org.greenrobot.eventbus.EventBus;

/**
 * Registration on the default EventBus.
 */
public class EventBusUtils {

    public static void register(Object subscriber) {
        EventBus.getDefault().register(subscriber);
    }

    public static void unregister(Object subscriber) {
        EventBus.getDefault().unregister(subscriber);
    }
}
