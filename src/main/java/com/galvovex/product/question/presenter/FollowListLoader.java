/*
 * Fetches one page of the signed-in user's followed questions from myFollowQuestions, passing the
 * page index and the QuestionListBean list type to the inherited request.
 */
package com.galvovex.product.question.presenter;

import android.content.Context;
import android.os.Bundle;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.memberCenter.presenter.ListPresenter;
import com.galvovex.product.memberCenter.view.ListView2;
import com.galvovex.product.question.bean.QuestionListBean;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 当前用户关注的问答，按页取
 */
public class FollowListLoader extends ListPresenter {

    private Context context;
    private Bundle args;

    public FollowListLoader(Context context, ListView2 view, Bundle args) {
        super(view);
        this.context = context;
        this.args = args;
    }

    @Override
    protected void load(int pageIndex) {
        // The account is read on every page load, so the user id sent follows the current sign-in
        // state, not the one at construction.
        Account account = ReaderApplication.getInstance().getAccount();
        // With no account or no member, user id "0" is sent instead of dereferencing null.
        String userId = account != null && account.getMember() != null ? account.getMember().getUserid() : "0";
        request(ReaderApplication.getInstance().serverUrl + "myFollowQuestions?siteId=" + ReaderApplication.siteId + "&userID=" + userId
                + "&page=" + pageIndex, new TypeToken<ArrayList<QuestionListBean>>() {
        }.getType(), pageIndex);
    }
}
