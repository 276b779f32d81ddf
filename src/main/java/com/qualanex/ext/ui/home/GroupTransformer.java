/*
 * Reusable compose step for the group-lookup request that flat-maps every response through
 * GroupResultUnwrapper.INSTANCE, so callers apply the result check with one compose call.
 */
package com.qualanex.ext.ui.home;

import com.qualanex.ext.bean.CheckGroupBean;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

final class GroupTransformer implements ObservableTransformer<BaseResultBean<CheckGroupBean>, BaseResultBean<CheckGroupBean>> {
    public static final GroupTransformer INSTANCE = new GroupTransformer();

    GroupTransformer() {
    }

    public final Observable<BaseResultBean<CheckGroupBean>> apply(Observable<BaseResultBean<CheckGroupBean>> it) {
        // flatMap subscribes to the source returned for each item, so what reaches downstream is
        // that source's output, not the raw response.
        return it.flatMap(GroupResultUnwrapper.INSTANCE);
    }
}
