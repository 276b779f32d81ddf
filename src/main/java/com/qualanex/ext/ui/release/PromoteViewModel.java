/*
 * Holds three LiveData holders, for a promotion list, the user's info and a single promotion; each
 * is created once with the ViewModel, and its getter returns that same instance, so code that
 * posts values and code that observes them share it.
 */
package com.qualanex.ext.ui.release;

import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.ViewModel;

import com.qualanex.ext.bean.Promote;
import com.qualanex.ext.bean.UserInfo;

import java.util.List;

public final class PromoteViewModel extends ViewModel {
    private final MutableLiveData<List<Promote>> promotesData = new MutableLiveData<>();
    private final MutableLiveData<UserInfo> userInfoData = new MutableLiveData<>();
    private final MutableLiveData<Promote> promoteData = new MutableLiveData<>();

    public final MutableLiveData<Promote> getPromoteData() {
        return this.promoteData;
    }

    public final MutableLiveData<List<Promote>> getPromotesData() {
        return this.promotesData;
    }

    public final MutableLiveData<UserInfo> getUserInfoData() {
        return this.userInfoData;
    }
}
