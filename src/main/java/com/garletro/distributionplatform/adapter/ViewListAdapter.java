package com.garletro.distributionplatform.adapter;

import java.util.List;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;

/**
 * 把现成的 View 作为列表行（行高为屏宽的 1/8）
 */
public class ViewListAdapter extends BaseAdapter {
	private final List<View> views;
	private final int rowHeight;

	public ViewListAdapter(Context context, List<View> views, int screenWidth) {
		this.views = views;
		this.rowHeight = screenWidth / 8;
	}

	public int getCount() {
		return views.size();
	}

	public Object getItem(int position) {
		return views.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = views.get(position);
		view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, rowHeight));
		return view;
	}
}
