/*
 * Shows a chat screen opened from a URI whose last path segment names the conversation type and
 * whose query carries targetId and title. For a group it shows a header, loads group details,
 * fills the header with the owner and video info, and refreshes the chat's group cache. For a
 * private chat it hides that header; each time the screen restarts, it reloads the friend's
 * details to retitle the screen and refresh the user cache. Tapping the group avatar fetches the
 * group's video and opens it in a detail list. Between initAll and onDestroy it listens on
 * EventBus for user-info events, which trigger a video-center request.
 */
package com.qualanex.ext.ui.user;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qsystem.xingdongvideo.R;
import com.qualanex.ext.api.ApiClient;
import com.qualanex.ext.bean.FriendDetailBean;
import com.qualanex.ext.bean.GroupDetailBean;
import com.qualanex.ext.bean.HomeVideoBean;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.bean.VideoCenterInfoBean;
import com.qualanex.ext.bean.VideoDetailBean;
import com.qualanex.ext.ui.home.VideoListDetailActivity;
import com.qualanex.ext.utils.ChatHelper;
import com.qualanex.ext.utils.LogUtils;
import com.qualanex.toolslibrary.event.MessageEvent;
import com.qualanex.toolslibrary.base.BaseActivity;
import com.qualanex.toolslibrary.net.BaseObserver;
import com.qualanex.toolslibrary.net.ExceptionHandle;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;
import com.qualanex.toolslibrary.utils.ImageLoader2;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ConversationActivity extends BaseActivity {
    @BindView(R.id.group_avatar_iv)
    ImageView groupAvatarIv;
    @BindView(R.id.group_owner_name_tv)
    TextView ownerNameTv;
    @BindView(R.id.group_online_tv)
    TextView onlineTv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    @BindView(R.id.rank_iv)
    ImageView rankIv;
    @BindView(R.id.group_top_ll)
    LinearLayout groupTopLl;
    private Context context;
    /**
     * Parsed from the URI in initAll; onRestart branches on it.
     */
    private Conversation.ConversationType conversationType;
    private String targetId;
    private int isAdmin;
    /**
     * Text form of the group's video id. It stays null until group details arrive, so avatar taps
     * do nothing before then.
     */
    private String videoId;
    /**
     * Reset and re-picked on every group load.
     */
    private GroupDetailBean.GroupUsersBean owner;
    private List<GroupDetailBean.GroupUsersBean> groupUsers = new ArrayList<>();
    /**
     * Set from the group owner and passed to the video detail screen. It is null for private chats
     * or before group details load, and keeps its previous value when a reload finds no owner.
     */
    private String ownerId;

    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_conversation;
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in initAll.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread. For "RONG_USERINFO" the data must be a UserInfo, and a null
     * portrait URI leaves url null.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent message) {
        final String key = message.key;
        final Object data = message.data;
        if ("RONG_USERINFO".equals(key)) {
            UserInfo info = (UserInfo) data;
            //            userId, name, portarit  获取到的用户信息
            String id = info.getUserId();
            String name = info.getName();
            String url = info.getPortraitUri() != null ? info.getPortraitUri().toString() : null;
            // Only the user id goes into the request; the UserInfo is handed along to the method.
            loadVideoCenter(id, info);
        }

    }

    @Override
    public void onRestart() {
        super.onRestart();
        // On return to the screen, details are reloaded so the header and title reflect the latest
        // server data.
        if (!TextUtils.isEmpty(targetId)) {
            if (conversationType == Conversation.ConversationType.GROUP) {
                loadGroupDetail(targetId);
            }else if (conversationType == Conversation.ConversationType.PRIVATE){
                loadFriendDetail(targetId);
            }
        }
    }

    @OnClick({R.id.group_avatar_iv, R.id.rank_iv})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        // Both bound views arrive here. Only the avatar case acts, and only once group details
        // have supplied videoId.
        switch (view.getId()) {
            case R.id.group_avatar_iv:
                if (!TextUtils.isEmpty(videoId)) {
                    loadVideoDetail(videoId);
                }
                break;
        }
    }

    @Override
    protected void initAll() {
        // Binding must come before any use of the header views, which loadGroupDetail fills.
        ButterKnife.bind(this);
        context = ConversationActivity.this;
        EventBus.getDefault().register(this);
        // The launching intent must carry a data URI; targetId comes from its query.
        targetId = getIntent().getData().getQueryParameter("targetId");
        final String title = getTitle(targetId);
        setTopTitleWithRightIcon(title, R.drawable.single_chat_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (conversationType != Conversation.ConversationType.GROUP) {
                    if (conversationType == Conversation.ConversationType.PRIVATE) {

                    }
                } else {

                }
            }
        });

        // The last path segment, upper-cased with a fixed locale, must name a ConversationType
        // constant. For example, a segment "group" becomes GROUP, while an unknown name makes
        // valueOf throw IllegalArgumentException.
        final String type = getIntent().getData().getLastPathSegment().toUpperCase(Locale.US);
        conversationType = Conversation.ConversationType.valueOf(type);
        // Only groups get the header and an immediate detail load; private chats load friend
        // details only on restart.
        if (conversationType == Conversation.ConversationType.GROUP) {
            groupTopLl.setVisibility(View.VISIBLE);
            loadGroupDetail(targetId);
        } else if (conversationType == Conversation.ConversationType.PRIVATE) {
            groupTopLl.setVisibility(View.GONE);
        }
        new Object() {};
    }


    /**
     * The query title is replaced only when it is the literal text "null" and a cached user exists
     * for the id. Otherwise it is returned as given, which may be null or empty.
     */
    private String getTitle(String userId) {
        String title = getIntent().getData().getQueryParameter("title");
        if (!TextUtils.isEmpty(title) && title.equals("null")) {
            if (!TextUtils.isEmpty(userId)) {
                UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(userId);
                if (userInfo != null) {
                    title = userInfo.getName();
                }
            }
        }
        return title;
    }

    private void loadFriendDetail(final String targetId) {
        // Asks the CommunityFriend service (action 1100) for the friend, sending targetId as
        // fromUserId. The request is dropped when the activity is destroyed.
        RequestBean requestBean = new RequestBean("CommunityFriend", "1100");
        requestBean.put("fromUserId", targetId);
        RequestBody body = requestBean.getRequestBody();
        ApiClient.getMainService().getFriendDetail(body)
                .compose(ApiClient.dataCheckTransformer())
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<FriendDetailBean>>() {
                    @Override
                    public void onResult(BaseResultBean<FriendDetailBean> bean) {
                        if (bean.getCode() == 0) {
                            if (bean.getData() != null) {
                                // A remark name wins over the user's nickname for both the title
                                // and the cache. For example, remark "Ann" with nickname "annie"
                                // gives title and cached name "Ann". An empty remark leaves the
                                // title unchanged and caches "annie".
                                String nickName = bean.getData().getRemarkName();
                                if (!TextUtils.isEmpty(nickName)){
                                    if (topTitleView!=null){
                                        topTitleView.setText(nickName);
                                    }
                                }
                                FriendDetailBean.UserInfoBean userInfo = bean.getData().getUserInfo();
                                if (userInfo!=null){
                                    String name = userInfo.getNickname();
                                    ChatHelper.refreshUserCache(targetId,!TextUtils.isEmpty(nickName)?nickName:name,userInfo.getAvatar());
                                }

                            }
                        }
                    }
                });
    }

    private void loadVideoDetail(String videoId) {
        // Fetches one video by id from the Video service (action 1005).
        RequestBean requestBean = new RequestBean("Video", "1005");
        RequestBody body = requestBean
                .put("id", videoId)
                .getRequestBody();
        ApiClient.getMainService().getVideoDetail(
                body
        ).compose(ApiClient.dataCheckTransformer()).compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<VideoDetailBean>>() {
                    @Override
                    public void onResult(BaseResultBean<VideoDetailBean> bean) {
                        if (bean.getCode() == 0) {
                            VideoDetailBean data = bean.getData();
                            // Builds a list of zero or one video; the detail screen is opened at
                            // index 0 even when the list is empty.
                            List<HomeVideoBean> list = new ArrayList<>();
                            if (data != null) {
                                if (data.getInfo() != null) {
                                    list.add(data.getInfo());
                                }
                            }
                            // ownerId comes from the last group load and is null if none set it;
                            // the other arguments are fixed values.
                            VideoListDetailActivity.Companion.start(context, list, 0, false, new RequestBean(), "", ownerId, 3);
                        }
                    }
                });
    }

    private void loadGroupDetail(final String targetId) {
        // Fetches group details by id from the CommunityGroup service (action 1200).
        RequestBean requestBean = new RequestBean("CommunityGroup", "1200");
        requestBean.put("id", targetId);
        RequestBody body = requestBean.getRequestBody();
        ApiClient.getMainService().getGroupDetail(body).compose(ApiClient.dataCheckTransformer())
                .compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new BaseObserver<BaseResultBean<GroupDetailBean>>() {
            @Override
            public void onResult(BaseResultBean<GroupDetailBean> bean) {
                if (bean.getCode() == 0) {
                    isAdmin = bean.getData().getIsAdmin();
                    // Concatenation turns the id into text. A null id leaves videoId null, so
                    // loadVideoDetail is not triggered.
                    videoId = bean.getData().getVideoId() != null ? bean.getData().getVideoId() + "" : null;
                    // Members and owner are reset first so a reload never keeps earlier data; the
                    // response must contain a member list.
                    groupUsers.clear();
                    owner = null;
                    groupUsers.addAll(bean.getData().getGroupUsers());
                    if (groupUsers != null && groupUsers.size() > 0) {
                        for (GroupDetailBean.GroupUsersBean user : groupUsers) {
                            // The owner is the first member with user level 0. If there is none,
                            // no owner is set.
                            if (user.getUserLevel() == 0) {
                                owner = user;
                                break;
                            }
                        }
                    }
                    // Without an owner, the name and online labels keep their previous text. With
                    // one, an online count of 3 shows as "在线：3人".
                    if (owner != null) {
                        String avatar = owner.getAvatar();
                        String name = owner.getNickname();
                        ownerId = owner.getUserId();
                        ownerNameTv.setText(!TextUtils.isEmpty(name) ? name : "");
                        int onlineCount = bean.getData().getOnlineCount();
                        onlineTv.setText("在线：" + onlineCount + "人");
                    }
                    // Video info drives the header subtitle, the avatar and the screen title. The
                    // description replaces whatever title getTitle or an earlier load set, and the
                    // thumbnail and description go into the group cache.
                    if (bean.getData().getVideoInfo() != null) {
                        String typeName = bean.getData().getVideoInfo().getTypeName();
                        contentTv.setText(!TextUtils.isEmpty(typeName) ? typeName : "");
                        String tip = bean.getData().getVideoInfo().getDesc();
                        String portrait = bean.getData().getVideoInfo().getThumbnail();
                        ImageLoader2.loadImage(groupAvatarIv, portrait);
                        ChatHelper.refreshGroupCache(targetId, tip, portrait);
                        topTitleView.setText(tip);
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // Errors are only logged; the header keeps whatever it showed before.
                ExceptionHandle.ResponseThrowable responseThrowable = ExceptionHandle.handleException(e);
                LogUtils.log(LogUtils.enabled, "applog", "群详情error2 = " + responseThrowable.message);
            }
        });
    }

    private void loadVideoCenter(String id,final UserInfo userInfo) {
        // Requests video-center info for the user id from the Video service (action 2200), tied to
        // the activity's lifetime.
        RequestBean requestBean = new RequestBean("Video", "2200");
        RequestBody body = requestBean.put("userId", id)
                .getRequestBody();
        ApiClient.getMainService().getVideoCenterInfo(body).compose(ApiClient.dataCheckTransformer())
                .compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new BaseObserver<BaseResultBean<VideoCenterInfoBean>>() {
            @Override
            public void onResult(BaseResultBean<VideoCenterInfoBean> bean) {
                VideoCenterInfoBean data = bean.getData();
            }
        });
    }
}
