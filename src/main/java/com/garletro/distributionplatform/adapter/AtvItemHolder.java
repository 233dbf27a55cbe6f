/*
 * Groups three text views and a layout for reuse, together with the MyPointsAdapter passed to its
 * constructor.
 */
package com.garletro.distributionplatform.adapter;

import android.widget.LinearLayout;
import android.widget.TextView;

class AtvItemHolder {
	final MyPointsAdapter owner;
	TextView nameView;
	TextView infoView;
	TextView detailView;
	LinearLayout layout;
	
	AtvItemHolder(MyPointsAdapter owner){
		this.owner = owner;
	}
}
