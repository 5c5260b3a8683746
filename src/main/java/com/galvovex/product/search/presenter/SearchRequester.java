/*
 * Runs search for one column and one result type fixed at construction, plus a hot-word fetch.
 * search checks the keyword, builds a URL with an item offset and PAGE_SIZE, and on success picks
 * the element type by searchType, reparses the raw list into it and passes it to the matching view
 * method with hasMore. The loading mask is shown on start and hidden on success or failure.
 */
package com.galvovex.product.search.presenter;

import android.content.Context;

import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.activefaction.bean.ActiveListBean;
import com.galvovex.product.core.network.client.NetworkClient;
import com.galvovex.product.digital.callback.RequestCallback;
import com.galvovex.product.questionanswer.bean.QuestionAnswerListBean;
import com.galvovex.product.reportergang.bean.ReporterGangListBean;
import com.galvovex.product.search.view.SearchResultCallback;
import com.galvovex.product.util.JsonUtils;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 搜索热词（getHotWords）和按类型搜索（search：0 新闻，1 记者帮，2 问答，3 活动），每页 PAGE_SIZE 条
 */
public class SearchRequester {

    /**
     * Sent as count; offset counts items, not pages, so the third page starts at offset 40.
     */
    public static final int PAGE_SIZE = 20;

    private Context context;
    private ReaderApplication app;
    private SearchResultCallback view;
    /**
     * Put into the URL as is, so null becomes the text "null".
     */
    private String columnId;
    /**
     * Picks the server result type and how search parses the list.
     */
    private int searchType;

    public SearchRequester(Context context, ReaderApplication app, SearchResultCallback view, String columnId, int searchType) {
        this.context = context;
        this.app = app;
        this.view = view;
        this.columnId = columnId;
        this.searchType = searchType;
    }

    public void loadHotWords() {
        // A failed request is ignored and a null parse result is not shown, so the hot-word area
        // keeps what it had.
        NetworkClient.getInstance().request(app.serverUrl + "getHotWords?siteId=" + ReaderApplication.siteId, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                ArrayList<String> words = JsonUtils.fromJson(result, new TypeToken<ArrayList<String>>() {
                }.getType());
                if (words != null) {
                    view.showHotWords(words);
                }
            }

            @Override
            public void onFail(String error) {
            }
        });
    }

    public void search(String keyword, int offset) {
        // 没有关键字不搜索
        if (StringUtils.isBlank(keyword)) {
            view.showMessage("请输入搜索关键字");
            return;
        }
        String url;
        try {
            // The keyword is UTF-8 encoded, so "a b" becomes a+b; for offset 20 the query ends
            // &start=20&count=20.
            url = app.serverUrl + "search?siteId=" + ReaderApplication.siteId + "&columnId=" + columnId + "&type=" + searchType
                    + "&keyword=" + URLEncoder.encode(keyword, "UTF-8") + "&start=" + offset + "&count=" + PAGE_SIZE;
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported on the Java platform, so this only wraps the checked
            // exception.
            throw new IllegalStateException(e);
        }
        NetworkClient.getInstance().request(url, new RequestCallback<String>() {
            @Override
            public void onStart() {
                view.showLoadingMask();
            }

            @Override
            public void onSuccess(String result) {
                view.hideLoadingMask();
                SearchResponse response = JsonUtils.fromJson(result, SearchResponse.class);
                // A reply with no list is reported with the raw response text as the error.
                if (response == null || response.list == null) {
                    view.onLoadError(result);
                    return;
                }
                // The list is kept as a JsonElement and turned back into JSON text so it can be
                // parsed again into the element type of this search type.
                String list = response.list.toString();
                if (searchType == 1) {
                    ArrayList<ReporterGangListBean> reporters = JsonUtils.fromJson(list, new TypeToken<ArrayList<ReporterGangListBean>>() {
                    }.getType());
                    view.showReporterList(reporters, response.hasMore);
                } else if (searchType == 2) {
                    ArrayList<QuestionAnswerListBean> questions = JsonUtils.fromJson(list, new TypeToken<ArrayList<QuestionAnswerListBean>>() {
                    }.getType());
                    view.showQuestionList(questions, response.hasMore);
                } else if (searchType == 3) {
                    ArrayList<ActiveListBean> activities = JsonUtils.fromJson(list, new TypeToken<ArrayList<ActiveListBean>>() {
                    }.getType());
                    view.showActiveList(activities, response.hasMore);
                } else {
                    ArrayList<HashMap<String, String>> news = JsonUtils.fromJson(list, new TypeToken<ArrayList<HashMap<String, String>>>() {
                    }.getType());
                    view.showNewsList(news, response.hasMore);
                }
                // Called after each kind of result, so the view ends its loading state whatever
                // the type.
                view.onLoadComplete();
            }

            @Override
            public void onFail(String error) {
                view.hideLoadingMask();
                view.onLoadError(error);
                view.showMessage("搜索失败，请检查网络");
            }
        });
    }

    /**
     * 搜索的应答：一页结果和是否还有下一页
     */
    static class SearchResponse {
        /**
         * Kept as a JsonElement so one response class can carry the result list of any search
         * type.
         */
        JsonElement list;
        boolean hasMore;
    }
}
