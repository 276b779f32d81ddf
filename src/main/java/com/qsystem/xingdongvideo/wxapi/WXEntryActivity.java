/*
 * Receives the WeChat callback intent and closes at once. onCreate hands the launching intent to a
 * WeChat API object with this activity as the handler, then calls finish. onReq ignores requests,
 * and onResp acts only on a successful sign-in.
 */
package com.qsystem.xingdongvideo.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.qualanex.toolslibrary.event.EventManager;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * 微信回调页（微信按包名.wxapi.WXEntryActivity 打开）：授权登录成功时把授权 code 以 "WEIXIN_LOGIN" 交给登录页
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false).handleIntent(getIntent(), this);
        finish();
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // A cancelled or denied sign-in (non-zero errCode) posts nothing, and so does any response
        // that is not a SendAuth.Resp.
        if (resp instanceof SendAuth.Resp && resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventManager.post("WEIXIN_LOGIN", ((SendAuth.Resp) resp).code);
        }
    }
}
