/*
 * Shows all question-and-answer categories in a grid and opens the question list of the tapped
 * one. The column id arrives as the "columnID" extra set by start. initViews attaches a
 * QASortsAdapter, then asks a QASortsPresenter for the categories, which come back through
 * onSortsLoaded. That callback stores the list in sorts. onItemClick indexes sorts by grid
 * position to start QASortsListActivity with the column id, category name and category id.
 */
package com.galvovex.product.questionanswer.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.product.R;
import com.galvovex.product.base.BaseActivity;
import com.galvovex.product.questionanswer.adapter.QASortsAdapter;
import com.galvovex.product.questionanswer.presenter.QASortsPresenter;
import com.galvovex.product.questionanswer.bean.SortsBean;
import com.galvovex.product.questionanswer.view.QASortsView;
import com.galvovex.product.widget.MyAudioPlayerView;
import com.galvovex.product.widget.MyGridView;
import com.galvovex.product.widget.TypefaceTextViewInCircle;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * 更多问答分类
 */
public class QAMoreSortsActivity extends BaseActivity implements AdapterView.OnItemClickListener, QASortsView {

    @Bind(R.id.qa_btn)  TypefaceTextViewInCircle qaBtn;
    @Bind(R.id.pro_newslist) MaterialProgressBar progressBar;
    @Bind(R.id.lldetail_more) LinearLayout lldetailMore;
    @Bind(R.id.video_audioview) MyAudioPlayerView videoAudioview;
    @Bind(R.id.newsdetail_bar)   RelativeLayout newsdetailBar;
    @Bind(R.id.gv_more_sorts)   MyGridView gvMoreSorts ;
    @Bind(R.id.lldetail_back)     LinearLayout lldetailBack;
    /**
     * Static, so every instance of this activity shares it, and it keeps the last non-empty
     * category list from any of them.
     */
    private static ArrayList<SortsBean> sorts = new ArrayList<SortsBean>() ;
    private QASortsAdapter adapter ;
    /**
     * Stays -1 when the launching intent has no "columnID" extra, and is passed on unchanged to
     * the category list screen.
     */
    private int columnId = -1 ;
    private QASortsPresenter presenter ;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_more_sorts;
    }

    @Override
    protected void readArguments(Bundle savedInstanceState) {
        // Reads the key written by start(); -1 if it is absent.
        columnId = getIntent().getIntExtra("columnID", -1);
    }

    @Override
    protected void initViews() {
        adapter = new QASortsAdapter(context) ;
        gvMoreSorts.setAdapter(adapter);
        gvMoreSorts.setOnItemClickListener(this);
        presenter = new QASortsPresenter(app, context,this) ;
        // The progress bar stays visible until onSortsLoaded calls hideProgress.
        presenter.loadSorts();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected boolean isBindEventBus() {
        return false;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    /**
     * 分类页面
     * */
    public static void start(Context context,int columnId){
        Intent intent = new Intent(context,QAMoreSortsActivity.class) ;
        intent.putExtra("columnID",columnId) ;
        context.startActivity(intent);
    }

    @OnClick(R.id.lldetail_back)
    public void onViewClicked() {
        finish() ;
    }

    //更多分类数据回调
    @Override
    public void onSortsLoaded(ArrayList<SortsBean> sortsList) {
        // A null or empty result leaves both sorts and the grid as they were but still hides the
        // progress bar.
        if(sortsList != null && sortsList.size() > 0){
            sorts = sortsList ;
            adapter.setSorts(sortsList,1) ;
            adapter.notifyDataSetChanged();
        }
        hideProgress();
    }

    /**
     * 点击分类
     * */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes sorts, the same list given to the adapter, so grid cells and list
        // entries line up.
        SortsBean sortsBean = sorts.get(position) ;
        Intent intent = new Intent(this,QASortsListActivity.class) ;
        // These keys match the ones QASortsListActivity reads in initData.
        intent.putExtra("columnID",columnId) ;
        intent.putExtra("title",sortsBean.getCatName()) ;
        intent.putExtra("catId",sortsBean.getCatID()) ;
        startActivity(intent);
    }

    /**
     * 隐藏加载进度
     * */
    public void hideProgress() {
        // The null check covers calls made after the views were unbound.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
    }

}
