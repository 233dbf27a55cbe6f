/*
 * AsyncTask that moves MainActivity's ad list one page forward. The reward tab and icon are
 * disabled on the UI thread, and the worker only sleeps 2 s. Afterwards pageIndex is incremented,
 * loadAds runs, the controls are re-enabled and adListView.onLoadMoreComplete is called.
 */
package com.prirenia.wall.point;

import android.os.AsyncTask;
import android.os.SystemClock;

class NextPageLoadTask extends AsyncTask<Void, Void, Void> {
	final PageController owner;

	NextPageLoadTask(PageController pageController) {
		owner = pageController;
	}

	@Override
	protected void onPreExecute() {
		owner.activity.rewardTab.setClickable(false);
		owner.activity.rewardIcon.setClickable(false);
	}

	protected Void advancePageInBackground(Void[] params) {
		SystemClock.sleep(2000L);
		return null;
	}

	protected void refreshAfterAdvance(Void result) {
		// Advances to the next page.
		owner.activity.pageIndex += 1;
		owner.activity.loadAds();
		owner.activity.rewardTab.setClickable(true);
		owner.activity.rewardIcon.setClickable(true);
		owner.activity.adListView.onLoadMoreComplete();
	}

	@Override
	protected Void doInBackground(Void... params) {
		return advancePageInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		refreshAfterAdvance(result);
	}
}
