/*
 * Caches the time, money, memo, phone, extra-time and state text views of one WithdrawalAdapter
 * row, along with the clickable row layout, the detail layout that DetailToggleListener reveals,
 * and the owning adapter.
 */
package com.garletro.distributionplatform.adapter;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

class WithdrawalViewHolder {
	TextView timeView;
	TextView moneyView;
	TextView memoView;
	TextView phoneView;
	TextView moreTimeView;
	TextView stateView;
	RelativeLayout rowLayout;
	LinearLayout detailLayout;
	final WithdrawalAdapter adapter;

	WithdrawalViewHolder(WithdrawalAdapter adapter) {
		this.adapter = adapter;
	}
}
