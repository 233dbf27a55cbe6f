package com.prirenia.wall;

import android.view.View;

/**
 * Error-view refresh button. It swaps the error view for the loading view and calls requestAds
 * again with the current pageIndex.
 */
class RefreshClickListener implements View.OnClickListener{
	final MainActivity activity;
	RefreshClickListener(MainActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.loadingLayout.setVisibility(View.VISIBLE);
		activity.errorLayout.setVisibility(View.GONE);
		
		activity.requestAds();
	}
}
