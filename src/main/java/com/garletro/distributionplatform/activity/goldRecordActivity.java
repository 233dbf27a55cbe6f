/*
 * Hosts two swipeable tabs, gold records and cash-withdrawal records, under a title bar sized from
 * the screen width. onCreate reads the launching intent's action before initView and initViewData
 * run. initView sizes and shows the title bar, back button and approval area, and looks up the tab
 * view. initViewData then builds the two fragments, styles the tabs and picks the starting page
 * from that action. A click on the back button closes the screen.
 */
package com.garletro.distributionplatform.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.android.msp.demo.ExternalPartner;
import com.garletro.distributionplatform.MainBaseActivity;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.LayoutScaler;
import com.garletro.distributionplatform.weight.SlidingTabView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 金币记录页面
 */
public class goldRecordActivity extends MainBaseActivity implements
		View.OnClickListener {

	private SlidingTabView goldrecord_SlidingTabView;
	private List<String> title_bar_txt = null;
	private List<Fragment> pages = null;
	private ImageView back;
	private Button btperson;
	private TextView title_logo_text; // 顶部的logo文字
	/**
	 * Holds the action of the launching intent, which decides which tab opens first.
	 */
	private String actionfrom;
	private RelativeLayout Top_layout;

	private void initView() {
		Top_layout = (RelativeLayout) findViewById(R.id.rl_new_task_wall_title);
		// Heights come from LayoutScaler maps keyed by name and scaled to screenWidth. The title
		// bar uses the novice-task sizes, while the approval area uses the home-menu sizes.
		Top_layout.getLayoutParams().height = LayoutScaler
				.getNoviceTaskSizes(screenWidth).get("title_height");
		findViewById(2131034295).setVisibility(View.GONE);
		RelativeLayout rl_approval = (RelativeLayout) findViewById(R.id.rl_approval);
		rl_approval.getLayoutParams().height = LayoutScaler
				.getHomeMenuSizes(screenWidth).get("title_height");
		rl_approval.getLayoutParams().width = LayoutScaler
				.getHomeMenuSizes(screenWidth).get("title_height");
		rl_approval.setVisibility(View.VISIBLE);
		title_logo_text = (TextView) findViewById(R.id.title_logo_text);
		title_logo_text.setText("金币记录");
		// Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the configured font size string is parsed and
		// applied as raw pixels. A non-numeric value throws NumberFormatException here.
		title_logo_text.setTextSize(0, Integer.parseInt(fontsize
				.get("title_font_size")));
		back = (ImageView) findViewById(R.id.btback);
		back.getLayoutParams().width = LayoutScaler
				.getNoviceTaskSizes(screenWidth).get("title_height");
		back.getLayoutParams().height = LayoutScaler
				.getNoviceTaskSizes(screenWidth).get("title_height");
		back.setVisibility(View.VISIBLE);

		btperson = (Button) findViewById(R.id.bt_approval);
		btperson.setVisibility(View.VISIBLE);
		btperson.getLayoutParams().height = LayoutScaler
				.getHomeMenuSizes(screenWidth).get("title_height");
		btperson.getLayoutParams().width = LayoutScaler
				.getHomeMenuSizes(screenWidth).get("title_height");
		goldrecord_SlidingTabView = (SlidingTabView) findViewById(R.id.goldrecord_SlidingTabView);
		back.setOnClickListener(this);
		btperson.setVisibility(View.GONE);
		btperson.setOnClickListener(this);
	}

	private void initViewData() {
		pages = new ArrayList<Fragment>();
		title_bar_txt = new ArrayList<String>();
		// Fragments and titles are paired by index, so both lists must be filled in the same
		// order.
		pages.add(new goldRecordFragment());
		pages.add(new CashRecordFragment());
		title_bar_txt.add("金币记录");
		title_bar_txt.add("提现记录");
		// The first child of the tab view is stretched to the full screen width and to the
		// home-menu height.
		goldrecord_SlidingTabView
				.getChildAt(0)
				.setLayoutParams(
						new LinearLayout.LayoutParams(screenWidth,
								LayoutScaler.getHomeMenuSizes(screenWidth)
										.get("menu_height")));
		goldrecord_SlidingTabView.setTabTextColor(Color.rgb(100, 100, 100));
		goldrecord_SlidingTabView.setSelectedTabTextColor(Color.rgb(236, 100, 83));
		goldrecord_SlidingTabView.setBackgroundColor(Color.rgb(251, 251, 251));
		goldrecord_SlidingTabView.setIndicatorResource(R.drawable.line);
		goldrecord_SlidingTabView.setTabPadding(20, 8, 20, 8);
		// Tabs are attached through the support fragment manager. The pager only has pages after
		// this call, so the current item is chosen afterwards.
		goldrecord_SlidingTabView
				.setTabs(title_bar_txt, pages, getSupportFragmentManager());

		// 判断从哪里跳过来的
		if (actionfrom != null && actionfrom.trim().equals("fromMyAccountFragment2")) {
			goldrecord_SlidingTabView.getViewPager().setCurrentItem(1);

		} else {
			goldrecord_SlidingTabView.getViewPager().setCurrentItem(0);
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_goldrecord_layout);

		if (application != null)
			DistributionPlatformApplication.activityList.add(this);
		// 获得从哪里跳过来的
		Intent itent = this.getIntent();
		actionfrom = itent.getAction();
		initView();
		initViewData();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reports the screen's resume and pause to the analytics agent so that sessions are timed.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}


	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.bt_approval:
			startActivity(new Intent(this,
					ManagementAccountAcivity.class));
			break;
		case R.id.btback:
			this.finish();
			break;

		case R.id.oll_bar:// 进入外部合作
			startActivity(new Intent(this,
					ExternalPartner.class));

			break;
		}
	}

}
