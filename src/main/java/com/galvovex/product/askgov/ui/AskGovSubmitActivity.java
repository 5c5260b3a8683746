/*
 * A form for submitting a new ask-government question or changing an existing one. BaseActivity
 * calls readArguments before initViews, so column and bean from the intent are already set when
 * the title is filled in. submit checks the title, builds form parameters from bean or column plus
 * the current login, and sends them to askGovSubmit. The screen closes only when the server
 * answers "true".
 */
package com.galvovex.product.askgov.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.askgov.bean.AskGovBean;
import com.galvovex.product.bean.Column;
import com.galvovex.product.core.network.client.NetworkClient;
import com.galvovex.product.digital.callback.RequestCallback;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.base.BaseActivity;
import com.galvovex.product.util.ToastUtils;

import java.util.HashMap;

/**
 * 我要问政：标题和内容提交到栏目的问政分组；带 bean 时是修改未受理的问政
 */
public class AskGovSubmitActivity extends BaseActivity {

    /**
     * Its column id becomes the groupId when no bean is given.
     */
    private Column column;
    /**
     * Non-null when changing an existing question. Its group and file id then take precedence over
     * the column.
     */
    private AskGovBean bean;
    private EditText titleEdit;
    private EditText contentEdit;

    @Override
    protected int getLayoutId() {
        return R.layout.askgov_submit_activity;
    }

    @Override
    protected String getTitleText() {
        return "我要问政";
    }

    @Override
    protected void readArguments(Bundle extras) {
        column = (Column) extras.getSerializable("column");
        bean = (AskGovBean) extras.getSerializable("bean");
    }

    @Override
    protected void initViews() {
        titleEdit = (EditText) findViewById(R.id.askgov_submit_title);
        contentEdit = (EditText) findViewById(R.id.askgov_submit_content);
        // AskGovBean carries no content field, so only the title is prefilled and the content box
        // starts empty.
        if (bean != null) {
            titleEdit.setText(bean.getTitle());
        }
        findViewById(R.id.askgov_submit_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    private void submit() {
        String title = titleEdit.getText().toString().trim();
        // A blank title stops the request before anything is sent. Content may be empty.
        if (StringUtils.isBlank(title)) {
            ToastUtils.show(context, "请输入标题");
            return;
        }
        // Read at submit time, so the login current now is sent rather than the one cached when
        // the screen opened.
        Account account = getAccount();
        HashMap<String, String> params = new HashMap<>();
        params.put("siteID", String.valueOf(ReaderApplication.siteId));
        // Precedence is the bean's group, then the column id, then 0. Example: bean group 7 with
        // column 3 sends "7", and no bean with column 3 sends "3".
        params.put("groupId", String.valueOf(bean != null ? bean.getGroupId() : column != null ? column.getColumnId() : 0));
        // Without a bean the file id is sent as "0".
        params.put("fileId", String.valueOf(bean != null ? bean.getFileId() : 0));
        params.put("title", title);
        params.put("content", contentEdit.getText().toString().trim());
        // Without a login or member, userID and userName are sent as empty strings rather than
        // left out.
        params.put("userID", account != null && account.getMember() != null ? account.getMember().getUserid() : "");
        params.put("userName", account != null && account.getMember() != null ? account.getMember().getNickname() : "");
        NetworkClient.getInstance().request(app.serverUrl + "askGovSubmit", params, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                // Only a body that is exactly "true" after trimming counts as success. Any other
                // body keeps the screen open with the failure toast, so the user can retry.
                if ("true".equals(result.trim())) {
                    ToastUtils.show(context, "提交成功，请等待受理");
                    finish();
                } else {
                    ToastUtils.show(context, "提交失败");
                }
            }

            @Override
            public void onFail(String error) {
                ToastUtils.show(context, "提交失败");
            }
        });
    }
}
