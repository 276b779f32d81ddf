/*
 * Wraps one HomeVideoBean in its info field with a getter and setter.
 */
package com.qualanex.ext.bean;

public class VideoDetailBean {

    private HomeVideoBean info;

    public HomeVideoBean getInfo() {
        return info;
    }

    public void setInfo(HomeVideoBean info) {
        this.info = info;
    }

}
