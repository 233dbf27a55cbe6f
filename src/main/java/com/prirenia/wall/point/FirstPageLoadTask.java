/*
 * AsyncTask that resets MainActivity's ad list to page 1. onPreExecute disables the reward tab and
 * icon on the UI thread, and the worker only sleeps 1.5 s. onPostExecute, back on the UI thread,
 * sets pageIndex to 1, calls loadAds and re-enables the controls. It also redraws the adapter and
 * calls adListView.onRefreshComplete.
 */
package com.prirenia.wall.point;

import android.os.AsyncTask;
import android.os.SystemClock;

class FirstPageLoadTask extends AsyncTask<Void, Void, Void> {
	final PageController owner;

	FirstPageLoadTask(PageController pageController) {
		owner = pageController;
	}

	@Override
	protected void onPreExecute() {
		owner.activity.rewardTab.setClickable(false);
		owner.activity.rewardIcon.setClickable(false);
	}

	protected Void resetPageInBackground(Void[] params) {
		SystemClock.sleep(1500L);
		// pageIndex and loadAds are touched on the UI thread in refreshAfterReset.
		return null;
	}

	protected void refreshAfterReset(Void result) {
		owner.activity.pageIndex = 1;
		owner.activity.loadAds();
		owner.activity.rewardTab.setClickable(true);
		owner.activity.rewardIcon.setClickable(true);
		owner.activity.adCreativeAdapter.notifyDataSetChanged();
		owner.activity.adListView.onRefreshComplete();
	}

	@Override
	protected Void doInBackground(Void... params) {
		return resetPageInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		refreshAfterReset(result);
	}
}
