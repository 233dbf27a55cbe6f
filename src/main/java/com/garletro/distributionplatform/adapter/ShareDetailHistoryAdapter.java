/*
 * Lists share-detail history records, with each row showing a registration date, a partly masked
 * user name, a user state and a credit. Callers add pages through addRecords, which appends to the
 * list given to the constructor and then redraws. getView recycles rows through
 * ShareDetailHistoryViewHolder and hides the detail section on every bind.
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
import com.garletro.distributionplatform.entity.ShareDetailHistoryEntity;

import java.util.Calendar;
import java.util.List;

public class ShareDetailHistoryAdapter extends BaseAdapter {
	private Object lock = new Object();
	private List<ShareDetailHistoryEntity> records;
	private Activity activity;
	ShareDetailHistoryEntity currentEntity;
	Calendar calendar = Calendar.getInstance();
	LayoutInflater inflater;

	/**
	 * A null activity leaves records and inflater unset, so the adapter cannot be used in that
	 * case.
	 */
	public ShareDetailHistoryAdapter(Activity activity, List<ShareDetailHistoryEntity> records) {
		super();
		if (activity != null) {
			this.records = records;
			this.activity = activity;
			inflater = LayoutInflater.from(activity);
		}
	}

	// Keeps the first three and last four characters, masking the rest with '*'
	private String maskUserName(String username) {
		// Example: "abcdefghij" (length 10) masks indices 3 to 5, giving "abc***ghij". Names of
		// seven characters or fewer come back unchanged because the masked range is empty. A null
		// name throws from length().
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < username.length(); i++) {
			if (i >= 3 && i <= username.length() - 5) {
				sb = sb.append("*");
			} else {
				sb = sb.append(username.charAt(i));
			}
		}
		return sb.toString();
	}

	public void addRecords(List<ShareDetailHistoryEntity> list) {
		if (list != null) {
			synchronized (lock) {
				records.addAll(list);
			}
		}
		// Notifies even when list is null.
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return records.size();
	}

	@Override
	public Object getItem(int i) {
		// getItem returns the position, not the record.
		return i;
	}

	@Override
	public long getItemId(int i) {
		return 0l;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewGroup) {
		ShareDetailHistoryViewHolder viewHolder;
		if (view == null) {
			viewHolder = new ShareDetailHistoryViewHolder();
			view = inflater.inflate(R.layout.share_detail_history_list_item, null);
			view.setTag(viewHolder);
			viewHolder.regDateText = (TextView) view.findViewById(R.id.regTimeText);
			viewHolder.userNameText = (TextView) view.findViewById(R.id.userNameText);
			viewHolder.userStateText = (TextView) view.findViewById(R.id.stateText);
			viewHolder.unusedText1 = (TextView) view.findViewById(R.id.unusedText1);
			viewHolder.unusedText2 = (TextView) view.findViewById(R.id.unusedText2);
			viewHolder.rowLayout = (RelativeLayout) view.findViewById(R.id.rowLayout);
			viewHolder.detailLayout = (LinearLayout) view.findViewById(R.id.detailLayout);
			viewHolder.creditText = (TextView) view.findViewById(R.id.creditText);
		} else {
			viewHolder = (ShareDetailHistoryViewHolder) view.getTag();
		}

		// Hidden on every bind, so the detail section stays hidden even in a recycled row.
		viewHolder.detailLayout.setVisibility(View.GONE);

		currentEntity = records.get(i);
		// A null record skips binding and leaves the recycled row's previous contents in place.
		if (currentEntity != null && !currentEntity.equals("")) {
			viewHolder.regDateText.setText(currentEntity.getRegDate());
			viewHolder.userNameText.setText(maskUserName(currentEntity.getUserName()));
			viewHolder.userStateText.setText(currentEntity.getUserstate());
			viewHolder.creditText.setText(currentEntity.getCredit());
			viewHolder.rowLayout.setBackgroundColor(Color.WHITE);
		}
		return view;
	}

}
