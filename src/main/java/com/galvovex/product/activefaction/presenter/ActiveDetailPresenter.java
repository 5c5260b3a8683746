/*
 * Loads an activity's detail page and its sign-up data. loadDetail reports progress, errors and
 * the parsed detail to a DetailView, and hands the raw JSON to the page template. checkSignedUp,
 * loadJoinFields and loadEntryInfo each go through the private request helper and pass their
 * result to an ActiveDetailView. That helper sends every failure to detailView as a toast, so both
 * views must be set before any request is made.
 */
package com.galvovex.product.activefaction.presenter;

import android.content.Context;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.activefaction.bean.ActiveDetailBean;
import com.galvovex.product.activefaction.bean.ActiveEntryInfoBean;
import com.galvovex.product.activefaction.bean.ActiveJoinFieldBean;
import com.galvovex.product.activefaction.view.ActiveDetailView;
import com.galvovex.product.core.network.client.NetworkClient;
import com.galvovex.product.digital.callback.RequestCallback;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.newsdetail.presenter.NewsDetailPresenter;
import com.galvovex.product.newsdetail.view.DetailView;
import com.galvovex.product.util.JsonUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 活动详情，以及报名：当前用户是否已报名、报名表字段、我的报名信息
 */
public class ActiveDetailPresenter {

    private Context context;
    private ReaderApplication app;
    private DetailView detailView;
    /**
     * Set separately from detailView. The sign-up calls deliver success here but report failure to
     * detailView.
     */
    private ActiveDetailView activeView;

    public ActiveDetailPresenter(Context context, ReaderApplication app) {
        this.context = context;
        this.app = app;
    }

    public void setDetailView(DetailView detailView) {
        this.detailView = detailView;
    }

    public void setActiveView(ActiveDetailView activeView) {
        this.activeView = activeView;
    }

    public void loadDetail(String fileId) {
        // The URL is the app's server root, the activeDetail endpoint, the site id and the file
        // id. fileId is added as given, without encoding.
        NetworkClient.getInstance().request(app.serverUrl + "activeDetail?siteId=" + ReaderApplication.siteId + "&fileId=" + fileId, new RequestCallback<String>() {
            @Override
            public void onStart() {
                detailView.onDataStart();
                // Clears an error left by a previous attempt, so a retry starts from a blank
                // state.
                detailView.showError(false, null);
            }

            @Override
            public void onSuccess(String result) {
                detailView.onDataFinish();
                // fromJson returns null for a body that cannot be parsed as a detail, and that
                // case is shown as an error carrying the raw body.
                ActiveDetailBean detail = JsonUtils.fromJson(result, ActiveDetailBean.class);
                if (detail == null) {
                    detailView.showProgress(false);
                    detailView.showError(true, new IllegalStateException(result));
                } else {
                    // 活动页模板（active.html）从 detail.js 读这份详情
                    NewsDetailPresenter.writeTemplateData(result);
                    detailView.onDetailLoaded(detail);
                }
            }

            @Override
            public void onFail(String error) {
                detailView.onDataFinish();
                detailView.showProgress(false);
                detailView.showError(true, new Exception(error));
            }
        });
    }

    public void checkSignedUp(String fileId) {
        Account account = app.getAccount();
        // Guests, and accounts without a member record, are sent as user id "0".
        String uid = account != null && account.getMember() != null ? account.getMember().getUserid() : "0";
        request("activeSignedUp?fileId=" + fileId + "&userID=" + uid, new Handler() {
            @Override
            public void handle(String result) {
                // Only the exact body "true", after trimming surrounding whitespace, counts as
                // signed up. Any other text, such as "True" or "1", means not signed up.
                activeView.setSignedUp("true".equals(result.trim()));
            }
        });
    }

    public void loadJoinFields(String fileId) {
        request("activeJoinFields?fileId=" + fileId, new Handler() {
            @Override
            public void handle(String result) {
                // The TypeToken keeps the element type, so the result is a list of
                // ActiveJoinFieldBean rather than raw maps.
                ArrayList<ActiveJoinFieldBean> fields = JsonUtils.fromJson(result, new TypeToken<ArrayList<ActiveJoinFieldBean>>() {
                }.getType());
                activeView.setJoinFields(fields);
            }
        });
    }

    public void loadEntryInfo(String fileId, String userId) {
        request("activeEntryInfo?fileId=" + fileId + "&userID=" + userId, new Handler() {
            @Override
            public void handle(String result) {
                // If the body cannot be parsed, null is passed on, and the view must cope with
                // having no entry info.
                activeView.setEntryInfo(JsonUtils.fromJson(result, ActiveEntryInfoBean.class));
            }
        });
    }

    /**
     * Adds "&siteId=..." to api, so every caller must pass an endpoint that already has a query
     * string started with "?". For example, "activeJoinFields?fileId=7" becomes
     * ".../activeJoinFields?fileId=7&siteId=<site>".
     */
    private void request(String api, final Handler handler) {
        NetworkClient.getInstance().request(app.serverUrl + api + "&siteId=" + ReaderApplication.siteId, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                handler.handle(result);
            }

            @Override
            public void onFail(String error) {
                // Failures are only shown as a toast. The ActiveDetailView is not told, so nothing
                // on it changes.
                detailView.showToast(error);
            }
        });
    }

    /**
     * Lets each sign-up call supply only its success handling and share the common request and
     * failure code.
     */
    private interface Handler {
        void handle(String result);
    }
}
