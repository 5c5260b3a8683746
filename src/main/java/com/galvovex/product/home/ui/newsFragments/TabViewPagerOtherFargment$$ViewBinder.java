/*
 * Fills the fragment's view fields from its inflated layout and wires the back button to the
 * fragment's onClick, then clears those fields on unbind. bind needs the layout to exist already,
 * because every lookup is for a required view, and the description string names the field for the
 * error raised when an id is missing.
 */
package com.galvovex.product.home.ui.newsFragments;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.galvovex.product.R;

public class TabViewPagerOtherFargment$$ViewBinder<T extends TabViewPagerOtherFargment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.mViewpager = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'"), R.id.viewpager, "field 'mViewpager'");
        target.mTabLayout1 = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tablayout1, "field 'mTabLayout1'"), R.id.tablayout1, "field 'mTabLayout1'");
        target.mTabLayout2 = (TabLayout) finder.castView((View) finder.findRequiredView(source, R.id.tablayout2, "field 'mTabLayout2'"), R.id.tablayout2, "field 'mTabLayout2'");
        target.title = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_home_title, "field 'title'"), R.id.tv_home_title, "field 'title'");
        target.rightBtn = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.more_follow_btn, "field 'rightBtn'"), R.id.more_follow_btn, "field 'rightBtn'");
        ((View) finder.findRequiredView(source, R.id.back_bt, "method 'onClick'")).setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                // Clicks pass through the debouncing listener, which drops rapid repeat taps,
                // before they reach the fragment's onClick.
                target.onClick(view);
            }
        });
    }

    @Override
    public void unbind(T fargment) {
        // Nulling the view fields means the fragment no longer holds the old view hierarchy. The
        // back-button listener stays attached to the view itself.
        fargment.mViewpager = null;
        fargment.mTabLayout1 = null;
        fargment.mTabLayout2 = null;
        fargment.title = null;
        fargment.rightBtn = null;
    }
}
