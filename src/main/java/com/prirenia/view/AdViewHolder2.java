package com.prirenia.view;

import android.widget.TextView;

/**
 * 追加奖励任务行的控件。
 */
class AdViewHolder2 {
	final AdTaskListAdapter adapter;
	RecyclingImageView iconView;
	TextView titleView;
	TextView nameView;
	TextView pointView;
	TextView actionView;

	AdViewHolder2(AdTaskListAdapter adapter) {
		this.adapter = adapter;
	}
}
