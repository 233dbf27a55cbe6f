package com.garletro.distributionplatform.activity;

import android.os.Bundle;
import android.text.ClipboardManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.garletro.distributionplatform.MainBaseActivity;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.entity.libao;

/**
 * 领取礼包：扫码得到的礼包，显示礼包码并可复制
 */
public class linquLibaoActivity extends MainBaseActivity implements View.OnClickListener {
	private libao gift;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.linqu_libao);
		application.finishedActivities.add(this);
		gift = (libao) getIntent().getSerializableExtra("libao");
		((TextView) findViewById(R.id.linqu_name)).setText(gift.getGiftname());
		((TextView) findViewById(R.id.linqu_intro)).setText(gift.getGiftintroduction());
		((TextView) findViewById(R.id.linqu_card)).setText(gift.getGiftcard());
		findViewById(R.id.linqu_copy).setOnClickListener(this);
		findViewById(R.id.linqu_back).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.linqu_copy:
			((ClipboardManager) getSystemService(CLIPBOARD_SERVICE)).setText(gift.getGiftcard());
			Toast.makeText(this, "礼包码已复制", Toast.LENGTH_SHORT).show();
			break;
		case R.id.linqu_back:
			finish();
			break;
		}
	}
}
