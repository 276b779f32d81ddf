/*
 * Abstract presenter bound to UserInfoView that adds no operations of its own.
 */
package com.qualanex.ext.account;

import com.qualanex.toolslibrary.base.BasePresenter;

public abstract class UserInfoPresenter extends BasePresenter<UserInfoView> {
}
