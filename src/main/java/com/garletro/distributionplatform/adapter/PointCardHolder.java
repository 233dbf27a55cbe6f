/*
 * Keeps the name view of one point card row, with its adapter.
 */
package com.garletro.distributionplatform.adapter;

import android.widget.TextView;

class PointCardHolder {
	final PointCardAdapter owner;
	TextView nameView;
	
	PointCardHolder(PointCardAdapter owner){
		this.owner = owner;
	}
}
