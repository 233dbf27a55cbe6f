/*
 * Click listener that makes one withdrawal row's detail layout visible; it never hides the layout,
 * so repeated clicks leave it shown.
 */
package com.garletro.distributionplatform.adapter;

import android.view.View;

//小框框
class DetailToggleListener implements View.OnClickListener {
	final WithdrawalAdapter adapter;
	private final WithdrawalViewHolder holder;

	DetailToggleListener(WithdrawalAdapter adapter, WithdrawalViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		holder.detailLayout.setVisibility(View.VISIBLE);
	}
}
