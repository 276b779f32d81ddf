package com.qualanex.ext.ui.home;

import com.qualanex.ext.bean.BaseListBean;
import com.qualanex.ext.bean.HomeVideoBean;
import com.qualanex.toolslibrary.net.basbean.BaseResultBean;

import i.a.h_2;
import i.a.l_2;

/**
 * Stateless, so one shared instance serves every list request; each stream is handed to
 * ResultUnwrapper.INSTANCE.
 */
final class ResultTransformer implements l_2 {
    public static final ResultTransformer INSTANCE = new ResultTransformer();

    @Override
    public final h_2<BaseResultBean<BaseListBean<HomeVideoBean>>> apply(h_2<BaseResultBean<BaseListBean<HomeVideoBean>>> it) {
        return it.a(ResultUnwrapper.INSTANCE);
    }
}
