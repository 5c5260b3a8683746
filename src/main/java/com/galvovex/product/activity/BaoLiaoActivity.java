/*
 * Shows a HomeBaoliaoFragment inside fl_baoliao_container under a fixed title, with swipe enabled
 * and no toolbar. All setup happens in initViews, while initData and readArguments do nothing.
 */
package com.galvovex.product.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.galvovex.product.R;
import com.galvovex.product.base.BaseActivity;
import com.galvovex.product.home.ui.HomeBaoliaoFragment;

public class BaoLiaoActivity extends BaseActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.baoliao_activity;
    }

    @Override
    protected boolean isSwipeEnabled() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return "报料";
    }

    @Override
    protected boolean isToolbarEnabled() {
        return false;
    }

    @Override
    protected void initViews() {
        // add places a fresh fragment in the container, and commit schedules the transaction to
        // run later instead of applying it immediately.
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        HomeBaoliaoFragment homeBaoliaoFragment = new HomeBaoliaoFragment();
        fragmentTransaction.add(R.id.fl_baoliao_container, homeBaoliaoFragment);
        fragmentTransaction.commit();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void readArguments(Bundle arguments) {

    }
}
