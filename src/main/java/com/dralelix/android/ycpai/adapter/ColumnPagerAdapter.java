/*
 * Feeds a ViewPager with a fixed list of fragments and a parallel list of tab titles, matched by
 * index.
 */
package com.dralelix.android.ycpai.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class ColumnPagerAdapter extends FragmentPagerAdapter {

	private List<Fragment> fragments;
	private List<String> titles;

	public ColumnPagerAdapter(FragmentManager fm) {
		super(fm);
	}

	/**
	 * Only this constructor supplies the lists read by getItem, getCount and getPageTitle; titles
	 * needs an entry for every fragment position.
	 */
	public ColumnPagerAdapter(FragmentManager fm, List<Fragment> fragments,List<String> titles) {
		super(fm);
		this.fragments = fragments;
		this.titles = titles;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public CharSequence getPageTitle(int position) {
		return titles.get(position);
	}

}
