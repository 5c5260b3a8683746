/*
 * Wraps a Baidu GeoCoder search instance. The constructor creates it and registers this object as
 * its result listener, so geocodeAddress and reverseGeocode only start asynchronous requests, and
 * the answers arrive later in the two onGet callbacks. Forward geocoding results are only logged.
 * Reverse geocoding results go back to the caller through the Handler passed at construction, as a
 * Message whose what is 5 with the result in obj on success, or 6 with no obj on failure. release
 * destroys the search instance, so it belongs after the last request.
 */
package com.dralelix.android.ycpai.utils.baidumap;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeOption;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

/**
 * 地理编码检索功能
 */
public class GeoCoderUtil implements OnGetGeoCoderResultListener {
    private Context context;
    private Handler handler;

    // 地理编码检索实例
    private GeoCoder geoCoder = null;

    /**
     * The handler must be non-null whenever reverse geocoding is used, because
     * onGetReverseGeoCodeResult sends to it on both success and failure.
     */
    public GeoCoderUtil(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;

        // 初始化检索实例
        geoCoder = GeoCoder.newInstance();
        // 设置地理编码检索监听者
        geoCoder.setOnGetGeoCodeResultListener(this);
    }

    //获取地理编码
    public void geocodeAddress(String city, String address) {
        // 发起地理编码请求
        geoCoder.geocode(new GeoCodeOption()
                .city(city).address(address));
    }

    //反地理编码
    public void reverseGeocode(BDLocation location) {
        // Only latitude and longitude are read from the location, and location must not be null.
        LatLng temp = new LatLng(location.getLatitude(), location.getLongitude());
        // 发起反地理编码请求(经纬度->地址信息)
        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
        reverseGeoCodeOption.location(temp);
        geoCoder.reverseGeoCode(reverseGeoCodeOption);
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult result) {
        // A null result and any error code other than NO_ERROR are treated alike as not found.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            //未能找到结果
            Log.v("GeoCoderUtil", "抱歉，未能找到结果");
        } else {
            String resultStr = String.format("纬度：%f 经度：%f",
                    result.getLocation().latitude, result.getLocation().longitude);
            Log.v("GeoCoderUtil", "result:" + resultStr);
        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult obj) {
        Message msg = new Message();
        if (obj == null || obj.error != SearchResult.ERRORNO.NO_ERROR) {
            //未能找到结果
            msg.what = 6;
        } else {
            msg.what = 5;
            for (int i = 0; i < obj.getPoiList().size(); i++) {
                Log.v("GeoCoderUtil", "PoiList:" + ((PoiInfo) obj.getPoiList().get(i)).address);
                Log.v("GeoCoderUtil", "BusinessCircle:" + obj.getBusinessCircle());
                Log.v("GeoCoderUtil", "Location:" + obj.getLocation());
            }
            msg.obj = obj;
            Log.v("GeoCoderUtil", "result:" + obj.getAddress());
        }
        // Both branches reach this send, so each reverse geocoding callback delivers exactly one
        // message.
        handler.sendMessage(msg);
    }

    //释放地理编码对象
    public void release() {
        if (geoCoder != null) {
            geoCoder.destroy();
        }
    }
}
