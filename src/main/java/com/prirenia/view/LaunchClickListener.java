/*
 * Launches the installed app for a fixed row position by passing its package name and main
 * activity to AdListAdapter.launchApp, which shows a toast instead when either is empty.
 */
package com.prirenia.view;

import android.view.View;

class LaunchClickListener implements View.OnClickListener{
	final AdListAdapter adapter;
	final int position;
	 LaunchClickListener(AdListAdapter adapter,int position){
		this.adapter=adapter;
		this.position=position;
	}
	@Override
	public void onClick(View v) {
		adapter.launchApp(adapter.adCreatives.get(position).getPackageName(), adapter.adCreatives.get(position).getMainActivity());
	}
}
