/*
 * Pages through getUserList for a FollowView, picking the list kind by the column's style index
 * and sending the stored user id and newsField with every request. init must read the login id and
 * attachView must set the view before loadData or loadMore, because load sends userId and every
 * path calls the view. loadData always fetches page 0 and replaces the list, while loadMore
 * appends whatever page the caller passes.
 */
package com.galvovex.product.memberCenter.presenter;

import android.content.Context;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.bean.Column;
import com.galvovex.product.memberCenter.beans.UserBean;
import com.galvovex.product.memberCenter.view.FollowView;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 用户列表（getUserList）：栏目样式 1000009 为关注的用户，1000010 为粉丝，1000011 为关注的专栏，
 * 1000012 为与文章 newsField 相关的用户；每页 20 个，页号从 0 开始
 */
public class UserListPresenter {

    private final Column column;
    private FollowView view;
    private String userId;
    private int newsField;

    public UserListPresenter(Context context, ReaderApplication app, Column column) {
        this.column = column;
    }

    public void init() {
        userId = ListPresenter.loginUserId();
    }

    public void attachView(FollowView view) {
        this.view = view;
    }

    public void setNewsField(int newsField) {
        this.newsField = newsField;
    }

    public void loadData() {
        view.onRefreshStart();
        load(0);
    }

    public void loadMore(int page) {
        view.onLoadMoreStart();
        load(page);
    }

    private void load(final int page) {
        // newsField stays 0 unless setNewsField was called, and it is sent as newsId on every
        // request.
        MemberRequest.get("getUserList", MemberRequest.params("type", String.valueOf(column.getColumnStyleIndex()),
                "userId", userId, "newsId", String.valueOf(newsField), "page", String.valueOf(page)), new MemberRequest() {
            @Override
            public void onSuccess(String result) {
                ArrayList<UserBean> users;
                try {
                    users = new Gson().fromJson(new JsonParser().parse(result).getAsJsonObject().get("list"),
                            new TypeToken<ArrayList<UserBean>>() {
                            }.getType());
                } catch (RuntimeException e) {
                    view.onWarning("数据解析失败");
                    return;
                }
                if (page == 0) {
                    view.showUsers(users);
                } else {
                    view.appendUsers(users);
                }
                view.setPage(page + 1);
                // setPage always moves to page + 1, and setRefreshing gets true only for a full
                // page; for example, page 1 with exactly PAGE_SIZE users sets page 2 and true.
                view.setRefreshing(users != null && users.size() == ListPresenter.PAGE_SIZE);
                view.onDataLoaded();
                // The empty state is shown only when page 0 has no users; an empty later page
                // appends nothing and shows no empty state.
                if (page == 0 && (users == null || users.isEmpty())) {
                    view.onEmptyShown();
                }
            }

            @Override
            public void onFail(String error) {
                if (offline()) {
                    view.onNetworkError();
                } else {
                    view.onMessage(error);
                }
            }
        });
    }
}
