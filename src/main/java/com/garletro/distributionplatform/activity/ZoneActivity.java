/*
 * Shows provinces as expandable groups with their cities as children, and returns the chosen place
 * to the caller as an activity result. onCreate inflates the layout, adds the activity to the
 * application's list and then wires up the list. Tapping a city builds a "province-city" string,
 * puts it under the "zone" extra with RESULT_OK and closes the screen.
 */
package com.garletro.distributionplatform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.garletro.distributionplatform.MainBaseActivity;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.umeng.analytics.MobclickAgent;

public class ZoneActivity extends MainBaseActivity {
	ExpandableListView list;
	ZoneAdapter adapter;
	String city;

	private void setControl() {

		list = (ExpandableListView) findViewById(R.id.zone_list);
		list.setGroupIndicator(null);

		adapter = new ZoneAdapter(this);
		list.setAdapter(adapter);
		// 默认展开第一个省份
		list.expandGroup(0);

		// 设置子项的点击事件
		list.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				Intent intent = new Intent();
				// Only the child text is trimmed, so group "X" and child " Y " give "X-Y".
				city = adapter.getGroup(groupPosition) + "-"
						+ adapter.getChild(groupPosition, childPosition).toString().trim();
				intent.putExtra("zone", city);
				ZoneActivity.this.setResult(RESULT_OK, intent);
				ZoneActivity.this.finish();
				// This is called after finish so that the slide animation applies to this screen's
				// exit.
				overridePendingTransition(android.R.anim.slide_in_left,
						android.R.anim.slide_out_right);
				return false;
			}
		});

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zone_activity);
		DistributionPlatformApplication.activityList.add(this);
		setControl();
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

}
