/*
 * Caches the six child views of one goods row for reuse, along with the PhysicalGoodsAdapter whose
 * getView created it.
 */
package com.garletro.distributionplatform.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class PhysicalGoodsHolder {
	final PhysicalGoodsAdapter owner;
	TextView nameView;
	TextView hiddenView;
	TextView creditView;
	ImageView badgeView;
	ImageView logoView;
	TextView memoView;

	PhysicalGoodsHolder(PhysicalGoodsAdapter owner){
		this.owner = owner;
	}
}
