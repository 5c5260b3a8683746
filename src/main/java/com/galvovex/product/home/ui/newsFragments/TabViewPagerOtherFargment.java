/*
 * Shows a column's child columns as pages in a ViewPager with a tab strip, set up from the
 * arguments the fragment receives. readArguments stores the parent column, its child columns and a
 * start position. initViewsAndEvents then picks the header style from the parent's style index.
 * When child columns exist, it builds one fragment per child and passes them, with their names, to
 * setupViewPager, which links the chosen tab strip and jumps to the start position. While the
 * pager settles on a page, the header title changes to match that page.
 */
package com.galvovex.product.home.ui.newsFragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.galvovex.product.R;
import com.galvovex.product.base.BaseFragment;
import com.galvovex.product.bean.Column;
import com.galvovex.product.home.ui.adapter.NewsFragmentPagerAdapter;
import com.galvovex.product.subscribe.ui.AddSubColumnActivity;
import com.galvovex.product.util.FragmentFactory;
import com.galvovex.product.util.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class TabViewPagerOtherFargment extends BaseFragment implements ViewPager.OnPageChangeListener {
    /**
     * The strip that is actually linked to the pager: mTabLayout2 for style index 1000007 and
     * mTabLayout1 otherwise.
     */
    private TabLayout currentTabLayout;

    @Bind(R.id.viewpager)
    ViewPager mViewpager;
    @Bind(R.id.tablayout1)
    TabLayout mTabLayout1;
    @Bind(R.id.tablayout2)
    TabLayout mTabLayout2;
    @Bind(R.id.tv_home_title)
    TextView title;//标题
    @Bind(R.id.more_follow_btn)
    TextView rightBtn;

    /**
     * Child columns from the "columns" argument; when that argument is absent this stays null and
     * no pages are built.
     */
    List<Column> columns = null;
    private List<Fragment> fragments;
    private NewsFragmentPagerAdapter pagerAdapter;
    /**
     * The page to open first; only values from 1 up to one less than the page count move the
     * pager.
     */
    private int position;
    private Column column;

    @OnClick({R.id.back_bt})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back_bt:
                activity.finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tab_viewpager_fragment;
    }

    @Override
    protected void initViewsAndEvents() {
        // Style 1000007 hides the first tab strip and shows the column name as a header title.
        // Every other style hides the second strip instead.
        if (column != null && column.getColumnStyleIndex() == 1000007) {
            mTabLayout1.setVisibility(View.GONE);
            title.setText(column.getColumnName());
            title.setVisibility(View.VISIBLE);
        } else {

            // Style 1000001 also shows the right button, which opens AddSubColumnActivity with an
            // empty extras bundle.
            if(column.getColumnStyleIndex() == 1000001){
                rightBtn.setText("更多关注");
                rightBtn.setVisibility(View.VISIBLE);
                rightBtn.setOnClickListener(new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(activity, AddSubColumnActivity.class);
                        Bundle bundle=new Bundle();
                        intent.putExtras(bundle);
                        activity.startActivity(intent);
                    }
                });
            }
            mTabLayout2.setVisibility(View.GONE);
        }
        if(columns != null){
            /* 设置ViewPager的Adapter */
            fragments = createFragments(columns);
            setupViewPager(fragments);
        }
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void readArguments(Bundle arguments) {
        column = (Column)arguments.getSerializable("column");
        columns = (List<Column>) arguments.getSerializable("columns");
        position = arguments.getInt("position");
    }

    @Override
    protected void onUserInvisible() {

    }


    /**
     * 根据栏目列表创建对应的Fragment
     */
    private List<Fragment> createFragments(List<Column> columns) {
        final List<Fragment> fragmentsList = new ArrayList<Fragment>();
        Column column = null;
        for (int i = 0; i < columns.size(); i++) {
            column = columns.get(i);
            LogUtils.d(mTag, mTag + "-getNewsViewPagerFragments-" + column.getColumnStyle());
            fragmentsList.add(FragmentFactory.createFragment(column, null));
        }

        return fragmentsList;
    }

    /**
     * 装配ViewPager
     */
    private void setupViewPager(List<Fragment> fragments) {
        // Columns named 申请认证 get no page-change listener, so the title switching in
        // onPageScrollStateChanged never runs for them.
        if (!column.getColumnName().equals("申请认证")) {// 申请认证栏目不监听页面切换
            mViewpager.addOnPageChangeListener(this);
        }
        // 获取每个小的column的名称
        List<String> titles = new ArrayList<String>();
        for (Column column : columns) {
            titles.add(column.getColumnName());
        }
        // The adapter is created and attached only once. A later call just swaps its fragments and
        // titles, so the pager keeps the same adapter instance.
        if (pagerAdapter == null) {
            pagerAdapter = new NewsFragmentPagerAdapter(this.getChildFragmentManager(), fragments, titles);
            mViewpager.setAdapter(pagerAdapter);
        } else {
            pagerAdapter.setData(fragments, titles);
        }
        // 根据栏目样式选择使用的TabLayout
        if (column.getColumnStyleIndex() == 1000007) {
            currentTabLayout = mTabLayout2;
        } else {
            currentTabLayout = mTabLayout1;
        }
        //Tablayout与Viewpager关联
        LogUtils.d(mTag, mTag + "--titles--" + titles.toString());
        currentTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.theme_color));
        currentTabLayout.setTabTextColors(getResources().getColor(R.color.text_color_333), getResources().getColor(R.color.theme_color));
        // Colours are set before setupWithViewPager, which builds one tab per adapter page.
        currentTabLayout.setupWithViewPager(mViewpager);
        //滑动到某个fragment
        if (0 < position && position < fragments.size()) {
            mViewpager.setCurrentItem(position);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showException(String message) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // State 2 is ViewPager.SCROLL_STATE_SETTLING. At that point the current item is read:
        // pages 0, 1 and 2 map to the titles 收藏, 评论 and 历史, and any later page leaves the title
        // unchanged.
        if (state == 2) {// 将要滑动的时候切换标题
            switch (mViewpager.getCurrentItem()) {
                case 0:
                    title.setText("收藏");
                    break;
                case 1:
                    title.setText("评论");
                    break;
                case 2:
                    title.setText("历史");
                    break;

                default:
                    break;
            }
        }
    }


}
