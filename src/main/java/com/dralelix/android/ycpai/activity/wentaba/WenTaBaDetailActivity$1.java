package com.dralelix.android.ycpai.activity.wentaba;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.adapter.wentaba.WenTaBaDetailAdapter;
import com.dralelix.android.ycpai.model.WenTaBaDetailForV20200;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.CommonUtil;

/**
 * Receives network results for the detail screen. Codes 18 and 19 answer a question submit, 41 and
 * 42 the first page, and 43 appends a further page.
 */
class WenTaBaDetailActivity$1 extends Handler {
    final WenTaBaDetailActivity activity;

    WenTaBaDetailActivity$1(WenTaBaDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            // On success: close the dialog, reset the input overlay, clear the text and ask the
            // list to refresh. Here 8 is View.GONE and 0 is View.VISIBLE.
            case 18:
                if (this.activity.loadingDialog != null) {
                    this.activity.loadingDialog.dismiss();
                }

                AlertUtil.showShortToast("提交成功");
                this.activity.rlBackground.setVisibility(8);
                this.activity.rlShare.setVisibility(0);
                this.activity.rlAddComment.setVisibility(8);
                this.activity.etAddComment.setText("");
                if (this.activity.refreshListener != null) {
                    this.activity.refreshListener.onRefreshWenTaBaList();
                }
                break;
            case 19:
                if (this.activity.loadingDialog != null) {
                    this.activity.loadingDialog.dismiss();
                }

                // obj is expected to be a String. A null or empty message falls back to the
                // network hint.
                String errorMessage = (String) message.obj;
                if (CommonUtil.isNotEmpty(errorMessage)) {
                    AlertUtil.showShortToast(errorMessage);
                } else {
                    AlertUtil.showShortToast(this.activity.getString(R.string.check_network));
                }
                break;
            case 41:
                this.activity.rlLoading.setVisibility(8);
                this.activity.lvWenTaBaAnswerlist.setVisibility(0);
                // Data and adapter are replaced on every first-page load, including reloads, and
                // the pull-up task is installed again.
                this.activity.detailData = (WenTaBaDetailForV20200) message.obj;
                this.activity.adapter = new WenTaBaDetailAdapter(this.activity, this.activity.detailData);
                this.activity.lvWenTaBaAnswerlist.setAdapter(this.activity.adapter);
                this.activity.detailData.getQaList();
                this.activity.lvWenTaBaAnswerlist.setOnPullUpUpdateTask(new WenTaBaDetailActivity$1$1(this));
                break;
            case 42:
                AlertUtil.showShortToast(this.activity.getString(R.string.check_network));
                this.activity.rlLoading.setVisibility(8);
                this.activity.tvReload.setVisibility(0);
                break;
            case 43:
                // Inserting at the current size appends to the end. This needs detailData from an
                // earlier message 41.
                int size = this.activity.detailData.getQaList().size();
                this.activity.detailData.getQaList().addAll(size, ((WenTaBaDetailForV20200) message.obj).getQaList());
                CommonLog.logDebug(WenTaBaDetailActivity.class, ((WenTaBaDetailForV20200) message.obj).getQaList().toString());
                this.activity.adapter.notifyDataSetChanged();
                // scrollListBy exists only from API 19 onward; 12 / 2 scrolls the list by 6
                // pixels.
                if (Build.VERSION.SDK_INT >= 19) {
                    this.activity.lvWenTaBaAnswerlist.scrollListBy(12 / 2);
                }
                break;
            default:
                break;
        }

    }
}
