/*
 * ListView whose first header is a refresh strip and whose dispatchTouchEvent tracks vertical
 * drags. A downward drag from the top past the slop takes over the gesture and stretches the strip
 * to half the finger's travel. Releasing at or past refreshHeight calls onPullDown; otherwise the
 * strip hides. An upward release at the bottom calls onPullUp. The default hooks run the matching
 * task in an AsyncTask, and the shared updating flag blocks another until it finishes.
 */
package com.dralelix.android.ycpai.view.pulltorefreshlistview.widget;

import android.content.Context;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 可下拉刷新、上拉加载的ListView。列表顶部固定有一个刷新头部（占第0行，条目从第1行起）：
 * 在列表顶部下拉超过头部高度后松手执行下拉任务；在列表底部向上拖动后松手执行上拉任务。
 * 任务的onUpdateStart和updateUI在主线程、updateBackground在后台线程执行，同一时间只执行一个任务。
 */
public class RefreshableListView extends ListView {

    /** 下拉刷新是否打开（默认关闭） */
    protected boolean pullDownRefresh;
    /**
     * Hint shown inside the header strip; its layout height is the visible strip height.
     */
    private final TextView headerHint;
    /** 松手即刷新的下拉距离，也是刷新时头部的高度 */
    private final int refreshHeight;
    private final int touchSlop;
    /**
     * Y of the latest ACTION_DOWN; every later pull is measured from it.
     */
    private float downY;
    /**
     * True once this gesture has been taken over for pull-down; reset on each down.
     */
    private boolean pullingDown;
    /**
     * True from runTask until onPostExecute, and shared by both directions.
     */
    private boolean updating;
    private OnUpdateTask onUpdateTask;
    private OnPullUpUpdateTask onPullUpUpdateTask;

    public RefreshableListView(Context context) {
        this(context, null);
    }

    public RefreshableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        refreshHeight = (int) (50 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // 提示文字隐藏时外层FrameLayout高度为0
        FrameLayout header = new FrameLayout(context);
        headerHint = new TextView(context);
        headerHint.setGravity(Gravity.CENTER);
        headerHint.setVisibility(GONE);
        header.addView(headerHint, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, refreshHeight));
        // isSelectable false keeps the strip from being clicked as an item.
        addHeaderView(header, null, false);
    }

    public void setOnUpdateTask(OnUpdateTask onUpdateTask) {
        this.onUpdateTask = onUpdateTask;
    }

    public void setOnPullUpUpdateTask(OnPullUpUpdateTask onPullUpUpdateTask) {
        this.onPullUpUpdateTask = onPullUpUpdateTask;
    }

    /** 不用手势，直接显示刷新头部并执行下拉任务 */
    public void startUpdateImmediate() {
        // Does nothing when pull-down is not allowed, for example while a task runs.
        if (canPullDown()) {
            showHeader(refreshHeight, "正在刷新...");
            onPullDown();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Half the finger's travel since the down point. At density 2 refreshHeight is 100 px, so
        // the finger must move 200 px before release refreshes.
        float pull = (ev.getY() - downY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pullingDown = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // pull > touchSlop means the finger moved down more than twice the slop. Takeover
                // happens at most once per gesture.
                if (!pullingDown && pull > touchSlop && isAtTop() && canPullDown()) {
                    pullingDown = true;
                    // 列表不再处理这次手势，免得松手时当成条目点击
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    // Sent straight to super, so it skips this switch. The list drops the gesture
                    // and does not treat the release as an item click.
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                if (pullingDown) {
                    // Clamped to at least 1 so a finger moved back above the start cannot give a
                    // negative height, which layout params read as MATCH_PARENT or WRAP_CONTENT
                    // for -1 and -2.
                    showHeader(Math.max((int) pull, 1), pull >= refreshHeight ? "松开刷新" : "下拉刷新");
                    // Skipping super keeps the list from scrolling while the strip stretches.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pullingDown) {
                    pullingDown = false;
                    // Only a real release refreshes; a cancelled gesture just hides the strip even
                    // if pulled far enough.
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP && pull >= refreshHeight) {
                        showHeader(refreshHeight, "正在刷新...");
                        onPullDown();
                    } else {
                        hideHeader();
                    }
                    return true;
                }
                // -pull*2 is the finger's upward distance, so pull-up needs more than the slop,
                // the last row in view and a task allowed. super still gets this UP.
                if (ev.getActionMasked() == MotionEvent.ACTION_UP && -pull * 2 > touchSlop && isAtBottom() && canPullUp()) {
                    onPullUp();
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isAtTop() {
        // An empty list counts as at the top.
        return getFirstVisiblePosition() == 0
                && (getChildCount() == 0 || getChildAt(0).getTop() >= getListPaddingTop());
    }

    private boolean isAtBottom() {
        // getCount includes header and footer rows, so the last of those must be visible and fully
        // inside the bottom padding.
        return getLastVisiblePosition() == getCount() - 1
                && (getChildCount() == 0 || getChildAt(getChildCount() - 1).getBottom() <= getHeight() - getListPaddingBottom());
    }

    protected void showHeader(int height, CharSequence hint) {
        // Changes the existing params in place; requestLayout makes the new height take effect.
        headerHint.getLayoutParams().height = height;
        headerHint.setText(hint);
        headerHint.setVisibility(VISIBLE);
        headerHint.requestLayout();
    }

    protected void hideHeader() {
        // GONE takes no space, so the wrapping frame collapses; the next showHeader sets the
        // height again.
        headerHint.setVisibility(GONE);
    }

    protected boolean canPullDown() {
        return pullDownRefresh && onUpdateTask != null && !updating;
    }

    protected boolean canPullUp() {
        return onPullUpUpdateTask != null && !updating;
    }

    protected void onPullDown() {
        runTask(onUpdateTask, true);
    }

    protected void onPullUp() {
        runTask(onPullUpUpdateTask, false);
    }

    private void runTask(final OnUpdateTask task, final boolean pullDown) {
        // Both canPullDown and canPullUp read this, so no second task of either kind can start.
        updating = true;
        // onPreExecute runs at once on the calling main thread inside execute, before the
        // background work starts.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected void onPreExecute() {
                task.onUpdateStart();
            }

            @Override
            protected Void doInBackground(Void... params) {
                task.updateBackground();
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                task.updateUI();
                // Cleared only after updateUI, so a new pull waits until the UI has taken the
                // results.
                updating = false;
                // Only pull-down shows the strip, so only it hides it here.
                if (pullDown) {
                    hideHeader();
                }
            }
        }.execute();
    }

    /** 下拉刷新任务 */
    public interface OnUpdateTask {
        /** 开始前，主线程 */
        void onUpdateStart();

        /** 后台线程 */
        void updateBackground();

        /** 结束后，主线程 */
        void updateUI();
    }

    /** 上拉加载任务，三个回调与下拉刷新任务相同 */
    public interface OnPullUpUpdateTask extends OnUpdateTask {
    }
}
