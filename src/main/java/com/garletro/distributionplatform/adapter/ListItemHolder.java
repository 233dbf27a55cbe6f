package com.garletro.distributionplatform.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ListItemHolder {
	ImageView logoView;
	TextView titleView;
	TextView sizeView;;
	TextView memoView;
	TextView numberView;
	final ListItemAdapter adapter;

	ListItemHolder(ListItemAdapter adapter) {
		this.adapter = adapter;
	}
}
