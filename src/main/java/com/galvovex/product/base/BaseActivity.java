/*
 * A shared base for screens. onCreate fixes the order in which the subclass hooks run, and
 * subclasses override the boolean switches, which all default to false, to turn features on. Every
 * touch goes through dispatchTouchEvent to a GestureDetector that sorts flings into four
 * directions; only a right fling does anything by default. EventBus is registered only on request
 * and unregistered in onDestroy only if registered.
 */
package com.galvovex.product.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.core.cache.CacheManager;
import com.galvovex.product.memberCenter.beans.Account;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;

/**
 * 界面基类：onCreate 里依次读参数（readArguments）、设全屏/透明状态栏、载入布局并绑定 ButterKnife、
 * 设标题栏、initViews、initData；右滑（isSwipeEnabled）关闭界面
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected String logTag = getClass().getSimpleName();
    protected Context context;
    protected ReaderApplication app;
    protected CacheManager cache;
    /**
     * A snapshot taken in onCreate. getAccount reads the application's current value on each call.
     */
    protected Account account;
    private GestureDetector gestureDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // app and cache are set before readArguments so that every later hook can use them.
        app = (ReaderApplication) getApplication();
        cache = CacheManager.getInstance(app);
        account = getAccount();
        Bundle extras = getIntent().getExtras();
        // Missing extras are replaced by an empty Bundle, so readArguments never receives null.
        readArguments(extras != null ? extras : new Bundle());
        // Window flags are set before setContentView so that the first layout already uses them.
        if (isFullScreen()) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (isStatusBarTranslucent()) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        setContentView(getLayoutId());
        // Binding needs the layout in place, so it follows setContentView, and initTitleBar,
        // initViews and initData all see filled fields.
        ButterKnife.bind(this);
        initTitleBar();
        if (isBindEventBus()) {
            EventBus.getDefault().register(this);
        }
        // Created before initViews so that a GestureTouchListener attached there already has a
        // detector.
        gestureDetector = new GestureDetector(this, new SwipeGestureListener());
        initViews();
        initData();
    }

    /**
     * 布局里有标题（tv_home_title）时写入标题；否则 isToolbarEnabled 时用 ActionBar 作标题栏
     */
    private void initTitleBar() {
        TextView titleView = (TextView) findViewById(R.id.tv_home_title);
        // A null from getTitleText leaves the layout's own title text untouched.
        if (titleView != null && getTitleText() != null) {
            titleView.setText(getTitleText());
        }
        ActionBar actionBar = getSupportActionBar();
        // Under a theme without an ActionBar there is nothing more to set up.
        if (actionBar == null) {
            return;
        }
        // The ActionBar is shown only when enabled and the layout has no title of its own.
        // Otherwise it is hidden, so two titles never appear together.
        if (isToolbarEnabled() && titleView == null) {
            actionBar.setTitle(getTitleText());
            actionBar.setDisplayHomeAsUpEnabled(isBackEnabled());
        } else {
            actionBar.hide();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled by isBackEnabled arrives as android.R.id.home and closes the
        // screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the conditional register in onCreate.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * 当前登录的账号，未登录为 null
     */
    public Account getAccount() {
        return ((ReaderApplication) getApplication()).getAccount();
    }

    /**
     * 加载中、加载结束、出错、异常和网络不可用时的界面，由子类实现
     */
    public void showLoading() {
    }

    public void hideLoading() {
    }

    public void showError(String error) {
    }

    public void showException(String error) {
    }

    public void showNetError() {
    }

    protected abstract int getLayoutId();

    protected String getTitleText() {
        return null;
    }

    protected void readArguments(Bundle extras) {
    }

    protected void initViews() {
    }

    protected void initData() {
    }

    protected boolean isToolbarEnabled() {
        return false;
    }

    protected boolean isBackEnabled() {
        return false;
    }

    protected boolean isSwipeEnabled() {
        return false;
    }

    protected boolean isFullScreen() {
        return false;
    }

    protected boolean isStatusBarTranslucent() {
        return false;
    }

    protected boolean isBindEventBus() {
        return false;
    }

    protected void saveFontSize(int fontSize) {
    }

    protected void changeFontSize(int fontSize) {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector sees every touch first. Its result is ignored, so child views still receive
        // the event as usual.
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 把控件（如 WebView）上的触摸也交给手势判断
     */
    public class GestureTouchListener implements View.OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Returns false so that the view still handles the touch itself.
            gestureDetector.onTouchEvent(event);
            return false;
        }
    }

    private class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // Without both events no fling can be measured, so none is reported.
            if (e1 == null || e2 == null) {
                return false;
            }
            float xDistance = Math.abs(e1.getRawX() - e2.getRawX());
            float yDistance = Math.abs(e1.getRawY() - e2.getRawY());
            // 位移超过 100px、且是另一方向的两倍以上、速度超过 100px/s 才算滑动
            if (e2.getRawX() - e1.getRawX() > 100 && xDistance > yDistance * 2 && Math.abs(velocityX) > 100) {
                return onFlingRight(e1.getRawX(), e1.getRawY());
            } else if (e1.getRawX() - e2.getRawX() > 100 && xDistance > yDistance * 2 && Math.abs(velocityX) > 100) {
                return onFlingLeft(e1.getRawX(), e1.getRawY());
            } else if (e1.getRawY() - e2.getRawY() > 100 && yDistance > xDistance * 2 && Math.abs(velocityY) > 100) {
                return onFlingUp(e1.getRawX(), e1.getRawY());
            } else if (e2.getRawY() - e1.getRawY() > 100 && yDistance > xDistance * 2 && Math.abs(velocityY) > 100) {
                return onFlingDown(e1.getRawX(), e1.getRawY());
            }
            // Diagonal moves where neither axis leads by 2:1, and short or slow flings, are not
            // consumed.
            return false;
        }
    }

    /**
     * 向右滑：isSwipeEnabled 时关闭界面
     */
    public boolean onFlingRight(float x, float y) {
        if (isSwipeEnabled()) {
            finish();
            // Called after finish so that the slide animation replaces the default exit
            // transition.
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
            return true;
        }
        return false;
    }

    /**
     * Left, up and down do nothing by default. Overrides receive the start point in raw screen
     * coordinates and return true to consume the fling.
     */
    public boolean onFlingLeft(float x, float y) {
        return false;
    }

    public boolean onFlingUp(float x, float y) {
        return false;
    }

    public boolean onFlingDown(float x, float y) {
        return false;
    }
}
