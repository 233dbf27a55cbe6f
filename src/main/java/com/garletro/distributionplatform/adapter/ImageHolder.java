/*
 * Caches the single ImageView of a recycled image cell.
 */
package com.garletro.distributionplatform.adapter;

import android.widget.ImageView;

class ImageHolder {
	ImageView imageView;
}
