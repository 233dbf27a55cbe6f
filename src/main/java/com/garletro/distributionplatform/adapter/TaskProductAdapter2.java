/*
 * Binds TaskProductEntity rows to the viewmine layout, showing logo, name with personal points, a
 * points status line and an extra line that depends on the current user's level. The isqd flag
 * picks the row style: "1" hides the action button and reports points for next time, while any
 * other value shows it and reports points for this time. Each bind attaches a new
 * TaskClickListener, so a button click reaches the DissItemListener set through setDissListener.
 * removeByPackageName deletes rows in place from the caller's list and refreshes the view.
 */
package com.garletro.distributionplatform.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.entity.TaskProductEntity;
import com.garletro.distributionplatform.manager.UserManager2;
import com.garletro.distributionplatform.net.ApiUrls;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.LayoutScaler;

import java.util.List;

public class TaskProductAdapter2 extends BaseAdapter
{

	/**
	 * 布局填充器
	 */
	private LayoutInflater inflater;

	/**
	 * 防并发同步锁
	 */
	private final Object lock = new Object();

	/**
	 * 上下文
	 */
	private Context context;

	/**
	 * 数据源
	 */
	private List<TaskProductEntity> tasks;

	/**
	 * 显示项参数设置(查看)
	 */
	DisplayImageOptions displayOptions;

	/**
	 * Public so TaskClickListener can read it on each click; it stays null until setDissListener
	 * is called.
	 */
	public DissItemListener dissListener;
	
	private DistributionPlatformApplication app;
	private UserManager2 userManager;
	/**
	 * 图片异步加载类初始化
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * 构造方法
	 * 
	 * @param context 上下文
	 * @param p_tasks 数据源
	 */
	public TaskProductAdapter2(Context context,
			List<TaskProductEntity> p_tasks, UserManager2 p_userManager,DistributionPlatformApplication p_app)
	{
		super();
		this.context = context;
		if (context != null)
		{
			tasks = p_tasks;
			inflater = LayoutInflater.from(context);
			displayOptions = new DisplayImageOptions.Builder()
					.cacheInMemory(false).cacheOnDisk(true)
					.bitmapConfig(Bitmap.Config.RGB_565).build();
			userManager=p_userManager;
			app=p_app;
		}
	}

	public void setDissListener(DissItemListener p_dissListener)
	{
		dissListener = p_dissListener;
	}
	@Override
	public int getCount()
	{
		return tasks.size();
	}

	@Override
	public Object getItem(int position)
	{
		return tasks.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		// Every row reports id 0, so the id cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{
		TaskViewHolder holder = null;
		View v_view = null;
		// A null convertView inflates a new row; the holder is tagged before its fields are
		// filled, which is fine because the tag holds the same object.
		if (convertView == null)
		{
			holder = new TaskViewHolder(this);
			v_view = inflater.inflate(R.layout.viewmine, null);
			v_view.setTag(holder);
			holder.logoView=(ImageView) v_view.findViewById(R.id.cwj_img);
			holder.nameView=(TextView) v_view.findViewById(R.id.cwj_name);
			holder.statusView=(TextView)v_view.findViewById(R.id.cwj_shuoming);
			holder.extraView=(TextView)v_view.findViewById(R.id.cwj_danxian);
			holder.actionButton=(Button)v_view.findViewById(R.id.cwj_startlqjf);
			holder.descView=(TextView)v_view.findViewById(R.id.cwj_memo);
		} else
		{
			holder = (TaskViewHolder) convertView.getTag();
			v_view = convertView;
		}
		// The "menu_font_size" entry is cast to String and parsed as a pixel size on every bind,
		// e.g. "28" gives 28px. A non-numeric value throws NumberFormatException out of getView.
		holder.nameView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt((String) LayoutScaler.getFontSizes(context).get("menu_font_size")));
		// An empty logo path cancels any pending load on the recycled ImageView and shows the
		// placeholder; otherwise the path is appended to baseImageUrl.
		if ("".equals(tasks.get(position).getGamelogo()))
		{
			imageLoader.cancelDisplayTask(holder.logoView);
			holder.logoView.setImageDrawable(null);
			holder.logoView.setBackgroundResource(
					R.drawable.gamedetail_head_logo);
		} else
		{
			imageLoader.displayImage(
		ApiUrls.baseImageUrl + tasks.get(position).getGamelogo(),
							holder.logoView, displayOptions);
		}
		// isqd is dereferenced directly, so a null value throws here; only the exact string "1"
		// selects the button-hidden style.
		if (tasks.get(position).getIsqd().equals("1")){
			 holder.actionButton.setVisibility(View.INVISIBLE);
			// When lqjf is an empty string, the line shows zero coins claimed. Any other value,
			// null included, is printed in front of the text: lqjf "5" with nowpoints 10 gives
			// "5金币，下次体验可领10".
			if (tasks.get(position).getLqjf()!=null&&tasks.get(position).getLqjf().equals("")&&!tasks.get(position).getLqjf().equals("0")){
				holder.statusView.setText("已领0金币，下次体验可领"+tasks.get(position).getNowpoints()+"");
			}else{
				holder.statusView.setText(tasks.get(position).getLqjf()+"金币，下次体验可领"+tasks.get(position).getNowpoints()+"");
			}
			// Without an application object the extra line is left as the recycled row had it.
			// User level "2" hides the line; any other level shows the fixed text.
			if (app!=null){
				if (app.getCurrentUser().getUserLevel()!=null&&app.getCurrentUser().getUserLevel().equals("2")){
					holder.extraView.setVisibility(View.GONE);
				}else{
					holder.extraView.setText("今日已经领完!");
				}
				}
		}else{
			  // Every other isqd value shows the button with the start selector as background and
			  // empty text.
			  holder.actionButton.setVisibility(View.VISIBLE);
			  holder.actionButton.setText("");
			  holder.actionButton.setBackgroundResource(R.drawable.view_cwj_startyx_selector);
			  // Same rule as the isqd "1" branch but with the this-time wording, e.g. lqjf "5" and
			  // nowpoints 10 give "5金币，本次体验可领10".
			  if (tasks.get(position).getLqjf()!=null&&tasks.get(position).getLqjf().equals("")&&!tasks.get(position).getLqjf().equals("0")){
					holder.statusView.setText("已领0金币，本次体验可领"+tasks.get(position).getNowpoints()+"");
				}else{
					holder.statusView.setText(tasks.get(position).getLqjf()+"金币，本次体验可领"+tasks.get(position).getNowpoints()+"");
				}
			  if (app!=null){
			  if (app.getCurrentUser().getUserLevel()!=null&&app.getCurrentUser().getUserLevel().equals("2")){
				  holder.extraView.setVisibility(View.GONE);
			  }else{
				  // For users not at level "2", the extra line shows the task's signrule converted
				  // to text.
				  holder.extraView.setText(""+tasks.get(position).getSignrule());
			  }}
		}
			// Name and personal points separated by two spaces, e.g. gamename "Demo" and
			// personalpoints 30 give "Demo  30".
			holder.nameView.setText(tasks.get(position).getGamename() + "  " + tasks.get(position).getPersonalpoints()+"");
			holder.descView.setVisibility(View.GONE);
			holder.statusView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					Integer.parseInt((String) LayoutScaler.getFontSizes(context).get("menu_font_size")));
			holder.extraView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
					Integer.parseInt((String) LayoutScaler.getFontSizes(context).get("menu_font_size")));
			// A fresh listener on every bind makes a recycled button point at the current row's
			// task, not the one it was first built for.
			holder.actionButton.setOnClickListener(new TaskClickListener(this,tasks.get(position)));
		((ViewGroup) v_view).setDescendantFocusability(
				ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		return v_view;
	}

	/** 去掉已签到应用（包名）的行 */
	public void removeByPackageName(String packageName)
	{
		// Walking from the end keeps the indexes of rows not yet checked valid after each remove,
		// so adjacent matches are all deleted. A null packageName removes nothing but still
		// refreshes the view.
		for (int i = tasks.size() - 1; i >= 0; i--)
		{
			if (packageName != null && packageName.equals(tasks.get(i).getPackagename()))
			{
				tasks.remove(i);
			}
		}
		notifyDataSetChanged();
	}
}
