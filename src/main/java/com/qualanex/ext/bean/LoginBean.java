/*
 * A login result with getters only. fouceStatus is a primitive boolean, so a response without it
 * reads as false, the same as "no interests chosen yet".
 */
package com.qualanex.ext.bean;

/**
 * 登录结果：令牌、用户 id、融云令牌，以及是否已选过兴趣
 */
public class LoginBean {

    private String tokenType;
    private String accessToken;
    private String userId;
    private String cloudToken;
    private boolean fouceStatus;

    public String getTokenType() {
        return tokenType;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getUserId() {
        return userId;
    }

    public String getCloudToken() {
        return cloudToken;
    }

    public boolean getFouceStatus() {
        return fouceStatus;
    }
}
