/*
 * Lists point cards, showing only each card's game name in a reused row. getItem gives back the
 * row position, and getItemId gives 0 for every row.
 */
package com.garletro.distributionplatform.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.entity.PointCardEntity;

import java.util.List;

/**
 * 功能：积分卡列表的适配器 
 * 
 */
public class PointCardAdapter extends BaseAdapter implements
		android.view.View.OnClickListener {
	private Activity activity;
	/**
	 * Stored as given; getCount reads its size, so it must not be null.
	 */
	private List<PointCardEntity> cards;
	LayoutInflater inflater;

	public PointCardAdapter(Activity activity, List<PointCardEntity> cards) {
		this.cards = cards;
		// Without an activity, the inflater stays unset.
		if (activity != null) {
			this.activity = activity;
			inflater = LayoutInflater.from(activity);
		}
	}

	@Override
	public int getCount() {
		return cards.size();
	}

	@Override
	public Object getItem(int position) {

		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/**
	 * convertView显示的布局
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		PointCardHolder holder;
		// A new row inflates the layout and stores its one text view in a holder tag; later binds
		// reuse that holder.
		if (convertView == null) {
			holder = new PointCardHolder(this);
			convertView = inflater.inflate(R.layout.point_card_layout, null);
			convertView.setTag(holder);
			holder.nameView = (TextView) convertView.findViewById(2131035080);
		} else {
			holder = (PointCardHolder) convertView.getTag();
		}
		holder.nameView.setText(cards.get(position).getGamename());
		return convertView;

	}

	@Override
	public void onClick(View v) {

	}

}
