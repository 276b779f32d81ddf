package com.qualanex.ext.ui.home;

import com.qualanex.ext.api.ApiClient;
import com.qualanex.ext.bean.BaseListBean;
import com.qualanex.ext.bean.HomeVideoBean;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;

import i.a.k_2;
import i.a.t.d_2;

/**
 * Routes each list response through ApiClient.checkResult with false as its flag. It holds no
 * state, so a single instance is shared.
 */
final class ResultUnwrapper implements d_2<BaseResultBean<BaseListBean<HomeVideoBean>>, k_2<BaseResultBean<BaseListBean<HomeVideoBean>>>> {
    public static final ResultUnwrapper INSTANCE = new ResultUnwrapper();

    @Override
    public final k_2<BaseResultBean<BaseListBean<HomeVideoBean>>> apply(BaseResultBean<BaseListBean<HomeVideoBean>> bean) {
        return ApiClient.checkResult(bean, false);
    }
}
