/*
 * Caches the widgets of one product row, the icon, name, points, action button, rating, progress
 * bar and percent text, between getView calls.
 */
package com.garletro.distributionplatform.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

class ProductViewHolder {

	ImageView iconView;
	TextView nameText;
	TextView pointsText;
	Button actionButton;
	RatingBar ratingBar;
	ProgressBar progressBar;
	TextView statusText;
	RelativeLayout itemLayout;

}
