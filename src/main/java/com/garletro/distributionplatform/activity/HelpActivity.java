/*
 * Shows the help page with a back button that finishes the activity, reports resume and pause to
 * the analytics agent, and replaces the download instructions with different wording when the
 * application's channel is "89".
 */
package com.garletro.distributionplatform.activity;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.TextView;

import com.garletro.distributionplatform.MainBaseActivity;
import com.garletro.distributionplatform.R;
import com.umeng.analytics.MobclickAgent;

/**
 * Registers itself as the click listener, so onClick only needs to switch on the view id.
 */
public class HelpActivity extends MainBaseActivity implements OnClickListener{
	private Button back;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.help_index);
		application.finishedActivities.add(this);
		setControl();
	}

	private void setControl() {
		back = (Button) findViewById(R.id.btn_back);
		back.setOnClickListener(this);
		TextView download = (TextView) findViewById(R.id.download);
		
 		// Other channels keep the text defined in the layout.
 		if(application.umengChannel.equals("89")){
 			download.setText("1，通过黄金指下载安装游戏/应用并打开一次，次日通过黄金指再打开一次，5分钟后即可领取奖励。\n" +
						"        2，关注官方微信【星河通讯】微信号 每日都可参与签到领金币、刮刮卡等活动获得金币奖励。");
 		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;

		default:
			break;
		}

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
