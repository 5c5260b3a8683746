/*
 * Shows one activity's details and its comment list as two ViewPager pages, which are built only
 * after the details arrive. initData sends the request through handler, and handleMessage either
 * builds both fragments from the result or shows a reload text that resends the stored request.
 * onActivityResult then updates the comment count, closes the screen or starts enrolment,
 * depending on the request code, by calling into both fragments.
 */
package com.dralelix.android.ycpai.activity.huodongpai;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.MainActivity;
import com.dralelix.android.ycpai.activity.base.BaseActivity;
import com.dralelix.android.ycpai.activity.common.UserCommitSuccessActivity;
import com.dralelix.android.ycpai.fragment.huodongpai.FragmentHuoDongPaiCommentList;
import com.dralelix.android.ycpai.fragment.huodongpai.FragmentHuoDongPaiDetail;
import com.dralelix.android.ycpai.model.HuoDongPaiDetail;
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.net.HuoDongPaiNetUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 单个活动详情页面(包含详情页和评论列表)
 */
public class HuoDongPaiActivity extends BaseActivity implements FragmentHuoDongPaiCommentList.OnHuoDongPaiPageChangeToDetail {

    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.rl_loading)
    RelativeLayout rlLoading;
    @Bind(R.id.tv_reload)
    TextView tvReload;


    public FragmentHuoDongPaiDetail detailFragment;
    public FragmentHuoDongPaiCommentList commentFragment;
    /**
     * This defaults to 0, so a launch without the extra requests activityId "0".
     */
    int activityId;//活动的id值
    /**
     * The path is kept together with params so the reload text can resend the identical request.
     */
    String requestPath;
    Map<String, String> params;
    ArrayList<Fragment> fragments;
    HuoDongPaiDetail detail;
    private boolean fromJpush;

    @Override
    public int getLayoutId() {
        return R.layout.activity_huodongpai;
    }

    @Override
    public void initView(View view) {
        rlLoading.setVisibility(View.VISIBLE);
        tvReload.setVisibility(View.GONE);
        // A retry restores the loading state of the first launch before it resends the request.
        tvReload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvReload.setVisibility(View.GONE);
                rlLoading.setVisibility(View.VISIBLE);
                HuoDongPaiNetUtil.requestMobileApi(handler, requestPath, params);
            }
        });
    }


    /**
     * Message 81 carries the detail in obj and builds the pages; message 82 shows the failure
     * state.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 81:
                    rlLoading.setVisibility(View.GONE);
                    detail = (HuoDongPaiDetail) msg.obj;
                    fragments = new ArrayList<>();
                    // Both fragments share one bundle holding the id and the detail, so each can
                    // render without a second request.
                    Bundle bundle = new Bundle();
                    bundle.putInt("activityId", activityId);
                    bundle.putSerializable("huoDongPaiDetail", detail);
                    detailFragment = new FragmentHuoDongPaiDetail();
                    detailFragment.setArguments(bundle);
                    commentFragment = new FragmentHuoDongPaiCommentList();
                    commentFragment.setArguments(bundle);
                    fragments.add(detailFragment);
                    fragments.add(commentFragment);
                    // The adapter is set only on success, so until then the pager has no pages and
                    // getCurrentItem returns 0.
                    viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
                        @Override
                        public Fragment getItem(int i) {
                            return fragments.get(i);
                        }

                        @Override
                        public int getCount() {
                            return fragments.size();
                        }
                    });
                    break;
                // On failure, fragments and detail stay as they were, null on a first attempt,
                // until a retry succeeds.
                case 82:
                    AlertUtil.showShortToast(HuoDongPaiActivity.this.getString(R.string.check_network));
                    rlLoading.setVisibility(View.GONE);
                    tvReload.setVisibility(View.VISIBLE);
                    break;
            }
        }
    };


    @Override
    public void initData(final Context context, Bundle savedInstanceState) {
        Intent intent = getIntent();
        // When this extra is true, initOthers also opens MainActivity.
        fromJpush = intent.getBooleanExtra("From_JpushList_NeedToMainActivity", false);
        activityId = intent.getIntExtra("activityId", 0);
        CommonLog.logDebug(getClass(), "activityId:" + activityId);
        requestPath = "/v020000/activity/view.do";
        params = new HashMap<>();
        params.put("activityId", "" + activityId);
        HuoDongPaiNetUtil.requestMobileApi(handler, requestPath, params);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initOthers() {
        if (fromJpush) {
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    @Override
    public void onBackPressed() {
        // From the detail page (0) back closes the screen; from the comment page (1) it returns to
        // the details.
        if (viewPager.getCurrentItem() == 0) {
            finish();
        } else if (viewPager.getCurrentItem() == 1) {
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * 从评论列表切换回详情页
     */
    @Override
    public void onDetailBackClick() {
        viewPager.setCurrentItem(0);
    }

    /**
     * Counts the comments added on this screen, so the shown total can grow without fetching the
     * detail again.
     */
    int addedCommentCount = 0;//添加评论的个数

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        CommonLog.logDebug(getClass(), "resultCode:" + resultCode + " requestCode:" + requestCode);
        if (resultCode == RESULT_OK) {
            if (requestCode == 5) {
                commentFragment.reloadComments();
                TextView commentTv = detailFragment.getCommentsText();
                commentTv.setVisibility(View.VISIBLE);
                addedCommentCount++;
                // When getCommentCount returns a number, the sum is taken before the string is
                // appended, so 10 fetched plus 2 added shows "12", not "102".
                commentTv.setText(detail.getActivity().getCommentCount() + addedCommentCount + "");
            } else if (requestCode == 81) {
                finish();
            } else if (requestCode == 14) {
                detailFragment.startEnroll();
            }
        } else if (resultCode == UserCommitSuccessActivity.enrollResultCode) {
        }
    }
}
