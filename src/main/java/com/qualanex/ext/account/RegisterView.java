/*
 * View callbacks for registration: success carries a RegisterBean, and failure carries no details.
 */
package com.qualanex.ext.account;

import com.qualanex.ext.bean.RegisterBean;
import com.qualanex.toolslibrary.base.BaseView;

public interface RegisterView extends BaseView {
    void onRegisterSuccess(RegisterBean bean);

    void onRegisterFailure();
}
