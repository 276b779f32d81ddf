/*
 * Runs the cancel-collect request stream through a flatMap with CancelCollectMapper's shared
 * instance; SelectMusicFragment composes it between subscribeOn and observeOn, so the check runs
 * before replies reach the main thread.
 */
package com.qualanex.ext.ui.release;

import com.qualanex.toolslibrary.net.basbean.BaseResultBean;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

final class CancelCollectTransformer implements ObservableTransformer<BaseResultBean<Object>, BaseResultBean<Object>> {
    public static final CancelCollectTransformer INSTANCE = new CancelCollectTransformer();

    CancelCollectTransformer() {
    }

    public final Observable<BaseResultBean<Object>> apply(Observable it) {
        return it.flatMap(CancelCollectMapper.INSTANCE);
    }
}
