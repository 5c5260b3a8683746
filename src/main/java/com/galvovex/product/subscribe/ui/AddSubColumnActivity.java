/*
 * Builds the add-subscription screen from the category list that SubscribePresenter loads. When
 * the presenter reports back through the CatView callbacks, onCatsLoaded creates one
 * AddSubsCatFragment per category and one tab label per category. The fragment gets that
 * category's children as its arguments, and the tab switches the ViewPager to the matching page
 * when tapped. Only the category result, the error callback and the network-error callback change
 * the screen; the media-list, paging and loading callbacks are empty here. The search button opens
 * SearchSubscribeCatActivity.
 */
package com.galvovex.product.subscribe.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovex.product.R;
import com.galvovex.product.base.BaseActivity;
import com.galvovex.product.subscribe.adapter.AddSubCatsAdapter;
import com.galvovex.product.subscribe.bean.CatBean;
import com.galvovex.product.subscribe.bean.XYSelfMediaBean;
import com.galvovex.product.subscribe.view.CatView;
import com.galvovex.product.subscribe.presenter.SubscribePresenter;
import com.galvovex.product.util.DensityUtil;
import com.galvovex.product.util.ToastUtils;

import java.util.ArrayList;

/**
 * 添加订阅：每个自媒体分类一页（AddSubsCatFragment，左边子分类，右边自媒体号），可搜索自媒体号
 */
public class AddSubColumnActivity extends BaseActivity implements CatView {

    /**
     * Filled in initViews and read in onCatsLoaded, so the view lookups must already have run when
     * the presenter delivers categories.
     */
    private ViewPager viewPager;
    private LinearLayout catsLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.addsubcolumn_activity;
    }

    @Override
    protected String getTitleText() {
        return "添加订阅";
    }

    @Override
    protected void initViews() {
        viewPager = (ViewPager) findViewById(R.id.addsubcolumn_viewpager);
        catsLayout = (LinearLayout) findViewById(R.id.addsubcolumn_cats);
        findViewById(R.id.addsubcolumn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(context, SearchSubscribeCatActivity.class));
            }
        });
    }

    @Override
    protected void initData() {
        SubscribePresenter presenter = new SubscribePresenter(context, app);
        presenter.setCatView(this);
        presenter.loadCats();
    }

    @Override
    public void onCatsLoaded(ArrayList<CatBean> cats) {
        // Fragment i and the tab added for category i share the same index, which is what lets
        // each tab call setCurrentItem(i) and land on its own category page.
        ArrayList<AddSubsCatFragment> fragments = new ArrayList<>();
        for (int i = 0; i < cats.size(); i++) {
            AddSubsCatFragment fragment = new AddSubsCatFragment();
            Bundle bundle = new Bundle();
            // Each fragment reads its child categories from the "childEntitys" argument key, so
            // the key must match on the fragment side.
            bundle.putSerializable("childEntitys", cats.get(i).getChildren());
            fragment.setArguments(bundle);
            fragments.add(fragment);

            // The anonymous listener needs a final copy of the loop counter; for example, the
            // third tab captures 2 and always opens page 2.
            final int index = i;
            TextView tab = new TextView(context);
            int padding = DensityUtil.dip2px(context, 12);
            tab.setPadding(padding, padding, padding, padding);
            tab.setText(cats.get(i).getCatName());
            tab.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(index);
                }
            });
            // Tabs are appended to the layout and never cleared, so a second category result would
            // add a second row of tabs.
            catsLayout.addView(tab);
        }
        // The adapter is set only after the loop, so the pager sees every fragment at once and its
        // page count equals the category count.
        viewPager.setAdapter(new AddSubCatsAdapter(getSupportFragmentManager(), fragments));
    }

    @Override
    public void onMediaListLoaded(XYSelfMediaBean bean) {
    }

    @Override
    public void onMoreMediaLoaded(XYSelfMediaBean bean) {
    }

    @Override
    public void setHasMore(boolean hasMore) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showError(String error) {
        // Shows a fixed "no data" toast whatever message the presenter passes in.
        ToastUtils.show(context, "没有数据");
    }

    @Override
    public void showException(String error) {
    }

    @Override
    public void showNetError() {
        ToastUtils.show(context, "网络不给力");
    }
}
