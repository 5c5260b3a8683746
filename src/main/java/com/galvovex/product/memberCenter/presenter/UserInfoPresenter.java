/*
 * Feeds a MemberView from three independent requests. refresh, also run by start, loads
 * member-center columns for the site and the optional column. loadUserInfo loads a profile as an
 * Account, and loadMemberInfo loads verification status. Columns and verification are parsed with
 * JsonUtils, with runtime exceptions shown as errors. The profile goes through AccountManager, and
 * null stands for no account. Verification status reaches the view only when it is also a
 * MemberCenterView.
 */
package com.galvovex.product.memberCenter.presenter;

import android.content.Context;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.bean.Column;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.memberCenter.beans.IdentifyInfoBean;
import com.galvovex.product.memberCenter.view.MemberCenterView;
import com.galvovex.product.memberCenter.view.MemberView;
import com.galvovex.product.util.JsonUtils;
import com.galvovex.product.welcome.beans.ColumnsResponse;

/**
 * 会员中心的栏目（getMemberColumns，column 为会员中心栏目，可为 null）、用户资料（getUserInfo）
 * 和认证状态（getIdentifyInfo）
 */
public class UserInfoPresenter {

    private final MemberView view;
    private final Column column;

    public UserInfoPresenter(Context context, MemberView view, ReaderApplication app, Column column) {
        this.view = view;
        this.column = column;
    }

    public void start() {
        refresh();
    }

    public void refresh() {
        // A null column sends an empty columnId; otherwise its numeric id is sent as text, so 42
        // becomes "42".
        String columnId = column == null ? "" : String.valueOf(column.getColumnId());
        view.showLoading();
        MemberRequest.get("getMemberColumns", MemberRequest.params("siteId", String.valueOf(ReaderApplication.siteId),
                "columnId", columnId), new MemberRequest() {
            @Override
            public void onSuccess(String result) {
                view.hideLoading();
                try {
                    ColumnsResponse response = JsonUtils.fromJson(result, ColumnsResponse.class);
                    // A reply without columns is dropped quietly: loading is hidden, but neither
                    // onColumnsLoaded nor onError runs.
                    if (response != null && response.columns != null) {
                        view.onColumnsLoaded(response.columns);
                    }
                } catch (RuntimeException e) {
                    view.onError("栏目加载失败");
                }
            }

            @Override
            public void onFail(String error) {
                view.hideLoading();
                view.onError("栏目加载失败");
            }
        });
    }

    /**
     * 用户主页的资料；看自己时带上登录的 token，服务器才给出手机号等私人资料
     */
    public void loadUserInfo(String userId) {
        Account me = ReaderApplication.getInstance().getAccount();
        // Without a logged-in member the token is an empty string and the request is still sent.
        String token = me != null && me.getMember() != null ? me.getMember().getToken() : "";
        view.onLoadStart();
        MemberRequest.get("getUserInfo", MemberRequest.params("userId", userId, "token", token), new MemberRequest() {
            @Override
            public void onSuccess(String result) {
                view.onLoadFinish();
                Account account = AccountManager.parse(result);
                // Only code "1" yields an account; parse failures and other codes both reach the
                // view as null.
                view.onAccountLoaded(account != null && "1".equals(account.getCode()) ? account : null);
            }

            @Override
            public void onFail(String error) {
                view.onLoadFinish();
                view.onAccountLoaded(null);
            }
        });
    }

    /**
     * 认证状态，交给会员中心页
     */
    public void loadMemberInfo(String userId) {
        MemberRequest.get("getIdentifyInfo", MemberRequest.params("userId", userId), new MemberRequest() {
            @Override
            public void onSuccess(String result) {
                try {
                    IdentifyInfoBean info = JsonUtils.fromJson(result, IdentifyInfoBean.class);
                    if (info != null && view instanceof MemberCenterView) {
                        ((MemberCenterView) view).showIdentifyStatus(info);
                    }
                } catch (RuntimeException e) {
                    view.onAccountMessage("认证信息加载失败");
                }
            }

            // A failed verification request produces no view callback at all.
            @Override
            public void onFail(String error) {
            }
        });
    }
}
