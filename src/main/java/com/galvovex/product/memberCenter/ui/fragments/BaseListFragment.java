/*
 * Base for list screens in the member area: a subclass supplies an adapter, a presenter, an
 * empty-state text and an icon, and this class wires them to a ListViewOfNews and answers the
 * presenter's callbacks. initViewsAndEvents builds the shared items list and asks for the adapter.
 * Only when an adapter comes back does it attach it, call setupListView and create and start the
 * presenter. The presenter then feeds a fresh load through setData and later pages through
 * appendData, both writing into items, which subclasses hand to their adapter. List refresh and
 * load-more requests come back as refreshData and loadMoreData, which delegate to the presenter.
 */
package com.galvovex.product.memberCenter.ui.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;

import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.product.R;
import com.galvovex.product.base.NewsListBaseFragment;
import com.galvovex.product.bean.Column;
import com.galvovex.product.memberCenter.presenter.ListPresenter;
import com.galvovex.product.memberCenter.view.ListView2;
import com.galvovex.product.widget.ListViewOfNews;

import java.util.ArrayList;
import java.util.List;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public abstract class  BaseListFragment extends NewsListBaseFragment
        implements NewsListBaseFragment.NewsListFragmentCallback, ListView2 {

    @Bind(R.id.pro_newslist)
    MaterialProgressBar proNewslist;
    @Bind(R.id.myquiz_prepare_ll)
    TextView text;
    @Bind(R.id.title_bar_layout)
    View title_bar_layout;
    /**
     * Filled in readArguments from the serializable value stored under the "column" key, and stays
     * null if that key is absent.
     */
    public Column column;
    protected BaseAdapter adapter;
    /**
     * The list shared with the adapter: it is created before createAdapter runs so a subclass can
     * pass this same instance on, and later changes clear and refill it in place.
     */
    public List items;
    @Bind(R.id.newslist_fragment)
    ListViewOfNews newsListFragment;

    /**
     * Set only when createAdapter returned a non-null adapter, and it may still be null if
     * createPresenter returns null.
     */
    private ListPresenter presenter;

    @Override
    public void showLoading() {
        if (proNewslist != null)
            proNewslist.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        // Ends the list's refresh state as well as hiding the progress bar, so one callback covers
        // both the first load and later refreshes.
        if (newsListFragment != null)
            newsListFragment.onRefreshComplete();
        if (proNewslist != null)
            proNewslist.setVisibility(View.GONE);

    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onReload() {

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
         // The presenter stored in initViewsAndEvents is refreshed, if one was created.
         if (presenter != null)
             presenter.refresh();
    }


    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        title_bar_layout.setVisibility(View.GONE);
        // Must exist before createAdapter, because subclasses such as MyActivityFragment hand this
        // instance to their adapter.
        items = new ArrayList();
        adapter = createAdapter();
        // Without an adapter the list is left unbound and no presenter is created, so nothing
        // loads.
        if (null != adapter) {
            newsListFragment.setAdapter(adapter);
            listView = newsListFragment;
            // Passing this as the callback works because the class implements
            // NewsListFragmentCallback, which routes refresh and load-more back to refreshData and
            // loadMoreData.
            setupListView(listView, this);
            presenter = createPresenter();
            if (presenter != null)
                presenter.start();
        }
    }



    /**
     * Called only after createAdapter has returned non-null, so subclasses may rely on items and
     * the adapter being ready.
     */
    protected abstract ListPresenter createPresenter();

    /**
     * May return null, which skips list setup and presenter creation entirely.
     */
    protected abstract BaseAdapter createAdapter();

    public abstract String getEmptyText();

    /**
     * Resolved inside a try block in showEmptyView, so a bad id only leaves the text without an
     * icon.
     */
    protected abstract int getEmptyIconRes();

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.news_column_list_fragment;
    }

    @Override
    protected void readArguments(Bundle arguments) {
        column = (Column) arguments.getSerializable("column");
    }

    @Override
    public void appendData(List listItems) {
        if (listItems != null && listItems.size() > 0) {
            items.addAll(listItems);
            // Exactly 20 items passes true to toggleFooter and any other positive count passes
            // false; e.g. 20 new items gives true, 7 gives false.
            if (listItems.size() == 20) {
                toggleFooter(true);
            } else {
                toggleFooter(false);
            }
            adapter.notifyDataSetChanged();
        } else
            toggleFooter(false);


    }

    @Override
    public void showEmptyView() {
        toggleFooter(false);
        if (text != null) {
            text.setVisibility(View.VISIBLE);
            text.setText(getEmptyText());
            try {
                // Any failure loading the icon is swallowed, so the empty text still shows.
                Drawable drawable = getResources().getDrawable(getEmptyIconRes());
                // Bounds are set from the drawable's minimum size because setCompoundDrawables
                // draws with whatever bounds the drawable already has.
                drawable.setBounds(0, 0,
                        drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                text.setCompoundDrawables(null, drawable, null, null);
            } catch (Exception e) {

            }

        }
    }

    @Override
    public void setData(List data) {
        // Replaces the contents in place so the adapter keeps pointing at the same list.
        items.clear();
        items.addAll(data);
        if (data.size() > 0) {
            // Same footer rule as appendData: 20 items pass true, 1 to 19 or more than 20 pass
            // false.
            if (data.size() == 20)
                toggleFooter(true);
            else
                toggleFooter(false);
            // Hides the empty-state text left over from an earlier empty result.
            if (text != null)
                if (text.getVisibility() == View.VISIBLE)
                    text.setVisibility(View.GONE);
        } else {
            // The adapter is still notified below, so rows from a previous load disappear.
            showEmptyView();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void refreshData() {
        presenter.refresh();
    }

    @Override
    public void loadMoreData() {
        // Without a network connection no request is made, and onRefreshComplete stops the footer
        // spinner.
        if (InfoHelper.checkNetWork(context))
            presenter.loadMore();
        else
            newsListFragment.onRefreshComplete();
    }
}
