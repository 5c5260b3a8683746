/*
 * Sends user feedback to the server. The content field must not be blank. The content, the
 * optional contact, a user id, a devid value and the site id go out in a single request. A
 * response code of 1 closes the screen; any other code shows the server's msg, and a failed
 * request leaves the form filled so the user can retry.
 */
package com.galvovex.product.memberCenter.ui;

import android.view.View;
import android.widget.EditText;

import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.base.BaseActivity;
import com.galvovex.product.common.MapUtils;
import com.galvovex.product.core.network.client.NetworkClient;
import com.galvovex.product.digital.callback.RequestCallback;
import com.galvovex.product.util.ToastUtils;

import java.util.HashMap;

/**
 * 意见反馈：内容和联系方式发到 serverUrl + "feedback"
 */
public class FeedBackActivity extends BaseActivity {

    /**
     * Both inputs are looked up once in initViews and read only when the user submits.
     */
    private EditText contentText;
    private EditText contactText;

    @Override
    protected int getLayoutId() {
        return R.layout.feedback_activity;
    }

    @Override
    protected String getTitleText() {
        return "意见反馈";
    }

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected void initViews() {
        contentText = (EditText) findViewById(R.id.feedback_content);
        contactText = (EditText) findViewById(R.id.feedback_contact);
        findViewById(R.id.feedback_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String content = contentText.getText().toString();
        // Blank or whitespace-only content stops here with a prompt, and no request is sent.
        if (StringUtils.isBlank(content)) {
            ToastUtils.show(context, "请输入反馈内容");
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("content", content);
        // The contact value is sent as typed, even when it is empty.
        params.put("contact", contactText.getText().toString());
        // With no account or no member, userId is sent as "0" instead of being left out.
        params.put("userId", account != null && account.getMember() != null ? account.getMember().getUserid() : "0");
        params.put("devid", app.cityName);
        params.put("siteId", String.valueOf(ReaderApplication.siteId));
        NetworkClient.getInstance().request(app.serverUrl + "feedback", params, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                // Success depends only on the integer code being 1. Any other value, or a missing
                // code, falls through to the msg branch.
                if (MapUtils.getInt(MapUtils.parseJson(result), "code") == 1) {
                    ToastUtils.show(context, "感谢您的反馈");
                    // The screen closes only on success. The error branches leave both inputs as
                    // typed.
                    finish();
                } else {
                    ToastUtils.show(context, MapUtils.getString(MapUtils.parseJson(result), "msg"));
                }
            }

            @Override
            public void onFail(String error) {
                // A network failure shows a generic message and keeps the activity open.
                ToastUtils.show(context, "提交失败，请稍后重试");
            }
        });
    }
}
