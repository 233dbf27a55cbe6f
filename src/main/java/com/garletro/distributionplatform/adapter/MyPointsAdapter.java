/*
 * Shows MyPointsEntity records in item_my_points rows, each with an installed time, a game name
 * and a coin amount on a white background. The list passed to the constructor is kept by
 * reference. addItems appends to that same list and refreshes the view. getView caches the row
 * views in an AtvItemHolder tag so recycled rows skip findViewById.
 */
package com.garletro.distributionplatform.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.entity.MyPointsEntity;

import java.util.List;

/** 
 * @Function: 任务列表适配器（我的金币-获取金币的途径）
*/
public class MyPointsAdapter extends BaseAdapter implements OnClickListener{

	private final Object lock = new Object();
	private List<MyPointsEntity> items;
	MyPointsEntity entity;
	private Activity activity;// 获取当前ui
	LayoutInflater inflater;

	/**
	 * A null argument adds nothing but still triggers a refresh; appends happen under lock.
	 */
	public void addItems(List<MyPointsEntity> items) {
		if (items != null) {
			synchronized (lock) {
				this.items.addAll(items);
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * With a null activity, inflater stays null and the first getView that must inflate a row
	 * throws NullPointerException.
	 */
	public MyPointsAdapter(Activity activity, List<MyPointsEntity> objects) {
		items = objects;
		if (activity != null) {
			this.activity = activity;
			inflater = LayoutInflater.from(activity);
		}

	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@SuppressLint("ResourceAsColor")
	@Override
	public View getView(int position, View conertView, ViewGroup parent) {
		AtvItemHolder holder;
		if (conertView == null) {
			holder = new AtvItemHolder(this);
			conertView = inflater.inflate(R.layout.item_my_points, null);
			conertView.setTag(holder);
			holder.nameView = (TextView) conertView.findViewById(R.id.points_cost_info_id);
			holder.infoView = (TextView) conertView
					.findViewById(R.id.points_cost_info_day_id);
			holder.detailView = (TextView) conertView
					.findViewById(R.id.points_island_id);
			holder.layout = (LinearLayout) conertView
					.findViewById(R.id.points_layout_id);
		} else {
			holder = (AtvItemHolder) conertView.getTag();
		}
		entity = items.get(position);
		// A null entry leaves the holder's views untouched, so a recycled row keeps what it showed
		// before.
		if (entity != null && !entity.equals("")) {
			holder.nameView.setText(entity
					.getInstalledtime());
			holder.infoView
					.setText( entity.getGamename());
			// Points render with the suffix 金币, so 50 becomes "50金币".
			holder.detailView.setText(entity
					.getPersonalpoints()+"金币");
			holder.layout.setBackgroundColor(Color.WHITE);
		}

		return conertView;
	}

	@Override
	public void onClick(View v) {
		
	}

}
