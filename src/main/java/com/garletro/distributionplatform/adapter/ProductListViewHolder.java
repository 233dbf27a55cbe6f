/*
 * Caches the seven views of one ProductListAdapter row, including the hidden logo and the deep-tag
 * text, along with the owning adapter.
 */
package com.garletro.distributionplatform.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ProductListViewHolder {
	ImageView logoView;
	ImageView hiddenLogoView;
	TextView titleView;
	TextView sizeView;
	TextView pointsView;
	TextView memoView;
	TextView deepText;
	final ProductListAdapter adapter;

	ProductListViewHolder(ProductListAdapter adapter) {
		this.adapter = adapter;
	}
}
