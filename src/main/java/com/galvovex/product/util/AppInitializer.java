/*
 * Saves the latest location fix in the private "locationMsg" preferences and reads it back.
 * Coordinates are stored as strings and parsed into doubles when read.
 */
package com.galvovex.product.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.galvovex.product.ReaderApplication;

/**
 * 最近一次定位的结果（经纬度、地址、城市），存在偏好设置 locationMsg 里，重启后仍可用
 */
public class AppInitializer {

    private final SharedPreferences prefs;

    public AppInitializer(ReaderApplication app) {
        prefs = app.getSharedPreferences("locationMsg", Context.MODE_PRIVATE);
    }

    /**
     * 定位成功后记下位置
     */
    public void saveLocation(double latitude, double longitude, String address, String cityName) {
        prefs.edit().putString("latitude", String.valueOf(latitude)).putString("longitude", String.valueOf(longitude))
                .putString("address", address).putString("cityName", cityName).apply();
    }

    public double getLatitude() {
        // Before any fix has been saved, the "0" default parses to 0.0, so callers cannot tell "no
        // fix" from a real zero coordinate. The same holds for longitude.
        return Double.parseDouble(prefs.getString("latitude", "0"));
    }

    public double getLongitude() {
        return Double.parseDouble(prefs.getString("longitude", "0"));
    }

    public String getAddress() {
        return prefs.getString("address", "");
    }

    /**
     * 定位到的城市，还没定位过时为选择的城市
     */
    public String getCityName() {
        return prefs.getString("cityName", ReaderApplication.savedCity);
    }
}
