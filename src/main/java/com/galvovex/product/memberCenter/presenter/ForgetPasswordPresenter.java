/*
 * Posts a password reset and reports to ResetPasswordView. Both outcomes first hide loading and
 * mark the request done; a reply then becomes a success flag, and a failed request becomes a
 * network or server message.
 */
package com.galvovex.product.memberCenter.presenter;

import com.galvovex.product.common.MapUtils;
import com.galvovex.product.memberCenter.view.ResetPasswordView;

import java.util.HashMap;
import java.util.Map;

/**
 * 找回密码：phone 和新密码（EncryptUtil 加密）发到 resetPassword，返回 {code, msg}，code 1 为成功
 */
public class ForgetPasswordPresenter {

    private final ResetPasswordView view;

    public ForgetPasswordPresenter(ResetPasswordView view) {
        this.view = view;
    }

    public void resetPassword(Map<String, String> params, int siteId) {
        // Copies the caller's map before adding siteId, so the map passed in is left unchanged.
        Map<String, String> form = new HashMap<>(params);
        form.put("siteId", String.valueOf(siteId));
        view.showLoading();
        MemberRequest.post("resetPassword", form, null, new MemberRequest() {
            @Override
            public void onSuccess(String result) {
                view.hideLoading();
                view.onRequestDone();
                // The reply's message is dropped; the view learns only whether code equals 1.
                view.onPasswordResetResult(MapUtils.getInt(MapUtils.parseJson(result), "code") == 1);
            }

            @Override
            public void onFail(String error) {
                view.hideLoading();
                view.onRequestDone();
                view.onFailure(offline() ? "网络连接失败" : "服务器连接失败");
            }
        });
    }
}
