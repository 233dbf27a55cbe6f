/*
 * Caches the six child views of one DeepInfoAdapter row as the row's tag, so getView looks them up
 * only once per inflated view.
 */
package com.garletro.distributionplatform.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class DeepInfoViewHolder
{
	final DeepInfoAdapter owner;
	DeepInfoViewHolder(DeepInfoAdapter p1)
	{
		owner = p1;
		
	}
	ImageView logoView;
	ImageView badgeView;
	TextView titleView;
	TextView creditView;
	TextView showMaxView;
	TextView memoView;
}
