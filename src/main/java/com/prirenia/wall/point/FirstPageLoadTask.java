package com.prirenia.wall.point;

import android.os.AsyncTask;
import android.os.SystemClock;

class FirstPageLoadTask extends AsyncTask<Void, Void, Void> {
	final PageController owner;

	FirstPageLoadTask(PageController pageController) {
		owner = pageController;
	}

	protected Void resetPageInBackground(Void[] params) {
		owner.activity.rewardTab.setClickable(false);
		owner.activity.rewardIcon.setClickable(false);
		SystemClock.sleep(1500L);
		// pageIndex and loadAds are touched from the background thread; the clickable calls above
		// also change views off the UI thread.
		owner.activity.pageIndex = 1;
		owner.activity.loadAds();
		return null;
	}

	/**
	 * Turns the reward tab and icon back on once the reset has run.
	 */
	protected void refreshAfterReset(Void result) {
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
