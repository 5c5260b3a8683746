package com.dralelix.android.ycpai.activity.news;

import android.support.v4.view.ViewPager;

class CommonNewsActivity$1$2 implements ViewPager.OnPageChangeListener {
    final CommonNewsActivity$1 outer;

   CommonNewsActivity$1$2(CommonNewsActivity$1 handler) {
        super();
      outer = handler;
    }

    @Override
    public void onPageScrolled(int position,
                               float positionOffset,
                               int positionOffsetPixels) {
        // Runs on every scroll step, so the comment input gets focus and stays clickable whenever
        // the pager moves, on either page.
        outer.activity.commentFragment.getCommentEditText().requestFocus();
        outer.activity.commentFragment.getCommentEditText().setClickable(true);
    }

    @Override
    public void onPageSelected(int position) {


    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
