/*
 * Groups the logo, title, subtitle, count, detail text and action button of one list row for its
 * owner, WeixinAdapter.
 */
package com.garletro.distributionplatform.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class ListItemHolder2
{
	final WeixinAdapter owner;
	ListItemHolder2(WeixinAdapter p1)
	{
		owner = p1;
		
	}
	ImageView logoView;
	TextView titleView;
	TextView subtitleView;
	TextView countView;
	TextView detailView;
	Button actionButton;
}
