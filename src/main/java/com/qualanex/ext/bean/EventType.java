/*
 * Declares string tags as public constants on top of BaseEventType, so callers can refer to them
 * through this class; every value is a literal with no logic.
 */
package com.qualanex.ext.bean;

import com.qualanex.toolslibrary.event.BaseEventType;

public class EventType extends BaseEventType {
    /**
     * These literal constants are inlined into classes that use them, so changing a value needs
     * those classes rebuilt too.
     */
    public static final String SIGN_TODAY_ALREADY = "SIGN_TODAY_ALREADY";//签到
    public static final String CHANGE_BUYORDER = "CHANGE_BUYORDER";
    /**
     * The value is lowercase while the name is uppercase, so matching must use the constant, not
     * its name written out; some constants here follow this pattern and others use uppercase
     * values.
     */
    public static final String UPDATE_USER_INFO = "update_user_info";
    public static final String MINE_SELECT_PIC_VIDEO = "mine_select_pic_video";

    public static final String VIDEO_PAUSE = "VIDEO_PAUSE";
    /**
     * Its value is spelled exactly like its mixed-case name.
     */
    public static final String VIDEO_Resume = "VIDEO_Resume";
    public static final String REAL_AUTH_SUCCESS = "real_auth_success";
    public static final String REFRESH_VIDEO = "REFRESH_VIDEO";
	public static final String EVERY_DAY_QUESTION = "every_day_question";
    //接收融云相关自定义消息获取用户信息---
    public static final String RONG_USERINFO = "RONG_USERINFO";
    //接收邀请顾客或者群信息
    public static final String RECEIVER_INVITE = "RECEIVER_INVITE";
    //接收邀请顾客或者群返回数据---》调用顾客详情或者群信息 展示在我的邀请列表
    public static final String RECEIVER_INVITE_RESPONSE = "RECEIVER_INVITE_RESPONSE";
    //接收邀请顾客或者群返回数据
    public static final String RECEIVER_INVITE_RESPONSE_TO_FILTER = "RECEIVER_INVITE_RESPONSE_TO_FILTER";
	
    //订单申请退货 成功后  退货退款 状态改变 更新订单列表
    public static final String APPLY_REFUND_GOODS = "APPLY_REFUND_GOODS";
    
    //定位成功后 刷新首页
    public static final String LOCATION_CHANGE = "LOCATION_CHANGE";

    public static final String SCROLL_EXCHANGE_UPDATE_TIME = "scroll_exchange_update_time";  //贝壳转换修改时间
	public static final String isMainTab = "isMainTab";
	public static final String SHARE_MONEY = "SHARE_MONEY";
	public static final String MAIN_CURRENT_TAB = "main_current_tab";

    public static final String SHOPCAR = "SHOPCAR";
}
