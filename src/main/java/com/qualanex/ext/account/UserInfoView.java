/*
 * Callbacks for info loaded (as a Long), update done, logout done, or failure.
 */
package com.qualanex.ext.account;

import com.qualanex.toolslibrary.base.BaseView;

public interface UserInfoView extends BaseView {
    void onInfoLoaded(Long bean);

    void onUpdateSuccess();

    void onLogoutSuccess();

    void onInfoFailure();
}
