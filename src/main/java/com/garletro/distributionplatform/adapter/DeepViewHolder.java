/*
 * Caches the logo, name, memo and action button of one DeepAdapter row, stored as the row's tag
 * for reuse.
 */
package com.garletro.distributionplatform.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class DeepViewHolder
{
	final DeepAdapter owner;
	DeepViewHolder(DeepAdapter p1)
	{
		owner = p1;
		
	}
	ImageView logoView;
	TextView nameView;
	TextView memoView;
	Button actionButton;
}
