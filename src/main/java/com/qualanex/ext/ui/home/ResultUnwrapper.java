/*
 * Function applied inside ResultTransformer's flatMap: each home video list response is handed to
 * ApiClient.checkResult with false as the second argument, and the returned observable source
 * replaces it in the stream; a single stateless instance is shared.
 */
package com.qualanex.ext.ui.home;

import com.qualanex.ext.api.ApiClient;
import com.qualanex.ext.bean.BaseListBean;
import com.qualanex.ext.bean.HomeVideoBean;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

final class ResultUnwrapper implements Function<BaseResultBean<BaseListBean<HomeVideoBean>>, ObservableSource<BaseResultBean<BaseListBean<HomeVideoBean>>>> {
    public static final ResultUnwrapper INSTANCE = new ResultUnwrapper();

    @Override
    public final ObservableSource<BaseResultBean<BaseListBean<HomeVideoBean>>> apply(BaseResultBean<BaseListBean<HomeVideoBean>> bean) {
        return ApiClient.checkResult(bean, false);
    }
}
