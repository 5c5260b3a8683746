/*
 * Shows the detail of one reporter-gang topic. The launch bundle supplies the list bean under
 * "report" and an optional top file id. initData shows a first-launch help overlay, submits a
 * browse task, then builds the presenter with the bean and file id and asks it to load the detail.
 * The result arrives in showReportDetail, which switches between the empty image and the content,
 * records reading statistics, stores the detail and binds the list adapter. The answer and share
 * buttons depend on that stored detail and do nothing useful before it arrives.
 */
package com.galvovex.product.reportergang.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.base.BaseActivity;
import com.galvovex.product.share.ShareHelper;
import com.galvovex.product.memberCenter.ui.NewLoginActivity;
import com.galvovex.product.reportergang.adapter.ReporterTopicDetailListAdapter;
import com.galvovex.product.reportergang.bean.ReportDetailBean;
import com.galvovex.product.reportergang.bean.ReporterGangListBean;
import com.galvovex.product.reportergang.presenter.ReporterTopicDetailPresenter;
import com.galvovex.product.reportergang.view.ReporterTopicDetailView;
import com.galvovex.product.util.ActionRecorder;
import com.galvovex.product.util.ReadRecordManager;
import com.galvovex.product.util.TaskSubmitUtil;
import com.galvovex.product.widget.ListViewOfNews;

import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ReporterTopicDetailActivity extends BaseActivity implements ReporterTopicDetailView{
    @Bind(R.id.report_topic_detail_huida) LinearLayout huidaLayout;
    @Bind(R.id.report_topic_detail_share) LinearLayout shareLayout;
    @Bind(R.id.reportdetail_help_image) ImageView helpImageView;
    @Bind(R.id.report_topic_detail_empty) ImageView emptyView;
    @Bind(R.id.report_topic_detail_split) View splitView;
    @Bind(R.id.report_topic_detail_bottom) LinearLayout bottomLayout;
    @Bind(R.id.report_topic_activity_listview) ListViewOfNews listViewOfNews;
    @Bind(R.id.pro_newslist) MaterialProgressBar progressBar;
    
    private ReporterTopicDetailPresenter detailPresenter;
    private ReporterTopicDetailListAdapter detailAdapter;
    private ReporterGangListBean report;
    private ReportDetailBean detail;
    /**
     * Stays -1 when the bundle lacks "reporterTopFileId", as it does for intents built by launch.
     */
    private int topFileId = -1;
    /**
     * 0 until the overlay is shown, 2 while the first help image is up, and 3 while the second is
     * up.
     */
    private int helpStep = 0;
    /**
     * Help images in display order, indexed by the overlay's tap sequence.
     */
    private int[] helpImages = {R.drawable.intro_topic, R.drawable.intro_topic1};
    
    @OnClick({R.id.report_topic_detail_huida, R.id.report_topic_detail_share})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.report_topic_detail_huida:
                // Logged-out users are sent to the login screen. A logged-in user who taps before
                // the detail loads gets no reaction.
                if (ReaderApplication.isLoggedIn) {
                    if (detail != null && detail.getMain() != null){
                        // Opens the submit screen for this topic's file id.
                        ReporterHelpSubmitActivity.startWithType(context,4,detail.getMain().getFileId());
                    }
                } else{
                    Intent intent=new Intent();
                    intent.setClass(context, NewLoginActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.report_topic_detail_share:
                share();
                break;
        }
    }
    
    @Override protected boolean isBindEventBus() {
        return false;
    }
    
    @Override protected boolean isToolbarEnabled() {
        return true;
    }
    
    @Override protected String getTitleText() {
        return "";
    }
    
    @Override protected void initData() {
        // The overlay is decided before any data loads, so it can cover the screen while the
        // request runs.
        showHelpOverlay();
        app.taskSubmitter.submitTask(context, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);
        // Gets the bean that readArguments stored, which is null if the bundle had none.
        detailPresenter = new ReporterTopicDetailPresenter(context,app,report);
        detailPresenter.attachView(this);
        detailPresenter.setTopFileId(topFileId);
        detailPresenter.loadDetail();
    }
    
    @Override protected void initViews() {

    }

    @Override protected int getLayoutId() {
        return R.layout.repoter_topic_detail_activity;
    }
    
    @Override protected void readArguments(Bundle bundle) {
        if (bundle != null){
            report = (ReporterGangListBean) bundle.getSerializable("report");
            topFileId = bundle.getInt("reporterTopFileId",-1);
        }
    }
    
    @Override public void showLoading() {
        
    }
    
    /**
     * The only loading callback with a body; showReportDetail calls it too, so the bar is hidden
     * whether or not data came back.
     */
    @Override public void hideLoading() {
        progressBar.setVisibility(View.GONE);
    }
    
    @Override public void showError(String message) {
        
    }
    
    @Override public void showException(String message) {
        
    }
    
    @Override public void showNetError() {
        
    }
    
    @Override public void setListData(List list) {
        
    }
    
    @Override public void addListData(List list) {
        
    }
    
    @Override public void showNoData() {
        
    }
    
    /**
     * A null detail shows the empty image and hides the divider and bottom bar, which removes the
     * answer and share buttons. Otherwise the detail is stored for those buttons and the read is
     * recorded before the list is bound.
     */
    @Override public void showReportDetail(ReportDetailBean reportDetailBean) {
        hideLoading();
        if(reportDetailBean!=null){
            emptyView.setVisibility(View.GONE);
            splitView.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            detail = reportDetailBean;
            //行为统计--文章
            ActionRecorder.getInstance(app).record(""+detail.getMain().getFileId(),"记者帮", false);
            ReadRecordManager.getInstance(app).record(""+detail.getMain().getFileId(),
                    ReadRecordManager.TYPE_NEWS, ReadRecordManager.ACTION_READ);
            // Keeps a record of the main item with the value 1.
            ReadRecordManager.getInstance(app).keepReport(detail.getMain(), 1);
            
            if (reportDetailBean != null) bindDetailList(reportDetailBean);
        }else{
            emptyView.setVisibility(View.VISIBLE);
            splitView.setVisibility(View.GONE);
            bottomLayout.setVisibility(View.GONE);
        }
        
    }
    
    /**
     * The first call creates the adapter with both the detail and the list bean. Later calls only
     * replace the detail, so the adapter keeps the list bean it was given first.
     */
    private void bindDetailList(ReportDetailBean reportDetail) {
        if (detailAdapter == null){
            detailAdapter = new ReporterTopicDetailListAdapter(context,app);
            detailAdapter.setReportDetail(reportDetail);
            detailAdapter.setReporterGangList(report);
            listViewOfNews.setAdapter(detailAdapter);
        }else{
            detailAdapter.setReportDetail(reportDetail);
            detailAdapter.notifyDataSetChanged();
        }
    }
    
    /**
     * Only "report" is put in the intent, so the screen opens with topFileId -1.
     */
    public static void launch(Context context,ReporterGangListBean report){
        Intent intent=new Intent(context,ReporterTopicDetailActivity.class);
        intent.putExtra("report",report);
        context.startActivity(intent);
    }
    
    public void share(){
        // Shares with a null media name, which is passed on as-is to ShareHelper.
        shareWith(null);
    }
    
    public void shareWith(String mediaName1) {
        // Does nothing until showReportDetail has stored a detail with a main item.
        if (detail != null && detail.getMain() != null) {
            //行为统计--文章分享
            ActionRecorder.getInstance(app).recordShare(""+detail.getMain().getFileId(),"记者帮");
            ReadRecordManager.getInstance(app).record("" + detail.getMain().getFileId(),
                    ReadRecordManager.TYPE_NEWS, ReadRecordManager.ACTION_SHARE);
            // The main item's picture title is passed to the share call as its image argument.
            String PicUrlStr = detail.getMain().getPicTitle();

            // The link is built from the app's share base, then "/" and the file id, then the site
            // id.
            String shareUrl = app.shareUrl +"/"+detail.getMain().getFileId() +"?site"+ReaderApplication.siteId;
            ShareHelper.getInstance(context).share(detail.getMain().getTitle(),
                    detail.getMain().getContent(),
                    "", PicUrlStr, shareUrl, mediaName1);

        }
    }
    
    @Override protected void onDestroy() {
        super.onDestroy();
        if (detailAdapter != null){
            detailAdapter.releaseMedia();
        }
    }
    
    /**
     * Media is released on pause as well as on destroy, so adapter playback stops once the screen
     * leaves the foreground.
     */
    @Override protected void onPause() {
        super.onPause();
        if (detailAdapter != null){
            detailAdapter.releaseMedia();
        }
    }
    
    /**
     * The overlay appears only when a flag is cached for this site, that flag is true and the app
     * is on its first launch; with nothing cached it never shows. The first tap swaps to the
     * second image and the second tap hides it. It then stores false, so the overlay does not
     * return for that site.
     */
    private void showHelpOverlay(){
        Object object = cache.getAsObject("topicDetailImages_siteID_"+ReaderApplication.siteId);
        if (object != null){
            boolean isFirstTime = (Boolean) object;
            if (app.isFirstLaunch && isFirstTime) {
                helpImageView.setVisibility(View.VISIBLE);
                helpImageView.setImageResource(helpImages[0]);
                // Starts the tap sequence at 2 so the listener below knows the first image is
                // showing.
                helpStep = 2;
                helpImageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (helpStep == 2) {
                            helpImageView.setImageResource(helpImages[1]);
                            helpStep = 3;
                        } else if (helpStep == 3) {
                            helpImageView.setVisibility(View.GONE);
                            // Storing false under the same site key keeps the overlay from showing
                            // again for this site.
                            cache.put("topicDetailImages_siteID_" + ReaderApplication.siteId, false);
                        }
                    }
                });
            }
        }
    }
}
