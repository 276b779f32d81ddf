/*
 * Keeps login state and user settings as strings in the private "config" SharedPreferences, read
 * through get and written through put. Every getter returns "" for a key never written, so state
 * is tested by emptiness or string comparison, never against null. isLoggedIn depends on the token
 * key alone, and checkLoginOrRedirect builds on it. clearSession removes that key with the other
 * account keys, so isLoggedIn is false right after it.
 */
package com.qualanex.ext.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.qualanex.ext.bean.RegionsBean;
import com.qualanex.ext.ui.user.LoginActivity;
import com.qualanex.toolslibrary.base.BaseApplication;

/**
 * 本地保存的登录信息和用户设置(SharedPreferences "config")
 */
public class AppPrefs {

    private static final String PREFS_NAME = "config";

    private static final String KEY_USER_ID = "userId";
    private static final String KEY_TOKEN = "token";
    //融云 token，MainActivity 从推送打开时也按这个 key 读取
    private static final String KEY_RONG_TOKEN = "loginToken";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_QINIU_TOKEN = "qiniuToken";
    private static final String KEY_AUTHOR_STATE = "authorState";
    private static final String KEY_SHOW_INTEREST = "showInterestDialog";
    private static final String KEY_AVATAR = "userAvatar";
    private static final String KEY_HAS_PAY_PSD = "hasPayPsd";
    private static final String KEY_CITY_NAME = "cityName";
    private static final String KEY_ADCODE = "adcode";
    private static final String KEY_LATITUDE = "latitude";
    private static final String KEY_LONGITUDE = "longitude";
    private static final String KEY_TASK_TIME = "taskTime";
    private static final String KEY_APP_TIMESTAMP = "appTimestamp";

    /**
     * getSharedPreferences is called on every access against the application context, so no
     * instance is held here and callers need no Context of their own.
     */
    private static SharedPreferences prefs() {
        return BaseApplication.getContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * A missing key yields "" rather than null, so callers can compare results without a null
     * check.
     */
    private static String get(String key) {
        return prefs().getString(key, "");
    }

    private static void put(String key, String value) {
        // apply() writes to disk in the background, but the new value is visible to the next get
        // at once.
        prefs().edit().putString(key, value).apply();
    }

    public static boolean isLoggedIn() {
        // Login is judged only by a non-empty token; userId and the other keys are not checked.
        // For example, a saved userId with an empty token still counts as logged out.
        return !TextUtils.isEmpty(getToken());
    }

    /**
     * 已登录返回 true；未登录时打开登录页并返回 false
     */
    public static boolean checkLoginOrRedirect(Context context) {
        if (isLoggedIn()) {
            return true;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        // Starting an activity from a non-Activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK, or Android throws. An Activity context keeps the login screen in
        // the current task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
        return false;
    }

    /**
     * 退出登录：清除与账号相关的信息，手机号和定位保留
     */
    public static void clearSession() {
        // All removals go through one editor and one apply, so the session keys disappear together
        // instead of one at a time.
        prefs().edit()
                .remove(KEY_USER_ID)
                .remove(KEY_TOKEN)
                .remove(KEY_RONG_TOKEN)
                .remove(KEY_QINIU_TOKEN)
                .remove(KEY_AUTHOR_STATE)
                .remove(KEY_SHOW_INTEREST)
                .remove(KEY_AVATAR)
                .remove(KEY_HAS_PAY_PSD)
                .apply();
    }

    public static String getUserId() {
        return get(KEY_USER_ID);
    }

    public static void setUserId(String userId) {
        put(KEY_USER_ID, userId);
    }

    /**
     * 请求头 Authorization 的值，如 "Bearer xxx"
     */
    public static String getToken() {
        return get(KEY_TOKEN);
    }

    public static void setToken(String token) {
        put(KEY_TOKEN, token);
    }

    public static String getPhone() {
        return get(KEY_PHONE);
    }

    public static void setPhone(String phone) {
        put(KEY_PHONE, phone);
    }

    public static String getRongToken() {
        return get(KEY_RONG_TOKEN);
    }

    public static void setRongToken(String token) {
        put(KEY_RONG_TOKEN, token);
    }

    public static String getQiniuToken() {
        return get(KEY_QINIU_TOKEN);
    }

    public static void setQiniuToken(String token) {
        put(KEY_QINIU_TOKEN, token);
    }

    /**
     * "0" 未申请作者，"1" 已是作者，"2" 审核中
     */
    public static String getAuthorState() {
        return get(KEY_AUTHOR_STATE);
    }

    public static void setAuthorState(String state) {
        put(KEY_AUTHOR_STATE, state);
    }

    /**
     * "0" 登录后需要选择兴趣
     */
    public static String getShowInterestDialog() {
        return get(KEY_SHOW_INTEREST);
    }

    public static void setShowInterestDialog(String show) {
        put(KEY_SHOW_INTEREST, show);
    }

    public static String getUserAvatar() {
        return get(KEY_AVATAR);
    }

    public static void setUserAvatar(String avatar) {
        put(KEY_AVATAR, avatar);
    }

    /**
     * "0" 未设置支付密码，"1" 已设置
     */
    public static String getHasPayPsd() {
        return get(KEY_HAS_PAY_PSD);
    }

    public static void setHasPayPsd(String hasPayPsd) {
        put(KEY_HAS_PAY_PSD, hasPayPsd);
    }

    public static String getCityName() {
        return get(KEY_CITY_NAME);
    }

    public static void setCityName(String cityName) {
        put(KEY_CITY_NAME, cityName);
    }

    public static String getAdcode() {
        return get(KEY_ADCODE);
    }

    public static void setAdcode(String adcode) {
        put(KEY_ADCODE, adcode);
    }

    public static void setLatitude(String latitude) {
        put(KEY_LATITUDE, latitude);
    }

    public static void setLongitude(String longitude) {
        put(KEY_LONGITUDE, longitude);
    }

    /**
     * 保存手动选择的城市
     */
    public static void saveCityLocation(RegionsBean region) {
        // Name and code are written in one apply so the city name and adcode change together;
        // latitude and longitude keep their old values.
        prefs().edit()
                .putString(KEY_CITY_NAME, region.getName())
                .putString(KEY_ADCODE, region.getCode())
                .apply();
    }

    public static String getTaskTime() {
        return get(KEY_TASK_TIME);
    }

    public static String getAppTimestamp() {
        return get(KEY_APP_TIMESTAMP);
    }
}
