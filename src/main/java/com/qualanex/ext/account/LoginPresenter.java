/*
 * Abstract presenter for LoginView whose subclasses must implement login(phone, pwd, sign).
 */
package com.qualanex.ext.account;

import com.qualanex.toolslibrary.base.BasePresenter;

public abstract class LoginPresenter extends BasePresenter<LoginView> {
    public abstract void login(String phone, String pwd, String sign);
}
