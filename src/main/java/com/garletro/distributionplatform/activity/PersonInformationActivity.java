/*
 * Hosts a three-page personal information screen. onCreate inflates the layout, registers the
 * activity in the application's activity list and calls prepareView. prepareView sizes the title
 * bar and its buttons from the screen width, wires the click handlers, then hands off to initdata
 * to build the fragments and tab strip. The page order set in initdata is what the intent-action
 * check and turnto rely on: index 1 for the information page, index 0 for the first tab. Umeng
 * analytics is notified on every resume and pause.
 */
package com.garletro.distributionplatform.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garletro.distributionplatform.MainBaseActivity;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.listener.AdvaterDataListener;
import com.garletro.distributionplatform.util.LayoutScaler;
import com.garletro.distributionplatform.util.PopupHelper;
import com.garletro.distributionplatform.weight.SlidingTabView;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人信息页：我的信息、我的资料、充值账号三个标签页
 */
public class PersonInformationActivity extends MainBaseActivity implements OnClickListener,MyInformationFragment$toAccountPageLinsener
{
	//个人信息fragment 可以请我的账户fragment帮忙显示
	
	
	private ImageView back;// 返回按钮
	private PopupHelper pf;
	private PopupWindow pw; // 保存主页显示popuwindow
	private Intent mDataIntent;
	private Intent mDetailIntent;
	private AdvaterDataListener m_squarelistener;
	public static String TAB_TAG_DATA = "data";
	private Button btmore; // 更多
	private Button btdownload; // 下载管理
	private Button btsinge; // 余额
	private View popwindow;
    private SlidingTabView Information_SlidingTabView; //个人信息总的控件
	private List<Fragment> pages = null;
	private List<String> title_bar_txt = null; 
	private RelativeLayout Top_layout;

	/**
	 * Integer division of screenWidth*10/75, so a 480-pixel width gives 64 and 720 gives 96, with
	 * any fraction dropped.
	 */
	private int getheight()
	{
		return screenWidth * 10 / 75;
	}

	/**
	 * Returns half the width and four fifths of it (100/125), for example 240 and 384 on a
	 * 480-pixel screen.
	 */
	private int[] getpopheight()
	{
		return new int[] { screenWidth / 2, screenWidth * 100 / 125 };
	}
	private void initdata()
	{
		// setupTabs pairs fragments and titles by list index, so the add order fixes which title
		// labels which page: index 0 is MyAccountFragment under 我的信息, index 1 is
		// MyInformationFragment under 我的资料, and index 2 is CZphoneFragment under 充值账号.
		pages = new ArrayList<Fragment>();
		title_bar_txt = new ArrayList<String>();
		MyAccountFragment myaccount = new MyAccountFragment();
		MyInformationFragment myinformation = new MyInformationFragment();
		// Registers this activity so the information fragment can call turnto to switch pages.
		myinformation.setToaccountaageLinsener(PersonInformationActivity.this);
		CZphoneFragment CZphone = new CZphoneFragment();
		pages.add(myaccount);
		pages.add(myinformation);
		pages.add(CZphone);
		
		title_bar_txt.add("我的信息");
		title_bar_txt.add("我的资料");
		title_bar_txt.add("充值账号");
		// The tab strip (first child) takes the full screen width and the menu_height from
		// LayoutScaler. The cast unboxes, so a missing key throws here.
		Information_SlidingTabView.getChildAt(0).setLayoutParams(new LinearLayout.LayoutParams(screenWidth,((Integer) LayoutScaler.getHomeMenuSizes(screenWidth).get("menu_height")).intValue()));
		// Only an exact 480-pixel width is passed on to the tab view; other widths leave its
		// default.
		if (screenWidth==480)
		{
			Information_SlidingTabView.setScreenWidth(screenWidth);
		}
		Information_SlidingTabView.setTabTextColor(Color.rgb(215, 215, 215));
		Information_SlidingTabView.setBackgroundColor(Color.rgb(84, 94, 106));
		Information_SlidingTabView.setTabBackgroundResource(R.drawable.simpleslide_bt_bg_shape);
		Information_SlidingTabView.setTabPadding(20, 8, 20, 8);
		Information_SlidingTabView.setupTabs(title_bar_txt, pages,getSupportFragmentManager());
		// Comparing from the literal keeps a null intent action from throwing; a launch with this
		// action opens on page 1, the information fragment.
		if ("MyInformationFragment".equals(getIntent().getAction()))
		{
			Information_SlidingTabView.getViewPager().setCurrentItem(1);
		}     
	}
	private void prepareView()
	{
		pf = PopupHelper.getInstance(this);
		btsinge = (Button) findViewById(R.id.btsinge);
		btsinge.setVisibility(View.GONE);
		btdownload = (Button) findViewById(R.id.btdownload);
		btmore = (Button) findViewById(R.id.btmore);
		
		Top_layout = (RelativeLayout)findViewById(R.id.Top_layout);
		// The title height comes from LayoutScaler.getTitleSizes, while the logo and buttons below use
		// forWidth.
		Top_layout.getLayoutParams().height=(Integer) LayoutScaler.getTitleSizes(screenWidth).get("title_height");
		
		TextView title = (TextView) findViewById(R.id.nav_title);
		title.setText("个人信息");
		// The title size is read as a pixel count from the inherited fontsize map; a missing or
		// non-numeric entry makes Integer.parseInt throw.
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX,Integer.parseInt(fontsize.get("square_blodfont")));
		
		RelativeLayout logo=(RelativeLayout) findViewById(R.id.logo_view);
		logo.getLayoutParams().height=(Integer) LayoutScaler.getHomeMenuSizes(screenWidth).get("title_height");
		logo.getLayoutParams().width=(Integer) LayoutScaler.getHomeMenuSizes(screenWidth).get("title_height");
		
		back = (ImageView) findViewById(R.id.back_ico);
		back.getLayoutParams().width=(Integer) LayoutScaler.getTitleSizes(screenWidth).get("title_height");
		back.getLayoutParams().height=(Integer) LayoutScaler.getTitleSizes(screenWidth).get("title_height");
		back.setVisibility(View.VISIBLE);
		btmore = (Button) findViewById(R.id.btmore);
        btdownload = (Button) findViewById(R.id.btdownload);
        btsinge = (Button) findViewById(R.id.btsinge);
		
        btsinge.getLayoutParams().height=(Integer) LayoutScaler.getHomeMenuSizes(screenWidth).get("title_height");
        btsinge.getLayoutParams().width=(Integer) LayoutScaler.getHomeMenuSizes(screenWidth).get("title_height");
        
        btdownload.getLayoutParams().height=(Integer) LayoutScaler.getHomeMenuSizes(screenWidth).get("title_height");
        btdownload.getLayoutParams().width=(Integer) LayoutScaler.getHomeMenuSizes(screenWidth).get("title_height");
        
        btmore.getLayoutParams().height=(Integer) LayoutScaler.getHomeMenuSizes(screenWidth).get("title_height");
        btmore.getLayoutParams().width=(Integer) LayoutScaler.getHomeMenuSizes(screenWidth).get("title_height");
		
		back.setOnClickListener(this);
		btmore.setOnClickListener(this);
		btdownload.setOnClickListener(this);
		btsinge.setOnClickListener(this);
        Information_SlidingTabView =(SlidingTabView) findViewById(R.id.Information_SlidingTabView);
        // With three pages, a limit of 3 keeps every page in memory, so switching tabs never
        // recreates a fragment.
        Information_SlidingTabView.getViewPager().setOffscreenPageLimit(3);        
        Information_SlidingTabView.getViewPager().setOnTouchListener(new OnTouchListener()
        {
			
			@Override
			public boolean onTouch(View v, MotionEvent event)
			{
				// Returning false leaves the event unconsumed, so the ViewPager still handles
				// swipes.
				return false;
			}
		});
		// Must run after the tab view lookup above, because initdata dereferences
		// Information_SlidingTabView.
		initdata();
		
	}
	

	@Override
	public void back(View v)
	{
		// Unlike the back_ico branch of onClick, this path also applies a slide transition after
		// finishing.
		finish();
		overridePendingTransition(android.R.anim.slide_in_left,android.R.anim.slide_out_right);
	}

	@Override
	public void onClick(View v)
	{
		Intent intent;
		// btmore has a listener but no case here, so it falls to default and does nothing.
		switch (v.getId())
		{
		case R.id.back_ico:
			finish();
			break;
		case R.id.btsinge:
				intent = new Intent(PersonInformationActivity.this, AppSingeActivity.class);
			startActivity(intent);
			break;
		case R.id.btdownload:
				startActivity(new Intent(this, DownManagementActivity.class));
			// Finishes this screen after launching the download manager, so going back from there
			// does not return here.
			finish();
			break;
		default:
			break;
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The layout must be set before prepareView, which resolves every view with findViewById.
		setContentView(R.layout.person_info);
		PersonInformationActivity.this.application.activityList.add(PersonInformationActivity.this);
		prepareView();
	}

	@Override
	protected void onPause()
	{ // 必须 将Activity名称传入
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// 必须 将Activity名称传入
		com.umeng.analytics.MobclickAgent.onResume(this);
	}

	@Override
	public void turnto(boolean flag)
	{
		// Only a true flag switches to page 0; false leaves the current page as it is.
		if (flag)
		{
			Information_SlidingTabView.getViewPager().setCurrentItem(0);
		}
		
	}

}
