/*
 * Adapter that builds a fresh horizontal row for each SearchRecord: a search icon, the record's
 * text and a trailing more icon, with the icons loaded from named drawable files.
 */
package com.prirenia.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prirenia.util.view.DensityUtil;
import com.prirenia.util.view.DrawableLoader;

import java.util.List;

public class SearchHistoryAdapter extends BaseAdapter{
	List<SearchRecord> items;
	Context context;
	public SearchHistoryAdapter(Context context,List<SearchRecord> items){
		this.context = context;
		this.items = items;
	}
	@Override
	public int getCount() {
		return this.items.size();
	}

	@Override
	public Object getItem(int arg0) {
		// Returns null for every position, so a caller must read the record from the backing list
		// by position.
		return null;
	}

	@Override
	public long getItemId(int arg0) {
		return arg0;
	}
	@SuppressLint("ResourceAsColor")
	@SuppressWarnings("deprecation")
	@Override
	public View getView(int arg0, View view, ViewGroup arg2) {
		// Nothing is reused from the recycled view; each call allocates new views and loads both
		// drawables again.
		LinearLayout layout = new LinearLayout(this.context);
		// The row height of 80 is in raw pixels, while the padding and icon sizes below are given
		// in dip and converted through DensityUtil.dip2px.
		AbsListView.LayoutParams params = new AbsListView.LayoutParams(
		        android.view.ViewGroup.LayoutParams.MATCH_PARENT, 80);
		layout.setLayoutParams(params);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		layout.setGravity(Gravity.CENTER_VERTICAL);
		int padding = DensityUtil.dip2px(context, 3.0f);
		layout.setPadding(0, padding, 0, padding);
		ImageView searchImage = new ImageView(this.context);
		int Width = DensityUtil.dip2px(context, 20.0f);
		int Height = Width;
		searchImage.setLayoutParams(new AbsListView.LayoutParams(Width,Height));
		searchImage.setImageDrawable(DrawableLoader.loadDrawable(this.context, "search_result.png"));
		layout.addView(searchImage);
		TextView textView = new TextView(this.context);
		textView.setSingleLine();
		textView.setTextSize(14);
		textView.setTextColor(android.graphics.Color.BLACK);
		// Width and height of -2 mean WRAP_CONTENT, and weight 1 lets the text fill the space
		// between the two icons; single-line mode keeps long text to one line instead of wrapping.
		textView.setLayoutParams(new LinearLayout.LayoutParams(-2, -2,1));
		textView.setPadding(DensityUtil.dip2px(context, 10.0f), 0, DensityUtil.dip2px(context, 10.0f), 0);
		textView.setText(this.items.get(arg0).getSearchInfo());
		layout.addView(textView);
		ImageView moreImage = new ImageView(this.context);
		int Width2 = DensityUtil.dip2px(context, 18.0f);
		int Height2 = Width2;
		moreImage.setLayoutParams(new AbsListView.LayoutParams(Width2,Height2));
		moreImage.setImageDrawable(DrawableLoader.loadDrawable(this.context, "btn_more.png"));
		layout.addView(moreImage);
		return layout;
	}

}
