/*
 * Serves two callers, chosen by the constructor. The first constructor sets a ViewCallback and a
 * parent column id; loadData then loads the news home channels, plus the city list when a local
 * column exists. The second constructor needs attachView before loadColumn, loadChildColumns or
 * loadColumnNews, which report to a ColumnListener. Each path of loadData ends in exactly one
 * view.onFinish: directly, after an error, or at the end of loadCities. Every URL comes from
 * app.serverUrl and the static site id.
 */
package com.galvovex.product.home.presenter;

import android.content.Context;

import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.bean.Column;
import com.galvovex.product.core.network.client.NetworkClient;
import com.galvovex.product.digital.callback.RequestCallback;
import com.galvovex.product.home.bean.ArticleListResponse;
import com.galvovex.product.home.view.ColumnListener;
import com.galvovex.product.home.view.ViewCallback;
import com.galvovex.product.util.JsonUtils;
import com.galvovex.product.welcome.api.WelcomeApi;
import com.galvovex.product.welcome.beans.ColumnsResponse;
import com.galvovex.product.welcome.presenter.NewsPresenter;

import java.util.ArrayList;

/**
 * 栏目的子栏目。新闻首页用（ViewCallback）：子栏目中类型 4004、4005 的是左、右按钮的栏目，其余是频道；
 * 用户排过序、删过的频道按站点存在缓存里，先用缓存；频道中有地方栏目（样式 205）时再取它的城市栏目。
 * 专题用（ColumnListener）：专题栏目的信息、子栏目和各子栏目的稿件。
 */
public class ColumnPresenter implements NewsPresenter {

    /**
     * The context is used only to check the network state when a request fails.
     */
    private Context context;
    private ViewCallback view;
    private ColumnListener listener;
    private int columnAttId;
    private ReaderApplication app;

    public ColumnPresenter(Context context, ViewCallback view, int columnAttId, ReaderApplication app) {
        this.context = context;
        this.view = view;
        this.columnAttId = columnAttId;
        this.app = app;
    }

    public ColumnPresenter(Context context, ReaderApplication app) {
        this.context = context;
        this.app = app;
    }

    public void attachView(ColumnListener listener) {
        this.listener = listener;
    }

    /**
     * For example, parent id 12 gives serverUrl + "getColumns?siteId=" + siteId +
     * "&parentColumnId=12".
     */
    private String columnsUrl(int parentColumnId) {
        return app.serverUrl + "getColumns?siteId=" + ReaderApplication.siteId + "&parentColumnId=" + parentColumnId;
    }

    @Override
    public void start() {
        loadData();
    }

    @Override
    public void loadData() {
        NetworkClient.getInstance().request(columnsUrl(columnAttId), new RequestCallback<String>() {
            @Override
            public void onStart() {
                view.onLoadStart();
            }

            @Override
            public void onSuccess(String result) {
                ColumnsResponse response = JsonUtils.fromJson(result, ColumnsResponse.class);
                if (response == null || response.columns == null) {
                    view.onServerError(result);
                    view.onFinish();
                    return;
                }
                Column left = null;
                Column right = null;
                Column location = null;
                ArrayList<Column> channels = new ArrayList<>();
                for (Column column : response.columns) {
                    // If several children have type 4004 or 4005, the later one overwrites the
                    // earlier, so the last of each becomes the button.
                    if (column.getColumnTypeIndex() == 4004) {
                        left = column;
                    } else if (column.getColumnTypeIndex() == 4005) {
                        right = column;
                    } else {
                        channels.add(column);
                        // Only the first style-205 channel becomes the local column, and it also
                        // stays in the channel list.
                        if (location == null && column.getColumnStyleIndex() == 205) {
                            location = column;
                        }
                    }
                }
                // For example, columnAttId 3 and siteId 1 give "_columns_3_siteID_1", read as
                // "cache_selected_columns_3_siteID_1" and "cache_unselected_columns_3_siteID_1".
                String key = "_columns_" + columnAttId + "_siteID_" + ReaderApplication.siteId;
                ColumnsResponse selected = (ColumnsResponse) WelcomeApi.getInstance().cache.getAsObject("cache_selected" + key);
                ColumnsResponse unselected = (ColumnsResponse) WelcomeApi.getInstance().cache.getAsObject("cache_unselected" + key);
                // A non-empty cached selection replaces the server's channels entirely. Channels
                // added on the server then do not show until that cache changes.
                ArrayList<Column> columns = selected != null && selected.columns != null && selected.columns.size() > 0 ? selected.columns : channels;
                // Without a cache the view gets an empty unselected list, never null.
                view.setUnselectedColumns(unselected != null && unselected.columns != null ? unselected.columns : new ArrayList<Column>());
                view.onColumnsLoaded(columns, 0, left, right);
                if (location != null) {
                    // The app's default column is set before the cities arrive, so it is already
                    // in place even if loadCities fails.
                    app.defaultColumn = location;
                    // onFinish is left to loadCities here, so the view's loading state lasts until
                    // the cities reply.
                    loadCities(location);
                } else {
                    view.onFinish();
                }
            }

            @Override
            public void onFail(String error) {
                failed(error);
            }
        });
    }

    /**
     * 地方栏目下的城市
     */
    private void loadCities(Column location) {
        NetworkClient.getInstance().request(columnsUrl(location.getColumnId()), new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                ColumnsResponse response = JsonUtils.fromJson(result, ColumnsResponse.class);
                if (response == null || response.columns == null) {
                    view.onServerError(result);
                } else {
                    view.onChosenColumnsChanged(response.columns);
                }
                // This runs after both the error branch and the success branch, closing the load
                // that began in loadData.
                view.onFinish();
            }

            @Override
            public void onFail(String error) {
                failed(error);
            }
        });
    }

    /**
     * Both request paths of the news home share this, and it ends in onFinish either way. The
     * error text is shown only when the device has a network; otherwise the view gets a network
     * error.
     */
    private void failed(String error) {
        if (InfoHelper.checkNetWork(context)) {
            view.onServerError(error);
        } else {
            view.onNetworkError();
        }
        view.onFinish();
    }

    /**
     * 专题栏目自身的信息
     */
    public void loadColumn(int columnId) {
        NetworkClient.getInstance().request(app.serverUrl + "getColumn?siteId=" + ReaderApplication.siteId + "&columnId=" + columnId, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                // onFail also reports null, so the listener must handle a null column.
                listener.onColumnInfoLoaded(JsonUtils.fromJson(result, Column.class));
            }

            @Override
            public void onFail(String error) {
                listener.onColumnInfoLoaded(null);
            }
        });
    }

    /**
     * 专题的子栏目
     */
    public void loadChildColumns(int columnId) {
        NetworkClient.getInstance().request(columnsUrl(columnId), new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                ColumnsResponse response = JsonUtils.fromJson(result, ColumnsResponse.class);
                // A null is passed both when the request fails and when the reply yields no
                // response object.
                listener.onColumnsLoaded(response != null ? response.columns : null);
            }

            @Override
            public void onFail(String error) {
                listener.onColumnsLoaded(null);
            }
        });
    }

    /**
     * 一个子栏目 lastFileId 之后的稿件，按 position 交回；多取几篇，界面据此判断是否还有更多
     */
    public void loadColumnNews(int columnId, int lastFileId, int count, int start, final int position, int pageIndex) {
        // The count asked for is at least 11: count 5 requests 11 and count 20 requests 21. The
        // extra article shows whether more exist.
        String url = app.serverUrl + "getArticles?siteId=" + ReaderApplication.siteId + "&columnId=" + columnId
                + "&lastFileId=" + lastFileId + "&start=" + start + "&count=" + (Math.max(count, 10) + 1);
        NetworkClient.getInstance().request(url, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                ArticleListResponse response = JsonUtils.fromJson(result, ArticleListResponse.class);
                // position comes back unchanged, so the listener can match each reply to its slot
                // even when replies arrive out of order.
                listener.onColumnNewsLoaded(response != null ? response.list : null, position);
            }

            @Override
            public void onFail(String error) {
                listener.onColumnNewsLoaded(null, position);
            }
        });
    }
}
