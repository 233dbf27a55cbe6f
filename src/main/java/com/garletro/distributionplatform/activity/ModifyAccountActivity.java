/*
 * Lets the logged-in user prove ownership of their account phone before moving on to change the
 * account. The phone number shown is the current username. Requesting an SMS code starts a
 * background countdown thread that shares the time field with a Handler, which updates the request
 * button. Submitting checks the six-character SMS code and a four-number image captcha locally,
 * then asks UserManager to verify. Replies come back through handlerMessage: code 108 for the SMS
 * request and 112 for the verification, which opens SModifyAccountActivity on success.
 */
package com.garletro.distributionplatform.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garletro.distributionplatform.MainBaseActivity;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.entity.ParsingLabelContentEntity;
import com.garletro.distributionplatform.imgyzm.util.CaptchaUtil;
import com.garletro.distributionplatform.imgyzm.util.CheckView;
import com.garletro.distributionplatform.imgyzm.util.CheckViewControl;
import com.garletro.distributionplatform.manager.UserManager;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.LayoutScaler;

public class ModifyAccountActivity extends MainBaseActivity implements View.OnClickListener {
	/**
	 * Created in setView with the inherited handler; its results are read in handlerMessage.
	 */
	private UserManager manager;

	private LinearLayout modify_lin1, modify_lin2, modify_lin3, modify_lin4, modify_lin5, modify_lin6, modify_lin7;
	private TextView modify_tv1, modify_tv2, modify_tv3, modify_tv4, modify_tv5;
	Button modify_bt1;
	private Button modify_bt2;
	private EditText modify_edt1, modify_edt2;

	// 获取验证码的倒计时秒数，0表示未在倒计时
	int time = 0;

	/**
	 * The handler ignores the message contents and reads the shared time field when the message is
	 * handled. Any non-zero value disables the button and shows the seconds left; zero restores
	 * it.
	 */
	@SuppressLint("HandlerLeak")
	Handler viewHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			if (time != 0) {
				// Shows 60 - time: after the first tick time is 2, so the button reads 58,
				// counting down to 2 before the reset.
				modify_bt1.setText((60 - time) + "");
				modify_bt1.setEnabled(false);
			} else {
				modify_bt1.setText("获取验证码");
				modify_bt1.setEnabled(true);
			}

		};
	};
	// 随机值
	CheckViewControl mCheckView;
	/**
	 * Current captcha numbers; initCheckNum replaces this array, and the image captcha typed by
	 * the user is checked against it.
	 */
	int[] checkNum = new int[4];

	/**
	 * The loop runs only while time is non-zero, so onClick must raise time from 0 before calling
	 * this. Each second time goes up by one; on reaching 59 it is set to 0, the handler gets a
	 * final message that resets the button, and the loop ends. Setting time to 0 from elsewhere
	 * also stops the loop at its next check.
	 */
	private void setTimer() {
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
		manager = new UserManager(handler);
		// 获取标题
		RelativeLayout modify_rl = (RelativeLayout) findViewById(R.id.title_layout);
		// All sizes come from LayoutScaler's modify-layout map for the screen width, and font
		// sizes are stored as strings parsed into pixels.
		modify_rl.getLayoutParams().height = (Integer) LayoutScaler.getModifyLayoutSizes(screenWidth).get("title_height");
		// 获取标题内容
		TextView modify_title = (TextView) findViewById(R.id.title_text);
		modify_title.setText("修改账号");
		modify_title.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("title_font_size")));
		// 消息
		TextView msg_bt = (TextView) findViewById(R.id.iv_top_edit);
		msg_bt.setVisibility(View.GONE);
		// 返回键
		ImageView title_back_iv = (ImageView) findViewById(R.id.iv_top_back);
		title_back_iv.getLayoutParams().height = (Integer) LayoutScaler.getModifyLayoutSizes(screenWidth).get("title_height");
		title_back_iv.getLayoutParams().width = (Integer) LayoutScaler.getModifyLayoutSizes(screenWidth).get("title_height");
		title_back_iv.setVisibility(View.VISIBLE);
		title_back_iv.setOnClickListener(this);

		modify_lin1 = (LinearLayout) findViewById(R.id.modify_lin1);
		modify_lin1.getLayoutParams().height = (Integer) LayoutScaler.getModifyLayoutSizes(screenWidth).get("lin_all_height");

		modify_lin2 = (LinearLayout) findViewById(R.id.modify_lin2);
		modify_lin2.getLayoutParams().height = (Integer) LayoutScaler.getModifyLayoutSizes(screenWidth).get("lin_all_height");

		modify_lin3 = (LinearLayout) findViewById(R.id.modify_lin3);
		modify_lin3.getLayoutParams().height = (Integer) LayoutScaler.getModifyLayoutSizes(screenWidth).get("lin_all_height");
		modify_lin3.getLayoutParams().width = (Integer) LayoutScaler.getModifyLayoutSizes(screenWidth).get("modify_lin3_width");

		modify_lin4 = (LinearLayout) findViewById(R.id.modify_lin4);
		modify_lin4.getLayoutParams().height = (Integer) LayoutScaler.getModifyLayoutSizes(screenWidth).get("modify_lin4_height");

		modify_lin5 = (LinearLayout) findViewById(R.id.modify_lin5);
		modify_lin5.getLayoutParams().height = (Integer) LayoutScaler.getModifyLayoutSizes(screenWidth).get("lin_all_height");

		modify_lin6 = (LinearLayout) findViewById(R.id.modify_lin6);
		modify_lin6.getLayoutParams().height = (Integer) LayoutScaler.getModifyLayoutSizes(screenWidth).get("lin_all_height");
		modify_lin6.getLayoutParams().width = (Integer) LayoutScaler.getModifyLayoutSizes(screenWidth).get("modify_lin3_width");

		modify_lin7 = (LinearLayout) findViewById(R.id.modify_lin7);
		modify_lin7.getLayoutParams().height = (Integer) LayoutScaler.getModifyLayoutSizes(screenWidth).get("button_all_height");
		modify_lin7.getLayoutParams().width = (Integer) LayoutScaler.getModifyLayoutSizes(screenWidth).get("modify_bt1_width");
		modify_lin7.setOnClickListener(this);

		modify_tv1 = (TextView) findViewById(R.id.modify_tv1);
		modify_tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("menu_font_size")));
		modify_tv1.getLayoutParams().width = (Integer) LayoutScaler.getModifyLayoutSizes(screenWidth).get("all_tv_width");

		modify_tv2 = (TextView) findViewById(R.id.modify_tv2);
		// The username doubles as the phone number: onClick requires it to be 11 characters and
		// sends it for both the SMS request and the verification.
		modify_tv2.setText(application.getCurrentUser().getUsername());
		modify_tv2.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("menu_font_size")));

		modify_tv3 = (TextView) findViewById(R.id.modify_tv3);
		modify_tv3.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("menu_font_size")));
		modify_tv3.getLayoutParams().width = (Integer) LayoutScaler.getModifyLayoutSizes(screenWidth).get("all_tv_width");

		modify_tv4 = (TextView) findViewById(R.id.modify_tv4);
		modify_tv4.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("content_font_size")));

		modify_tv5 = (TextView) findViewById(R.id.modify_tv5);
		modify_tv5.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("menu_font_size")));
		modify_tv5.getLayoutParams().width = (Integer) LayoutScaler.getModifyLayoutSizes(screenWidth).get("all_tv_width");

		modify_bt1 = (Button) findViewById(R.id.modify_bt1);
		modify_bt1.setOnClickListener(this);
		modify_bt1.getLayoutParams().height = (Integer) LayoutScaler.getModifyLayoutSizes(screenWidth).get("button_all_height");
		modify_bt1.getLayoutParams().width = (Integer) LayoutScaler.getModifyLayoutSizes(screenWidth).get("modify_bt1_width");
		modify_bt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("content_font_size")));

		modify_bt2 = (Button) findViewById(R.id.modify_bt2);
		modify_bt2.getLayoutParams().height = (Integer) LayoutScaler.getModifyLayoutSizes(screenWidth).get("button_all_height");
		modify_bt2.setOnClickListener(this);
		modify_bt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("menu_font_size")));

		modify_edt1 = (EditText) findViewById(R.id.modify_edt1);
		modify_edt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("menu_font_size")));

		modify_edt2 = (EditText) findViewById(R.id.modify_edt2);
		modify_edt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("menu_font_size")));

		// The view is declared as CheckView and held through the CheckViewControl type;
		// initCheckNum must run after it is found, since it draws the first captcha into it.
		mCheckView = (CheckView) findViewById(R.id.checkView);

		initCheckNum();

	}

	public void getValid(String tel) {
		manager.getUserByPhone(tel);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modify_layout);
		// Adds this screen to the application's shared finishedActivities list.
		DistributionPlatformApplication.finishedActivities.add(this);
		setView();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.modify_bt1:
			if (modify_tv2.getText().length() != 11) {
				Toast.makeText(this, "您的安全手机号码有误，请您联系客服！", Toast.LENGTH_SHORT).show();

			} else {
				// Moving time from 0 to 1 is what lets the timer loop run; the button is disabled
				// on the first tick, so the request is sent once per countdown.
				time++;
				// 开启线程
				setTimer();
				IsLoad("正在获取验证码....");
				getValid(modify_tv2.getText().toString().trim());

			}
			break;
		case R.id.modify_bt2:
			String valid = modify_edt1.getText().toString();
			String checkNumber = modify_edt2.getText().toString();
			// The SMS code must be exactly six characters before the image captcha is checked.
			if (valid.length() != 6) {
				Toast.makeText(getApplicationContext(), "您输入的验证码有误，请您重新输入！", Toast.LENGTH_SHORT).show();
				modify_edt1.requestFocus();

			} else {
				if (!CaptchaUtil.checkCode(checkNumber, checkNum)) {
					Toast.makeText(this, "您输入的图形验证码有误，请您重新输入！", Toast.LENGTH_SHORT).show();
					// A wrong image code draws a fresh captcha, so each attempt must match new
					// numbers.
					initCheckNum();

				} else {
					IsLoad("正在校验验证码....");
					// Verification uses the phone shown and the typed SMS code; the result returns
					// as message 112.
					manager.verifyIdentity(modify_tv2.getText().toString(), modify_edt1.getText().toString());
				}
			}

			break;

		case R.id.iv_top_back:
			finish();
			break;

		case R.id.modify_lin7:
			// 点击刷新
			initCheckNum();
			break;

		default:
			break;
		}
	}

	@Override
	public void handlerMessage(Message msg) {
		super.handlerMessage(msg);
		// Any reply closes the progress dialog opened by IsLoad before the result is handled.
		if (LoadDialog != null) {
			LoadDialog.dismiss();
		}

		switch (msg.what) {
		case 108:
			// 获取验证码
			ParsingLabelContentEntity pcobj = (ParsingLabelContentEntity) msg.obj;
			// retCode is parsed as an integer; 0 means success and any other number goes to the
			// default branch.
			int flag = Integer.parseInt(pcobj.getRetCode());
			switch (flag) {
			case 0:
				// 成功
				modify_bt1.setEnabled(true);
				modify_bt1.setText("获取验证码");
				Toast.makeText(getApplicationContext(), "获取验证码成功，请您注意查收！", Toast.LENGTH_SHORT).show();
				break;

			default:
				// 失败或异常
				time = 0;
				modify_bt1.setEnabled(true);
				modify_bt1.setText("获取验证码");
				Toast.makeText(getApplicationContext(), "获取验证码失败，请您重新获取！", Toast.LENGTH_SHORT).show();
				break;
			}

			break;

		case 112:
			// 校验验证码
			ParsingLabelContentEntity ctobj = (ParsingLabelContentEntity) msg.obj;
			int code = Integer.parseInt(ctobj.getRetCode());
			switch (code) {
			case 0:// 成功
				Intent intent = new Intent();
				intent.setClass(getApplicationContext(), SModifyAccountActivity.class);
				startActivity(intent);
				break;

			default:// 失败、异常
				Toast.makeText(getApplicationContext(), ctobj.getRetMsg(), Toast.LENGTH_SHORT).show();
				break;
			}
		}
	}

	/**
	 * Draws four new random numbers, hands them to the captcha view and redraws it. It is called
	 * at setup, on a tap of modify_lin7 and after a wrong image code.
	 */
	public void initCheckNum() {
		checkNum = CaptchaUtil.randomCode();
		mCheckView.setNumbers(checkNum);
		mCheckView.refresh();
	}
}
