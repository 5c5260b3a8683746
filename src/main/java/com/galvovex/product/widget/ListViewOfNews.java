/*
 * Extends ListView with a pull-down refresh header and a callback when the end of the list scrolls
 * into view. The header is inflated, measured and hidden with a negative top padding. onTouchEvent
 * moves that padding with the finger and steps headerState through DONE, PULL_To_REFRESH,
 * RELEASE_To_REFRESH and REFRESHING; releasing in RELEASE_To_REFRESH calls OnRefreshListener. The
 * caller ends a refresh with onRefreshComplete, which stores the time in SharedPreferences under
 * the current column id for the last-updated label. onScroll detects the last item and calls
 * OnGetBottomListener once, until the list leaves the bottom or clearBottomLoading is called.
 */
package com.galvovex.product.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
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

/**
 * Registers itself as the list's own scroll listener and forwards both scroll callbacks to the
 * listener given to setOnScrollListener, so client code does not displace the bottom detection.
 */
public class ListViewOfNews extends ListView implements AbsListView.OnScrollListener {

    /**
     * Header states: a drag goes DONE, PULL_To_REFRESH, RELEASE_To_REFRESH, and a release in
     * RELEASE_To_REFRESH goes to REFRESHING until onRefreshComplete sets DONE.
     */
    private static final int RELEASE_To_REFRESH = 0;
    private static final int PULL_To_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int DONE = 3;
    private static final int LOADING = 4;
    // pull distance is divided by this factor before moving the header
    private static final int RATIO = 3;
    private static final String Tag = "ListViewOfNews";
    private LayoutInflater inflater;
    private SharedPreferences prefs;
    private LinearLayout headerView;
    private MaterialProgressBar progressBar;
    private TextView lastUpdatedTextView;
    private TextView tipsTextView;
    private ImageView arrowImageView;

    private RelativeLayout contentLayout;

    /**
     * Key under which the last refresh time is stored in prefs; set by setDateByColumnId.
     */
    private String currentColumnId = "";
    /**
     * When true, the next touch recomputes the last-updated label; cleared on each touch and set
     * again when a refresh starts or completes.
     */
    private boolean timeLabelDirty = true;

    private RotateAnimation flipAnimation;
    private RotateAnimation reverseFlipAnimation;

    private int headerState;
    private boolean pendingBottomLoad = false;

    /**
     * Set when a pull crosses into RELEASE_To_REFRESH; cleared on release or when the header shows
     * the pull label again.
     */
    private boolean releaseTriggered;
    /**
     * Off until setonRefreshListener is called; while false, onTouchEvent leaves every touch to
     * ListView.
     */
    private boolean refreshable;
    /**
     * Latch that keeps onScroll from calling the bottom listener again while the end stays
     * visible.
     */
    private boolean bottomLoading;
    private boolean loadEnabled = true;

    private int headerHeight;
    private Context context;

    private OnGetBottomListener bottomListener;
    private OnRefreshListener refreshListener;
    private AbsListView.OnScrollListener scrollListener;

    ScrollListener scrollStateListener;

    private Scroller scroller;
    /**
     * Total hidden height of the refresh header: its own measured height plus the height of each
     * view passed to addHeaderView. A top padding of -headerOffset hides it fully.
     */
    private int headerOffset;
    /**
     * Raw screen Y of the latest move; animateHeaderBack compares it with startY to choose a
     * direction.
     */
    private float lastRawY;
    /**
     * Height of the most recent view passed to addHeaderView; zero if none.
     */
    private int addedHeaderHeight;

    /**
     * True while a gesture that reached the top of the list is driving the header.
     */
    private boolean headerTracking;
    private int headerWidth;
    /**
     * Y where header tracking began; the pull distance is the current Y minus this.
     */
    private int startY;
    /**
     * Copied from onScroll; a pull starts tracking only while this is 0, meaning the refresh
     * header row is first.
     */
    private int firstVisibleItem;
    private boolean scrolling = false;
    private ArrayList<Column> columns = new ArrayList<Column>();
    private int columnIndex;
    private boolean stopMove = false;
    private GestureDetector gestureDetector;
    private float downY;


    public void setStopMove(boolean stopMove) {
        this.stopMove = stopMove;
    }

    /**
     * Set once addHeaderView adds content; decides whether a short pull snaps back to show that
     * content or simply hides the header.
     */
    private boolean headerAdded = false;
    /**
     * When true, onScroll reports to scrollStateListener whether row 0 or 1 is first.
     */
    private boolean qa = false;

    public void setQa(boolean qa) {
        this.qa = qa;
    }

    public ListViewOfNews(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public ListViewOfNews(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    /**
     * Builds the hidden header and the arrow animations. The header is measured before it has a
     * parent so its height is known here; its top padding is set to minus that height so it sits
     * above the first row, and it is added with the three-argument ListView.addHeaderView, not the
     * single-argument override below.
     */
    private void initView(Context context) {
        scroller = new Scroller(getContext(), new DecelerateInterpolator());
        inflater = LayoutInflater.from(context);
        headerView = (LinearLayout) inflater.inflate(R.layout.listview_refresh_header, null);
        prefs = context.getSharedPreferences("columnId", context.MODE_PRIVATE);
        arrowImageView = (ImageView) headerView.findViewById(R.id.head_arrowImageView);
        progressBar = (MaterialProgressBar) headerView.findViewById(R.id.head_progressBar);
        tipsTextView = (TextView) headerView.findViewById(R.id.head_tipsTextView);
        lastUpdatedTextView = (TextView) headerView.findViewById(R.id.head_lastUpdatedTextView);

        contentLayout = (RelativeLayout) headerView.findViewById(R.id.layoutContent);

        measureView(headerView);
        headerHeight = headerView.getMeasuredHeight();
        headerWidth = headerView.getMeasuredWidth();
        headerView.setPadding(0, -1 * headerHeight, 0, 0);
        headerView.invalidate();
        addHeaderView(headerView, null, false);

        headerOffset = headerView.getMeasuredHeight();

        // Uses super because setOnScrollListener is overridden to store the client listener only.
        super.setOnScrollListener(this);

        flipAnimation = new RotateAnimation(0, -180,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        flipAnimation.setInterpolator(new LinearInterpolator());
        flipAnimation.setDuration(250);
        flipAnimation.setFillAfter(true);
        reverseFlipAnimation = new RotateAnimation(-180, 0,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        reverseFlipAnimation.setInterpolator(new LinearInterpolator());
        reverseFlipAnimation.setDuration(200);
        reverseFlipAnimation.setFillAfter(true);
        headerState = DONE;
        setRefreshable(false);
        // Used by onInterceptTouchEvent to tell vertical drags from horizontal ones.
        gestureDetector = new GestureDetector(new VerticalScrollDetector());
    }
    /**
     * Re-arms the bottom callback without the list first leaving its end; onScroll fires it again
     * on its next call that finds the last item visible.
     */
    public void clearBottomLoading() {
        bottomLoading = false;
    }

    public LinearLayout getHeaderView() {
        return headerView;
    }

    /**
     * Treats a scroll as vertical when its Y distance is at least its X distance; ties count as
     * vertical.
     */
    class VerticalScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // return true if vertical scrolling, otherwise return false
            return Math.abs(distanceY) >= Math.abs(distanceX);
        }
    }

    /**
     * Calls super first so ListView keeps its own gesture state, then decides interception itself
     * and discards super's answer.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        super.onInterceptTouchEvent(ev);
        // While a fling or scroll is still running, every event is taken by the list.
        if (scrolling) {
            return true;
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moves of a gesture that began less than 200 pixels below the list's top are left
                // to the child.
                if (downY < 200){
                    return false;
                }
                break;
        }

        // Otherwise intercepts only when the detector reports a drag at least as vertical as
        // horizontal; SimpleOnGestureListener returns false for onDown, so a DOWN alone is not
        // intercepted.
        return gestureDetector.onTouchEvent(ev);
    }

    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (qa) {
            if (firstVisibleItem == 1 || firstVisibleItem == 0) {
                if (scrollStateListener != null) {
                    scrollStateListener.onScrollTop();
                }
            } else {
                if (scrollStateListener != null) {
                    scrollStateListener.onScrolling();
                }
            }
        }

        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
                    totalItemCount);
        }
        this.firstVisibleItem = firstVisibleItem;
        // True when the last item is at least partly on screen: with 20 items, first 15 and 5
        // visible, 15 + 5 > 19.
        if (firstVisibleItem + visibleItemCount > totalItemCount - 1) {


            // firstVisibleItem > 0 keeps a list that fits on one screen, still showing the header
            // row, from firing; bottomLoading stops repeats until the list moves off the end.
            if (firstVisibleItem > 0 && !bottomLoading) {
                notifyBottomReached();
                bottomLoading = true;
            }
        } else {
            bottomLoading = false;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

        Log.e(" ","onScrollStateChanged");
        if (this.scrollListener != null) {
            this.scrollListener.onScrollStateChanged(view, scrollState);
        }
        if (pendingBottomLoad && scrollState == SCROLL_STATE_IDLE) {
            notifyBottomReached();
            pendingBottomLoad = false;
        }
        // Read by onInterceptTouchEvent, which takes every event while this is true.
        scrolling = scrollState != SCROLL_STATE_IDLE;
    }

    /**
     * Runs the pull state machine when refreshable, then passes the event on to ListView so normal
     * scrolling continues. Any exception ends handling with false.
     */
    public boolean onTouchEvent(MotionEvent event) {
        try {
            if (!isRefreshable()) {
                return super.onTouchEvent(event);
            }
            // Clearing the flag right after limits the label update to the first touch after a
            // refresh starts or ends.
            updateLastUpdatedText();
            timeLabelDirty = false;
            switch (event.getAction()) {
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Read before any state change, because animateHeaderBack starts its animation
                    // from this padding.
                    int paddingTop = headerView.getPaddingTop();
                    if (headerState != REFRESHING && headerState != LOADING) {
                        if (headerState == DONE) {
                        }
                        if (headerState == PULL_To_REFRESH) {
                            // Without added content a short pull just hides the header; with it,
                            // animateHeaderBack may leave the state in PULL_To_REFRESH, so
                            // updateHeaderByState leaves alone the padding the scroller is moving.
                            if (!headerAdded) {
                                headerState = DONE;
                            }
                            if (headerAdded) {
                                animateHeaderBack(paddingTop);
                            }

                            updateHeaderByState();
                        }
                        // A release past the threshold pins the header open and asks the listener
                        // to reload.
                        if (headerState == RELEASE_To_REFRESH) {
                            headerState = REFRESHING;
                            updateHeaderByState();
                            notifyRefresh();
                        }
                    }
                    headerTracking = false;
                    releaseTriggered = false;
                    break;
                case MotionEvent.ACTION_DOWN:
                    // Stops any settle animation so it does not keep moving the header under the
                    // finger.
                    if (!scroller.isFinished()) {
                        scroller.abortAnimation();
                    }
                    if (firstVisibleItem == 0 && !headerTracking) {
                        headerTracking = true;

                        startY = (int) event.getY();
                        lastRawY = startY;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    int tempY = (int) event.getY();
                    // A drag that began lower in the list starts tracking once the list has
                    // scrolled up to the top, with the current Y as origin.
                    if (!headerTracking && firstVisibleItem == 0) {
                        headerTracking = true;
                        startY = tempY;
                    }
                    lastRawY = event.getRawY();

                    // Ignores the first 25 pixels of movement either way.
                    if (Math.abs(tempY - startY) > 25) {
                        if (headerState != REFRESHING && headerTracking && headerState != LOADING) {
                            // Transitions are checked in this order within one event, so DONE can
                            // reach PULL_To_REFRESH here but needs a later move to reach
                            // RELEASE_To_REFRESH.
                            if (headerState == RELEASE_To_REFRESH) {
                                setSelection(0);
                                // Pulling back below the threshold returns to PULL_To_REFRESH;
                                // moving back to or above the starting Y returns to DONE.
                                if (((tempY - startY) / RATIO < headerHeight) && (tempY - startY) > 0) {

                                    headerState = PULL_To_REFRESH;
                                    updateHeaderByState();
                                } else if (tempY - startY <= 0) {
                                    headerState = DONE;
                                    updateHeaderByState();
                                }
                            }
                            if (headerState == PULL_To_REFRESH) {
                                setSelection(0);
                                // The threshold uses the header's own height, not headerOffset:
                                // with headerHeight 150 and RATIO 3, a 450-pixel pull switches to
                                // RELEASE_To_REFRESH.
                                if ((tempY - startY) / RATIO >= headerHeight) {
                                    headerState = RELEASE_To_REFRESH;
                                    releaseTriggered = true;
                                    updateHeaderByState();
                                } else if (tempY - startY <= 0) {
                                    headerState = DONE;
                                    updateHeaderByState();
                                }
                            }
                            if (headerState == DONE) {
                                if (tempY - startY > 0) {
                                    headerState = PULL_To_REFRESH;
                                    updateHeaderByState();
                                }
                            }
                            // Padding follows a third of the pull: with headerOffset 150, a
                            // 300-pixel pull gives -150 + 100 = -50, so 100 pixels of header show.
                            if (headerState == PULL_To_REFRESH) {
                                headerView.setPadding(0, -1 * headerOffset + (tempY - startY) / RATIO, 0, 0);
                            }
                            if (headerState == RELEASE_To_REFRESH) {
                                headerView.setPadding(0, (tempY - startY) / RATIO - headerOffset, 0, 0);
                            }
                        }

                        // Once the pull passes the dead zone, parents stop intercepting for the
                        // rest of this gesture.
                        getParent().requestDisallowInterceptTouchEvent(true);
                    }
                    break;
            }
            return super.onTouchEvent(event);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Drives the animations started by animateHeaderBack: the scroller's Y is a top padding, not a
     * scroll offset, and is applied to the header each frame until the scroller finishes.
     */
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            Log.d("li.tl", "------------scroll : " + scroller.getCurrY());
            getHeaderView().setPadding(0, scroller.getCurrY(), 0, 0);
            postInvalidate();
        }
    }

    /**
     * Unlike ListView's version, puts the view inside the refresh header's content area, so it is
     * hidden and revealed with that header. Each call adds the view's height to headerOffset and
     * hides the whole header again, while addedHeaderHeight keeps only the latest view's height. A
     * null view is ignored.
     */
    @Override
    public void addHeaderView(View view) {
        if (view != null) {
            contentLayout.addView(view);
            measureView(view);
            addedHeaderHeight = view.getMeasuredHeight();
            headerAdded = true;
            headerOffset += addedHeaderHeight;
            headerView.setPadding(0, -1 * headerOffset, 0, 0);
        }
    }

    /**
     * Settles a released pull when content was added. headerOffset + paddingTop is the header
     * height on screen; the target padding is -(headerOffset - addedHeaderHeight), showing only
     * the added content, or -headerOffset, hiding all. Example: headerHeight 150, added 100,
     * headerOffset 250, released at padding -100: 150 visible > 75, so it scrolls by -50 to
     * padding -150, leaving 100 visible.
     */
    private void animateHeaderBack(int paddingTop) {
        if (headerOffset + paddingTop != addedHeaderHeight) {
            // More than three quarters of the added content's height on screen settles on showing
            // it, whatever the direction.
            if (headerOffset + paddingTop > addedHeaderHeight * 0.75) {
                scroller.startScroll(0, paddingTop, 0, -(headerOffset - addedHeaderHeight) - paddingTop, 200);
                postInvalidate();
            } else if (headerOffset + paddingTop > 0 && headerOffset + paddingTop < addedHeaderHeight * 0.25) {
                // Here and in the last branch, the sign of startY - lastRawY picks between showing
                // the added content and hiding the whole header with state DONE.
                if (startY - lastRawY < 0) {
                    scroller.startScroll(0, paddingTop, 0, -(headerOffset - addedHeaderHeight) - paddingTop, 200);
                    postInvalidate();
                } else {
                    // Back to DONE while the header scrolls fully hidden.
                    headerState = DONE;
                    scroller.startScroll(0, paddingTop, 0, -headerOffset - paddingTop, 200);
                    postInvalidate();
                }
            } else {
                if (startY - lastRawY < 0) {
                    scroller.startScroll(0, paddingTop, 0, -(headerOffset - addedHeaderHeight) - paddingTop, 200);
                    postInvalidate();
                } else {

                    headerState = DONE;
                    scroller.startScroll(0, paddingTop, 0, -headerOffset - paddingTop, 200);
                    postInvalidate();
                }
            }
        }
    }

    /**
     * Applies the look of headerState to the header's views; REFRESHING and DONE also set the
     * padding, while the pull states leave it to onTouchEvent.
     */
    @SuppressLint("NewApi")
    private void updateHeaderByState() {
        switch (headerState) {
            case RELEASE_To_REFRESH:
                Log.i(Tag, Tag + "===changeHeaderViewByState===0");
                arrowImageView.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
                lastUpdatedTextView.setVisibility(View.VISIBLE);
                tipsTextView.setText(context.getString(R.string.pull_to_refresh_release_label));
                break;
            case PULL_To_REFRESH:
                Log.i(Tag, Tag + "===changeHeaderViewByState===1");
                progressBar.setVisibility(View.GONE);
                lastUpdatedTextView.setVisibility(View.VISIBLE);
                arrowImageView.setVisibility(View.VISIBLE);
                if (releaseTriggered) {
                    releaseTriggered = false;
                    tipsTextView.setText(context.getString(R.string.pull_to_refresh_pull_label));
                } else {
                    tipsTextView.setText(context.getString(R.string.pull_to_refresh_pull_label));
                }
                break;
            case REFRESHING:
                Log.i(Tag, Tag + "===changeHeaderViewByState===2:");
                progressBar.setVisibility(View.VISIBLE);
                progressBar.requestLayout();
                progressBar.requestFocus();
                // Pins the header fully open with a 6 dp gap above it, whatever the pull distance
                // was.
                int padding = DensityUtil.dip2px(context, 6.0f);
                headerView.setPadding(0, padding, 0, 0);
                arrowImageView.setVisibility(View.GONE);
                tipsTextView.setText(context.getString(R.string.pull_to_refresh_refreshing_label));
                lastUpdatedTextView.setVisibility(View.VISIBLE);
                break;
            case DONE:
                Log.i(Tag, Tag + "===changeHeaderViewByState===3");
                // Hides the header and any added content.
                headerView.setPadding(0, -1 * headerOffset, 0, 0);
                progressBar.setVisibility(View.GONE);
                tipsTextView.setText(context.getString(R.string.pull_to_refresh_pull_label));
                lastUpdatedTextView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Takes an OnRefreshListener, whose onRefresh runs when a pull is released past the
     * threshold, and turns pull handling on.
     */
    public void setonRefreshListener(OnRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
        setRefreshable(true);
    }

    /**
     * Takes an OnGetBottomListener, whose onGetBottom runs when the last item comes into view.
     */
    public void setOnGetBottomListener(OnGetBottomListener bottomListener) {
        this.bottomListener = bottomListener;
    }

    /**
     * Call when loading finishes: hides the header, stores now as the column's refresh time, and
     * marks the label for recompute on the next touch.
     */
    public void onRefreshComplete() {
        headerState = DONE;
        Date d = new Date();
        // commit writes synchronously on the calling thread.
        prefs.edit().putLong(currentColumnId, d.getTime()).commit();
        updateHeaderByState();
        timeLabelDirty = true;
    }

    /**
     * Shows the refreshing header without a pull; unlike a release, it does not call the refresh
     * listener.
     */
    public void startRefreshing() {
        headerState = REFRESHING;
        updateHeaderByState();
        timeLabelDirty = true;
    }

    private void notifyRefresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    private void notifyBottomReached() {
        if (bottomListener != null) {
            bottomListener.onGetBottom();
        }
    }

    /**
     * Measures a view that has no parent yet: missing layout params count as full width and
     * wrap-content height, width is exact only when fixed and unspecified otherwise, and height is
     * exact only for a positive fixed height, else unconstrained so the measured height is the
     * natural one.
     */
    private void measureView(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0 + 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec;
        if (lpHeight > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }

    /**
     * Overloads rather than overrides ListView.setAdapter, so it runs only when the argument's
     * static type is BaseAdapter; it stamps the current column's refresh time as now before
     * attaching.
     */
    public void setAdapter(BaseAdapter adapter) {
        Date d = new Date();
        prefs.edit().putLong(currentColumnId, d.getTime()).commit();
        super.setAdapter(adapter);
    }

    /**
     * Selects the prefs key for the refresh time; call before setAdapter or onRefreshComplete so
     * the time lands under the right column.
     */
    public void setDateByColumnId(int cId) {
        this.currentColumnId = String.valueOf(cId);
        Log.i(Tag, Tag + "===currentColumnId===" + this.currentColumnId);
    }

    /**
     * Formats the gap since the stored refresh time with DateUtils.getRelativeTime, reading 0 for
     * a column never stamped, and appends a fixed suffix. Does nothing unless timeLabelDirty.
     */
    public void updateLastUpdatedText() {
        if (timeLabelDirty) {
            Long now = new Date().getTime();
            Long time = prefs.getLong(currentColumnId, 0);
            String tip = DateUtils.getRelativeTime(now, time);
            lastUpdatedTextView.setText(tip + "更新");
        }
    }

    public void setColumnIndex(int columnIndex) {
        this.columnIndex = columnIndex;
    }

    public void setColumns(ArrayList<Column> list) {
        this.columns = list;

    }

    public boolean isRefreshable() {
        return refreshable;
    }

    public void setRefreshable(boolean refreshable) {
        this.refreshable = refreshable;
    }

    public int getFirstItemIndex() {
        return firstVisibleItem;
    }

    public OnScrollListener getOnScrollListener() {
        return scrollListener;
    }

    /**
     * Stores the listener for forwarding only; the list keeps this view as its real scroll
     * listener.
     */
    public void setOnScrollListener(OnScrollListener l) {
        scrollListener = l;
    }

    /**
     * Sets the listener onScroll reports to while qa is true.
     */
    public void setStabarcolor(ScrollListener scrollListener) {
        this.scrollStateListener = scrollListener;
    }

    /**
     * onScrollTop runs while row 0 or 1 is first visible and onScrolling otherwise, on each
     * onScroll call while qa is true.
     */
    public interface ScrollListener {
        void onScrolling();

        void onScrollTop();
    }

    public interface OnGetBottomListener {
        void onGetBottom();
    }

    /**
     * Called when a pull is released in RELEASE_To_REFRESH; end the refresh with
     * onRefreshComplete.
     */
    public interface OnRefreshListener {
        void onRefresh();
    }

}
