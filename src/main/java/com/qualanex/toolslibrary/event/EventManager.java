/*
 * Sends string-coded events with an optional payload on the default EventBus instance.
 */
package com.qualanex.toolslibrary.event;

import org.greenrobot.eventbus.EventBus;

/**
 * 通过 EventBus 发送 MessageEvent，接收方以 @Subscribe onEvent(MessageEvent) 接收
 */
public class EventManager {

    public static void post(String code) {
        // Same as the two-argument form with null data.
        post(code, null);
    }

    public static void post(String code, Object data) {
        EventBus.getDefault().post(new MessageEvent(code, data));
    }
}
