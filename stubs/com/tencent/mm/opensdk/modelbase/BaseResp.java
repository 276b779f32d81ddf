// Stand-in for the WeChat open SDK's BaseResp: the answer WeChat hands back to the app's
// WXEntryActivity, carried in the intent's extras (toBundle / fromBundle).
package com.tencent.mm.opensdk.modelbase;

import android.os.Bundle;

public abstract class BaseResp {
    static final String TYPE_KEY = "wx_resp_type";
    static final String ERR_CODE_KEY = "wx_resp_err_code";

    public interface ErrCode {
        int ERR_OK = 0;
        int ERR_USER_CANCEL = -2;
    }

    public int errCode;

    public abstract int getType();

    public void toBundle(Bundle bundle) {
        bundle.putInt(TYPE_KEY, getType());
        bundle.putInt(ERR_CODE_KEY, errCode);
    }

    public void fromBundle(Bundle bundle) {
        errCode = bundle.getInt(ERR_CODE_KEY);
    }

    /** The type of the answer in these extras, 0 when there is none. */
    public static int typeOf(Bundle bundle) {
        return bundle == null ? 0 : bundle.getInt(TYPE_KEY);
    }
}
