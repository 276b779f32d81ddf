// Stand-in for the Weibo SDK's WbSdk: nothing to set up without Weibo's client and servers.
package com.sina.weibo.sdk;

import android.content.Context;

import com.sina.weibo.sdk.auth.AuthInfo;

public class WbSdk {
    public static void install(Context context, AuthInfo info) {
    }
}
