/*
 * Hosts the comment list screen. initViews attaches a CommentListFragment with the launch
 * arguments, creates the presenter and reads from site config whether anonymous comments are
 * allowed. Tapping the comment button, or launching with isInput set, opens the bottom-sheet
 * dialog if anonymous comments are on or an account exists, and otherwise prompts for login and
 * starts the login screen. Between onCreate and onDestroy the activity is registered on the
 * default EventBus, so a posted ReplyAdapter event closes it. A help image appears on first launch
 * until it is tapped.
 */
package com.galvovex.product.comment.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.product.R;
import com.galvovex.product.ReaderApplication;
import com.galvovex.product.base.CommentBaseActivity;
import com.galvovex.product.comment.adapter.ReplyAdapter;
import com.galvovex.product.comment.presenter.CommentPresenter2;
import com.galvovex.product.core.cache.CacheManager;
import com.galvovex.product.memberCenter.ui.NewLoginActivity;
import com.galvovex.product.util.ToastUtils;
import com.galvovex.product.welcome.beans.ConfigResponse;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentActivity extends CommentBaseActivity {
    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    @Bind(R.id.comment_back)
    LinearLayout mBack;
    @Bind(R.id.img_btn_comment)
    View imgBtnComment;
    @Bind(R.id.comment_list_back)
    View back;
    @Bind(R.id.commentlist_help_image)
    ImageView helpImagaView;

    private Bundle inputArguments;
    private Bundle arguments;
    /**
     * Stays false unless initViews finds a discuss config that enables it; both paths that open
     * the dialog read it.
     */
    private boolean showAnonymous = false;
    /**
     * Shared cache that holds, per site id, whether the help image should still appear.
     */
    public CacheManager cacheManager = CacheManager.getInstance(ReaderApplication.instace);

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets finishSelf receive events; onDestroy undoes it.
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.comment_list_back, R.id.img_btn_comment, R.id.comment_back})
    public void onClick(View v) {
        switch (v.getId()) {

            // The account is reread through getAccount before the check, so a login completed
            // after the screen opened is picked up.
            case R.id.img_btn_comment:

                // 开启匿名评论时无需登录即可评论
                account = getAccount();
                if (showAnonymous) {
                    initBottomSheet(false);
                    dialog.show();
                } else {
                    if (account != null) {
                        initBottomSheet(false);
                        dialog.show();
                    } else {
                        ToastUtils.show(context, "请先登录");
                        startActivity(new Intent(context, NewLoginActivity.class));
                    }
                }
                break;

            // Both back controls only finish the activity.
            case R.id.comment_list_back:
                finish();
                break;
            case R.id.comment_back:
                finish();
                break;


        }
    }


    @Override
    public void showLoading() {
        contentInitProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {

        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showError(String type) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showException(String type) {

    }

    @Override
    protected void initWithArguments(Bundle arguments) {
        // The same bundle is kept under two names: initViews reads arguments and initData reads
        // inputArguments.
        this.arguments = arguments;
        this.inputArguments = arguments;

    }

    @Override
    protected int getLayoutId() {
        return R.layout.comment_activity;
    }

    @Override
    protected boolean isSwipeEnabled() {
        return false;
    }

    @Override
    protected String getTitleText() {
        return null;
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected void initViews() {
        int sourceType = arguments.getInt("sourceType", -1);

        FragmentManager fragmentManager = getSupportFragmentManager();
        Fragment fragment = fragmentManager.findFragmentById(R.id.comment_fragment_container);
        // Reuses a fragment the manager already holds, for example after the activity is
        // recreated, so a second list is not stacked in the container.
        if (fragment == null) {
            fragment = new CommentListFragment();
            fragment.setArguments(arguments);
            fragmentManager.beginTransaction().add(R.id.comment_fragment_container, fragment).commit();
        }
        setListFragment((CommentListFragment) fragment);

        presenter = new CommentPresenter2(CommentActivity.this, app);

        // If siteConfig or its discuss section is absent, anonymous commenting stays off.
        if (app.siteConfig != null) {
            ConfigResponse.Discuss discuss = app.siteConfig.getDiscuss();
            if (discuss != null) {
                showAnonymous = discuss.isShowAnonymous();

                if (showAnonymous) {
                }
            }
        }
    }


    @Override
    protected void initData() {
        showHelpImage();

        // Mirrors the comment-button branch, but checks account as already held instead of calling
        // getAccount first.
        if (Boolean.valueOf(inputArguments.getBoolean("isInput", false))) {
            if (showAnonymous) {
                initBottomSheet(false);
                dialog.show();
            } else {
                if (account != null) {
                    initBottomSheet(false);
                    dialog.show();
                } else {
                    ToastUtils.show(context, "请先登录");
                    startActivity(new Intent(context, NewLoginActivity.class));
                }
            }
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);

    }


    /***
     * 显示评论页提示图
     */
    private void showHelpImage() {
        // The cache key includes the site id; while the key has no entry, nothing is shown.
        Object isCommentListImages = cacheManager.getAsObject("commentListImages_siteID_" + ReaderApplication.siteId);
        if (isCommentListImages != null) {
            Boolean isShow = (Boolean) isCommentListImages;
            // Both the app's first-launch flag and a cached true are required; a tap hides the
            // image and caches false, so later visits skip it.
            if (app.isFirstLaunch && isShow) {
                helpImagaView.setVisibility(View.VISIBLE);
                helpImagaView.setImageResource(R.drawable.intro_commentlist);
                helpImagaView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        helpImagaView.setVisibility(View.GONE);
                        cacheManager.put("commentListImages_siteID_" + ReaderApplication.siteId, false);
                    }
                });
            }
        }

    }

    /**
     * Runs on the main thread for any ReplyAdapter instance posted to the default bus, and its
     * only effect is to finish this activity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishSelf(ReplyAdapter s) {
        finish();
    }


}
