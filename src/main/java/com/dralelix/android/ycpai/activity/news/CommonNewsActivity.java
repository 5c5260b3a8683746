/*
 * Shows a news item as two ViewPager pages: the article detail, and its comment list. initData
 * reads the content id, the comment count and a flag from the intent, then asks NewHotNetUtil for
 * the detail. The reply arrives as a message on NewsDetailHandler. On success it builds or reuses
 * both fragments and installs the adapter; on failure it shows a reload prompt. The nested
 * handler, adapter and listeners read and write the activity's fields directly. Back presses,
 * fragment callbacks and results with request code 15 then switch pages or update the two
 * fragments.
 */
package com.dralelix.android.ycpai.activity.news;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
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
import com.dralelix.android.ycpai.utils.AlertUtil;
import com.dralelix.android.ycpai.utils.CommonLog;
import com.dralelix.android.ycpai.utils.net.NewHotNetUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 普通新闻详情
 */
public class CommonNewsActivity extends BaseActivity implements FragmentCommonNewsDetail.OnFragmentCommonNewsDetailListener
        , FragmentNewsCommentList.OnFragmentNewsCommentListListener{

    public static final int TAB_DETAIL = 1;
    public static final int TAB_COMMENTS = 2;

    /**
     * Filled by CommonNewsActivity$$ViewBinder.bind and set back to null by its unbind.
     */
    @Bind(R.id.viewPager) ViewPager viewPager;
    @Bind(R.id.rl_loading) RelativeLayout rlLoading;
    @Bind(R.id.tv_reload) TextView tvReload;

    /**
     * Both stay null until the handler receives message 25; onBackPressed checks for null before
     * handing the press to either of them.
     */
    public FragmentCommonNewsDetail detailFragment;
    public FragmentNewsCommentList commentFragment;

    /**
     * Page list that DetailPagerAdapter reads by position: index 0 is the detail fragment and
     * index 1 is the comment list.
     */
    ArrayList<Fragment> fragments;

    /**
     * Defaults to 0 when the intent has no "contentId" extra; ReloadClickListener sends the same
     * id again on a retry.
     */
    int contentId;
    private boolean fromJpushNeedToMain;
    int commentCount;

    NewsDetail newsDetail;

    /**
     * Created when the field is initialised, so it already exists when initData passes it to the
     * network call.
     */
    Handler newsHandler = new NewsDetailHandler(this);


    @Override
    public int getLayoutId() {
        return R.layout.activity_common_news;
    }

    @Override
    public void initView(View root) {

        // Start in the loading state; the reload text appears only after a network-error message.
        rlLoading.setVisibility(View.VISIBLE);
        tvReload.setVisibility(View.GONE);
        tvReload.setOnClickListener(new ReloadClickListener(this));
    }

    @Override
    public void initData(Context context, Bundle savedInstanceState) {

        fromJpushNeedToMain = getIntent().getBooleanExtra("From_JpushList_NeedToMainActivity",false);
        contentId = getIntent().getIntExtra("contentId", 0);
        commentCount = getIntent().getIntExtra("comments",0);
        // The result comes back later as a message to newsHandler: what 25 carries a NewsDetail,
        // what 26 means a network error.
        NewHotNetUtil.loadNewsDetail(contentId,newsHandler);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void initOthers() {

        // Also opens MainActivity when the intent asked for it; this activity is not finished
        // here.
        if (fromJpushNeedToMain){
            startActivity(new Intent(this,MainActivity.class));
        }

    }

    @Override
    public void onBackPressed() {
        CommonLog.logDebug(this.getClass(),String.valueOf(viewPager.getCurrentItem()));
        // Page 0 hands the back press to the detail fragment and page 1 to the comment list. If
        // the fragments were never created, because loading is still running or has failed, the
        // activity simply finishes.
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
        // Position 1 is the comment list, following the order in which the handler fills the
        // fragments list.
        viewPager.setCurrentItem(1);
    }

    @Override
    public void onCommentSent() {
        commentFragment.reloadComments();
    }

    @Override
    public void onBack() {
        // Called by the comment list to return to the detail page at position 0.
        viewPager.setCurrentItem(0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //刷新新闻详情页点赞状态，头部评论条数及评论列表
        if (requestCode == 15 && data != null){

            // All three extras default to false or 0 when missing. For example, isAddNewComment
            // true with addNewCommentCount 3 reloads the list and calls incrementCommentCount
            // three times; a count of 0 reloads the list without changing the header count.
            boolean isUp = data.getBooleanExtra("isUp",false);
            boolean isAddNewComment = data.getBooleanExtra("isAddNewComment",false);
            int likeCount = data.getIntExtra("likeCount",0);

            if(isUp){
                detailFragment.applyLikeCount(likeCount);
            }

            if (isAddNewComment){
                commentFragment.reloadComments();

                int addNewCommentCount = data.getIntExtra("addNewCommentCount",0);

                for (int i = 0 ;i < addNewCommentCount;i++){

                    detailFragment.incrementCommentCount();

                }
            }
        }
    }

    /**
     * Static so that it holds the activity only through its own field; it is the single place
     * where the fragments and the adapter are created.
     */
    static class NewsDetailHandler extends Handler {

        final CommonNewsActivity activity;

        NewsDetailHandler(CommonNewsActivity activity) {
            super();
            this.activity = activity;
        }

        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                //新闻详情加载成功
                case 25:
                    // msg.obj must be a NewsDetail, because the cast that follows fails on any
                    // other type.
                    activity.rlLoading.setVisibility(View.GONE);
                    activity.newsDetail = (NewsDetail) msg.obj;
                    activity.fragments = new ArrayList<>();
                    // One bundle is shared by both fragments: the content id and the comment count
                    // for the detail page, and the whole NewsDetail for the comment list.
                    final Bundle bundle = new Bundle();
                    bundle.putInt(FragmentCommonNewsDetail.NEWS_ID_ARG, activity.contentId);
                    bundle.putInt(FragmentCommonNewsDetail.COMMENTS_ARG,activity.commentCount);
                    bundle.putSerializable(FragmentNewsCommentList.NEWS_DETAIL_KEY,activity.newsDetail);

                    // Reuses a fragment the FragmentManager already holds, such as after the
                    // activity is recreated, so no second copy is added. A reused fragment keeps
                    // its old arguments; the new bundle only goes to fragments created here.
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
                    // The order in which they are added sets the page positions used by
                    // onBackPressed, onToCommentClicked and onBack.
                    activity.fragments.add(activity.detailFragment);
                    activity.fragments.add(activity.commentFragment);
                    // Installed only after the fragments list is complete, because the adapter
                    // reads that list as soon as it is set.
                    activity.viewPager.setAdapter(new DetailPagerAdapter(this,activity.getSupportFragmentManager()));
                    activity.viewPager.addOnPageChangeListener(new CommentFocusPageListener(this));
                    break;
                //网络错误
                case 26:
                    // Shows a toast and swaps the loading view for the reload text, whose click
                    // listener retries the request.
                    AlertUtil.showShortToast(activity.getString(R.string.check_network));
                    activity.rlLoading.setVisibility(View.GONE);
                    activity.tvReload.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }

        }

        /**
         * Returns the first fragment of the given type held by the manager, or null when the list
         * is null or nothing matches.
         */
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

    /**
     * Supplies the two pages from the activity's fragments list, reached through the handler's
     * activity reference, so getCount is 2 after a successful load.
     */
    static class DetailPagerAdapter extends FragmentPagerAdapter {

        final NewsDetailHandler outer;

       DetailPagerAdapter(NewsDetailHandler handler,FragmentManager fragmentManager) {
            super(fragmentManager);
          outer = handler;
        }
        @Override
        public Fragment getItem(int position) {

            // FragmentPagerAdapter calls this only for a position that has no fragment attached
            // yet.
            return outer.activity.fragments.get(position);

        }

        @Override
        public int getCount() {

            return outer.activity.fragments.size();
        }
    }

    /**
     * Registered only after commentFragment is set, so that field is never null when this listener
     * runs.
     */
    static class CommentFocusPageListener implements ViewPager.OnPageChangeListener {
        final NewsDetailHandler outer;

       CommentFocusPageListener(NewsDetailHandler handler) {
            super();
          outer = handler;
        }

        @Override
        public void onPageScrolled(int position,
                                   float positionOffset,
                                   int positionOffsetPixels) {
            // Runs on every scroll callback, whichever page is moving, and gives the comment input
            // focus and makes it clickable.
            outer.activity.commentFragment.getCommentEditText().requestFocus();
            outer.activity.commentFragment.getCommentEditText().setClickable(true);
        }

        @Override
        public void onPageSelected(int position) {


        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    static class ReloadClickListener implements View.OnClickListener {
        final CommonNewsActivity activity;

        ReloadClickListener(CommonNewsActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {

            // Goes back to the loading state and repeats the same request, whose reply again goes
            // to newsHandler.
            activity.tvReload.setVisibility(View.GONE);
            activity.rlLoading.setVisibility(View.VISIBLE);
            NewHotNetUtil.loadNewsDetail(activity.contentId,activity.newsHandler);
        }

    }
}
