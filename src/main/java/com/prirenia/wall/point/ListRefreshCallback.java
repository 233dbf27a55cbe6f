/*
 * Maps list events to background tasks: refresh starts QuickRefreshTask and load-more starts
 * SlowRefreshTask. A new instance is created each time because an AsyncTask runs only once.
 */
package com.prirenia.wall.point;

import com.prirenia.view.RefreshListener;

class ListRefreshCallback implements RefreshListener {
	final MainActivity activity;

	ListRefreshCallback(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onRefresh() {
		new QuickRefreshTask(this).execute(new Void[0]);
	}

	@Override
	public void onLoadMore() {
		new SlowRefreshTask(this).execute(new Void[0]);
	}
}
