/*
 * Takes a single location fix through the Baidu LocationClient, stores it via app.appInitializer,
 * then fetches the child columns of app.defaultColumn and hands them to the listener.
 * startLocation must run before any callback, because onReceiveLocation uses the client it
 * creates. setListener must be called before the fix arrives, or the column step is skipped.
 */
package com.galvovex.product.util;

import android.content.Context;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.core.network.client.NetworkClient;
import com.galvovex.product.digital.callback.RequestCallback;
import com.galvovex.product.view.DragGridView;
import com.galvovex.product.welcome.beans.ColumnsResponse;

/**
 * 定位当前城市：记下位置后取地方栏目（app.defaultColumn）的城市栏目，交给 listener 重新选出当前城市
 */
public class LocationHelper implements BDLocationListener {

    private Context context;
    private ReaderApplication app;
    private DragGridView.OnColumnChangedListener listener;
    private LocationClient client;

    public LocationHelper(Context context, ReaderApplication app) {
        this.context = context;
        this.app = app;
    }

    public void setListener(DragGridView.OnColumnChangedListener listener) {
        this.listener = listener;
    }

    public void startLocation(Context context) {
        // The client is built on the application context, so it holds no reference to the calling
        // screen.
        client = new LocationClient(context.getApplicationContext());
        client.registerLocationListener(this);
        client.start();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // The client is unregistered and stopped on the first callback whatever its result, so
        // each startLocation yields at most one fix, and a failed fix is not retried.
        client.unRegisterLocationListener(this);
        client.stop();
        if (location == null) {
            return;
        }
        int type = location.getLocType();
        // Only GPS, network and offline fixes count; any other location type ends the method here,
        // before anything is saved.
        if (type != BDLocation.TypeGpsLocation && type != BDLocation.TypeNetWorkLocation
                && type != BDLocation.TypeOffLineLocation) {
            return;
        }
        app.appInitializer.saveLocation(location.getLatitude(), location.getLongitude(),
                location.getAddress() != null ? location.getAddress().address : "", location.getCity());
        // This check comes after saving, so the location is stored even when no listener is set or
        // no default column exists.
        if (listener == null || app.defaultColumn == null) {
            return;
        }
        // For example, a default column id of 12 gives serverUrl + "getColumns?siteId=" + siteId +
        // "&parentColumnId=12".
        String url = app.serverUrl + "getColumns?siteId=" + ReaderApplication.siteId + "&parentColumnId=" + app.defaultColumn.getColumnId();
        NetworkClient.getInstance().request(url, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                // JsonUtils returns null for a body it cannot parse, so a bad response is dropped
                // just like one without a columns list.
                ColumnsResponse response = JsonUtils.fromJson(result, ColumnsResponse.class);
                if (response != null && response.columns != null) {
                    listener.onChosenColumnsChanged(response.columns);
                }
            }

            @Override
            public void onFail(String error) {
            }
        });
    }
}
