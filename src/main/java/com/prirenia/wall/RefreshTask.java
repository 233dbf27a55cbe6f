/*
 * Sleeps 1.5 seconds on a background thread, then on the UI thread resets the activity's page
 * index to 1, calls requestAds, notifies the adapter and ends the list view's refresh state.
 */
package com.prirenia.wall;

import android.os.AsyncTask;
import android.os.SystemClock;

class RefreshTask extends AsyncTask<Void , Void , Void>{

	final AdListRefreshListener refreshListener;

	RefreshTask(AdListRefreshListener refreshListener){
		this.refreshListener = refreshListener;
	}

    protected Void refreshInBackground(Void... params) {
        SystemClock.sleep(1500);
        return null;
    }

    protected void onRefreshDone(Void result) {
        //重置页码后向服务器重新请求广告数据
        refreshListener.activity.pageIndex = 1;
        refreshListener.activity.requestAds();
        refreshListener.activity.adapter.notifyDataSetChanged();
        refreshListener.activity.adListView.onRefreshComplete();
    }

    @Override
    protected Void doInBackground(Void... params) {
        return refreshInBackground(params);
    }

    @Override
    protected void onPostExecute(Void result) {
        onRefreshDone(result);
    }

}
