/*
 * Shows the system-info screen with a header, account button, about, help and update entries.
 * setView sizes the views from LayoutScaler tables. It makes the update entry clickable only when
 * the installed version name, prefixed with "v", differs from a non-null application.appKey.
 * onClick routes each entry. An update tap first checks through ActivityManager whether the
 * download service is already running before calling the inherited isUpdata. Certain channel codes
 * hide the version row entirely.
 */
package com.garletro.distributionplatform.activity;

import android.app.ActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garletro.distributionplatform.MainBaseActivity;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.util.LayoutScaler;
import com.garletro.distributionplatform.util.VersionUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * @ClassName: SystemInfoActivity
 */

public class SystemInfoActivity extends MainBaseActivity implements
		View.OnClickListener {

	private RelativeLayout Top_layout;
	private TextView title_logo_text, about_app, update_app;
	private Button btperson;
	private TextView tvHelp;
	private RelativeLayout ralVesion;

	private void setView() {

		Top_layout = (RelativeLayout) findViewById(R.id.Top_layout);
		Top_layout.getLayoutParams().height = (Integer) LayoutScaler
				.getNoviceTaskSizes(screenWidth).get("title_height");

		ralVesion = (RelativeLayout) findViewById(R.id.ralVesion);

		RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.btperson_layout);
		// The account button and its container use the home-menu size table, while the header and
		// back button use the novice-task table.
		relativeLayout.getLayoutParams().height = (Integer) LayoutScaler
				.getHomeMenuSizes(screenWidth).get("title_height");
		relativeLayout.getLayoutParams().width = (Integer) LayoutScaler
				.getHomeMenuSizes(screenWidth).get("title_height");

		ImageView back = (ImageView) findViewById(R.id.top_back);
		back.getLayoutParams().width = (Integer) LayoutScaler
				.getNoviceTaskSizes(screenWidth).get("title_height");
		back.getLayoutParams().height = (Integer) LayoutScaler
				.getNoviceTaskSizes(screenWidth).get("title_height");
		back.setVisibility(View.VISIBLE);

		title_logo_text = (TextView) findViewById(R.id.title_logo_text);
		title_logo_text.setText("\u7cfb\u7edf\u4fe1\u606f");
		// Unit 0 is TypedValue.COMPLEX_UNIT_PX, so font sizes are applied in raw pixels.
		title_logo_text.setTextSize(0,
				Integer.parseInt(fontsize.get("title_font_size")));

		btperson = (Button) findViewById(R.id.btperson);
		btperson.setVisibility(View.VISIBLE);
		btperson.getLayoutParams().height = (Integer) LayoutScaler
				.getHomeMenuSizes(screenWidth).get("title_height");
		btperson.getLayoutParams().width = (Integer) LayoutScaler
				.getHomeMenuSizes(screenWidth).get("title_height");

		about_app = (TextView) findViewById(R.id.about_app);
		about_app.setTextSize(0,
				Integer.parseInt(fontsize.get("title_font_size")));
		about_app.setOnClickListener(this);

		update_app = (TextView) findViewById(R.id.update_app);
		update_app.setTextSize(0,
				Integer.parseInt(fontsize.get("title_font_size")));
		// For example, versionName "2.1" becomes "v2.1"; the entry is highlighted and clickable
		// only when appKey is non-null and differs from this string.
		String appVersion = "v"
				+ VersionUtil.getVersionName(SystemInfoActivity.this);// 获取versionName
		// appVersion is never null, so equals(null) returns false and the null check decides; a
		// null appKey falls to the else branch, as does an equal version.
		if (!appVersion.equals(application.appKey) && application.appKey != null) {
			update_app
					.setText(Html
							.fromHtml("\u68c0\u67e5\u5347\u7ea7(<font color='red'>\u53d1\u73b0\u65b0\u7248\u672c\uff0c\u70b9\u51fb\u66f4\u65b0</font>)"));
			update_app.setOnClickListener(this);
		} else {
			// No click listener is set in this branch, so tapping the entry does nothing when no
			// newer version is known.
			update_app.setText("\u68c0\u67e5\u5347\u7ea7(\u5df2\u662f\u6700\u65b0\u7248\u672c)");
		}

		// 这些渠道不显示版本检查
		if(application.umengChannel.equals("24") || application.umengChannel.equals("89") 
				|| application.umengChannel.equals("88")
				|| application.umengChannel.equals("113")) {
			// For channel codes 24, 88, 89 and 113 the whole version row is hidden, whatever the
			// comparison above decided.
			ralVesion.setVisibility(View.GONE);
		}

		tvHelp = (TextView) findViewById(R.id.btHelp);
		tvHelp.setTextSize(0,
				Integer.parseInt(fontsize.get("title_font_size")));
		tvHelp.setOnClickListener(this);

		btperson.setOnClickListener(this);
		back.setOnClickListener(this);

	}

	/**
	 * Scans the running services (Integer.MAX_VALUE lifts the count limit) and returns true at the
	 * first one whose class name matches the download service; returns false for an empty list or
	 * no match.
	 */
	public boolean isstartService() {
		boolean isstart = false;
		ActivityManager mActivityManager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> mServiceList = mActivityManager
				.getRunningServices(Integer.MAX_VALUE);

		for (int i = 0; i < mServiceList.size(); i++) {
			if ("com.garletro.distributionplatform.service.DownloadFileService"
					.equals(mServiceList.get(i).service.getClassName())) {
				isstart = true;
				break;
			}
		}

		return isstart;

	}

	@SuppressWarnings("static-access")
	@Override
	public void onClick(View v) {
		// A blank Intent is created up front so the about and help cases only need to set a target
		// class; the account case replaces it.
		Intent itent = new Intent();

		switch (v.getId()) {
		case R.id.top_back:
			finish();
			break;
		case R.id.btperson:
			itent = new Intent(this, ManagementAccountAcivity.class);
			startActivity(itent);
			break;
		case R.id.update_app:
			// If an update is already running, only a toast is shown and no second download
			// starts.
			boolean isstart = isstartService();
			if (isstart) {
				Toast.makeText(getApplicationContext(), "\u6b63\u5728\u66f4\u65b0\uff01",
						Toast.LENGTH_SHORT).show();
			} else {
				isUpdata();
			}
			break;
		case R.id.about_app:
			itent.setClass(getApplicationContext(), AboutActivity.class);
			startActivity(itent);
			break;
		case R.id.btHelp:
			itent.setClass(getApplicationContext(), GoldIntrouduceActivity.class);
			startActivity(itent);
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_systeminfo);
		// Registers the activity in the application's shared finishedActivities list before the
		// views are built.
		application.finishedActivities.add(this);

		setView();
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

}
