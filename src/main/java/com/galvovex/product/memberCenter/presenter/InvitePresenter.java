/*
 * Serves two separate uses, chosen by the constructor. The callback constructor supports
 * updateInviteState, whose parsed reply, or null, goes to InviteCallback. The userId constructor
 * supports paged loading of invites into an InviteView, which attachView must supply first. Each
 * instance holds only what its constructor was given, so the other half's methods find their field
 * null. Pages start at 0: page 0 replaces the list and later pages append to it.
 */
package com.galvovex.product.memberCenter.presenter;

import android.content.Context;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.memberCenter.beans.InviteBean;
import com.galvovex.product.memberCenter.beans.MyNewInvateBean;
import com.galvovex.product.memberCenter.callback.InviteCallback;
import com.galvovex.product.memberCenter.view.InviteView;
import com.galvovex.product.util.JsonUtils;
import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 报料邀请：设置是否接受邀请（setInvite，state 1 接受、0 拒绝），以及邀请我的报料列表（getMyInvites）
 */
public class InvitePresenter {

    private InviteCallback callback;
    private String userId;
    private InviteView view;

    /**
     * Leaves userId and view unset, so this instance serves only updateInviteState.
     */
    public InvitePresenter(Context context, ReaderApplication app, InviteCallback callback) {
        this.callback = callback;
    }

    /**
     * Leaves callback unset, so pair this form with attachView for the invite list.
     */
    public InvitePresenter(Context context, ReaderApplication app, String userId) {
        this.userId = userId;
    }

    public void updateInviteState(String userId, String state) {
        MemberRequest.post("setInvite", MemberRequest.params("userId", userId, "state", state), null, new MemberRequest() {
            @Override
            public void onSuccess(String result) {
                InviteBean bean = null;
                try {
                    bean = JsonUtils.fromJson(result, InviteBean.class);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                // A parse failure is logged and delivered as null, the same as a failed request.
                callback.onInviteResult(bean);
            }

            @Override
            public void onFail(String error) {
                callback.onInviteResult(null);
            }
        });
    }

    public void attachView(InviteView view) {
        this.view = view;
    }

    public void loadData() {
        load(0);
    }

    public void loadMore(int page) {
        load(page);
    }

    private void load(final int page) {
        MemberRequest.get("getMyInvites", MemberRequest.params("userId", userId, "page", String.valueOf(page)), new MemberRequest() {
            @Override
            public void onSuccess(String result) {
                ArrayList<MyNewInvateBean> invites;
                try {
                    // Only the list member is mapped; a reply that is not a JSON object throws and
                    // ends in the parse warning.
                    invites = new Gson().fromJson(new JsonParser().parse(result).getAsJsonObject().get("list"),
                            new TypeToken<ArrayList<MyNewInvateBean>>() {
                            }.getType());
                } catch (RuntimeException e) {
                    view.onWarning("数据解析失败");
                    return;
                }
                if (page == 0) {
                    view.showInvites(invites);
                } else {
                    view.appendInvites(invites);
                }
                // Tells the view the next page to request: after page 0 it gets 1.
                view.setPage(page + 1);
                // Passes true only when exactly PAGE_SIZE (20) items arrived, so 19 items or a
                // null list pass false.
                view.setRefreshing(invites != null && invites.size() == ListPresenter.PAGE_SIZE);
                view.onDataLoaded();
                // The empty state is shown only for the first page; an empty later page leaves the
                // existing rows in place.
                if (page == 0 && (invites == null || invites.isEmpty())) {
                    view.onEmptyShown();
                }
            }

            @Override
            public void onFail(String error) {
                if (offline()) {
                    view.onNetworkError();
                } else {
                    // When the device is online, the raw error text from the request layer is
                    // shown.
                    view.onMessage(error);
                }
            }
        });
    }
}
