/*
 * Caches the title, time, name and status views of one MessageAdapter row, along with the adapter
 * itself.
 */
package com.garletro.distributionplatform.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class MessageViewHolder {
	TextView titleView;
	TextView timeView;
	TextView nameView;
	ImageView statusView;
	final MessageAdapter adapter;

	MessageViewHolder(MessageAdapter adapter) {
		this.adapter = adapter;
	}
}
