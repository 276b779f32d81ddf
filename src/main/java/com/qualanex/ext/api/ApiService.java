package com.qualanex.ext.api;

import com.qualanex.ext.bean.AboutUsBean;
import com.qualanex.ext.bean.AppUpdateBean;
import com.qualanex.ext.bean.BaseListBean;
import com.qualanex.ext.bean.BeAuthorApplyBean;
import com.qualanex.ext.bean.CheckGroupBean;
import com.qualanex.ext.bean.FriendDetailBean;
import com.qualanex.ext.bean.GroupDetailBean;
import com.qualanex.ext.bean.HelpCenterBean;
import com.qualanex.ext.bean.HomeSearchTopicBean;
import com.qualanex.ext.bean.HomeVideoBean;
import com.qualanex.ext.bean.HomeVideoXDBean;
import com.qualanex.ext.bean.InterestListBean;
import com.qualanex.ext.bean.LoginBean;
import com.qualanex.ext.bean.MusicListBean;
import com.qualanex.ext.bean.MyFriendsBean;
import com.qualanex.ext.bean.MyTeamBean;
import com.qualanex.ext.bean.PromoteMaterialBean;
import com.qualanex.ext.bean.RegisterBean;
import com.qualanex.ext.bean.SharedMsgItemBean;
import com.qualanex.ext.bean.SwitchBean;
import com.qualanex.ext.bean.UserInfoBean;
import com.qualanex.ext.bean.VideoCenterInfoBean;
import com.qualanex.ext.bean.VideoDetailBean;
import com.qualanex.ext.bean.VideoTextCommentBean;
import com.qualanex.ext.bean.VideoVoiceCommentBean;
import com.qualanex.ext.bean.WeiXinAccessTokenBean;
import com.qualanex.ext.bean.WeiXinUserInfoBean;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;

import java.util.List;
import java.util.Map;

import m.f0;

import p.b0.a;
import p.b0.e_2;
import p.b0.l_2;
import p.b0.r;
import p.b0.u;

/**
 * Most methods carry the same "portal" annotation value, so their requests differ only in their
 * params. The result type declared for each must match what comes back for those params.
 */
public interface ApiService {

    @l_2("portal")
    i.a.h_2<BaseResultBean<BaseListBean<SharedMsgItemBean>>> getSharedMessages(@a f0 params);

    @l_2("portal")
    i.a.h_2<BaseResultBean> submitStatus(@a f0 params);

    @l_2("portal")
    i.a.h_2<BaseResultBean> submitReport(@a f0 params);

    @l_2("portal")
    i.a.h_2<BaseResultBean<CheckGroupBean>> checkGroup(@a f0 params);

    @l_2("portal")
    i.a.h_2<BaseResultBean<HelpCenterBean>> getHelpCenter(@a f0 params);

    @l_2("portal")
    i.a.h_2<BaseResultBean<GroupDetailBean>> getGroupDetail(@a f0 params);

    @l_2("portal")
    i.a.h_2<BaseResultBean<FriendDetailBean>> getFriendDetail(@a f0 params);

    @l_2("portal")
    i.a.h_2<BaseResultBean> setPreference(@a f0 params);

    /**
     * Returns a plain list, while getHomeVideoList wraps the same bean in BaseListBean. Only the
     * BaseListBean form fits ListLoader.createRequest.
     */
    @l_2("portal")
    i.a.h_2<BaseResultBean<List<HomeVideoBean>>> getHomeVideos(@a f0 params);

    @l_2("portal")
    i.a.h_2<BaseResultBean<BaseListBean<HomeVideoBean>>> getHomeVideoList(@a f0 params);

    @l_2("portal")
    i.a.h_2<BaseResultBean<BaseListBean<HomeVideoXDBean>>> getHomeVideoXDList(@a f0 params);

    @l_2("portal")
    i.a.h_2<BaseResultBean<BaseListBean<PromoteMaterialBean>>> getPromoteMaterials(@a f0 params);

    @l_2("portal")
    i.a.h_2<BaseResultBean<BaseListBean<HomeSearchTopicBean>>> searchTopics(@a f0 params);

    @l_2("portal")
    i.a.h_2<BaseResultBean<InterestListBean>> getInterestList(@a f0 params);

    @l_2("portal")
    i.a.h_2<BaseResultBean<BaseListBean<HomeVideoBean>>> getRecommendVideos(@a f0 params);

    @l_2("portal")
    i.a.h_2<BaseResultBean> followUser(@a f0 params);

    @l_2("portal")
    i.a.h_2<BaseResultBean<VideoDetailBean>> getVideoDetail(@a f0 params);

    @l_2("portal")
    i.a.h_2<BaseResultBean> logout(@a f0 params);

    @l_2("portal")
    i.a.h_2<BaseResultBean> updateProfile(@a f0 params);

    @l_2("portal")
    i.a.h_2<BaseResultBean<UserInfoBean>> getUserInfo(@a f0 params);

    @l_2("portal")
    i.a.h_2<BaseResultBean<BaseListBean<MyTeamBean.ListBean>>> getMyTeamList(@a f0 params);

    @l_2("portal")
    i.a.h_2<BaseResultBean> submitAction(@a f0 params);

    @l_2("portal")
    i.a.h_2<BaseResultBean> addToFavorites(@a f0 params);

    @l_2("portal")
    i.a.h_2<BaseResultBean> deleteItem(@a f0 params);

    @l_2("portal")
    i.a.h_2<BaseResultBean<SwitchBean>> getSwitchState(@a f0 params);

    @l_2("portal")
    i.a.h_2<BaseResultBean> postRequest(@a f0 params);

    /**
     * The annotation here has no value, so the target comes from the url argument.
     */
    @l_2
    i.a.h_2<BaseResultBean> postWithUrl(@u String url, @a f0 params);

    /**
     * Takes a string map instead of an f0 body and names its own path, unlike the portal calls.
     */
    @e_2("user/thridlogin")
    i.a.h_2<BaseResultBean<LoginBean>> thirdPartyLogin(@r Map<String, String> params);

    /**
     * The result is the bean itself, not a BaseResultBean. ResultObserver and ListLoader read
     * BaseResultBean, so they do not fit this call or getWeiXinUserInfo.
     */
    @e_2
    i.a.h_2<WeiXinAccessTokenBean> getWeiXinAccessToken(@u String url);

    @l_2("portal")
    i.a.h_2<BaseResultBean<AboutUsBean>> getAboutUs(@a f0 params);

    @l_2("portal")
    i.a.h_2<BaseResultBean<MyFriendsBean>> getMyFriends(@a f0 params);

    @l_2("portal")
    i.a.h_2<BaseResultBean<LoginBean>> login(@a f0 params);

    @l_2("portal")
    i.a.h_2<BaseResultBean<RegisterBean>> register(@a f0 params);

    @e_2
    i.a.h_2<WeiXinUserInfoBean> getWeiXinUserInfo(@u String url);

    @l_2("portal")
    i.a.h_2<BaseResultBean<VideoCenterInfoBean>> getVideoCenterInfo(@a f0 params);

    @l_2("portal")
    i.a.h_2<BaseResultBean<BeAuthorApplyBean>> getAuthorApplyStatus(@a f0 params);

    @l_2("portal")
    i.a.h_2<BaseResultBean<AppUpdateBean>> checkAppUpdate(@a f0 params);

    @l_2("portal")
    i.a.h_2<BaseResultBean> bindAccount(@a f0 params);

    @l_2("portal")
    i.a.h_2<BaseResultBean<BaseListBean<VideoVoiceCommentBean>>> fetchVoiceComments(@a f0 params);

    @l_2("portal")
    i.a.h_2<BaseResultBean<BaseListBean<VideoTextCommentBean>>> fetchTextComments(@a f0 params);

    @l_2("portal")
    i.a.h_2<BaseResultBean<BaseListBean<MusicListBean>>> getMusicList(@a f0 params);

}
