/*
 * Wraps a Baidu LocationClient. start builds the client on the application context, registers the
 * receiver and applies high-accuracy options that ask for address, semantic description and POI
 * data. The receiver acts only on the first fix it gets. It logs a readable summary, saves
 * coordinates, city name and area code into AppPrefs, and hands a LocationInfo to the callback.
 * stop drops the callback and the client. The firstLocation flag belongs to the helper and is
 * never reset, so one helper delivers at most one result.
 */
package com.qualanex.ext.utils;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.Poi;
import com.qualanex.ext.App;

import java.util.List;

public class LocationHelper {

    /**
     * Null before start and after stop; stop dereferences it, so stop must follow a start.
     */
    public  LocationClient locationClient = null;
    public  BDLocationListener locationListener = new LocationReceiver();
    private LocationCallback callback;
    /**
     * Becomes false on the first fix and stays false, so later fixes, including those after stop
     * and a new start, are ignored.
     */
    private boolean firstLocation = true;

    public LocationHelper(@NonNull LocationCallback callback) {
        this.callback = callback;
    }

    public void start() {
        // Built on the application instance rather than an activity, so the client holds no
        // activity reference.
        locationClient = new LocationClient(App.getInstance());
        locationClient.registerLocationListener(locationListener);
        setLocationOptions();
    }

    private void setLocationOptions() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);// 设置定位模式为高精度
        // Results use the bd09ll coordinate system, so the latitude and longitude saved to
        // AppPrefs are in that system.
        option.setCoorType("bd09ll");// 设置返回的定位结果坐标系
        // A scan span of 1000 ms asks the SDK for repeated fixes every second; the receiver still
        // acts on only the first one.
        option.setScanSpan(1000);   // 设置发起定位请求的间隔
        option.setIsNeedAddress(true);  // 设置需要地址信息
        option.setOpenGps(true);    // 设置使用gps
        option.setLocationNotify(true); // 设置GPS有效时输出GPS结果
        option.setIsNeedLocationDescribe(true); // 设置需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
        option.setIsNeedLocationPoiList(true);  // 设置需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(false);
        option.SetIgnoreCacheException(false);
        option.setEnableSimulateGps(false);
        locationClient.setLocOption(option);
    }

    public void stop() {
        // The callback is cleared first, so a fix delivered after stop is not passed on, because
        // the receiver checks for null.
        callback = null;
        locationClient.stop();
        locationClient = null;
    }

    public interface LocationCallback {
        void onLocation(LocationInfo loc, BDLocation location);
    }

    public static class LocationInfo {

        public String addr;

        public String getAddr() {
            return addr;
        }

        public void setAddr(String addr) {
            this.addr = addr;
        }

        public void clear(String adcode) {
        }

    }

    class LocationReceiver implements BDLocationListener {
        @Override
        public void onReceiveLocation(BDLocation location) {

            // Only the first fix is processed. Every later call returns here before any logging or
            // saving.
            if (firstLocation) {
                firstLocation = false;// 只处理第一次定位结果
            } else {
                return;
            }
            // The summary is built only for the debug log; nothing below reads it back.
            StringBuffer sb = new StringBuffer(256);
            sb.append("time : ");
            sb.append(location.getTime());
            sb.append("\nerror code : ");
            sb.append(location.getLocType());
            sb.append("\nlatitude : ");// 纬度
            sb.append(location.getLatitude() + "");
            sb.append("\nlontitude : ");// 经度
            sb.append(location.getLongitude() + "");
            sb.append("\nradius : ");// 半径
            sb.append(location.getRadius());
            // Extra details depend on the location type: GPS adds speed, satellites, altitude,
            // direction and address; network adds address and operator. Offline and the three
            // failure types only add a description.
            if (location.getLocType() == BDLocation.TypeGpsLocation) {// GPS定位结果
                sb.append("\nspeed : ");// 速度
                sb.append(location.getSpeed());
                sb.append("\nsatellite : ");// 卫星数量
                sb.append(location.getSatelliteNumber());
                sb.append("\nheight : ");// 海拔高度
                sb.append(location.getAltitude());
                sb.append("\ndirection : ");// 方向
                sb.append(location.getDirection());
                sb.append("\naddr : ");
                sb.append(location.getAddrStr());
                sb.append("\ndescribe : ");
                sb.append("gps定位成功");
            } else if (location.getLocType() == BDLocation.TypeNetWorkLocation) {// 网络定位结果
                sb.append("\naddr : ");
                sb.append(location.getAddrStr());
                sb.append("\noperationers : ");// 运营商信息
                sb.append(location.getOperators());
                sb.append("\ndescribe : ");
                sb.append("网络定位成功");
            } else if (location.getLocType() == BDLocation.TypeOffLineLocation) {// 离线定位结果
                sb.append("\ndescribe : ");
                sb.append("离线定位成功，离线定位结果也是有效的");
            } else if (location.getLocType() == BDLocation.TypeServerError) {
                sb.append("\ndescribe : ");
                sb.append("服务端网络定位失败，可以反馈IMEI号和大体定位时间到loc-bugs@baidu.com，会有人追查原因");
            } else if (location.getLocType() == BDLocation.TypeNetWorkException) {
                sb.append("\ndescribe : ");
                sb.append("网络不同导致定位失败，请检查网络是否通畅");
            } else if (location.getLocType() == BDLocation.TypeCriteriaException) {
                sb.append("\ndescribe : ");
                sb.append("无法获取有效定位依据导致定位失败，一般是由于手机的原因，处于飞行模式下一般会造成这种结果，可以试着重启手机");
            }
            sb.append("\nlocationdescribe : ");// 位置语义化信息
            sb.append(location.getLocationDescribe());
            List<Poi> list = location.getPoiList();// POI数据
            // The POI list may be null, in which case no POI lines are logged.
            if (list != null) {
                sb.append("\npoilist size = : ");
                sb.append(list.size());
                for (Poi p : list) {
                    sb.append("\npoi= : ");
                    sb.append(p.getId() + " " + p.getName() + " " + p.getRank());
                }
            }
            Log.d("LocationDemo", "BaiduLocationApiDem = " + sb.toString());

            // Only a positive value is stored. A longitude of 0 or below, such as any western one,
            // leaves the saved value unchanged, and latitude follows the same rule below.
            if (location.getLongitude() > 0) {
                AppPrefs.setLongitude(String.valueOf(location.getLongitude()));
            }

            if (location.getLatitude() > 0) {
                AppPrefs.setLatitude(String.valueOf(location.getLatitude()));
            }
            String city = location.getCity();
            String adcode = location.getAdCode();
            String cityCode = location.getCityCode();

            // This fills an empty saved city. When the saved city is empty and the fix reports
            // Shenzhen, this stores it, and the check below then finds it equal and does nothing.
            if (TextUtils.isEmpty(AppPrefs.getCityName()) && !TextUtils.isEmpty(city)) {
                AppPrefs.setCityName(city);
            }
            if (TextUtils.isEmpty(AppPrefs.getAdcode()) && !TextUtils.isEmpty(cityCode)) {
                AppPrefs.setAdcode(adcode);
            }

            // A non-empty city that differs from the saved one replaces it, so the stored city
            // follows the latest fix; an empty city never clears it.
            if (!TextUtils.isEmpty(city) && !city.equals(AppPrefs.getCityName())) {
                AppPrefs.setCityName(city);
            }
            // The area code is likewise replaced only by a non-empty, different value.
            if (!TextUtils.isEmpty(adcode) && !adcode.equals(AppPrefs.getAdcode())) {
                AppPrefs.setAdcode(adcode);
            }

            // The callback gets the city as addr, together with the full BDLocation for any other
            // fields.
            LocationInfo loc = new LocationInfo();
            loc.setAddr(city);
            loc.clear(adcode);

            if (callback != null) {
                callback.onLocation(loc, location);
            }
        }
    }
}
