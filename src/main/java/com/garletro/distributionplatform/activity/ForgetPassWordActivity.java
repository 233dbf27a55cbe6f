/*
 * Drives a password-reset screen whose account name is looked up from the device's identifiers
 * rather than typed in. setView sizes every widget from the screen width, shows a loading dialog
 * and asks UserManager2 for the account bound to this device. Results arrive asynchronously in
 * handlerMessage, keyed by msg.what. The lookup result decides through isHavaYZM whether the form
 * also needs an SMS code and an image captcha. The submit button then sends the encoded new
 * password through one of two manager calls, and a zero return code sends the user to
 * LoginActivity.
 */
package com.garletro.distributionplatform.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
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
import com.garletro.distributionplatform.entity.DES2ConversionEntity;
import com.garletro.distributionplatform.entity.ParsingLabelContentEntity;
import com.garletro.distributionplatform.entity.StateEntity;
import com.garletro.distributionplatform.imgyzm.util.CheckView;
import com.garletro.distributionplatform.imgyzm.util.CheckViewControl;
import com.garletro.distributionplatform.imgyzm.util.CaptchaUtil;
import com.garletro.distributionplatform.manager.UserManager2;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.PasswordEncoder;
import com.garletro.distributionplatform.util.LayoutScaler;

public class ForgetPassWordActivity extends MainBaseActivity implements View.OnClickListener {

	/**
	 * Views are looked up once in setView and read by the click and result handlers, so setView
	 * must run before any of them.
	 */
	private LinearLayout forget_lin1, forget_lin2, forget_lin3, forget_lin4,
			forget_lin5, forget_lin6, forget_lin7, forget_lin8, forget_lin9;
	private TextView forget_tv1, forget_tv2, forget_tv3, forget_tv4,
			forget_tv5, forget_tv6;
	private EditText forget_edt1, forget_edt2, forget_edt3, forget_edt4,
			forget_edt5;
	private Button forget_bt1, forget_bt2;
	private UserManager2 manager;
	/**
	 * Shared between the UI thread and the countdown thread: 0 means idle and the code button is
	 * enabled, any other value means a countdown is running.
	 */
	int time = 0;// 倒计时60秒
	/**
	 * Set to true by the account lookup result unless the account has no phone number; when true,
	 * submitting requires the SMS code and image captcha and uses reSetYZMPassWord.
	 */
	private boolean isHavaYZM = false;
	/**
	 * Holds the digits of the current image captcha; initCheckNum replaces it and the captcha
	 * check on submit compares input against it.
	 */
	int[] checkNum = new int[4];
	CheckViewControl mCheckView; // 展现生成的验证码
	/**
	 * Read from the launching intent's "type" extra (default 0) and used by both back paths to
	 * decide whether to reopen LoginActivity.
	 */
	private int type=0;
	Handler viewHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			// Ignores msg.what and reads the shared time field, so the label matches the latest
			// tick: time 2 shows "58", time 30 shows "30".
			if (time != 0) {
				forget_bt1
						.setText(new StringBuilder(String.valueOf(60 - time))
								.toString());
				forget_bt1.setEnabled(false);
			} else {
				forget_bt1.setText("获取验证码");
				forget_bt1.setEnabled(true);
			}

		}
	};

	/**
	 * Sends both device identifiers from the application object; the answer comes back as message
	 * 112313.
	 */
	private void getUserName() {
		manager.checkImei(application.getDeviceId2(),application.getSubscriberId2());
	}

	/**
	 * Used when the account has no phone number, so no SMS code is sent.
	 */
	private void reSetPassWord(String userName, String deviceId,
			String userPassWord) {
		manager.queryDeviceState(userName, deviceId, userPassWord,application.getSubscriberId2());
	}

	/**
	 * 使用短信验证码重置密码
	 * @param userName
	 * @param deviceId
	 * @param userPassWord
	 * @param ygnum
	 */
	private void reSetYZMPassWord(String userName, String deviceId,
			String userPassWord, String ygnum) {
		// The SMS code entered by the user travels as the last argument alongside the encoded
		// password.
		manager.loginUser(userName,deviceId,userPassWord, application.getSubscriberId2(),ygnum);
	}

	/**
	 * 定时间隔
	 */
	private void setTimer() {
		// Runs the countdown off the UI thread and only posts to viewHandler, because widgets may
		// be changed only on the thread that created them.
		new Thread(new Runnable() {

			@Override
			public void run() {
				// The loop runs only while time is non-zero, so onClick must increment time before
				// calling setTimer; setting time to 0 elsewhere stops it at the next check.
				while (time != 0) {
					time++;
					// Starting from 1, the first tick makes time 2 and the label shows 58; when
					// time reaches 59 it is reset to 0, that last message restores the button, and
					// the loop exits.
					if (time == 59) {
						time = 0;
					}
					// Sends one message a second; sleeping after sending means the first update
					// appears immediately.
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

	/**
	 * Must follow setContentView in onCreate, since every findViewById here reads the inflated
	 * layout.
	 */
	private void setView() {
		// The handler comes from the base activity and routes UserManager2 results into
		// handlerMessage on the UI thread.
		manager = new UserManager2(handler);
		RelativeLayout rel1 = (RelativeLayout) findViewById(R.id.relativeLayout1);
		// LayoutScaler returns a map of pixel sizes computed from screenWidth; each call rebuilds
		// it, and the Integer cast expects that key to hold an Integer.
		rel1.getLayoutParams().height = (Integer) LayoutScaler
				.getForgetLayoutSizes(screenWidth).get("title_height");

		TextView title = (TextView) findViewById(R.id.txt_title);
		title.setText("忘记密码");
		// Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the font size string from LayoutScaler is
		// applied as raw pixels after Integer.parseInt.
		title.setTextSize(0, Integer.parseInt(LayoutScaler.getFontSizes(this)
				.get("title_font_size")));
		TextView right = (TextView) findViewById(R.id.txt_title_right);
		right.setVisibility(View.GONE);
		ImageView back = (ImageView) findViewById(R.id.img_left);
		back.getLayoutParams().height = (Integer) LayoutScaler
				.getForgetLayoutSizes(screenWidth).get("title_height");
		back.getLayoutParams().width = (Integer) LayoutScaler
				.getForgetLayoutSizes(screenWidth).get("title_height");
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		forget_lin1 = (LinearLayout) findViewById(R.id.forget_lin1);
		forget_lin1.getLayoutParams().height = (Integer) LayoutScaler
				.getForgetLayoutSizes(screenWidth).get("lin_all_height");
		forget_lin2 = (LinearLayout) findViewById(R.id.forget_lin2);
		forget_lin2.getLayoutParams().height = (Integer) LayoutScaler
				.getForgetLayoutSizes(screenWidth).get("lin_all_height");
		forget_lin3 = (LinearLayout) findViewById(R.id.forget_lin3);
		forget_lin3.getLayoutParams().width = (Integer) LayoutScaler
				.getForgetLayoutSizes(screenWidth).get("forget_lin3_width");
		forget_lin3.getLayoutParams().height = (Integer) LayoutScaler
				.getForgetLayoutSizes(screenWidth).get("lin_all_height");
		forget_lin4 = (LinearLayout) findViewById(R.id.forget_lin4);
		forget_lin4.getLayoutParams().height = (Integer) LayoutScaler
				.getForgetLayoutSizes(screenWidth).get("lin_all_height");
		forget_lin5 = (LinearLayout) findViewById(R.id.forget_lin5);
		forget_lin5.getLayoutParams().height = (Integer) LayoutScaler
				.getForgetLayoutSizes(screenWidth).get("lin_all_height");
		forget_lin6 = (LinearLayout) findViewById(R.id.forget_lin6);
		forget_lin6.getLayoutParams().height = (Integer) LayoutScaler
				.getForgetLayoutSizes(screenWidth).get("forget_lin6_height");
		forget_lin7 = (LinearLayout) findViewById(R.id.forget_lin7);
		forget_lin7.getLayoutParams().height = (Integer) LayoutScaler
				.getForgetLayoutSizes(screenWidth).get("lin_all_height");
		forget_lin8 = (LinearLayout) findViewById(R.id.forget_lin8);
		forget_lin8.getLayoutParams().width = (Integer) LayoutScaler
				.getForgetLayoutSizes(screenWidth).get("forget_lin3_width");
		forget_lin8.getLayoutParams().height = (Integer) LayoutScaler
				.getForgetLayoutSizes(screenWidth).get("lin_all_height");
		forget_lin9 = (LinearLayout) findViewById(R.id.forget_lin9);
		forget_lin9.getLayoutParams().width = (Integer) LayoutScaler
				.getForgetLayoutSizes(screenWidth).get("forget_bt1_width");
		forget_lin9.getLayoutParams().height = (Integer) LayoutScaler
				.getForgetLayoutSizes(screenWidth).get("button_all_height");
		// Tapping the captcha container draws a new captcha, see the forget_lin9 case in onClick.
		forget_lin9.setOnClickListener(this);
		forget_tv1 = (TextView) findViewById(R.id.forget_tv1);
		forget_tv1.getLayoutParams().width = (Integer) LayoutScaler
				.getForgetLayoutSizes(screenWidth).get("all_tv_width");
		forget_tv1.setTextSize(0, Integer.parseInt(LayoutScaler.getFontSizes(
				this).get("menu_font_size")));
		forget_tv2 = (TextView) findViewById(R.id.forget_tv2);
		forget_tv2.getLayoutParams().width = (Integer) LayoutScaler
				.getForgetLayoutSizes(screenWidth).get("all_tv_width");
		forget_tv2.setTextSize(0, Integer.parseInt(LayoutScaler.getFontSizes(
				this).get("menu_font_size")));
		forget_tv3 = (TextView) findViewById(R.id.forget_tv3);
		forget_tv3.getLayoutParams().width = (Integer) LayoutScaler
				.getForgetLayoutSizes(screenWidth).get("all_tv_width");
		forget_tv3.setTextSize(0, Integer.parseInt(LayoutScaler.getFontSizes(
				this).get("menu_font_size")));
		forget_tv4 = (TextView) findViewById(R.id.forget_tv4);
		forget_tv4.getLayoutParams().width = (Integer) LayoutScaler
				.getForgetLayoutSizes(screenWidth).get("all_tv_width");
		forget_tv4.setTextSize(0, Integer.parseInt(LayoutScaler.getFontSizes(
				this).get("menu_font_size")));
		forget_tv5 = (TextView) findViewById(R.id.forget_tv5);
		forget_tv5.setTextSize(0, Integer.parseInt(LayoutScaler.getFontSizes(
				this).get("content_font_size")));
		forget_tv6 = (TextView) findViewById(R.id.forget_tv6);
		forget_tv6.getLayoutParams().width = (Integer) LayoutScaler
				.getForgetLayoutSizes(screenWidth).get("all_tv_width");
		forget_tv6.setTextSize(0, Integer.parseInt(LayoutScaler.getFontSizes(
				this).get("menu_font_size")));
		forget_bt1 = (Button) findViewById(R.id.forget_bt1);
		forget_bt1.setOnClickListener(this);
		forget_bt1.getLayoutParams().width = (Integer) LayoutScaler
				.getForgetLayoutSizes(screenWidth).get("forget_bt1_width");
		forget_bt1.getLayoutParams().height = (Integer) LayoutScaler
				.getForgetLayoutSizes(screenWidth).get("button_all_height");
		forget_bt1.setTextSize(0, Integer.parseInt(LayoutScaler.getFontSizes(
				this).get("content_font_size")));
		forget_bt2 = (Button) findViewById(R.id.forget_bt2);
		forget_bt2.setOnClickListener(this);
		forget_bt2.getLayoutParams().height = (Integer) LayoutScaler
				.getForgetLayoutSizes(screenWidth).get("button_all_height");
		forget_bt2.setTextSize(0, Integer.parseInt(LayoutScaler.getFontSizes(
				this).get("menu_font_size")));
		forget_edt1 = (EditText) findViewById(R.id.forget_edt1);
		forget_edt1.setTextSize(0, Integer.parseInt(LayoutScaler.getFontSizes(
				this).get("menu_font_size")));
		forget_edt2 = (EditText) findViewById(R.id.forget_edt2);
		forget_edt2.setTextSize(0, Integer.parseInt(LayoutScaler.getFontSizes(
				this).get("menu_font_size")));
		forget_edt3 = (EditText) findViewById(R.id.forget_edt3);
		forget_edt3.setTextSize(0, Integer.parseInt(LayoutScaler.getFontSizes(
				this).get("menu_font_size")));
		forget_edt4 = (EditText) findViewById(R.id.forget_edt4);
		forget_edt4.setTextSize(0, Integer.parseInt(LayoutScaler.getFontSizes(
				this).get("menu_font_size")));
		forget_edt5 = (EditText) findViewById(R.id.forget_edt5);
		forget_edt5.setTextSize(0, Integer.parseInt(LayoutScaler.getFontSizes(
				this).get("menu_font_size")));
		// Declared as CheckViewControl but cast to CheckView, so the layout view must be a
		// CheckView.
		mCheckView=(CheckView) findViewById(R.id.id_check); 
		// The loading dialog shown here is dismissed by handlerMessage when the lookup answer
		// arrives.
		IsLoad("正在获取用户名....");
		getUserName();
		initCheckNum();
	}

	// 获取验证码
	public void getValid(String phoneNum) {
		manager.getUserByPhone(phoneNum);
	}

	/**
	 * Runs for every manager result; the loading dialog is closed first, so any pending request's
	 * dialog disappears whatever message arrives.
	 */
	@Override
	public void handlerMessage(android.os.Message msg) {
		super.handlerMessage(msg);
		if (null != LoadDialog)
			LoadDialog.dismiss();
		switch (msg.what) {
		// Result of the SMS code request; retCode must parse as an integer or parseInt throws.
		case 108:
			if (Integer
					.parseInt(((ParsingLabelContentEntity) msg.obj).getRetCode()) == 0) {
				forget_bt1.setEnabled(true);
				forget_bt1.setText("获取验证码");
				Toast.makeText(getApplicationContext(), "获取验证码成功，请您注意查收！",
						Toast.LENGTH_SHORT).show();
			} else {
				// On failure, zeroing time also ends the countdown thread's loop, so the button
				// can be used again.
				time = 0;
				forget_bt1.setEnabled(true);
				forget_bt1.setText("获取验证码");
				Toast.makeText(getApplicationContext(), "获取验证码失败，请您重新获取！",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case 112313:// 用户名
			ParsingLabelContentEntity entity = (ParsingLabelContentEntity) msg.obj;
			try {
				// A non-empty list carries the device's account; its first entry is converted by
				// DES2Conversion before reading.
				if(entity.getRetDataList().size()>0){
					StateEntity _en = DES2ConversionEntity.DES2Conversion((StateEntity) entity
							.getRetDataList().get(0));
					// No phone number means no SMS code can be sent, so isHavaYZM stays false and
					// the forget_lin2 and forget_lin7 rows are hidden.
					if(_en.getPhoneNumber()==null||_en.getPhoneNumber().length()==0){//为空
						forget_edt1.setText(_en.getUsername());
						forget_edt1.setFocusable(false);
						forget_tv5.setText("* 您暂未设置账号，当前为您的临时账号，请在登录后重新设置");
						forget_lin2.setVisibility(View.GONE);
						forget_lin7.setVisibility(View.GONE);
					}else{
						// With a phone number the SMS branch applies; forget_edt1 is made
						// non-focusable so the looked-up name cannot be edited.
						isHavaYZM=true;
						forget_edt1.setText(_en.getUsername());
						forget_edt1.setFocusable(false);
						forget_tv5.setText("* 账号根据设备信息获取，如有误请联系  QQ：1234567890");
					}
					
				}else
				{
					// An empty list still switches to the SMS branch but hides forget_lin6,
					// leaving forget_edt1 editable.
					isHavaYZM = true;
					forget_lin6.setVisibility(View.GONE);
				}
				
			} catch (Exception e) {
			}

			break;
		case 112314:// 重置密码
			ParsingLabelContentEntity _entity = (ParsingLabelContentEntity) msg.obj;
			// A code of 0 means success; any other code shows the server's message and re-enables
			// forget_bt1.
			switch (Integer.parseInt(_entity.getRetCode())) {
			case 0:
				Toast.makeText(getApplicationContext(), "恭喜您，密码重置成功！",
						Toast.LENGTH_SHORT).show();
				forget_bt1.setEnabled(true);
				Intent intent = new Intent();
				intent.setClass(getApplicationContext(), LoginActivity.class);
				startActivity(intent);
				// onCreate added this activity to finishedActivities, so this loop closes this
				// screen too, along with any other registered activities.
				for (Activity ac : DistributionPlatformApplication.finishedActivities) {
					ac.finish();
				}
				break;
			default:
				Toast.makeText(getApplicationContext(), _entity.getRetMsg(),
						Toast.LENGTH_SHORT).show();
				forget_bt1.setEnabled(true);
				break;
			}
			break;
		// Only code 0 leaves the screen; codes 1, 6 and every other code all just show the
		// server's message.
		case 28:
			ParsingLabelContentEntity _e = (ParsingLabelContentEntity) msg.obj;
			switch (Integer.parseInt(_e.getRetCode())) {
			case 0:
				Toast.makeText(getApplicationContext(), _e.getRetMsg(),
						Toast.LENGTH_SHORT).show();
				Intent intent = new Intent();
				intent.setClass(getApplicationContext(), LoginActivity.class);
				startActivity(intent);
				for (Activity ac : DistributionPlatformApplication.finishedActivities) {
					ac.finish();
				}
				break;
			case 1:
				Toast.makeText(getApplicationContext(), _e.getRetMsg(),
						Toast.LENGTH_SHORT).show();
				break;
			case 6:
				Toast.makeText(getApplicationContext(), _e.getRetMsg(),
						Toast.LENGTH_SHORT).show();
				break;
			default:
				Toast.makeText(getApplicationContext(), _e.getRetMsg(),
						Toast.LENGTH_SHORT).show();
				break;
			}
			break;
		}
	}

	/**
	 * 生成验证码
	 */
	public void initCheckNum()
	{
		//生成验证码图片
		checkNum = CaptchaUtil.randomCode(); // 随机产生验证码数字
    	// The view is given the same array kept in checkNum, so what is drawn and what is checked
    	// stay in step.
    	mCheckView.setNumbers(checkNum);
    	mCheckView.refresh();           
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.forget_bt1:// 获取验证码
			// Concatenating with "" turns the Editable into a String; the check below uses the
			// untrimmed length.
			String mynum = forget_edt1.getText() + "";
			// 判断手机号是否为11位
			if (mynum.length() == 11) {
				// Raises time from 0 to 1 before starting the thread; without it setTimer's loop
				// would exit at once.
				time++;
				setTimer();
				IsLoad("正在获取验证码....");
				getValid(forget_edt1.getText().toString().trim());
			} else {
				Toast.makeText(this, "您的安全手机号码有误，请您联系客服！",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.forget_bt2:
			// The SMS and captcha checks run only in the SMS branch; without it only the password
			// rules below apply.
			if (isHavaYZM) {
				if (forget_edt1.getText().toString().length() != 11) {
					Toast.makeText(this, "您输入的安全手机号码有误，请您重新输入！",
							Toast.LENGTH_SHORT).show();
					break;
				}
				if (forget_edt2.getText().toString().length() != 6) {
					Toast.makeText(this, "您输入的验证码有误，请您重新输入！",
							Toast.LENGTH_SHORT).show();
					break;
				}
				// A wrong captcha also draws a new one, so each guess is checked against a fresh
				// code.
				if(!CaptchaUtil.checkCode(forget_edt5.getText().toString(), checkNum))
				{
					Toast.makeText(this, "您输入的图形验证码有误，请您重新输入！",
							Toast.LENGTH_SHORT).show();
					initCheckNum();
					break;
				}
			}
			// Length is checked on the untrimmed text, so spaces count toward the 6 to 12 limit.
			if (forget_edt3.getText().toString().length() < 6
					|| forget_edt3.getText().toString().length() > 12) {
				Toast.makeText(this, "您输入的密码有误，请您重新输入6-12位数字字母组合！",
						Toast.LENGTH_SHORT).show();
				break;
			}
			// Comparison uses trimmed values, so "abc123 " and "abc123" match.
			if (forget_edt3.getText().toString().trim()
					.equals(forget_edt4.getText().toString().trim())) {
				IsLoad("正在修改密码....");
				// Only the confirmation field's text is encoded and sent; it equals the first
				// after trimming.
				if (isHavaYZM) {
					reSetYZMPassWord(forget_edt1.getEditableText().toString().trim(),
							application.getDeviceId2(), PasswordEncoder.encode(forget_edt4.getText()
									.toString().trim()), forget_edt2.getText()
									.toString().trim());
				} else {
					// Here forget_edt1 has no 11-digit check, so the looked-up or typed name is
					// sent as is.
					reSetPassWord(forget_edt1.getEditableText().toString().trim(),
							application.getDeviceId2(), PasswordEncoder.encode(forget_edt4.getEditableText()
									.toString().trim()));
				}
			} else {
				Toast.makeText(this, "您两次输入的密码不一致，请您重新输入！",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.img_left:
			// A type of 0, also the default when the extra is missing, reopens LoginActivity; any
			// other value just closes this screen.
			if(type==0){
				Intent intent=new Intent();
				intent.setClass(getApplicationContext(),LoginActivity.class);
				startActivity(intent);
				finish();
			}else{
				finish();
			}
			break;
		case R.id.forget_lin9:
			initCheckNum();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forget_password);
		// Read before setView so both back paths see the launcher's value.
		type=this.getIntent().getIntExtra("type", 0);
		// Registration lets a successful reset close this activity together with the others in the
		// list.
		application.finishedActivities.add(this);
		setView();
	}

	/**
	 * 拦截返回事件
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Same routing as the on-screen back arrow, keyed on type.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if(type==0){
				Intent intent=new Intent();
				intent.setClass(getApplicationContext(),LoginActivity.class);
				startActivity(intent);
				finish();
			}else{
				finish();
			}
		}
		// Returning true marks every key event as consumed, including keys other than back.
		return true;
	}
}
