package com.garletro.distributionplatform.activity;

import android.app.Activity;
import android.os.Bundle;

public class WelcomeActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(com.garletro.distributionplatform.R.layout.welcome);
	}
}
