/*
 * Builds the about screen and routes its taps. onCreate must call setContentView before setView,
 * because setView finds every view by id and sizes the title bar, icon, rows and text from
 * LayoutScaler values keyed by screenWidth. setView shows the installed version name and the
 * version held in DistributionPlatformApplication.appKey. The update row appears only when appKey
 * is non-null and differs from the installed version. onClick handles four views: the update row
 * checks isstartService before starting an update check, another row places a call, another opens
 * the website, and the back image closes the screen.
 */
package com.garletro.distributionplatform.activity;

import android.app.ActivityManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garletro.distributionplatform.MainBaseActivity;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.LayoutScaler;
import com.garletro.distributionplatform.util.VersionUtil;

import java.util.List;

/**
 * 关于软件页
 * 
 */
public class AboutActivity extends MainBaseActivity implements
		View.OnClickListener {
	/**
	 * Rows and text views found in setView; abouthjz_tv3 is the update row, the only one whose
	 * visibility changes at runtime.
	 */
	private LinearLayout abouthjz_lin1, abouthjz_lin2;
	private TextView abouthjz_tv1, abouthjz_tv2, abouthjz_tv3, abouthjz_tv4,
			abouthjz_tv5, abouthjz_tv6, abouthjz_tv7, abouthjz_tv8;

	/**
	 * 初始化view控件
	 */
	private void setView() {
		// 设置标题栏
		RelativeLayout layout=(RelativeLayout)findViewById(R.id.appdeeptask_relatvie_title);
		layout.getLayoutParams().height=LayoutScaler.getAboutLayoutSizes(screenWidth).get("title_height");
		TextView title = (TextView) findViewById(R.id.app_title_detaiCotent);
		title.setText("关于软件");
		// Font sizes come back as strings and are parsed with Integer.parseInt, then applied in
		// raw pixels (COMPLEX_UNIT_PX), so no further density scaling is done here.
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(LayoutScaler
											.getFontSizes(this).get("title_font_size")));
		TextView app_titleshanchuCotent = (TextView) findViewById(R.id.app_titleshanchuCotent);
		app_titleshanchuCotent.setVisibility(View.GONE);
		ImageView update=(ImageView)findViewById(R.id.app_back_iv);
		// The back image is kept square by using title_height for both sides.
		update.getLayoutParams().height=LayoutScaler.getAboutLayoutSizes(screenWidth).get("title_height");
		update.getLayoutParams().width=LayoutScaler.getAboutLayoutSizes(screenWidth).get("title_height");
		update.setVisibility(View.VISIBLE);
		update.setOnClickListener(this);
		ImageView hongbao=(ImageView)findViewById(R.id.abouthjz_img);
		hongbao.getLayoutParams().width=LayoutScaler.getHongbaoIconSizes(screenWidth).get("icon_hongbao_width");
		hongbao.getLayoutParams().height=LayoutScaler.getHongbaoIconSizes(screenWidth).get("icon_hongbao_width");
		abouthjz_lin1 = (LinearLayout) findViewById(R.id.abouthjz_lin1);
		abouthjz_lin1.getLayoutParams().height=LayoutScaler.getAboutLayoutSizes(screenWidth).get("abouthjz_lin1_height");
		abouthjz_lin2 = (LinearLayout) findViewById(R.id.abouthjz_lin2);
		abouthjz_lin2.getLayoutParams().height=LayoutScaler.getAboutLayoutSizes(screenWidth).get("lin_all_height");
		abouthjz_tv1 = (TextView) findViewById(R.id.abouthjz_tv1);
		// 设置加粗
		LayoutScaler.makeTextBold(abouthjz_tv1);
		abouthjz_tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(LayoutScaler
						.getFontSizes(this).get("menu_font_size")));
		abouthjz_tv2 = (TextView) findViewById(R.id.abouthjz_tv2);
		// String concatenation prints a null appKey as the text "null", while the comparison below
		// hides the update row in that case.
		abouthjz_tv2.setText("最新版本：        "+DistributionPlatformApplication.appKey);
		abouthjz_tv2.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(LayoutScaler
				.getFontSizes(this).get("menu_font_size")));
		abouthjz_tv3 = (TextView) findViewById(R.id.abouthjz_tv3);
		abouthjz_tv7 = (TextView) findViewById(R.id.abouthjz_tv7);// 官方网站
		abouthjz_tv7.setOnClickListener(this);
		abouthjz_tv8 = (TextView) findViewById(R.id.abouthjz_tv9);
		// 检查版本更新
		String versions = "v"	+ VersionUtil.getVersionName(AboutActivity.this);
		abouthjz_tv1.setText("黄金指    "+versions + " 版");
		//判断版本
		if(versions.equals(DistributionPlatformApplication.appKey)){
			abouthjz_tv3.setVisibility(View.GONE);
		}else{
			if(DistributionPlatformApplication.appKey!=null){
				abouthjz_tv3.setVisibility(View.VISIBLE);
				// The click listener is attached only when the row is visible.
				abouthjz_tv3.setOnClickListener(this);
			}else{
				abouthjz_tv3.setVisibility(View.GONE);
			}
		
		}
		
		abouthjz_tv3.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(LayoutScaler
				.getFontSizes(this).get("menu_font_size")));
		abouthjz_tv4 = (TextView) findViewById(R.id.abouthjz_tv4);
		abouthjz_tv4.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(LayoutScaler
				.getFontSizes(this).get("menu_font_size")));
		abouthjz_tv4.getLayoutParams().height=LayoutScaler.getAboutLayoutSizes(screenWidth).get("tv_all_height");
		abouthjz_tv4.setOnClickListener(this);
		abouthjz_tv5 = (TextView) findViewById(R.id.abouthjz_tv5);
		abouthjz_tv5.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(LayoutScaler
				.getFontSizes(this).get("menu_font_size")));
		abouthjz_tv5.getLayoutParams().height=LayoutScaler.getAboutLayoutSizes(screenWidth).get("tv_all_height");
		abouthjz_tv6 = (TextView) findViewById(R.id.abouthjz_tv6);
		abouthjz_tv6.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(LayoutScaler
				.getFontSizes(this).get("menu_font_size")));
		abouthjz_tv6.getLayoutParams().height=LayoutScaler.getAboutLayoutSizes(screenWidth).get("tv_all_height");
		abouthjz_tv7.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(LayoutScaler
				.getFontSizes(this).get("menu_font_size")));
		abouthjz_tv7.getLayoutParams().height=LayoutScaler.getAboutLayoutSizes(screenWidth).get("tv_all_height");
		abouthjz_tv8.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(LayoutScaler
				.getFontSizes(this).get("menu_font_size")));
		abouthjz_tv8.getLayoutParams().height=LayoutScaler.getAboutLayoutSizes(screenWidth).get("tv_all_height");
	}

	// 是否在更新
	public boolean isstartService() {
		// Scans all running services, with Integer.MAX_VALUE as the limit, for DownloadFileService
		// by its full class name; the loop stops at the first match, and an empty list returns
		// false.
		boolean isStart = false;
		ActivityManager am = (ActivityManager) this
				.getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> runningServiceInfos = am
				.getRunningServices(Integer.MAX_VALUE);
		if (runningServiceInfos.size() > 0) {
			for (ActivityManager.RunningServiceInfo runningServiceInfo : runningServiceInfos) {
				if ("com.garletro.distributionplatform.service.DownloadFileService"
						.equals(runningServiceInfo.service.getClassName())) { // 该字符串的内容就是要查询的service的全路径
					isStart = true;
					break;
				} else {
					isStart = false;
				}
			}
		}
		return isStart;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		// Adds this activity to the application's shared finishedActivities list.
		DistributionPlatformApplication.finishedActivities.add(this);
		setView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.abouthjz_tv3:// 版本更新
			// A running download service means an update is already in progress, so only a toast
			// is shown instead of starting a second check.
			if (isstartService()) {
				Toast.makeText(getApplicationContext(), "正在更新！",
						Toast.LENGTH_SHORT).show();
			} else {
				isUpdata(); // 检查版本更新
			}
			break;
		case R.id.abouthjz_tv4:// 拨打电话
			// ACTION_CALL dials at once without showing the dialer and needs the CALL_PHONE
			// permission.
			Intent phoneIntent = new Intent("android.intent.action.CALL",
					Uri.parse("tel:" + "400-0000-000"));
			startActivity(phoneIntent);
			break;
		case R.id.abouthjz_tv7:
			Uri uri = Uri.parse("http://www.company.example");
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(intent);
			break;
		case R.id.app_back_iv:
			finish();
			break;
		}
	}
}
