/*
 * Binds the logged-in user's account to an existing phone-number account. The user enters an
 * 11-character phone number, requests a verification code, types the code and submits. setView
 * sizes and wires the title bar, inputs and buttons. onClick validates the input and sends
 * requests through a SafeNumberManager built on the base class handler. handlerMessage turns reply
 * codes into toasts, re-enables submit on failure, and on success opens the person center and
 * finishes every activity in the application's shared list. The code button's countdown runs on a
 * background thread that advances the shared time field, while viewHandler redraws the button from
 * it.
 */
package com.garletro.distributionplatform.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garletro.distributionplatform.MainBaseActivity;
import com.garletro.distributionplatform.util.ReplyUtil;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.binding.SafeNumberManager;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.LayoutScaler;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class BrandOldAccountActivity extends MainBaseActivity implements
		OnClickListener {

	private TextView title_logo_text;
	private RelativeLayout Top_layout;
	private EditText ret_username, ret_pwd;
	private LinearLayout ret_yanzhengma_lay;
	private Button btperson, btmore, btsinge, btdownload;
	/**
	 * Verification-code button; during the countdown its text and enabled state are set only by
	 * viewHandler.
	 */
	Button checkBt;
	private SafeNumberManager manager;
	private TextView tvPrompt1, tvPrompt2, tvSubmit;
	private DistributionPlatformApplication application;
	/**
	 * Countdown state shared by onClick, the timer thread and viewHandler: 0 means idle, any other
	 * value is the ticks elapsed, and the timer thread's loop ends when it returns to 0.
	 */
	int time = 0;

	/**
	 * Created on the main thread, so button updates posted from the timer thread run there; it
	 * ignores msg.what and reads the field time instead, showing 60 - time as seconds left, e.g.
	 * time 2 shows 58.
	 */
	Handler viewHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (time != 0) {

				checkBt.setText(60 - time + "");
				checkBt.setEnabled(false);
			} else {
				checkBt.setText("获取验证码");
				checkBt.setEnabled(true);

			}

		}
	};

	// 计时方法
	private void setTimer() {
		// A click sets time to 1, and the first pass makes it 2 (label 58); when it reaches 59 it
		// is reset to 0, so the label runs from 58 down to 2 and the final message re-enables the
		// button.
		new Thread(new Runnable() {
			@Override
			public void run() {
				while (time != 0) {
					time++;
					if (time == 59) {
						time = 0;
					}
					viewHandler.sendEmptyMessage(time);
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}

	private void setView() {
		// Requests made through this manager are answered as the message codes 108 and 118 handled
		// in handlerMessage.
		manager = new SafeNumberManager(handler);
		Top_layout = (RelativeLayout) this.findViewById(R.id.Top_layout);
		// Sizes come from LayoutScaler tables keyed by screen width, so each view is rescaled per
		// device instead of keeping its layout dimension.
		Top_layout.getLayoutParams().height = (Integer) LayoutScaler.getTitleSizes(
				screenWidth).get("title_height");
		ImageView title_img = (ImageView) findViewById(R.id.title_img);
		title_img.getLayoutParams().width = (Integer) LayoutScaler.getTitleSizes(screenWidth).get("title_height");
		title_img.getLayoutParams().height = (Integer) LayoutScaler.getTitleSizes(screenWidth).get("title_height");
		title_img.setVisibility(View.VISIBLE);
		title_logo_text = (TextView) findViewById(R.id.title_logo_text);
		title_logo_text.setText("绑定已有账号");
		// Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the font table's string values are parsed and
		// applied as raw pixel sizes.
		title_logo_text.setTextSize(0,
				Integer.parseInt(fontsize.get("square_blodfont")));
		btperson = (Button) findViewById(R.id.btperson);
		btperson.setVisibility(View.VISIBLE);
		btperson.setBackgroundResource(R.drawable.image_reload);
		btperson.getLayoutParams().height = (Integer) LayoutScaler.getHomeMenuSizes(screenWidth)
				.get("title_height");
		btperson.getLayoutParams().width = (Integer) LayoutScaler.getHomeMenuSizes(screenWidth)
				.get("title_height");
		btmore = (Button) findViewById(R.id.btmore);
		btmore.setVisibility(View.GONE);
		btdownload = (Button) findViewById(R.id.btdownload);
		btsinge = (Button) findViewById(R.id.btsinge);
		btdownload.setVisibility(View.VISIBLE);
		btdownload.setBackgroundResource(R.drawable.image_download);
		btsinge.setVisibility(View.GONE);
		btdownload = (Button) findViewById(R.id.btdownload);
		btsinge = (Button) findViewById(R.id.btsinge);
		btsinge.getLayoutParams().height = (Integer) LayoutScaler.getHomeMenuSizes(screenWidth)
				.get("title_height");
		btsinge.getLayoutParams().width = (Integer) LayoutScaler.getHomeMenuSizes(screenWidth)
				.get("title_height");
		btsinge.setVisibility(View.GONE);
		btdownload.getLayoutParams().height = (Integer) LayoutScaler.getHomeMenuSizes(
				screenWidth).get("title_height");
		btdownload.getLayoutParams().width = (Integer) LayoutScaler.getHomeMenuSizes(
				screenWidth).get("title_height");
		btmore.getLayoutParams().height = (Integer) LayoutScaler.getHomeMenuSizes(screenWidth)
				.get("title_height");
		btmore.getLayoutParams().width = (Integer) LayoutScaler.getHomeMenuSizes(screenWidth)
				.get("title_height");
		// Of the title bar views, only these three get click listeners; btmore and btsinge stay
		// hidden.
		btperson.setOnClickListener(this);
		btdownload.setOnClickListener(this);
		title_img.setOnClickListener(this);

		ret_yanzhengma_lay = (LinearLayout) findViewById(R.id.ret_yanzhengma_lay);
		ret_yanzhengma_lay.getLayoutParams().height = (Integer) LayoutScaler.getWalletLayoutSizes(
				screenWidth).get("h_login_rly1");
		checkBt = (Button) findViewById(R.id.checkBt);
		checkBt.getLayoutParams().width = (Integer) LayoutScaler.getWalletLayoutSizes(screenWidth)
				.get("h_w2");
		checkBt.setTextSize(0, Integer.parseInt((String) LayoutScaler.getFontSizes(this).get(
				"square_blodfont")));
		checkBt.getLayoutParams().height = (Integer) LayoutScaler.getWalletLayoutSizes(screenWidth)
				.get("h_login_rly1");
		checkBt.setOnClickListener(this);
		ret_username = (EditText) findViewById(R.id.ret_username);
		ret_username.getLayoutParams().height = (Integer) LayoutScaler.getWalletLayoutSizes(
				screenWidth).get("h_login_rly1");
		ret_username.setTextSize(0, Integer.parseInt((String) LayoutScaler.getFontSizes(this).get(
				"square_blodfont")));
		ret_pwd = (EditText) findViewById(R.id.ret_pwd);
		ret_pwd.getLayoutParams().height = (Integer) LayoutScaler.getWalletLayoutSizes(screenWidth)
				.get("h_login_rly1");
		ret_pwd.getLayoutParams().width = (Integer) LayoutScaler.getWalletLayoutSizes(screenWidth)
				.get("h_w");
		ret_pwd.setTextSize(0, Integer.parseInt((String) LayoutScaler.getFontSizes(this).get(
				"square_blodfont")));
		tvPrompt1 = (TextView) findViewById(R.id.tvPrompts1);
		tvPrompt1.setTextSize(0, Integer.parseInt((String) LayoutScaler.getFontSizes(this).get(
				"square_blodfont")));
		tvPrompt2 = (TextView) findViewById(R.id.tvPrompts2);
		tvPrompt2.setTextSize(0, Integer.parseInt((String) LayoutScaler.getFontSizes(this).get(
				"square_blodfont")));
		tvSubmit = (TextView) findViewById(R.id.tvSubmit);
		tvSubmit.setOnClickListener(this);
		tvSubmit.setTextSize(0, Integer.parseInt((String) LayoutScaler.getFontSizes(this)
				.get("square_blodfont")));
		tvSubmit.getLayoutParams().height = (Integer) LayoutScaler.getWalletLayoutSizes(screenWidth)
				.get("h_login_rly1");

	}

	// 绑定已有账号
	public void getBrandOldAccount(String phonenumber, String valid,
			String mobilemac, String application,String softVersion,String username) {
		// Sends the phone number, typed code, device MAC, app name, software version and logged-in
		// username; the result comes back as message 118.
		manager.bindOldAccount(phonenumber, valid, mobilemac, application,
				softVersion,username);
	}

	// 获取验证码
	public void getValid(String phonenumber) {
		// Asks for a code to be sent to this number; the result comes back as message 108.
		manager.getUserByPhone(phonenumber);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_brand_old_account_activity);
		application = (DistributionPlatformApplication) getApplication();
		// Registers this screen in the shared activity list, so that a successful bind can finish
		// it together with the other screens.
		DistributionPlatformApplication.activityList.add(this);
		// Must follow setContentView, because setView looks up views in this layout.
		setView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Umeng analytics session tracking, paired with the call in onPause.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}

	// 消息处理
	@Override
	public void handlerMessage(Message msg) {
		super.handlerMessage(msg);
		switch (msg.what) {
		// 获取网络超时
		case 2:
			String str = (String) msg.obj;
			// Only the reply string 999 produces the poor-network toast; any other payload on code
			// 2 is ignored.
			if ("999".equals(str)) {
				Toast.makeText(getApplicationContext(), "网络不佳，请更换您的网络！",
						Toast.LENGTH_SHORT).show();
			}
			break;
		// 获取验证码
		case 108:
			// ReplyUtil.code yields the server result as a string; 0 means the code was sent and
			// anything else is reported as a failure. A non-numeric result makes Integer.parseInt
			// throw NumberFormatException.
			int ret = Integer.parseInt(ReplyUtil.code(msg.obj));
			if (ret == 0) {
				Toast.makeText(getApplicationContext(), "获取验证码成功，请您注意查收！",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getApplicationContext(), "获取验证码失败，请您重新获取！",
						Toast.LENGTH_SHORT).show();
			}
			break;

		case 118://绑定已有账号
			int bind = Integer.parseInt(ReplyUtil.code(msg.obj));
			// On success the person center is started first, and then every registered activity,
			// this one included, is finished, so back navigation does not return to the bind flow.
			if (bind == 0) {
				Toast.makeText(getApplicationContext(), "绑定账号成功！",
						Toast.LENGTH_SHORT).show();
				Intent intent = new Intent();
				intent.setClass(getApplicationContext(), PersonCenterActivity.class);
				startActivity(intent);
				List<Activity> list = DistributionPlatformApplication.activityList;
				for (int i = 0; i < list.size(); i++) {
					list.get(i).finish();
				}
			}else if (bind == 8) {
				tvSubmit.setEnabled(true);
				Toast.makeText(getApplicationContext(), "验证码不正确，请您重新输入！",
						Toast.LENGTH_SHORT).show();
			} else {
				tvSubmit.setEnabled(true);
				Toast.makeText(getApplicationContext(), "绑定失败！",
						Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch (v.getId()) {
		// 获取验证码
		case R.id.checkBt:
			// Checks for exactly 11 characters on the untrimmed text, while the trimmed value is
			// what gets sent.
			if (ret_username.getText().length() == 11) {
				// Moving time off 0 lets the timer thread's loop run; the button is disabled by
				// the first tick a second later.
				time++;
				setTimer();
				getValid(ret_username.getText().toString().trim());
			} else {
				Toast.makeText(getApplicationContext(), "您输入的手机号码有误，请您重新输入！",
						Toast.LENGTH_SHORT).show();
				ret_username.requestFocus();
			}
			break;

		// 绑定已有的帐号
		case R.id.tvSubmit:
			if (ret_username.getText().length() == 11) {
				if (ret_pwd.getText().length() >= 1) {
					// Disabled to block duplicate submissions until a failure reply re-enables it;
					// on success the screen is finished instead.
					tvSubmit.setEnabled(false);
					getBrandOldAccount(
							ret_username.getText().toString().trim(), ret_pwd
									.getText().toString().trim(), application
									.getMobileMac(), application.getAppName(),
							application.getSoftVersion(), application.getCurrentUser().getUsername());
				} else {
					Toast.makeText(getApplicationContext(), "您输入的验证码有误，请您重新输入！",
							Toast.LENGTH_SHORT).show();
					ret_pwd.requestFocus();
				}

			} else {
				Toast.makeText(getApplicationContext(), "您输入的手机号码有误，请您重新输入！",
						Toast.LENGTH_SHORT).show();
				ret_username.requestFocus();
			}

			break;

		case R.id.btperson:
			// The reload-styled title button opens DownManagementActivity, the download button
			// opens AppSingeActivity, and the title image closes this screen.
			intent.setClass(getApplicationContext(),
					DownManagementActivity.class);
			startActivity(intent);
			break;
		case R.id.btdownload:
			intent.setClass(getApplicationContext(), AppSingeActivity.class);
			startActivity(intent);
			break;
		case R.id.title_img:
			finish();
			break;
		}

	}
}
