/*
 * Shows the signed-in member's questions in a list that supports pull-to-refresh and load-more,
 * with a placeholder text when there are none. The presenter is created only when the fragment
 * first becomes visible. It reports back through the LoadingListView callbacks: showLoading and
 * hideLoading, onLoadStart, then onDataLoaded for a full load or onNextDataLoaded for a later
 * page, and setHasMore. The fragment owns the questions list that the inner adapter renders, and
 * it keeps the page index from setHasMore so the next loadMore can pass it back.
 * initViewsAndEvents must run before onFirstUserVisible, because it reads the account whose member
 * uid the presenter needs.
 */
package com.galvovex.product.memberCenter.ui.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.product.R;
import com.galvovex.product.base.NewsListBaseFragment;
import com.galvovex.product.memberCenter.presenter.MyQuestionPresenter;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.memberCenter.beans.MyQuestion;
import com.galvovex.product.memberCenter.view.LoadingListView;
import com.galvovex.product.util.StringUtils2;
import com.galvovex.product.util.ToastUtils;
import com.galvovex.product.view.NewUIRoundImageView;
import com.galvovex.product.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

@Deprecated
public class MyQuestionListFragment extends NewsListBaseFragment implements AdapterView.OnItemClickListener,NewsListBaseFragment.NewsListFragmentCallback, LoadingListView {
    /**
     * Tag for the log line in loadMoreData only; the other log calls use the inherited mTag.
     */
    private static String logTag="MyQuestionListFragment";
    @Bind(R.id.lv_member_center_mycomment)
    ListViewOfNews lvMemberCenterMyQuestion;
    @Bind(R.id.tv_mycomment_no)
    TextView tvMycommentNo;
    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;

    /**
     * Null until onFirstUserVisible and again after onDetach; refreshData and loadMoreData call it
     * without a check, so they rely on the fragment having been shown once.
     */
    private MyQuestionPresenter presenter=null;
    private MyQuestionAdapter adapter;
    /**
     * Starts as the list handed to the adapter; onDataLoaded replaces it with the presenter's
     * list, and onNextDataLoaded appends into whichever list is current.
     */
    private List<MyQuestion> questions=new ArrayList<>();
    private Account account;
    /**
     * Last page index reported by setHasMore; loadMoreData sends it back to the presenter.
     */
    private int pageIndex=0;

    @Override
    public void showLoading() {
        // The full-screen progress bar appears only for the very first load; later loads show the
        // refresh header or the footer instead.
        if(firstLoad){
            contentInitProgressbar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public void showToast(String message) {
        ToastUtils.show(context,message);
    }

    @Override
    protected void readArguments(Bundle savedInstanceState) {
    }
    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // Empty-state text, meaning "You haven't asked any questions yet!".
        tvMycommentNo.setText("您还没有任何提问哦！");
        // Passes this fragment as the list callback, so pull and scroll gestures reach refreshData
        // and loadMoreData.
        setupListView(lvMemberCenterMyQuestion, this);
        lvMemberCenterMyQuestion.setOnItemClickListener(this);
        adapter=new MyQuestionAdapter(questions);
        lvMemberCenterMyQuestion.setAdapter(adapter);
        // Read here so onFirstUserVisible can take the member uid from it; the account and its
        // member must be non-null by then.
        account=app.getAccount();
        lvMemberCenterMyQuestion.setBackgroundColor(context.getResources().getColor(R.color.background_list));
    }

    @Override
    protected void onFirstUserVisible() {
        // The presenter is keyed by the member uid and receives this fragment as its view;
        // loadData starts the first full load.
        presenter=new MyQuestionPresenter(context,app,this,account.getMember().getUid());
        presenter.loadData();
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.member_center_mycomment;
    }

    @Override
    public void onLoadStart(boolean isRefresh, boolean isLoadMore) {
        // Held true until onDataLoaded clears it, so refreshData ignores a second pull while one
        // is running.
        isRefreshing=isRefresh;
        // On the first load the progress bar covers loading, so the refresh header starts only for
        // later pull-to-refresh loads.
        if (!firstLoad && isRefresh) {// 顶部下拉刷新
            lvMemberCenterMyQuestion.startRefreshing();
        }

        // A load-more shows the footer's loading text and spinner; setHasMore later decides
        // whether the footer stays.
        if (isLoadMore) {// 加载更多
            footerView
                    .setTextView(context
                            .getString(R.string.newslist_more_loading_text));
            footerView.setProgressVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDataLoaded(List<MyQuestion> questions) {
        Log.i(mTag, mTag + "-loadMyCommentData-" + questions.size());
        // An empty result hides the list and shows the placeholder; the previous items stay in the
        // adapter but are not visible.
        if(questions.size()>0){
            this.questions.clear();
            // After this assignment the fragment and the adapter share the presenter's list
            // object.
            this.questions =questions;
            adapter.setQuestions(this.questions);
            tvMycommentNo.setVisibility(View.GONE);
            lvMemberCenterMyQuestion.setVisibility(View.VISIBLE);
        } else {
            tvMycommentNo.setVisibility(View.VISIBLE);
            lvMemberCenterMyQuestion.setVisibility(View.GONE);
        }
        isRefreshing=false;
        lvMemberCenterMyQuestion.onRefreshComplete();
        // Once the first result arrives, showLoading no longer shows the progress bar and
        // onLoadStart begins using the refresh header.
        firstLoad=false;
    }

    @Override
    public void onNextDataLoaded(List<MyQuestion> recordList) {
        Log.i(mTag, mTag + "-loadNextData-0：" + recordList.size());
        // A page is appended only when at least one of its items is not already in the list by
        // equals; a page whose items are all present is dropped whole, and an empty page changes
        // nothing.
        if (recordList.size() > 0 && !questions.containsAll(recordList)) {
            questions.addAll(recordList);
            adapter.setQuestions(questions);
        }
        Log.i(mTag, mTag + "-loadNextData-1：" + questions.size());
    }

    @Override
    public void setHasMore(boolean isHasMore, int pageIndex) {
        hasMore=isHasMore;
        this.pageIndex=pageIndex;
        // The footer stays visible only while the presenter reports more pages.
        setFooterVisible(lvMemberCenterMyQuestion,isHasMore);
    }

    @Override
    protected boolean isRefreshEnabled() {
        return true;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    public void refreshData() {
        if(!isRefreshing){
            // Restarts from zero for both counters, in the same order in which loadMore passes the
            // loaded item count and the page index.
            presenter.refresh(0,0);
        }
    }

    @Override
    public void loadMoreData() {
        Log.i(logTag,"isHashMore==="+hasMore);
        // Without a network connection or further pages no request is made, and the list just
        // leaves its refreshing state.
        if(InfoHelper.checkNetWork(context) && hasMore){
            // The current item count and the stored page index tell the presenter where the next
            // page begins.
            presenter.loadMore(questions.size(),pageIndex);
        } else {
            lvMemberCenterMyQuestion.onRefreshComplete();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }
    @Override
    public void onDetach() {
        super.onDetach();
        // The check covers a fragment detached before it was ever shown, when no presenter was
        // created.
        if (presenter != null) {
            presenter.detachView();
        }
        presenter=null;
    }
    /**
     * Caches the row's views found once at inflation, so recycled rows skip findViewById.
     */
    class QuestionItemHolder {
        TextView questionContent;
        View answerContent;
        TextView answererName;
        TextView answererTitle;
        TextView answerTime;
        NewUIRoundImageView answererPhoto;
        View waitingView;
    }

    /**
     * Renders one question per row, with the answerer's details and photo when an answer exists
     * and a waiting view when it does not.
     */
    class MyQuestionAdapter extends BaseAdapter {
        private List<MyQuestion> questions;

        public MyQuestionAdapter(List<MyQuestion> questions) {
            this.questions = questions;
        }

        /**
         * Swaps in the list reference and redraws; the fragment calls it after each load.
         */
        public void setQuestions(List<MyQuestion> questions) {
            this.questions = questions;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list yields no rows instead of an exception.
            return questions==null ? 0 : questions.size();
        }

        @Override
        public Object getItem(int position) {
            return questions.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            QuestionItemHolder itemHolder;
            // A recycled row already carries its holder as its tag.
            if(convertView!=null){
                itemHolder = (QuestionItemHolder) convertView.getTag();
            } else {
                itemHolder = new QuestionItemHolder();
                convertView = View.inflate(context, R.layout.myquestion_listview_item, null);
                itemHolder.questionContent = (TextView) convertView.findViewById(R.id.question_content);
                itemHolder.answerContent= convertView.findViewById(R.id.answer_content);
                itemHolder.answererName = (TextView) convertView.findViewById(R.id.a_user_name);
                itemHolder.answererTitle= (TextView) convertView.findViewById(R.id.a_user_title);
                itemHolder.answerTime = (TextView) convertView.findViewById(R.id.a_user_time);
                itemHolder.answererPhoto = (NewUIRoundImageView) convertView.findViewById(R.id.a_user_photo);
                itemHolder.waitingView=convertView.findViewById(R.id.question_wait);
                convertView.setTag(itemHolder);
            }
            MyQuestion question = questions.get(position);
            if(question!=null){
                String answerTime=question.getAnswerTime();
                itemHolder.questionContent.setText(question.getQuestion());
                itemHolder.answererName.setText(question.getAnswerer());
                itemHolder.answerTime.setText(answerTime);
                itemHolder.answererTitle.setText(question.getAnswer());
                // With no icon URL the default image is shown. Otherwise the photo is loaded
                // unless no-image mode is on and image loading is not allowed, in which case the
                // default image is shown; a failed load also falls back to the default image.
                if(!StringUtils2.isEmpty(question.getAnswererIcon())){
                    if (app.dataManager.noImageMode) {
                        if (app.dataManager.imageLoadAllowed) {
                            Glide.with(context)
                                    .load(question.getAnswererIcon())
                                    .centerCrop()
                                    .crossFade()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .error(R.drawable.list_image_default_big)
                                    .into(itemHolder.answererPhoto);
                        } else {
                            itemHolder.answererPhoto.setImageResource(R.drawable.list_image_default_big);
                        }
                    } else {
                        Glide.with(context)
                                .load(question.getAnswererIcon())
                                .centerCrop()
                                .crossFade()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .error(R.drawable.list_image_default_big)
                                .into(itemHolder.answererPhoto);
                    }
                } else {
                    itemHolder.answererPhoto.setImageResource(R.drawable.list_image_default_big);
                }
            }
            // An empty answer shows the waiting view in place of the answer block; both
            // visibilities are set every time because rows are recycled.
            if(StringUtils2.isEmpty(question.getAnswer())){
                itemHolder.waitingView.setVisibility(View.VISIBLE);
                itemHolder.answerContent.setVisibility(View.GONE);
            }else{
                itemHolder.waitingView.setVisibility(View.GONE);
                itemHolder.answerContent.setVisibility(View.VISIBLE);
            }
            return convertView;
        }
    }
}
