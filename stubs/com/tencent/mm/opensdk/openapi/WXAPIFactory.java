// Stand-in for the WeChat open SDK's WXAPIFactory.
// WeChat can't be had here: the API it makes reports WeChat as not installed and sends nothing.
// It hands WXEntryActivity the sign-in answer (SendAuth.Resp) that WeChat puts in the intent.
package com.tencent.mm.opensdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

public class WXAPIFactory {
    public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String id) {
                return false;
            }

            @Override
            public boolean isWXAppInstalled() {
                return false;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return false;
            }

            /** Hands the handler the sign-in answer that WeChat put in the intent's extras. */
            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (BaseResp.typeOf(intent.getExtras()) != SendAuth.TYPE) {
                    return false;
                }
                handler.onResp(new SendAuth.Resp(intent.getExtras()));
                return true;
            }
        };
    }
}
