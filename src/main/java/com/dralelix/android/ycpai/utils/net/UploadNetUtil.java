/*
 * Uploads local pictures to the server in three ways. uploadHelpPics runs on its own thread,
 * resolves each picture uri through TakePhotoUtil, and uploads the pictures one at a time with
 * FileUpload. It reports each result to the caller's Handler as message 20 carrying an
 * UploadImage, or 21 on failure. uploadFile and uploadPics hand files to MApplication's
 * callback-based upload methods and only log the outcome, so their callers get no result back.
 */
package com.dralelix.android.ycpai.utils.net;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.kit.netlibrary.utils.NetworkUtil;
import com.dralelix.android.ycpai.app.MApplication;
import com.dralelix.android.ycpai.model.UploadImage;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.TakePhotoUtil;
import com.dralelix.android.ycpai.utils.file.FileUpload;
import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class UploadNetUtil {

    /**
     * 上传问答图片
     *
     * @param picData 封装的对象为图片uri地址
     */
    public static void uploadHelpPics(final Context context, final Handler handler,
            final List<String> picData) {
        // The uploads run off the calling thread because FileUpload.uploadPic returns the server
        // reply directly. Results reach the UI through the Handler, which delivers them on its own
        // looper thread.
        new Thread() {
            @Override
            public void run() {
                for (int i = 0; i < picData.size(); i++) {
                    // A fresh TakePhotoUtil is built for each picture. The uri from getOutputUri,
                    // not the source uri itself, is the one that gets uploaded.
                    final TakePhotoUtil tpu = new TakePhotoUtil(context,
                            "Yangchengpai");
                    tpu.setSourceUri(Uri.parse(picData.get(i)));

                    String uploadFileUrl = tpu.getOutputUri().toString();
                    CommonLog.logDebug(this.getClass(), "上传图片路径url--" + uploadFileUrl);
                    String result = FileUpload.uploadPic(uploadFileUrl, "/uploadHelpImg.do");
                    CommonLog.logDebug(this.getClass(), "addHelpPic result--" + result);
                    // A new Message is needed on each pass, because a Message already handed to
                    // sendMessage belongs to the queue and cannot be sent again.
                    Message msg = new Message();
                    JSONObject json;
                    try {
                        json = new JSONObject(result);
                        String resultCode = json.getString("resultCode");
                        String resultMsg = json.getString("resultMsg");
                        // Any code other than "200" sends 21 and ends the whole loop, so pictures
                        // after the failing one are not uploaded.
                        if (!"200".equals(resultCode)) {
                            msg.what = 21;
                            // 获取网络数据失败，返回失败消息代码
                            handler.sendMessage(msg);
                            Log.v("dev_debug", "no " + "200");
                            return;
                        }
                        String imgInfo = json.getString("image");
                        UploadImage upImg = NetworkUtil.getGson().fromJson(imgInfo,
                                UploadImage.class);
                        // priorityId records the picture's position in picData, e.g. the third
                        // picture gets "2". One message 20 is sent per uploaded picture, in list
                        // order.
                        upImg.setPriorityId("" + i);
                        msg.what = 20;
                        msg.obj = upImg;
                        handler.sendMessage(msg);
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Log.v("dev_debug", "exception");
                        msg.what = 21;
                        // 获取网络数据失败，返回失败消息代码
                        handler.sendMessage(msg);
                        return;
                    }
                }
            }
        }.start();
    }

    public static void uploadFile(String url, File file) {
        // The callback only logs, so success or failure shows up only in the debug log.
        MApplication.getInstance().uploadFile("upload", url, file, null, new Callback<String>() {
            @Override
            public void onResponse(String response, int id) {
                CommonLog.logDebug(getClass(), "onResponse response:" + response);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                CommonLog.logDebug(getClass(), e.getMessage());
            }

            @Override
            public String parseNetworkResponse(Response response, int id) throws Exception {
                CommonLog.logDebug(getClass(), "parseNetworkResponse response:" + response
                        .toString());
                return null;
            }

        });
    }


    /**
     * Unlike uploadHelpPics, the files are collected on the calling thread and sent in a single
     * call. The context is used only to build TakePhotoUtil, and the outcome is only logged.
     */
    public static void uploadPics(final Context context, final Handler handler, final String url,
            final List<String> picData) {
        // url 为图片服务路径的后缀
        List<File> fileList = new ArrayList<>();
        for (int i = 0; i < picData.size(); i++) {
            final TakePhotoUtil tpu = new TakePhotoUtil(context, "Yangchengpai");
            tpu.setSourceUri(Uri.parse(picData.get(i)));
            // 去掉 "file:" 前缀得到本地路径
            String uploadFileUrl = tpu.getOutputUri().toString().substring(5);
            CommonLog.logDebug(UploadNetUtil.class, "uploadFileUrl:" + uploadFileUrl);
            File file1 = new File(uploadFileUrl);
            fileList.add(file1);
        }
        // The url argument is appended directly to the fixed image-service base, and the whole
        // fileList goes out in this one request.
        MApplication.getInstance().uploadFiles("uploadPic", "http://media.example/utils/imageService" + url,
                fileList, null,
                new Callback<String>() {
                    @Override
                    public void onResponse(String response, int id) {
                        CommonLog
                                .logDebug(UploadNetUtil.class,
                                        "onResponse response:" + response);
                    }

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        CommonLog.logDebug(UploadNetUtil.class, e.getMessage());
                    }

                    @Override
                    public String parseNetworkResponse(Response response, int id) throws Exception {
                        CommonLog
                                .logDebug(UploadNetUtil.class,
                                        "parseNetworkResponse response:" + response
                                                .toString());
                        return null;
                    }

                });
    }
}
