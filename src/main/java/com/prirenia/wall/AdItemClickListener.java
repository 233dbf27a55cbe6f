/*
 * Opens DetailActivity when a list row is tapped, passing the response's DId, the phone info
 * string and the tapped creative as intent extras.
 */
package com.prirenia.wall;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

/**
 * 适配器点击事件
 *
 */
class AdItemClickListener implements AdapterView.OnItemClickListener{
	final MainActivity activity;
	AdItemClickListener(MainActivity activity){
		this.activity=activity;
	}
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		if(activity.adCreatives.size() >= position){
			Intent intent = new Intent(activity, DetailActivity.class);
			
			intent.putExtra("Did", activity.adCreativeResponse.getDId());//主广告同一组ID
			intent.putExtra("PhoneInfo", activity.phoneInfo);
			
			// The row position is shifted down by one to get the creative index, so position 1
			// picks adCreatives.get(0).
			intent.putExtra("RecommInfo", (Serializable)activity.adCreatives.get(position-1));//列表广告详情
			
			activity.startActivity(intent);
		}
	}
}
