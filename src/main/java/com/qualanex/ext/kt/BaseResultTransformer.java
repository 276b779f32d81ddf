/*
 * Packages the result check as a reusable transformer that can be applied to any stream of result
 * beans with compose.
 */
package com.qualanex.ext.kt;

import com.qualanex.toolslibrary.net.basbean.BaseResultBean;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

public final class BaseResultTransformer implements ObservableTransformer<BaseResultBean<Object>, BaseResultBean<Object>> {

    /**
     * The transformer keeps no state, so one shared instance serves every stream.
     */
    public static final BaseResultTransformer instance = new BaseResultTransformer();

    // Maps every result bean through ApiClient.checkResult.
    @Override
    public final Observable<BaseResultBean<Object>> apply(Observable<BaseResultBean<Object>> it) {
        // flatMap merges the inner sources, and an error from any of them ends the whole
        // downstream stream.
        return it.flatMap(BaseResultMapper.instance);

    }
}
