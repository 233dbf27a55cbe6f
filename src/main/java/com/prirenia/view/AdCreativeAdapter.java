/*
 * Builds each row of an ad list in code and binds one AdCreative to it. getView builds a view tree
 * only when the list passes no recycled row: a horizontal LinearLayout holding a 48dp icon and a
 * RelativeLayout of text views. It keeps their references in an AdViewHolder stored as the row's
 * tag. On every call it refills the icon, texts, task line and striped background from the
 * creative at that position. The numeric view ids 13 to 17 exist only so RelativeLayout rules can
 * place the texts relative to each other.
 */
package com.prirenia.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prirenia.beans.AdCreative;
import com.prirenia.beans.ImageInfor;
import com.prirenia.util.cache.ImageLoader;
import com.prirenia.util.view.DensityUtil;
import com.prirenia.util.view.DrawableFactory;
import com.prirenia.util.view.DrawableLoader;

import java.util.List;

/**
 * <p>ClassName:   AdCreativeAdapter</p>
 * <p>Description: App列表数据列表适配器</p>
 **/
public class AdCreativeAdapter extends BaseAdapter {
		
	private Context context;
	/**
	 * Held by reference as passed in; getCount returns its size and getView reads the creative at
	 * each position from it, so it must not be null.
	 */
	private List<AdCreative> creatives;
	private ImageLoader imageLoader;
	private String sourceName;
	
	public AdCreativeAdapter(Context context, List<AdCreative> creatives, String source) {
		this.context 		= context;
		this.creatives 		= creatives;
		imageLoader 		= new ImageLoader();
		this.sourceName		= source;
	}

	@Override
	public int getCount() {
		return creatives.size();
	}

	@Override
	public Object getItem(int position) {
		// Always null; row data is taken from creatives only inside getView.
		return null;
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {		
		LinearLayout v			= null;
		AdViewHolder holder		= null;
		// A null convertView means there is no recycled row to reuse, so the whole tree is built
		// here; otherwise the existing tree and its holder are reused and only the binding below
		// runs.
		if(convertView == null) {
			v = new LinearLayout(context);
			v.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
			v.setOrientation(LinearLayout.HORIZONTAL);
			v.setGravity(Gravity.CENTER_VERTICAL);
			int padding = DensityUtil.dpToPx(context, 5);
			v.setPadding(padding, padding, padding, padding);
			
			RecyclingImageView r = new RecyclingImageView(context);
			int s = DensityUtil.dpToPx(context, 48);
			r.setLayoutParams(new AbsListView.LayoutParams(s,s));
			v.addView(r);
			
			RelativeLayout relativeLayout = new RelativeLayout(context);
			relativeLayout.setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,LayoutParams.WRAP_CONTENT));
			
			//显示列表详细信息
			TextView titleTxt = new TextView(context);
			titleTxt.setSingleLine();					// 设置是否单行显示
			// Id 13 is the anchor that extraTextView (RIGHT_OF 13) and textV (BELOW 13) are placed
			// against.
			titleTxt.setId(13);							// linearlayout.addVIew(id)
			titleTxt.setTextSize(15);					// 设置字体的大小
			titleTxt.setTextColor(Color.BLACK);			// 设置字体的的颜色
			titleTxt.setTypeface(null, Typeface.BOLD);	// 设置粗体
			RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			// 广告页标题及要求与“列表积分”之间的间隔
			relativeLayoutParams.topMargin = DensityUtil.dpToPx(context, 1);
			// 广告页标题与左边框之间的间隔
			relativeLayoutParams.leftMargin = DensityUtil.dpToPx(context, 5);
			relativeLayout.addView(titleTxt, relativeLayoutParams);
			
			//广告的要求或者大小
			TextView extraTextView = new TextView(context);
			extraTextView.setId(16);						// List(RelativeLayout)addView(id)
			extraTextView.setSingleLine();					// 设置是否单行显示
			extraTextView.setTextSize(14);					// 设置字体的大小
			RelativeLayout.LayoutParams relativeLayoutParams1 = new RelativeLayout.LayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			// 放在标题右边显示
			relativeLayoutParams1.addRule(RelativeLayout.RIGHT_OF,13);
			// 重新设置标题的上边距
			relativeLayoutParams.topMargin = DensityUtil.dpToPx(context, 2);
			// 设置广告要求和左边积分标志间的距离
			relativeLayoutParams1.leftMargin = DensityUtil.dpToPx(context, 2);
			relativeLayout.addView(extraTextView, relativeLayoutParams1);
			
			// 广告列表中介绍
			TextView textV = new TextView(context);
			// setEms(13) sets the width to 13 ems, and with setSingleLine the summary stays on one
			// line of that width.
			textV.setEms(13);							// 设置宽度的字符个数
			// Id 15 is what taskTxt's BELOW rule refers to, stacking the task line under this
			// summary.
			textV.setId(15);							// listVIew.addView(id)
			textV.setSingleLine();						// 设置是否单行显示
			textV.setTextSize(13);						// 设置字体的大小
			textV.setTextColor(Color.BLACK);			// 设置字体的颜色
			RelativeLayout.LayoutParams relativeLayoutParams2 = new RelativeLayout.LayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			
			// 将该放到titleTxt下面
			relativeLayoutParams2.addRule(RelativeLayout.BELOW,13);
			// 广告介绍与上面广告标题要求间的距离
			relativeLayoutParams2.topMargin = DensityUtil.dpToPx(context, 3);
			// 广告的介绍与左边框之间的距离
			relativeLayoutParams2.leftMargin = DensityUtil.dpToPx(context, 5);
			relativeLayout.addView(textV,relativeLayoutParams2);
			
			//显示列表中所需要的任务
			TextView taskTxt = new TextView(context);
			taskTxt.setEms(13);
			taskTxt.setId(17);
			taskTxt.setSingleLine();
			taskTxt.setTextSize(13);
			taskTxt.setTextColor(Color.parseColor("#FC9D03"));
			
			RelativeLayout.LayoutParams relativeLayoutParams3 = new RelativeLayout.LayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			relativeLayoutParams3.addRule(RelativeLayout.BELOW, 15);
			relativeLayoutParams3.topMargin = DensityUtil.dpToPx(context, 3);
			relativeLayoutParams3.leftMargin = DensityUtil.dpToPx(context, 5);
			relativeLayout.addView(taskTxt,relativeLayoutParams3);
			
			//显示积分
			TextView pointText = new TextView(context);
			// Id 14 lets pointTag's BELOW 14 rule place the tag text directly under this badge.
			pointText.setId(14); 
			pointText.setTextSize(13);
			pointText.setTextColor(Color.WHITE); 
			pointText.setGravity(Gravity.CENTER);		// 设置文字居中
			// The 10 here is raw pixels, not converted with dpToPx like the other sizes.
			pointText.setPadding(10, 0, 0, 0);
				
			DrawableFactory.createRoundedDrawable(Color.parseColor("#FC9D03"), 6);
			pointText.setBackgroundDrawable(DrawableLoader.loadDrawable(context, "bg.png"));
			// The variable is reassigned to a new 50dp by 19dp object; the title keeps the earlier
			// object it was added with, so its margins are unaffected.
			relativeLayoutParams = new RelativeLayout.LayoutParams(new LayoutParams(DensityUtil.dpToPx(context, 50), DensityUtil.dpToPx(context, 19)));
			// -1 equals RelativeLayout.TRUE, so this pins the badge to the parent's right edge,
			// 20dp below its top.
			relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
			relativeLayoutParams.topMargin = DensityUtil.dpToPx(context, 20);
			relativeLayoutParams.rightMargin = DensityUtil.dpToPx(context, 1);
			relativeLayout.addView(pointText, relativeLayoutParams);
					
			//显示积分旁边的文字
			TextView pointTag = new TextView(context);
			pointTag.setSingleLine();
			pointTag.setTextSize(10);
			relativeLayoutParams = new RelativeLayout.LayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
			relativeLayoutParams.addRule(RelativeLayout.BELOW,14);
			relativeLayoutParams.rightMargin = DensityUtil.dpToPx(context, 3);
			relativeLayoutParams.topMargin = DensityUtil.dpToPx(context, 2);
			relativeLayout.addView(pointTag, relativeLayoutParams);
			
			v.addView(relativeLayout);
			
			// The holder keeps direct references to the six views and is stored as the tag that
			// the else branch reads back for recycled rows.
			holder = new AdViewHolder();
			holder.imageView = r;
            holder.titleView = titleTxt;
            holder.extraView = extraTextView;
            holder.summaryView = textV;
            holder.taskView = taskTxt;
            holder.pointsView = pointText;
            holder.tagView = pointTag;
            v.setTag(holder);
            } else {
            v = (LinearLayout) convertView;
            // Recycled rows were built by the branch above, which always sets an AdViewHolder as
            // the tag.
            holder = (AdViewHolder) v.getTag();
            }
		
		// Runs on every bind, before the width check below, with a null source and the
		// ad_empty_photo placeholder.
		imageLoader.loadImage(holder.imageView, null, DrawableLoader.loadDrawable(context, "ad_empty_photo.png"));
		// 显示宽度为72的图标
		for (int i=0; i<this.creatives.get(position).getImageList().size(); i++){
			// Every image of the creative is checked, and each one whose width string ends with
			// "72" is displayed into the same icon view. With widths "36", "72" and "172", two
			// display calls are made and "172" is the later one.
			if(((ImageInfor)this.creatives.get(position).getImageList().get(i)).getWidth().endsWith("72")){
				imageLoader.display(holder.imageView, ((ImageInfor)this.creatives.get(position).getImageList().get(i)).getUrl(), DrawableLoader.loadDrawable(context, "ad_empty_photo.png"));	
			}
		}
		
		holder.titleView.setText(this.creatives.get(position).getTitle());
		holder.summaryView.setText(this.creatives.get(position).getSummary());
		holder.pointsView.setText(String.valueOf(this.creatives.get(position).getPoints()));		
		holder.tagView.setText("追加奖励");
		// Both the first task and its name are checked for null; otherwise the task line is
		// blanked so a recycled row does not keep the previous creative's task.
		if(this.creatives.get(position).getFirstTask() != null && this.creatives.get(position).getFirstTask().getTaskName()!=null){
			holder.taskView.setText(this.creatives.get(position).getFirstTask().getTaskName());
		}else{
			holder.taskView.setText("");
		}
		
		// 奇偶行使用不同的背景色
		if (position % 2 == 0) {
			// Both branches set a colour because a recycled row may carry the other one; position
			// 0 is white, 1 is #F9F9F9, 2 is white again.
			v.setBackgroundColor(Color.parseColor("#FFFFFF"));
		} else {
			v.setBackgroundColor(Color.parseColor("#F9F9F9"));
		}
			
		return v;
	}
}
