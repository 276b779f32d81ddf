/*
 * Broadcast receiver that turns push intents into app events. A registration broadcast hands its
 * id to registrationListener when one is set. A received notification carries a JSON extra whose
 * to_id and yid fields are copied into a PushReceiveBean. That bean is posted through EventManager
 * under event names chosen by the type field.
 */
package com.qualanex.ext.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.qualanex.ext.bean.PushReceiveBean;
import com.qualanex.toolslibrary.event.EventManager;
import com.qualanex.toolslibrary.utils.LogUtils;

import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {
    private NotificationManager notificationManager;
    private RegistrationCallback registrationListener;


    @Override
    public void onReceive(Context context, Intent intent) {

        // The manager is looked up once and cached for later broadcasts delivered to this same
        // instance.
        if (notificationManager == null) {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Bundle bundle = intent.getExtras();

        // Each branch matches one broadcast action; an intent with any other action falls through
        // and is ignored.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            if (registrationListener != null) {
                registrationListener.onRegistrationId(regId);
            }

        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            //收到极光的自定义消息
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            String json = bundle.getString("cn.jpush.android.EXTRA");
            LogUtils.debug("tag", json);
            try {
                // getString throws when to_id, yid or type is missing. Such payloads, a missing
                // extra and text that is not JSON all fall into the catch, and no event is posted.
                JSONObject json_dit = new JSONObject(json);
                String to_id = json_dit.getString("to_id");
                String yid = json_dit.getString("yid");

                String type = json_dit.getString("type");
                PushReceiveBean bean=new PushReceiveBean();
                bean.setToid(to_id);
                bean.setYid(yid);
                LogUtils.debug("tagtype", type);
                // invitee_paid_the_bill posts RECEIVER_INVITE_RESPONSE and then CHANGE_BUYORDER.
                // receive_invitation and invitee_selected post RECEIVER_INVITE. invitee_agree and
                // invitee_refuse post RECEIVER_INVITE_RESPONSE. Any other type posts nothing.
                if ("invitee_paid_the_bill".equals(type)) {
                    //被邀请人已付款
                    EventManager.post("RECEIVER_INVITE_RESPONSE", bean);
                    //通知刷新用户的订单状态
                    EventManager.post("CHANGE_BUYORDER", bean);


                } else if ("receive_invitation".equals(type)) {
                    //收到邀请通知
                    EventManager.post("RECEIVER_INVITE", bean);
                } else if ("invitee_agree".equals(type)) {
                    //有人回复
                    LogUtils.debug("tagtype", type);
                    EventManager.post("RECEIVER_INVITE_RESPONSE", bean);
                } else if ("invitee_selected".equals(type)) {
                    //你被选上了
                    EventManager.post("RECEIVER_INVITE", bean);
                } else if ("invitee_refuse".equals(type)) {
                    //拒绝本次邀请
                    EventManager.post("RECEIVER_INVITE_RESPONSE", bean);
                }
            } catch (Exception e) {
                // Parse failures are only logged and printed, and the broadcast is otherwise
                // dropped.
                LogUtils.debug("tag", e.toString());
                e.printStackTrace();
            }

        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            String json = bundle.getString("cn.jpush.android.EXTRA");
            try {
                JSONObject json_dit = new JSONObject(json);
                String to_id = json_dit.getString("to_id");
                String type = json_dit.getString("type");

                if ("invitee_paid_the_bill".equals(type)) {
                    //被邀请人已付款

                } else if ("receive_invitation".equals(type)) {
                    //收到邀请通知

                } else if ("invitee_agree".equals(type)) {
                    //有人回复

                } else if ("invitee_selected".equals(type)) {
                    //你被选上了

                } else if ("invitee_refuse".equals(type)) {
                    //拒绝本次邀请
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

}
