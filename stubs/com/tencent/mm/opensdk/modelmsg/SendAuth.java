// Stand-in for the WeChat open SDK's SendAuth: WeChat's answer to a sign-in, with the auth code.
package com.tencent.mm.opensdk.modelmsg;

import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseResp;

public class SendAuth {
    public static final int TYPE = 1;

    public static class Resp extends BaseResp {
        public String code;

        public Resp() {
        }

        public Resp(Bundle bundle) {
            fromBundle(bundle);
        }

        @Override
        public int getType() {
            return TYPE;
        }

        @Override
        public void toBundle(Bundle bundle) {
            super.toBundle(bundle);
            bundle.putString("wx_auth_code", code);
        }

        @Override
        public void fromBundle(Bundle bundle) {
            super.fromBundle(bundle);
            // The SDK's Resp also reads state, lang and country; this stub reads only the code.
            code = bundle.getString("wx_auth_code");
        }
    }
}
