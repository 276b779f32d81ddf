/*
 * View callbacks that a login flow reports to: success with a LoginBean, or a plain failure.
 */
package com.qualanex.ext.account;

import com.qualanex.ext.bean.LoginBean;
import com.qualanex.toolslibrary.base.BaseView;

public interface LoginView extends BaseView {
    void onLoginSuccess(LoginBean bean);

    void onLoginFailure();
}
