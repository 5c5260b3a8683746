/*
 * A screen with a back image, a news list and a progress bar, each bound by annotation, that turns
 * off the toolbar and the translucent status bar and supplies its layout ID. It reads a node ID
 * from the argument bundle, and a tap on the back image closes the activity.
 */
package com.galvovex.product.newsdetail;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.product.R;
import com.galvovex.product.base.BaseActivity;
import com.galvovex.product.widget.ListViewOfNews;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class NewsSpecialActivity extends BaseActivity {
    @Bind(R.id.img_special_back)
    ImageView imgSpecialBack;
    @Bind(R.id.lv_special_activity)
    ListViewOfNews lvSpecialActivity;
    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;

    /**
     * Filled by readArguments from the "specialnodeid" key; it stays null if the bundle lacks that
     * key.
     */
    String nodeId;

    /**
     * Bound only to img_special_back; the switch handles just that ID, so any other view routed
     * here does nothing.
     */
    @OnClick({R.id.img_special_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_special_back:
                this.finish();
                break;
        }
    }

    @Override
    protected boolean isStatusBarTranslucent() {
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
    protected void readArguments(Bundle savedInstanceState) {
        // Bundle.getString returns null for a missing key; a null bundle makes this call throw
        // NullPointerException.
        nodeId = savedInstanceState.getString("specialnodeid");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.news_special_activity;
    }

    @Override
    protected void initViews() {
    }

    @Override
    protected void initData() {
    }
}
