/*
 * Renders WithdrawalHistoryEntity records as history rows, which arrive page by page through
 * appendItems. getView fills in the time, amount, phone, secondary time, state and memo from the
 * entry. Each row's layout gets a DetailToggleListener that reveals the row's detail section when
 * clicked.
 */
package com.garletro.distributionplatform.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.entity.WithdrawalHistoryEntity;

import java.util.Calendar;
import java.util.List;

/**
 * 提现记录适配器
 * 
 * */
public class WithdrawalAdapter extends BaseAdapter {

	/**
	 * Monitor held by appendItems while it extends the entry list.
	 */
	private Object lock = new Object();
	private List<WithdrawalHistoryEntity> entries;
	private Activity activity;
	LayoutInflater inflater;
	Calendar calendar = Calendar.getInstance();
	/**
	 * Entry bound by the current getView call; each call overwrites it.
	 */
	WithdrawalHistoryEntity currentEntry;

	public WithdrawalAdapter(Activity activity,
			List<WithdrawalHistoryEntity> entries) {
		// A null activity returns before entries, activity and inflater are set, so the adapter
		// needs a non-null activity to be usable.
		if (activity == null) {
			return;
		} else {
			this.entries = entries;
			this.activity = activity;
			inflater = LayoutInflater.from(activity);
		}

	}

	// 追加历史条目
	public void appendItems(List<WithdrawalHistoryEntity> items) {
		// A null list is skipped, but listeners are still notified. Otherwise the items are added
		// to the end of the list while the lock is held.
		if (items != null) {
			synchronized (lock) {
				entries.addAll(items);
			}
		}
		this.notifyDataSetChanged();
	}

	public int getCount() {
		return entries.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return 0;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		WithdrawalViewHolder holder;
		View view = convertView;
		// The holder is tagged before its fields are filled; because the tag refers to the same
		// object, the lookups that follow still reach it.
		if (view == null) {
			holder = new WithdrawalViewHolder(this);
			view = inflater.inflate(
					R.layout.my_withdrawal_withdrawal_history_item, null);
			view.setTag(holder);
			holder.timeView = (TextView) view
					.findViewById(R.id.my_withdrawal_withdrawal_history_item_time);
			holder.moneyView = (TextView) view
					.findViewById(R.id.my_withdrawal_withdrawal_history_item_money);
			holder.memoView = (TextView) view
					.findViewById(R.id.my_withdrawal_withdrawal_history_item_memo);

			holder.phoneView = (TextView) view
					.findViewById(R.id.my_withdrawal_withdrawal_history_item_phone);
			holder.moreTimeView = (TextView) view
					.findViewById(R.id.my_withdrawal_withdrawal_history_item_more_time);
			holder.rowLayout = (RelativeLayout) view
					.findViewById(R.id.my_create_account_example_main_relat);
			holder.detailLayout = (LinearLayout) view
					.findViewById(R.id.my_withdrawal_withdrawal_history_item_detailLayout);
			holder.stateView = (TextView) view
					.findViewById(R.id.my_withdrawal_withdrawal_history_item_state);
		} else {
			holder = (WithdrawalViewHolder) view.getTag();
		}

		currentEntry = entries.get(position);
		if (currentEntry != null && !currentEntry.equals("")) {
			holder.timeView.setText(currentEntry.getOptime());
			// Concatenating with "" turns each value, whether numeric or null, into a String for
			// setText.
			holder.moneyView.setText(currentEntry.getCasemoney() + "");
			holder.phoneView.setText(currentEntry.getPhonenumber() + "");
			holder.moreTimeView.setText(currentEntry.getMoreoptime() + "");
			// The state must be non-null. A non-empty state must parse as an int, or
			// NumberFormatException is thrown, and only the value 1 takes the first text branch.
			if (currentEntry.getState().equals("")) {
				holder.stateView.setText("");
			} else {
				if (Integer.parseInt(currentEntry.getState()) == 1) {
					holder.stateView.setText("");
				} else {
					holder.stateView.setText("");
				}
			}

			holder.memoView.setText(currentEntry.getMeno());
			// The row background is set to white on each bind of a non-null entry.
			holder.rowLayout.setBackgroundColor(Color.WHITE);
		}

		// A new DetailToggleListener is attached on every bind, replacing the one left by earlier
		// use of the row, and it targets this row's holder.
		holder.rowLayout.setOnClickListener(new DetailToggleListener(this, holder));
		return view;
	}

}
