/*
 * Abstract presenter bound to RegisterView; it declares no operations of its own.
 */
package com.qualanex.ext.account;

import com.qualanex.toolslibrary.base.BasePresenter;

public abstract class RegisterPresenter extends BasePresenter<RegisterView> {
}
