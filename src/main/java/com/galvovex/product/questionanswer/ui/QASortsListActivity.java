/*
 * Lists the questions of one category in a refreshable, pageable list. initData reads the title,
 * category id and column id from the launching intent. initViews hooks the list to this activity's
 * refresh listener, builds a QASortsListPresenter, sets the category when one was given, and
 * starts loading. The presenter reports the first page through onDataLoaded, later pages through
 * onMoreDataLoaded, and the next page number through setPageNum. refreshAdapter pushes each
 * non-empty result into one QASortsListAdapter.
 */
package com.galvovex.product.questionanswer.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import butterknife.Bind;

import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.product.R;
import com.galvovex.product.questionanswer.adapter.QASortsListAdapter;
import com.galvovex.product.questionanswer.presenter.QASortsListPresenter;
import com.galvovex.product.questionanswer.bean.QuestionAnswerListBean;
import com.galvovex.product.questionanswer.view.QASortsListView;
import com.galvovex.product.widget.ListViewOfNews;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * 问答分类页
 * */
public class QASortsListActivity extends QACommitBaseActivity implements QACommitBaseActivity.RefreshListener, QASortsListView {
    private String title ;
    private int catId ;
    private QASortsListAdapter adapter ;
    private int columnId =-1 ;
    /**
     * The single list the adapter shows; onDataLoaded replaces it and onMoreDataLoaded extends it.
     */
    private ArrayList<QuestionAnswerListBean> qaList = new ArrayList<>() ;
    /**
     * Set by the presenter through setPageNum and sent back unchanged by onLoadMore.
     */
    private int pageNum ;
    private boolean loadingMore ;
    private QASortsListPresenter presenter ;
    @Bind(R.id.lv_notice) ListViewOfNews lvNotice;
    @Bind(R.id.pro_newslist) MaterialProgressBar progressBar;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_notice;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Intent intent = getIntent() ;
        title = intent.getStringExtra("title") ;
        // -1 means the intent carries no category, and initViews then skips setCategory.
        catId = intent.getIntExtra("catId",-1) ;
        columnId = intent.getIntExtra("columnID",-1) ;

    }

    @Override
    protected void initViews() {
        bindListView(lvNotice, this);
        presenter = new QASortsListPresenter(app,context,this) ;
        if(catId != -1){
            // The column id goes along with the category, and may itself be -1 when the intent had
            // none.
            presenter.setCategory(catId,columnId);
        }
        presenter.loadData();
    }

    @Override
    protected void initData() {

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
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected String getTitleText() {
        // The toolbar is enabled, so the intent's title is shown; a missing "title" extra gives
        // null.
        return title;
    }

    /**
     * @param context 上下文
     * @param str 标题
     * @param catId 分类ID
     * @param columnId 专栏ID
     * */
    public static void start(Context context,String str,int catId,int columnId){
        // Writes the same three extras that initData reads, under the same keys.
        Intent intent = new Intent(context,QASortsListActivity.class) ;
        intent.putExtra("title",str) ;
        intent.putExtra("catId",catId) ;
        intent.putExtra("columnID",columnId) ;
        context.startActivity(intent);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Ends the pull-to-refresh state and hides the progress bar; the null checks cover calls
        // after the views were unbound.
        if (lvNotice != null) {
            lvNotice.onRefreshComplete();
        }

        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void onRefresh() {
        // A refresh reloads through loadData, the same call initViews makes at start.
        presenter.loadData();
    }

    @Override
    public void onLoadMore() {
        // With no network, no request is made and the footer is left as it is.
        if (InfoHelper.checkNetWork(context)) {
            presenter.loadMore(pageNum);
        }
    }

    @Override
    public void onDataLoaded(ArrayList<QuestionAnswerListBean> qaList) {
        // A null or empty first page keeps the previous questions on screen.
        if (qaList != null && qaList.size() > 0) {
            this.qaList.clear() ;
            this.qaList.addAll(qaList) ;
            refreshAdapter();
        }
        // 无论有无新闻，都隐藏进度条
        hideLoading();
    }

    @Override
    public void onMoreDataLoaded(ArrayList<QuestionAnswerListBean> qaList) {
        // Appends after the questions already shown; a null or empty page changes nothing.
        if (qaList != null && qaList.size() > 0) {
            this.qaList.addAll(qaList) ;
            refreshAdapter();
        }
    }

    @Override
    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    @Override
    public void setLoading(boolean isLoadingMore) {
        loadingMore = isLoadingMore;
        // The list footer follows the presenter's loading-more flag.
        setFooterVisible(loadingMore);
    }

    /**
     * 刷新adapter
     *
     * */
    void refreshAdapter(){
        // The first call creates the adapter and attaches it to lvNotice; later calls pass the
        // same qaList again and notify, so the adapter always reads this activity's list.
        if(adapter == null){
            adapter = new QASortsListAdapter(context,app) ;
            adapter.setQuestions(qaList);
            lvNotice.setAdapter(adapter);
        }else{
            adapter.setQuestions(qaList);
            adapter.notifyDataSetChanged();
        }
    }


}
