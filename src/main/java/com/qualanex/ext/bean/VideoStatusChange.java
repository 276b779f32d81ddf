/*
 * Describes one change such as a like, share, reward, comment or follow, and broadcasts it on the
 * default EventBus through the static post methods. A receiver applies it with handleData. That
 * method finds the matching HomeVideoBean by user id for Follow or by video id otherwise, and it
 * either replaces the stored count or adds to it depending on isReplace.
 */
package com.qualanex.ext.bean;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class VideoStatusChange {

    public enum VideoEventType{
        Reward,Like,Comment,Share,Follow
    }
    public boolean isReplace=true;
    public VideoEventType type;
    public boolean isSelect;
    public String number;
    public String id;

    public VideoStatusChange(VideoEventType type,String id, boolean isSelect, String number, boolean isReplace) {
        this.type=type;
        this.isSelect = isSelect;
        this.id=id;
        this.number = number;
        this.isReplace=isReplace;
    }

    public static void postFollowEvent(String userId,boolean isFollow){
        // Follow passes "0" as number; the Follow branch in handleData never parses it.
        EventBus.getDefault().post(new VideoStatusChange(VideoEventType.Follow,userId,isFollow,"0",true));
    }

    public static void postLikeEvent(String videoId,boolean isSelect,String number){
        EventBus.getDefault().post(new VideoStatusChange(VideoEventType.Like,videoId,isSelect,number,true));
    }

    public static void postRewardEvent(String videoId,String number,boolean isReplace){
        EventBus.getDefault().post(new VideoStatusChange(VideoEventType.Reward,videoId,false,number,isReplace));
    }

    public static void postShareEvent(String videoId,String number){
        // Share always posts with isReplace false, so handleData adds number to the existing share
        // count instead of replacing it.
        EventBus.getDefault().post(new VideoStatusChange(VideoEventType.Share,videoId,false,number,false));
    }

    public static void postCommentEvent(String videoId,String number){
        EventBus.getDefault().post(new VideoStatusChange(VideoEventType.Comment,videoId,false,number,true));
    }

    /**
     * Visits every item without stopping at the first match, so all videos by a followed user are
     * updated; returns false for an empty list.
     */
    public static boolean handleData(VideoStatusChange change, List<HomeVideoBean> data){
        boolean isChange=false;
        for (HomeVideoBean datum : data) {
            if (handleData(change,datum)){
                isChange=true;
            }
        }
        return isChange;
    }

    public static boolean handleData(VideoStatusChange change, HomeVideoBean data) {
        boolean isChange=false;
        if (change.type== VideoEventType.Follow&&data.getUserId().equals(change.id)){
            data.setFocusUser(change.isSelect);
            isChange=true;
        }else if (data.getId().equals(change.id)){
            // number must parse as a long, or Long.parseLong throws NumberFormatException before
            // any count is changed.
            long number=Long.parseLong(change.number);
            switch (change.type){
                case Like:
                    data.setUp(change.isSelect);
                    if (change.isReplace){
                        data.setUpCount(number);
                    }else {
                        data.setUpCount(data.getUpCount()+number);
                    }
                    break;
                case Share:
                    if (change.isReplace){
                        data.setShareCount(number);
                    }else {
                        data.setShareCount(data.getShareCount()+number);
                    }
                    break;
                case Reward:
                    if (change.isReplace){
                        data.setGive(number+"");
                    }else {
                        // Addition runs left to right, so the two longs are summed before + ""
                        // turns the result into text: give "5" plus number 3 becomes "8", not
                        // "53".
                        data.setGive(Long.parseLong(data.getGive())+number+"");
                    }
                    break;
                case Comment:
                    if (change.isReplace){
                        data.setContentCount(number);
                    }else {
                        data.setContentCount(data.getContentCount()+number);
                    }
                    break;
            }
            isChange=true;
        }
        return isChange;
    }

}
