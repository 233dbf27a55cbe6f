/*
 * Opens DetailActivity for a tapped row of MainActivity's list. It passes defaultLabel as "Did",
 * the static userInfo as "PhoneInfo" and the row's ad creative as "RecommInfo".
 */
package com.prirenia.wall.point;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import java.io.Serializable;

class ItemClickListener implements AdapterView.OnItemClickListener {
	final MainActivity activity;

	ItemClickListener(MainActivity paramActivity) {
		activity = paramActivity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (activity.adCreatives.size() >= position) {
			Intent intent = new Intent(activity, DetailActivity.class);
			intent.putExtra("Did", activity.defaultLabel);
			intent.putExtra("PhoneInfo", MainActivity.userInfo);
			// Rows are treated as one-based, so position 1 opens adCreatives.get(0).
			intent.putExtra("RecommInfo", (Serializable) activity.adCreatives.get(position - 1));
			activity.startActivity(intent);
		}
	}
}
