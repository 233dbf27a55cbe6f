package com.prirenia.view;

import android.widget.TextView;

/**
 * 任务步骤行的控件。
 */
class TaskViewHolder {
	TextView numberView;
	TextView nameView;
	TextView statusView;
	TextView pointView;
}
