// Stand-in for the Baidu location SDK (device stand-in): one location result.
package com.baidu.location;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A position and, when the fix has one, its address and city, the places near it and a description; no
 * carrier data.
 */
public class BDLocation {
    public static final int TypeGpsLocation = 61;
    public static final int TypeCriteriaException = 62;
    public static final int TypeNetWorkException = 63;
    public static final int TypeOffLineLocation = 66;
    public static final int TypeNetWorkLocation = 161;
    public static final int TypeServerError = 167;

    private int mLocType = TypeCriteriaException;
    private long mTime = System.currentTimeMillis();
    private double mLatitude;
    private double mLongitude;
    private double mAltitude;
    private float mRadius;
    private float mSpeed;
    private float mDirection;
    private Address mAddress = new Address(null, null, null, null);
    private final List<Poi> mPoiList = new ArrayList<>();
    private String mLocationDescribe;

    void setAddress(String address, String city) {
        mAddress = new Address(address, city, null, null);
    }

    void set(int locType, long time, double latitude, double longitude, double altitude, float radius, float speed,
             float direction) {
        mLocType = locType;
        mTime = time;
        mLatitude = latitude;
        mLongitude = longitude;
        mAltitude = altitude;
        mRadius = radius;
        mSpeed = speed;
        mDirection = direction;
    }

    public int getLocType() {
        return mLocType;
    }

    public String getTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(mTime));
    }

    public double getLatitude() {
        return mLatitude;
    }

    public double getLongitude() {
        return mLongitude;
    }

    public double getAltitude() {
        return mAltitude;
    }

    public float getRadius() {
        return mRadius;
    }

    public float getSpeed() {
        return mSpeed;
    }

    public float getDirection() {
        return mDirection;
    }

    /** No satellite data here. */
    public int getSatelliteNumber() {
        // Always 0 in this stub, even for a GPS fix, whereas the Baidu SDK reports the number of
        // satellites used for a GPS fix.
        return 0;
    }

    /** No carrier data here (0 is "unknown"). */
    public int getOperators() {
        return 0;
    }

    public Address getAddress() {
        return mAddress;
    }

    public String getAddrStr() {
        return mAddress.address;
    }

    public String getCity() {
        return mAddress.city;
    }

    public String getCityCode() {
        return mAddress.cityCode;
    }

    public String getAdCode() {
        return mAddress.adcode;
    }

    public String getLocationDescribe() {
        return mLocationDescribe;
    }

    void setLocationDescribe(String locationDescribe) {
        mLocationDescribe = locationDescribe;
    }

    public List<Poi> getPoiList() {
        return mPoiList;
    }
}
