/*
 * Holds six text values named for tokens, their type and expiry, and a user id, and implements
 * Parcelable so they can be written to and read from an Android Parcel. All six are Strings, so
 * the constructor and writeToParcel use readString and writeString in one fixed order.
 */
package com.qualanex.ext.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class RegisterBean implements Parcelable {

    private String tokenType;
    /**
     * Kept as text; parse it before using it as a duration, and expect null if it was never set.
     */
    private String expiresIn;
    private String accessToken;
    private String refreshToken;
    private String userId;
    private String cloudToken;

    /**
     * Reads tokenType, expiresIn, accessToken, refreshToken, userId, cloudToken, matching
     * writeToParcel; since every field is a String, a mismatch would not fail but would put values
     * in the wrong fields.
     */
    protected RegisterBean(Parcel in) {
        tokenType = in.readString();
        expiresIn = in.readString();
        accessToken = in.readString();
        refreshToken = in.readString();
        userId = in.readString();
        cloudToken = in.readString();
    }

    public static final Creator<RegisterBean> CREATOR = new Creator<RegisterBean>() {
        @Override
        public RegisterBean createFromParcel(Parcel in) {
            return new RegisterBean(in);
        }

        @Override
        public RegisterBean[] newArray(int size) {
            return new RegisterBean[size];
        }
    };

    public String getAccessToken() {
        return accessToken;
    }

    public String getCloudToken() {
        return cloudToken;
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    public String getRefreshToken() {
        return refreshToken;
    }

    public String getTokenType() {
        return tokenType;
    }

    public String getUserId() {
        return userId;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setCloudToken(String cloudToken) {
        this.cloudToken = cloudToken;
    }

    public void setExpiresIn(String expiresIn) {
        this.expiresIn = expiresIn;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    public void setTokenType(String tokenType) {
        this.tokenType = tokenType;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tokenType);
        dest.writeString(expiresIn);
        dest.writeString(accessToken);
        dest.writeString(refreshToken);
        dest.writeString(userId);
        dest.writeString(cloudToken);
    }
}
