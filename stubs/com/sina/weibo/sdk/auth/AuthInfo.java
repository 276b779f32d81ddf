// Stand-in for the Weibo SDK's AuthInfo (Weibo SDK 4.x).
// The app's key, redirect url and scope, which only Weibo's own servers read.
package com.sina.weibo.sdk.auth;

import android.content.Context;

public class AuthInfo {
    public AuthInfo(Context context, String appKey, String redirectUrl, String scope) {
    }
}
