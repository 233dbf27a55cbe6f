/*
 * Shows a fixed screen that describes level privileges; its text and layout come from the
 * privilegeactivity resource. setView, run once from onCreate, scales the title bar, the back
 * button and two layout blocks from LayoutScaler sizes for the screen width, and sets pixel font
 * sizes from the fontsize map. onClick finishes the activity for the back image and opens
 * ManagementAccountAcivity for a view matched by a numeric id. MobclickAgent is told of each
 * resume and pause.
 */
package com.garletro.distributionplatform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garletro.distributionplatform.MainBaseActivity;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.LayoutScaler;
import com.umeng.analytics.MobclickAgent;

/**
 * 等级特权
 */
public class PrivilegeActivity extends MainBaseActivity  implements
OnClickListener{
	/**
	 * tv1 and tv6 to tv9 get the title font size, and the remaining sixteen get the menu font
	 * size.
	 */
	private TextView tv1,tv2,tv3,tv4,tv5,tv6,tv7,tv8,tv9,tv10,tv11,tv12,tv13,tv14,tv15,tv16,tv17,tv18,tv19,tv20,tv21;
	private LinearLayout lin1,lin2;
	private RelativeLayout Top_layout;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.privilegeactivity);
		DistributionPlatformApplication.finishedActivities.add(this);
		// Runs after setContentView, because every findViewById in setView needs the inflated
		// layout.
		setView();
	}
	private void setView(){
		Top_layout = (RelativeLayout) findViewById(R.id.TopLayout);
		Top_layout.getLayoutParams().height = (Integer) LayoutScaler.getNoviceTaskSizes(screenWidth).get("title_height");
		RelativeLayout weibo_rl_back = (RelativeLayout)findViewById(R.id.rl_back);
		// The back container is sized from getHomeMenuSizes, while the image inside it uses
		// getNoviceTaskSizes; both read title_height for width and height, so each is square.
		weibo_rl_back.getLayoutParams().height=(Integer) LayoutScaler.getHomeMenuSizes(screenWidth).get("title_height");
		weibo_rl_back.getLayoutParams().width=(Integer) LayoutScaler.getHomeMenuSizes(screenWidth).get("title_height");
		ImageView back=(ImageView)findViewById(R.id.iv_hotnewsback);
		back.getLayoutParams().width = (Integer) LayoutScaler.getNoviceTaskSizes(screenWidth).get("title_height");
		back.getLayoutParams().height = (Integer) LayoutScaler.getNoviceTaskSizes(screenWidth).get("title_height");
		back.setVisibility(View.VISIBLE);
		TextView contentTitle = (TextView) findViewById(R.id.tv_hottitle);
		contentTitle.setText("\u7b49\u7ea7\u7279\u6743\u4ecb\u7ecd");
		// Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the value from fontsize is taken as pixels.
		contentTitle.setTextSize(0,Integer.parseInt(fontsize.get("title_font_size")));
		// The back image is the only view given this activity as its click listener in setView.
		back.setOnClickListener(this);
		tv1=(TextView)findViewById(R.id.textView1);
		tv2=(TextView)findViewById(R.id.textView2);
		tv3=(TextView)findViewById(R.id.textView3);
		tv4=(TextView)findViewById(R.id.textView4);
		tv5=(TextView)findViewById(R.id.textView5);
		tv6=(TextView)findViewById(R.id.textView6);
		tv7=(TextView)findViewById(R.id.textView7);
		tv8=(TextView)findViewById(R.id.textView8);
		tv9=(TextView)findViewById(R.id.textView9);
		tv10=(TextView)findViewById(R.id.textView10);
		tv11=(TextView)findViewById(R.id.textView11);
		tv12=(TextView)findViewById(R.id.textView12);
		tv13=(TextView)findViewById(R.id.textView13);
		tv14=(TextView)findViewById(R.id.textView14);
		tv15=(TextView)findViewById(R.id.textView15);
		tv16=(TextView)findViewById(R.id.textView16);
		tv17=(TextView)findViewById(R.id.textView17);
		tv18=(TextView)findViewById(R.id.textView18);
		tv19=(TextView)findViewById(R.id.textView19);
		tv20=(TextView)findViewById(R.id.textView20);
		tv21=(TextView)findViewById(R.id.textView21);
		tv2.setTextSize(0,Integer.parseInt(fontsize.get("menu_font_size")));
		tv3.setTextSize(0,Integer.parseInt(fontsize.get("menu_font_size")));
		tv4.setTextSize(0,Integer.parseInt(fontsize.get("menu_font_size")));
		tv5.setTextSize(0,Integer.parseInt(fontsize.get("menu_font_size")));
		tv10.setTextSize(0,Integer.parseInt(fontsize.get("menu_font_size")));
		tv11.setTextSize(0,Integer.parseInt(fontsize.get("menu_font_size")));
		tv12.setTextSize(0,Integer.parseInt(fontsize.get("menu_font_size")));
		tv13.setTextSize(0,Integer.parseInt(fontsize.get("menu_font_size")));
		tv14.setTextSize(0,Integer.parseInt(fontsize.get("menu_font_size")));
		tv15.setTextSize(0,Integer.parseInt(fontsize.get("menu_font_size")));
		tv16.setTextSize(0,Integer.parseInt(fontsize.get("menu_font_size")));
		tv17.setTextSize(0,Integer.parseInt(fontsize.get("menu_font_size")));
		tv18.setTextSize(0,Integer.parseInt(fontsize.get("menu_font_size")));
		tv19.setTextSize(0,Integer.parseInt(fontsize.get("menu_font_size")));
		tv20.setTextSize(0,Integer.parseInt(fontsize.get("menu_font_size")));
		tv21.setTextSize(0,Integer.parseInt(fontsize.get("menu_font_size")));
		// tv1 and tv6 share the t_1 height, while lin1 and lin2 below take t_2 and t_3.
		tv1.getLayoutParams().height=(Integer) LayoutScaler.getNoviceTaskSizes(screenWidth).get("t_1");
		tv1.setTextSize(0,Integer.parseInt(fontsize.get("title_font_size")));
		tv6.getLayoutParams().height=(Integer) LayoutScaler.getNoviceTaskSizes(screenWidth).get("t_1");
		tv6.setTextSize(0,Integer.parseInt(fontsize.get("title_font_size")));
        tv7.setTextSize(0,Integer.parseInt(fontsize.get("title_font_size")));
        tv8.setTextSize(0,Integer.parseInt(fontsize.get("title_font_size")));
        tv9.setTextSize(0,Integer.parseInt(fontsize.get("title_font_size")));
        lin1=(LinearLayout)findViewById(R.id.linear1);
        lin1.getLayoutParams().height=(Integer) LayoutScaler.getNoviceTaskSizes(screenWidth).get("t_2");
        lin2=(LinearLayout)findViewById(R.id.linear2);
        lin2.getLayoutParams().height=(Integer) LayoutScaler.getNoviceTaskSizes(screenWidth).get("t_3");
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_hotnewsback:
			this.finish();
			break;
		// Matches a view id written as a literal number rather than an R.id constant.
		case 2131035355:
			Intent mIntent = new Intent(PrivilegeActivity.this,
					ManagementAccountAcivity.class);
			startActivity(mIntent);
			break;
		default:
			break;

		}
	}
	/**
	 * The base pause runs first, then the analytics pause call, which pairs with the resume call
	 * below.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
	/**
	 * The base resume runs first, then the analytics resume call.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
