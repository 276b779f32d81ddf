/*
 * The field names mirror the snake_case keys access_token and openid, which a JSON parser that
 * maps by field name needs in order to fill them.
 */
package com.qualanex.ext.bean;

/**
 * 微信授权码换来的 access_token 和 openid
 */
public class WeiXinAccessTokenBean {

    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
