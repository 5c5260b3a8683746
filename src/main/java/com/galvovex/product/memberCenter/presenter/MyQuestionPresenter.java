/*
 * Loads the questions a user asked from getMyQuestions into a LoadingListView, without the
 * ListPresenter base that the other lists use. loadData, refresh and loadMore all call one load
 * method and differ only in the refresh flag. That flag tells onLoadStart which indicator to show
 * and picks onDataLoaded or onNextDataLoaded for the result. After detachView, both callbacks
 * check for a null view and drop late replies.
 */
package com.galvovex.product.memberCenter.presenter;

import android.content.Context;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.memberCenter.beans.MyQuestion;
import com.galvovex.product.memberCenter.view.LoadingListView;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 我的提问（getMyQuestions）：offset 为已有条数，page 为页号，每页 20 条
 */
public class MyQuestionPresenter {

    private final String uid;
    private LoadingListView view;

    public MyQuestionPresenter(Context context, ReaderApplication app, LoadingListView view, String uid) {
        this.view = view;
        this.uid = uid;
    }

    public void loadData() {
        view.showLoading();
        // The first load starts at offset 0 on page 0 and counts as a refresh.
        load(0, 0, true);
    }

    public void refresh(int offset, int page) {
        load(offset, page, true);
    }

    public void loadMore(int offset, int page) {
        load(offset, page, false);
    }

    public void detachView() {
        view = null;
    }

    private void load(int offset, final int page, final boolean isRefresh) {
        view.onLoadStart(isRefresh, !isRefresh);
        MemberRequest.get("getMyQuestions", MemberRequest.params("uid", uid, "offset", String.valueOf(offset),
                "page", String.valueOf(page)), new MemberRequest() {
            @Override
            public void onSuccess(String result) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                ArrayList<MyQuestion> questions;
                try {
                    // Only the list field of the reply object is parsed; a body that is not JSON,
                    // or whose root is not an object, throws and is shown as a parse error.
                    questions = new Gson().fromJson(new JsonParser().parse(result).getAsJsonObject().get("list"),
                            new TypeToken<ArrayList<MyQuestion>>() {
                            }.getType());
                } catch (RuntimeException e) {
                    view.showError("数据解析失败");
                    return;
                }
                if (isRefresh) {
                    view.onDataLoaded(questions);
                } else {
                    view.onNextDataLoaded(questions);
                }
                // A full page means more may follow; for example, when page 2 returns exactly
                // PAGE_SIZE items, setHasMore(true, 3) is called, and a shorter page passes false.
                view.setHasMore(questions.size() == ListPresenter.PAGE_SIZE, page + 1);
            }

            @Override
            public void onFail(String error) {
                if (view == null) {
                    return;
                }
                view.hideLoading();
                if (offline()) {
                    view.showNetworkError();
                } else {
                    view.showError(error);
                }
            }
        });
    }
}
