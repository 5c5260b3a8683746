/*
 * Loads the reporters that can be invited to a report and sends an invitation for one of them.
 * Both requests go out through NetworkClient and report back through the one ReporterInviteView
 * set with setView, which must be set before either call. Failures are turned into values the view
 * already handles: a null list for loading and an empty map for inviting.
 */
package com.galvovex.product.reportergang.presenter;

import android.content.Context;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.common.MapUtils;
import com.galvovex.product.core.network.client.NetworkClient;
import com.galvovex.product.digital.callback.RequestCallback;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.reportergang.bean.ReporterInviteBean;
import com.galvovex.product.reportergang.view.ReporterInviteView;
import com.galvovex.product.util.JsonUtils;
import com.google.gson.reflect.TypeToken;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 为一条报料邀请记者：可邀请的记者（可按关键词搜索，带是否已邀请），发出邀请
 */
public class ReporterInvitePresenter {

    private Context context;
    private ReaderApplication app;
    private ReporterInviteView view;

    public ReporterInvitePresenter(Context context, ReaderApplication app) {
        this.context = context;
        this.app = app;
    }

    public void setView(ReporterInviteView view) {
        this.view = view;
    }

    /**
     * userId goes out as userID and reportId as groupId; the keyword is encoded with the platform
     * default charset.
     */
    public void loadInviteList(String userId, int reportId, String keyword) {
        String url = app.serverUrl + "reporterInviteList?siteId=" + ReaderApplication.siteId + "&userID=" + userId
                + "&groupId=" + reportId + "&keyword=" + URLEncoder.encode(keyword);
        NetworkClient.getInstance().request(url, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                ArrayList<ReporterInviteBean> reporters = JsonUtils.fromJson(result, new TypeToken<ArrayList<ReporterInviteBean>>() {
                }.getType());
                view.setInviteList(reporters);
            }

            @Override
            public void onFail(String error) {
                // A failed load sends null through the same method as a success, so setInviteList
                // must accept null.
                view.setInviteList(null);
            }
        });
    }

    /**
     * Same request as loadInviteList; a search is just a load with the typed keyword.
     */
    public void searchReporters(String userId, int reportId, String keyword) {
        loadInviteList(userId, reportId, keyword);
    }

    /**
     * 当前用户邀请记者 reporterId 处理报料 reportId
     */
    public void inviteReporter(String reporterId, int reportId, String reporterName) {
        Account account = app.getAccount();
        HashMap<String, String> params = new HashMap<>();
        params.put("siteID", String.valueOf(ReaderApplication.siteId));
        params.put("groupId", String.valueOf(reportId));
        params.put("reporterID", reporterId);
        params.put("reporterName", reporterName);
        // With no signed-in account or member the invite goes out with userID "0".
        params.put("userID", account != null && account.getMember() != null ? account.getMember().getUserid() : "0");
        NetworkClient.getInstance().request(app.serverUrl + "reporterInvite", params, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                // The view gets the parsed reply; by the view's contract a code of 1 means the
                // invite succeeded.
                view.onInviteResult(MapUtils.parseJson(result));
            }

            @Override
            public void onFail(String error) {
                // On failure the view gets an empty map, which has no code and so never reads as
                // success.
                view.onInviteResult(new HashMap<String, String>());
            }
        });
    }
}
