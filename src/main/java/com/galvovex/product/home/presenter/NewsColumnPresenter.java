/*
 * Loads one column's article list into a NewsColumnView with cursor paging. The first page is
 * requested with lastFileId=0 and cached under a per-column, per-site key. Each later page asks
 * for the articles after the fileId of the last item shown, which setLastDocId hands to the view
 * and the caller passes back to loadNextData. loadCache paints the cached page and then refreshes;
 * refresh, start and loadData all reload page one, and loadDataByTag adds a tag filter.
 * Sub-columns and live notices go to optional views that can be set after construction and are
 * skipped while null.
 */
package com.galvovex.product.home.presenter;

import android.content.Context;

import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.bean.Column;
import com.galvovex.product.core.cache.CacheManager;
import com.galvovex.product.core.network.client.NetworkClient;
import com.galvovex.product.digital.callback.RequestCallback;
import com.galvovex.product.home.bean.ArticleListResponse;
import com.galvovex.product.home.bean.LiveNotivceModel;
import com.galvovex.product.home.view.LiveNoticeView;
import com.galvovex.product.home.view.NewsColumnView;
import com.galvovex.product.home.view.SubColumnView;
import com.galvovex.product.util.JsonUtils;
import com.galvovex.product.welcome.beans.ColumnsResponse;
import com.galvovex.product.welcome.presenter.NewsPresenter;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 一个栏目的稿件列表：先显示缓存，再从服务器刷新（getArticles），按最后一篇稿件的 fileId 翻页；
 * 另有二级栏目（getColumns?parentColumnId）和直播预告（getLiveNotices）
 */
public class NewsColumnPresenter implements NewsPresenter {

    /**
     * Sent as count on every getArticles request, so first and later pages have the same size.
     */
    public static final int PAGE_SIZE = 20;

    private Context context;
    private NewsColumnView view;
    private LiveNoticeView liveNoticeView;
    private SubColumnView subColumnView;
    private Column column;
    private int parentColumnId;
    private ReaderApplication app;
    /**
     * Holds the raw JSON of the last first page that parsed; requestFirstPage is the only writer.
     */
    private CacheManager cache;

    public NewsColumnPresenter(Context context, NewsColumnView view, Column column, int parentColumnId, ReaderApplication app) {
        this.context = context;
        this.view = view;
        this.column = column;
        this.parentColumnId = parentColumnId;
        this.app = app;
        this.cache = CacheManager.getInstance(app);
    }

    public void setLiveNoticeView(LiveNoticeView liveNoticeView) {
        this.liveNoticeView = liveNoticeView;
    }

    public void setSubColumnView(SubColumnView subColumnView) {
        this.subColumnView = subColumnView;
    }

    private String cacheKey() {
        // One entry per column and site, e.g. column 12 on site 1 gives "column_news_12_siteID_1".
        // Tag-filtered first pages are written to this same key.
        return "column_news_" + column.getColumnId() + "_siteID_" + ReaderApplication.siteId;
    }

    private String articlesUrl(String extra) {
        return app.serverUrl + "getArticles?siteId=" + ReaderApplication.siteId + "&columnId=" + column.getColumnId()
                + "&count=" + PAGE_SIZE + extra;
    }

    /**
     * 缓存的第一页中第一篇稿件的 fileId，没有缓存时为 0
     */
    public Integer getTopFileId() {
        // Reads the stored first page instead of calling the server, so the result reflects the
        // last cached reply.
        ArticleListResponse cached = JsonUtils.fromJson(cache.getString(cacheKey()), ArticleListResponse.class);
        if (cached != null && cached.list != null && cached.list.size() > 0) {
            try {
                // A missing or non-numeric fileId throws NumberFormatException and falls back to
                // 0, the same value as having no cache.
                return Integer.valueOf(cached.list.get(0).get("fileId"));
            } catch (NumberFormatException e) {
                return 0;
            }
        }
        return 0;
    }

    /**
     * 有缓存时先显示缓存，然后从服务器刷新
     */
    public void loadCache() {
        ArticleListResponse cached = JsonUtils.fromJson(cache.getString(cacheKey()), ArticleListResponse.class);
        // A cached empty list is still shown; only a missing or unparseable cache is skipped.
        // refresh runs either way, so the server reply replaces the cached page.
        if (cached != null && cached.list != null) {
            showFirstPage(cached);
        }
        refresh();
    }

    @Override
    public void start() {
        refresh();
    }

    @Override
    public void loadData() {
        refresh();
    }

    /**
     * 重新取第一页
     */
    public void refresh() {
        view.setRefreshState(true, false);
        // lastFileId=0 is the first-page cursor; later pages send the fileId of the last shown
        // item instead.
        requestFirstPage(articlesUrl("&lastFileId=0"));
    }

    /**
     * 按标签取第一页
     */
    public void loadDataByTag(String tag) {
        view.setRefreshState(true, false);
        // Uses the same first-page cursor narrowed by tag, and its reply overwrites the untagged
        // cache entry.
        requestFirstPage(articlesUrl("&lastFileId=0&tag=" + tag));
    }

    private void requestFirstPage(String url) {
        NetworkClient.getInstance().request(url, new RequestCallback<String>() {
            @Override
            public void onStart() {
                view.showLoading();
            }

            @Override
            public void onSuccess(String result) {
                ArticleListResponse response = JsonUtils.fromJson(result, ArticleListResponse.class);
                // A reply without a list is shown as an error with the raw reply text, and the
                // cache keeps its previous contents.
                if (response == null || response.list == null) {
                    view.hideLoading();
                    view.showError(result);
                    return;
                }
                // Stored only after the parse succeeded, so loadCache and getTopFileId read back
                // only replies that once parsed with a list.
                cache.put(cacheKey(), result);
                showFirstPage(response);
            }

            @Override
            public void onFail(String error) {
                failed(error);
            }
        });
    }

    private void showFirstPage(ArticleListResponse response) {
        // A missing topList becomes an empty list, so setBannerData always gets a non-null list.
        view.setBannerData(response.topList != null ? response.topList : new ArrayList<HashMap<String, String>>());
        view.getNewData(response.list, null);
        // The cursor for loadNextData is the fileId of the page's last item, or 0 for an empty
        // page.
        view.setLastDocId(lastFileId(response.list));
        view.setHasMore(response.hasMore);
        // setInsertModules is called only when the reply has modules.
        if (response.insertModules != null) {
            view.setInsertModules(response.insertModules);
        }
        view.hideLoading();
    }

    /**
     * 取 lastDocId 之后（更早）的一页
     */
    public void loadNextData(int lastDocId) {
        // Shows no loading indicator at start and uses the same page size as the first page.
        NetworkClient.getInstance().request(articlesUrl("&lastFileId=" + lastDocId), new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                ArticleListResponse response = JsonUtils.fromJson(result, ArticleListResponse.class);
                if (response == null || response.list == null) {
                    view.hideLoading();
                    view.showError(result);
                    return;
                }
                view.getNextData(response.list);
                // The cursor only advances when items arrived, so an empty page leaves the
                // previous lastDocId (say 1050) in place while hasMore still updates.
                if (response.list.size() > 0) {
                    view.setLastDocId(lastFileId(response.list));
                }
                view.setHasMore(response.hasMore);
                view.hideLoading();
            }

            @Override
            public void onFail(String error) {
                failed(error);
            }
        });
    }

    private void failed(String error) {
        view.hideLoading();
        // With a connection the request's error text is shown; without one, the view's generic
        // network error.
        if (InfoHelper.checkNetWork(context)) {
            view.showException(error);
        } else {
            view.showNetError();
        }
    }

    /**
     * Takes the last item because later pages continue after it, e.g. fileIds 120, 115, 110 yield
     * 110. A null list, an empty list or a non-numeric id yields 0.
     */
    private static int lastFileId(ArrayList<HashMap<String, String>> list) {
        if (list == null || list.isEmpty()) {
            return 0;
        }
        try {
            return Integer.parseInt(list.get(list.size() - 1).get("fileId"));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * 本栏目的二级栏目
     */
    public void loadSubColumns() {
        // Children are requested by this column's own id.
        String url = app.serverUrl + "getColumns?siteId=" + ReaderApplication.siteId + "&parentColumnId=" + column.getColumnId();
        NetworkClient.getInstance().request(url, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                ColumnsResponse response = JsonUtils.fromJson(result, ColumnsResponse.class);
                // The reply is parsed first, but nothing is delivered when no sub-column view is
                // attached.
                if (subColumnView == null) {
                    return;
                }
                // A reply that does not parse or has no columns is reported as a failure with the
                // raw reply text.
                if (response == null || response.columns == null) {
                    subColumnView.getSubColumnsFailed(result);
                } else {
                    subColumnView.getSubColumns(response.columns);
                }
            }

            @Override
            public void onFail(String error) {
                if (subColumnView != null) {
                    subColumnView.getSubColumnsFailed(error);
                }
            }
        });
    }

    /**
     * 站点的直播预告
     */
    public void loadLiveNotices(String homeUrl, String siteId) {
        // Uses the caller's homeUrl and siteId rather than app.serverUrl and
        // ReaderApplication.siteId.
        NetworkClient.getInstance().request(homeUrl + "getLiveNotices?siteId=" + siteId, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                // The TypeToken keeps the element type, so the reply parses as a list of
                // LiveNotivceModel and not as generic maps.
                ArrayList<LiveNotivceModel> notices = JsonUtils.fromJson(result, new TypeToken<ArrayList<LiveNotivceModel>>() {
                }.getType());
                // A null parse or a missing listener delivers nothing, and onFail below ignores
                // errors entirely.
                if (notices != null && liveNoticeView != null) {
                    liveNoticeView.getLiveNotices(notices);
                }
            }

            @Override
            public void onFail(String error) {
            }
        });
    }
}
