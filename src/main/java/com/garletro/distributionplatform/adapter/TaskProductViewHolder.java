/*
 * Caches the logo, title, size, points, memo and tag views of one TaskProductAdapter row, with the
 * owning adapter.
 */
package com.garletro.distributionplatform.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class TaskProductViewHolder {
	ImageView logoView;
	TextView titleView;
	TextView sizeView;
	TextView pointsView;
	TextView memoView;
	TextView tagView;
	final TaskProductAdapter adapter;

	TaskProductViewHolder(TaskProductAdapter adapter) {
		this.adapter = adapter;
	}
}
