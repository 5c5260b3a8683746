/*
 * Wires a ListViewOfNews to pull-to-refresh and load-more callbacks and manages a load-more
 * footer. setupListView stores the list and callback, builds the footer, and registers this
 * activity only for the gestures the subclass enables. onRefresh and onGetBottom set flags that
 * record which kind of load is in flight, then forward to the callback. Subclasses read these
 * flags when results arrive, and use toggleFooter to show or hide the footer.
 */
package com.galvovex.product.base;

import android.view.Gravity;

import com.galvovex.product.R;
import com.galvovex.product.widget.ListViewOfNews;
import com.galvovex.product.widget.LoadMoreFooter;

public abstract class NewsListBaseActivity extends BaseActivity implements ListViewOfNews.OnRefreshListener , ListViewOfNews.OnGetBottomListener {

    public ListViewOfNews listView;
    public LoadMoreFooter footerView = null;
    public boolean isRefreshing = false;
    public boolean firstLoad = false;
    public boolean isLoadingMore = false, hasMore = false;
    private NewsListActivityCallback listCallback;

    protected abstract boolean isRefreshEnabled();

    protected abstract boolean isLoadMoreEnabled();

    @Override
    protected void initData() {
        this.firstLoad = true;
    }

    public void setupListView( ListViewOfNews listView , NewsListActivityCallback callback ) {
        this.listView = listView;
        // A transparent cache colour and zero fading-edge length stop the list from drawing a
        // solid background or edge fade while scrolling.
        this.listView.setCacheColorHint( context.getResources().getColor( R.color.transparent ) );
        this.listView.setFadingEdgeLength( 0 );
        this.listCallback = callback;
        // The footer is created here, so toggleFooter needs setupListView to have run first.
        createFooterView();
        if( isRefreshEnabled() ) {
            this.listView.setonRefreshListener( this );
        }
        if( isLoadMoreEnabled() ) {
            this.listView.setOnGetBottomListener( this );
        }
    }

    public void createFooterView() {
        footerView = new LoadMoreFooter( context );
        footerView.setTextView( context.getString( R.string.newslist_more_loading_text ) );
        footerView.setGravity( Gravity.CENTER );
    }

    public void toggleFooter( boolean isShow ) {
        if( isShow ) {
            footerView.setTextView( context.getString( R.string.newslist_more_loading_text ) );
            // The footer is added only when the footer count is not 1, so showing it again while
            // it is attached does not add a second copy.
            if( listView.getFooterViewsCount() != 1 ) {
                listView.addFooterView( footerView );
            }
        } else {
            listView.removeFooterView( footerView );
        }

    }

    @Override
    public void onRefresh() {
        // initData sets firstLoad to true, and the first refresh or bottom gesture clears it.
        if( firstLoad )
            firstLoad = false;
        // The two flags are set as a pair, so during a load exactly one of them is true.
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

    public interface NewsListActivityCallback {

        public void refreshData();

        public void loadMoreData();

    }

}
