/*
 * Drives the home feed in MainActivity and the comment sheet of its first video through clicks and
 * touch events. It then checks what the screen shows, and also what the server stores, which the
 * portal calls read back. openFeed, openSheet and openVoiceTab build on one another and set the
 * shared main and screen fields that the finder helpers read. shown walks only visible views,
 * shownText matches visible text, and inRow and replyRow climb from a text up to its row. Most
 * changes are awaited with waitFor, since loads answer asynchronously.
 */
package com.qualanex.ext.home;

import static com.qualanex.ext.AppStart.launch;
import static com.qualanex.ext.AppStart.portal;
import static com.qualanex.ext.AppStart.visibleText;
import static com.qualanex.ext.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModelProviders;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.AppStart;
import com.qualanex.ext.api.ApiClient;
import com.qualanex.ext.bean.HomeVideoBean;
import com.qualanex.ext.ui.MainActivity;
import com.qualanex.ext.ui.home.HomeVideoViewModel;
import com.qualanex.ext.ui.home.VoicePlayer;
import com.qualanex.ext.ui.user.UserCenterActivity;
import com.qualanex.ext.utils.AppPrefs;
import com.qualanex.toolslibrary.widget.ConfirmDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/**
 * A video's page in the feed and its comment sheet, against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class VideoCommentTest {

    /**
     * Both fields are set by openFeed and read by shownText, drawing and the tests, so each test
     * opens the feed before it uses them.
     */
    private MainActivity main;
    private View screen;

    @Before
    public void startServer() throws Exception {
        AppStart.startServer();
        AppPrefs.clearSession();
    }

    /**
     * Lets the page's last answers and images land while this test's screen still runs, so none
     * lays out its sheet during the next test's start.
     */
    @After
    public void settle() throws Exception {
        // A condition that never holds makes waitFor spend its whole second.
        waitFor(() -> false, 1000);
    }

    /** Logs in (unless phone is null), opens the feed on its first video (城市夜景, id 4, by user 1). */
    private void openFeed(String phone, String password) throws Exception {
        // A null phone skips the login, so the feed loads with the session that @Before cleared.
        if (phone != null) AppStart.logIn(phone, password);
        main = launch(MainActivity.class);
        screen = main.getWindow().getDecorView();
        // The first video's title is the sign that the feed has loaded; fifteen seconds covers the
        // first request and the page setup.
        assertTrue(waitFor(() -> "城市夜景".equals(visibleText(screen, R.id.home_title_tv)), 15000));
    }

    /** Opens the feed and taps the page's comment button; the text tab lists its comments. */
    private void openSheet(String phone, String password) throws Exception {
        openFeed(phone, password);
        // shown finds only on-screen views, so this clicks the current page's comment button and
        // not the same id on a page that is off screen.
        shown(screen, R.id.home_comment_ll).performClick();
        assertTrue(waitFor(() -> shownText("夜景真美") != null, 5000));
    }

    /** Opens the sheet on its voice tab. */
    private void openVoiceTab(String phone, String password) throws Exception {
        openSheet(phone, password);
        ((TabLayout) shown(screen, R.id.tabLayout)).getTabAt(1).select();
        // The voice tab's "1s" duration label is awaited through drawing, which redraws the screen
        // on each check.
        assertTrue(drawing(() -> shownText("1s") != null, 5000));
    }

    @Test
    public void pagePlaysPausesOnTheTabEventsAndDoubleTapLikesWithoutARequest() throws Exception {
        openFeed(null, null);
        com.dueeeke.videoplayer.player.VideoView player = (com.dueeeke.videoplayer.player.VideoView) shown(screen, R.id.myVideoView);
        // Playback starts without a tap once the page settles, so the test waits for it before
        // posting the tab events.
        assertTrue(waitFor(player::isPlaying, 5000));
        // Per the asserts that follow, the isMainTab event with 2 must pause the page and the
        // event with 1 must resume it.
        com.qualanex.toolslibrary.event.EventManager.post("isMainTab", 2);
        assertTrue(waitFor(() -> !player.isPlaying(), 2000));
        com.qualanex.toolslibrary.event.EventManager.post("isMainTab", 1);
        assertTrue(waitFor(player::isPlaying, 2000));
        doubleTap(shown(screen, R.id.tiktok_View));
        // The like icon is checked at once, with no wait, so the double tap must mark it without
        // waiting on any server answer.
        assertTrue(shown(screen, R.id.home_thumbs_up_iv).isSelected());
    }

    /**
     * Two down/up pairs at (100, 100), each with fresh timestamps and no pause between them, make
     * up the double tap the surface receives.
     */
    private static void doubleTap(View surface) {
        for (int i = 0; i < 2; i++) {
            surface.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 100, 100, 0));
            surface.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 100, 100, 0));
        }
    }

    @Test
    public void aSecondDoubleTapKeepsTheVideoLiked() throws Exception {
        openFeed(null, null);
        View surface = shown(screen, R.id.tiktok_View);
        // There are two bursts 600 ms apart, and the icon must still be selected after the second,
        // so a repeated double tap never toggles the like off.
        for (int burst = 0; burst < 2; burst++) {
            doubleTap(surface);
            // the burst of taps ends after half a second
            waitFor(() -> false, 600);
            assertTrue(shown(screen, R.id.home_thumbs_up_iv).isSelected());
        }
    }

    @Test
    public void pullingUpAtTheEndOfTheFeedBringsItsNextVideos() throws Exception {
        openFeed(null, null);
        // the video the feed is on, as its page listener sets it
        MutableLiveData<HomeVideoBean> current = ViewModelProviders.of(main).get(HomeVideoViewModel.class).getVideo();
        ((ViewPager) shown(screen, R.id.vvp)).setCurrentItem(1);
        // Moving the pager to index 1 must update the view model's current video, which shows that
        // the page listener ran.
        assertTrue(waitFor(() -> "街头篮球".equals(current.getValue().getDesc()), 5000));
        ((SmartRefreshLayout) shown(screen, R.id.refresh_layout)).autoLoadMore();
        // The current video turning to a later title shows that load-more fetched the next videos
        // and the feed moved onto them.
        assertTrue(waitFor(() -> "早餐做法".equals(current.getValue().getDesc()), 10000));
    }

    @Test
    public void pagePausesUnderAnotherBottomTabAndPlaysOnItsReturn() throws Exception {
        openFeed(null, null);
        com.dueeeke.videoplayer.player.VideoView player = (com.dueeeke.videoplayer.player.VideoView) shown(screen, R.id.myVideoView);
        assertTrue(waitFor(player::isPlaying, 5000));
        // The bottom tabs must pause and resume playback the same way the isMainTab events do in
        // the first test.
        main.findViewById(R.id.tab_button_2).performClick();
        assertTrue(waitFor(() -> !player.isPlaying(), 2000));
        main.findViewById(R.id.tab_button_1).performClick();
        assertTrue(waitFor(player::isPlaying, 2000));
    }

    @Test
    public void groupButtonJoinsTheVideosGroupAndOpensItsChat() throws Exception {
        // This account has not joined the group yet, so the button first shows its join text.
        openSheet("13800000003", "111111");
        assertTrue(waitFor(() -> "+加入群聊".equals(visibleText(screen, R.id.groupChartTv)), 5000));
        shown(screen, R.id.groupChartTv).performClick();
        // Joining asks for confirmation in a ConfirmDialog; confirming it starts the chat with
        // group 1 and switches the button to its go-to-chat text.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog, 5000));
        ShadowDialog.getLatestDialog().findViewById(R.id.widget_dialog_confirm).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals("1", chat.getData().getQueryParameter("targetId"));
        assertTrue(waitFor(() -> "前往群聊".equals(visibleText(screen, R.id.groupChartTv)), 5000));
        // Reads the group state back through the 1310 call on video 4: the video has a group and
        // the logged-in user is now a member.
        JsonObject group = portal("CommunityGroup", "1310", "{\"video_id\":\"4\"}");
        assertEquals("1", group.get("isGroup").getAsString());
        assertTrue(group.get("isJoin").getAsBoolean());
    }

    @Test
    public void sheetListsTheCommentsAndExpandsTheReplies() throws Exception {
        openSheet("13800000002", "654321");
        assertEquals("2条评论", visibleText(screen, R.id.title_view));
        // newest first
        assertTrue(y(shownText("在哪里拍的？")) < y(shownText("夜景真美")));
        TextView expand = (TextView) shown(screen, R.id.expandReplyTv);
        // The expand label carries the reply count before any reply has been loaded.
        assertEquals("展开2条回复", expand.getText().toString());
        expand.performClick();
        // A reply addressed to another reply is drawn with a reply prefix and the earlier author's
        // name.
        assertTrue(waitFor(() -> shownText("深圳湾") != null && shownText("回复  小鹿:  谢谢") != null, 5000));
        assertEquals("收起", ((TextView) shown(screen, R.id.expandReplyTv)).getText().toString());
        // closed and opened again, the sheet lists anew
        shown(screen, R.id.closeIv).performClick();
        // shown returns null once the title is off screen, which is how the closing of the sheet
        // is detected.
        assertTrue(waitFor(() -> shown(screen, R.id.title_view) == null, 2000));
        shown(screen, R.id.home_comment_ll).performClick();
        // When reopened, the row is back to its collapsed label with the count, so expanded
        // replies are not kept between openings.
        assertTrue(waitFor(() -> shownText("夜景真美") != null && "展开2条回复".equals(visibleText(screen, R.id.expandReplyTv)), 5000));
    }

    @Test
    public void repliesComePageByPage() throws Exception {
        // The login goes through AppStart directly because the replies are added through the
        // portal before any screen opens; openSheet then gets nulls and skips a second login.
        AppStart.logIn("13800000002", "654321");
        for (int i = 1; i <= 10; i++) {
            // Adds ten replies to comment 2, making twelve with the two already there, which is
            // more than the first page of ten holds.
            portal("Comment", "videoCommentReply", "{\"commentId\":\"2\",\"replyContent\":\"第" + i + "条\"}");
        }
        openSheet(null, null);
        shown(screen, R.id.expandReplyTv).performClick();
        // the first page: the two seeded replies and eight more, the oldest first
        assertTrue(waitFor(() -> "展开更多回复".equals(((TextView) inRow("在哪里拍的？", R.id.expandReplyTv)).getText().toString()), 5000));
        ViewGroup replies = (ViewGroup) inRow("在哪里拍的？", R.id.nestListView);
        assertEquals(10, replies.getChildCount());
        inRow("在哪里拍的？", R.id.expandReplyTv).performClick();
        assertTrue(waitFor(() -> "收起".equals(((TextView) inRow("在哪里拍的？", R.id.expandReplyTv)).getText().toString()), 5000));
        // The second page adds the last two, twelve in all, and the newest added reply ends the
        // list.
        assertEquals(12, replies.getChildCount());
        assertTrue(((TextView) replies.getChildAt(11).findViewById(R.id.contentTv)).getText().toString().contains("第10条"));
    }

    @Test
    public void writingACommentWithAnEmojiStoresItAndCountsIt() throws Exception {
        openSheet("13800000002", "654321");
        shown(screen, R.id.comentLl).performClick();
        assertTrue(waitFor(() -> shown(screen, R.id.sendTv) != null, 2000));
        // an empty comment is refused before anything is sent
        shown(screen, R.id.sendTv).performClick();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        // The stored total is still 2, so the refused send stored nothing.
        assertEquals("2", portal("Comment", "videoCommentList", "{\"videoId\":\"4\",\"page\":\"1\",\"lastId\":\"0\"}").get("total").getAsString());
        ((EditText) shown(screen, R.id.sub_text)).setText("拍得好");
        shown(screen, R.id.emojiIv).performClick();
        assertTrue(waitFor(() -> shown(screen, R.id.emojiTabView) != null, 2000));
        // find also accepts a Class; here it returns the first GridView, depth first, under the
        // emoji tab view.
        GridView emojis = (GridView) find(shown(screen, R.id.emojiTabView), GridView.class);
        // Tapping the first emoji appends it, so the text grows past the typed words; which emoji
        // it is doesn't matter.
        emojis.performItemClick(emojis.getChildAt(0), 0, 0);
        String typed = ((EditText) shown(screen, R.id.sub_text)).getText().toString();
        assertTrue(typed.length() > "拍得好".length());
        shown(screen, R.id.sendTv).performClick();
        assertTrue(waitFor(() -> "3条评论".equals(visibleText(screen, R.id.title_view)), 5000));
        JsonObject newest = portal("Comment", "videoCommentList", "{\"videoId\":\"4\",\"page\":\"1\",\"lastId\":\"0\"}")
                .getAsJsonArray("list").get(0).getAsJsonObject();
        // The newest stored comment holds the text exactly as typed, emoji included, and is
        // credited to user 2.
        assertEquals(typed, newest.get("content").getAsString());
        assertEquals("2", newest.get("userId").getAsString());
        // the page behind the sheet counts it too
        assertTrue(waitFor(() -> "3".equals(((TextView) find(screen, R.id.home_comment_tv)).getText().toString()), 5000));
    }

    @Test
    public void replyingToACommentAndToAReplyStoresBoth() throws Exception {
        openSheet("13800000002", "654321");
        shown(screen, R.id.expandReplyTv).performClick();
        assertTrue(waitFor(() -> shownText("深圳湾") != null, 5000));
        // Kept to check that the first reply lands in this same list view; after the second reply
        // the row is rebuilt, so it is looked up again.
        ViewGroup replies = (ViewGroup) inRow("在哪里拍的？", R.id.nestListView);
        // Tapping a reply row opens the input with a hint addressed to that reply's author.
        replyRow("深圳湾").performClick();
        assertTrue(waitFor(() -> shown(screen, R.id.sendTv) != null, 2000));
        assertEquals("回复 @小鹿:", ((EditText) shown(screen, R.id.sub_text)).getHint().toString());
        ((EditText) shown(screen, R.id.sub_text)).setText("好的");
        shown(screen, R.id.sendTv).performClick();
        assertTrue(waitFor(() -> shown(screen, R.id.sendTv) == null && replies.getChildCount() == 3, 5000));
        // The comment row's guideline view is the tap target for replying to the comment itself,
        // so the hint names the comment's author.
        inRow("在哪里拍的？", R.id.guideline).performClick();
        assertTrue(waitFor(() -> shown(screen, R.id.sendTv) != null, 2000));
        assertEquals("回复 @小新:", ((EditText) shown(screen, R.id.sub_text)).getHint().toString());
        ((EditText) shown(screen, R.id.sub_text)).setText("同问");
        shown(screen, R.id.sendTv).performClick();
        // the row is drawn anew with the reply at the end of its list
        assertTrue(waitFor(() -> shown(screen, R.id.sendTv) == null
                && ((ViewGroup) inRow("在哪里拍的？", R.id.nestListView)).getChildCount() == 4, 5000));
        JsonArray stored = portal("Comment", "videoCommentReplyList", "{\"commentId\":\"2\",\"page\":1,\"lastId\":\"0\"}").getAsJsonArray("list");
        // Stored order: the two seeded replies, then the reply to a reply, then the reply to the
        // comment.
        assertEquals(4, stored.size());
        assertEquals("好的", stored.get(2).getAsJsonObject().get("content").getAsString());
        assertEquals("小鹿", stored.get(2).getAsJsonObject().getAsJsonObject("pInfo").getAsJsonObject("user").get("nickname").getAsString());
        assertEquals("同问", stored.get(3).getAsJsonObject().get("content").getAsString());
        // Only the reply to a reply carries a pInfo with the replied-to user; the direct reply has
        // no pInfo.
        assertFalse(stored.get(3).getAsJsonObject().has("pInfo"));
    }

    @Test
    public void replyBeforeTheRepliesAreLoadedThenExpandingListsThemAll() throws Exception {
        openSheet("13800000002", "654321");
        // The reply is sent before the replies are expanded, so only the count in the collapsed
        // label moves, from two to three.
        inRow("在哪里拍的？", R.id.guideline).performClick();
        assertTrue(waitFor(() -> shown(screen, R.id.sendTv) != null, 2000));
        ((EditText) shown(screen, R.id.sub_text)).setText("同问");
        shown(screen, R.id.sendTv).performClick();
        assertTrue(waitFor(() -> shown(screen, R.id.sendTv) == null
                && "展开3条回复".equals(((TextView) inRow("在哪里拍的？", R.id.expandReplyTv)).getText().toString()), 5000));
        inRow("在哪里拍的？", R.id.expandReplyTv).performClick();
        // Expanding afterwards lists exactly three rows, so the new reply is not added twice.
        assertTrue(waitFor(() -> "收起".equals(((TextView) inRow("在哪里拍的？", R.id.expandReplyTv)).getText().toString())
                && ((ViewGroup) inRow("在哪里拍的？", R.id.nestListView)).getChildCount() == 3, 5000));
    }

    @Test
    public void authorLikesPinsCopiesAndDeletesComments() throws Exception {
        // User 1 is the author of video 4, so the long-press menu offers more than copy.
        openSheet("13800000001", "123456");
        inRow("在哪里拍的？", R.id.praiseLl).performClick();
        // The like count in that row is awaited at 1.
        assertTrue(waitFor(() -> "1".equals(((TextView) inRow("在哪里拍的？", R.id.praiseTv)).getText().toString()), 5000));
        // the author's menu on the older comment: copy, delete, pin
        inRow("夜景真美", R.id.guideline).performLongClick();
        tap("复制");
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        // Copy puts the comment's text as the first item of the system clipboard's primary clip.
        assertEquals("夜景真美", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The menu is gone after each choice, so each action needs a fresh long press.
        inRow("夜景真美", R.id.guideline).performLongClick();
        tap("置顶");
        // pinned, it comes first
        assertTrue(waitFor(() -> shownText("夜景真美") != null && shownText("在哪里拍的？") != null
                && y(shownText("夜景真美")) < y(shownText("在哪里拍的？")), 5000));
        // The stored list confirms the pin: comment 1 comes first with isAuthorTop set, and the
        // other comment keeps the like from the start of the test.
        JsonObject list = portal("Comment", "videoCommentList", "{\"videoId\":\"4\",\"page\":\"1\",\"lastId\":\"0\"}");
        JsonObject pinned = list.getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("1", pinned.get("id").getAsString());
        assertTrue(pinned.get("isAuthorTop").getAsBoolean());
        assertTrue(list.getAsJsonArray("list").get(1).getAsJsonObject().get("isAdmires").getAsBoolean());
        inRow("夜景真美", R.id.guideline).performLongClick();
        tap("删除");
        assertTrue(waitFor(() -> "1条评论".equals(visibleText(screen, R.id.title_view)), 5000));
        // The server total drops to one, matching the sheet title.
        assertEquals("1", portal("Comment", "videoCommentList", "{\"videoId\":\"4\",\"page\":\"1\",\"lastId\":\"0\"}").get("total").getAsString());
    }

    @Test
    public void likingAndDeletingOnesOwnReply() throws Exception {
        // User 3 owns neither this comment nor the video.
        openSheet("13800000003", "111111");
        // another's comment on another's video: copy only
        inRow("夜景真美", R.id.guideline).performLongClick();
        assertTrue(waitFor(() -> shownText("复制") != null, 2000));
        // Delete is absent from the menu; tapping copy closes the menu before the replies are
        // expanded.
        assertNull(shownText("删除"));
        tap("复制");
        shown(screen, R.id.expandReplyTv).performClick();
        assertTrue(waitFor(() -> shownText("谢谢") != null, 5000));
        inRow("谢谢", R.id.praiseLl).performClick();
        assertTrue(waitFor(() -> "1".equals(((TextView) inRow("谢谢", R.id.praiseTv)).getText().toString()), 5000));
        JsonObject replies = portal("Comment", "videoCommentReplyList", "{\"commentId\":\"2\",\"page\":1,\"lastId\":\"0\"}");
        // The liked reply is the second one in the stored list.
        assertTrue(replies.getAsJsonArray("list").get(1).getAsJsonObject().get("isAdmires").getAsBoolean());
        // replyRow climbs to the row that is a direct child of the nested list, so the long press
        // lands on the reply row rather than on its text.
        replyRow("谢谢").performLongClick();
        tap("删除");
        assertTrue(waitFor(() -> shownText("谢谢") == null, 5000));
        // One of the two replies remains stored.
        assertEquals("1", portal("Comment", "videoCommentReplyList", "{\"commentId\":\"2\",\"page\":1,\"lastId\":\"0\"}").get("total").getAsString());
    }

    @Test
    public void voiceCommentsPlayOpenTheirAuthorAndTheVideoAuthorPinsAndDeletes() throws Exception {
        openVoiceTab("13800000001", "123456");
        // Registers one second of media info for the voice file's URL on the API base, so
        // ShadowMediaPlayer can prepare and play that data source.
        String url = System.getProperty(ApiClient.BASE_URL_PROPERTY) + "voice/2/1765000000000.wav";
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), new ShadowMediaPlayer.MediaInfo(1000, 0));
        shown(screen, R.id.playLl).performClick();
        // VoicePlayer.playing is a static flag read right after the tap, with no wait.
        assertTrue(VoicePlayer.playing);
        // Tapping the avatar starts UserCenterActivity with the comment author's id, 2, as its id
        // extra.
        shown(screen, R.id.avatarIv).performClick();
        Intent user = shadowOf(main).getNextStartedActivity();
        assertEquals(UserCenterActivity.class.getName(), user.getComponent().getClassName());
        assertEquals("2", user.getStringExtra("id"));
        // The long-press target is the row view with the id view; as the video's author, user 1
        // gets pin and delete.
        shown(screen, R.id.view).performLongClick();
        tap("置顶");
        // The pinned mark shows in the row once the pin is answered.
        assertTrue(waitFor(() -> shown(screen, R.id.isTopTv) != null, 5000));
        assertTrue(portal("Comment", "videoVoiceList", "{\"videoId\":\"4\",\"page\":\"1\",\"lastId\":\"0\"}")
                .getAsJsonArray("list").get(0).getAsJsonObject().get("isAuthorTop").getAsBoolean());
        shown(screen, R.id.view).performLongClick();
        tap("删除");
        assertTrue(waitFor(() -> shownText("1s") == null, 5000));
        // After the delete, the stored voice total is zero.
        assertEquals("0", portal("Comment", "videoVoiceList", "{\"videoId\":\"4\",\"page\":\"1\",\"lastId\":\"0\"}").get("total").getAsString());
    }

    @Test
    public void holdingTheVoiceButtonRecordsUploadsAndPostsAVoiceComment() throws Exception {
        // The recording permission is granted before the screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        openVoiceTab("13800000002", "654321");
        View button = shown(screen, R.id.comentLl);
        // The down event starts the recording.
        button.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 10, 10, 0));
        // the microphone's part: the recorder's file gets its sound
        File[] recorded = main.getCacheDir().listFiles((dir, name) -> name.startsWith("voice"));
        // Exactly one cache file whose name starts with voice must exist after the down event, so
        // the recorder creates its output when the press begins.
        assertEquals(1, recorded.length);
        Files.write(recorded[0].toPath(), new byte[]{'#', '!', 'A', 'M', 'R', '\n', 0x3c});
        // A never-true condition holds the press for a second before the up event; the posted
        // comment is then expected to show 2s and to store second as 2.
        waitFor(() -> false, 1000);
        button.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 10, 10, 0));
        assertTrue(waitFor(() -> shownText("2s") != null, 10000));
        JsonObject newest = portal("Comment", "videoVoiceList", "{\"videoId\":\"4\",\"page\":\"1\",\"lastId\":\"0\"}")
                .getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("2", newest.get("userId").getAsString());
        assertEquals(2, newest.get("second").getAsInt());
        // The uploaded file sits under voice/2/ with a numeric name and the .amr extension.
        assertTrue(newest.get("url").getAsString().matches(".*/voice/2/\\d+\\.amr"));
    }

    /** Waits as waitFor does, drawing the screen each time, as a pager's scroll needs. */
    boolean drawing(java.util.function.BooleanSupplier condition, long millis) throws Exception {
        // The canvas is made once at the screen's size and reused on every draw; the screen must
        // already have a size, since Bitmap.createBitmap throws on a zero width or height.
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(
                screen.getWidth(), screen.getHeight(), android.graphics.Bitmap.Config.ARGB_8888));
        return waitFor(() -> {
            screen.draw(canvas);
            return condition.getAsBoolean();
        }, millis);
    }

    /** Taps the text once it shows, as in a menu that has just opened. */
    void tap(String text) throws Exception {
        // The text is also the assert message, so a failure names the entry that never showed.
        assertTrue(text, waitFor(() -> shownText(text) != null, 2000));
        // The view is looked up again because the wait yields only a boolean.
        shownText(text).performClick();
    }

    /** The view with this id in the (comment or reply) row that shows this text. */
    View inRow(String text, int id) {
        // Climbs from the matching text view through its parents until one holds the id, so the
        // nearest enclosing row wins; text that isn't shown, or an id that no ancestor holds,
        // fails with an exception.
        View row = shownText(text);
        while (row.findViewById(id) == null) {
            row = (View) row.getParent();
        }
        return row.findViewById(id);
    }

    /** The reply row that shows this text. */
    View replyRow(String text) {
        View row = shownText(text);
        // Stops at the view whose parent is the NestFullListView, which is the reply row itself
        // rather than an inner text.
        while (!(row.getParent() instanceof com.qualanex.toolslibrary.library.nestfulllistview.NestFullListView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** The view's top on the screen. */
    static int y(View view) {
        int[] location = new int[2];
        // getLocationOnScreen fills x and then y, so index 1 is the top.
        view.getLocationOnScreen(location);
        return location[1];
    }

    /** The on-screen text view whose text holds this, or null. */
    TextView shownText(String text) {
        // Matching is by substring and the first hit wins, so a short string such as "1s" also
        // matches any longer text that contains it.
        for (TextView view : AppStart.visibleTextViews(screen)) {
            if (view.getText().toString().contains(text)) return view;
        }
        return null;
    }

    /** The first view with this id, or of this class, under the root. */
    static View find(View view, Object what) {
        // The match uses equals, so a boxed Integer matches the id and a Class matches only that
        // exact view class, not its subclasses.
        if (what.equals(view.getId()) || what.equals(view.getClass())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), what);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The on-screen view with this id, or null. */
    static View shown(View view, int id) {
        // A view that isn't shown or has no visible rect prunes its whole subtree, so nothing
        // hidden or off screen is returned.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) return null;
        if (view.getId() == id) return view;
        if (view instanceof ViewGroup) {
            // Children are walked from last to first, so where siblings overlap, the one drawn on
            // top, such as the sheet over the page, is found first.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) return found;
            }
        }
        return null;
    }
}
