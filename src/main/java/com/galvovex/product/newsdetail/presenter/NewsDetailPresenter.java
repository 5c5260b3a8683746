/*
 * Gets one article's JSON, either from the offline cache or through NewsCommentService. It checks
 * that the JSON maps to a NewsDetailResponse with a title, writes it into the local template
 * folder as detail.js and then hands it to the view. Topic pages skip the fetch and write the JSON
 * given to setTopicData. Each fetched result is cached under newsDetail_<siteId>_<newsId>, which
 * later offline opens read back. attachView must come before loading, because the load steps
 * return early or skip the view when it is null.
 */
package com.galvovex.product.newsdetail.presenter;

import android.content.Context;
import android.content.res.AssetManager;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.core.cache.CacheManager;
import com.galvovex.product.digital.callback.RequestCallback;
import com.galvovex.product.newsdetail.bean.NewsDetailResponse;
import com.galvovex.product.newsdetail.service.NewsCommentService;
import com.galvovex.product.newsdetail.view.CollectCallback;
import com.galvovex.product.newsdetail.view.NewsDetailView;
import com.galvovex.product.util.StringUtils2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 网页新闻详情：取文章（离线打开时先读缓存），把数据写到本地模板目录的 detail.js（var detail = 文章 JSON），
 * 再交给界面加载模板。话题（报料、问答）的数据由上一页带来，直接写给模板。
 */
public class NewsDetailPresenter extends DetailPresenter {

    /**
     * 模板所在目录（界面从这里加载 html），模板来自 assets/localClientTemplate
     */
    public static final String TEMPLATE_DIR = "/FounderReader/localClientTemplate/";

    /**
     * When true, the cache is tried before the network.
     */
    private boolean isOffline;
    private NewsDetailView view;
    private boolean isTopic;
    private String topicData;

    public NewsDetailPresenter(int columnId, int newsId, boolean isPdf, boolean isOffline) {
        super(columnId, newsId, isPdf);
        this.isOffline = isOffline;
    }

    public void attachView(NewsDetailView view) {
        this.view = view;
    }

    public void setCollectCallback(CollectCallback collectCallback) {
        // The argument's static type is CollectCallback, so this calls DetailPresenter.attachView
        // and not the NewsDetailView overload above.
        attachView(collectCallback);
    }

    @Override
    public void detachView() {
        // Clears both the collect callback and the detail view.
        super.detachView();
        view = null;
    }

    public void setTopic(Boolean isTopic) {
        this.isTopic = isTopic;
    }

    public void setTopicData(String topicData) {
        this.topicData = topicData;
    }

    public void loadNewsDetail() {
        final ReaderApplication app = ReaderApplication.getInstance();
        // Online opens never read the cache, but they still refresh it below.
        String cached = isOffline ? CacheManager.getInstance(app).getString(cacheKey()) : null;
        if (cached != null) {
            showDetail(cached);
            return;
        }
        NewsCommentService.getInstance().fetchDetail(app.serverUrl, columnId, newsId, new RequestCallback<String>() {
            @Override
            public void onStart() {
                if (view != null) {
                    view.onLoadStart();
                }
            }

            @Override
            public void onSuccess(String result) {
                // The raw body is cached before showDetail checks it.
                CacheManager.getInstance(app).put(cacheKey(), result);
                showDetail(result);
            }

            @Override
            public void onFail(String error) {
                if (view != null) {
                    view.onLoadEnd();
                    view.onLoadError(error);
                    view.setErrorVisible(true, new IOException(error));
                }
            }
        });
    }

    /**
     * 话题详情：数据即上一页带来的 JSON
     */
    public void loadTopicDetail() {
        if (view == null) {
            return;
        }
        // A page that is not a topic, or has blank data, is shown as empty together with the error
        // view.
        if (!isTopic || StringUtils2.isBlank(topicData)) {
            view.onLoadEmpty("没有内容");
            view.setErrorVisible(true, null);
            return;
        }
        writeTemplateData(topicData);
        view.onDataLoaded(topicData);
    }

    private void showDetail(String json) {
        if (view == null) {
            return;
        }
        view.onLoadEnd();
        NewsDetailResponse detail = null;
        try {
            // A parse exception is logged and then handled like a missing article.
            detail = NewsDetailResponse.objectFromData(json);
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        // A response without a title counts as a missing article, and nothing is written to the
        // template.
        if (detail == null || detail.title == null) {
            view.onLoadEmpty("文章不存在");
            view.setErrorVisible(true, null);
            return;
        }
        writeTemplateData(json);
        view.onDataLoaded(detail);
    }

    private String cacheKey() {
        // For example, siteId 3 and newsId 42 give "newsDetail_3_42".
        return "newsDetail_" + ReaderApplication.siteId + "_" + newsId;
    }

    /**
     * 把模板复制到模板目录（已有的不再复制），再写入这篇内容的数据
     */
    public static void writeTemplateData(String json) {
        // Static and tied only to the application context, so any screen can write data for the
        // shared template folder.
        Context context = ReaderApplication.getInstance();
        File dir = new File(context.getFilesDir() + TEMPLATE_DIR);
        try {
            dir.mkdirs();
            AssetManager assets = context.getAssets();
            // Files already in the folder are not replaced, so an existing copy stays even if the
            // bundled asset differs.
            for (String name : assets.list("localClientTemplate")) {
                File file = new File(dir, name);
                if (!file.exists()) {
                    InputStream in = assets.open("localClientTemplate/" + name);
                    try {
                        copy(in, new FileOutputStream(file));
                    } catch (IOException e) {
                        // Removes the partly written file so that the next call copies it again;
                        // the rethrow skips writing detail.js.
                        in.close();
                        file.delete();
                        throw e;
                    }
                }
            }
            OutputStream out = new FileOutputStream(new File(dir, "detail.js"));
            try {
                // For example, json {"title":"a"} becomes var detail = {"title":"a"}; and replaces
                // the previous detail.js.
                out.write(("var detail = " + json + ";").getBytes("UTF-8"));
            } finally {
                out.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Closes both streams whatever happens, and closes the output even if closing the input
     * throws.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        try {
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } finally {
            try {
                in.close();
            } finally {
                out.close();
            }
        }
    }
}
