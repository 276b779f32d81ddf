/*
 * Tests the user page: reaching another user's page from a comment avatar, following them, opening
 * their works and a private chat. It also covers pinning and editing one's own video, and private
 * videos shown only to their owner. Each page is built through open, which waits until the works
 * list holds the expected video rows plus its end row, so later lookups by child index find filled
 * rows. Some checks call the API through ApiClient directly and block on the first reply, to read
 * the server's state rather than the screen's.
 */
package com.qualanex.ext.usercenter;

import static com.qualanex.ext.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.AppStart;
import com.qualanex.ext.api.ApiClient;
import com.qualanex.ext.bean.HomeVideoBean;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.chat.ConversationActivityTest;
import com.qualanex.ext.ui.MainActivity;
import com.qualanex.ext.ui.home.VideoListDetailActivity;
import com.qualanex.ext.ui.release.ReleaseActivity;
import com.qualanex.ext.ui.user.ConversationActivity;
import com.qualanex.ext.ui.user.UserCenterActivity;
import com.qualanex.ext.utils.AppPrefs;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Another user's page from a comment's avatar; managing one's own videos from one's own page.
 */
@RunWith(RobolectricTestRunner.class)
public class UserCenterActivityTest {

    @Before
    public void startServer() throws Exception {
        AppStart.startServer();
        AppPrefs.clearSession();
    }

    /** The page as UserCenterClickListener opens it, once its works tab shows the given number of videos. */
    public static UserCenterActivity open(String id, String name, int videos) throws Exception {
        // Puts the id and user_name extras on the intent, as the listener does, so the page loads
        // that user.
        return open(new Intent(RuntimeEnvironment.getApplication(), UserCenterActivity.class)
                .putExtra("id", id).putExtra("user_name", name), videos);
    }

    /**
     * Fails the test if the row count is not reached within ten seconds; it also takes an intent
     * queued by another screen.
     */
    private static UserCenterActivity open(Intent intent, int videos) throws Exception {
        UserCenterActivity activity = Robolectric.buildActivity(UserCenterActivity.class, intent).setup().get();
        // the videos, then the list's end row
        assertTrue(waitFor(() -> works(activity) != null && works(activity).getChildCount() == videos + 1, 10000));
        return activity;
    }

    private static RecyclerView works(UserCenterActivity activity) {
        return activity.findViewById(R.id.recyclerView);
    }

    @Test
    public void followFillsTheFollowingFeedAndTheirWorksAndChatOpen() throws Exception {
        AppStart.logIn("13800000003", "111111");
        MainActivity main = AppStart.launch(MainActivity.class);
        View screen = main.getWindow().getDecorView();
        // Waits for the home feed to show the expected title before the comment button is looked
        // for.
        assertTrue(waitFor(() -> "城市夜景".equals(AppStart.visibleText(screen, R.id.home_title_tv)), 15000));
        ((View) AppStart.visibleTextViews(screen).stream().filter(view -> view.getId() == R.id.home_comment_tv)
                .findFirst().get().getParent()).performClick();
        // the avatar of the comment by 阿木
        assertTrue(waitFor(() -> AppStart.visibleTextViews(screen).stream()
                .anyMatch(view -> view.getId() == R.id.nickNameTv && "阿木".equals(view.getText().toString())), 5000));
        // The nickname is found first; the loop below climbs its parents until one contains the
        // avatar view, which lies outside the nickname's own view.
        View row = AppStart.visibleTextViews(screen).stream()
                .filter(view -> view.getId() == R.id.nickNameTv && "阿木".equals(view.getText().toString())).findFirst().get();
        while (row.findViewById(R.id.avatarIv) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.avatarIv).performClick();
        // Two works are expected for this user.
        UserCenterActivity activity = open(shadowOf(main).getNextStartedActivity(), 2);
        assertEquals("阿木", ((TextView) activity.findViewById(R.id.name_tv)).getText().toString());
        assertEquals("1", ((TextView) activity.findViewById(R.id.fans_counts_tv)).getText().toString());
        TextView follow = activity.findViewById(R.id.follow_user_tv);
        assertEquals("关注", follow.getText().toString());
        follow.performClick();
        // Following asks for confirmation in a dialog whose confirm button uses the tools
        // library's resource id, not the app's.
        ShadowDialog.getLatestDialog().findViewById(com.qualanex.toolslibrary.R.id.widget_dialog_confirm).performClick();
        // The button text changes only once the follow reply is handled, hence the wait.
        assertTrue(waitFor(() -> "查看动态".equals(follow.getText().toString()), 10000));
        // Asks the API directly for page 1 of the feed with type 2 and checks it now holds a video
        // by user 2, the id the chat below targets.
        List<HomeVideoBean> following = ApiClient.getMainService()
                .getVideoList(new RequestBean("Video", "1000").put("type", "2").put("page", "1").getRequestBody())
                .blockingFirst().getData();
        assertTrue(following.stream().anyMatch(video -> "2".equals(video.getUserId())));

        // Tapping the first row passes the works list to the detail screen; its first entry must
        // be video 3.
        works(activity).getChildAt(0).performClick();
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoListDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("3", detail.<HomeVideoBean>getParcelableArrayListExtra("list").get(0).getId());

        // A zero wait lets a frame pass before the next click.
        waitFor(() -> true, 0);
        activity.findViewById(R.id.private_chat_tv).performClick();
        assertTrue(waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null, 5000));
        Intent chat = shadowOf(activity).getNextStartedActivity();
        // The chat is opened by a rong URI with target id 2 and the title percent-encoded; the
        // next assert checks the package manager resolves it to ConversationActivity.
        assertEquals("rong://com.qsystem.xingdongvideo/conversation/private?targetId=2&title=%E9%98%BF%E6%9C%A8",
                chat.getDataString());
        assertEquals(ConversationActivity.class.getName(),
                chat.resolveActivity(activity.getPackageManager()).getClassName());
    }

    @Test
    public void pinnedVideoComesFirstWithItsBadgeAndEditOpensRelease() throws Exception {
        ConversationActivityTest.logIn("13800000001", "123456");
        UserCenterActivity activity = open("1", "小鹿", 2);
        // The second row is opened; after the pin below it moves to the first row, as the reopened
        // page shows.
        works(activity).getChildAt(1).performClick();
        VideoListDetailActivity detail = Robolectric.buildActivity(VideoListDetailActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // Waited for because the pin row is only shown after the detail screen has loaded.
        assertTrue(waitFor(() -> detail.findViewById(R.id.zhiding_ll) != null
                && detail.findViewById(R.id.zhiding_ll).isShown(), 10000));
        detail.findViewById(R.id.zhiding_ll).performClick();
        assertTrue(waitFor(() -> "取消置顶".equals(((TextView) detail.findViewById(R.id.zhiding_tv)).getText().toString()), 10000));

        // Despite its id, this row opens ReleaseActivity, the edit path the test name speaks of.
        detail.findViewById(R.id.delete_ll).performClick();
        assertEquals(ReleaseActivity.class.getName(), shadowOf(detail).getNextStartedActivity().getComponent().getClassName());

        // Reopened so the list is read fresh from the server: the pinned video is row 0 with its
        // badge visible, the other without.
        UserCenterActivity again = open("1", "小鹿", 2);
        RecyclerView works = works(again);
        assertEquals(View.VISIBLE, works.getChildAt(0).findViewById(R.id.top_tag_tv).getVisibility());
        assertEquals(View.GONE, works.getChildAt(1).findViewById(R.id.top_tag_tv).getVisibility());
    }

    @Test
    public void privateVideosShowToTheirOwnerOnly() throws Exception {
        // User 3's page shows no works to user 1 but one to user 3, and video 5's detail answers
        // 404 to user 1 but 0 to user 3.
        AppStart.logIn("13800000001", "123456");
        assertWorksTab(open("3", "小新", 0), "作品0");
        assertEquals(404, detailCode("5"));
        AppStart.logIn("13800000003", "111111");
        assertWorksTab(open("3", "小新", 1), "作品1");
        assertEquals(0, detailCode("5"));
    }

    /**
     * Reads the custom title view of the first tab and waits for its text, which carries the works
     * count once loaded.
     */
    private static void assertWorksTab(UserCenterActivity activity, String title) throws Exception {
        TextView tab = ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(0).getCustomView()
                .findViewById(R.id.tablayout_title_tv);
        assertTrue(waitFor(() -> title.equals(tab.getText().toString()), 10000));
    }

    /** The code of Video/1005, the detail by id that the IM and push screens fetch. */
    private static int detailCode(String id) {
        // Blocks on the first reply and returns only its code, not its data.
        return ApiClient.getMainService().getVideoDetail(new RequestBean("Video", "1005").put("id", id).getRequestBody())
                .blockingFirst().getCode();
    }
}
