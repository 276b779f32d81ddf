package com.qualanex.ext.ui.release;

import com.qualanex.ext.api.ApiClient;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;

import i.a.k_2;

import i.a.t.Function;

/**
 * Passes each star-removal reply through ApiClient.checkResult with false.
 */
final class CancelCollectMapper<T, R> implements Function<BaseResultBean<Object>, k_2<BaseResultBean<Object>>> {
    public static final CancelCollectMapper INSTANCE = new CancelCollectMapper();

    @Override
    public final k_2<BaseResultBean<Object>> apply(BaseResultBean<Object> bean) {
        return ApiClient.checkResult(bean, false);
    }

    CancelCollectMapper() {
    }
}
