/*
 * Caches the single image view of a thumbnail row for recycling.
 */
package com.garletro.distributionplatform.adapter;

import android.widget.ImageView;

class ImageListViewHolder {

	ImageView imageView;

}
