/*
 * Fetches every column of the site and copies each fresh article count into the matching column
 * objects held in the app's subscribed list. It matches columns by id. It then posts two events so
 * the tabs and the side button redraw their red dots from the updated counts. Failures and
 * unreadable replies change nothing and post nothing.
 */
package com.galvovex.product.home.helper;

import android.app.Activity;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.bean.Column;
import com.galvovex.product.core.network.client.NetworkClient;
import com.galvovex.product.digital.callback.RequestCallback;
import com.galvovex.product.memberCenter.event.MemberEvent;
import com.galvovex.product.util.JsonUtils;
import com.galvovex.product.welcome.beans.ColumnsResponse;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页的未读提示：重新取站点栏目的稿件数，更新底部栏目，再通知底部栏和左侧按钮刷新红点
 */
public class HomeHelper {

    private Activity activity;

    public HomeHelper(Activity activity) {
        this.activity = activity;
    }

    public void refresh() {
        final ReaderApplication app = (ReaderApplication) activity.getApplication();
        String url = app.serverUrl + "getColumns?siteId=" + ReaderApplication.siteId;
        NetworkClient.getInstance().request(url, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                ColumnsResponse response = JsonUtils.fromJson(result, ColumnsResponse.class);
                // An unreadable reply or a missing column list leaves the counts untouched and
                // posts no events.
                if (response == null || response.columns == null) {
                    return;
                }
                // Every pair of columns is compared, so a subscribed column listed twice is
                // updated twice. Fresh columns the user has not subscribed to are ignored.
                for (Column fresh : response.columns) {
                    for (Column column : app.subscribedColumns) {
                        if (column.getColumnId() == fresh.getColumnId()) {
                            column.setArtCount(fresh.getArtCount());
                        }
                    }
                }
                // Events are posted only after all counts are copied, so subscribers read the new
                // values.
                EventBus.getDefault().post(new MemberEvent.RedDocEvent());
                EventBus.getDefault().post(new MemberEvent.RedDotRefreshEvent());
            }

            @Override
            public void onFail(String error) {
            }
        });
    }
}
