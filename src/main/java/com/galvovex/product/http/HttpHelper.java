/*
 * Blocking HTTP helpers: each method builds a URL or form, calls ApiClient or its shared OkHttp
 * client on the calling thread, and turns the reply into a String, Map, list of Maps or Boolean.
 * Quiz lists use two steps: requestQuizList stores the raw body in CacheManager under a key built
 * from user, group, offset and site, and getQuizList must later be called with the same user,
 * offset and group to parse it. Uploads wrap the multipart body in ProgressBody so percentage
 * messages reach a Handler while OkHttp writes it.
 */
package com.galvovex.product.http;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.common.MapUtils;
import com.galvovex.product.core.cache.CacheManager;
import com.galvovex.product.home.bean.AlbumBean;
import com.galvovex.product.net.ApiClient;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * 同步的接口调用（在后台线程里用）：问政分类和评价、我的报料列表、评论点赞、报料上传
 */
public class HttpHelper {

    /**
     * 问政分类的地址
     */
    public static String getCatsUrl(String address, int siteId, String type) {
        // Values are joined as given; e.g. address "A/", siteId 3 and type "t" give
        // "A/getCats?siteId=3&type=t".
        return address + "getCats?siteId=" + siteId + "&type=" + type;
    }

    /**
     * GET 的响应正文，失败时为 null
     */
    public static String getContent(String url) {
        return new ApiClient().get(url);
    }

    /**
     * 表单 POST；响应是 JSON 对象时展开成 Map，否则（true、false）放在 success 下
     */
    public static Map<String, String> post(String url, List<NameValuePair> params) {
        String body = new ApiClient().post(url, params);
        HashMap<String, String> result = MapUtils.parseJson(body);
        // An empty map signals that the body was not expanded, so the trimmed body goes under
        // success; e.g. " true\n" gives {success=true}, and a null body gives {success=false}.
        if (result.isEmpty()) {
            result.put("success", body == null ? "false" : body.trim());
        }
        return result;
    }

    /**
     * 评价问政的回复：evaluation 1 满意，2 不满意；返回响应正文
     */
    public static String postEvaluation(String userId, int fileId, int evaluation) {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("userID", userId));
        params.add(new BasicNameValuePair("fileId", String.valueOf(fileId)));
        params.add(new BasicNameValuePair("evaluation", String.valueOf(evaluation)));
        // Posts userID, fileId and evaluation as form pairs to the app's serverUrl plus
        // askGovEvaluation.
        return new ApiClient().post(ReaderApplication.getInstance().serverUrl + "askGovEvaluation", params);
    }

    /**
     * 取我的报料的一页（groupId 为报料分组）存到缓存，成功返回 0，失败 -1；数据由 getQuizList 读出
     */
    public static int requestQuizList(Context context, String uid, String pageSize, int offset, String groupId) {
        // Uses the same URL as getMoreQuizList, with groupID appended.
        String body = getContent(quizUrl(uid, pageSize, offset) + "&groupID=" + groupId);
        // A failed request writes nothing, so an earlier cached copy of this page stays readable
        // by getQuizList.
        if (body == null) {
            return -1;
        }
        // The key holds uid, groupId, offset and site but not pageSize, so requests that differ
        // only in page size share one cache entry.
        CacheManager.getInstance(context).put(quizKey(uid, offset, groupId), body);
        return 0;
    }

    public static ArrayList<HashMap<String, String>> getQuizList(Context context, String uid, String pageSize, int offset, String groupId) {
        // pageSize is ignored here; the page is found only by uid, offset and groupId, so these
        // must match the earlier requestQuizList call.
        return parseList(CacheManager.getInstance(context).getString(quizKey(uid, offset, groupId)));
    }

    /**
     * 从 offset 起的下一页（不分组），用来判断还有没有更多
     */
    public static ArrayList<HashMap<String, String>> getMoreQuizList(Context context, String uid, String pageSize, int offset) {
        // Reads the network directly and skips the cache; a failed request returns null from
        // getContent, which parseList turns into an empty list.
        return parseList(getContent(quizUrl(uid, pageSize, offset)));
    }

    /**
     * 提交报料：表单字段和图片、视频、音频一起以 multipart 上传到 server + type，主地址失败时用备用地址；
     * 上传进度（百分比）以 what 1、uploadProgress 发给 handler。返回是否提交成功
     */
    public static Boolean upload(String mediaType, Handler handler, String server, String backupServer,
                                 List<NameValuePair> form, ArrayList<AlbumBean> files, String uuid, String siteId,
                                 String type, String userId) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (NameValuePair pair : form) {
            // Null form values are sent as empty strings rather than skipped.
            body.addFormDataPart(pair.getName(), pair.getValue() == null ? "" : pair.getValue());
        }
        // String.valueOf returns a String unchanged, except that null becomes the text "null".
        body.addFormDataPart("mediaType", String.valueOf(mediaType));
        body.addFormDataPart("uuid", uuid);
        body.addFormDataPart("siteID", siteId);
        body.addFormDataPart("userID", userId == null ? "" : userId);
        if (files != null) {
            for (AlbumBean bean : files) {
                // type 4 是“添加”按钮，不是文件
                if (bean.getType() != 4 && bean.getFilePath() != null) {
                    File file = new File(bean.getFilePath());
                    // Every file shares the part name file and is sent as generic binary; its
                    // bytes are read when OkHttp writes the body, not here.
                    body.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
                }
            }
        }
        RequestBody requestBody = new ProgressBody(body.build(), handler);
        // Only a null result, meaning an IOException, moves on to the backup server; a non-2xx
        // reply or success false ends with false. The same wrapped body is written again, so
        // progress restarts at 0.
        Boolean result = send(server + type, requestBody);
        if (result == null) {
            result = send(backupServer + type, requestBody);
        }
        // A null from both servers counts as failure.
        return result != null && result;
    }

    /**
     * 成功时为响应里的 success（或正文 true），网络错误时为 null
     */
    private static Boolean send(String url, RequestBody body) {
        try {
            Response response = ApiClient.getClient().newCall(new Request.Builder().url(url).post(body).build()).execute();
            try {
                // Returning false here rather than null keeps a rejected request from being
                // retried on the backup server.
                if (!response.isSuccessful()) {
                    return false;
                }
                String text = response.body().string().trim();
                try {
                    // A JSON object without a success key gives false. Text that is not a JSON
                    // object must equal true after trimming, e.g. "true" passes and "ok" fails.
                    return new JSONObject(text).optBoolean("success");
                } catch (JSONException e) {
                    return "true".equals(text);
                }
            } finally {
                // Runs on every path, including the early false return, so the response is
                // released.
                response.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
            // Network and read failures both land here, since reading the body can also throw
            // IOException.
            return null;
        }
    }

    private static String quizUrl(String uid, String pageSize, int offset) {
        // e.g. uid "7", pageSize "20" and offset 40 give serverUrl followed by
        // getMyTipoffs?userID=7&count=20&start=40&siteID= and the site id.
        return ReaderApplication.getInstance().serverUrl + "getMyTipoffs?userID=" + uid + "&count=" + pageSize + "&start=" + offset
                + "&siteID=" + ReaderApplication.siteId;
    }

    private static String quizKey(String uid, int offset, String groupId) {
        // e.g. uid "7", groupId "2", offset 40 and site 1 give quizList_7_2_40_siteID_1.
        return "quizList_" + uid + "_" + groupId + "_" + offset + "_siteID_" + ReaderApplication.siteId;
    }

    /**
     * {list: [...]} 里的每个对象展开成 Map；没有数据时为空表
     */
    private static ArrayList<HashMap<String, String>> parseList(String body) {
        ArrayList<HashMap<String, String>> list = new ArrayList<>();
        if (body == null) {
            return list;
        }
        try {
            JSONArray array = new JSONObject(body).optJSONArray("list");
            // The null check in the condition makes a missing or non-array list yield an empty
            // result.
            for (int i = 0; array != null && i < array.length(); i++) {
                list.add(MapUtils.parseJson(array.getJSONObject(i).toString()));
            }
        } catch (JSONException e) {
            // Rows parsed before a bad entry stay in the list; a body that is not a JSON object
            // yields an empty list.
            e.printStackTrace();
        }
        return list;
    }

    /**
     * 写出请求体时把进度发给 handler
     */
    private static class ProgressBody extends RequestBody {
        /**
         * The wrapped multipart body; its type and length pass through unchanged.
         */
        private final RequestBody body;
        private final Handler handler;

        ProgressBody(RequestBody body, Handler handler) {
            this.body = body;
            this.handler = handler;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            // total is -1 when the wrapped length is unknown, and in that case, as with 0, no
            // progress messages are sent.
            final long total = contentLength();
            // Okio.buffer batches writes, so progress is counted per chunk passed to the
            // forwarding sink, not per byte.
            BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    if (handler != null && total > 0) {
                        Message msg = handler.obtainMessage(1);
                        Bundle data = new Bundle();
                        // Integer percent of bytes sent, e.g. 51200 of 204800 gives 25. The long
                        // product avoids overflow for large files, and a message goes out for
                        // every chunk, so values can repeat.
                        data.putInt("uploadProgress", (int) (written * 100 / total));
                        msg.setData(data);
                        msg.sendToTarget();
                    }
                }
            });
            body.writeTo(counting);
            // Flushing pushes the last buffered chunk through the counting sink, which sends the
            // final percentage.
            counting.flush();
        }
    }
}
