/*
 * Caches the ImageView of one BitmapListAdapter row, attached as the row tag, along with the
 * owning adapter.
 */
package com.garletro.distributionplatform.adapter;

import android.widget.ImageView;

class BitmapViewHolder {
	ImageView imageView;
	final BitmapListAdapter adapter;

	BitmapViewHolder(BitmapListAdapter adapter) {
		this.adapter = adapter;
	}
}
