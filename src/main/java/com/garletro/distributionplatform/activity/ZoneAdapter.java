/*
 * Backs the province and city picker. Group rows come from a province string array, and child rows
 * come from one city string array per province; all of them are loaded once in the constructor.
 * Groups and children are looked up by position, so position n of the province array pairs with
 * row n of the city table. Group rows are inflated from a layout that holds a text and an arrow
 * image chosen by expanded state. Child rows are built in code as a padded text inside a
 * horizontal layout.
 */
package com.garletro.distributionplatform.activity;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garletro.distributionplatform.R;

class ZoneAdapter extends BaseExpandableListAdapter {

	private final ZoneActivity activity;
	private String[] province;
	/**
	 * Holds one row per province, indexed like province. It is fixed at 34 rows, so
	 * getChildrenCount needs the province array to have at most 34 entries.
	 */
	private String[][] citys;

	ZoneAdapter(ZoneActivity activity) {
		this.activity = activity;
		this.province = activity.getResources().getStringArray(R.array.province);
		// Each row is filled from a resource by its raw ID. The row order, not the ID order,
		// decides which province a city list belongs to.
		this.citys = new String[34][];
		citys[0] = activity.getResources().getStringArray(2131361793);
		citys[1] = activity.getResources().getStringArray(2131361814);
		citys[2] = activity.getResources().getStringArray(2131361820);
		citys[3] = activity.getResources().getStringArray(2131361821);
		citys[4] = activity.getResources().getStringArray(2131361800);
		citys[5] = activity.getResources().getStringArray(2131361801);
		citys[6] = activity.getResources().getStringArray(2131361802);
		citys[7] = activity.getResources().getStringArray(2131361803);
		citys[8] = activity.getResources().getStringArray(2131361824);
		citys[9] = activity.getResources().getStringArray(2131361794);
		citys[10] = activity.getResources().getStringArray(2131361796);
		citys[11] = activity.getResources().getStringArray(2131361807);
		citys[12] = activity.getResources().getStringArray(2131361804);
		citys[13] = activity.getResources().getStringArray(2131361805);
		citys[14] = activity.getResources().getStringArray(2131361806);
		citys[15] = activity.getResources().getStringArray(2131361812);
		citys[16] = activity.getResources().getStringArray(2131361811);
		citys[17] = activity.getResources().getStringArray(2131361825);
		citys[18] = activity.getResources().getStringArray(2131361819);
		citys[19] = activity.getResources().getStringArray(2131361797);
		citys[20] = activity.getResources().getStringArray(2131361808);
		citys[21] = activity.getResources().getStringArray(2131361815);
		citys[22] = activity.getResources().getStringArray(2131361795);
		citys[23] = activity.getResources().getStringArray(2131361817);
		citys[24] = activity.getResources().getStringArray(2131361809);
		citys[25] = activity.getResources().getStringArray(2131361816);
		citys[26] = activity.getResources().getStringArray(2131361826);
		citys[27] = activity.getResources().getStringArray(2131361798);
		citys[28] = activity.getResources().getStringArray(2131361799);
		citys[29] = activity.getResources().getStringArray(2131361823);
		citys[30] = activity.getResources().getStringArray(2131361822);
		citys[31] = activity.getResources().getStringArray(2131361818);
		citys[32] = activity.getResources().getStringArray(2131361810);
		citys[33] = activity.getResources().getStringArray(2131361813);
	}

	// 父项数量
	@Override
	public int getGroupCount() {

		return province.length;
	}

	// 子项数量
	@Override
	public int getChildrenCount(int groupPosition) {

		return citys[groupPosition].length;
	}

	// 获取某个父项
	@Override
	public Object getGroup(int groupPosition) {

		return province[groupPosition];
	}

	// 获取某个子项
	@Override
	public Object getChild(int groupPosition, int childPosition) {

		return citys[groupPosition][childPosition];
	}

	@Override
	public long getGroupId(int groupPosition) {

		// Ids are plain positions, and the data never changes after construction, so hasStableIds
		// can report true.
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {

		// Child ids repeat across groups, because only the child position is used.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {

		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {

		// A new row is inflated on every call, and convertView is not reused.
		LinearLayout lllayout = (LinearLayout) View.inflate(
				activity.getApplicationContext(), R.layout.citylistview_item,
				null);
		TextView province = (TextView) lllayout
				.findViewById(R.id.citylist_textView);
		// Size 18, in scaled units by default, overrides the layout's text size for group rows.
		province.setTextSize(18);
		ImageView imageView = (ImageView) lllayout
				.findViewById(R.id.citylist_imageView);

		province.setText(getGroup(groupPosition).toString());

		// The arrow image is swapped by expanded state: shang when the group is open, xias when it
		// is closed.
		if (isExpanded) {// true is Expanded or false is not isExpanded
			imageView.setBackgroundResource(R.drawable.shang);
		} else {
			imageView.setBackgroundResource(R.drawable.xias);
		}
		return lllayout;

	}

	@Override
	public View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {

		LinearLayout ll = new LinearLayout(activity);
		// Orientation 0 is LinearLayout.HORIZONTAL.
		ll.setOrientation(0);
		TextView textView = getTextView();
		// This overrides the size 20 set in getTextView, so child rows show at 14.
		textView.setTextSize(14);
		textView.setText(getChild(groupPosition, childPosition).toString());
		ll.addView(textView);
		return ll;

	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {

		return true;
	}

	private TextView getTextView() {
		// Each child text is full width and 64 pixels tall, with 36 pixels of left padding and
		// vertically centred text.
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, 64);
		TextView textView = new TextView(activity);
		textView.setLayoutParams(lp);
		textView.setGravity(Gravity.CENTER_VERTICAL);
		textView.setPadding(36, 0, 0, 0);
		textView.setTextSize(20);
		textView.setTextColor(Color.BLACK);
		return textView;
	}

}
