// Stand-in for the Baidu map SDK (no Baidu search service here): the POI search.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * Every well-formed search reports, on the main thread, an empty result page; a search without a keyword and a
 * city or point is refused.
 */
public class PoiSearch {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener mListener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        mListener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        return option != null && !TextUtils.isEmpty(option.mCity) && !TextUtils.isEmpty(option.mKeyword)
                && reportEmpty();
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        return option != null && option.mLocation != null && !TextUtils.isEmpty(option.mKeyword) && reportEmpty();
    }

    private boolean reportEmpty() {
        if (mListener == null) {
            return false;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGetPoiResult(new PoiResult());
                }
            }
        });
        return true;
    }

    public void destroy() {
        mListener = null;
        mHandler.removeCallbacksAndMessages(null);
    }
}
