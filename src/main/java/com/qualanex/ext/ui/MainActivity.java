/*
 * Hosts the app's main screen, a three-page pager that opens on the middle page, the home tab, and
 * signs the user in to RongIM chat. initData sets up the pager and reads the launching intent: it
 * connects with a token from the intent or saved prefs, and may open a pushed conversation or
 * reconnect. onResume and onNewIntent refresh login state and push it to the home tab. EventBus
 * events switch pager swiping on or off. The home tab is reached by the fixed index 1 in several
 * methods.
 */
package com.qualanex.ext.ui;

import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;

import butterknife.ButterKnife;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.App;
import com.qualanex.ext.ui.home.HomeVideoViewModel;
import com.qualanex.ext.ui.main.TestFragment;
import com.qualanex.ext.ui.user.LoginActivity;
import com.qualanex.ext.utils.AppPrefs;
import com.qualanex.ext.utils.LogUtils;
import com.qualanex.ext.widgets.MyViewPager;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.base.BaseFragment;
import com.qualanex.toolslibrary.base.TabPagerAdapter;
import com.qualanex.toolslibrary.event.EventManager;
import com.qualanex.toolslibrary.event.MessageEvent;
import com.qualanex.toolslibrary.utils.Logger;

import holder.ActivityHolder;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.message.ContactNotificationMessage;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 主页
 */

public class MainActivity extends BaseActivity {

    /**
     * Parallel lists given to the pager adapter, one tag per fragment in the same order; index 1
     * of tabFragments is the home tab.
     */
    private ArrayList<String> tabTags = new ArrayList<>();
    private ArrayList<BaseFragment> tabFragments = new ArrayList<>();
    private MyViewPager viewPager;
    private int initialTab = 1;//MainFragment 从第1个Tab开始
    /**
     * Time in ms of the last back press that showed the exit hint; it starts at zero, so the first
     * press on the home page always shows the hint.
     */
    private long lastBackPressedTime;
    private HomeVideoViewModel homeVideoViewModel;
    private Context activityContext;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Assigned before super.onCreate so the flag is already set when the inherited onCreate
        // runs.
        useDefaultSetup = false;
        super.onCreate(savedInstanceState);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_main;
    }

    @Override
    protected void initData() {
        ActivityHolder.activity = this;
        activityContext = this;
        // Lets onEvent receive MessageEvent posts; onDestroy undoes this registration.
        EventBus.getDefault().register(this);
        initBaseView();
        viewPager = findViewById(R.id.viewpager);
        Logger.log("onNewIntent", "processLogic");
        // Scoped to this activity; onResume uses it to check login and load user info.
        homeVideoViewModel = ViewModelProviders.of(this).get(HomeVideoViewModel.class);
        this.activityContext = this;
        ButterKnife.bind(this);
        setTitleBarVisible(false);
        // Push intents are handled once here from the launching intent.
        handlePushNotifications();

        //融云登陆
        String token = getIntent().getStringExtra("rong_token");
        // The "rong_token" intent extra wins; the saved token is used only when the extra is
        // missing or empty.
        if (TextUtils.isEmpty(token)) {
            token = AppPrefs.getRongToken();
        }
        // Connects only when the current process name equals the package name, so other processes
        // of the app skip the chat login.
        if (!TextUtils.isEmpty(token) &&
                getApplicationInfo().packageName.equals(App.getProcessName(getApplicationContext()))) {
            connectRongIm(token);
        }

        tabTags.add("main");
        tabTags.add("main");
        tabTags.add("main");
        tabFragments.add(new TestFragment());
        tabFragments.add(new HomeTabFragment());
        tabFragments.add(new TestFragment());
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), tabFragments, tabTags));
        // With three pages and a limit of 2, all three fragments stay alive whichever page is
        // shown.
        viewPager.setOffscreenPageLimit(2);//视图页缓存的个数
        // Opens on the home page with no scroll animation.
        viewPager.setCurrentItem(initialTab, false);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                LogUtils.log(true, "acmestudio", "HomeTabFragment position：" + position);
            }

            @Override
            public void onPageSelected(int position) {
                LogUtils.log(true, "acmestudio", "HomeTabFragment onPageSelected：" + position);

                // Side pages get reshData(null) each time they are selected; the home page is
                // refreshed only through onNewIntent with a login bundle.
                if (position != 1) {
                    tabFragments.get(position).reshData(null);
                }

                // Posts the selected index under the "isMainTab" code.
                EventManager.post("isMainTab", position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    private void openPushConversation() {
        if (getIntent() != null) {
            // Both extras are required; conversationType must be the name of a ConversationType
            // constant, since valueOf throws for any other string.
            if (getIntent().hasExtra("PUSH_CONVERSATIONTYPE") && getIntent().hasExtra("PUSH_TARGETID")) {
                final String conversationType = getIntent().getStringExtra("PUSH_CONVERSATIONTYPE");
                final String targetId = getIntent().getStringExtra("PUSH_TARGETID");

                RongIM.getInstance().getConversation(Conversation.ConversationType.valueOf(conversationType), targetId, new RongIMClient.ResultCallback<Conversation>() {
                    @Override
                    public void onSuccess(Conversation conversation) {
                        // Skips the jump when no conversation is found or its latest message is a
                        // contact notification.
                        if (conversation != null
                                && !(conversation.getLatestMessage() instanceof ContactNotificationMessage)) {

                            Uri uri = Uri.parse("rong://" + getApplicationInfo().packageName).buildUpon()
                                    .appendPath("conversation").appendPath(conversationType)
                                    .appendQueryParameter("targetId", targetId).build();
                            Intent intent = new Intent("android.intent.action.VIEW");
                            intent.setData(uri);
                            startActivity(intent);
                        }

                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode e) {
                    }
                });

            }
        }
    }

    private void connectFromPushMessage() {
        Intent intent = getIntent();
        // Acts only on a "rong" scheme data URI whose path contains "push_message".
        if (intent != null && (intent.getData() != null)
                && intent.getData().getScheme().equals("rong")
                && intent.getData().getPath().contains("push_message")) {

            SharedPreferences sp = getSharedPreferences("config", MODE_PRIVATE);
            String token = sp.getString("loginToken", "");

            // An empty "loginToken" in the "config" prefs sends the user to the login screen;
            // otherwise it connects, but only when RongIM is not already CONNECTED.
            if (TextUtils.isEmpty(token)) {
                startActivity(new Intent(MainActivity.this, LoginActivity.class));

            } else {
                if (!RongIM.getInstance().getCurrentConnectionStatus().equals(RongIMClient.ConnectionStatusListener.ConnectionStatus.CONNECTED)) {
                    RongIM.connect(token, new RongIMClient.ConnectCallback() {
                        @Override
                        public void onTokenIncorrect() {

                        }

                        @Override
                        public void onSuccess(String userId) {
                            // Tells listeners the chat connection is up, as connectRongIm does.
                            EventManager.post("CONNECT_RONG_SERVICE");
                        }

                        @Override
                        public void onError(RongIMClient.ErrorCode errorCode) {
                        }
                    });

                }
            }
        }
    }

    //登录融云
    private void connectRongIm(String token) {
        // Same main-process check as in initData, because onNewIntent calls this without one.
        if (getApplicationInfo().packageName.equals(App.getProcessName(getApplicationContext()))) {

            RongIM.connect(token, new RongIMClient.ConnectCallback() {
                @Override
                public void onSuccess(String s) {
                    EventManager.post("CONNECT_RONG_SERVICE");
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    // Only errors are shown; an incorrect token is ignored.
                    showToast("连接融云失败");
                }

                @Override
                public void onTokenIncorrect() {

                }
            });
        }
    }

    /**
     * Opens a pushed conversation first, then checks for a push-message URI; each looks at the
     * intent on its own.
     */
    protected void handlePushNotifications() {
        openPushConversation();
        connectFromPushMessage();
    }

    @Override
    public void onBackPressed() {
        // From a side page, back returns to the home page instead of leaving.
        if (viewPager.getCurrentItem() != 1) {
            viewPager.setCurrentItem(1);
            return;
        }

        // Two presses within 2000 ms exit: a press at 10000 shows the hint, one at 11500 (gap
        // 1500) exits, while one at 12500 (gap 2500) shows the hint again and resets the time.
        if (System.currentTimeMillis() - lastBackPressedTime > 2000) {
            showToast("再按一次退出");
            lastBackPressedTime = System.currentTimeMillis();

        } else {
            super.onBackPressed();
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Login is checked on every resume; user info is loaded only when the prefs show a
        // logged-in user.
        homeVideoViewModel.checkLogin(this, null);
        if (AppPrefs.isLoggedIn()) {
            homeVideoViewModel.loadUserInfo(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Every new intent brings the home page to the front without animation.
        viewPager.setCurrentItem(1, false);//每次启动都定位到HomeTabFragment

        // A "login" extra means the user just signed in: reconnect with the saved token and tell
        // the home tab login=true.
        if (intent != null && intent.getBooleanExtra("login", false)) {
            //说明是登录过来的
            connectRongIm(AppPrefs.getRongToken());
            Bundle bundle = new Bundle();
            bundle.putBoolean("login", true);
            tabFragments.get(1).reshData(bundle);
        } else {
            // 否则刷新到未登录状态
            Bundle bundle = new Bundle();
            // Any other intent resets the home tab to logged out.
            bundle.putBoolean("login", false);
            tabFragments.get(1).reshData(bundle);

            boolean logout = intent.getBooleanExtra("logout", false);
            boolean hasTip = intent.getBooleanExtra("hasTip", false);
            // On logout the login screen opens with hasTip forwarded as its "logout" extra; hasTip
            // also shows the toast that the account signed in on another device.
            if (logout) {
                if (hasTip) {
                    showToast("该账号已在其他设备登录");
                }
                Intent loginIntent = new Intent(MainActivity.this, LoginActivity.class);
                loginIntent.putExtra("logout", hasTip);
                startActivity(loginIntent);
            }
        }
        super.onNewIntent(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        String code = event.code;
        if ("main_current_tab".equals(code)) {
            // event.data is read as an int through its string form, so a non-numeric value throws
            // NumberFormatException.
            int tabIndex = Integer.parseInt(event.data.toString());
            LogUtils.log(true, "acmestudio", "MAIN_CURRENT_TAB = " + event.data);

            // Swiping between pages is allowed only when the posted tab index is 0.
            if (tabIndex == 0) {
                viewPager.setCanScroll(true);
            } else {
                viewPager.setCanScroll(false);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown, matching the register call in initData.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
