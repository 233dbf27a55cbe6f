/*
 * List adapter that shows each RecommendWord as a single-line black text row.
 */
package com.prirenia.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class RecommendAdapter extends BaseAdapter{
	List<RecommendWord> items;
	Context context;
	public RecommendAdapter(Context context,List<RecommendWord> items){
		this.context = context;
		this.items = items;
	}
	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Returns null for every position, so callers must take words from the items list by
		// position instead.
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}
	@SuppressLint("ResourceAsColor")
	@SuppressWarnings("deprecation")
	@Override
	public View getView(int arg0, View view, ViewGroup parent) {
		// A new TextView is built on every call and the recycled view is ignored, so rows are
		// never reused.
		TextView textView = new TextView(this.context);
		textView.setSingleLine(true);
		textView.setText(this.items.get(arg0).getWord());
		// setHeight takes pixels, so the height of 70 is not scaled for screen density.
		textView.setHeight(70);
		textView.setTextSize(14);
		textView.setTextColor(android.graphics.Color.BLACK);
		textView.setWidth(android.view.ViewGroup.LayoutParams.MATCH_PARENT);
		return textView;
	}

}
