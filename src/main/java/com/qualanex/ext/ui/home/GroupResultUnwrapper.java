/*
 * Maps each group-check response to the observable that ApiClient.checkResult builds from it,
 * passing false as the second argument, so a response stream can be flat-mapped through that
 * check.
 */
package com.qualanex.ext.ui.home;

import com.qualanex.ext.api.ApiClient;
import com.qualanex.ext.bean.CheckGroupBean;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

final class GroupResultUnwrapper implements Function<BaseResultBean<CheckGroupBean>, ObservableSource<BaseResultBean<CheckGroupBean>>> {
    /**
     * Stateless shared instance, so GroupTransformer reuses it rather than allocating one per
     * stream.
     */
    public static final GroupResultUnwrapper INSTANCE = new GroupResultUnwrapper();

    GroupResultUnwrapper() {
    }

    @Override
    public ObservableSource<BaseResultBean<CheckGroupBean>> apply(BaseResultBean<CheckGroupBean> bean) {
        return ApiClient.checkResult(bean, false);
    }
}
