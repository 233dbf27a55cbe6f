package com.garletro.distributionplatform.adapter;

import java.util.List;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.entity.TaskHeaderProEntity;

/**
 * 任务马拉松：每月一行（月份、已完成/应完成的应用与金币）
 */
public class TaskHeaderAdapter extends BaseAdapter {
	private final List<TaskHeaderProEntity> headers;
	private final LayoutInflater inflater;
	private final int rowHeight;

	public TaskHeaderAdapter(Context context, List<TaskHeaderProEntity> headers, int screenWidth) {
		this.headers = headers;
		inflater = LayoutInflater.from(context);
		rowHeight = screenWidth / 5;
	}

	public int getCount() {
		return headers.size();
	}

	public Object getItem(int position) {
		return headers.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView : inflater.inflate(R.layout.taskheader_item, null);
		view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, rowHeight));
		TaskHeaderProEntity header = headers.get(position);
		((TextView) view.findViewById(R.id.taskheader_month)).setText(header.getMonths());
		((TextView) view.findViewById(R.id.taskheader_games)).setText(header.getWcgames() + "/" + header.getGamecounts());
		((TextView) view.findViewById(R.id.taskheader_points)).setText(header.getWcpotins() + "/" + header.getTotalpotins());
		return view;
	}
}
