package com.garletro.distributionplatform.activity;

import android.os.Bundle;
import android.view.View;

import com.garletro.distributionplatform.MainBaseActivity;
import com.garletro.distributionplatform.R;

/**
 * 礼包：特权福利礼包列表（AppTequanFragment）
 */
public class liBaoActivity extends MainBaseActivity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.libao_activity);
		application.finishedActivities.add(this);
		findViewById(R.id.libao_back).setOnClickListener(this);
		if (savedInstanceState == null) {
			getSupportFragmentManager().beginTransaction().add(R.id.libao_container, new AppTequanFragment()).commit();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.libao_back) {
			finish();
		}
	}
}
