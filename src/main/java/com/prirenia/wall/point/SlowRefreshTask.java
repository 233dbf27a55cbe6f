/*
 * AsyncTask used on load-more. The worker thread only sleeps 5 s and starts no load itself. The UI
 * thread then redraws MainActivity's ad adapter and calls taskListView.onLoadMoreComplete.
 */
package com.prirenia.wall.point;

import android.os.AsyncTask;
import android.os.SystemClock;

class SlowRefreshTask extends AsyncTask<Void, Void, Void> {
	final ListRefreshCallback owner;

	SlowRefreshTask(ListRefreshCallback callback) {
		owner = callback;
	}

	protected Void waitInBackground(Void[] params) {
		SystemClock.sleep(5000L);
		return null;
	}

	protected void refreshViews(Void result) {
		owner.activity.adCreativeAdapter.notifyDataSetChanged();
		owner.activity.taskListView.onLoadMoreComplete();
	}

	@Override
	protected Void doInBackground(Void... params) {
		return waitInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		refreshViews(result);
	}
}
