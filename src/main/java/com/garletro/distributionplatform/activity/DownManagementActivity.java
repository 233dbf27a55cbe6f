/*
 * Screen with two swipeable tabs in a SlidingTabView: the download queue (DownLoadQueueFragment)
 * and install history (MaineLoadFragment). onCreate sets the layout, registers the activity in
 * DistributionPlatformApplication.finishedActivities and warns about low storage. It then sizes
 * the title bar from LayoutScaler by screenWidth in initView(), and only after that builds and
 * attaches the pages in initpagedata(), which needs home_SlidingTabView from initView(). The
 * static isOpen flag is set to true by the queue fragment and cleared by back() and by the back
 * key. MobclickAgent session calls are made in onResume and onPause.
 */
package com.garletro.distributionplatform.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garletro.distributionplatform.MainBaseActivity;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.SdCardUtil;
import com.garletro.distributionplatform.util.LayoutScaler;
import com.garletro.distributionplatform.weight.SlidingTabView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class DownManagementActivity extends MainBaseActivity implements View.OnClickListener {
	private SlidingTabView home_SlidingTabView;
	private List<Fragment> pages = null;
	private List<String> title_bar_txt = null;

	private RelativeLayout Top_layout;
	
	private ImageView back;

	/**
	 * Static, so one value is shared across instances and read or written by the queue fragment
	 * without a reference to this activity.
	 */
	public static boolean isOpen = false;

	private void initView() {
		
		 RelativeLayout top_layout_littld = (RelativeLayout) findViewById(R.id.top_layout_littld);
	       // Height and width both use title_height, which makes this layout square.
	       top_layout_littld.getLayoutParams().height = LayoutScaler.getHomeMenuSizes(screenWidth).get("title_height");
	       top_layout_littld.getLayoutParams().width = LayoutScaler.getHomeMenuSizes(screenWidth).get("title_height");
	       RelativeLayout topLayout = (RelativeLayout) findViewById(R.id.top_layout_big);
	       topLayout.setVisibility(View.GONE);
	       Button info = (Button) findViewById(R.id.home_info);
	       // Hidden, but still sized and given a click listener.
	       info.setVisibility(View.GONE);
	       info.getLayoutParams().height = LayoutScaler.getHomeMenuSizes(screenWidth).get("title_height");
	       info.getLayoutParams().width = LayoutScaler.getHomeMenuSizes(screenWidth).get("title_height");
	       info.setOnClickListener(this);
	       
	       View ll = findViewById(R.id.title_right_layout);
	       ll.setVisibility(View.GONE);
	       
	       Top_layout =(RelativeLayout)findViewById(R.id.Top_layout);
	       // The title bar height comes from getNoviceTaskSizes, while the small top layout uses
	       // getHomeMenuSizes.
	       Top_layout.getLayoutParams().height = LayoutScaler.getNoviceTaskSizes(screenWidth).get("title_height");
	       TextView title=(TextView)findViewById(R.id.titleName);
	       title.setText("下载管理");
	       // The size is taken as raw pixels; parseInt throws NumberFormatException if the stored
	       // value is not an integer string.
	       title.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("title_font_size")));
	       
	    //设置返回按钮
	    	back=(ImageView)findViewById(R.id.titleImage);
	   		back.getLayoutParams().width= LayoutScaler.getNoviceTaskSizes(screenWidth).get("title_height");
	   		back.getLayoutParams().height= LayoutScaler.getNoviceTaskSizes(screenWidth).get("title_height");
	   		back.setVisibility(View.VISIBLE);
	   		back.setOnClickListener(this);
		
		home_SlidingTabView = (SlidingTabView) // 获取滑动界面主类
		findViewById(R.id.home_SlidingTabView);
		// There are only two pages, so a limit of 2 keeps both fragments alive while the user
		// switches tabs.
		home_SlidingTabView.getViewPager().setOffscreenPageLimit(2);

		home_SlidingTabView.getViewPager().setOnTouchListener(
				new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						// Returning false leaves the touch event unconsumed, so the ViewPager
						// still handles swipes itself.
						return false;
					}
				});
	}

	private void initpagedata() {
		pages = new ArrayList<Fragment>();
		title_bar_txt = new ArrayList<String>();

		// Pages are matched to titles by index: 0 is the queue, 1 is install history.
		pages.add(new DownLoadQueueFragment());
		pages.add(new MaineLoadFragment());

		title_bar_txt.add("下载管理");
		title_bar_txt.add("安装历史");

		// 滑动tap的宽度设置
		View wrap1 = home_SlidingTabView.getChildAt(0); // getChildAt获取到的为tap的滑动条
		// Stretches the tab strip (child 0) to the full screen width, with a height of
		// menu_height.
		wrap1.setLayoutParams(new LinearLayout.LayoutParams(screenWidth,
				LayoutScaler.getHomeMenuSizes(screenWidth).get("menu_height")));
		// 设置滑动tap的字体颜色、被选中时的颜色
		home_SlidingTabView.setTextColorNormal(Color.rgb(100, 100, 100));
		home_SlidingTabView.setTextColorSelected(Color.rgb(236, 100, 83));
		// 设置滑动tap的背景颜色
		home_SlidingTabView.setBackgroundColor(Color.rgb(251, 251, 251));
		// 设置 游标的背景
		home_SlidingTabView.setIndicatorResource(R.drawable.bk_right);
		// 设置tap的padding
		home_SlidingTabView.setTabPadding(20, 8, 20, 8);
		// 设置tap的页面和标题
		home_SlidingTabView.setupTabs(title_bar_txt, pages,
				getSupportFragmentManager());
	}
	
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.downmanagement_main);
		DistributionPlatformApplication.finishedActivities.add(this);
		// 检查sd卡剩余空间
		jianche();

		initView();
		initpagedata();
	}
	
	// 检查sd卡剩余空间
	private void jianche() {
		// Compares against 100, the same figure the warning text quotes; the check runs once,
		// before the UI is built.
		if (SdCardUtil.getAvailableSpace() < 100) {
			Toast.makeText(this, "您的SD卡空间不足100M，可能会出现下载暂停！",
					Toast.LENGTH_LONG).show();
		}
	}

	
	@Override
	public void back(View view) {
		// Clears isOpen before finishing. The transition set after finish() applies to this
		// activity's exit.
		isOpen = false;
		finish();
		overridePendingTransition(android.R.anim.slide_in_left,
				android.R.anim.slide_out_right);
	}

	
	/**
	 * Returns true for the back key; other keys go to the default handling. Back also finishes without
	 * a transition animation.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			isOpen = false;
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with MobclickAgent.onResume; keep both calls in step.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		
		// Finishes with the default transition.
		case R.id.titleImage:
			this.finish();
			break;
		}
	}
}
