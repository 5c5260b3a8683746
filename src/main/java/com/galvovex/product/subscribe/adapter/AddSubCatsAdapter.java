/*
 * Pages a list of AddSubsCatFragment instances in a ViewPager by adding each fragment to the
 * FragmentManager with no container and then placing its view into the pager by hand. destroyItem
 * only takes the view out of the pager, so the fragment stays added and its view can be put back
 * later. setFragments removes fragments that are missing from the new list and swaps the list in.
 * Because getItemPosition answers POSITION_NONE, the pager rebuilds every page on the next notify.
 */
package com.galvovex.product.subscribe.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.galvovex.product.subscribe.ui.AddSubsCatFragment;

import java.util.ArrayList;
import java.util.List;

public class AddSubCatsAdapter extends PagerAdapter {
    private AddSubsCatFragment currentFragment;
    private FragmentManager fragmentManager;
    private List<AddSubsCatFragment> fragments = new ArrayList<>();

    public AddSubCatsAdapter(FragmentManager fm, List<AddSubsCatFragment> fragmentList) {
        this.fragmentManager = fm;
        this.fragments = fragmentList;

    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        AddSubsCatFragment fragment = getFragment(position);
        if (!fragment.isAdded()) {
            // The add is committed and then run at once, so the fragment's view is created before
            // getView() is read below; a commit alone is queued, and the page would come back
            // empty.
            FragmentTransaction ft = fragmentManager.beginTransaction();
            ft.add(fragment, fragment.getClass().getName());
            ft.commitAllowingStateLoss();
            fragmentManager.executePendingTransactions();
        }

        // A kept fragment may still have its view inside a parent, and a view can't be added
        // twice.
        if (fragment.getView() != null && fragment.getView().getParent() == null) {
            container.addView(fragment.getView());
        }

        // The returned view is the page key that isViewFromObject compares by identity.
        return fragment.getView();
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    public AddSubsCatFragment getFragment(int key) {
        currentFragment = fragments.get(key);
        return currentFragment;
    }

    public void setFragments(List<AddSubsCatFragment> fragments) {
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (AddSubsCatFragment old : this.fragments) {
            // Fragments that are in both lists are left added, so they keep their views and state.
            if (old.isAdded() && !fragments.contains(old)) {
                ft.remove(old);
            }
        }
        ft.commitAllowingStateLoss();
        this.fragments = fragments;
        this.notifyDataSetChanged();
    }
}
