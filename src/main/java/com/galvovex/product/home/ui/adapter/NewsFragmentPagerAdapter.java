/*
 * Pages a list of fragments in a ViewPager, using each fragment's root view as the page.
 * instantiateItem adds a fragment to the FragmentManager if needed, runs the transaction at once
 * so the fragment's view exists, and attaches that view. destroyItem only detaches the view and
 * leaves the fragment added. setData removes fragments missing from the new list before swapping
 * the lists, and because getItemPosition always returns POSITION_NONE, every page is rebuilt.
 */
package com.galvovex.product.home.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 为主栏目的FragmentPagerAdapter而特别定制的Adapter
 */
public class NewsFragmentPagerAdapter extends PagerAdapter {
	private List<Fragment> fragments=new ArrayList<>();
	private FragmentManager fragmentManager;
    private List<String> titles=new ArrayList<>();
    private Fragment currentFragment;

    public NewsFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        this.fragmentManager = fm;
		this.fragments = fragments;
        this.titles=titles;
	}

	public NewsFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        this.fragmentManager = fm;
		this.fragments = fragments;
        // The array constructor copies the titles into its own list, while the list constructor
        // keeps the caller's list.
        for(String title:titles){
            this.titles.add(title);
        }
	}

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment item = getFragment(position);
        if (!item.isAdded()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.add(item, item.getClass().getName());
            transaction.commitAllowingStateLoss();
            // Executing pending transactions synchronously lets the fragment's getView return its
            // view in the lines below.
            fragmentManager.executePendingTransactions();
        }

        // A view that already has a parent is not added again, since ViewGroup.addView throws for
        // a child that already has a parent.
        if (item.getView() != null && item.getView().getParent() == null)
            container.addView(item.getView());
        return item.getView();
    }

    public Fragment getFragment(int position) {
        currentFragment = fragments.get(position);
        return currentFragment;
    }

	public void setData(List<Fragment> fragments, List<String> titles){
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment old : this.fragments) {
            // Only fragments that are added and absent from the new list are removed, so fragments
            // kept across the update stay attached.
            if (old.isAdded() && !fragments.contains(old)) {
                transaction.remove(old);
            }
        }
        transaction.commitAllowingStateLoss();
		this.fragments = fragments;
        this.titles=titles;
		notifyDataSetChanged();
	}


    @Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public int getItemPosition(Object object) {
		return PagerAdapter.POSITION_NONE;
	}

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Pages are identified by the view returned from instantiateItem, so a page matches only
        // its own view.
        return arg0 == arg1;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
