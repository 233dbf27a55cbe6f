/*
 * Sleeps two seconds on a background thread, then on the UI thread advances the listener
 * activity's page index, calls its requestAds and tells the list view that loading more has
 * completed.
 */
package com.prirenia.wall;

import android.os.AsyncTask;
import android.os.SystemClock;

class LoadMoreTask extends AsyncTask<Void , Void , Void>{

	final AdListRefreshListener loadMoreListener;

	LoadMoreTask(AdListRefreshListener loadMoreListener){
		this.loadMoreListener = loadMoreListener;
	}

    protected Void loadMoreInBackground(Void... params) {
        SystemClock.sleep(2000);
        return null;
    }

    protected void onLoadMoreDone(Void result) {
        //加载下一页
        loadMoreListener.activity.pageIndex++;
        loadMoreListener.activity.requestAds();
        loadMoreListener.activity.adListView.onLoadMoreComplete();
    }

    @Override
    protected Void doInBackground(Void... params) {
        return loadMoreInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onLoadMoreDone(result);
    }

}
