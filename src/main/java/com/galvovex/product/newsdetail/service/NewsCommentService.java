/*
 * Sends article detail, comment count, like and special-topic requests through one Retrofit Api
 * that takes full URLs and returns the raw body. enqueue calls onStart right away on the caller's
 * thread. It then reports the body as a string through onSuccess, or an HTTP status or error
 * message through onFail, and returns the Call so callers can cancel it. The singleton is built
 * lazily on first use with the shared OkHttp client.
 */
package com.galvovex.product.newsdetail.service;

import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.digital.callback.RequestCallback;
import com.galvovex.product.net.ApiClient;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

/**
 * 文章详情、评论数、点赞和专题的请求（Retrofit），返回的 Call 可取消；结果在主线程交给 RequestCallback
 */
public class NewsCommentService {

    interface Api {
        @GET
        Call<ResponseBody> get(@Url String url, @QueryMap Map<String, String> params);

        @FormUrlEncoded
        @POST
        Call<ResponseBody> post(@Url String url, @FieldMap Map<String, String> params);
    }

    private static NewsCommentService instance;
    private final Api api;

    private NewsCommentService() {
        String base = ReaderApplication.getInstance().getString(R.string.app_global_address);
        // No converter factory is added, so every call yields a raw ResponseBody.
        api = new Retrofit.Builder().baseUrl(base).client(ApiClient.getClient()).build().create(Api.class);
    }

    public static synchronized NewsCommentService getInstance() {
        if (instance == null) {
            instance = new NewsCommentService();
        }
        return instance;
    }

    /**
     * 图集等文章的详情（DetailResponse 的 JSON）
     */
    public Call<ResponseBody> fetchDetail(String serverUrl, int columnId, int newsId, RequestCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("columnId", String.valueOf(columnId));
        params.put("articleId", String.valueOf(newsId));
        // Requests serverUrl + "getArticle" with columnId and articleId as query parameters.
        return enqueue(api.get(serverUrl + "getArticle", params), callback);
    }

    /**
     * 文章的评论数（响应正文就是数字）
     */
    public Call<ResponseBody> getCommentCount(String baseUrl, int newsId, int source, RequestCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("articleID", String.valueOf(newsId));
        params.put("source", String.valueOf(source));
        return enqueue(api.get(baseUrl + "getDiscussCount", params), callback);
    }

    /**
     * 给文章（或活动、问答、报料：topicType 区分）点赞，响应正文为 true 或 false
     */
    public Call<ResponseBody> praise(String userId, String fileId, String topicType, RequestCallback<String> callback) {
        ReaderApplication app = ReaderApplication.getInstance();
        Map<String, String> params = new HashMap<>();
        params.put("id", fileId);
        // type and eventType are the same for every like; the caller chooses only the id,
        // topicType and user.
        params.put("type", "0");
        params.put("eventType", "1");
        params.put("topicType", topicType);
        params.put("userID", userId);
        // userOtherID carries the application's current city name.
        params.put("userOtherID", app.cityName);
        params.put("siteID", String.valueOf(ReaderApplication.siteId));
        // Posts to homeUrl, not to a base URL passed in, unlike the other requests.
        return enqueue(api.post(app.homeUrl + "event", params), callback);
    }

    /**
     * 专题信息（JSON）
     */
    public Call<ResponseBody> getSpecialInfo(String baseUrl, int specialNodeId, int newsId, RequestCallback<String> callback) {
        Map<String, String> params = new HashMap<>();
        params.put("nodeId", String.valueOf(specialNodeId));
        params.put("articleId", String.valueOf(newsId));
        return enqueue(api.get(baseUrl + "getSpecial", params), callback);
    }

    private Call<ResponseBody> enqueue(Call<ResponseBody> call, final RequestCallback<String> callback) {
        callback.onStart();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    if (response.isSuccessful()) {
                        // body().string() reads the whole body, and an IOException while reading
                        // becomes onFail.
                        callback.onSuccess(response.body().string());
                    } else {
                        // For example, a 404 reply becomes "404 Not Found" when the server sends
                        // that reason phrase.
                        callback.onFail(response.code() + " " + response.message());
                    }
                } catch (IOException e) {
                    // String.valueOf turns a null message into the text "null", so the callback
                    // never receives null.
                    callback.onFail(String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                callback.onFail(String.valueOf(t.getMessage()));
            }
        });
        return call;
    }
}
