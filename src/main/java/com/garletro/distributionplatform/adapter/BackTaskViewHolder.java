/*
 * Holds the six views of one back-task row so a recycled row skips repeated lookups.
 */
package com.garletro.distributionplatform.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class BackTaskViewHolder {
	ImageView logoImage;
	ImageView badgeImage;
	TextView titleText;
	TextView creditText;
	TextView showMaxText;
	TextView introText;
}
