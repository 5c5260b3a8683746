package com.dralelix.android.ycpai.activity.wentaba;

import com.dralelix.android.ycpai.model.WenTaBaDetailForV20200;
import com.dralelix.android.ycpai.utils.net.WenTaBaNetUtil;
import com.dralelix.android.ycpai.view.pulltorefreshlistview.widget.RefreshableListView;

import java.util.List;

/**
 * Pull-up paging callback in which only loadMore does any work.
 */
class WenTaBaDetailActivity$1$1 implements RefreshableListView.OnPullUpUpdateTask {
    final WenTaBaDetailActivity$1 handler;

    WenTaBaDetailActivity$1$1(WenTaBaDetailActivity$1 handler) {
        this.handler = handler;
    }

    @Override
    public void onUpdateStart() {
    }

    @Override
    public void updateBackground() {
        // Reads detailData, which message 41 sets before this task is installed.
        List<WenTaBaDetailForV20200.QaListEntity> qaList = this.handler.activity.detailData.getQaList();
        // A null or empty list sends no request, so pulling up then has no effect.
        if (qaList != null && qaList.size() > 0) {
            // 以最后一条提问的时间加载更多
            String askTime = qaList.get(qaList.size() - 1).getQuestion().getAskTime();
            WenTaBaNetUtil.fetchInterviewDetail(this.handler.activity.handler, this.handler.activity.interviewId, askTime);
        }

    }

    @Override
    public void updateUI() {
    }
}
