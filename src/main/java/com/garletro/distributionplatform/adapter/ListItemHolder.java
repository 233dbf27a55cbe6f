/*
 * Caches the logo, title, size, memo and number views of one AtvItemAdapter row, together with
 * that adapter.
 */
package com.garletro.distributionplatform.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ListItemHolder {
	ImageView logoView;
	TextView titleView;
	TextView sizeView;;
	TextView memoView;
	TextView numberView;
	final AtvItemAdapter adapter;

	ListItemHolder(AtvItemAdapter adapter) {
		this.adapter = adapter;
	}
}
