package com.qualanex.ext.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.qualanex.ext.AppStart;
import com.qualanex.ext.chat.ConversationActivityTest;
import com.qualanex.ext.ui.user.ConversationActivity;
import com.qualanex.ext.ui.user.LoginActivity;
import com.qualanex.ext.utils.AppPrefs;
import com.qualanex.ext.utils.ChatHelper;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * MainActivity opened from a push, with the IM push extras (the conversation opens on a fresh start with a
 * stored session) or with the rong://…push_message link.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityPushTest {

    /**
     * Shared by open and the tests, so that starts are read from one application shadow.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Clearing the session makes each test start logged out unless it calls logIn itself.
     */
    @Before
    public void startServer() throws Exception {
        AppStart.startServer();
        AppPrefs.clearSession();
    }

    /** Starts the activity that Android picks for the intent, as the push does, and returns what it started. */
    private List<Intent> open(Intent intent) throws Exception {
        ResolveInfo target = app.getPackageManager().resolveActivity(intent, 0);
        // This fails if the manifest does not route the push intent to MainActivity.
        assertEquals(MainActivity.class.getName(), target.activityInfo.name);
        // Starts already queued, such as those from logging in, are drained so that open returns
        // only what MainActivity started.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // drops what the login opened
        }
        Robolectric.buildActivity(MainActivity.class, intent).setup();
        // The condition never holds, so this only lets 300 ms of looper time pass for
        // MainActivity's start-up work to start its screens.
        AppStart.waitFor(() -> false, 300);
        List<Intent> started = new ArrayList<>();
        for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
            started.add(next);
        }
        return started;
    }

    /**
     * Each started intent, implicit ones included, is resolved to the activity it would open; an
     * intent that resolves to nothing is skipped.
     */
    private static boolean opens(List<Intent> started, Class<?> screen) {
        for (Intent intent : started) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info != null && info.activityInfo.name.equals(screen.getName())) return true;
        }
        return false;
    }

    @Test
    public void imPushExtrasOpenTheConversationOnAFreshStart() throws Exception {
        // User 2 sends user 1 a message, so a private conversation between them exists before the
        // push arrives.
        ConversationActivityTest.logIn("13800000002", "654321");
        ChatHelper.shareTextToUsers(Collections.singletonList("1"), "你好");
        // a stored session; the IM is still user 2's until MainActivity connects
        AppStart.logIn("13800000001", "123456");
        Intent push = new Intent(app, MainActivity.class)
                .putExtra("PUSH_CONVERSATIONTYPE", "PRIVATE").putExtra("PUSH_TARGETID", "2");
        List<Intent> started = open(push);
        // The conversation link is expected as the first activity MainActivity starts.
        Intent chat = started.get(0);
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        // The conversation type and target id from the extras end up in the link's path and query.
        assertEquals("rong://" + app.getPackageName() + "/conversation/PRIVATE?targetId=2", chat.getDataString());
        assertEquals(ConversationActivity.class.getName(),
                app.getPackageManager().resolveActivity(chat, 0).activityInfo.name);
    }

    private Intent pushMessageLink() {
        return new Intent(Intent.ACTION_VIEW, Uri.parse("rong://" + app.getPackageName() + "/push_message?isFromPush=true"));
    }

    @Test
    public void pushMessageLinkWithoutLoginTokenOpensLogin() throws Exception {
        // With the session cleared in setUp there is no login token, so the link must lead to
        // LoginActivity.
        assertTrue(opens(open(pushMessageLink()), LoginActivity.class));
    }

    @Test
    public void pushMessageLinkWithLoginTokenConnectsTheIm() throws Exception {
        AppStart.logIn("13800000001", "123456");
        List<Intent> started = open(pushMessageLink());
        // With a stored session the link must not ask for login, and the IM client must be
        // connected by the time open returns.
        assertFalse(opens(started, LoginActivity.class));
        assertEquals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED,
                RongIM.getInstance().getCurrentConnectionStatus());
    }
}
