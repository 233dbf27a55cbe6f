/*
 * Builds a password-reset form whose views are sized from screenWidth through LayoutScaler, with
 * the current username shown read-only as the phone number. The code button checks that number,
 * starts a background countdown that reports to viewHandler each second, and asks UserManager2 for
 * an SMS code. The submit button checks the SMS code, the image captcha held in checkNum and the
 * two password entries, then sends the encoded password through reSetYZMPassWord. Replies from the
 * manager come back through handlerMessage keyed by msg.what: 108 for the code request and 112314
 * for the reset. The shared int time links the click handler, the countdown thread, viewHandler
 * and the failure path, which zeroes it to end the countdown.
 */
package com.garletro.distributionplatform.activity;

import android.app.Activity;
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
import com.garletro.distributionplatform.manager.UserManager2;
import com.garletro.distributionplatform.util.LayoutScaler;
import com.garletro.distributionplatform.util.ObjectFile;
import com.garletro.distributionplatform.util.PasswordEncoder;
import com.garletro.distributionplatform.util.StorageConfig;

public class ModifyPassWordActivity extends MainBaseActivity implements View.OnClickListener {
	
	
	/**
	 * Created in setView with the inherited handler; both the code request and the reset call go
	 * through it, so it must exist before any button is tapped.
	 */
	private UserManager2 manager;
	
	/**
	 * Eight form rows: each takes its height from lin_all_height, lin3 and lin7 also take a fixed
	 * width, and lin8 wraps the captcha image and draws a new code when tapped.
	 */
	private LinearLayout modify_lin1;
	private LinearLayout modify_lin2;
	private LinearLayout modify_lin3;
	private LinearLayout modify_lin4;
	private LinearLayout modify_lin5;
	private LinearLayout modify_lin6;
	private LinearLayout modify_lin7;
	private LinearLayout modify_lin8;	
	
	private TextView modify_tv1;
	private TextView modify_tv2;
	private TextView modify_tv3;
	private TextView modify_tv4;
	private TextView modify_tv5;
	
	/**
	 * edt1 holds the username used as the phone number, edt2 the SMS code, edt3 and edt4 the new
	 * password and its confirmation, and edt5 the answer to the image captcha.
	 */
	private EditText modify_edt1;
	private EditText modify_edt2;
	private EditText modify_edt3;
	private EditText modify_edt4;
	private EditText modify_edt5;
	
	
	/**
	 * Requests the SMS code; during the countdown its text and enabled state are driven by
	 * viewHandler, and handlerMessage resets them when a reply arrives.
	 */
	Button modify_bt1;
	private Button modify_bt2;
	
	
	/**
	 * Image captcha view; it is redrawn each time initCheckNum replaces checkNum.
	 */
	CheckViewControl mCheckView;
	
	/**
	 * Countdown step shared by the UI thread and the countdown thread: 0 means idle, the click
	 * sets it to 1, and the thread raises it once a second until it reaches 59 and wraps to 0. The
	 * failure branch of the code reply also zeroes it, which ends the thread's loop after its
	 * current sleep.
	 */
	int time=0;
	/**
	 * Code the image captcha shows; replaced by initCheckNum and compared with edt5 on submit.
	 */
	int[] checkNum=new int[4];
	
	/**
	 * Bound to the thread that constructs the activity, so the countdown thread changes the button
	 * only through messages. It reads the field time rather than msg.what. Example: once time
	 * reaches 2 the button shows 58 and stays disabled; when time wraps to 0 the original label
	 * and enabled state come back.
	 */
	Handler viewHandler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(time!=0){
				modify_bt1.setText((60-time)+"");
				modify_bt1.setEnabled(false);
			}else{
				modify_bt1.setText("获取验证码");
				modify_bt1.setEnabled(true);
			}
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_modify_password);	
		
		// Listed so that a successful reset can finish this screen together with every other
		// listed activity.
		application.finishedActivities.add(this);
		
		setView();
	}
	
	/**
	 * Passes username, device id, encoded password, subscriber id and SMS code in one loginUser
	 * call; handlerMessage handles the reply under what 112314.
	 */
	private void reSetYZMPassWord(String username,String deviceId,String password,String validcode) {
		manager.loginUser(username, deviceId, password,application.getSubscriberId2(), validcode);
	}
	
	/**
	 * 设置控件布局
	 */
	private void setView(){
		
		manager=new UserManager2(handler);

		
		{
			RelativeLayout baserail=(RelativeLayout) this.findViewById(R.id.rl1);
			baserail.getLayoutParams().height=(Integer) LayoutScaler.getModifyCompactSizes(screenWidth).get("title_height");
		}
		
		
		{
			TextView tv=(TextView) this.findViewById(R.id.tv_title);
			tv.setText("修改密码");
			tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(LayoutScaler.getFontSizes(this).get("title_font_size")));
		}

		{
			TextView exit = (TextView) findViewById(R.id.tv_exit_login);
			exit.setVisibility(View.GONE);
		}
		
		{
			ImageView iv_title_back = (ImageView) findViewById(R.id.iv_title_back);
				
			iv_title_back.getLayoutParams().height = (Integer) LayoutScaler
					.getModifyCompactSizes(screenWidth).get("title_height");
			iv_title_back.getLayoutParams().width = (Integer) LayoutScaler
					.getModifyCompactSizes(screenWidth).get("title_height");
			iv_title_back.setVisibility(View.VISIBLE);
			iv_title_back.setOnClickListener(this);
		}
		
		
		
		{
			modify_lin1=(LinearLayout) this.findViewById(R.id.modify_lin1);
			modify_lin1.getLayoutParams().height=(Integer) LayoutScaler.getModifyCompactSizes(screenWidth).get("lin_all_height");
		}	
		{
			modify_lin2=(LinearLayout) this.findViewById(R.id.modify_lin2);
			modify_lin2.getLayoutParams().height=(Integer) LayoutScaler.getModifyCompactSizes(screenWidth).get("lin_all_height");
		}	
		{
			modify_lin3=(LinearLayout) this.findViewById(R.id.modify_lin3);
			modify_lin3.getLayoutParams().width=(Integer) LayoutScaler.getModifyCompactSizes(screenWidth).get("modify_lin3_width");
			modify_lin3.getLayoutParams().height=(Integer) LayoutScaler.getModifyCompactSizes(screenWidth).get("lin_all_height");
		}
		{
			modify_lin4=(LinearLayout) this.findViewById(R.id.modify_lin4);
			modify_lin4.getLayoutParams().height=(Integer) LayoutScaler.getModifyCompactSizes(screenWidth).get("lin_all_height");
		}
		{
			modify_lin5=(LinearLayout) this.findViewById(R.id.modify_lin5);
			modify_lin5.getLayoutParams().height=(Integer) LayoutScaler.getModifyCompactSizes(screenWidth).get("lin_all_height");
		}
		{
			modify_lin6=(LinearLayout) this.findViewById(R.id.modify_lin6);
			modify_lin6.getLayoutParams().height=(Integer) LayoutScaler.getModifyCompactSizes(screenWidth).get("lin_all_height");
		}
		{
			modify_lin7=(LinearLayout) this.findViewById(R.id.modify_lin7);
			modify_lin7.getLayoutParams().width=(Integer) LayoutScaler.getModifyCompactSizes(screenWidth).get("modify_lin3_width");
			modify_lin7.getLayoutParams().height=(Integer) LayoutScaler.getModifyCompactSizes(screenWidth).get("lin_all_height");
		}
		{
			// lin8 wraps the captcha image and is sized like the code button; tapping it goes to
			// initCheckNum through onClick.
			modify_lin8=(LinearLayout) this.findViewById(R.id.modify_lin8);
			modify_lin8.setOnClickListener(this);
			modify_lin8.getLayoutParams().width=(Integer) LayoutScaler.getModifyCompactSizes(screenWidth).get("modify_bt1_width");
			modify_lin8.getLayoutParams().height=(Integer) LayoutScaler.getModifyCompactSizes(screenWidth).get("button_all_height");
		}
		{
			modify_tv1=(TextView) this.findViewById(R.id.modify_tv1);
			modify_tv1.getLayoutParams().width=(Integer) LayoutScaler.getModifyCompactSizes(screenWidth).get("all_tv_width");
			modify_tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(LayoutScaler.getFontSizes(this).get("menu_font_size")));
		}
		{
			modify_tv2=(TextView) this.findViewById(R.id.modify_tv2);
			modify_tv2.getLayoutParams().width=(Integer) LayoutScaler.getModifyCompactSizes(screenWidth).get("all_tv_width");
			modify_tv2.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(LayoutScaler.getFontSizes(this).get("menu_font_size")));
		}
		{
			modify_tv3=(TextView) this.findViewById(R.id.modify_tv3);
			modify_tv3.getLayoutParams().width=(Integer) LayoutScaler.getModifyCompactSizes(screenWidth).get("all_tv_width");
			modify_tv3.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(LayoutScaler.getFontSizes(this).get("menu_font_size")));
		}
		{
			modify_tv4=(TextView) this.findViewById(R.id.modify_tv4);
			modify_tv4.getLayoutParams().width=(Integer) LayoutScaler.getModifyCompactSizes(screenWidth).get("all_tv_width");
			modify_tv4.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(LayoutScaler.getFontSizes(this).get("menu_font_size")));
		}
		{
			modify_tv5=(TextView) this.findViewById(R.id.modify_tv5);
			modify_tv5.getLayoutParams().width=(Integer) LayoutScaler.getModifyCompactSizes(screenWidth).get("all_tv_width");
			modify_tv5.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(LayoutScaler.getFontSizes(this).get("menu_font_size")));
		}
		{
			modify_bt1=(Button) this.findViewById(R.id.modify_bt1);
			modify_bt1.setOnClickListener(this);
			modify_bt1.getLayoutParams().width=(Integer) LayoutScaler.getModifyCompactSizes(screenWidth).get("modify_bt1_width");
			modify_bt1.getLayoutParams().height=(Integer) LayoutScaler.getModifyCompactSizes(screenWidth).get("button_all_height");
			modify_bt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(LayoutScaler.getFontSizes(this).get("content_font_size") ));
			
			
		}
		{
			modify_bt2=(Button) this.findViewById(R.id.modify_bt2);
			modify_bt2.setOnClickListener(this);
			modify_bt2.getLayoutParams().height=(Integer) LayoutScaler.getModifyCompactSizes(screenWidth).get("button_all_height");
			modify_bt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(LayoutScaler.getFontSizes(this).get("menu_font_size")));
		}
		
		{
			modify_edt1=(EditText)this.findViewById(R.id.modify_edt1);
			// Read-only: the current username stands in as the phone number, and both buttons
			// require it to be 11 characters.
			modify_edt1.setFocusable(false);
			modify_edt1.setText(application.getCurrentUser().getUsername());
			modify_edt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(LayoutScaler.getFontSizes(this).get("menu_font_size")));
		}
		{
			modify_edt2=(EditText)this.findViewById(R.id.modify_edt2);
			modify_edt2.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(LayoutScaler.getFontSizes(this).get("menu_font_size")));
		}
		{
			modify_edt3=(EditText)this.findViewById(R.id.modify_edt3);
			modify_edt3.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(LayoutScaler.getFontSizes(this).get("menu_font_size")));
		}
		{
			modify_edt4=(EditText)this.findViewById(R.id.modify_edt4);
			modify_edt4.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(LayoutScaler.getFontSizes(this).get("menu_font_size")));
		}
		{
			modify_edt5=(EditText)this.findViewById(R.id.modify_edt5);
			modify_edt5.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(LayoutScaler.getFontSizes(this).get("menu_font_size")));
		}
		
		
		// Must be found before initCheckNum, which draws the first code into it.
		mCheckView=(CheckView) findViewById(R.id.modify_iv_checknumber);
		
		
		initCheckNum();
	}
	
	public void getValid(String mobile){
		
		// Looks the user up by phone number; the reply is handled under what 108.
		manager.getUserByPhone(mobile);
	}
	
	/**
	 * 通信回调
	 */
	public void handlerMessage(Message msg) {
		// Every reply first dismisses LoadDialog if one is showing, whichever request it answers.
		super.handlerMessage(msg);
		if(LoadDialog!=null){
			LoadDialog.dismiss();
		}
		switch (msg.what) {
		// SMS code reply. On retCode 0 the button is re-enabled but time is left as it is, so the
		// countdown thread's next tick disables it again and the count goes on. Any other code
		// also zeroes time so the loop stops.
		case 108:
			ParsingLabelContentEntity recpe=(ParsingLabelContentEntity) msg.obj;
			int retcode_recpe=Integer.parseInt(recpe.getRetCode());
			switch (retcode_recpe) {
			case 0:
				modify_bt1.setEnabled(true);
				modify_bt1.setText("获取验证码");
				Toast.makeText(getApplicationContext(), "获取验证码成功，请您注意查收！", Toast.LENGTH_SHORT).show();
				break;
			default:
				time=0;
				modify_bt1.setEnabled(true);
				modify_bt1.setText("获取验证码");
				Toast.makeText(getApplicationContext(), "获取验证码失败，请您重新获取！", Toast.LENGTH_SHORT).show();
				break;
			}
			break;
		// Reset reply. On retCode 0 the stored user file is deleted, the login screen is started
		// and every activity in finishedActivities is finished, this one included. Otherwise the
		// server's retMsg is shown and the user stays on the form.
		case 112314:
			ParsingLabelContentEntity pce=(ParsingLabelContentEntity) msg.obj;
			int retcode = Integer.parseInt(pce.getRetCode());
			switch (retcode) {
			case 0:
				Toast.makeText(getApplicationContext(), "恭喜您，密码重置成功！", Toast.LENGTH_SHORT).show();
				modify_bt1.setEnabled(true);
				
				ObjectFile.deleteFile(StorageConfig.prefix + "user");
				Intent myIntent = new Intent();
				myIntent.setClass(getApplicationContext(),
						LoginActivity.class);
				startActivity(myIntent);
				for (Activity v : application.finishedActivities) {
					v.finish();
				}
				
				break;
			default:
				Toast.makeText(getApplicationContext(), pce.getRetMsg(), Toast.LENGTH_SHORT).show();
				modify_bt1.setEnabled(true);
				break;
			}
			break;
		}
	}
	
	
	public void initCheckNum(){
		// checkNum is replaced before the view is drawn, so the code shown and the one checked on
		// submit stay the same.
		checkNum=CaptchaUtil.randomCode();
		mCheckView.setNumbers(checkNum);
		mCheckView.refresh();
	}
	
	
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_title_back:
			finish();
			break;
		case R.id.modify_bt1:
			// Eleven characters is the only check on the number; time++ takes it from 0 to 1 so
			// that the loop in setTimer runs.
			if(modify_edt1.getText().length()==11){
				time++;
				setTimer();
				IsLoad("正在获取验证码....");
				getValid(modify_edt1.getText().toString().trim());
			}else{
				Toast.makeText(this, "您的安全手机号码有误，请您联系客服！",Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.modify_bt2:
			// Checks run in order and stop at the first failure: phone length 11, SMS code length
			// 6, image captcha, password length, then equality of the two entries.
			if(modify_edt1.getText().toString().length()!=11){
				Toast.makeText(this, "您输入的安全手机号码有误，请您重新输入！",Toast.LENGTH_SHORT).show();
			}else if(modify_edt2.getText().toString().length()!=6){
				Toast.makeText(this, "您输入的验证码有误，请您重新输入！",Toast.LENGTH_SHORT).show();
			}else if(!CaptchaUtil.checkCode(modify_edt5.getText().toString(), checkNum)){
				Toast.makeText(this, "您输入的图形验证码有误，请您重新输入！",Toast.LENGTH_SHORT).show();
				// A wrong captcha answer draws a new code, so the next attempt faces a fresh one.
				initCheckNum();
			}else if(modify_edt3.getText().toString().length()>=6&&modify_edt4.getText().toString().length()<=12){
				if(!modify_edt3.getText().toString().trim().equals(modify_edt4.getText().toString().trim())){
					Toast.makeText(this, "您两次输入的密码不一致，请您重新输入！",Toast.LENGTH_SHORT).show();
				}else{
					IsLoad("正在修改密码....");
					// Only the confirmation entry is encoded and sent; it has just been shown
					// equal to edt3 after trimming.
					reSetYZMPassWord(application.getCurrentUser().getUsername(),application.getDeviceId2(),PasswordEncoder.encode(modify_edt4.getText().toString().trim()),modify_edt2.getText().toString().trim());
				}
			}else{
				Toast.makeText(this, "您输入的密码有误，请您重新输入6-12位数字字母组合！",Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.modify_lin8:
			initCheckNum();
			break;
		default:
			break;
		}
	}
	
	
	
	/**
	 * Starts a plain thread that ticks once a second while time is non-zero, posting each step to
	 * viewHandler because this thread must not touch views. Starting from time 1, the first tick
	 * posts 2 (button shows 58), and the 58th tick, about 57 seconds in, hits 59, wraps to 0,
	 * restores the button and ends the loop.
	 */
	private void setTimer(){
		new Thread(new Runnable() {
			@Override
			public void run() {
				while(time!=0){
					time++;
					if(time==59){
						time=0;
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
	
   
}
