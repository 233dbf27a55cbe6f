package com.garletro.distributionplatform.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;

/**
 * 启动页：记下应用已启动（InstallService 只在启动后提交新装的应用），再按是否已有用户进入引导页或首页
 */
public class WelcomeActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		getSharedPreferences("startmode", MODE_PRIVATE).edit().putBoolean("isStart", true).commit();
		// 首次运行（没有保存的用户）进引导页，已有用户进首页
		boolean firstRun = ((DistributionPlatformApplication) getApplication()).getCurrentUser() == null;
		startActivity(new Intent(this, firstRun ? GuideActivity.class : HomeMainActivity.class));
		finish();
	}
}
