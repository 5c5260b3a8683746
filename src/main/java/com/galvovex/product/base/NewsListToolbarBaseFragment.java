/*
 * An abstract fragment holding the footer and load-state flags for toolbar news lists; it takes on
 * both ListViewOfNewsToolbar listener interfaces and implements no methods of its own.
 */
package com.galvovex.product.base;

import com.galvovex.product.widget.ListViewOfNewsToolbar;
import com.galvovex.product.widget.LoadMoreFooter;

public abstract class NewsListToolbarBaseFragment extends BaseFragment implements ListViewOfNewsToolbar.BottomListener , ListViewOfNewsToolbar.RefreshListener {

    public LoadMoreFooter footerView = null;
    public boolean isRefreshing = false, firstLoad = false;
    public boolean isLoadingMore = false; //用于判断是否是“刷新”还是“加载更多”
    public boolean hasMore = false;
}
