/*
 * Shows the paged list of entries belonging to one SeeLiving item and forwards taps on them to the
 * host activity. readArguments takes the SeeLiving, news id and status type, initViewsAndEvents
 * wires the list, footer and adapter, and the first time the fragment becomes visible it creates a
 * LivingDataLoader and asks for the first page. The loader answers through the LivingView
 * callbacks, chiefly showLiving, which merges pages into livingList and, on a first load or
 * refresh, paints the banner into the activity's static image views. Pull-to-refresh resets
 * paging, and reaching the bottom asks for the next page while more may exist.
 */
package com.galvovex.product.newsdetail.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.product.R;
import com.galvovex.product.base.BaseFragment;
import com.galvovex.product.newsdetail.LivingListItemDetailActivity;
import com.galvovex.product.newsdetail.LivingListItemDetailActivity_pic;
import com.galvovex.product.newsdetail.adapter.LivingListAdapter;
import com.galvovex.product.newsdetail.bean.LivingResponse;
import com.galvovex.product.newsdetail.bean.SeeLiving;
import com.galvovex.product.newsdetail.presenter.LivingDataLoader;
import com.galvovex.product.newsdetail.view.LivingView;
import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.product.util.ToastUtils;
import com.galvovex.product.widget.ListViewOfNews;
import com.galvovex.product.widget.LoadMoreFooter;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class DetailLivingFragment extends BaseFragment implements LivingView, ListViewOfNews.OnRefreshListener, ListViewOfNews.OnGetBottomListener {
    private SeeLiving seeLiving;
    /**
     * Static, so it is shared by every instance and readable from other classes; it is cleared in
     * readArguments and then holds the fileId of the first item of whichever non-empty page
     * arrived last, which after a load-more is that later page's first item.
     */
    public static int firstFileId = 0;
    @Bind(R.id.empty)
    TextView empty;
    private LivingClickListener callback;
    @Bind(R.id.see_detail_living_list)
    ListViewOfNews seeDetailLivingList;
    private LivingListAdapter livingAdapter;

    /**
     * Item clicks index straight into this list, so its order has to match the rows the adapter
     * shows.
     */
    private ArrayList<LivingResponse.MainEntity> livingList = new ArrayList<>();

    private SharedPreferences refreshPrefs;
    private String columnId = "0";
    /**
     * Advances by pageSize per load-more, giving 0, 20, 40 and so on, and goes back to 0 on
     * refresh.
     */
    private int offset = 0;  // 0记录偏离值
    private int pageSize = 20; // 每页项数
    private int newsId;
    @Bind(R.id.newdata_btn)
    View newdataBtn;
    private LivingDataLoader dataLoader;


    /**
     * fileId of the last item on the most recent non-empty page, sent with the next request;
     * refresh resets it to 0.
     */
    private int lastFileId = 0;
    @Bind(R.id.md_pro_living_progressbar)
    MaterialProgressBar mdProLivingProgressbar;
    /**
     * True only for the first load, so the full-screen progress bar appears then and not for
     * pull-to-refresh or load-more, which both set it false.
     */
    private boolean showProgress = false;

    /**
     * isRefresh makes the next page replace the list and reload the banner; isLoadingMore blocks a
     * second bottom request until a response arrives; hasMore records whether the last page was
     * full.
     */
    private boolean isRefresh = false;
    private boolean isLoadingMore = false;
    private boolean hasMore = false;

    private int livingStatus=-1;
    private int liveStatusType = 0;
    private double latitude;
    private double longitude;


    @Override
    protected void readArguments(Bundle bundle) {
        // Clears the shared first id so a value left by an earlier instance does not carry over to
        // this item.
        firstFileId=0;
        seeLiving = (SeeLiving) bundle.getSerializable("seeLiving");
        // Throws ClassCastException if the host activity does not implement LivingClickListener.
        callback = (LivingClickListener) getActivity();
        newsId = bundle.getInt("newsid");
        liveStatusType = bundle.getInt("liveStatusType",0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.see_detail_living_list;
    }

    @Override
    protected void onFirstUserVisible() {
        // Location is read once here and reused for every later request, including refreshes and
        // load-more.
        latitude = app.appInitializer.getLatitude();
        longitude = app.appInitializer.getLongitude();

        // Needs seeLiving from readArguments; the loader is started before the first load call,
        // and isRefresh with showProgress make that first page fill an empty list with the banner
        // and the full-screen bar shown.
        dataLoader = new LivingDataLoader(this, columnId, seeLiving.fileId,newsId, liveStatusType);
        dataLoader.start();
        isRefresh = true;
        showProgress = true;
        requestData();
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ButterKnife.bind(this, super.onCreateView(inflater, container, savedInstanceState));
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViewsAndEvents() {

        refreshPrefs = context.getSharedPreferences("seeLastRefreshTime",
                Context.MODE_PRIVATE);

        // Integer.parseInt throws NumberFormatException for a null or non-numeric fileId.
        int colId = Integer.parseInt(seeLiving.fileId);
        seeDetailLivingList.setDateByColumnId(colId);
        seeDetailLivingList.setonRefreshListener(this);
        seeDetailLivingList.setOnGetBottomListener(this);

        // Created here but not attached; updateFooter adds it to the list only when a full page
        // suggests more data.
        footerView = new LoadMoreFooter(context);
        footerView.setTextView(context.getString(R.string.newslist_more_text));
        footerView.setGravity(Gravity.CENTER);
        footerView.setBackgroundResource(R.drawable.list_footer_view_bg);

        livingAdapter = new LivingListAdapter(context, livingList);
        livingAdapter.setOnItemClickListener(new LivingListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int i) {
                // Passes the tapped entry's fileId to the host activity through the listener cast
                // in readArguments.
                callback.onLivingClick(livingList.get(i).getFileId());
            }
        });
        seeDetailLivingList.setAdapter(livingAdapter);

    }

    @Override
    public void showProgress() {
        // The footer spinner is always shown, but its text switches to the loading message only
        // when more pages are expected.
        if (showProgress)
            mdProLivingProgressbar.setVisibility(View.VISIBLE);
        if (hasMore)
            footerView.setTextView(context.getString(R.string.newslist_more_loading_text));
        footerView.setProgressVisibility(View.VISIBLE);
    }

    @Override
    public void hideProgress() {
        if (showProgress && mdProLivingProgressbar != null)
            mdProLivingProgressbar.setVisibility(View.GONE);
        footerView.setProgressVisibility(View.GONE);
    }

    @Override
    public void showException(String message) {
        ToastUtils.show(context, message);
    }


    private LoadMoreFooter footerView;

    @Override
    public void showLiving(LivingResponse living) {
        // Cleared first, so a null or empty response still lets the next bottom reach request
        // again.
        isLoadingMore = false;

        // A null response, or a list view that is already gone, stops the refresh animation where
        // possible and removes the footer.
        if (living == null||seeDetailLivingList == null) {
            if (seeDetailLivingList != null)
                seeDetailLivingList.onRefreshComplete();
            updateFooter(false);
            return;
        } else {
            seeDetailLivingList.setVisibility(View.VISIBLE);
        }

        if (living.getMain() != null) {
            Log.i(mTag, mTag + "-getLivingData-" + living.getMain());
            livingStatus = living.getMain().getStatus();
            // The banner is reloaded only on the first load or a refresh, never on load-more.
            if (isRefresh||showProgress) {
                String mBackImageUrl = null;
                String mBodyHtml = null;
                // Any exception here, such as from a null config, is printed and leaves the URL
                // null, so no banner is loaded.
                try {
                    mBackImageUrl = living.getMain().getConfig().getAppBannerUrl();
                    mBodyHtml = living.getMain().getContent();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (mBackImageUrl != null && !mBackImageUrl.equals("")) {

                    // In no-image mode the banner loads only when imageLoadAllowed is set;
                    // otherwise it always loads. The pic activity gets only its coverImage, while
                    // the other activity gets both coverImage and headerImage, which are static
                    // views on those classes.
                    if (app.dataManager.noImageMode) {
                        if (app.dataManager.imageLoadAllowed) {
                            if (activity instanceof LivingListItemDetailActivity_pic) {
                                Glide.with(context).load(mBackImageUrl).centerCrop().crossFade(500).diskCacheStrategy(DiskCacheStrategy.ALL).into(LivingListItemDetailActivity_pic.coverImage);
                            } else {
                                Glide.with(context).load(mBackImageUrl).centerCrop().crossFade(500).diskCacheStrategy(DiskCacheStrategy.ALL).into(LivingListItemDetailActivity.coverImage);
                                Glide.with(context).load(mBackImageUrl).centerCrop().crossFade(500).diskCacheStrategy(DiskCacheStrategy.ALL).into(LivingListItemDetailActivity.headerImage);
                            }
                        }
                    } else {
                        if (activity instanceof LivingListItemDetailActivity_pic) {
                            Glide.with(context).load(mBackImageUrl).centerCrop().crossFade(500).diskCacheStrategy(DiskCacheStrategy.ALL).into(LivingListItemDetailActivity_pic.coverImage);
                        } else {
                            Glide.with(context).load(mBackImageUrl).centerCrop().crossFade(500).diskCacheStrategy(DiskCacheStrategy.ALL).into(LivingListItemDetailActivity.coverImage);
                            Glide.with(context).load(mBackImageUrl).centerCrop().crossFade(500).diskCacheStrategy(DiskCacheStrategy.ALL).into(LivingListItemDetailActivity.headerImage);
                        }
                    }
                }
            }
        }

        ArrayList<LivingResponse.MainEntity> livingResponseList = living.getList();

        if (livingResponseList != null && livingResponseList.size() > 0) {
            // The list is cleared only after a non-empty refresh page arrives, so an empty refresh
            // keeps the old items.
            if (isRefresh) {   //刷新，清空列表
                livingList.clear();
            }

			seeDetailLivingList.onRefreshComplete();

            // A full page implies more may follow: 20 items gives true and shows the footer, 13
            // gives false and removes it. When the final page has exactly 20 items, the next
            // request comes back empty and the else branch removes the footer.
            hasMore = livingResponseList.size() == pageSize;
            updateFooter(hasMore);
            livingList.addAll(living.getList());
            lastFileId = livingResponseList.get(livingResponseList.size() - 1).getFileId();
            firstFileId = livingResponseList.get(0).getFileId();
            livingAdapter.notifyDataSetChanged();
        } else {
            // An empty page removes the footer but leaves hasMore as it was.
            seeDetailLivingList.onRefreshComplete();
            updateFooter(false);
        }

    }

    @Override
    public void showError(String message) {
        ToastUtils.show(context, message);
    }

    @Override
    public void onLoadFinished() {

    }

    @Override
    public void showNewDataButton() {
        if (newdataBtn!=null)
            newdataBtn.setVisibility(View.VISIBLE);
    }

    @Override
    public void onRefresh() {
        if (!InfoHelper.checkNetWork(context)) {
            Toast.makeText(context, "请检查您的网络设置", Toast.LENGTH_SHORT).show();
            return;
        }
        // Refresh starts paging again from offset 0 and lastFileId 0, without the full-screen bar.
        offset = 0;
        lastFileId = 0;
        isRefresh = true;
        showProgress = false;
        isLoadingMore = false;

        requestData();

    }

    @OnClick(R.id.newdata_btn)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.newdata_btn:
                // Hides the button, scrolls to the top and reloads the first page.
                newdataBtn.setVisibility(View.GONE);
                seeDetailLivingList.smoothScrollToPositionFromTop(0, 0);
                onRefresh();
                break;
            // 各种控件的点击
        }
    }

    @Override
    public void onGetBottom() {
        if (!InfoHelper.checkNetWork(context)) {
            Toast.makeText(context, "请检查您的网络设置", Toast.LENGTH_SHORT).show();
            return;
        }

        // The isLoadingMore guard stops a second request while one is pending; offset moves on
        // before the call, so with pageSize 20 the first load-more asks from 20.
        if (hasMore && !isLoadingMore) {
            isRefresh = false;
            showProgress = false;
            isLoadingMore = true;
            offset += pageSize;
            requestData();
            Log.i("AAA", "onGetBottom: isRefresh:" + isRefresh);
        }
    }

    private void updateFooter(boolean hasMore) {
        try {
            if (hasMore) {
                footerView.setTextView(context.getString(R.string.newslist_more_text));
                // Added only when the list's footer count is not exactly 1, so repeated full pages
                // do not add it again; any exception from adding or removing is printed and
                // ignored.
                if (seeDetailLivingList.getFooterViewsCount() != 1)
                    seeDetailLivingList.addFooterView(footerView);
            } else {
                seeDetailLivingList.removeFooterView(footerView);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // lastFileId 为 0 时拉取最新直播数据，否则从该 fileId 之后拉取更多
    private void requestData() {
        dataLoader.load(offset, pageSize,latitude,longitude,lastFileId,liveStatusType);
    }


    @Override
    public void onDestroy() {
        // Null until the fragment was first visible, hence the check.
        if (dataLoader != null)
            dataLoader.destroy();
        super.onDestroy();
    }

    /**
     * Implemented by the host activity, which readArguments casts to this type.
     */
    public interface LivingClickListener {
        /**
         * 点击了查看直播详情界面,传递liveId，进行界面加载
         */
        void onLivingClick(int liveId);
    }
}
