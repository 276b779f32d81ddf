// Stand-in for the Baidu map SDK: what a POI search around a point looks for.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.model.LatLng;

public class PoiNearbySearchOption {
    LatLng mLocation;
    String mKeyword;
    int mRadius = -1;
    int mPageNum;
    int mPageCapacity = 10;

    public PoiNearbySearchOption location(LatLng location) {
        mLocation = location;
        return this;
    }

    /**
     * The stub nearby search requires this keyword but ignores it; Baidu's search matches places
     * by it.
     */
    public PoiNearbySearchOption keyword(String keyword) {
        mKeyword = keyword;
        return this;
    }

    public PoiNearbySearchOption radius(int radius) {
        mRadius = radius;
        return this;
    }

    public PoiNearbySearchOption pageNum(int pageNum) {
        mPageNum = pageNum;
        return this;
    }

    public PoiNearbySearchOption pageCapacity(int pageCapacity) {
        mPageCapacity = pageCapacity;
        return this;
    }
}
