package com.qualanex.ext.ui;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.arch.lifecycle.ViewModelProviders;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.internal.LinkedTreeMap;
import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.App;
import com.qualanex.ext.api.ApiClient;
import com.qualanex.ext.bean.AppUpdateBean;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.bean.UserInfoBean;
import com.qualanex.ext.ui.common.UpdateActivity;
import com.qualanex.ext.ui.home.BeVideoAuthorActivity;
import com.qualanex.ext.ui.home.HomeVideoViewModel;
import com.qualanex.ext.ui.release.ReleaseDynamicActivity;
import com.qualanex.ext.ui.user.InterestActivity;
import com.qualanex.ext.ui.user.LoginActivity;
import com.qualanex.ext.utils.AppPrefs;
import com.qualanex.ext.utils.LogUtils;
import com.qualanex.ext.video.record.MediaSelectActivity;
import com.qualanex.ext.video.record.VideoRecordActivity;
import com.qualanex.ext.widgets.ReleasePopup;
import com.qualanex.toolslibrary.base.BaseFragment;
import com.qualanex.toolslibrary.event.EventManager;
import com.qualanex.toolslibrary.event.MessageEvent;
import com.qualanex.toolslibrary.library.update.UpdateInfo;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.utils.AppVersion;
import com.qualanex.toolslibrary.utils.Logger;
import com.qualanex.toolslibrary.utils.StorageUtils;
import com.qualanex.toolslibrary.utils.ToastUtils;
import com.qualanex.toolslibrary.widget.BottomTabButton;
import com.qualanex.toolslibrary.widget.DragPointView;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.rong.imkit.RongIM;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;

/**
 * Hosts four child fragments switched by bottom tab buttons. It also observes the unread message
 * count to drive the badge on the third button.
 */
public class HomeTabFragment extends BaseFragment implements DragPointView.DragOutListener, IUnReadMessageObserver {
    private BottomTabButton[] tabButtons;
    private Fragment[] fragments;
    private TabPermissionListener permissionListener;
    private LinearLayout bottomTabLayout;
    private Context context;
    private ImageView addMoreImageView;
    /**
     * Indexed like tabButtons and fragments; all three arrays hold four entries.
     */
    private int[] tabTitleResIds = new int[]{
            R.string.tab_1_title,
            R.string.tab_2_title,
            R.string.tab_3_title,
            R.string.tab_4_title
    };
    private HomeVideoViewModel homeVideoViewModel;
    private DragPointView unreadBadge;
    private Conversation.ConversationType[] unreadConversationTypes = null;
    /**
     * Starts at -1 so the first switchTab(0) never counts as a re-tap and does not trigger a
     * refresh.
     */
    private int currentTab = -1;
    public interface TabPermissionListener {
        void onRequest(int tabIndex);
    }

    @Override
    protected void processLogic() {
        ButterKnife.bind(rootView);
        Logger.log("onNewIntent", "processLogic");
        homeVideoViewModel = ViewModelProviders.of(getActivity()).get(HomeVideoViewModel.class);
        this.context = getActivity();
        // Unregistered in onDestroyView.
        EventBus.getDefault().register(this);

        // Handed to ReleasePopup. Index 3 opens ReleaseDynamicActivity with no checks; any other
        // index needs login and then the storage, camera and audio permissions.
        permissionListener = new TabPermissionListener() {
            @Override
            public void onRequest(int tabIndex) {
                requestTabPermissions(tabIndex);
            }
        };
        initView();
        checkAppUpdate();
        registerUnreadObserver();
        //上传视频使用
        if (AppPrefs.isLoggedIn())
            fetchUploadToken();
    }

    /**
     * The annotation value is the EasyPermissions request code this method answers once all its
     * permissions are granted.
     */
    @AfterPermissionGranted(1)
    private void record() {
        homeVideoViewModel.checkLogin(this, new HomeVideoViewModel.Callback() {
            @Override
            public void onResult(boolean isLogin) {
                if (isLogin) {
                    startActivity(new Intent(context, VideoRecordActivity.class));
                } else {
                    AppPrefs.checkLoginOrRedirect(context);
                }
            }
        });
    }


    @AfterPermissionGranted(2)
    private void chose() {
        StorageUtils.createDir(App.getInstance().getMediaDirPath());
        startActivity(new Intent(context, MediaSelectActivity.class));
    }

    private void requestTabPermissions(int tabIndex) {
        if (tabIndex == 3) {
            //拍摄和上传
            startActivity(new Intent(context, ReleaseDynamicActivity.class));
        } else {
            //检查登录
            if (AppPrefs.checkLoginOrRedirect(context)) {
                //有登录的情况下跳转
                requestPerMission(tabIndex, Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO);
            }
        }
    }

    /**
     * Any server version that is non-empty and differs from the installed versionName opens
     * UpdateActivity, whether it is newer or older. isForced == 1 marks the update as forced.
     */
    private void checkAppUpdate() {
        RequestBody body = new RequestBean("Utils", "1002")
                .put("platform", "1")
                .put("version", AppVersion.getVersionName())
                .getRequestBody();

        ApiClient.getApi()
                .checkUpdate(body)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .compose(ApiClient.applySchedulers())
                .subscribe(new BaseObserver<BaseResultBean<AppUpdateBean>>() {
                    @Override
                    public void onResult(BaseResultBean<AppUpdateBean> bean) {
                        if (bean.getCode() == 0 && bean.getData() != null) {
                            String version = bean.getData().getVersion();
                            if (!TextUtils.isEmpty(version) && !version.equals(AppVersion.getVersionName())) {
                                UpdateInfo info = new UpdateInfo();
                                info.setDownloadUrl(bean.getData().getUpgradeUrl());
                                info.setForce(bean.getData().getIsForced() == 1);
                                info.setDescription(bean.getData().getUpdateDescription());
                                info.setVersion(bean.getData().getVersion());
                                Intent intent = new Intent(context, UpdateActivity.class);
                                intent.putExtra("apkUpdate", info);
                                startActivity(intent);
                            }
                        }
                    }
                });
    }

    private void checkAuthorStatus() {
        RequestBody body = new RequestBean("User", "1000").getRequestBody();
        ApiClient.getApi()
                .getUserInfo(body)
                .compose(ApiClient.applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<UserInfoBean>>() {
                    @Override
                    public void onResult(BaseResultBean<UserInfoBean> bean) {
                        if (bean.getData() != null) {
                            // The result is cached through AppPrefs. "0" shows the author dialog,
                            // "1" opens the release popup, and any other value shows the review
                            // toast.
                            String authorState = bean.getData().getAuthor() + "";

                            if (TextUtils.isEmpty(authorState)) {
                                showToast("认证状态错误");
                            } else {
                                AppPrefs.setAuthorState(authorState);
                                if ("0".equals(authorState)) {
                                    //没有成为过作者,提示
                                    showAuthorDialog();
                                } else if ("1".equals(authorState)) {
                                    //成为过作者,直接跳转
                                    ReleasePopup.getInstance().show(context, addMoreImageView, permissionListener);
                                } else {
                                    ToastUtils.showCenteredText("作者审核中");
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        String msg = ExceptionHandle.handleException(e).message;
                        showToast(msg);
                    }
                });
    }

    private void initView() {
        bottomTabLayout = rootView.findViewById(R.id.bottom_tab_ll);
        addMoreImageView = rootView.findViewById(R.id.add_more_iv);
        addMoreImageView.setOnClickListener((View v) -> {
            if (!AppPrefs.isLoggedIn()) {
                showToast("请先登录账号");
                return;
            }

            // An empty cached state is fetched from the server. "2" is fetched again, so a
            // finished review is picked up; any other unlisted value does nothing.
            String authorState = AppPrefs.getAuthorState();
            if (TextUtils.isEmpty(authorState)) {
                //如果为空，需要重新从接口查询
                checkAuthorStatus();
            } else {
                if ("0".equals(authorState)) {
                    //没有成为过作者,提示
                    showAuthorDialog();
                } else if ("1".equals(authorState)) {
                    //成为过作者,直接跳转
                    ReleasePopup.getInstance().show(context, addMoreImageView, permissionListener);
                } else if ("2".equals(authorState)) {
                    checkAuthorStatus();
                }
            }
        });

        // Fragments are declared in the layout; index i belongs to tab button i.
        fragments = new Fragment[4];
        fragments[0] = getChildFragmentManager().findFragmentById(R.id.fragment_1);
        fragments[1] = getChildFragmentManager().findFragmentById(R.id.fragment_2);
        fragments[2] = getChildFragmentManager().findFragmentById(R.id.fragment_3);
        fragments[3] = getChildFragmentManager().findFragmentById(R.id.fragment_4);

        tabButtons = new BottomTabButton[4];
        tabButtons[0] = rootView.findViewById(R.id.tab_button_1);
        tabButtons[1] = rootView.findViewById(R.id.tab_button_2);
        tabButtons[2] = rootView.findViewById(R.id.tab_button_3);
        tabButtons[3] = rootView.findViewById(R.id.tab_button_4);

        // The unread badge lives inside the third tab button.
        unreadBadge = (DragPointView) tabButtons[2].findViewById(R.id.unread_chat_num);
        unreadBadge.setDragOutListener(this);

        for (int index = 0; index < 4; index++) {
            tabButtons[index].setTitle(getString(tabTitleResIds[index]));
            tabButtons[index].setIndex(index);
            tabButtons[index].setSelectColor(R.color.primaryColor);
            tabButtons[index].setUnSelectColor(R.color.whiteColor);
            tabButtons[index].setBottomLineVisibility(View.INVISIBLE);
            tabButtons[index].setOnTabClick(new BottomTabButton.TabClickListener() {
                @Override
                public void onTabClick(int position) {
                    LogUtils.log(true, "acmestudio", "MainFragment 第 " + position + " 个Tab");
                    // Posted before the login check, so subscribers hear of tab 3 even when the
                    // user is sent to log in and the tab does not change.
                    EventManager.post("main_current_tab", position);

                    if (position == 3) {
                        if (!AppPrefs.isLoggedIn()) {
                            //判断是否登录
                            Intent intent = new Intent();
                            intent.setClass(context, LoginActivity.class);
                            startActivity(intent);
                            return;
                        }
                        switchTab(position);
                        return;
                    }
                    //切换Tab
                    switchTab(position);
                }
            });
        }
        switchTab(0);
    }

    public void switchTab(int position) {
        int oldCheckedIndex = currentTab;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        // Hiding and showing keeps every child fragment alive with its state.
        // commitAllowingStateLoss avoids an exception after state is saved, though the change may
        // then be lost on restore.
        transaction.hide(fragments[0])
                .hide(fragments[1])
                .hide(fragments[2])
                .hide(fragments[3])
                .show(fragments[position])
                .commitAllowingStateLoss();

        Fragment currentFragment = fragments[position];
        // Tapping the already selected tab refreshes it.
        if (oldCheckedIndex == position && currentFragment instanceof BaseFragment) {
            //如果点击的Tab是原先选中状态的tab，刷新页面
            ((BaseFragment) currentFragment).reshData();
        }

        tabButtons[0].setSelectedButton(false);
        tabButtons[1].setSelectedButton(false);
        tabButtons[2].setSelectedButton(false);
        tabButtons[3].setSelectedButton(false);
        currentTab = position;
        tabButtons[position].setSelectedButton(true);
    }

    private void showAuthorDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        View view = LayoutInflater.from(context).inflate(R.layout.be_author_dialog, null);
        TextView cancelTv = view.findViewById(R.id.cancel_tv);
        TextView confirmTv = view.findViewById(R.id.confirm_tv);

        Dialog dialog = builder.create();
        // The custom view is set on the window after show(), since AlertDialog builds its own
        // content while showing. The transparent background leaves only the inflated layout
        // visible.
        dialog.show();
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.getWindow().setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);

        cancelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        confirmTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                Intent intent = new Intent(context, BeVideoAuthorActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Only logged-in users fetch the token. Failures are ignored, and a missing "uploadToken"
     * leaves the stored value unchanged.
     */
    private void fetchUploadToken() {
        RequestBody body = new RequestBean("Utils", "2000").getRequestBody();
        ApiClient.getApi()
                .getUploadToken(body)
                .compose(ApiClient.applySchedulers())
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean>() {
                    @Override
                    public void onResult(BaseResultBean bean) {
                        if (bean != null && bean.getData() != null) {
                            // The raw result type leaves data as a Gson LinkedTreeMap, hence the
                            // cast and key lookups.
                            LinkedTreeMap map = (LinkedTreeMap) bean.getData();
                            Object uploadToken = map.get("uploadToken");
                            map.get("bucketDomain");
                            if (uploadToken != null)
                                AppPrefs.setQiniuToken(uploadToken.toString());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }
                });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        String code = event.code;
        // Refreshes the first three child fragments and fetches the upload token. The interest
        // picker opens only when the stored flag is "0".
        if ("LOGIN".equals(code)) {
            //登录后刷新此Fragment
            ((BaseFragment) fragments[0]).reshData();
            ((BaseFragment) fragments[1]).reshData();
            ((BaseFragment) fragments[2]).reshData();
            fetchUploadToken();

            String showInterestDialog = AppPrefs.getShowInterestDialog();

            if ("0".equals(showInterestDialog)) {
                startActivity(new Intent(context, InterestActivity.class));
            }
        } else if ("TAB_CHANGE".equals(code)) {
            // Data must parse to 0..3. Other numbers make switchTab index outside the arrays.
            int index = Integer.parseInt(event.data + "");
            switchTab(index);
        } else if ("LOGINOUT".equals(code)) {
            //清空本地用户信息
            AppPrefs.clearSession();
            ((BaseFragment) fragments[0]).reshData();
            //and jump to the first tab
            switchTab(0);
        } else if ("mine_select_pic_video".equals(code)) {
            String as = AppPrefs.getAuthorState();
            if (TextUtils.isEmpty(as)) {
                //如果为空，需要重新从接口查询
                checkAuthorStatus();
            } else {
                if ("0".equals(as)) {
                    //没有成为过作者,提示
                    showAuthorDialog();
                } else if ("1".equals(as)) {
                    //成为过作者,直接跳转
                    ReleasePopup.getInstance().show(context, addMoreImageView, permissionListener);
                } else if ("2".equals(as)) {
                    checkAuthorStatus();
                }
            }
        }

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_activity_main;
    }

    @Override
    public void reshData(Bundle bundle) {
        if (bundle != null) {
            if (bundle.getBoolean("login", false)) {
                // Setting currentTab to 0 first makes switchTab(0) see a re-tap, so tab 0 is
                // refreshed as well.
                currentTab = 0;
                ((BaseFragment) fragments[2]).reshData();
                switchTab(currentTab);
                registerUnreadObserver();
            } else {
                //and jump to the first tab
                currentTab = 0;
                switchTab(currentTab);
                //退出登录后把未读消息设置为0
                unreadBadge.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    @Override
    public void onCountChanged(int count) {
        // 0 hides the badge and 1..99 shows the number. Anything else, such as 150 or a negative
        // count, shows the no_read_message text.
        if (count == 0) {
            unreadBadge.setVisibility(View.GONE);
        } else if (count > 0 && count < 100) {
            unreadBadge.setVisibility(View.VISIBLE);
            unreadBadge.setText(String.valueOf(count));
        } else {
            unreadBadge.setVisibility(View.VISIBLE);
            unreadBadge.setText(R.string.no_read_message);
        }
    }

    /**
     * These five types are both counted for the badge and cleared in clearUnreadMessages.
     */
    protected void registerUnreadObserver() {
        unreadConversationTypes = new Conversation.ConversationType[]{
                Conversation.ConversationType.PRIVATE,
                Conversation.ConversationType.GROUP,
                Conversation.ConversationType.SYSTEM,
                Conversation.ConversationType.PUBLIC_SERVICE,
                Conversation.ConversationType.APP_PUBLIC_SERVICE
        };
        RongIM.getInstance().addUnReadMessageCountChangedObserver(this, unreadConversationTypes);
    }

    @Override
    public void clearUnreadMessages() {
        unreadBadge.setVisibility(View.GONE);
        RongIM.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (conversations != null && conversations.size() > 0) {
                    for (Conversation conversation : conversations) {
                        RongIM.getInstance().clearMessagesUnreadStatus(conversation.getConversationType(), conversation.getTargetId(), null);
                    }

                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        }, unreadConversationTypes);
    }
}
