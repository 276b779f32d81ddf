/*
 * unionid comes from the response. accessToken is set locally through its setter and has no getter
 * here.
 */
package com.qualanex.ext.bean;

/**
 * 微信用户信息；accessToken 由本地填入
 */
public class WeiXinUserInfoBean {

    private String unionid;
    private String accessToken;

    public String getUnionid() {
        return unionid;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
