/*
 * Declares the app's HTTP calls as Retrofit methods that return RxJava Observables. Nearly all of
 * them post a RequestBody to the same relative path "portal", so the path does not pick the
 * operation; only the body the caller builds and the declared result type differ. The few others
 * either carry their own @Url, send a GET to user/thridlogin with a query map, or fetch a WeiXin
 * response that is not wrapped in BaseResultBean. Many methods repeat another's path, parameters
 * and result type under a second name, so either name sends the same request.
 */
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

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * Each Observable is cold: Retrofit sends the request when it is subscribed, and again for every
 * further subscription.
 */
public interface ApiService {

    /**
     * Same request and type as getShareTargetList.
     */
    @POST("portal")
    Observable<BaseResultBean<BaseListBean<SharedMsgItemBean>>> getSharedMessages(@Body RequestBody params);

    /**
     * A raw BaseResultBean leaves the data untyped, so callers get whatever structure the
     * converter built.
     */
    @POST("portal")
    Observable<BaseResultBean> submitStatus(@Body RequestBody params);

    @POST("portal")
    Observable<BaseResultBean> submitReport(@Body RequestBody params);

    @POST("portal")
    Observable<BaseResultBean<CheckGroupBean>> checkGroup(@Body RequestBody params);

    @POST("portal")
    Observable<BaseResultBean<HelpCenterBean>> getHelpCenter(@Body RequestBody params);

    @POST("portal")
    Observable<BaseResultBean<GroupDetailBean>> getGroupDetail(@Body RequestBody params);

    @POST("portal")
    Observable<BaseResultBean<FriendDetailBean>> getFriendDetail(@Body RequestBody params);

    @POST("portal")
    Observable<BaseResultBean> setPreference(@Body RequestBody params);

    /**
     * Returns a plain List with no paging fields, unlike getHomeVideoList; getVideoList is
     * declared the same way.
     */
    @POST("portal")
    Observable<BaseResultBean<List<HomeVideoBean>>> getHomeVideos(@Body RequestBody params);

    /**
     * Its type is Observable<BaseResultBean<BaseListBean<T>>>, what ListLoader.createRequest
     * returns, so a ListLoader<HomeVideoBean> can return this call directly; the same holds for
     * every paged method here.
     */
    @POST("portal")
    Observable<BaseResultBean<BaseListBean<HomeVideoBean>>> getHomeVideoList(@Body RequestBody params);

    @POST("portal")
    Observable<BaseResultBean<BaseListBean<HomeVideoXDBean>>> getHomeVideoXDList(@Body RequestBody params);

    @POST("portal")
    Observable<BaseResultBean<BaseListBean<PromoteMaterialBean>>> getPromoteMaterials(@Body RequestBody params);

    @POST("portal")
    Observable<BaseResultBean<BaseListBean<HomeSearchTopicBean>>> searchTopics(@Body RequestBody params);

    @POST("portal")
    Observable<BaseResultBean<InterestListBean>> getInterestList(@Body RequestBody params);

    @POST("portal")
    Observable<BaseResultBean<BaseListBean<HomeVideoBean>>> getRecommendVideos(@Body RequestBody params);

    @POST("portal")
    Observable<BaseResultBean> followUser(@Body RequestBody params);

    @POST("portal")
    Observable<BaseResultBean<VideoDetailBean>> getVideoDetail(@Body RequestBody params);

    @POST("portal")
    Observable<BaseResultBean> logout(@Body RequestBody params);

    @POST("portal")
    Observable<BaseResultBean> updateProfile(@Body RequestBody params);

    @POST("portal")
    Observable<BaseResultBean<UserInfoBean>> getUserInfo(@Body RequestBody params);

    /**
     * The list items are MyTeamBean.ListBean, the nested type, not MyTeamBean itself; getMyTeam is
     * declared the same way.
     */
    @POST("portal")
    Observable<BaseResultBean<BaseListBean<MyTeamBean.ListBean>>> getMyTeamList(@Body RequestBody params);

    @POST("portal")
    Observable<BaseResultBean> submitAction(@Body RequestBody params);

    @POST("portal")
    Observable<BaseResultBean> addToFavorites(@Body RequestBody params);

    @POST("portal")
    Observable<BaseResultBean> deleteItem(@Body RequestBody params);

    /**
     * Same request and type as getSwitches.
     */
    @POST("portal")
    Observable<BaseResultBean<SwitchBean>> getSwitchState(@Body RequestBody params);

    /**
     * Overloaded by postRequest(String, RequestBody) further down; Java picks the one whose
     * parameters match the arguments given.
     */
    @POST("portal")
    Observable<BaseResultBean<Object>> postRequest(@Body RequestBody params);

    @POST
    Observable<BaseResultBean> postWithUrl(@Url String url, @Body RequestBody params);

    /**
     * Takes a string map instead of a RequestBody and names its own path, unlike the portal calls.
     */
    @GET("user/thridlogin")
    Observable<BaseResultBean<LoginBean>> thirdPartyLogin(@QueryMap Map<String, String> params);

    /**
     * GET to the given url with no body; the response is read straight into WeiXinAccessTokenBean,
     * with no BaseResultBean around it.
     */
    @GET
    Observable<WeiXinAccessTokenBean> getWeiXinAccessToken(@Url String url);

    @POST("portal")
    Observable<BaseResultBean<AboutUsBean>> getAboutUs(@Body RequestBody params);

    @POST("portal")
    Observable<BaseResultBean<MyFriendsBean>> getMyFriends(@Body RequestBody params);

    /**
     * LoginBean is also the result of the two user/thridlogin GETs, so every login path hands
     * callers the same type.
     */
    @POST("portal")
    Observable<BaseResultBean<LoginBean>> login(@Body RequestBody params);

    @POST("portal")
    Observable<BaseResultBean<RegisterBean>> register(@Body RequestBody params);

    /**
     * Like getWeiXinAccessToken: a bare GET whose response is read straight into
     * WeiXinUserInfoBean.
     */
    @GET
    Observable<WeiXinUserInfoBean> getWeiXinUserInfo(@Url String url);

    @POST("portal")
    Observable<BaseResultBean<VideoCenterInfoBean>> getVideoCenterInfo(@Body RequestBody params);

    /**
     * Same request and type as getAuthorApplyInfo.
     */
    @POST("portal")
    Observable<BaseResultBean<BeAuthorApplyBean>> getAuthorApplyStatus(@Body RequestBody params);

    /**
     * Same request and type as checkUpdate.
     */
    @POST("portal")
    Observable<BaseResultBean<AppUpdateBean>> checkAppUpdate(@Body RequestBody params);

    @POST("portal")
    Observable<BaseResultBean> bindAccount(@Body RequestBody params);

    /**
     * Same request and type as getVideoVoiceComment; fetchTextComments and getVideoTextComment
     * form a matching pair.
     */
    @POST("portal")
    Observable<BaseResultBean<BaseListBean<VideoVoiceCommentBean>>> fetchVoiceComments(@Body RequestBody params);

    @POST("portal")
    Observable<BaseResultBean<BaseListBean<VideoTextCommentBean>>> fetchTextComments(@Body RequestBody params);

    @POST("portal")
    Observable<BaseResultBean<BaseListBean<MusicListBean>>> getMusicList(@Body RequestBody params);

    /*
     * The methods below are the names the callers use. The ones that return BaseResultBean<Object>
     * leave the data untyped for ResultObserver, which converts it into its own type argument; the
     * ones that take a url are never reached with a non-empty one.
     */

    @POST("portal")
    Observable<BaseResultBean<Object>> request(@Body RequestBody params);

    /**
     * This method and each url-taking method below it share one declaration and differ only in
     * name, so any of them sends the same request.
     */
    @POST
    Observable<BaseResultBean<Object>> requestWithUrl(@Url String url, @Body RequestBody params);

    @POST
    Observable<BaseResultBean<Object>> requestByUrl(@Url String url, @Body RequestBody params);

    @POST
    Observable<BaseResultBean<Object>> requestPath(@Url String url, @Body RequestBody params);

    @POST
    Observable<BaseResultBean<Object>> requestUrl(@Url String url, @Body RequestBody params);

    @POST("portal")
    Observable<BaseResultBean<Object>> post(@Body RequestBody params);

    @POST
    Observable<BaseResultBean<Object>> postTo(@Url String url, @Body RequestBody params);

    @POST("portal")
    Observable<BaseResultBean<Object>> postBody(@Body RequestBody params);

    @POST
    Observable<BaseResultBean<Object>> postToUrl(@Url String url, @Body RequestBody params);

    @POST
    Observable<BaseResultBean<Object>> postUrl(@Url String url, @Body RequestBody params);

    @POST
    Observable<BaseResultBean<Object>> postRequest(@Url String url, @Body RequestBody params);

    @POST
    Observable<BaseResultBean<Object>> postRequestToUrl(@Url String url, @Body RequestBody params);

    /**
     * Same as request, post and postBody: a "portal" POST whose data is left as Object.
     */
    @POST("portal")
    Observable<BaseResultBean<Object>> commonRequest(@Body RequestBody params);

    /**
     * Like the other Object-typed calls, the code gets no checked type for this data; the caller's
     * converter has to match what the server sends.
     */
    @POST("portal")
    Observable<BaseResultBean<Object>> getInviteCode(@Body RequestBody params);

    @POST("portal")
    Observable<BaseResultBean<Object>> collectMusic(@Body RequestBody params);

    @POST("portal")
    Observable<BaseResultBean<Object>> cancelCollectMusic(@Body RequestBody params);

    @POST("portal")
    Observable<BaseResultBean<Object>> joinGroup(@Body RequestBody params);

    @POST("portal")
    Observable<BaseResultBean<Object>> communityGroup(@Body RequestBody params);

    /**
     * Same request and type as getVideoDetail.
     */
    @POST("portal")
    Observable<BaseResultBean<VideoDetailBean>> video(@Body RequestBody params);

    @POST("portal")
    Observable<BaseResultBean<List<HomeVideoBean>>> getVideoList(@Body RequestBody params);

    @POST("portal")
    Observable<BaseResultBean<BaseListBean<HomeVideoBean>>> getUserVideoList(@Body RequestBody params);

    /**
     * Same types as getHomeVideoList and getRecommendVideos; only the body the caller builds makes
     * it a search.
     */
    @POST("portal")
    Observable<BaseResultBean<BaseListBean<HomeVideoBean>>> getHomeSearchVideoList(@Body RequestBody params);

    /**
     * Same request and type as searchTopics.
     */
    @POST("portal")
    Observable<BaseResultBean<BaseListBean<HomeSearchTopicBean>>> getHomeSearchTopicList(@Body RequestBody params);

    /**
     * Same types as getHomeVideoXDList.
     */
    @POST("portal")
    Observable<BaseResultBean<BaseListBean<HomeVideoXDBean>>> getMineVideos(@Body RequestBody params);

    @POST("portal")
    Observable<BaseResultBean<BaseListBean<MyTeamBean.ListBean>>> getMyTeam(@Body RequestBody params);

    @POST("portal")
    Observable<BaseResultBean<BaseListBean<SharedMsgItemBean>>> getShareTargetList(@Body RequestBody params);

    /**
     * Same request and type as getPromoteMaterials.
     */
    @POST("portal")
    Observable<BaseResultBean<BaseListBean<PromoteMaterialBean>>> getPromoteMaterialList(@Body RequestBody params);

    @POST("portal")
    Observable<BaseResultBean> getPromoteInfo(@Body RequestBody params);

    @POST("portal")
    Observable<BaseResultBean<BaseListBean<VideoTextCommentBean>>> getVideoTextComment(@Body RequestBody params);

    @POST("portal")
    Observable<BaseResultBean<BaseListBean<VideoVoiceCommentBean>>> getVideoVoiceComment(@Body RequestBody params);

    @POST("portal")
    Observable<BaseResultBean<AppUpdateBean>> checkUpdate(@Body RequestBody params);

    /**
     * Raw result, so any token in the data comes back untyped and the caller reads it out itself.
     */
    @POST("portal")
    Observable<BaseResultBean> getUploadToken(@Body RequestBody params);

    @POST("portal")
    Observable<BaseResultBean<SwitchBean>> getSwitches(@Body RequestBody params);

    @POST("portal")
    Observable<BaseResultBean<BeAuthorApplyBean>> getAuthorApplyInfo(@Body RequestBody params);

    @POST("portal")
    Observable<BaseResultBean> applyAuthor(@Body RequestBody params);

    @POST("portal")
    Observable<BaseResultBean> saveInterests(@Body RequestBody params);

    @POST("portal")
    Observable<BaseResultBean> changeFollow(@Body RequestBody params);

    @POST("portal")
    Observable<BaseResultBean> updateUserInfo(@Body RequestBody params);

    @POST("portal")
    Observable<BaseResultBean> changePassword(@Body RequestBody params);

    @POST("portal")
    Observable<BaseResultBean> resetPassword(@Body RequestBody params);

    @POST("portal")
    Observable<BaseResultBean> unbindDevice(@Body RequestBody params);

    @POST("portal")
    Observable<BaseResultBean> submitFeedback(@Body RequestBody params);

    /**
     * Same GET and query map as thirdPartyLogin; Retrofit URL-encodes each key and value into the
     * query string.
     */
    @GET("user/thridlogin")
    Observable<BaseResultBean<LoginBean>> thirdLogin(@QueryMap Map<String, String> params);

}
