/*
 * Second-level column page: a ViewPager holding one child fragment per Column from the "columns"
 * argument, with tabs shown in one of three TabLayouts. The parent column's style index decides
 * which layout is used. readArguments must run before initViewsAndEvents, because
 * initViewsAndEvents reads column to set visibility, the title and the follow button. It then
 * builds fragments through FragmentFactory and calls setupViewPager, which attaches the adapter
 * and titles, colors and links the chosen TabLayout, and selects the starting page.
 */
package com.galvovex.product.home.ui.newsFragments;

import android.app.Activity;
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

/**
 * 二级栏目的页面
 *
 */
public class TabViewPagerFargment extends BaseFragment {
    @Bind(R.id.tablayout1)
    TabLayout mTabLayout1;
    @Bind(R.id.tablayout2)
    TabLayout mTabLayout2;
    @Bind(R.id.tablayout3)
    TabLayout mTabLayout3;
    @Bind(R.id.viewpager)
    ViewPager mViewpager;
    @Bind(R.id.tv_home_title)
    TextView title;
    @Bind(R.id.more_follow_btn)
    TextView rightBtn;
    /**
     * When this stays null the pager is not set up at all.
     */
    List<Column> columns = null;
    private List<Fragment> fragments;
    private NewsFragmentPagerAdapter pagerAdapter;//适配器
    //二级栏目column
    private Column column;
    //二级栏目列表的位置
    private int position;
    /**
     * The TabLayout that setupViewPager links to the pager; it matches the one made visible in
     * initViewsAndEvents.
     */
    private TabLayout currentTabLayout;
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }

    @OnClick({R.id.back_bt})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_bt:
                ((Activity) context).finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.tab_viewpager_fragment;
    }

    @Override
    protected void initViewsAndEvents() {
        //默认二级栏目
        if (column != null && column.getColumnStyleIndex()==1000007){
            // Style 1000007 shows the second tab layout and the column name as the title.
            mTabLayout1.setVisibility(View.GONE);
            mTabLayout2.setVisibility(View.VISIBLE);
            mTabLayout3.setVisibility(View.GONE);
            title.setText(column.getColumnName());
            title.setVisibility(View.VISIBLE);
        }else{
            // column is dereferenced without a null check here, so any column that is not style
            // 1000007 must be non-null.
            if (column.getColumnStyleIndex()==1000001){
                // Style 1000001 uses the third tab layout plus a right-hand button that opens
                // AddSubColumnActivity.
                rightBtn.setText("关注更多");
                rightBtn.setVisibility(View.VISIBLE);
                mTabLayout1.setVisibility(View.GONE);
                mTabLayout3.setVisibility(View.VISIBLE);
                rightBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent( context , AddSubColumnActivity.class);
                        // The bundle is attached empty.
                        Bundle bd = new Bundle();
                        intent.putExtras(bd);
                        context.startActivity(intent);
                    }
                });
            }
            // For every style except 1000007 the second layout is hidden; for styles other than
            // 1000001 the first and third layouts keep their XML visibility.
            mTabLayout2.setVisibility(View.GONE);

        }

        if (columns != null) {
            fragments = createFragments(columns);
            setupViewPager(fragments);
        }
    }

    @Override
    protected void readArguments(Bundle bundle) {
        column = (Column) bundle.getSerializable("column");
        // Unchecked cast; the caller must put a serializable List of Column under "columns".
        columns = (List<Column>) bundle.getSerializable("columns");
        position = bundle.getInt("position");
    }

    /**
     * 菜单栏下填充的viewpager中的fragment
     *
     * @return
     */
    private List<Fragment> createFragments(List<Column> columns) {
        List<Fragment> fragments = new ArrayList<Fragment>();
        for (int i = 0; i < columns.size(); i++) {
            Column columnItem = columns.get(i);
            LogUtils.d(mTag, mTag + "-getNewsViewPagerFragments-" + columnItem.getColumnStyle());
            // FragmentFactory chooses each child's fragment type; the second argument is passed as
            // null.
            fragments.add(FragmentFactory.createFragment(columnItem,null));
        }
        return fragments;
    }

    /**
     * 首页导航
     */
    private void setupViewPager(List<Fragment> fragments) {
        List<String> titles = new ArrayList<String>();
        // Titles follow the order of columns, so tab i labels fragment i.
        for(Column column : columns){
            titles.add(column.getColumnName());
        }
        // The adapter is created once; later calls swap its data instead of replacing it.
        if(pagerAdapter == null){
            pagerAdapter = new NewsFragmentPagerAdapter(getChildFragmentManager(), fragments, titles);
            mViewpager.setAdapter(pagerAdapter);
        }else{
            pagerAdapter.setData(fragments,titles);
        }

        //1000001 关注Tab
        if (column.getColumnStyleIndex()==1000007){
            currentTabLayout=mTabLayout2;
        }
        else if (column.getColumnStyleIndex()==1000001){
            currentTabLayout=mTabLayout3;
        }
        else
        {
            // Any style other than 1000007 and 1000001 uses the first tab layout.
            currentTabLayout=mTabLayout1;
        }
        LogUtils.d(mTag, mTag + "--titles--" + titles.toString());
        currentTabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.theme_color));
        currentTabLayout.setTabTextColors(getResources().getColor(R.color.text_color_333), getResources().getColor(R.color.theme_color));
        //TabLayout与ViewPager关联起来
        currentTabLayout.setupWithViewPager(mViewpager);
        // With 4 columns, position 3 opens page 3, while 0 or 4 leaves the pager on page 0.
        if (position>0 && position<fragments.size()){
            mViewpager.setCurrentItem(position);
        }


    }


}
