/*
 * Hosts a two-tab task wall, with app tasks and WeChat tasks, inside a SlidingTabView, and picks
 * the starting page from the launching intent's action. initView must run before fillPagerdata,
 * since the latter uses the tab view that initView looks up. Before the fragments are attached,
 * fillPagerdata sets flags on the app-task fragment that choose one of its inner pages. The back
 * key stops qdservice, if it is running, by sending it a stop action, and then closes the screen.
 */
package com.garletro.distributionplatform.activity;

import android.app.ActivityManager;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garletro.distributionplatform.MainBaseActivity;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.service.qdservice;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.LayoutScaler;
import com.garletro.distributionplatform.weight.SlidingTabView;

import java.util.ArrayList;
import java.util.List;

public class newTaskWallActivity1 extends MainBaseActivity
{
	private SlidingTabView newwall1_SlidingTabView;
	/**
	 * Holds the launching intent's action; null when the intent has none, and then no page is
	 * preselected.
	 */
	private String page_from = null;
	
	/**
	 * Fragment order and title order must match: index 0 is app tasks and index 1 is WeChat tasks.
	 */
	private void fillPagerdata()
	{
		List<Fragment> fragments = new ArrayList<Fragment>();
		List<String> layouts = new ArrayList<String>();
		AppListTaskFragment applistaskfragmnet = new AppListTaskFragment();
		WeixinListTaskFragment weixinlistaskfragmnet = new WeixinListTaskFragment();
		// 从其他界面进入时选中应用任务中的对应页
		if (page_from != null)
		{
			if (page_from.equals("PAGE_FROM_LIBAOACTIVITY"))
			{
				applistaskfragmnet.is_select_tequantaskpager = 1;
			}else if (page_from.equals("PAGE_FROM_DEPTHACTIVITY")) 
			{
				Log.i("result", "PAGE_FROM_DEPTHACTIVITY");
				applistaskfragmnet.is_select_deeptaskpager = 1;
			}
		}
		
		fragments.add(applistaskfragmnet);
		fragments.add(weixinlistaskfragmnet);
		
		layouts.add("应用任务");
		layouts.add("微信任务");
		
		
		// The tab strip, the view's first child, gets the same scaled height as the title bar.
		newwall1_SlidingTabView.getChildAt(0).setLayoutParams(
				new LinearLayout.LayoutParams(this.screenWidth,
						((Integer) LayoutScaler.getHomeMenuSizes(this.screenWidth).get("title_height")).intValue())); // 计算相应比例的高
		newwall1_SlidingTabView.setTabTextColor(Color.rgb(100, 100, 100)); // 正常态颜色
		newwall1_SlidingTabView.setTabSelectedColor(Color.rgb(236, 100, 83)); // 选中态颜色
		newwall1_SlidingTabView.setBackgroundColor(Color
				.rgb(251, 251, 251)); // 背景色
		newwall1_SlidingTabView.setTabBackgroundResource(R.drawable.tagbarbg); // 选中态icon
		newwall1_SlidingTabView.setTabsPadding(20, 8, 20, 8); // 四周边距
		
		newwall1_SlidingTabView.addItemViews(layouts, fragments, getSupportFragmentManager());
		
		// 从微信签到页进入时切换到微信任务
		if (page_from != null && page_from.equals("PAGE_FROM_WEIXINQIANDAOACTIVITY"))
		{
			newwall1_SlidingTabView.getViewPager().setCurrentItem(1,true);
		}
		
	}
	
	private void initView()
	{
		RelativeLayout rlayout_title = (RelativeLayout) findViewById(R.id.header);
		
		rlayout_title.setLayoutParams(new LinearLayout.LayoutParams(this.screenWidth, (Integer) LayoutScaler.getHomeMenuSizes(this.screenWidth).get("title_height"))); // 计算相应比例的高
																																													
		ImageView iv_title_back = (ImageView) findViewById(R.id.title_back);
		iv_title_back.getLayoutParams().height = (Integer) LayoutScaler.getHomeMenuSizes(this.screenWidth).get("title_height");
		iv_title_back.getLayoutParams().width = (Integer) LayoutScaler.getHomeMenuSizes(this.screenWidth).get("title_height");
		iv_title_back.setOnClickListener(this);
		
		TextView tv_title_text = (TextView) findViewById(R.id.title_text);
		tv_title_text.setTextSize(0, Integer.parseInt(fontsize.get("title_font_size")));
		
		TextView ibuttom_help = (TextView) findViewById(R.id.title_menu_rules);
		ibuttom_help.setTextSize(0, Integer.parseInt(fontsize.get("title_font_size")));
		ibuttom_help.setOnClickListener(this);
		
		newwall1_SlidingTabView = (SlidingTabView) findViewById(R.id.card_sliding_tabs);
	}
	
	/**
	 * Reports whether qdservice is running by matching its class name against every service the
	 * system reports as running; it returns false if none match.
	 */
	public boolean isstartService()
	{
		
		boolean flag = false;
		// 获得活动管理器
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		// 获得系统正在运行的服务
		List<ActivityManager.RunningServiceInfo> runningServiceInfos = am.getRunningServices(Integer.MAX_VALUE);
		// 遍历集合，判断服务名称
		for (ActivityManager.RunningServiceInfo serviceInfo : runningServiceInfos)
		{
			String serviceName = serviceInfo.service.getClassName();
			if (qdservice.class.getName().equals(serviceName))
			{
				flag = true;
				break;
			}
		}
		return flag;
	}
	
	@Override
	public void onClick(View v)
	{
		super.onClick(v);
		switch (v.getId())
		{
		case R.id.title_back:
			finish();
			break;
		
		case R.id.title_menu_rules:
			Intent intent = new Intent(newTaskWallActivity1.this, HelpActivity.class);
			intent.putExtra("type", "newTaskWallActivity1");
			startActivity(intent);
			break;
		
		default:
			break;
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (application != null)
		{
			// Registered in a shared application list only when the base class provides an
			// application object.
			DistributionPlatformApplication.finishedActivities.add(newTaskWallActivity1.this);
		}
		
		setContentView(R.layout.activity_wallactivity_1_extra);
		Intent intent = this.getIntent();
		// The action string, not an extra, carries where the screen was opened from, for example
		// "PAGE_FROM_LIBAOACTIVITY".
		page_from = intent.getAction();
		
		// 初始化话控件
		initView();
		// 把数据放入布局
		fillPagerdata();
	}
	
	/**
	 * Returns true for every key, so each key event is treated as handled here; only back has an
	 * effect.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK)
		{
			if (isstartService())
			{
				// The stop request goes through startService with a custom action, which the
				// service is expected to handle; it is sent only if the service is running.
				Intent intentservice = new Intent();
				intentservice.setAction("com.stopservice.appsing");
				intentservice.setClass(this.getApplicationContext(), qdservice.class);
				startService(intentservice);
			}
			
			finish();
			
		}
		return true;
	}
}
