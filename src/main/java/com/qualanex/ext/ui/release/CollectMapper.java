package com.qualanex.ext.ui.release;

import com.qualanex.ext.api.ApiClient;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;

import i.a.k_2;

import i.a.t.Function;

/**
 * Passes each star reply through ApiClient.checkResult with false.
 */
final class CollectMapper<T, R> implements Function<BaseResultBean<Object>, k_2<BaseResultBean<Object>>> {
    public static final CollectMapper INSTANCE = new CollectMapper();

    @Override
    public final k_2<BaseResultBean<Object>> apply(BaseResultBean<Object> bean) {
        return ApiClient.checkResult(bean, false);
    }

    CollectMapper() {
    }
}
