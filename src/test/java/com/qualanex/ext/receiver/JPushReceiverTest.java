/*
 * Sends push-service broadcasts to the app and collects every MessageEvent that the default
 * EventBus delivers to a subscriber registered for the length of each test. A paid-bill
 * notification, received and then opened, must yield exactly two events: an invite event carrying
 * the parsed ids, then an order-change event. A notification whose extras lack a type yields none.
 */
package com.qualanex.ext.receiver;

import static com.qualanex.ext.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;

import com.qualanex.ext.bean.PushReceiveBean;
import com.qualanex.toolslibrary.event.MessageEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The push service's broadcasts reach JPushReceiver through the manifest; a received notification's
 * extras become the app's invite events.
 */
@RunWith(RobolectricTestRunner.class)
public class JPushReceiverTest {

    public static class Events {
        final List<MessageEvent> received = new ArrayList<>();

        @Subscribe
        public void onEvent(MessageEvent event) {
            received.add(event);
        }
    }

    private final Events events = new Events();

    @Before
    public void listen() {
        EventBus.getDefault().register(events);
    }

    @After
    public void stopListening() {
        // The default bus outlives each test, so the subscriber is removed again to keep it from
        // collecting events of later tests.
        EventBus.getDefault().unregister(events);
    }

    private static void broadcast(String action, String extra) throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Each broadcast carries the action, the app's package name as category and the JSON
        // extras under the push service's EXTRA key.
        Intent intent = new Intent(action).addCategory(context.getPackageName())
                .putExtra("cn.jpush.android.EXTRA", extra);
        context.sendBroadcast(intent);
        // The condition is already true with no timeout, so only what waitFor does before its
        // first check matters here, between sending and the next step.
        waitFor(() -> true, 0);
    }

    @Test
    public void paidBillNotificationPostsInviteAndOrderEvents() throws Exception {
        broadcast("cn.jpush.android.intent.REGISTRATION", null);
        broadcast("cn.jpush.android.intent.NOTIFICATION_RECEIVED",
                "{\"to_id\":\"2\",\"yid\":\"15\",\"type\":\"invitee_paid_the_bill\"}");
        broadcast("cn.jpush.android.intent.NOTIFICATION_OPENED",
                "{\"to_id\":\"2\",\"yid\":\"15\",\"type\":\"invitee_paid_the_bill\"}");
        assertEquals(2, events.received.size());
        assertEquals("RECEIVER_INVITE_RESPONSE", events.received.get(0).code);
        assertEquals("CHANGE_BUYORDER", events.received.get(1).code);
        PushReceiveBean bean = (PushReceiveBean) events.received.get(0).data;
        assertEquals("2", bean.getToid());
        assertEquals("15", bean.getYid());
    }

    @Test
    public void notificationWithoutTypePostsNothing() throws Exception {
        broadcast("cn.jpush.android.intent.NOTIFICATION_RECEIVED", "{\"to_id\":\"2\",\"yid\":\"15\"}");
        assertTrue(events.received.isEmpty());
    }
}
