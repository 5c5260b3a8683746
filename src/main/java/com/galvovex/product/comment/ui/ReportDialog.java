/*
 * The constructor shows a single-choice dialog of report reasons at once. Confirming calls submit,
 * which sends the chosen reason, the target id and type, the user id and the site id to the report
 * endpoint. The result is shown as a toast using the stored context.
 */
package com.galvovex.product.comment.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.ViewGroup;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.core.network.client.NetworkClient;
import com.galvovex.product.digital.callback.RequestCallback;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.util.ToastUtils;

import java.util.HashMap;

/**
 * 举报：选一个理由后提交（type 0 为评论，1 为文章），接口返回 true 即成功
 */
public class ReportDialog {

    /**
     * The index the user picks selects the reason text that is sent to the server. Reordering the
     * array changes which text each choice sends.
     */
    private static final String[] REASONS = {"色情低俗", "政治敏感", "广告骚扰", "谣言欺诈", "其他"};

    private final Context context;

    public ReportDialog(Context context, ViewGroup parent, final int id, final int type) {
        this.context = context;
        // A one-element array lets the anonymous listener update the selection, because the local
        // reference itself has to stay effectively final.
        final int[] checked = {0};
        new AlertDialog.Builder(context)
                .setTitle("举报")
                .setSingleChoiceItems(REASONS, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        checked[0] = which;
                    }
                })
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // If the user never taps an item, checked[0] stays at 0, which matches the
                        // dialog's preselected first item, so the first reason is sent.
                        submit(id, type, REASONS[checked[0]]);
                    }
                })
                .show();
    }

    private void submit(int id, int type, String reason) {
        ReaderApplication app = ReaderApplication.getInstance();
        Account account = app.getAccount();
        HashMap<String, String> params = new HashMap<>();
        params.put("id", String.valueOf(id));
        params.put("type", String.valueOf(type));
        params.put("reason", reason);
        // Without a logged-in member, the report is sent with userID "0".
        params.put("userID", account != null && account.getMember() != null ? account.getMember().getUserid() : "0");
        params.put("siteID", String.valueOf(ReaderApplication.siteId));
        NetworkClient.getInstance().request(app.serverUrl + "report", params, new RequestCallback<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                // Only a body of exactly "true" counts as success. Anything else, including "true"
                // with trailing whitespace, shows the failure toast.
                ToastUtils.show(context, "true".equals(result) ? "举报成功" : "举报失败");
            }

            @Override
            public void onFail(String error) {
                ToastUtils.show(context, "举报失败");
            }
        });
    }
}
