package com.galvovex.product.view;

import android.content.Context;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * 栏目标签：选中时用选中色并放到原大，没选中时缩到mMinScale。
 */
public class ColoredTitleView extends ColorTransitionPagerTitleView {

    private float mMinScale = 0.75f;

    public ColoredTitleView(Context context) {
        super(context);
    }

    public void setmMinScale(float minScale) {
        mMinScale = minScale;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setScaleX(1f);
        setScaleY(1f);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setScaleX(mMinScale);
        setScaleY(mMinScale);
    }
}
