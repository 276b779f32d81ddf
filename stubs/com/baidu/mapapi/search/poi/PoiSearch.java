// Stand-in for the Baidu map SDK (no Baidu search service here): the POI search, over the places of PlaceList.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.baidu.mapapi.search.core.PlaceList;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A city search finds the places of that city whose name or address holds the keyword; a nearby search finds
 * the places within the radius, nearest first (its keyword, the fix's description, picks none out). Each
 * reports one page of results on the main thread; a search without a keyword and a city or point is refused.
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
        if (option == null || TextUtils.isEmpty(option.mCity) || TextUtils.isEmpty(option.mKeyword)) {
            return false;
        }
        List<PoiInfo> found = new ArrayList<>();
        for (PoiInfo place : PlaceList.all()) {
            boolean inCity = place.getCity().equals(option.mCity) || !option.mCityLimit;
            if (inCity && (place.getName().contains(option.mKeyword) || place.getAddress().contains(option.mKeyword))) {
                found.add(place);
            }
        }
        return report(found, option.mPageNum, option.mPageCapacity);
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        if (option == null || option.mLocation == null || TextUtils.isEmpty(option.mKeyword)) {
            return false;
        }
        return report(PlaceList.near(option.mLocation, option.mRadius < 0 ? 1000 : option.mRadius),
                option.mPageNum, option.mPageCapacity);
    }

    private boolean report(List<PoiInfo> found, int pageNum, int pageCapacity) {
        if (mListener == null) {
            return false;
        }
        final PoiResult result = new PoiResult();
        for (int i = pageNum * pageCapacity; i < found.size() && i < (pageNum + 1) * pageCapacity; i++) {
            result.getAllPoi().add(found.get(i));
        }
        result.mTotalPageNum = (found.size() + pageCapacity - 1) / pageCapacity;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onGetPoiResult(result);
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
