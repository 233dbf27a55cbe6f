// 支付宝外部合作（充值）页的替身（stand-in）：这里没有支付，页面回答“未支付”后关闭。
package com.alipay.android.msp.demo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

public class ExternalPartner extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Toast.makeText(this, "未支付", Toast.LENGTH_SHORT).show();
		setResult(RESULT_CANCELED);
		finish();
	}
}
