/*
 * Submits an activity sign-up as one multipart POST to "activeJoin". It sends every form parameter
 * plus the file of each picked media entry. view.onLoadStart runs on the calling thread, and the
 * reply is handed back on the main thread. A success passes the trimmed body to onSubmitResult. A
 * failure reports an error text and then passes null. onDestroy clears the view so late replies
 * are dropped, and it cancels the most recent call.
 */
package com.galvovex.product.home.presenter;

import android.os.Handler;
import android.os.Looper;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.home.bean.AlbumBean;
import com.galvovex.product.home.view.ActiveJoinView;
import com.galvovex.product.net.ApiClient;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 提交活动报名表：表单字段和附件（图片、视频、音频、文件）一起以 multipart 上传，回复正文 true 表示成功
 */
public class ActiveJoinPresenter {

    private ActiveJoinView view;
    private Call call;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public ActiveJoinPresenter(ActiveJoinView view) {
        this.view = view;
    }

    public void submit(HashMap params, ArrayList<AlbumBean> albumList) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The raw map is read with String.valueOf, so a null key or value is sent as the text
        // "null".
        for (Object entry : params.entrySet()) {
            Map.Entry pair = (Map.Entry) entry;
            body.addFormDataPart(String.valueOf(pair.getKey()), String.valueOf(pair.getValue()));
        }
        for (AlbumBean bean : albumList) {
            // Type 4 entries and entries without a path add no part, so an album of placeholders
            // sends form fields only.
            if (bean.getType() != 4 && bean.getFilePath() != null) {
                File file = new File(bean.getFilePath());
                body.addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file));
            }
        }
        view.onLoadStart();
        Request request = new Request.Builder().url(ReaderApplication.getInstance().serverUrl + "activeJoin").post(body.build()).build();
        // The call is stored so onDestroy can cancel it. A second submit replaces the reference,
        // so only the latest call can be cancelled.
        call = ApiClient.getClient().newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                // A cancelled call also ends up here, but deliver then drops it because the view
                // is already null.
                deliver(null, String.valueOf(e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    String text = response.body().string().trim();
                    // For example, status 500 with body " err " gives result null and error "500
                    // err".
                    deliver(response.isSuccessful() ? text : null, response.isSuccessful() ? null : response.code() + " " + text);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void deliver(final String result, final String error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The view is null once onDestroy has run, and this check keeps late replies from
                // reaching a closed screen.
                if (view == null) {
                    return;
                }
                view.onLoadFinish();
                if (error != null) {
                    view.onLoadError(error);
                }
                // onSubmitResult is called on every outcome, with null after an error, so the view
                // must handle a null result.
                view.onSubmitResult(result);
            }
        });
    }

    /**
     * 界面关闭后不再回调，未完成的提交取消
     */
    public void onDestroy() {
        view = null;
        if (call != null) {
            call.cancel();
        }
    }
}
