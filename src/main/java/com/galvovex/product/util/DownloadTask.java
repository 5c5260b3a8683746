/*
 * Downloads offline content one column at a time. Each request for a column's first 20 articles
 * starts only from the previous request's success callback. Each result is cached under columnKey
 * and its key is collected, and the progress bar counts finished columns. When every column is
 * done, or once cancelled, the new keys are merged after the keys already stored under
 * offlineDownloadKey plus the site id. onSuccess is then called only if the run was not cancelled.
 */
package com.galvovex.product.util;

import android.app.AlertDialog;
import android.content.Context;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.bean.Column;
import com.galvovex.product.core.cache.CacheManager;
import com.galvovex.product.core.network.client.NetworkClient;
import com.galvovex.product.digital.callback.RequestCallback;
import com.galvovex.product.view.updateversionprogress.NumberProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 离线下载：逐个栏目取第一页稿件存进缓存（键记在 offlineDownloadKey<站点> 里，清缓存时一并删除），
 * 进度条显示已下载的栏目数；全部完成回调 onSuccess，出错 onFail，cancel 后不再继续
 */
public class DownloadTask {

    private Context context;
    private NumberProgressBar progressBar;
    private List<Column> columns;
    private RequestCallback callback;
    private boolean cancelled = false;
    /**
     * Cache keys written during this run, in download order; they are merged into the stored key
     * list when the run ends.
     */
    private ArrayList<String> keys = new ArrayList<>();

    public DownloadTask(Context context, NumberProgressBar progressBar, AlertDialog.Builder dialog, List<Column> columns, RequestCallback callback) {
        this.context = context;
        this.progressBar = progressBar;
        // A null column list becomes an empty one, so start finishes at once: it stores the key
        // list and reports success.
        this.columns = columns != null ? columns : new ArrayList<Column>();
        this.callback = callback;
    }

    /** 一个栏目下载的稿件在缓存里的键 */
    public static String columnKey(int columnId) {
        return "offline_column_" + columnId + "_siteID_" + ReaderApplication.siteId;
    }

    public void start() {
        progressBar.setMax(columns.size());
        progressBar.setProgress(0);
        // Starts the chain at column 0; every later step runs from a network callback.
        download(0);
    }

    public void cancel() {
        cancelled = true;
    }

    @SuppressWarnings("unchecked")
    private void download(final int index) {
        final CacheManager cache = CacheManager.getInstance(context);
        // cancel only sets a flag. A request already in flight still completes and caches its
        // result, and this check then ends the chain at the next step.
        if (cancelled || index >= columns.size()) {
            String listKey = "offlineDownloadKey" + ReaderApplication.siteId;
            ArrayList<String> saved = (ArrayList<String>) cache.getAsObject(listKey);
            if (saved != null) {
                // Keys saved earlier go first, so the stored list keeps older downloads ahead of
                // this run's keys.
                keys.addAll(0, saved);
            }
            cache.put(listKey, keys);
            if (!cancelled) {
                callback.onSuccess("");
            }
            return;
        }
        final Column column = columns.get(index);
        String url = ReaderApplication.getInstance().serverUrl + "getArticles?siteId=" + ReaderApplication.siteId
                + "&columnId=" + column.getColumnId() + "&lastFileId=0&count=20";
        NetworkClient.getInstance().request(url, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                String key = columnKey(column.getColumnId());
                cache.put(key, result);
                keys.add(key);
                // Progress is set to the count of finished columns; for example, after the third
                // column (index 2) the bar shows 3 of the total.
                progressBar.setProgress(index + 1);
                download(index + 1);
            }

            @Override
            public void onFail(String error) {
                // An error while not cancelled reports onFail and ends the chain without saving
                // the key list. After a cancel, calling download(index) reaches the finishing
                // branch, which saves the keys collected so far.
                if (!cancelled) {
                    callback.onFail(error);
                } else {
                    download(index);
                }
            }
        });
    }
}
