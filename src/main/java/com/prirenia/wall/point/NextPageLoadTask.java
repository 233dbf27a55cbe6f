package com.prirenia.wall.point;

import android.os.AsyncTask;
import android.os.SystemClock;

class NextPageLoadTask extends AsyncTask<Void, Void, Void> {
	final PageController owner;

	NextPageLoadTask(PageController pageController) {
		owner = pageController;
	}

	protected Void advancePageInBackground(Void[] params) {
		owner.activity.rewardTab.setClickable(false);
		owner.activity.rewardIcon.setClickable(false);
		SystemClock.sleep(2000L);
		// Advances to the next page; the two tasks running at the same time could both increment
		// the index.
		owner.activity.pageIndex += 1;
		owner.activity.loadAds();
		return null;
	}

	protected void refreshAfterAdvance(Void result) {
		owner.activity.rewardTab.setClickable(true);
		owner.activity.rewardIcon.setClickable(true);
		// Unlike the first-page task, this one does not call notifyDataSetChanged.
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
