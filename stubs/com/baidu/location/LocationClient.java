// Stand-in for the Baidu location SDK (device stand-in, no Baidu location service): the location client.
package com.baidu.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Once started it reports one result, on the main thread, with the device's last known position from Android's
 * LocationManager (coordinates as the device gives them), or a TypeCriteriaException result when there is none.
 */
public class LocationClient {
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
        LocationManager manager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return result;
        }
        Location best = null;
        String[] providers = mOption.mOpenGps
                ? new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}
                : new String[]{LocationManager.NETWORK_PROVIDER};
        for (String provider : providers) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            } catch (SecurityException | IllegalArgumentException e) {
                // no permission or no such provider: this provider gives nothing
            }
        }
        if (best != null) {
            result.set(LocationManager.GPS_PROVIDER.equals(best.getProvider())
                            ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation,
                    best.getTime(), best.getLatitude(), best.getLongitude(), best.getAltitude(),
                    best.getAccuracy(), best.getSpeed(), best.getBearing());
        }
        return result;
    }
}
