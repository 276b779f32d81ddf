/*
 * Adapts ApiClient.checkResult into an RxJava Function so that result beans can be passed to
 * flatMap.
 */
package com.qualanex.ext.kt;

import com.qualanex.ext.api.ApiClient;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

public final class BaseResultMapper<T, R> implements Function {

    public static final BaseResultMapper instance = new BaseResultMapper<>();

    public final ObservableSource<BaseResultBean<Object>> apply(BaseResultBean<Object> bean) {
        // Each bean is handed to checkResult with false as its flag, and the source it returns
        // stands in for the bean.
        return ApiClient.checkResult(bean, false);

    }

    @Override
    public Object apply(Object o) {
        // The raw Function entry point casts its argument, so any item that is not a
        // BaseResultBean throws ClassCastException.
        return apply((BaseResultBean) o);
    }
}
