/*
 * Shows a static success screen from its layout, with back enabled, an empty title and no
 * arguments or data to load; other screens open it through start.
 */
package com.galvovex.product.reportergang.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.galvovex.product.R;
import com.galvovex.product.base.BaseActivity;

/**
 * 爆料提交成功页面
 */

public class ReporterHelpSubmitSuccessActivity extends BaseActivity {

    @Override
    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    protected String getTitleText() {
        return "";
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.baoliao_success_activity;
    }

    @Override
    protected void readArguments(Bundle savedInstanceState) {
    }

    @Override
    protected boolean isStatusBarTranslucent() {
        return false;
    }

    /**
     * Launches the screen from the given activity with no extras.
     */
    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, ReporterHelpSubmitSuccessActivity.class));
    }
}
