/*
 * Compose step for the join-group request that flat-maps each response through
 * JoinResultUnwrapper.INSTANCE, so the result check runs on every emission.
 */
package com.qualanex.ext.ui.home;

import com.qualanex.toolslibrary.net.basbean.BaseResultBean;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

final class JoinTransformer implements ObservableTransformer<BaseResultBean<Object>, BaseResultBean<Object>> {
    public static final JoinTransformer INSTANCE = new JoinTransformer();

    JoinTransformer() {
    }

    public final Observable<BaseResultBean<Object>> apply(Observable<BaseResultBean<Object>> it) {
        return it.flatMap(JoinResultUnwrapper.INSTANCE);
    }
}
