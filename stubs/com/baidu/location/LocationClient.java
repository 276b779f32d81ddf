// Stand-in for the Baidu location SDK (device stand-in, no Baidu location service): the location client.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceList;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Once started it reports one result, on the main thread: the device's fix, which here is the setting
 * {@value #FIX_PROPERTY}, "latitude,longitude,city,address" (by default {@value #DEFAULT_FIX}); an empty
 * setting means no fix, a TypeCriteriaException result. The places of PlaceList within 1 km come with the
 * fix, nearest first, and the nearest one describes it.
 */
public class LocationClient {
    public static final String FIX_PROPERTY = "location.fix";
    public static final String DEFAULT_FIX = "22.5405,113.9349,深圳市,广东省深圳市南山区科技园";
    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> mListeners = new ArrayList<>();
    private LocationClientOption mOption = new LocationClientOption();
    private boolean mStarted;

    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            BDLocation location = locate();
            for (BDLocationListener listener : new ArrayList<>(mListeners)) {
                if (mStarted) {
                    listener.onReceiveLocation(location);
                }
            }
        }
    };

    public LocationClient(Context context) {
        mContext = context.getApplicationContext();
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        mOption = option;
    }

    public void start() {
        if (!mStarted) {
            mStarted = true;
            mHandler.post(mReport);
        }
    }

    public void stop() {
        mStarted = false;
        mHandler.removeCallbacks(mReport);
    }

    private BDLocation locate() {
        BDLocation result = new BDLocation();
        String[] fix = System.getProperty(FIX_PROPERTY, DEFAULT_FIX).split(",", 4);
        if (fix.length == 4) {
            result.set(mOption.mOpenGps ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation,
                    System.currentTimeMillis(), Double.parseDouble(fix[0]), Double.parseDouble(fix[1]), 0, 10, 0, 0);
            result.setAddress(fix[3], fix[2]);
            List<PoiInfo> near = PlaceList.near(new LatLng(result.getLatitude(), result.getLongitude()), 1000);
            for (int i = 0; i < near.size() && mOption.mIsNeedLocationPoiList; i++) {
                result.getPoiList().add(new Poi(String.valueOf(i + 1), near.get(i).getName(), 1 - i / (double) near.size()));
            }
            if (!near.isEmpty() && mOption.mIsNeedLocationDescribe) {
                result.setLocationDescribe("在" + near.get(0).getName() + "附近");
            }
        }
        return result;
    }
}
