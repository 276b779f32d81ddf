// Stand-in for the Baidu map SDK: one page of places a POI search found.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiResult extends SearchResult {
    private final List<PoiInfo> mAllPoi = new ArrayList<>();
    int mTotalPageNum;

    public List<PoiInfo> getAllPoi() {
        return mAllPoi;
    }

    public int getTotalPageNum() {
        return mTotalPageNum;
    }
}
