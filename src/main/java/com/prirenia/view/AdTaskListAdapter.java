/*
 * Builds each row of an ad task list in code, without XML: a horizontal row holding a 48dp icon
 * and a relative block with the title, the task name, a points badge and a fixed bonus label.
 * getView builds these views only when no row is given for reuse, keeps them in an AdViewHolder2
 * stored as the row's tag, and on every call fills them from the task at that position in the
 * WallAppUserTaskList. Icons go through the single ImageLoader the adapter creates. getItem and
 * getItemId return null and 0, so callers can only work by position.
 */
package com.prirenia.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prirenia.beans.WallAppUserTaskList;
import com.prirenia.util.LogUtil;
import com.prirenia.util.cache.ImageLoader;
import com.prirenia.util.view.DensityUtil;
import com.prirenia.util.view.DrawableFactory;
import com.prirenia.util.view.DrawableLoader;

/**
 * 应用墙适配器
 */
public class AdTaskListAdapter extends BaseAdapter{

	private Context context;
	/**
	 * Created once in the constructor and used for the icon of every row.
	 */
	private ImageLoader imageLoader;
	private WallAppUserTaskList taskList;
	
	public AdTaskListAdapter(Context context, WallAppUserTaskList taskList) {
		super();
		this.context = context;
		this.taskList = taskList;
		imageLoader= new ImageLoader();
	}

	@Override
	public int getCount() {
		// One row per task entry, with no header or footer rows.
		return taskList.getTaskList().size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout layout = null;
		AdViewHolder2 holder;
		// A null convertView means no row is available for reuse, so the whole view tree is built
		// here; otherwise the views are taken from the tag.
		if (convertView == null) {
			layout = new LinearLayout(context);
			layout.setLayoutParams(new LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, android.view.ViewGroup.LayoutParams.MATCH_PARENT));
			layout.setOrientation(LinearLayout.HORIZONTAL);
			layout.setGravity(Gravity.CENTER_VERTICAL);   
			// dip2px turns density-independent units into pixels, so the 5dp padding keeps the
			// same physical size on every screen.
			int padding = DensityUtil.dip2px(context, 5);
			layout.setPadding(padding, padding, padding, padding);
			
			RecyclingImageView iconView = new RecyclingImageView(context);
			int imageWidth = DensityUtil.dip2px(context, 48);
			android.widget.AbsListView.LayoutParams layoutParams = new LayoutParams(imageWidth, imageWidth);
			iconView.setLayoutParams(layoutParams);
			iconView.setImageDrawable(DrawableLoader.loadDrawable(context, "ad_empty_photo.png"));
			layout.addView(iconView);
			
			RelativeLayout rl = new RelativeLayout(context);
			rl.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			
			TextView titleView = new TextView(context);
			titleView.setSingleLine();
			// The ids 13, 14 and 15 are what the RelativeLayout rules below point at: nameView
			// sits BELOW 13 (the title) and actionView sits BELOW 14 (the points badge), so
			// changing an id means changing its rule too.
			titleView.setId(13);
			titleView.setTextSize(15);
			titleView.setTextColor(Color.BLACK);
			titleView.setTypeface(null, android.graphics.Typeface.BOLD);
			RelativeLayout.LayoutParams s = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
			s.topMargin = DensityUtil.dip2px(context, 1);
			s.leftMargin = DensityUtil.dip2px(context, 5);
			rl.addView(titleView, s);
			
			TextView nameView = new TextView(context);
			nameView.setEms(13);
			nameView.setId(15);
			nameView.setSingleLine();
			nameView.setTextSize(13);
			nameView.setTextColor(Color.parseColor("#FC9D03"));
			RelativeLayout.LayoutParams rp1 = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
			rp1.addRule(RelativeLayout.BELOW, 13);
			rp1.topMargin = DensityUtil.dip2px(context, 3);
			rp1.leftMargin = DensityUtil.dip2px(context, 5);
			rl.addView(nameView, rp1);
			
			TextView pointView = new TextView(context);
			pointView.setId(14);
			pointView.setTextSize(13);
			pointView.setTextColor(Color.WHITE);
			pointView.setGravity(Gravity.CENTER);
			GradientDrawable bst = DrawableFactory.createRoundedDrawable(Color.parseColor("#FC9D03"), 6);
			pointView.setBackgroundDrawable(DrawableLoader.loadDrawable(context, "bg.png"));
			ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(DensityUtil.dip2px(context, 50), DensityUtil.dip2px(context, 19));
			RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(params);
			// -1 is RelativeLayout.TRUE, the value that switches on a rule with no anchor view.
			rp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
			rp.topMargin = DensityUtil.dip2px(context, 5);
			rp.rightMargin = DensityUtil.dip2px(context, 1);
			rl.addView(pointView, rp);
			
			TextView actionView = new TextView(context);
			actionView.setSingleLine();
			actionView.setTextSize(10);
			RelativeLayout.LayoutParams ap = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
			ap.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
			ap.addRule(RelativeLayout.BELOW, 14);
			ap.rightMargin = DensityUtil.dip2px(context, 3);
			ap.topMargin = DensityUtil.dip2px(context, 2);
			rl.addView(actionView, ap);
			
			layout.addView(rl);
			// The holder keeps all five child views, so a reused row is rebound without building
			// or searching its views again.
			holder = new AdViewHolder2(this);
			holder.iconView = iconView;
			holder.titleView = titleView;
			holder.nameView = nameView;
			holder.pointView = pointView;
			holder.actionView = actionView;
			layout.setTag(holder);
		} else {
			layout = (LinearLayout) convertView;
			holder = (AdViewHolder2) layout.getTag();
		}
		
		if (taskList != null) {
			// Every image whose width string ends in "72" issues a load into the same icon view. A
			// creative with no such image shows the placeholder.
			imageLoader.loadImage(holder.iconView, null, DrawableLoader.loadDrawable(context, "ad_empty_photo.png"));
			// getWidth() is a string that is matched by its suffix, so widths "72" and "172" both
			// pass while "720" does not.
			for (int i = 0; i < taskList.getTaskList().get(position).getAdCreative().getImageList().size(); i++) {
				if (taskList.getTaskList().get(position).getAdCreative().getImageList().get(i).getWidth().endsWith("72")){
					LogUtil.log("任务Icaon:"+taskList.getTaskList().get(position).getAdCreative().getImageList().get(i).getUrl());
					imageLoader.loadImage(holder.iconView, taskList.getTaskList().get(position).getAdCreative().getImageList().get(i).getUrl(),DrawableLoader.loadDrawable(context, "ad_empty_photo.png"));
				}
			}
			holder.titleView.setText(taskList.getTaskList().get(position).getAdCreative().getTitle());
		} else {
			Toast.makeText(context, "没有获取数据", Toast.LENGTH_SHORT).show();
			holder.titleView.setText("获取数据失败");
		}
		
		// The task name and points are bound on every call, whether the row is new or reused.
		holder.nameView.setText(taskList.getTaskList().get(position).getTaskName());
		holder.pointView.setText(String.valueOf(taskList.getTaskList().get(position).getTaskPoint()));
		// The same bonus label is shown for every task.
		holder.actionView.setText("追加奖励");
		// Alternating backgrounds: even positions are light grey and odd ones white. The colour is
		// set on every bind because a reused row still carries the colour of the row it last
		// showed.
		if(position%2==0){
			layout.setBackgroundColor(Color.parseColor("#F7F7F7"));
		}else{
			layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
		}
		
		return layout;
	}
}
