package com.dralelix.android.ycpai.activity.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.MainActivity;
import com.dralelix.android.ycpai.activity.base.BaseActivity;
import com.dralelix.android.ycpai.fragment.newhot.FragmentCommonNewsDetail;
import com.dralelix.android.ycpai.fragment.newhot.FragmentNewsCommentList;
import com.dralelix.android.ycpai.model.NewsDetail;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.net.NewHotNetUtil;

import java.util.ArrayList;

/**
 * 普通新闻详情
 */
public class CommonNewsActivity extends BaseActivity implements FragmentCommonNewsDetail.OnFragmentCommonNewsDetailListener
        , FragmentNewsCommentList.OnFragmentNewsCommentListListener{

    /**
     * Not used as pager positions in this class; pages are addressed as 0 for detail and 1 for
     * comments.
     */
    public static final int TAB_DETAIL = 1;
    public static final int TAB_COMMENTS = 2;

    @Bind(R.id.viewPager) ViewPager viewPager;
    @Bind(R.id.rl_loading) RelativeLayout rlLoading;
    @Bind(R.id.tv_reload) TextView tvReload;

    /**
     * Both fragments stay null until the handler receives a successful detail load.
     */
    public FragmentCommonNewsDetail detailFragment;
    public FragmentNewsCommentList commentFragment;

    ArrayList<Fragment> fragments;

    int contentId;
    private boolean fromJpushNeedToMain;
    int commentCount;

    NewsDetail newsDetail;

    /**
     * Receives the detail load result; created at field init so it exists before initData sends
     * the request.
     */
    Handler newsHandler = new CommonNewsActivity$1(this);


    @Override
    public int getLayoutId() {
        return R.layout.activity_common_news;
    }

    @Override
    public void initView(View root) {

        // Loading stays visible until the handler reports success or a network error.
        rlLoading.setVisibility(View.VISIBLE);
        tvReload.setVisibility(View.GONE);
        tvReload.setOnClickListener(new CommonNewsActivity$2(this));
    }

    @Override
    public void initData(Context context, Bundle savedInstanceState) {

        // Missing extras fall back to false or 0, and a contentId of 0 is still requested.
        fromJpushNeedToMain = getIntent().getBooleanExtra("From_JpushList_NeedToMainActivity",false);
        contentId = getIntent().getIntExtra("contentId", 0);
        commentCount = getIntent().getIntExtra("comments",0);
        NewHotNetUtil.loadNewsDetail(contentId,newsHandler);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initOthers() {

        // Opened from a push list: MainActivity is also started.
        if (fromJpushNeedToMain){
            startActivity(new Intent(this,MainActivity.class));
        }

    }

    @Override
    public void onBackPressed() {
        CommonLog.logDebug(this.getClass(),String.valueOf(viewPager.getCurrentItem()));
        // Each fragment handles back on its own page; finish only runs when the current page has
        // no fragment yet, such as before the detail has loaded.
        if (viewPager.getCurrentItem() == 0 && detailFragment != null) {
            detailFragment.handleBackPress();
        } else if (viewPager.getCurrentItem() == 1 && commentFragment != null){
           commentFragment.handleBack();
        } else {
            finish();
        }
    }

    @Override
    public void onToCommentClicked() {
        viewPager.setCurrentItem(1);
    }

    @Override
    public void onCommentSent() {
        commentFragment.reloadComments();
    }

    @Override
    public void onBack() {
        viewPager.setCurrentItem(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //刷新新闻详情页点赞状态，头部评论条数及评论列表
        if (requestCode == 15 && data != null){

            boolean isUp = data.getBooleanExtra("isUp",false);
            boolean isAddNewComment = data.getBooleanExtra("isAddNewComment",false);
            int likeCount = data.getIntExtra("likeCount",0);

            if(isUp){
                detailFragment.applyLikeCount(likeCount);
            }

            if (isAddNewComment){
                commentFragment.reloadComments();

                int addNewCommentCount = data.getIntExtra("addNewCommentCount",0);

                // The count is bumped once per new comment, so 3 new comments means 3 calls; zero
                // or a negative value changes nothing.
                for (int i = 0 ;i < addNewCommentCount;i++){

                    detailFragment.incrementCommentCount();

                }
            }
        }
    }
}
