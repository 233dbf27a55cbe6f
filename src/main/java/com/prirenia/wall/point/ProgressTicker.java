package com.prirenia.wall.point;

import android.text.TextUtils;
import android.widget.TextView;

/**
 * 让状态文字滚动显示。
 */
class ProgressTicker {

	void attach(TextView textView) {
		textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		textView.setSingleLine();
		textView.setSelected(true);
	}
}
