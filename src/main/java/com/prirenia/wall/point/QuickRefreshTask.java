/*
 * AsyncTask used on refresh. The worker thread sleeps 1.5 s and then runs a TaskReporter built
 * from MainActivity's application context and messageHandler. The UI thread then redraws the ad
 * adapter and ends taskListView's refresh state.
 */
package com.prirenia.wall.point;

import android.os.AsyncTask;
import android.os.SystemClock;

import com.prirenia.view.TaskReporter;

class QuickRefreshTask extends AsyncTask<Void, Void, Void> {
	final ListRefreshCallback owner;

	QuickRefreshTask(ListRefreshCallback callback) {
		owner = callback;
	}

	protected Void loadInBackground(Void[] params) {
		SystemClock.sleep(1500L);

		// report() runs on the background thread; results come back only through the
		// messageHandler it was given.
		new TaskReporter(owner.activity.getApplicationContext(), owner.activity.messageHandler).report();

		return null;
	}

	protected void refreshViews(Void result) {
		owner.activity.adCreativeAdapter.notifyDataSetChanged();
		owner.activity.taskListView.onRefreshComplete();
	}

	@Override
	protected Void doInBackground(Void... params) {
		return loadInBackground(params);
	}

	@Override
	protected void onPostExecute(Void result) {
		refreshViews(result);
	}
}
