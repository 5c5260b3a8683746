/*
 * Shows the signed-in member's invitations as a list that can be refreshed and paged, fed by
 * InvitePresenter. initViewsAndEvents reads the member id, builds the presenter around it, and
 * starts the first load. The presenter calls back showInvites to replace the list, appendInvites
 * to add a page, setPage to store the page number that loadMore uses, and setRefreshing to switch
 * the footer. A single invites list is shared with the adapter and refilled in place.
 */
package com.galvovex.product.memberCenter.ui.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.galvovex.product.R;
import com.galvovex.product.base.NewsListBaseFragment;
import com.galvovex.product.memberCenter.adapter.MyNewInviteListAdapter;
import com.galvovex.product.memberCenter.presenter.InvitePresenter;
import com.galvovex.product.memberCenter.beans.Account;
import com.galvovex.product.memberCenter.beans.MyNewInvateBean;
import com.galvovex.product.memberCenter.view.InviteView;
import com.galvovex.product.widget.ListViewOfNews;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class MyNewInvitaFragment extends NewsListBaseFragment implements NewsListBaseFragment.NewsListFragmentCallback , InviteView{
    @Bind(R.id.mynewinvate_newslist_fragment)
    ListViewOfNews listViewOfNews;
    @Bind(R.id.mynewinvate_empty)
    ImageView emptyImageView;
    @Bind(R.id.pro_newslist)
    MaterialProgressBar progressBar;
    public int page;
    private MyNewInviteListAdapter adapter;
    private ArrayList<MyNewInvateBean>  invites = new ArrayList<MyNewInvateBean>();
    /**
     * Stays "0" when there is no account or member. That value is still handed to the presenter.
     */
    private String userId = "0";
    private InvitePresenter invitePresenter;

    @Override
    protected int getLayoutId() {
        return R.layout.mynewinvita_fragment;
    }
    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void readArguments(Bundle bundle) {

    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // Registers this fragment as the list callback, so refresh and load-more gestures reach
        // refreshData and loadMoreData.
        setupListView(listViewOfNews, this);
        Account userAccountInfo = getAccount();
       
        if (null != userAccountInfo && null!=userAccountInfo.getMember()){
            userId = userAccountInfo.getMember().getUserid();
        }
        // The presenter receives the id once at creation, so a login after this point is not
        // picked up.
        invitePresenter = new InvitePresenter(activity,app,userId);
        invitePresenter.attachView(this);
        invitePresenter.loadData();
    }

    @Override
    public void refreshData() {
        invitePresenter.loadData();
    }

    @Override
    public void loadMoreData() {
        invitePresenter.loadMore(page);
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
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    public void onEmptyShown() {

    }

    @Override
    public void onNetworkError() {

    }

    @Override
    public void onMessage(String message) {

    }

    @Override
    public void onWarning(String message) {

    }

    @Override
    public void onDataLoaded() {

    }

    @Override
    public void showInvites(ArrayList<MyNewInvateBean> myNewInvateBeen) {
        // The refresh indicator, progress bar and empty image are reset before the data is
        // checked. Only null or empty data shows the empty image again.
        listViewOfNews.onRefreshComplete();
        progressBar.setVisibility(View.GONE);
        emptyImageView.setVisibility(View.GONE);
        if (myNewInvateBeen != null && myNewInvateBeen.size() > 0) {
            // Refilling the shared list in place keeps the adapter's reference valid.
            invites.clear();
            invites.addAll(myNewInvateBeen);
            updateAdapter();
        } else {
            emptyImageView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void appendInvites(ArrayList<MyNewInvateBean> myNewInvateBeen) {
        if (myNewInvateBeen != null && myNewInvateBeen.size() > 0) {
            invites.addAll(myNewInvateBeen);
            updateAdapter();
        }
        // The progress bar is hidden even when the appended page is empty or null.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public void setRefreshing(boolean isNoData) {
        toggleFooter(isNoData);
    }


    /**
     * The first call creates the adapter, gives it the invites list and attaches it. Later calls
     * pass the list again and ask for a redraw.
     */
    private void updateAdapter() {
        if (adapter == null) {
            adapter = new MyNewInviteListAdapter(activity,app);
            adapter.setInvites(invites);
            listViewOfNews.setAdapter(adapter);
        }else {
            adapter.setInvites(invites);
            adapter.notifyDataSetChanged();
        }
    }
}
