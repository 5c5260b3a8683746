/*
 * Loads the child columns of one parent column (the cities of a local column) and drives a
 * progress, error, empty or list display. Each outcome hides the progress before showing the
 * result. A remembered selected position is reset to the first city when the new list is too short
 * for it. A failure shows the error text when the device has a network and a toast otherwise.
 */
package com.galvovex.product.home.presenter;

import android.content.Context;

import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.bean.Column;
import com.galvovex.product.core.network.client.NetworkClient;
import com.galvovex.product.digital.callback.RequestCallback;
import com.galvovex.product.home.view.ColumnView2;
import com.galvovex.product.util.JsonUtils;
import com.galvovex.product.welcome.beans.ColumnsResponse;

import java.util.ArrayList;

/**
 * 地方栏目下的城市列表（getColumns?parentColumnId）
 */
public class ColumnPresenter2 {

    private Context context;
    private ReaderApplication app;
    private int columnId;
    private ColumnView2 view;
    /**
     * This value survives between loads, and loadColumns clamps it against each new list.
     */
    private int selectedPosition;

    public ColumnPresenter2(Context context, ReaderApplication app, int columnId, ColumnView2 view) {
        this.context = context;
        this.app = app;
        this.columnId = columnId;
        this.view = view;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public void loadColumns() {
        String url = app.serverUrl + "getColumns?siteId=" + ReaderApplication.siteId + "&parentColumnId=" + columnId;
        NetworkClient.getInstance().request(url, new RequestCallback<String>() {
            @Override
            public void onStart() {
                view.showProgress();
            }

            @Override
            public void onSuccess(String result) {
                ColumnsResponse response = JsonUtils.fromJson(result, ColumnsResponse.class);
                // An unreadable reply shows the raw response text as the error.
                if (response == null || response.columns == null) {
                    view.hideProgress();
                    view.showError(result);
                } else if (response.columns.isEmpty()) {
                    view.hideProgress();
                    view.showNoData();
                } else {
                    ArrayList<Column> columns = response.columns;
                    // 选中的位置超出新列表时回到第一个城市
                    if (selectedPosition >= columns.size()) {
                        selectedPosition = 0;
                    }
                    view.hideProgress();
                    view.showColumns(columns);
                }
            }

            @Override
            public void onFail(String error) {
                view.hideProgress();
                // A connected device shows the server's error text. Without a network only a short
                // toast appears.
                if (InfoHelper.checkNetWork(context)) {
                    view.showError(error);
                } else {
                    view.showToast("网络不可用");
                }
            }
        });
    }
}
