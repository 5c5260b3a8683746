package com.dralelix.android.ycpai.activity.news;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.fragment.newhot.FragmentCommonNewsDetail;
import com.dralelix.android.ycpai.fragment.newhot.FragmentNewsCommentList;
import com.dralelix.android.ycpai.model.NewsDetail;
import com.dralelix.android.ycpai.utils.AlertUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Result handler for loadNewsDetail: 25 means success with a NewsDetail in obj, 26 a network
 * error. Other codes are ignored.
 */
class CommonNewsActivity$1 extends Handler {

    final CommonNewsActivity activity;

    CommonNewsActivity$1(CommonNewsActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void handleMessage(final Message msg) {
        switch (msg.what) {
            //新闻详情加载成功
            case 25:
                activity.rlLoading.setVisibility(View.GONE);
                activity.newsDetail = (NewsDetail) msg.obj;
                activity.fragments = new ArrayList<>();
                // One bundle is shared, so both fragments receive the id, the comment count and
                // the detail.
                final Bundle bundle = new Bundle();
                bundle.putInt(FragmentCommonNewsDetail.NEWS_ID_ARG, activity.contentId);
                bundle.putInt(FragmentCommonNewsDetail.COMMENTS_ARG,activity.commentCount);
                bundle.putSerializable(FragmentNewsCommentList.NEWS_DETAIL_KEY,activity.newsDetail);

                activity.detailFragment = findRestored(FragmentCommonNewsDetail.class);
                if (activity.detailFragment == null) {
                    activity.detailFragment = new FragmentCommonNewsDetail();
                    activity.detailFragment.setArguments(bundle);
                }
                activity.commentFragment = findRestored(FragmentNewsCommentList.class);
                if (activity.commentFragment == null) {
                    activity.commentFragment = new FragmentNewsCommentList();
                    activity.commentFragment.setArguments(bundle);
                }
                activity.fragments.add(activity.detailFragment);
                activity.fragments.add(activity.commentFragment);
                // The list must be complete before the adapter is set, since the adapter reads it
                // for the page count and the pages.
                activity.viewPager.setAdapter(new CommonNewsActivity$1$1(this,activity.getSupportFragmentManager()));
                activity.viewPager.addOnPageChangeListener(new CommonNewsActivity$1$2(this));
                break;
            //网络错误
            case 26:
                AlertUtil.showShortToast(activity.getString(R.string.check_network));
                activity.rlLoading.setVisibility(View.GONE);
                // The reload button is the retry path after an error.
                activity.tvReload.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

    }

    private <T> T findRestored(Class<T> type) {
        List<?> existing = activity.getSupportFragmentManager().getFragments();
        if (existing != null) {
            for (Object f : existing) {
                if (type.isInstance(f)) {
                    return type.cast(f);
                }
            }
        }
        return null;
    }
}
