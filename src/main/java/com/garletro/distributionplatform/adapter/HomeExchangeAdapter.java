/*
 * Shows exchange records as one line saying who exchanged what for how much, plus a shortened
 * time, reusing rows through the HomeExchangeViewHolder stored in each view's tag. The line is
 * built from the username, the memo minus its last two characters, the cash amount and substrings
 * of optime.
 */
package com.garletro.distributionplatform.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.entity.HomeExchangeEntity;

import java.util.List;

public class HomeExchangeAdapter extends BaseAdapter implements OnClickListener {

	private List<HomeExchangeEntity> entries = null;
	LayoutInflater inflater;
	private Activity activity;
	/**
	 * Holds only the entry bound by the latest getView call.
	 */
	HomeExchangeEntity currentEntry;

	public HomeExchangeAdapter(Activity activity, List<HomeExchangeEntity> list) {
		this.entries = list;
		this.activity = activity;
		this.inflater = LayoutInflater.from(activity);
	}

	@Override
	public int getCount() {
		return entries.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0L;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HomeExchangeViewHolder holder = null;
		if (convertView == null) {
			holder = new HomeExchangeViewHolder();
			convertView = inflater.inflate(R.layout.exchange_item, null);
			convertView.setTag(holder);
			holder.usernameText = (TextView) convertView
					.findViewById(R.id.exchange_item_username);
			holder.detailText = (TextView) convertView
					.findViewById(R.id.exchange_item_detail);
		} else {
			holder = (HomeExchangeViewHolder) convertView.getTag();
		}

		currentEntry = entries.get(position);
		if (currentEntry != null && !currentEntry.equals("")) {
			 // mask the middle digits of 11-digit phone numbers
			 if(currentEntry.getUsername().matches("[0-9]+")&&currentEntry.getUsername().length()==11){
			 // Drops the memo's last two characters, so getMeno must be at least two long; a name
			 // such as 13812345678 is shown as 138****5678.
			 holder.usernameText.setText(currentEntry.getUsername().replaceAll(
			 "(\\d{3})\\d{4}(\\d{4})", "$1****$2")+"兑换"+currentEntry.getMeno().substring(0,
			 currentEntry.getMeno().length()-2)+currentEntry.getCasemoney()
			 +"元");
			 }else{
			holder.usernameText.setText(currentEntry.getUsername()+"兑换"+currentEntry.getMeno().substring(0,
					 currentEntry.getMeno().length()-2)+currentEntry.getCasemoney()
					 +"元");
			 }
			 // Takes characters 5 to 9 and then from 10 up to the last three of optime, so it
			 // needs at least 13 characters; for a yyyy-MM-dd HH:mm:ss value this keeps month-day
			 // and hour-minute.
			 holder.detailText.setText(
			 currentEntry.getOptime().substring(5,
			 10)+" "+currentEntry.getOptime().substring(10,
			 currentEntry.getOptime().length()-3));

		}

		return convertView;
	}

	@Override
	public void onClick(View v) {
		
	}
}
