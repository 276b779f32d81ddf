/*
 * Hands each cancel-collect reply to ApiClient.checkResult with the flag false and returns the
 * source it gives back, which a flatMap then emits; the one shared instance holds no state.
 */
package com.qualanex.ext.ui.release;

import com.qualanex.ext.api.ApiClient;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;

import io.reactivex.ObservableSource;

import io.reactivex.functions.Function;

final class CancelCollectMapper<T, R> implements Function<BaseResultBean<Object>, ObservableSource<BaseResultBean<Object>>> {
    public static final CancelCollectMapper INSTANCE = new CancelCollectMapper();

    @Override
    public final ObservableSource<BaseResultBean<Object>> apply(BaseResultBean<Object> bean) {
        return ApiClient.checkResult(bean, false);
    }

    CancelCollectMapper() {
    }
}
