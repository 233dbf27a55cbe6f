/*
 * Empty click handler set on the isUpdata2 background, so taps on it do nothing.
 */
package com.garletro.distributionplatform;

import android.view.View;

/**
 * 拦截点击，不做处理
 */
class MainBaseActivity$7 implements View.OnClickListener {

	final MainBaseActivity activity;

	MainBaseActivity$7(MainBaseActivity migrationactivity) {
		activity = migrationactivity;
	}

	public void onClick(View view) {
	}
}
