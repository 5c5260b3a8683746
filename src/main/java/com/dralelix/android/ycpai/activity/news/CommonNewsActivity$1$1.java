package com.dralelix.android.ycpai.activity.news;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

/**
 * Reads the activity's fragment list on every call. The list must be filled before setAdapter,
 * with detail at page 0 and comments at page 1.
 */
class CommonNewsActivity$1$1 extends FragmentPagerAdapter {

    final CommonNewsActivity$1 outer;

   CommonNewsActivity$1$1(CommonNewsActivity$1 handler,FragmentManager fragmentManager) {
        super(fragmentManager);
      outer = handler;
    }
    @Override
    public Fragment getItem(int position) {

        return outer.activity.fragments.get(position);

    }

    @Override
    public int getCount() {

        return outer.activity.fragments.size();
    }
}
