/*
 * Shows a two-pane picker for subscribing to self-media accounts: the left list holds the
 * categories passed in the arguments, and the right list holds the accounts of the selected
 * category, fetched through SubscribePresenter. Choosing a category resets paging and loads its
 * first page into onMediaListLoaded, while reaching the list bottom calls loadMoreData, whose page
 * arrives in onMoreMediaLoaded and is appended. Follow and unfollow taps go to the presenter, and
 * onSubscribeResult updates the shared ReaderApplication selfMediaList, which isFollowed reads to
 * pick each row's button. readArguments must supply the categories before initViewsAndEvents,
 * which starts the first load.
 */
package com.galvovex.product.subscribe.ui;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.mobile.common.StringUtils;
import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.base.NewsListBaseFragment;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.subscribe.bean.CatBean;
import com.galvovex.product.subscribe.bean.XYSelfMediaBean;
import com.galvovex.product.subscribe.presenter.SubscribePresenter;
import com.galvovex.product.subscribe.view.CatView;
import com.galvovex.product.subscribe.view.SubscribeCallback;
import com.galvovex.product.util.DensityUtil;
import com.galvovex.product.util.ToastUtils;
import com.galvovex.product.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.HashMap;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class AddSubsCatFragment extends NewsListBaseFragment implements NewsListBaseFragment.NewsListFragmentCallback, CatView, SubscribeCallback {

    private String logTag = "AddSubsCatFragment";

    @Bind(R.id.addsubscribe_newslist1)
    ListView listViewLeft;
    @Bind(R.id.addsubscribe_newslist2)
    ListViewOfNews listViewRight;
    @Bind(R.id.addsubscribe_right_progressbar)
    MaterialProgressBar progressBar;

    /**
     * Index of the highlighted category; starts at 0 because initViewsAndEvents loads the first
     * category, and loadMoreData reads it to page the same category.
     */
    private int selectedLeftIndex = 0;
    private AddSubsCatFragment.LeftAdapter leftAdapter;//左侧adapter
    private AddSubsCatFragment.RightAdapter rightAdapter;//右侧adapter
    /**
     * Number of account rows loaded for the current category, used as the paging offset: 0 on a
     * new category, then the row count after each load, e.g. 20 after a first page of 20 and 35
     * after 15 more.
     */
    private int rightOffset = 0;

    private SubscribePresenter subscribePresenter;//订阅页面presenter

    /**
     * Categories for the left list, replaced by readArguments; it can become null, which every use
     * checks before reading it.
     */
    private ArrayList<CatBean.ChildrenEntity> childEntities = new ArrayList<>();
    /**
     * Rows accumulated across pages for the right list; onMediaListLoaded refills it and
     * onMoreMediaLoaded appends to it.
     */
    private ArrayList<XYSelfMediaBean.XYEntity> mediaEntities = new ArrayList<>();//右侧listview数据
    /**
     * Stays "0" when no logged-in member is found.
     */
    private String userId = "0";
    private String nickname = "";
    private String sessionKey = "";
    private boolean hasLoaded = false;

    @Override
    protected int getLayoutId() {
        return R.layout.addsubscat_fragment;
    }

    @Override
    protected void readArguments(Bundle extras) {
        if (extras != null) {
            // Bundle returns null for a missing key, so this can replace the empty default with
            // null.
            childEntities = (ArrayList<CatBean.ChildrenEntity>) extras.getSerializable("childEntitys");
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rows redraw so their follow buttons re-check the shared selfMediaList, which may have
        // changed while the fragment was paused.
        if (rightAdapter != null) {
            rightAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // Hooks the right list into the base fragment's list handling with this as callback, so
        // load-more reaches loadMoreData; refresh stays off through isRefreshEnabled.
        setupListView(listViewRight, this);

        Account account = getAccount();
        if (null != account) {
            Account.MemberEntity member = account.getMember();
            if (null != member) {
                userId = member.getUserid();
                nickname = member.getNickname();
            }
        }

        // The device id serves as the session key for subscribe and unsubscribe calls.
        sessionKey = DensityUtil.getDeviceId(context);

        // Registers this fragment with the presenter both as its CatView and through attachView;
        // the callbacks below implement those views.
        subscribePresenter = new SubscribePresenter(context, app);
        subscribePresenter.setCatView(this);
        subscribePresenter.attachView(this);

        // With categories, the first one is loaded at offset 0, matching selectedLeftIndex; with
        // none, leftAdapter stays null and only a toast is shown, and the click listener's size
        // check keeps it from being touched.
        if (childEntities != null && childEntities.size() > 0) {
            leftAdapter = new AddSubsCatFragment.LeftAdapter(childEntities);
            listViewLeft.setAdapter(leftAdapter);

            subscribePresenter.loadMediaList(childEntities.get(0).getCatID(), 0);
        } else {
            ToastUtils.show(context, "没有数据");
        }

        listViewLeft.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (childEntities != null && childEntities.size() > 0) {
                    if (position < childEntities.size()) {
                        // The offset is reset before loading so the new category starts from its
                        // first page, and the left list repaints so the highlight moves; the
                        // progress bar shown below is hidden in onMediaListLoaded.
                        selectedLeftIndex = position;
                        rightOffset = 0;
                        leftAdapter.notifyDataSetChanged();

                        CatBean.ChildrenEntity entity = childEntities.get(position);
                        if (null != entity) {
                            progressBar.setVisibility(View.VISIBLE);
                            subscribePresenter.loadMediaList(entity.getCatID(), rightOffset);
                        }
                    }
                }
            }
        });
    }

    @Override
    protected boolean isRefreshEnabled() {
        return false;
    }

    @Override
    protected boolean isLoadMoreEnabled() {
        return true;
    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    public void refreshData() {

    }

    /**
     * Pages the selected category from rightOffset. With no network or no further pages it only
     * ends the list's loading state, so the footer does not stay busy.
     */
    @Override
    public void loadMoreData() {
        if (InfoHelper.checkNetWork(context)) {
            if (hasMore) {
                if (childEntities != null && childEntities.size() > 0) {
                    if (selectedLeftIndex < childEntities.size()) {
                        subscribePresenter.loadMoreMediaList(childEntities.get(selectedLeftIndex).getCatID(), rightOffset);
                    }
                }
            } else {
                listViewRight.onRefreshComplete();
            }
        } else {
            listViewRight.onRefreshComplete();
        }
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void onCatsLoaded(ArrayList<CatBean> beans) {

    }

    @Override
    public void showError(String empty) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showException(String error) {

    }

    /**
     * Handles a first page: rows are copied into a fresh list for the adapter, the view scrolls to
     * the top, and mediaEntities is rebuilt from the same rows so later pages append to it. A null
     * or empty result empties the right list and sets rightOffset to 0.
     */
    @Override
    public void onMediaListLoaded(XYSelfMediaBean beans) {
        progressBar.setVisibility(View.GONE);
        ArrayList<XYSelfMediaBean.XYEntity> tempEntities = new ArrayList<>();

        if (beans != null && beans.getXys() != null && beans.getXys().size() > 0) {
            tempEntities.addAll(beans.getXys());
        }

        // The adapter is created on the first result and afterwards only handed the new list.
        if (rightAdapter != null) {
            rightAdapter.updateEntities(tempEntities);
            rightAdapter.notifyDataSetChanged();
        } else {
            rightAdapter = new AddSubsCatFragment.RightAdapter(tempEntities);
            rightAdapter.notifyDataSetChanged();
            listViewRight.setAdapter(rightAdapter);
        }

        listViewRight.setSelection(0);

        mediaEntities.clear();
        if (tempEntities != null && tempEntities.size() > 0) {
            mediaEntities.addAll(tempEntities);
        }
        rightOffset = mediaEntities.size();
    }

    /**
     * Appends a further page; a null or empty page changes nothing, leaving rightOffset as it was.
     * From here the adapter shows mediaEntities itself instead of the first page's copy, so the
     * shown rows and the offset stay in step.
     */
    @Override
    public void onMoreMediaLoaded(XYSelfMediaBean beans) {
        if (beans != null && beans.getXys() != null && beans.getXys().size() > 0) {
            ArrayList<XYSelfMediaBean.XYEntity> tempEntities = beans.getXys();
            if (tempEntities != null && tempEntities.size() > 0) {
                mediaEntities.addAll(tempEntities);
            }

            rightOffset = mediaEntities.size();

            if (rightAdapter != null) {
                rightAdapter.updateEntities(mediaEntities);
                rightAdapter.notifyDataSetChanged();
            } else {
                rightAdapter = new AddSubsCatFragment.RightAdapter(mediaEntities);
                rightAdapter.notifyDataSetChanged();
                listViewRight.setAdapter(rightAdapter);
            }
        }
    }

    /**
     * Stores the base fragment's hasMore flag, read by loadMoreData, and shows or hides the list
     * footer to match.
     */
    @Override
    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        toggleFooter(hasMore);
    }

    /**
     * Acts only when map has "success" equal to "true": "Add" adds the entity to the shared
     * selfMediaList, "Cancle" removes it through SubscribeHelper, and the right list redraws so
     * isFollowed swaps the buttons. A map without the "success" key does nothing; a null or empty
     * map shows a request-failed toast.
     */
    @Override
    public void onSubscribeResult(String type, XYSelfMediaBean.XYEntity entity, HashMap<String, String> map) {
        if (map != null && map.size() > 0) {
            if (map.containsKey("success")) {
                String success = map.get("success");
                if (!StringUtils.isBlank(success) && "true".equals(success)) {
                    if ("Add".equals(type)) {
                        ToastUtils.show(context, "关注成功");
                        Log.i(logTag, "onPostExecute: tempColumn:" + entity);
                        app.selfMediaList.add(entity);
                        rightAdapter.notifyDataSetChanged();
                    } else if ("Cancle".equals(type)) {
                        ToastUtils.show(context, "取消关注成功");
                        Log.i(logTag, "onPostExecute: tempColumn:" + entity);
                        SubscribeHelper.remove(entity);
                        rightAdapter.notifyDataSetChanged();
                    }
                } else {
                    if ("Add".equals(type)) {
                        ToastUtils.show(context, "关注失败，请重试");
                    } else if ("Cancle".equals(type)) {
                        ToastUtils.show(context, "取消关注失败，请重试");
                    }
                }
            }
        } else {
            ToastUtils.show(context, "请求失败");
        }
    }

    /**
     * Category rows: the row at selectedLeftIndex gets the card background, dark text and a
     * visible bottom marker, all others the plain background, grey text and a hidden marker.
     */
    private class LeftAdapter extends BaseAdapter {
        private ArrayList<CatBean.ChildrenEntity> entities = new ArrayList<>();

        public LeftAdapter(ArrayList<CatBean.ChildrenEntity> entities) {
            this.entities = entities;
        }

        @Override
        public int getCount() {
            return this.entities == null ? 0 : entities.size();
        }

        @Override
        public Object getItem(int i) {
            return this.entities.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View inflate = View.inflate(context, R.layout.addsubscribe_left, null);

            LinearLayout leftLayout = (LinearLayout) inflate.findViewById(R.id.addsubscribe_left_itemlayout);
            TextView leftText = (TextView) inflate.findViewById(R.id.addsubscribe_left_text);
            View leftBottomView = inflate.findViewById(R.id.addsubscribe_left_bottom);

            CatBean.ChildrenEntity entity = entities.get(position);
            if (entity != null) {
                leftText.setText(entity.getCatName());
            }

            if (selectedLeftIndex == position) {
                leftLayout.setBackgroundColor(getResources().getColor(R.color.cardBgColor));
                leftText.setTextColor(getResources().getColor(R.color.text_color_333));
                leftBottomView.setVisibility(View.VISIBLE);
            } else {
                leftLayout.setBackgroundColor(getResources().getColor(R.color.background));
                leftText.setTextColor(getResources().getColor(R.color.text_color_999));
                leftBottomView.setVisibility(View.INVISIBLE);
            }

            return inflate;
        }
    }

    /**
     * Account rows over whichever list the constructor or updateEntities last set; each row shows
     * topic, description and icon, and offers follow or unfollow according to isFollowed.
     */
    private class RightAdapter extends BaseAdapter {
        private ArrayList<XYSelfMediaBean.XYEntity> entities = new ArrayList<>();

        public RightAdapter(ArrayList<XYSelfMediaBean.XYEntity> entities) {
            this.entities = entities;
        }

        public void updateEntities(ArrayList<XYSelfMediaBean.XYEntity> entities) {
            this.entities = entities;
        }

        @Override
        public int getCount() {
            return this.entities == null ? 0 : entities.size();
        }

        @Override
        public Object getItem(int i) {
            return this.entities.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View inflate = View.inflate(context, R.layout.addsubscribe_right, null);

            LinearLayout rightColumn = (LinearLayout) inflate.findViewById(R.id.addsubscribe_right_column);
            ImageView rightImage = (ImageView) inflate.findViewById(R.id.addsubscribe_right_column_image);
            TextView rightName = (TextView) inflate.findViewById(R.id.addsubscribe_right_column_name);
            TextView rightCount = (TextView) inflate.findViewById(R.id.addsubscribe_right_column_count);//放简介
            ImageView rightAdd = (ImageView) inflate.findViewById(R.id.addsubscribe_right_add);
            ImageView rightCancel = (ImageView) inflate.findViewById(R.id.addsubscribe_right_cancel);

            XYSelfMediaBean.XYEntity entity = entities.get(position);
            if (entity != null) {
                String title = entity.getTopic();
                String des = entity.getDescription();

                if (isFollowed(entity)) {
                    rightAdd.setVisibility(View.GONE);
                    rightCancel.setVisibility(View.VISIBLE);
                } else {
                    rightAdd.setVisibility(View.VISIBLE);
                    rightCancel.setVisibility(View.GONE);
                }

                rightName.setText(title);
                rightCount.setText(des);

                String icon = entity.getIcon();
                // When no-image mode is off the icon always loads; when it is on, it loads only if
                // imageLoadAllowed is set, otherwise the default image is shown without a request.
                if (app.dataManager.noImageMode) {
                    if (app.dataManager.imageLoadAllowed) {
                        Glide.with(context).load(icon).asBitmap().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.default_image)
                                .into(rightImage);
                    } else {
                        rightImage.setImageResource(R.drawable.default_image);
                    }
                } else {
                    Glide.with(context).load(icon).asBitmap()
                            .centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.default_image).into(rightImage);
                }

                // Tapping the row opens the detail screen with the account's xyID and the entity
                // itself in the extras.
                rightColumn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Log.i(logTag, "onClick: 进入自媒体");
                        Intent intent = new Intent(context, SelfMediaSubscribeDetailActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("xyID", entity.getXyID());
                        bundle.putSerializable("entity", entity);
                        intent.putExtras(bundle);
                        startActivity(intent);
                    }
                });

                rightAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Re-reads the account on each tap so a login made after the fragment
                        // opened is used instead of the values read in initViewsAndEvents.
                        account = getAccount();
                        if (account != null) {
                            if (null != account.getMember()) {
                                userId = account.getMember().getUserid();
                                nickname = account.getMember().getNickname();
                            }
                        }

                        app.isLocked = true;

                        final int columnId = Integer.parseInt(entity.getXyID());
                        Log.i(logTag, "onClick: position:" + position + ",columnId:" + columnId);
                        subscribePresenter.subscribe(entity, userId, nickname, sessionKey);
                    }
                });

                rightCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        account = getAccount();
                        if (account != null) {
                            if (null != account.getMember()) {
                                userId = account.getMember().getUserid();
                                nickname = account.getMember().getNickname();
                            }
                        }

                        app.isLocked = true;

                        final int columnId = Integer.parseInt(entity.getXyID());
                        Log.i(logTag, "onClick: position:" + position + ",columnId:" + columnId);
                        // Unlike subscribe, unsubscribe is given no nickname.
                        subscribePresenter.unsubscribe(entity, userId, sessionKey);
                    }
                });
            }

            return inflate;
        }
    }

    //判断数据是否已经订阅过
    private boolean isFollowed(XYSelfMediaBean.XYEntity entity) {
        // Linear scan of the shared selfMediaList by xyID, run for each row drawn; a null list
        // entry or null entity never counts as a match.
        boolean isFollowed = false;

        ArrayList<XYSelfMediaBean.XYEntity> list = ReaderApplication.getInstance().selfMediaList;
        for (XYSelfMediaBean.XYEntity temp : list) {
            if (temp != null && entity != null && temp.getXyID().equals(entity.getXyID())) {
                isFollowed = true;
                break;
            }
        }

        return isFollowed;
    }
}
