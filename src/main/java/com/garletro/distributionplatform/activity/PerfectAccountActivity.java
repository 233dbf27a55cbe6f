/*
 * Drives a screen where a signed-in user binds a phone number and sets a new password. setView
 * sizes every view from screenWidth and draws a local image captcha. The SMS-code button starts a
 * background countdown that shares the field time with a main-thread Handler. The submit button
 * checks the inputs locally before sending them through UserManager. Replies return through
 * handlerMessage as what 108 for the SMS code and 112341 for the submission; a successful
 * submission opens LoginActivity and finishes every activity registered in
 * application.finishedActivities.
 */
package com.garletro.distributionplatform.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.garletro.distributionplatform.imgyzm.util.CheckView;
import com.garletro.distributionplatform.imgyzm.util.CheckViewControl;
import com.garletro.distributionplatform.imgyzm.util.CaptchaUtil;
import com.garletro.distributionplatform.manager.UserManager;
import com.garletro.distributionplatform.util.PasswordEncoder;
import com.garletro.distributionplatform.util.LayoutScaler;

public class PerfectAccountActivity extends MainBaseActivity implements View.OnClickListener{
	
	//边框
	private LinearLayout perfer_lin1,perfer_lin2,perfer_lin3,perfer_lin4,perfer_lin5,
	perfer_lin6,perfer_lin7,perfer_lin8,perfer_lin9;
	//控件
	private TextView perfer_tv1,perfer_tv2,perfer_tv3,perfer_tv4,perfer_tv5,perfer_tv6;
	private EditText perfer_edt1,perfer_edt2,perfer_edt3,perfer_edt4,perfer_edt5;
	Button perfer_bt1;
	private Button perfer_bt2,perfer_bt3;
	
	/**
	 * Built in setView with the base class handler, so its server replies arrive in
	 * handlerMessage.
	 */
	private UserManager manager;
	
	/**
	 * Countdown state: 0 means idle and the SMS button is enabled; any other value means a timer
	 * thread is running.
	 */
	int time=0;
	/**
	 * Digits of the image captcha currently drawn; on submit, perfer_edt5 is checked against them,
	 * and initCheckNum replaces them.
	 */
	int[] checkNum = new int[4];
	CheckViewControl mCheckView;
	
	/**
	 * Created on the main thread with the activity, so handleMessage may touch views. It ignores
	 * msg.what and reads the shared field time when the message is handled.
	 */
	Handler viewHandler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			// The label shows 60 minus time, so time=2 shows "58" and time=58 shows "2".
			if(time!=0){
				perfer_bt1.setText(60-time+"");
				perfer_bt1.setEnabled(false);
			}else{
				perfer_bt1.setText("获取验证码");
				perfer_bt1.setEnabled(true);
			}
		}
		
	};
	
	/**
	 * Each loop step adds 1 to time, posts a message, then sleeps one second. Starting from time=1
	 * set by onClick, the posted values run 2..58 and then 0, about 58 seconds in all. The loop
	 * exits when time reads 0, whether it was reset here or in handlerMessage.
	 */
	private void setTimer(){	//定时器
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				while(time!=0){
					time++;
					// Resetting at 59 both ends the loop and makes the last message restore the
					// button text and enable it.
					if(time==59){
						time = 0;
					}
					viewHandler.sendEmptyMessage(time);
					try {
						Thread.sleep(1000);	//每隔一秒计时一次
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}
	
	/**
	 * Needs setContentView first, because every view comes from findViewById. Sizes come from
	 * LayoutScaler maps looked up by key for screenWidth. setTextSize(0, …) uses unit 0, which is
	 * TypedValue.COMPLEX_UNIT_PX, so the font-size strings parsed here are pixel values.
	 */
	private void setView(){
		manager = new UserManager(handler);
		RelativeLayout title_lin = (RelativeLayout) findViewById(R.id.title);
		title_lin.getLayoutParams().height = (Integer) (LayoutScaler
				.getPerfectLayoutSizes(screenWidth)).get("title_height");

		TextView title = (TextView) findViewById(R.id.header_title);
		title.setText("完善账号");
		title.setTextSize(0, Integer.parseInt(LayoutScaler.getFontSizes(this)
				.get("title_font_size")));

		TextView mSubtitle = (TextView) findViewById(R.id.header_subtitle);
		
		mSubtitle.setVisibility(View.GONE);

		ImageView back = (ImageView) findViewById(R.id.header_left);
		back.getLayoutParams().height = (Integer) (LayoutScaler
				.getPerfectLayoutSizes(screenWidth)).get("title_height");
		back.getLayoutParams().width = (Integer) (LayoutScaler
				.getPerfectLayoutSizes(screenWidth)).get("title_height");
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);

		perfer_lin1 = (LinearLayout) findViewById(R.id.perfect_lin1);
		perfer_lin1.getLayoutParams().height = (Integer) (LayoutScaler
				.getPerfectLayoutSizes(screenWidth)).get("lin_all_height");

		perfer_lin2 = (LinearLayout) findViewById(R.id.perfect_lin2);
		perfer_lin2.getLayoutParams().height = (Integer) (LayoutScaler
				.getPerfectLayoutSizes(screenWidth)).get("lin_all_height");

		perfer_lin3 = (LinearLayout) findViewById(R.id.perfect_lin3);
		perfer_lin3.getLayoutParams().width = (Integer) (LayoutScaler
				.getPerfectLayoutSizes(screenWidth)).get("perfect_lin3_width");
		perfer_lin3.getLayoutParams().height = (Integer) (LayoutScaler
				.getPerfectLayoutSizes(screenWidth)).get("lin_all_height");

		perfer_lin4 = (LinearLayout) findViewById(R.id.perfect_lin4);
		perfer_lin4.getLayoutParams().height = (Integer) (LayoutScaler
				.getPerfectLayoutSizes(screenWidth)).get("lin_all_height");

		perfer_lin5 = (LinearLayout) findViewById(R.id.perfect_lin5);
		perfer_lin5.getLayoutParams().height = (Integer) (LayoutScaler
				.getPerfectLayoutSizes(screenWidth)).get("lin_all_height");

		// perfer_lin6 is the only border layout whose size is left as the layout file sets it.
		perfer_lin6 = (LinearLayout) findViewById(R.id.perfect_lin6);

		perfer_lin7 = (LinearLayout) findViewById(R.id.perfect_lin7);
		perfer_lin7.getLayoutParams().height = (Integer) (LayoutScaler
				.getPerfectLayoutSizes(screenWidth)).get("lin_all_height");

		perfer_lin8 = (LinearLayout) findViewById(R.id.perfect_lin8);
		perfer_lin8.getLayoutParams().width = (Integer) (LayoutScaler
				.getPerfectLayoutSizes(screenWidth)).get("perfect_lin3_width");
		perfer_lin8.getLayoutParams().height = (Integer) (LayoutScaler
				.getPerfectLayoutSizes(screenWidth)).get("lin_all_height");

		// Tapping this container redraws the image captcha with new digits (see onClick).
		perfer_lin9 = (LinearLayout) findViewById(R.id.perfect_lin9);
		perfer_lin9.setOnClickListener(this);
		perfer_lin9.getLayoutParams().width = (Integer) (LayoutScaler
				.getPerfectLayoutSizes(screenWidth)).get("perfect_bt1_width");
		perfer_lin9.getLayoutParams().height = (Integer) (LayoutScaler
				.getPerfectLayoutSizes(screenWidth)).get("button_all_height");

		perfer_tv1 = (TextView) findViewById(R.id.perfect_tv1);
		perfer_tv1.getLayoutParams().width = (Integer) (LayoutScaler
				.getPerfectLayoutSizes(screenWidth)).get("all_tv_width");
		perfer_tv1.setTextSize(0, Integer.parseInt(LayoutScaler.getFontSizes(this)
				.get("menu_font_size")));

		perfer_tv2 = (TextView) findViewById(R.id.perfect_tv2);
		perfer_tv2.getLayoutParams().width = (Integer) (LayoutScaler
				.getPerfectLayoutSizes(screenWidth)).get("all_tv_width");
		perfer_tv2.setTextSize(0, Integer.parseInt(LayoutScaler.getFontSizes(this)
				.get("menu_font_size")));

		perfer_tv3 = (TextView) findViewById(R.id.perfect_tv3);
		perfer_tv3.getLayoutParams().width = (Integer) (LayoutScaler
				.getPerfectLayoutSizes(screenWidth)).get("all_tv_width");
		perfer_tv3.setTextSize(0, Integer.parseInt(LayoutScaler.getFontSizes(this)
				.get("menu_font_size")));

		perfer_tv4 = (TextView) findViewById(R.id.perfect_tv4);
		perfer_tv4.getLayoutParams().width = (Integer) (LayoutScaler
				.getPerfectLayoutSizes(screenWidth)).get("all_tv_width");
		perfer_tv4.setTextSize(0, Integer.parseInt(LayoutScaler.getFontSizes(this)
				.get("menu_font_size")));

		perfer_tv5 = (TextView) findViewById(R.id.perfect_tv5);
		perfer_tv5.setTextSize(0, Integer.parseInt(LayoutScaler.getFontSizes(this)
				.get("content_font_size")));

		perfer_tv6 = (TextView) findViewById(R.id.perfect_tv6);
		perfer_tv6.getLayoutParams().width = (Integer) (LayoutScaler
				.getPerfectLayoutSizes(screenWidth)).get("all_tv_width");
		perfer_tv6.setTextSize(0, Integer.parseInt(LayoutScaler.getFontSizes(this)
				.get("menu_font_size")));

		perfer_bt1 = (Button) findViewById(R.id.perfect_bt1);
		perfer_bt1.setOnClickListener(this);
		perfer_bt1.getLayoutParams().width = (Integer) (LayoutScaler
				.getPerfectLayoutSizes(screenWidth)).get("perfect_bt1_width");
		perfer_bt1.getLayoutParams().height = (Integer) (LayoutScaler
				.getPerfectLayoutSizes(screenWidth)).get("button_all_height");
		perfer_bt1.setTextSize(0, Integer.parseInt(LayoutScaler.getFontSizes(this)
				.get("content_font_size")));

		perfer_bt2 = (Button) findViewById(R.id.perfect_bt2);
		perfer_bt2.setOnClickListener(this);
		perfer_bt2.getLayoutParams().height = (Integer) (LayoutScaler
				.getPerfectLayoutSizes(screenWidth)).get("button_all_height");
		perfer_bt2.setTextSize(0, Integer.parseInt(LayoutScaler.getFontSizes(this)
				.get("menu_font_size")));

		perfer_bt3 = (Button) findViewById(R.id.perfect_bt3);
		perfer_bt3.getLayoutParams().height = (Integer) (LayoutScaler
				.getPerfectLayoutSizes(screenWidth)).get("button_all_height");
		perfer_bt3.setTextSize(0, Integer.parseInt(LayoutScaler.getFontSizes(this)
				.get("menu_font_size")));
		perfer_bt3.setOnClickListener(this);

		perfer_edt1 = (EditText) findViewById(R.id.perfect_edt1);
		perfer_edt1.setTextSize(0, Integer.parseInt(LayoutScaler.getFontSizes(this)
				.get("menu_font_size")));

		perfer_edt2 = (EditText) findViewById(R.id.perfect_edt2);
		perfer_edt2.setTextSize(0, Integer.parseInt(LayoutScaler.getFontSizes(this)
				.get("menu_font_size")));

		perfer_edt3 = (EditText) findViewById(R.id.perfect_edt3);
		perfer_edt3.setTextSize(0, Integer.parseInt(LayoutScaler.getFontSizes(this)
				.get("menu_font_size")));

		perfer_edt4 = (EditText) findViewById(R.id.perfect_edt4);
		perfer_edt4.setTextSize(0, Integer.parseInt(LayoutScaler.getFontSizes(this)
				.get("menu_font_size")));

		perfer_edt5 = (EditText) findViewById(R.id.perfect_edt5);
		perfer_edt5.setTextSize(0, Integer.parseInt(LayoutScaler.getFontSizes(this)
				.get("menu_font_size")));

		// The view is cast to CheckView and stored as CheckViewControl; initCheckNum must run
		// after this assignment because it uses mCheckView.
		mCheckView = (CheckView) findViewById(R.id.my_view);
		initCheckNum();
	}
	
	/**
	 * The reply comes back to handlerMessage as what 108.
	 */
	public void getValid(String phone){	//用户获取验证码
		
		manager.getUserByPhone(phone);
	}
	
	/**
	 * The reply comes back to handlerMessage as what 112341. A success there leads to re-login.
	 */
	private void NewPostUserInfomation(String userId,String phone,String deviceId,String password,String captcha){	//提交完善的账号资料
		
		manager.changeUsername(userId, phone, deviceId, password, captcha);
	}
	
	/**
	 * Every incoming message first closes the loading dialog opened by IsLoad, before msg.what is
	 * checked.
	 */
	@Override
	public void handlerMessage(Message msg) {
		super.handlerMessage(msg);
		if(LoadDialog!=null){
			LoadDialog.dismiss();
		}
		switch(msg.what){
		case 108:	//获取验证码返回
			ParsingLabelContentEntity entity = (ParsingLabelContentEntity) msg.obj;
			// retCode is a string parsed as an integer, so a non-numeric code throws
			// NumberFormatException here.
			if(Integer.parseInt(entity.getRetCode()) == 0){
				Toast.makeText(getApplicationContext(), "获取验证码成功，请您注意查收！", Toast.LENGTH_SHORT).show();
			}else {
				// Once time is 0, the running timer thread leaves its loop at its next check, so
				// the button stays enabled for a new request.
				time = 0;	//需要将此值置为0否则会出现倒数计时一直循环
				perfer_bt1.setEnabled(true);
				perfer_bt1.setText("获取验证码");
				Toast.makeText(getApplicationContext(), "获取验证码失败，请您重新获取！", Toast.LENGTH_SHORT).show();
			}
			LoadDialog.dismiss();
			break;
		case 112341:	//提交账号资料返回
			LoadDialog.dismiss();
			ParsingLabelContentEntity content = (ParsingLabelContentEntity) msg.obj;
			// Any non-zero code shows the server's retMsg and keeps the user on this screen with
			// the inputs in place.
			switch (Integer.parseInt(content.getRetCode())){
			case 0:
				Toast.makeText(getApplicationContext(), "资料完善提交成功，请您重新登录！", Toast.LENGTH_SHORT).show();
				Intent intent = new Intent();
				// LoginActivity is started before the registered activities finish, so the app is
				// not left without a screen.
				intent.setClass(getApplicationContext(), LoginActivity.class);
				startActivity(intent);
				// This activity added itself in onCreate, so this loop finishes it too, together
				// with any other activities in the list.
				for(Activity avt:application.finishedActivities){
					avt.finish();
				}
				//提交数据成功
				break;
			default:
				Toast.makeText(getApplicationContext(), content.getRetMsg(), Toast.LENGTH_SHORT).show();
				break;
			}
			break;
		default:
			break;
		}
	}
	
	/**
	 * Runs at setup, when perfer_lin9 is tapped, and after a wrong image-captcha entry. Each time,
	 * the old digits stop being valid.
	 */
	public void initCheckNum() {
		checkNum = CaptchaUtil.randomCode();
		mCheckView.setNumbers(checkNum);
		mCheckView.refresh();
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_perfect_account);
		// Registering here lets a successful submission close this screen through
		// application.finishedActivities.
		application.finishedActivities.add(this);
		setView();
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch(v.getId()){
		case R.id.perfect_bt1:	//获取验证码
			// Only the length of the raw text is checked, so spaces count toward the 11
			// characters. The number is trimmed only when it is sent.
			if(perfer_edt1.getText().length()==11){
				// Moves time from 0 to 1 so the timer loop's while(time!=0) is entered.
				time++;
				setTimer();	//获取验证码定时器
				IsLoad("正在获取验证码....");
				getValid(perfer_edt1.getText().toString().trim());
			}else{
				Toast.makeText(this, "您的安全手机号码有误，请您重新输入！", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.perfect_bt3:
			//跳转到登录界面
			intent.setClass(getApplicationContext(), LoginAccountActivity.class);
			startActivity(intent);
			break;
		case R.id.header_left:
			finish();
			break;
		case R.id.perfect_lin9:
			initCheckNum();
			break;
		case R.id.perfect_bt2:
			// Checks run in a fixed order and stop at the first failure: phone length 11, SMS code
			// length 6, image captcha, password length 6–12, then a match with the confirmation.
			// Only an image-captcha failure draws a new captcha.
			if(perfer_edt1.getText().toString().length()!=11){
				Toast.makeText(this, "您输入的安全手机号码有误，请您重新输入！", Toast.LENGTH_SHORT).show();
			}else if(perfer_edt2.getText().toString().length()!=6){
				Toast.makeText(this, "您输入的验证码有误，请您重新输入！", Toast.LENGTH_SHORT).show();
			}else if(!CaptchaUtil.checkCode(perfer_edt5.getText().toString(),checkNum)){
				
				Toast.makeText(this, "您输入的图形验证码有误，请您重新输入！", Toast.LENGTH_SHORT).show();
				initCheckNum();
			}else if(perfer_edt3.getText().toString().length()<6||perfer_edt3.getText().toString().length()>12){
				Toast.makeText(this, "您输入的密码有误，请您重新输入6-12位数字字母组合！", Toast.LENGTH_SHORT).show();
			}else{
				// The two passwords are compared after trimming, but the untrimmed perfer_edt4
				// text is what gets encoded and sent.
				if(perfer_edt3.getText().toString().trim().equals(perfer_edt4.getText().toString().trim())){
					//修改资料
					IsLoad("正在提交账号数据....");
					// The current user's username is sent as the userId argument, together with
					// the untrimmed phone and SMS code and the device id from application.
					NewPostUserInfomation(application.getCurrentUser().getUsername(), perfer_edt1.getText().toString(),
							application.getDeviceId2(), PasswordEncoder.encode(perfer_edt4.getText().toString()), perfer_edt2.getText().toString());
				}else{
					Toast.makeText(this, "您两次输入的密码不一致，请您重新输入！", Toast.LENGTH_SHORT).show();
				}
			}
			break;
		}
	}

}
