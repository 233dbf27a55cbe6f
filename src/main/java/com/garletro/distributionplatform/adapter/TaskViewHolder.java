/*
 * Caches the six child views of one TaskProductAdapter2 row, kept as the row's tag so recycled
 * rows skip findViewById.
 */
package com.garletro.distributionplatform.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

class TaskViewHolder
{
	final TaskProductAdapter2 owner;
	TaskViewHolder(TaskProductAdapter2 p1)
	{
		owner = p1;
		
	}
	ImageView logoView;
	TextView nameView;
	TextView statusView;
	TextView extraView;
	Button actionButton;
	TextView descView;
}
