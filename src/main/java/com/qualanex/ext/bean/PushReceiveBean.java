/*
 * Plain holder for two text values, yid and toid, with only getters and setters and no checks.
 */
package com.qualanex.ext.bean;

/**
 * 接收推送消息自定义接收bean
 */
public class PushReceiveBean {

    private String yid;
    private String toid;

    public String getToid() {
        return toid;
    }

    public String getYid() {
        return yid;
    }

    public void setToid(String toid) {
        this.toid = toid;
    }

    public void setYid(String yid) {
        this.yid = yid;
    }
}
