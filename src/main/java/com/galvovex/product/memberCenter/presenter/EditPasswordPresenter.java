/*
 * Sends a password change for the given account and reports through two channels. Loading state
 * and request failures go to EditPasswordView, while any parsed server reply, success or not, is
 * posted on the default EventBus. The account must carry a member, because its user id and token
 * are read before the request is made.
 */
package com.galvovex.product.memberCenter.presenter;

import android.content.Context;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.common.MapUtils;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.memberCenter.event.MemberEvent;
import com.galvovex.product.memberCenter.view.EditPasswordView;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * 修改密码：原密码和新密码（都已 EncryptUtil 加密）发到 changePassword，结果以
 * MemberEvent.PasswordResultEvent 发出；成功后新密码记到 user_info，供下次核对原密码
 */
public class EditPasswordPresenter {

    private final EditPasswordView view;

    public EditPasswordPresenter(EditPasswordView view) {
        this.view = view;
    }

    public void changePassword(Account account, String oldPassword, final String newPassword, int siteId) {
        view.showLoading();
        MemberRequest.post("changePassword", MemberRequest.params(
                "uid", account.getMember().getUserid(),
                "token", account.getMember().getToken(),
                "oldPassword", oldPassword,
                "newPassword", newPassword,
                "siteId", String.valueOf(siteId)), null, new MemberRequest() {
            @Override
            public void onSuccess(String result) {
                // Runs before parsing, so the view leaves its loading state whatever the reply
                // says.
                view.onRequestDone();
                HashMap<String, String> map = MapUtils.parseJson(result);
                // Any code other than 1 counts as failure.
                boolean success = MapUtils.getInt(map, "code") == 1;
                if (success) {
                    // apply updates the in-memory preferences at once and writes them to disk in
                    // the background.
                    ReaderApplication.getInstance().getSharedPreferences("user_info", Context.MODE_PRIVATE)
                            .edit().putString("password", newPassword).apply();
                }
                // The server message travels with the flag, so subscribers can show the reason on
                // failure.
                EventBus.getDefault().post(new MemberEvent.PasswordResultEvent(success, MapUtils.getString(map, "msg")));
            }

            @Override
            public void onFail(String error) {
                view.onRequestDone();
                // Only request failures reach the view directly; offline chooses between network
                // and server wording.
                view.onFailure(offline() ? "网络连接失败" : "服务器连接失败");
            }
        });
    }
}
