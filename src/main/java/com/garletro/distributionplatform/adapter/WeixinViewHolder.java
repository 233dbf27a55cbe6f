/*
 * Caches the seven child views of one WeixinAdapter2 row as the row's tag, so a recycled row is
 * rebound without findViewById.
 */
package com.garletro.distributionplatform.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class WeixinViewHolder
{
	final WeixinAdapter2 owner;
	WeixinViewHolder(WeixinAdapter2 p1)
	{
		owner = p1;
		
	}
	ImageView logoView;
	ImageView badgeView;
	TextView titleView;
	TextView creditView;
	TextView numberView;
	TextView contentView;
	TextView tagView;
}
