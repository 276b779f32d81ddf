// Stand-in for the RongCloud IMLib SDK: an IM user's id, name and portrait.
package io.rong.imlib.model;

import android.net.Uri;

public class UserInfo {
    private String mUserId;
    private String mName;
    private Uri mPortraitUri;

    public UserInfo(String userId, String name, Uri portraitUri) {
        mUserId = userId;
        mName = name;
        mPortraitUri = portraitUri;
    }

    public String getUserId() {
        return mUserId;
    }

    public String getName() {
        return mName;
    }

    public Uri getPortraitUri() {
        return mPortraitUri;
    }
}
