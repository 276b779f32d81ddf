// Stand-in for the Baidu location SDK: the options of a LocationClient.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode { Hight_Accuracy, Battery_Saving, Device_Sensors }

    LocationMode mLocationMode = LocationMode.Hight_Accuracy;
    String mCoorType = "gcj02";
    int mScanSpan;
    boolean mIsNeedAddress;
    boolean mOpenGps;
    boolean mLocationNotify;
    boolean mIsNeedLocationDescribe;
    boolean mIsNeedLocationPoiList;
    boolean mIgnoreKillProcess = true;
    boolean mIgnoreCacheException = true;
    boolean mEnableSimulateGps;

    public void setLocationMode(LocationMode mode) {
        mLocationMode = mode;
    }

    public void setCoorType(String coorType) {
        mCoorType = coorType;
    }

    /**
     * The stub reports once per start; Baidu repeats the fix every span of at least 1000 ms.
     */
    public void setScanSpan(int scanSpan) {
        mScanSpan = scanSpan;
    }

    /**
     * Ignored here, where the address always comes; Baidu gives it only when this is true.
     */
    public void setIsNeedAddress(boolean isNeed) {
        mIsNeedAddress = isNeed;
    }

    public void setOpenGps(boolean openGps) {
        mOpenGps = openGps;
    }

    public void setLocationNotify(boolean notify) {
        mLocationNotify = notify;
    }

    public void setIsNeedLocationDescribe(boolean isNeed) {
        mIsNeedLocationDescribe = isNeed;
    }

    public void setIsNeedLocationPoiList(boolean isNeed) {
        mIsNeedLocationPoiList = isNeed;
    }

    public void setIgnoreKillProcess(boolean ignore) {
        mIgnoreKillProcess = ignore;
    }

    public void SetIgnoreCacheException(boolean ignore) {
        mIgnoreCacheException = ignore;
    }

    public void setEnableSimulateGps(boolean enable) {
        mEnableSimulateGps = enable;
    }
}
