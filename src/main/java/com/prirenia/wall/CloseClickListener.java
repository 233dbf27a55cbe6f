/*
 * Closes the ad list screen by finishing MainActivity when the back arrow is tapped.
 */
package com.prirenia.wall;

import android.view.View;

/**
 * 直接关闭退出点击事件
 *
 */
class CloseClickListener implements android.view.View.OnClickListener{
	final MainActivity activity;
	CloseClickListener(MainActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
