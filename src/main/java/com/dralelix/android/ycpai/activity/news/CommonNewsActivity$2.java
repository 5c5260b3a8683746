package com.dralelix.android.ycpai.activity.news;

import android.view.View;

import com.dralelix.android.ycpai.utils.net.NewHotNetUtil;

/**
 * Retry: hides reload, shows loading again and repeats the detail request with the same contentId.
 */
class CommonNewsActivity$2 implements View.OnClickListener {
    final CommonNewsActivity activity;

    CommonNewsActivity$2(CommonNewsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {

        activity.tvReload.setVisibility(View.GONE);
        activity.rlLoading.setVisibility(View.VISIBLE);
        NewHotNetUtil.loadNewsDetail(activity.contentId,activity.newsHandler);
    }

}
