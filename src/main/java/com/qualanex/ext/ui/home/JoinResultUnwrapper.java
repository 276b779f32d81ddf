/*
 * Maps a join-group response, whose payload is typed as Object, to the source returned by
 * ApiClient.checkResult(bean, false), for use with flatMap in JoinTransformer.
 */
package com.qualanex.ext.ui.home;

import com.qualanex.ext.api.ApiClient;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

final class JoinResultUnwrapper implements Function<BaseResultBean<Object>, ObservableSource<BaseResultBean<Object>>> {
    public static final JoinResultUnwrapper INSTANCE = new JoinResultUnwrapper();

    JoinResultUnwrapper() {
    }

    @Override
    public ObservableSource<BaseResultBean<Object>> apply(BaseResultBean<Object> bean) {
        return ApiClient.checkResult(bean, false);
    }
}
