package com.prirenia.view;

import android.widget.TextView;

/**
 * 广告列表行的控件（积分墙 AdCreativeAdapter 与推荐墙 AdListAdapter 共用）。
 */
class AdViewHolder {
	RecyclingImageView imageView;
	RecyclingImageView icon;
	TextView titleView;
	TextView extraView;
	TextView summaryView;
	TextView taskView;
	TextView pointsView;
	TextView tagView;
	TextView actionButton;
}
