/*
 * Shows the text passed in the "content" extra in a title-less system-alert window. Tapping the
 * close icon just finishes it. Tapping the text cancels notification 999, opens HomeMainActivity
 * and finishes. The back key is swallowed, so these two taps are the only ways this code closes
 * the window.
 */
package com.garletro.distributionplatform.activity;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.garletro.distributionplatform.MainBaseActivity;
import com.garletro.distributionplatform.R;
import com.umeng.analytics.MobclickAgent;

public class UserDailogActivity extends MainBaseActivity implements
		OnClickListener {
	private TextView tvContent;
	private TextView tvContents;
	private ImageView ivColose;

	private int type = 0;

	private String content;// 文案数据
	private String id;

	private void setView() {
		ivColose = (ImageView) findViewById(R.id.ivColose);
		ivColose.setOnClickListener(this);
		tvContent = (TextView) findViewById(R.id.tvContent);
		tvContents = (TextView) findViewById(R.id.tvContents);
		tvContent.setText("黄金指提醒您：");
		tvContents.setText(content);
		tvContents.setOnClickListener(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The window type is set to TYPE_SYSTEM_ALERT before setContentView, so the window can
		// appear above other apps. On Android this window type requires the overlay permission.
		this.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
		setContentView(R.layout.dailog_activity);
		application.finishedActivities.add(this);
		// content must be read before setView runs, because setView copies it into tvContents.
		content = getIntent().getStringExtra("content");
		type = getIntent().getIntExtra("type", 0);
		setView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ivColose:
			finish();
			break;
		case R.id.tvContents:
			NotificationManager notificationManager = (NotificationManager) this
					.getSystemService(NOTIFICATION_SERVICE);
			notificationManager.cancel(999);

			Intent intent3 = new Intent();
			intent3.setClass(getApplicationContext(),
					HomeMainActivity.class);
			startActivity(intent3);
			finish();
			break;
		}
	}

	/**
	 * 重写按键
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Returning true consumes the Back key, so Back cannot dismiss this activity. Every other
		// key gets the default handling.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pause and resume are reported to MobclickAgent.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
