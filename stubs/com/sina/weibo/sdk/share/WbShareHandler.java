// Stand-in for the Weibo SDK's WbShareHandler.
// Weibo can't be had here: a share fails at once and the activity, when it is a WbShareCallback,
// hears so; a result intent is read for its code.
package com.sina.weibo.sdk.share;

import android.app.Activity;
import android.content.Intent;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class WbShareHandler {
    public static final String EXTRA_ERRCODE = "_weibo_resp_errcode";
    public static final int ERR_OK = 0;
    public static final int ERR_CANCEL = 1;
    public static final int ERR_FAIL = 2;

    private final Activity activity;

    public WbShareHandler(Activity activity) {
        this.activity = activity;
    }

    public boolean registerApp() {
        return true;
    }

    public void shareMessage(WeiboMultiMessage message, boolean clientOnly) {
        doResultIntent(new Intent().putExtra(EXTRA_ERRCODE, ERR_FAIL), activity instanceof WbShareCallback ? (WbShareCallback) activity : null);
    }

    public void doResultIntent(Intent intent, WbShareCallback callback) {
        if (intent == null || callback == null || !intent.hasExtra(EXTRA_ERRCODE)) {
            return;
        }
        int code = intent.getIntExtra(EXTRA_ERRCODE, ERR_FAIL);
        if (code == ERR_OK) {
            callback.onWbShareSuccess();
        } else if (code == ERR_CANCEL) {
            callback.onWbShareCancel();
        } else {
            callback.onWbShareFail();
        }
    }
}
