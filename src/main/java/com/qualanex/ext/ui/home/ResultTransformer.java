/*
 * Rx transformer, shared as one stateless instance, that flatMaps each home video list response
 * through ResultUnwrapper, so downstream receives whatever source ApiClient.checkResult builds for
 * that response rather than the raw response.
 */
package com.qualanex.ext.ui.home;

import com.qualanex.ext.bean.BaseListBean;
import com.qualanex.ext.bean.HomeVideoBean;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

final class ResultTransformer implements ObservableTransformer<BaseResultBean<BaseListBean<HomeVideoBean>>, BaseResultBean<BaseListBean<HomeVideoBean>>> {
    public static final ResultTransformer INSTANCE = new ResultTransformer();

    @Override
    public final Observable<BaseResultBean<BaseListBean<HomeVideoBean>>> apply(Observable<BaseResultBean<BaseListBean<HomeVideoBean>>> it) {
        return it.flatMap(ResultUnwrapper.INSTANCE);
    }
}
