/*
 * Applies CollectMapper's shared instance in a flatMap to the collect request stream; the fragment
 * composes it in before switching to the main thread.
 */
package com.qualanex.ext.ui.release;

import com.qualanex.toolslibrary.net.basbean.BaseResultBean;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;

final class CollectTransformer implements ObservableTransformer<BaseResultBean<Object>, BaseResultBean<Object>> {
    public static final CollectTransformer INSTANCE = new CollectTransformer();

    CollectTransformer() {
    }

    public final Observable<BaseResultBean<Object>> apply(Observable it) {
        return it.flatMap(CollectMapper.INSTANCE);
    }
}
