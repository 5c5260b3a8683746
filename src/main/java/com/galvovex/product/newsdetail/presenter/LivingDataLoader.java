/*
 * Loads pages of a live feed and, once started, polls the server every 30 seconds for a newer
 * first item. load sets newestFileId when it fetches the newest page, and the poll compares
 * against that value, so the two share it. start follows construction, and destroy stops the poll
 * and detaches the view. All requests go to the getLiving URL built by buildUrl, and the callbacks
 * check the view first, so late answers after destroy do nothing.
 */
package com.galvovex.product.newsdetail.presenter;

import android.os.Handler;
import android.os.Looper;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.core.network.client.NetworkClient;
import com.galvovex.product.digital.callback.RequestCallback;
import com.galvovex.product.home.bean.LiveDetailMessage;
import com.galvovex.product.newsdetail.bean.LivingResponse;
import com.galvovex.product.newsdetail.view.LivingView;
import com.galvovex.product.util.JsonUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 直播数据：直播信息和一页直播内容（lastFileId 为 0 时取最新的，否则取它之前的）；直播信息也以 LiveDetailMessage 发出。
 * start 之后每 30 秒查一次最新一条，比列表里的第一条新时让界面显示“有新内容”，destroy 停止。
 */
public class LivingDataLoader {

    /**
     * 30,000 ms between polls.
     */
    private static final long POLL_INTERVAL = 30 * 1000;

    private LivingView view;
    private String columnId;
    private String fileId;
    private int newsId;
    /**
     * Only the poll uses this; load takes its own liveStatusType argument.
     */
    private int liveStatusType;
    /**
     * 最近一次取最新一页时第一条的 fileId
     */
    private int newestFileId;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Reschedules itself after each check, which gives a fixed-interval loop on the main thread
     * that only the removeCallbacks in destroy ends.
     */
    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            checkNewData();
            handler.postDelayed(this, POLL_INTERVAL);
        }
    };

    public LivingDataLoader(LivingView view, String columnId, String fileId, int newsId, int liveStatusType) {
        this.view = view;
        this.columnId = columnId;
        this.fileId = fileId;
        this.newsId = newsId;
        this.liveStatusType = liveStatusType;
    }

    public void start() {
        // The first check comes one interval after start, not right away.
        handler.postDelayed(poll, POLL_INTERVAL);
    }

    public void destroy() {
        handler.removeCallbacks(poll);
        view = null;
    }

    public void load(int offset, int pageSize, double latitude, double longitude, final int lastFileId, int liveStatusType) {
        NetworkClient.getInstance().request(buildUrl(offset, pageSize, latitude, longitude, lastFileId, liveStatusType),
                new RequestCallback<String>() {
                    @Override
                    public void onStart() {
                        if (view != null) {
                            view.showProgress();
                        }
                    }

                    @Override
                    public void onSuccess(String result) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgress();
                        LivingResponse living = null;
                        try {
                            JSONObject json = new JSONObject(result);
                            // A body with "msg" but no "main" is a server error and is shown as
                            // one; living stays null.
                            if (json.has("msg") && !json.has("main")) {
                                view.showError(json.getString("msg"));
                            } else {
                                living = JsonUtils.fromJson(result, LivingResponse.class);
                                // Only a request for the newest page (lastFileId 0) moves the
                                // baseline; fetching older pages leaves it alone.
                                if (lastFileId == 0 && living.getList() != null && !living.getList().isEmpty()) {
                                    newestFileId = living.getList().get(0).getFileId();
                                }
                                EventBus.getDefault().post(new LiveDetailMessage(living));
                            }
                        } catch (Exception e) {
                            // Any failure while parsing or reading the list ends up here,
                            // including a null mapped response.
                            view.showException("直播数据有误");
                        }
                        // Runs after both the error and success branches, so the view gets
                        // showLiving and onLoadFinished once per response, possibly with null.
                        view.showLiving(living);
                        view.onLoadFinished();
                    }

                    @Override
                    public void onFail(String error) {
                        if (view == null) {
                            return;
                        }
                        view.hideProgress();
                        view.showNetError();
                        view.showLiving(null);
                        view.onLoadFinished();
                    }
                });
    }

    private void checkNewData() {
        // Asks for one item from offset 0 with lastFileId 0, which is the newest entry, using zero
        // coordinates.
        NetworkClient.getInstance().request(buildUrl(0, 1, 0, 0, 0, liveStatusType), new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                try {
                    LivingResponse living = JsonUtils.fromJson(result, LivingResponse.class);
                    if (view != null && living.getList() != null && !living.getList().isEmpty()
                            && living.getList().get(0).getFileId() > newestFileId) {
                        view.showNewDataButton();
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String error) {
            }
        });
    }

    /**
     * Parameters are appended as is, so latitude and longitude print in Java's default double
     * form, such as 31.2.
     */
    private String buildUrl(int offset, int pageSize, double latitude, double longitude, int lastFileId, int liveStatusType) {
        return ReaderApplication.getInstance().serverUrl + "getLiving?id=" + fileId + "&newsId=" + newsId + "&columnId=" + columnId
                + "&offset=" + offset + "&count=" + pageSize + "&lastFileId=" + lastFileId + "&liveStatusType=" + liveStatusType
                + "&lat=" + latitude + "&lon=" + longitude + "&siteId=" + ReaderApplication.siteId;
    }
}
