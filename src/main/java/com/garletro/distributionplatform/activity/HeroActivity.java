package com.garletro.distributionplatform.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garletro.distributionplatform.MainBaseActivity;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.util.LayoutScaler;
import com.garletro.distributionplatform.weight.SlidingTabView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * Hosts a two-tab ranking screen with a title bar, a back button and a SlidingTabView. onCreate
 * calls ConfigView, which sizes the views from the screen width using LayoutScaler tables. It then
 * hands the tab view two fragments, WeekDayHeroFragment and HeroAllFragment, paired by index with
 * two title strings. Clicks reach onClick, where the back button finishes the activity. Resume and
 * pause are reported to the analytics agent.
 */
public class HeroActivity extends MainBaseActivity implements OnClickListener {
	private SlidingTabView hero_SlidingTabView;
	private List<Fragment> pages;
	private List<String> title_bar_txt;
	private ImageView back;
	private TextView title_logo_text;
	 
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hero);
		application.finishedActivities.add(this);
		ConfigView();
	}
	
private void ConfigView() {
  
//初始化头 
	RelativeLayout title = (RelativeLayout) findViewById(R.id.rl_title);
	// The title bar spans the screen width with the title_height from getHomeMenuSizes, and the
	// right-hand area is made a square of that same height.
	title.setLayoutParams(new LayoutParams(
			screenWidth, (Integer) LayoutScaler.getHomeMenuSizes(screenWidth).get("title_height")));
	//设置右边图标的大小
	RelativeLayout bt_menu = (RelativeLayout) findViewById(R.id.rl_title_right);
	bt_menu.getLayoutParams().height = (Integer) LayoutScaler.getHomeMenuSizes(screenWidth).get("title_height");
	bt_menu.getLayoutParams().width = (Integer) LayoutScaler.getHomeMenuSizes(screenWidth).get("title_height");
	//初始化头
	title_logo_text = (TextView) findViewById(R.id.title_logo_text);
	title_logo_text.setText("");
	title_logo_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("title_font_size")));
	//初始化返回按钮
	back = (ImageView)findViewById(R.id.btn_back);
	// The back button is a square sized from getNoviceTaskSizes, a different table from the one
	// used for the title bar.
	back.getLayoutParams().width = (Integer) LayoutScaler.getNoviceTaskSizes(screenWidth).get("title_height");
	back.getLayoutParams().height = (Integer) LayoutScaler.getNoviceTaskSizes(screenWidth).get("title_height");
	back.setVisibility(View.VISIBLE);
	back.setOnClickListener(this);	
	
	
	hero_SlidingTabView = (SlidingTabView) findViewById(R.id.hero_SlidingTabView);
	// With only two pages, a limit of 2 keeps both fragments' views alive while switching tabs.
	hero_SlidingTabView.getViewPager().setOffscreenPageLimit(2);//设置预加载页数   即可见数+左右数
	pages = new ArrayList<Fragment>();
	title_bar_txt = new ArrayList<String>();
	pages.add(new WeekDayHeroFragment());
	pages.add(new HeroAllFragment());
	
	// Titles are matched with pages by index when both lists are passed to setTabs.
	title_bar_txt.add("");
	title_bar_txt.add("");
	
	// The tab view's first child gets the full screen width and the menu_height from
	// getHomeMenuSizes.
	hero_SlidingTabView
	.getChildAt(0)
	.setLayoutParams(
			new LayoutParams(HeroActivity.screenWidth,
					(Integer) LayoutScaler.getHomeMenuSizes(screenWidth).get("menu_height")));

	hero_SlidingTabView.setTabTextColor(Color.rgb(100, 100, 100));
	hero_SlidingTabView.setSelectedTabTextColor(Color.rgb(236, 100, 83));
	hero_SlidingTabView.setBackgroundColor(Color.rgb(251, 251, 251));

	hero_SlidingTabView.setTabBackground(R.drawable.account_detail_picts);
	hero_SlidingTabView.setTabPadding(20, 8, 20, 8);
	hero_SlidingTabView.setTabs(title_bar_txt, pages,
			getSupportFragmentManager());
}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		
			case R.id.btn_back:
				finish();
				break;
			case R.id.iv_title_right:
				 // Opens ManagementAccountAcivity on top of this screen without finishing it.
				 Intent intent = new Intent(this, ManagementAccountAcivity.class);
				 startActivity(intent);
				break;
			}
	}
}
