/*
 * Shared base for member-center callbacks, plus the helpers that build their requests. url
 * prefixes the application's serverUrl, get turns params into a query string, post sends a form
 * with an optional version field, and params builds an ordered map from key/value pairs.
 * Subclasses implement only onSuccess and onFail, because onStart does nothing here.
 */
package com.galvovex.product.memberCenter.presenter;

import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.core.network.client.NetworkClient;
import com.galvovex.product.digital.callback.RequestCallback;

import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 会员接口的请求：地址在 ReaderApplication.serverUrl 下，结果在主线程交给 onSuccess / onFail
 */
abstract class MemberRequest implements RequestCallback<String> {

    static String url(String api) {
        return ReaderApplication.getInstance().serverUrl + api;
    }

    /** GET，参数按顺序拼在地址后 */
    static void get(String api, Map<String, String> params, MemberRequest callback) {
        StringBuilder url = new StringBuilder(url(api));
        String sep = "?";
        for (Map.Entry<String, String> e : params.entrySet()) {
            // Only values are URL-encoded and keys are used as given; for example {uid=7, page=1}
            // on getMyQuestions builds serverUrl + "getMyQuestions?uid=7&page=1".
            url.append(sep).append(e.getKey()).append('=').append(encode(e.getValue()));
            sep = "&";
        }
        NetworkClient.getInstance().request(url.toString(), callback);
    }

    /** 表单 POST；version 为客户端版本号，可为 null */
    static void post(String api, Map<String, String> params, String version, MemberRequest callback) {
        // Copying into a new map leaves the caller's map untouched, and a non-null version
        // replaces any version entry that was already in params.
        Map<String, String> form = new LinkedHashMap<>(params);
        if (version != null) {
            form.put("version", version);
        }
        NetworkClient.getInstance().request(url(api), form, callback);
    }

    static Map<String, String> params(String... keyValues) {
        Map<String, String> params = new LinkedHashMap<>();
        // Arguments are read two at a time, so an odd trailing key has no value and is dropped;
        // for example params("a","1","b") gives {a=1}.
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        return params;
    }

    private static String encode(String value) {
        try {
            // A null value is sent as an empty string, and if encoding throws, the value is also
            // replaced by an empty string.
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (Exception e) {
            return "";
        }
    }

    /** 请求失败时是否因为没有网络 */
    static boolean offline() {
        return !InfoHelper.checkNetWork(ReaderApplication.getInstance());
    }

    @Override
    public void onStart() {
    }
}
