/*
 * Push message receiver that opens a video detail screen when a notification is clicked. A click
 * is handled only when the extra contains the text objectName and the user is logged in. The
 * videoId field is then used to fetch details from VideoRepository, and a successful result starts
 * VideoListDetailActivity. The static strings name kinds of push message.
 */
package com.qualanex.ext.receiver;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.qualanex.ext.bean.HomeVideoBean;
import com.qualanex.ext.bean.RequestBean;
import com.qualanex.ext.bean.VideoDetailBean;
import com.qualanex.ext.ui.home.VideoListDetailActivity;
import com.qualanex.ext.utils.AppPrefs;
import com.qualanex.ext.utils.VideoRepository;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;

import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RongImNotificationReceiver extends PushMessageReceiver {
    @Override
    public boolean onNotificationMessageArrived(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {

        // Returns false for every arrived notification, so nothing is handled here.
        return false;
    }

    @Override
    public boolean onNotificationMessageClicked(Context context, PushType pushType, PushNotificationMessage pushNotificationMessage) {
        String extra = pushNotificationMessage.getExtra();
        if (!TextUtils.isEmpty(extra) && extra.contains("objectName")) {
            if (AppPrefs.isLoggedIn()) {
                try {
                    // optString returns an empty string for a missing videoId, so the request is
                    // still sent with that value. A JSON parse failure is swallowed, and the click
                    // is still reported as handled by returning true.
                    JSONObject json_dit = new JSONObject(extra);
                    String objectName = json_dit.optString("objectName");

                    getVideoDetail(json_dit.optString("videoId"), context);
                } catch (Exception e) {
                }
                return true;
            } else {
                return false;
            }

        } else {
            return false;
        }

    }



    /**
     * 获取视频详情并打开视频详情页
     * @param type
     */
    private void getVideoDetail(String type,Context context) {
        // Example: code 0 with info present opens the activity with a one-item list at index 0.
        // Code 0 without info opens it with an empty list. Any other code does nothing.
        VideoRepository.getInstance().getVideoDetail( type, new VideoRepository.ResultCallback<BaseResultBean<VideoDetailBean>>() {
            @Override
            public void onSuccess(BaseResultBean<VideoDetailBean> data) {
                if (data.getCode() == 0) {
                    VideoDetailBean bean = data.getData();
                    List<HomeVideoBean> datas = new ArrayList<>();
                    if( bean!=null &&bean.getInfo()!=null)
                        datas.add(bean.getInfo());
                    VideoListDetailActivity.Companion.start(context, datas, 0, false, new RequestBean(), "", "", 1);
                }
            }

            @Override
            public void onError(Throwable error) {
                Log.e("RongImNotificationReceiver", "getVideoDetail failed", error);
            }
        });
    }
    public static String pushReleaseVideoMessage = "pushReleaseVideoMessage";
    public static String pushContributionMessage = "pushContributionMessage";
    public static String pushLikeMessage = "pushLikeMessage";
    public static String pushCommentMessage = "pushCommentMessage";
    public static String pushEarningMessage = "pushEarningMessage";
    public static String pushRecommendMessage = "pushRecommendMessage";
    public static String pushShipmentMessage = "pushShipmentMessage";
    public static  String SpreadCheckMessage= "SpreadCheckMessage";//审核推广

    public static String VideoCheckMessage = "VideoCheckMessage";//视频审核
}
