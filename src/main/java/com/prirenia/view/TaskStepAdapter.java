/*
 * Lists the steps of a campaign task. Position 0 is a header row, and each position p from 1 on
 * shows tasks.get(p - 1), which is why getCount adds one. A step row shows its number, name, a
 * status line and points. The status comes from matching the task id against the adTaskId of each
 * entry in userTasks.getFinishing(); when no entry matches, isExpired compares the update date of
 * the first finishing entry plus the task's afterFinishFirst day count with today. The header and
 * step rows share one view tree that is built once and reused through a TaskViewHolder tag, so
 * getView resets visibility, colours, backgrounds and strike-through on every bind.
 */
package com.prirenia.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirenia.beans.CampaignAdTask;
import com.prirenia.beans.UserTasks;
import com.prirenia.util.LogUtil;
import com.prirenia.util.view.DensityUtil;
import com.prirenia.util.view.DrawableFactory;
import com.prirenia.util.view.DrawableLoader;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 任务步骤适配器
 *
 */
public class TaskStepAdapter extends BaseAdapter{

	private Context context;
	private UserTasks userTasks;
	/**
	 * A single field that is overwritten on each getView call, so it only ever refers to the
	 * holder of the row bound most recently.
	 */
	private TaskViewHolder holder;
	private List<CampaignAdTask> tasks;
	
	public TaskStepAdapter(Context context, UserTasks userTasks) {
		super();
		this.context = context;
		this.tasks = userTasks.getTasks();
		this.userTasks = userTasks;
	}

	/**
	 * 判断当前任务是否超过过期点
	 * @param finishDate 任务完成时间
	 * @param intervalDay 间隔时间
	 * @return true--过期
	 */
	private boolean isExpired(Date finishDate, long intervalDay){
		boolean flag = false;
		
		// Formatting and then parsing with "yyyy-MM-dd" cuts both the finish time and now down to
		// midnight in the default time zone, so the time of day is ignored.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		long finishTime = 0;
		try {
			finishTime = Long.valueOf(sdf.parse(sdf.format(finishDate)).getTime());//第一个任务完成时间
			// intervalDay is a long, so the product is computed in long arithmetic; for example, 2
			// days gives 172,800,000 ms.
			long intervalTime = intervalDay==0?0:24*intervalDay*60*60*1000L;//第二个距离第一天相隔的时间
			String temptime = sdf.format(new Date());
			long currentTime = Long.valueOf(sdf.parse(temptime).getTime());//当前时间
			LogUtil.log("第一个任务完成时间"+finishTime+"，第二个距离第一天相隔时间"+intervalTime+"，当前时间"+currentTime);
			// Strictly less: the result is true only once today is past the finish day plus the
			// interval.
			if((finishTime + intervalTime) < currentTime){
				flag = true;
			}
		} catch (ParseException e) {
		}
		
		return flag;
	}
	
	@Override
	public int getCount() {
		// The extra row is the "任务步骤" header at position 0.
		return tasks.size()+1;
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
		if (convertView == null) {
			layout = new LinearLayout(context);
			// Every row is a fixed 45dp high.
			layout.setLayoutParams(new LayoutParams(android.view.ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.dip2px(context, 45)));
			layout.setOrientation(LinearLayout.HORIZONTAL);
			layout.setBackgroundColor(Color.WHITE);
			layout.setGravity(Gravity.CENTER_VERTICAL);   
			
			TextView numberView = new TextView(context);
			numberView.setSingleLine();
			numberView.setId(1);
			numberView.setTextColor(Color.WHITE);
			numberView.setGravity(Gravity.CENTER);
			numberView.setTextSize(14);
			GradientDrawable bgStr = DrawableFactory.createRoundedDrawable(Color.parseColor("#E3E3E3"), 6);
			bgStr.setSize(DensityUtil.dip2px(context, 22), DensityUtil.dip2px(context, 19));
			numberView.setBackgroundDrawable(DrawableLoader.loadDrawable(context, "circular.png"));
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
			lp.leftMargin = DensityUtil.dip2px(context, 12);
			layout.addView(numberView, lp);
			
			RelativeLayout rl = new RelativeLayout(context);
			rl.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			rl.setPadding(DensityUtil.dip2px(context, 6), 0, 0, DensityUtil.dip2px(context, 2));
			
			TextView nameView = new TextView(context);
			nameView.setSingleLine();
			nameView.setId(1);
			nameView.setTextSize(14);
			RelativeLayout.LayoutParams rp = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
			rp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, -1);
			rp.topMargin = DensityUtil.dip2px(context, 3);
			rp.leftMargin = DensityUtil.dip2px(context, 5);
			rl.addView(nameView, rp);
			
			TextView statusView = new TextView(context);
			statusView.setSingleLine();
			statusView.setId(2);
			statusView.setTextSize(12);
			statusView.setTextColor(Color.parseColor("#B5B5B5"));
			RelativeLayout.LayoutParams rp1 = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
			// A RelativeLayout applies its rules only among its own children, so id 1 here
			// resolves to nameView, not to numberView in the outer layout.
			rp1.addRule(RelativeLayout.BELOW, 1);
			rp1.topMargin = DensityUtil.dip2px(context, 1);
			rp1.leftMargin = DensityUtil.dip2px(context, 5);
			rl.addView(statusView, rp1);
			
			TextView pointView = new TextView(context);
			pointView.setSingleLine();
			pointView.setId(3);
			pointView.setTextSize(13);
			pointView.setGravity(Gravity.CENTER);
			pointView.setTextColor(Color.WHITE);
			pointView.setPadding(8, 0, 0, 0);
			GradientDrawable bgStr1 = DrawableFactory.createRoundedDrawable(Color.parseColor("#E3E3E3"), 6);
			bgStr1.setSize(DensityUtil.dip2px(context, 42), DensityUtil.dip2px(context, 24));
			pointView.setBackgroundDrawable(DrawableLoader.loadDrawable(context, "bg.png"));
			RelativeLayout.LayoutParams rp2 = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT));
			// -1 is RelativeLayout.TRUE; together with CENTER_VERTICAL this pins the badge to the
			// middle of the right edge.
			rp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
			rp2.addRule(RelativeLayout.CENTER_VERTICAL);
			rp2.rightMargin = DensityUtil.dip2px(context, 10);
			rl.addView(pointView, rp2);
			layout.addView(rl);
			
			holder = new TaskViewHolder();
			holder.numberView = numberView;
			holder.nameView = nameView;
			holder.statusView = statusView;
			holder.pointView = pointView;
			layout.setTag(holder);
		} else {
			layout = (LinearLayout) convertView;
			holder = (TaskViewHolder) layout.getTag();
		}
		
		// In the header, numberView turns into the yellow label with no background, and the name,
		// points and status views are hidden.
		if (position == 0) {
			holder.numberView.setText(" 任务步骤：");
			holder.numberView.setTextColor(Color.parseColor("#FFCC07"));
			holder.numberView.setBackgroundDrawable(null);
			layout.setBackgroundColor(Color.parseColor("#FFFFFF"));
			holder.nameView.setVisibility(View.GONE);
			holder.pointView.setVisibility(View.GONE);
			holder.nameView.setVisibility(View.GONE);
			holder.statusView.setVisibility(View.GONE);
		}  else {  
			// Restores everything the header or a finished row may have changed, since this view
			// may have last shown either.
			holder.nameView.setVisibility(View.VISIBLE);
			holder.pointView.setVisibility(View.VISIBLE);
			holder.statusView.setVisibility(View.VISIBLE);
			holder.numberView.setTextColor(Color.WHITE);
			holder.numberView.setBackgroundDrawable(DrawableLoader.loadDrawable(context, "circular.png"));
			holder.pointView.setBackgroundDrawable(DrawableLoader.loadDrawable(context, "bg.png"));
			layout.setBackgroundColor(Color.WHITE);
			// Undoes the strike-through that a finished row sets on the name.
			holder.nameView.getPaint().setStrikeThruText(false);
			// The step number equals the position, so tasks.get(0) shows as step 1.
			holder.numberView.setText(String.valueOf(position));
			holder.nameView.setText(tasks.get(position-1).getTaskName());
			holder.pointView.setText(String.valueOf(tasks.get(position-1).getTaskPoint()));
			// With no finishing entries, the row gets the plain not-finished text and the expiry
			// check is skipped, so get(0) is never called on an empty list.
			if(userTasks.getFinishing().size()>0){
				boolean isFinish = false;
				int i=0;
				for (i = 0; i < userTasks.getFinishing().size(); i++) {
					// The first finishing entry whose adTaskId equals this task's id marks the row
					// finished, and the break ends the scan.
					if(tasks.get(position-1).getId()==userTasks.getFinishing().get(i).getAdTaskId()){
						//任务已完成
						holder.statusView.setText("任务完成");
						layout.setBackgroundColor(Color.parseColor("#F9F9F9"));
						GradientDrawable bgStr = DrawableFactory.createRoundedDrawable(Color.parseColor("#00CC00"), 6);
						bgStr.setSize(DensityUtil.dip2px(context, 22), DensityUtil.dip2px(context, 19));
						holder.numberView.setBackgroundDrawable(DrawableLoader.loadDrawable(context, "circular_1.png"));
						GradientDrawable bgStr1 = DrawableFactory.createRoundedDrawable(Color.parseColor("#00CC00"), 6);
						bgStr1.setSize(DensityUtil.dip2px(context, 42), DensityUtil.dip2px(context, 24));
						holder.pointView.setBackgroundDrawable(DrawableLoader.loadDrawable(context, "bg_1.png"));
						holder.pointView.setText("完成");
						holder.nameView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
						holder.nameView.setText(tasks.get(position-1).getTaskName());
						isFinish = true;
						break;
					}
				}
				if(!isFinish){
					//用户没完成当前任务，判断该任务是否过期
					LogUtil.log("上一个任务完成时间："+tasks.get(position-1).getAfterFinishFirst());
					// The expiry is always measured from getFinishing().get(0).getUpdateOn(). With
					// an update on day D and afterFinishFirst = 2, the task shows as expired from
					// D+3 on, because the check in isExpired is a strict comparison.
					if(isExpired(userTasks.getFinishing().get(0).getUpdateOn(), tasks.get(position-1).getAfterFinishFirst())){
						//当前任务过期
						holder.statusView.setText("任务已过期");
					}else{
						//任务未过期
						holder.statusView.setText("任务未完成(请勿卸载)");
					}
				}
			}else{
				//任务未完成
				holder.statusView.setText("任务未完成");
			}
		}
		
		return layout;
	}
}
