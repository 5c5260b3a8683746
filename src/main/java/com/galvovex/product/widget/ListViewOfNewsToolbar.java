/*
 * Extends ListView with a pull-down header that reveals the views added through addHeaderView,
 * moves through numbered header states as a finger drags, and calls a RefreshListener when the
 * header is released past a threshold. Scroll callbacks pass through this class, which forwards
 * them to any outside listener and records the first visible row for the drag logic. It also calls
 * a BottomListener once each time the last row comes into view. On release, settleHeader starts a
 * Scroller, and computeScroll copies its positions into the header's top padding. Last-update
 * times are kept per column key in SharedPreferences and shown as relative text in the header.
 */
package com.galvovex.product.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.v4.view.NestedScrollingChild;
import android.support.v4.view.NestedScrollingChildHelper;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.galvovex.product.R;
import com.galvovex.product.bean.Column;
import com.galvovex.product.util.DateUtils;
import com.galvovex.product.util.DensityUtil;

import java.util.ArrayList;
import java.util.Date;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class ListViewOfNewsToolbar extends ListView implements NestedScrollingChild, AbsListView.OnScrollListener {
    // 按下位置低于此值(px)时不拦截滑动
    private final static int DISTANCE = 200;
    private NestedScrollingChildHelper nestedScrollingHelper;

    private ArrayList<Column> columns;
    private boolean refreshable;
    private AbsListView.OnScrollListener scrollListener;
    private RelativeLayout headerContainer;
    private LinearLayout headerView;
    private boolean headerAdded;
    /**
     * Height of the most recently added header view; settleHeader uses it as the amount to leave
     * showing.
     */
    private int headerHeight;
    /**
     * Header state: 0 means a release would refresh, 1 pulling below threshold, 2 refreshing, 3
     * hidden or idle; move handling also skips state 4, as it does 2.
     */
    private int headerState;
    private TextView lastUpdateText,headerText;
    private ImageView arrowImage;
    private MaterialProgressBar progressBar;
    private RefreshListener refreshListener;
    private BottomListener bottomListener;
    private boolean scrolling;
    /**
     * Latch so onScroll calls notifyLoadMore once per arrival at the end of the list; it is
     * cleared when the last row scrolls out of view.
     */
    private boolean bottomReached;
    private boolean loadMorePending;
    private boolean pendingRefresh;
    /**
     * Damped pull distance in px (finger travel divided by 3) at which a release starts a refresh.
     */
    private int pullThreshold;
    private int firstItemIndex;
    private boolean touchStarted;
    /**
     * The y where pull tracking began; every pull distance is measured from it.
     */
    private int touchDownY;
    private SharedPreferences prefs;
    private Context context;
    private String columnKey;
    /**
     * While false, updateTimeText leaves the header text alone; onTouchEvent clears it after the
     * first event of a gesture and sets it again on release, so the time is computed once per
     * gesture.
     */
    private boolean showUpdateTime = true;
    private int columnIndex;
    private boolean stopMove;
    public void setStopMove(boolean stopMove) {
        this.stopMove = stopMove;
    }
    /**
     * Sum of the heights of all views added through addHeaderView; a top padding of
     * -totalHeaderHeight hides them all.
     */
    private int totalHeaderHeight;
    /**
     * Last y seen during the drag; settleHeader compares it with touchDownY to tell whether the
     * finger ended below or above where tracking began.
     */
    private float lastTouchRawY;

    public LinearLayout getHeaderView() {
        return headerView;
    }

    private float touchStartY;
    private GestureDetector gestureDetector;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // super runs first so the list keeps its own gesture tracking even when this method
        // decides the result.
        super.onInterceptTouchEvent(ev);
        // While the list is flinging or being scrolled, every event is taken by the list.
        if (scrolling)
            return true;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchStartY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A gesture that began within DISTANCE px of the top is left to the child views.
                if (touchStartY < DISTANCE) {
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
                break;
        }
        // Otherwise the gesture detector decides whether the list takes the gesture.
        return gestureDetector.onTouchEvent(ev);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null)
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        // Stored for onTouchEvent, which begins a pull only when the first row is at the top.
        firstItemIndex = firstVisibleItem;
        // True when the last row is on screen: first 10, visible 5, total 15 gives 15 > 14. The
        // firstVisibleItem > 0 test keeps a list that fits on one screen from firing.
        if (firstVisibleItem + visibleItemCount > totalItemCount - 1) {
            if (firstVisibleItem > 0 && !bottomReached) {
                notifyLoadMore();
                bottomReached = true;
            }
        } else {
            bottomReached = false;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        Log.e(" ","onScrollStateChanged");
        if (scrollListener != null)
            scrollListener.onScrollStateChanged(view, scrollState);
        // A deferred load-more fires only once scrolling has settled to idle.
        if (loadMorePending && scrollState == SCROLL_STATE_IDLE) {
            notifyLoadMore();
            loadMorePending = false;
        }
        // Read by onInterceptTouchEvent, which takes all events while the list is moving.
        scrolling = scrollState != SCROLL_STATE_IDLE;
    }

    public boolean onTouchEvent(MotionEvent ev) {
        // Pull handling runs only after setRefreshable or setonRefreshListener enabled it; the
        // list still scrolls normally through super.
        if (isRefreshable()) {
            updateTimeText();
            showUpdateTime = false;
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Stops a running settle animation so computeScroll does not overwrite the
                    // padding the new drag sets.
                    if (!scroller.isFinished()) {
                        scroller.abortAnimation();
                    }
                    if (firstItemIndex == 0 && !touchStarted) {
                        touchStarted = true;
                        touchDownY = (int) ev.getY();
                        lastTouchRawY = touchDownY;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:

                    int moveY = (int) ev.getY();
                    // Starts tracking mid-drag when the list reaches the top while the finger is
                    // still down, using the current y as the baseline.
                    if (!touchStarted && firstItemIndex == 0) {
                        touchStarted = true;
                        touchDownY = moveY;
                    }

                    lastTouchRawY = ev.getY();

                    // A 25 px dead zone keeps small jitters from moving the header.
                    if (Math.abs(moveY - touchDownY) > 25) {
                        // No pulling while refreshing (2) or in state 4. The checks below run in
                        // sequence, not as else-if, so a state set by one block is acted on by the
                        // next in the same event; for example, a switch from 3 to 1 still gets its
                        // padding set.
                        if (headerState != 2 && touchStarted && headerState != 4) {
                            if (headerState == 0) {
                                // Keeps the list pinned at its first row so the drag moves the
                                // header instead of the rows.
                                setSelection(0);
                                // Finger travel is divided by 3 for resistance. With pullThreshold
                                // 60, a 150 px drag gives 50 and stays in state 1, while 210 px
                                // gives 70 and moves state 1 to 0 below.
                                if ((moveY - touchDownY) / 3 < pullThreshold && moveY - touchDownY > 0) {
                                    headerState = 1;
                                    updateHeaderState();
                                } else if (moveY - touchDownY <= 0) {
                                    headerState = 3;
                                    updateHeaderState();
                                }
                            }
                            if (headerState == 1) {
                                setSelection(0);
                                if ((moveY - touchDownY) / 3 >= pullThreshold) {
                                    headerState = 0;
                                    pendingRefresh = true;
                                    updateHeaderState();
                                } else if (moveY - touchDownY <= 0) {
                                    headerState = 3;
                                    updateHeaderState();
                                }
                            }
                            if (headerState == 3 && moveY - touchDownY > 0) {
                                headerState = 1;
                                updateHeaderState();
                            }
                            if (headerState == 1) {
                                // Padding runs from -pullThreshold toward 0: the 150 px example
                                // gives -60 + 50 = -10, and state 0 at 210 px gives 10, pushing
                                // the header down.
                                headerView.setPadding(0, -1 * pullThreshold + (moveY - touchDownY) / 3, 0, 0);
                            }
                            if (headerState == 0) {
                                headerView.setPadding(0, (moveY - touchDownY) / 3 - pullThreshold, 0, 0);
                            }
                        }
                        // Once past the dead zone the parent may no longer intercept, so it cannot
                        // take the gesture away.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    if (headerState == 2 || headerState == 4) {
                    }else if(headerState == 3){
                    }
                    // Released below threshold: with no header views it simply hides, otherwise
                    // settleHeader animates from the current padding.
                    if (headerState == 1) {
                        if (!headerAdded) {
                            headerState = 3;
                        }
                        if (headerAdded)
                            settleHeader(headerView.getPaddingTop());
                        updateHeaderState();
                    }
                    // Released past threshold: the header shows the refreshing state and the
                    // listener is called; it stays in that state until onRefreshComplete.
                    if (headerState == 0) {
                        headerState = 2;
                        updateHeaderState();
                        notifyRefresh();
                    }
                    // Reset for the next gesture.
                    touchStarted = false;
                    pendingRefresh = false;
                    showUpdateTime = true;
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    private Scroller scroller;
    /**
     * Runs each frame while the Scroller is active, copying its current y into the header's top
     * padding and asking for another frame until the scroll ends.
     */
    public void computeScroll() {
        // computeScrollOffset()方法用于判断是否已经走完整个滚动过程。
        if (scroller.computeScrollOffset()) {
            Log.d("li.tl", "------------scroll : " + scroller.getCurrY());
            this.getHeaderView().setPadding(0, scroller.getCurrY(), 0, 0);
            postInvalidate();
        }
    }
    @Override
    public void addHeaderView(View v) {
        if (null != v) {
            headerContainer.addView(v);
            measureView(v);
            headerHeight = v.getMeasuredHeight();
            headerAdded = true;
            // All added views are hidden together: views of 40 and 60 px give a total of 100 and a
            // top padding of -100.
            totalHeaderHeight += headerHeight;
            headerView.setPadding(0, -1 * totalHeaderHeight, 0, 0);
        }
    }

    /**
     * Picks where the header rests after a short pull. The visible height is totalHeaderHeight +
     * offsetY, and the target is either the last-added view fully showing (padding -(total -
     * headerHeight)) or all views hidden (padding -total), reached in 200 ms.
     */
    private void settleHeader(int offsetY) {// offsetY is paddingTop of headerView, it's minus

        // Exactly the last view already showing: nothing to animate.
        if (totalHeaderHeight + offsetY != headerHeight) {
            // More than three quarters of the last view showing snaps it open: with total 100,
            // headerHeight 40 and offset -68, 32 > 30 is showing, so dy = -60 + 68 = 8 and the
            // padding ends at -60.
            if (totalHeaderHeight + offsetY >  headerHeight * 0.75) {
                scroller.startScroll(0, offsetY, 0, -(totalHeaderHeight - headerHeight) - offsetY, 200);// count start position by offSet
                postInvalidate(); // 刷新itemView
            } else if (  totalHeaderHeight + offsetY > 0 &&totalHeaderHeight + offsetY < headerHeight * 0.25) {
                if(touchDownY - lastTouchRawY < 0) {
                    scroller.startScroll(0, offsetY, 0, -(totalHeaderHeight - headerHeight) - offsetY, 200);// count start position by offSet
                    postInvalidate(); // 刷新itemView
                } else {
                    headerState = 3;
                    scroller.startScroll(0, offsetY, 0, -totalHeaderHeight - offsetY, 200);// count start position by offSet
                    postInvalidate(); // 刷新itemView
                }
            } else {
                if(touchDownY - lastTouchRawY < 0) {
                    scroller.startScroll(0, offsetY, 0, -(totalHeaderHeight - headerHeight) - offsetY, 200);// count start position by offSet
                    postInvalidate(); // 刷新itemView
                } else {
                    headerState = 3;
                    scroller.startScroll(0, offsetY, 0, -totalHeaderHeight - offsetY, 200);// count start position by offSet
                    postInvalidate(); // 刷新itemView
                }
            }
        }
    }

    @SuppressLint("NewApi")
    private void updateHeaderState() {// changeHeaderViewByState
        switch (headerState) {
            case 0:
                Log.i("ListViewOfNews", "ListViewOfNews===changeHeaderViewByState===0");
                arrowImage.setVisibility(VISIBLE);
                progressBar.setVisibility(View.GONE);
                lastUpdateText.setVisibility(VISIBLE);
                headerText.setText(context.getString(R.string.pull_to_refresh_release_label));
                break;
            case 1:
                Log.i("ListViewOfNews", "ListViewOfNews===changeHeaderViewByState===1");
                progressBar.setVisibility(View.GONE);
                lastUpdateText.setVisibility(VISIBLE);
                arrowImage.setVisibility(VISIBLE);
                if (pendingRefresh) {
                    pendingRefresh = false;
                    headerText.setText(context.getString(R.string.pull_to_refresh_pull_label));
                } else {
                    headerText.setText(context.getString(R.string.pull_to_refresh_pull_label));
                }
                break;
            case 2:
                Log.i("ListViewOfNews", "ListViewOfNews===changeHeaderViewByState===2" + ":");
                progressBar.setVisibility(View.VISIBLE);
                progressBar.requestLayout();
                progressBar.requestFocus();
                // While refreshing, the header is held in view with a fixed 6 dp top padding that
                // replaces any drag padding.
                headerView.setPadding(0, DensityUtil.dip2px(context, 6f), 0, 0);
                arrowImage.setVisibility(GONE);
                headerText.setText(context.getString(R.string.pull_to_refresh_refreshing_label));
                lastUpdateText.setVisibility(VISIBLE);
                break;
            case 3:
                Log.i("ListViewOfNews", "ListViewOfNews===changeHeaderViewByState===3");
                // Hides all added header views at once.
                headerView.setPadding(0, -1 * totalHeaderHeight, 0, 0);
                progressBar.setVisibility(View.GONE);
                headerText.setText(context.getString(R.string.pull_to_refresh_pull_label));
                lastUpdateText.setVisibility(VISIBLE);
                break;
        }
    }

    /**
     * Ends a refresh that a release past the threshold started: the header hides again and
     * later pulls are taken.
     */
    public void onRefreshComplete() {
        headerState = 3;
        updateHeaderState();
    }

    public void setonRefreshListener(RefreshListener l) {
        refreshListener = l;
        // Setting a refresh listener also turns on pull handling in onTouchEvent.
        setRefreshable(true);
    }

    public void setOnGetBottomListener(BottomListener l) {
        bottomListener = l;
        // Installing this class as the underlying scroll listener is what makes onScroll run the
        // bottom check.
        super.setOnScrollListener(this);
    }

    private void notifyRefresh() {
        if (refreshListener != null)
            refreshListener.onRefresh();
    }

    private void notifyLoadMore() {
        if (bottomListener != null)
            bottomListener.onBottomReached();
    }

    /**
     * Measures a view that has not been laid out yet so its height can be read. A positive fixed
     * height is used exactly; MATCH_PARENT and WRAP_CONTENT are negative constants, so they fall
     * to UNSPECIFIED and the view reports its natural height.
     */
    private void measureView(View v) {
        ViewGroup.LayoutParams p = v.getLayoutParams();
        if (p == null)
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int childWidthSpec = getChildMeasureSpec(0, 0, p.width);
        int height = p.height;
        int childHeightSpec;
        if (height > 0)
            childHeightSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        else
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        v.measure(childWidthSpec, childHeightSpec);
    }

    public void setAdapter(BaseAdapter adapter) {
        // Each new adapter stamps the current time as the column's last update; columnKey is the
        // preferences key, so setDateByColumnId must be called first.
        Date curDate = new Date();
        prefs.edit().putLong(columnKey, curDate.getTime()).commit();
        super.setAdapter(adapter);
    }

    public void setDateByColumnId(int columnId) {
        columnKey = String.valueOf(columnId);
        Log.i("ListViewOfNews", "ListViewOfNews===currentColumnId===" + columnKey);
    }

    public void updateTimeText() {
        if (showUpdateTime) {
            Long currentTime = new Date().getTime();
            // A column with no stored time reads as 0.
            Long preTime = prefs.getLong(columnKey, 0);
            String timeText = DateUtils.getRelativeTime(currentTime, preTime);
            lastUpdateText.setText(timeText + "更新");
        }
    }

    public void setColumnIndex(int columnIndex) {
        this.columnIndex = columnIndex;
    }

    public void setColumns(ArrayList<Column> columns) {
        this.columns = columns;
    }

    public boolean isRefreshable() {
        return refreshable;
    }

    public void setRefreshable(boolean refreshable) {
        this.refreshable = refreshable;
    }

    public int getFirstItemIndex() {
        return firstItemIndex;
    }

    public AbsListView.OnScrollListener getOnScrollListener() {
        return scrollListener;
    }

    @Override
    public void setOnScrollListener(AbsListView.OnScrollListener l) {
        // The outside listener is kept and this class installs itself, so onScroll and
        // onScrollStateChanged forward to it and still run their own logic.
        this.scrollListener = l;
        super.setOnScrollListener(this);
    }


    /**
     * The NestedScrollingChild methods below all forward to nestedScrollingHelper.
     */
    public void setNestedScrollingEnabled(boolean enable) {
        nestedScrollingHelper.setNestedScrollingEnabled(enable);
    }

    public boolean isNestedScrollingEnabled() {
        return nestedScrollingHelper.isNestedScrollingEnabled();
    }

    public boolean startNestedScroll(int axes) {
        return nestedScrollingHelper.startNestedScroll(axes);
    }

    public void stopNestedScroll() {
        nestedScrollingHelper.stopNestedScroll();
    }

    public boolean hasNestedScrollingParent() {
        return nestedScrollingHelper.hasNestedScrollingParent();
    }

    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return nestedScrollingHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return nestedScrollingHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedScrollingHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedScrollingHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST height of Integer.MAX_VALUE >> 2 lets the list measure all its rows and
        // report their combined height instead of a size set by its parent.
        int expandSpec = MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(Integer.MAX_VALUE >> 2), MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    protected ListViewOfNewsToolbar() {
        super(null);
    }

    /**
     * Called when the header is released past the threshold.
     */
    public interface RefreshListener {
        void onRefresh();
    }

    /**
     * Called once each time the last row comes into view.
     */
    public interface BottomListener {
        void onBottomReached();
    }
}
