/*
 * Wires a ListViewOfNews to refresh and load-more callbacks and manages a footer, for use inside a
 * fragment. The footer is created in initViewsAndEvents, before setupListView. setupListView only
 * stores the list and callback and registers the enabled listeners. The gesture handlers set the
 * loading flags and forward to the callback. setFooterVisible shows the "more" text on a list
 * passed in, while toggleFooter shows the loading text on the stored list.
 */
package com.galvovex.product.base;

import android.view.Gravity;

import com.galvovex.product.R;
import com.galvovex.product.widget.ListViewOfNews;
import com.galvovex.product.widget.LoadMoreFooter;

public abstract class NewsListBaseFragment extends BaseFragment implements ListViewOfNews.OnRefreshListener , ListViewOfNews.OnGetBottomListener {

    public LoadMoreFooter footerView = null;
    public boolean isRefreshing = false, firstLoad = false;
    public boolean isLoadingMore = false; //用于判断是否是“刷新”还是“加载更多”
    public boolean hasMore = false;
    public ListViewOfNews listView;
    private NewsListFragmentCallback listCallback;

    protected abstract boolean isRefreshEnabled();

    protected abstract boolean isLoadMoreEnabled();

    @Override
    protected void initViewsAndEvents() {
        firstLoad = true;
        createFooterView();
    }

    /**
     * The list is a parameter, so this works before setupListView. The footer is rebuilt if it is
     * null, and its text is the "more" string rather than the loading string.
     */
    public void setFooterVisible(ListViewOfNews listView, boolean visible) {
        if (visible) {
            if (footerView == null)
                createFooterView();
            footerView.setTextView( context.getString( R.string.newslist_more_text ) );
            // Adding only when the footer count is not 1 keeps one footer attached across repeated
            // calls.
            if (listView.getFooterViewsCount() != 1) {
                listView.addFooterView(footerView);
            }
        } else {
            listView.removeFooterView(footerView);
        }
    }

    /**
     * Unlike the activity version, this neither styles the list nor creates the footer.
     */
    public void setupListView( ListViewOfNews listView , NewsListFragmentCallback callback ) {
        this.listView = listView;
        this.listCallback = callback;

        if( isRefreshEnabled() ) {
            this.listView.setonRefreshListener( this );
        }
        if( isLoadMoreEnabled() ) {
            this.listView.setOnGetBottomListener( this );
        }
    }

    public void createFooterView() {
        this.footerView = new LoadMoreFooter( context );
        footerView.setTextView( context.getString( R.string.newslist_more_loading_text ) );
        footerView.setGravity( Gravity.CENTER );
    }

    public void toggleFooter( boolean isShow ) {
        if( isShow ) {
            footerView.setTextView( context.getString( R.string.newslist_more_loading_text ) );
            if( listView.getFooterViewsCount() != 1 ) {
                listView.addFooterView( footerView );
            }
        } else {
            // The null check makes hiding a no-op before setupListView; the show branch has no
            // such check.
            if( listView != null) {
                listView.removeFooterView(footerView);
            }
        }
    }

    @Override
    public void onRefresh() {
        if( firstLoad )
            firstLoad = false;
        // Refresh and load-more set the flags in opposite ways, and subclasses use them to tell
        // whether to replace or append results.
        isRefreshing = true;
        isLoadingMore = false;
        listCallback.refreshData();
    }

    @Override
    public void onGetBottom() {
        if( firstLoad )
            firstLoad = false;
        isRefreshing = false;
        isLoadingMore = true;
        listCallback.loadMoreData();
    }

    public interface NewsListFragmentCallback {

        public void refreshData();

        public void loadMoreData();

    }

}
