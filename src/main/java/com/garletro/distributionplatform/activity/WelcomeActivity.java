package com.garletro.distributionplatform.activity;

import android.app.Activity;
import android.os.Bundle;

import com.garletro.distributionplatform.R;

/**
 * 启动页：记下应用已启动（InstallService 只在启动后提交新装的应用）
 */
public class WelcomeActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.welcome);
		getSharedPreferences("startmode", MODE_PRIVATE).edit().putBoolean("isStart", true).commit();
	}
}
