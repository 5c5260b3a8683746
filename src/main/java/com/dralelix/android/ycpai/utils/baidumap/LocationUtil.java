/*
 * Starts the Baidu location client with GPS on, bd09ll coordinates, a 1000 scan span and address
 * lookup, and turns each location callback into a Message for the Handler given at construction.
 * Callers run startLocation first and stopLocation when done; both use the shared client field.
 * isGpsEnabled works on its own through Android's LocationManager.
 */
package com.dralelix.android.ycpai.utils.baidumap;

import android.content.Context;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.RadioGroup;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.dralelix.android.ycpai.utils.CommonLog;

/**
 * The instance registers itself as the client's listener, so onReceiveLocation runs for each
 * result until stopLocation unregisters it.
 */
public class LocationUtil implements BDLocationListener {
    boolean firstLocate = true;
    private Context context;
    private Handler handler;
    private MyLocationConfiguration.LocationMode locationMode;
    BitmapDescriptor bitmapDescriptor;

    LocationClient client;

    Button button;
    RadioGroup.OnCheckedChangeListener checkedChangeListener;


    public LocationUtil(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
    }

    /**
     * 开始调用百度地图定位
     */
    public void startLocation() {
        CommonLog.logDebug(getClass(), "百度地图定位初始化...");
        // 定位初始化
        client = new LocationClient(context);
        client.registerLocationListener(this);
        LocationClientOption option = new LocationClientOption();
        //open gps
        option.setOpenGps(true);
        // 坐标类型为bd09ll经纬度坐标
        option.setCoorType("bd09ll");
        //设置扫描间隔
        int span = 1000;
        option.setScanSpan(span);
        //获取详细地址信息
        option.setIsNeedAddress(true);
        client.setLocOption(option);
        client.start();

    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {

        // what is 3 with the BDLocation in obj, or 4 with no obj when the SDK passes null, so the
        // handler can tell the two cases apart by what alone.
        Message message = new Message();
        if (bdLocation == null) {
            message.what = 4;
        } else {
            message.what = 3;
            message.obj = bdLocation;
        }
        // This runs before the null check matters, so a null result is logged as "null" and still
        // sent.
        CommonLog.logDebug(getClass(), "百度地图定位信息：" + bdLocation);
        handler.sendMessage(message);

    }

    /**
     * 注销定位
     */
    public void stopLocation() {
        // client stays null until startLocation runs, so calling this first does nothing; the
        // listener is removed before stop so no later callback reaches the handler.
        if (client != null){
            client.unRegisterLocationListener(this);
            client.stop();
        }
    }

    /**
     * 判断GPS是否开启状态
     */
    public boolean isGpsEnabled() {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean status = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return status;
    }
}
