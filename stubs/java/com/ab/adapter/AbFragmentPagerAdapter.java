// AndBase AbFragmentPagerAdapter 的替身（stand-in）：一个普通的 FragmentPagerAdapter。
package com.ab.adapter;

import java.util.ArrayList;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

public class AbFragmentPagerAdapter extends FragmentPagerAdapter {
	private final ArrayList<Fragment> fragments;

	public AbFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
		super(fm);
		this.fragments = fragments;
	}

	@Override
	public Fragment getItem(int position) {
		return fragments.get(position);
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	/**
	 * Its pages sit inside a page of another pager (the task hub's tabs), on the same fragment manager; support-v4
	 * r7's ViewPager measures a page as it adds it, so running the transaction at once would enter the manager's
	 * pending transactions again from inside them. It runs on the next pass of the main loop instead.
	 */
	@Override
	public void finishUpdate(final ViewGroup container) {
		container.post(new Runnable() {
			public void run() {
				AbFragmentPagerAdapter.super.finishUpdate(container);
			}
		});
	}
}
