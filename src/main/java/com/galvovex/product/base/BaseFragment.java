/*
 * Turns three visibility signals into one first-visible hook plus later visible and invisible
 * hooks: the view becoming ready, setUserVisibleHint and onHiddenChanged. viewReady holds back
 * every hook until initViewsAndEvents has run. firstVisible lives for the whole fragment instance,
 * not for one view.
 */
package com.galvovex.product.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvovex.product.ReaderApplication;
import com.galvovex.product.core.cache.CacheManager;
import com.galvovex.product.memberCenter.beans.Account;

import butterknife.ButterKnife;

/**
 * Fragment 基类：onCreate 读参数（readArguments），onCreateView 载入布局并绑定 ButterKnife，
 * 视图建好后 initViewsAndEvents；对用户可见时第一次调 onFirstUserVisible，之后 onUserVisible，
 * 不可见时 onUserInvisible（ViewPager 的 setUserVisibleHint 与 show/hide 都算）
 */
public abstract class BaseFragment extends Fragment {

    protected String mTag = getClass().getSimpleName();
    protected Context context;
    protected Activity activity;
    protected ReaderApplication app;
    protected CacheManager cache;
    protected Account account;
    /**
     * True from the end of onViewCreated until onDestroyView. A setUserVisibleHint that arrives
     * before the view exists is ignored, and onViewCreated checks the hint itself.
     */
    private boolean viewReady = false;
    /**
     * Not reset in onDestroyView, so a rebuilt view gets onUserVisible rather than a second
     * onFirstUserVisible.
     */
    private boolean firstVisible = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        this.activity = getActivity();
        // The application comes from ReaderApplication.getInstance, not from the attached
        // activity.
        this.app = ReaderApplication.getInstance();
        this.cache = CacheManager.getInstance(app);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        account = getAccount();
        // Unlike BaseActivity, no empty Bundle is substituted, so readArguments is skipped when
        // there are no arguments.
        if (getArguments() != null) {
            readArguments(getArguments());
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViewsAndEvents();
        // Set only after initViewsAndEvents, so the visibility hooks always find the views
        // prepared.
        viewReady = true;
        // Both conditions must hold. Example: a ViewPager page off screen has hint false and gets
        // no hook until setUserVisibleHint(true).
        if (getUserVisibleHint() && !isHidden()) {
            dispatchVisible(true);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (viewReady) {
            dispatchVisible(isVisibleToUser);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (viewReady) {
            dispatchVisible(!hidden);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewReady = false;
    }

    private void dispatchVisible(boolean visible) {
        if (visible) {
            if (firstVisible) {
                firstVisible = false;
                onFirstUserVisible();
            } else {
                onUserVisible();
            }
        } else if (!firstVisible) {
            onUserInvisible();
        }
    }

    /**
     * 当前登录的账号，未登录为 null
     */
    public Account getAccount() {
        return ReaderApplication.getInstance().getAccount();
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

    protected void readArguments(Bundle arguments) {
    }

    protected void initViewsAndEvents() {
    }

    protected void onFirstUserVisible() {
    }

    protected void onUserVisible() {
    }

    protected void onUserInvisible() {
    }
}
