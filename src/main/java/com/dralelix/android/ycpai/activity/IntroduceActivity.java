/*
 * Shows the first-launch guide pages. The user reaches the main screen by tapping skip or by
 * swiping to the last page. Both paths go through startMainActivity, which stores isFirstStart as
 * false in the guide preferences. StartActivity reads that value and stops sending later launches
 * here.
 */
package com.dralelix.android.ycpai.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dralelix.android.ycpai.R;
import com.dralelix.android.ycpai.activity.base.BaseActivity;
import com.dralelix.android.ycpai.utils.SharedPreferencesUtils;
import com.dralelix.android.ycpai.view.ImageIndicatorView;

public class IntroduceActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_start1)
    ImageView firstPageView;
    @Bind(R.id.iv_start2)
    ImageView secondPageView;
    @Bind(R.id.iv_start3)
    ImageView thirdPageView;
    @Bind(R.id.scrollLayout)
    ImageIndicatorView indicatorView;
    @Bind(R.id.iv_introduce_skip)
    TextView skipView;
    @Bind(R.id.rl_start_root)
    RelativeLayout rootLayout;
    private boolean guideShown;
    private int currentPage = 0;

    /**
     * Number of children in the indicator layout, set in initView; the last page index is
     * pageCount - 1.
     */
    int pageCount;

    @Override
    public int getLayoutId() {
        return R.layout.activity_introduce;
    }

    @Override
    public void initView(View view) {
        setImmerseLayout(rootLayout);
        // Counted after the views are bound. With three children, for example, reaching position 2
        // ends the guide.
        pageCount = indicatorView.getChildCount();
        indicatorView.setOnViewChangeListener(new ImageIndicatorView.OnViewChangeListener() {

            @Override
            public void onViewChange(int position) {
                // 滑到最后一页时进入主界面
                if (position == pageCount - 1) {
                    startMainActivity();
                }
            }
        });
        skipView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startMainActivity();
            }
        });
    }

    @Override
    public void initData(Context mContext, Bundle savedInstanceState) {

    }

    @Override
    public void initListeners() {


    }

    @Override
    public void initOthers() {

    }

    final void startMainActivity() {
        // The flag is written before navigating, so StartActivity's isFirstStart check reads false
        // on every later launch.
        SharedPreferencesUtils.putBoolean(this, "guide", "isFirstStart", false);
        startActivity(new Intent(IntroduceActivity.this, MainActivity.class));
        finish();
    }
}
