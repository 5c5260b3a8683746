/*
 * Shows the profile of a live news item as a list row through LiveInfoAdapter. onCreateView binds
 * the layout's views and onDestroyView unbinds them. readArguments supplies the item, news id and
 * live status, and initViewsAndEvents requests the data from LivingDataLoader and attaches the
 * adapter to the list. When showLiving receives a response, its main entity goes to the adapter
 * and the initial progress bar is hidden.
 */
package com.galvovex.product.newsdetail.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvovex.product.R;
import com.galvovex.product.base.BaseFragment;
import com.galvovex.product.newsdetail.adapter.LiveInfoAdapter;
import com.galvovex.product.newsdetail.bean.LivingResponse;
import com.galvovex.product.newsdetail.bean.SeeLiving;
import com.galvovex.product.newsdetail.presenter.LivingDataLoader;
import com.galvovex.product.newsdetail.view.LivingView;
import com.galvovex.product.widget.ListViewOfNews;
import com.galvovex.product.widget.TypefaceTextView;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * 新闻直播详情 --> 直播Fragment -->资料tab
 */
public class DetailLivingInfoListFragment extends BaseFragment implements LivingView {
    private LivingDataLoader presenter;

    private SeeLiving seeLiving;
    /**
     * Created after the load request in initViewsAndEvents; showLivingEntity drops any entity that
     * arrives while this is still null.
     */
    private LiveInfoAdapter infoAdapter;
    private int newsId;
    private double latitude;
    private double longitude;
    /**
     * Paging values for the one request: offset 0, page size 20, lastId 0.
     */
    private int offset = 0;
    private int pageSize = 20;
    private int lastId = 0;
    private int pendingId = -1;
    private int liveStatusType = 0;

    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    @Bind(R.id.tv_no_data)
    TypefaceTextView tvNoData;
    @Bind(R.id.comment_list)
    ListViewOfNews commentList;

    @Override
    public void showProgress() {

    }

    /**
     * The field is set to null by unbind in onDestroyView, hence the check.
     */
    @Override
    public void hideProgress() {
        if (contentInitProgressbar != null) {
            contentInitProgressbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showException(String message) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.live_comment_list;
    }

    @Override
    protected void initViewsAndEvents() {

        latitude = app.appInitializer.getLatitude();
        longitude = app.appInitializer.getLongitude();
        // seeLiving.fileId is read here, so readArguments must have stored the item first.
        presenter = new LivingDataLoader(this, "0", seeLiving.fileId, newsId, liveStatusType);
        presenter.load(offset, pageSize, latitude, longitude, lastId, liveStatusType);
        infoAdapter = new LiveInfoAdapter(context);
        commentList.setAdapter(infoAdapter);
    }

    /**
     * The entity goes to the adapter first, and the progress bar is hidden only once an entity has
     * been handed over.
     */
    private void showLivingEntity(LivingResponse.MainEntity info) {
        if (info != null && infoAdapter != null) {
            infoAdapter.setLivingInfo(info);
            hideProgress();
        }
    }

    @Override
    protected void readArguments(Bundle bundle) {
        if (bundle != null) {
            seeLiving = (SeeLiving) bundle.getSerializable("seeLiving");
            newsId = bundle.getInt("newsid");
            liveStatusType = bundle.getInt("liveStatusType", 0);

        }
    }

    /**
     * A null response, or one without a main entity, leaves both the list and the progress bar
     * unchanged.
     */
    @Override
    public void showLiving(LivingResponse response) {
        if (response != null) {
            if (response != null) {
                if (response.getMain() != null) {
                    LivingResponse.MainEntity main = response.getMain();
                    if (main != null) {
                        showLivingEntity(main);
                    }
                }
            }
        }
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binding uses the view built by the superclass; the matching unbind is in onDestroyView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the three bound fields back to null once the view is gone.
        ButterKnife.unbind(this);
    }
}
