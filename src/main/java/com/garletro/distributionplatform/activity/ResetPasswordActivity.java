/*
 * Lets a user set a new password for the account tied to this device. On creation it scales the
 * screen to the screen width, shows the progress bar and asks UserManager2 to check the device by
 * access id and client key. Replies come back through handlerMessage, keyed by msg.what. The
 * 112313 reply fills stateList and picks the form: no account, a reset without a code, or a reset
 * with an SMS verification code when the entry has a phone number. A successful reset opens
 * PersonCenterActivity and finishes every activity in the application's list.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garletro.distributionplatform.MainBaseActivity;
import com.garletro.distributionplatform.util.ReplyUtil;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.manager.UserManager2;
import com.garletro.distributionplatform.entity.StateEntity;
import com.garletro.distributionplatform.util.LayoutScaler;
import com.garletro.distributionplatform.util.PasswordEncoder;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class ResetPasswordActivity extends MainBaseActivity implements View.OnClickListener
{
	private RelativeLayout rl_top;
	private TextView title_logo_text;
	private Button btmore, btdownload, btRegist, rbtLogin;
	private Button btsinge, btReset;
	private ProgressBar progressBar;
	private EditText ret_username, ret_pwd, et_pwd_check, ret_yzm;
	/**
	 * Button that requests a verification code; its text becomes the countdown driven by time.
	 */
	Button checkBt;
	/**
	 * Cooldown counter shared by the click handler, the timer thread and viewHandler: 0 means idle
	 * with the button enabled, 1 to 58 mean a countdown is running.
	 */
	int time = 0;
	/**
	 * Built with the inherited handler, so its replies arrive in handlerMessage.
	 */
	private UserManager2 manager;
	private RelativeLayout Top_layout, LaySet;
	private LinearLayout LayNotSet, ret_yanzhengma_lay;
	private TextView tvPomot, tvPrompt1, tvPrompt2;
	/**
	 * Account entries from the 112313 reply; onClick reads entry 0 to choose the reset path.
	 */
	private List<StateEntity> stateList;

	/**
	 * Asks the manager to check this device by the application's access id and client key; the
	 * reply is handled in handlerMessage.
	 */
	private void getUserName()
	{
		manager.checkImei(MainBaseActivity.application.getAccessId(), MainBaseActivity.application.getClientKey());
	}

	/**
	 * Reset request without a verification code, used when the account entry has no phone number;
	 * the password passed in is already encoded.
	 */
	private void reSetPassWord(String userName, String accessid, String md5Password)
	{
		manager.queryDeviceState(userName, accessid, md5Password, MainBaseActivity.application.getClientKey());
	}

	/**
	 * Reset request that carries the SMS code zhm, used when the account entry has a phone number;
	 * it goes through the manager's loginUser call with the encoded password.
	 */
	private void reSetYZMPassWord(String userName, String accessid, String md5Password, String zhm)
	{
		manager.loginUser(userName, accessid, md5Password, MainBaseActivity.application.getClientKey(), zhm);
	}

	/**
	 * Finds and sizes every view, wires the click listeners, then starts the account lookup; it
	 * must run after setContentView because every findViewById here depends on the inflated
	 * layout.
	 */
	private void setControl()
	{
		this.manager = new UserManager2(this.handler);
		this.stateList = new ArrayList();
		this.Top_layout = ((RelativeLayout) findViewById(R.id.square_layout_top));
		// The title bar height comes from the scaler's title_height for the current screen width;
		// the same value also makes the back button and the title buttons square.
		this.Top_layout.getLayoutParams().height = ((Integer) LayoutScaler
				.getTitleSizes(this.screenWidth).get("title_height"))
				.intValue();

		this.rl_top = ((RelativeLayout) findViewById(R.id.rl_top));
		this.rl_top.getLayoutParams().height = ((Integer) LayoutScaler
				.getTitleSizes(this.screenWidth).get("title_height"))
				.intValue();
		this.rl_top.getLayoutParams().width = ((Integer) LayoutScaler
				.getTitleSizes(this.screenWidth).get("title_height"))
				.intValue();

		ImageView back = (ImageView) findViewById(R.id.square_BT_reload);
		back.getLayoutParams().width = ((Integer) LayoutScaler
				.getTitleSizes(this.screenWidth).get("title_height"))
				.intValue();

		back.getLayoutParams().height = ((Integer) LayoutScaler
				.getTitleSizes(this.screenWidth).get("title_height"))
				.intValue();

		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);

		this.title_logo_text = ((TextView) findViewById(R.id.square_title_logo));
		this.title_logo_text.setText("重置密码");
		// Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the scaled size from fontsize is applied in raw
		// pixels.
		this.title_logo_text.setTextSize(0, Integer
				.parseInt((String) this.fontsize.get("square_blodfont")));

		this.btmore = ((Button) findViewById(R.id.square_BT_more));
		// 8 is View.GONE: the more, download and sign buttons are hidden on this screen.
		this.btmore.setVisibility(8);

		this.btdownload = ((Button) findViewById(R.id.square_BT_down));
		this.btsinge = ((Button) findViewById(R.id.square_BT_singe));
		this.btdownload.setVisibility(8);
		this.btsinge.setVisibility(8);

		this.btmore = ((Button) findViewById(R.id.square_BT_more));
		this.btdownload = ((Button) findViewById(R.id.square_BT_down));
		this.btsinge = ((Button) findViewById(R.id.square_BT_singe));
		this.btsinge.getLayoutParams().height = ((Integer) LayoutScaler
				.getTitleSizes(this.screenWidth).get("title_height"))
				.intValue();

		this.btsinge.getLayoutParams().width = ((Integer) LayoutScaler
				.getTitleSizes(this.screenWidth).get("title_height"))
				.intValue();

		this.btdownload.getLayoutParams().height = ((Integer) LayoutScaler
				.getTitleSizes(this.screenWidth).get("title_height"))
				.intValue();

		this.btdownload.getLayoutParams().width = ((Integer) LayoutScaler
				.getTitleSizes(this.screenWidth).get("title_height"))
				.intValue();

		this.btmore.getLayoutParams().height = ((Integer) LayoutScaler
				.getTitleSizes(this.screenWidth).get("title_height"))
				.intValue();

		this.btmore.getLayoutParams().width = ((Integer) LayoutScaler
				.getTitleSizes(this.screenWidth).get("title_height"))
				.intValue();

		this.progressBar = ((ProgressBar) findViewById(R.id.square_progress));
		// 0 is View.VISIBLE; the bar stays up until the first reply reaches handlerMessage, which
		// hides it.
		this.progressBar.setVisibility(0);
		
		// LayNotSet is shown when no account is found and LaySet holds the reset form;
		// handlerMessage switches between them.
		this.LayNotSet = ((LinearLayout)findViewById(R.id.ret_lay_notset));
		this.LaySet = ((RelativeLayout) findViewById(R.id.ret_lay_set));

		this.ret_username = ((EditText) findViewById(R.id.ret_et_username));
		// Input fields and buttons share the h_login_rly1 row height so they line up.
		this.ret_username.getLayoutParams().height = ((Integer) LayoutScaler
				.getInfoSizes(this.screenWidth).get("h_login_rly1"))
				.intValue();

		
		this.ret_username.setTextSize(0, Integer.parseInt((String) LayoutScaler
				.getFontSizes(this).get("type_blodfont2")));

		this.ret_pwd = ((EditText) findViewById(R.id.ret_et_password));
		this.ret_pwd.getLayoutParams().height = ((Integer) LayoutScaler
				.getInfoSizes(this.screenWidth).get("h_login_rly1"))
				.intValue();

		
		this.ret_pwd.setTextSize(0, Integer.parseInt((String) LayoutScaler
				.getFontSizes(this).get("type_blodfont2")));

		this.et_pwd_check = ((EditText) findViewById(R.id.ret_et_password_prompt));
		this.et_pwd_check.getLayoutParams().height = ((Integer) LayoutScaler
				.getInfoSizes(this.screenWidth).get("h_login_rly1"))
				.intValue();

		this.et_pwd_check.setTextSize(0, Integer.parseInt((String) LayoutScaler
				.getFontSizes(this).get("type_blodfont2")));

		this.btReset = ((Button) findViewById(R.id.ret_bt_login));
		this.btReset.getLayoutParams().height = ((Integer) LayoutScaler
				.getInfoSizes(this.screenWidth).get("h_login_rly1"))
				.intValue();

		
		this.btReset.setTextSize(0, Integer.parseInt((String) LayoutScaler
				.getFontSizes(this).get("type_blodfont2")));
		this.btReset.setOnClickListener(this);

		
		this.btRegist = ((Button) findViewById(R.id.ret_bt_register));
		this.btRegist.setOnClickListener(this);
		this.btRegist.getLayoutParams().height = ((Integer) LayoutScaler
				.getInfoSizes(this.screenWidth).get("h_login_rly1"))
				.intValue();

		this.rbtLogin = ((Button) findViewById(R.id.ret_bt_personimformation));
		this.rbtLogin.getLayoutParams().height = ((Integer) LayoutScaler
				.getInfoSizes(this.screenWidth).get("h_login_rly1"))
				.intValue();
		
		this.rbtLogin.setTextSize(0, Integer.parseInt((String) LayoutScaler
				.getFontSizes(this).get("type_blodfont2")));
		this.rbtLogin.setOnClickListener(this);

		this.tvPomot = ((TextView) findViewById(R.id.ret_tv_pomot));
		this.tvPomot.setTextSize(0, Integer.parseInt((String) LayoutScaler
				.getFontSizes(this).get("type_blodfont2")));

		
		this.tvPrompt1 = ((TextView) findViewById(R.id.ret_et_prompt));
		this.tvPrompt1.setTextSize(0, Integer.parseInt((String) LayoutScaler
				.getFontSizes(this).get("type_blodfont2")));

		this.tvPrompt2 = ((TextView) findViewById(R.id.ret_et_prompt3));
		this.tvPrompt2.setTextSize(0, Integer.parseInt((String) LayoutScaler
				.getFontSizes(this).get("type_blodfont2")));
		
		// Verification-code row, shown only when the account entry has a non-empty phone number.
		this.ret_yanzhengma_lay=(LinearLayout)findViewById(R.id.ret_yanzhma_lay);
		this.checkBt = ((Button) findViewById(R.id.btn_check));
		this.checkBt.getLayoutParams().width = ((Integer) LayoutScaler
				.getInfoSizes(this.screenWidth).get("h_w2"))
				.intValue();
		
		this.checkBt.setTextSize(0, Integer.parseInt((String) LayoutScaler
				.getFontSizes(this).get("square_blodfont")));
		this.checkBt.getLayoutParams().height = ((Integer) LayoutScaler
				.getInfoSizes(this.screenWidth).get("h_login_rly1"))
				.intValue();

		this.checkBt.setOnClickListener(this);
		
		this.ret_yzm=(EditText)findViewById(R.id.ret_et_yzm);
		this.ret_yzm.getLayoutParams().height = ((Integer) LayoutScaler
				.getInfoSizes(this.screenWidth).get("h_login_rly1"))
				.intValue();
		
		this.ret_yzm.getLayoutParams().width = ((Integer) LayoutScaler
				.getInfoSizes(this.screenWidth).get("h_w"))
				.intValue();
		
		this.ret_yzm.setTextSize(0, Integer.parseInt((String) LayoutScaler
				.getFontSizes(this).get("square_blodfont")));
		
		
		// The lookup starts only after all views exist, since its reply updates them.
		this.getUserName();
	}

	

	// Counts the verification-code cooldown once per second until it wraps back to 0
	private void setTimer()
	{
		// Each pass increments time, wraps 59 to 0, posts time to viewHandler and sleeps one
		// second. Trace: a click sets time to 1, so the first pass posts 2 and the button shows 58
		// at once. It counts down to 2, and on the pass that reaches 59 time becomes 0, the button
		// resets and the loop ends, about 57 seconds after the click.
		new Thread(new Runnable()
		{
			public void run()
			{
				// The caller must set time above 0 first; with time at 0 the thread exits at once.
				while (ResetPasswordActivity.this.time != 0)
				{
					ResetPasswordActivity activity = ResetPasswordActivity.this;
					activity.time = (1 + activity.time);
					if (ResetPasswordActivity.this.time == 59)
						ResetPasswordActivity.this.time = 0;
					ResetPasswordActivity.this.viewHandler.sendEmptyMessage(ResetPasswordActivity.this.time);
					try
					{
						Thread.sleep(1000L);
					} catch (InterruptedException e)
					{
						e.printStackTrace();
					}
				}
			}
		}).start();
	}

	/**
	 * Asks the manager to look up or message the given phone number for a verification code; the
	 * reply is handled in handlerMessage.
	 */
	public void getValid(String username)
	{
		manager.getUserByPhone(username);
	}
	/**
	 * Runs on the main thread, so the worker thread changes the button only through messages here;
	 * it reads the shared time field, not message.what.
	 */
	Handler viewHandler = new Handler()
	{
		public void handleMessage(Message message)
		{
			if (ResetPasswordActivity.this.time == 0)
			{
				ResetPasswordActivity.this.checkBt.setText("获取验证码");
				ResetPasswordActivity.this.checkBt.setEnabled(true);
				return;
			}
			// Shows the remaining seconds as 60 minus time (time 2 shows 58) and keeps the button
			// disabled so a second countdown cannot start from it.
			ResetPasswordActivity.this.checkBt.setText(60 - ResetPasswordActivity.this.time+"");
			ResetPasswordActivity.this.checkBt.setEnabled(false);
		}
	};

	/**
	 * Dispatches server replies by msg.what; the progress bar is hidden first for every reply,
	 * whatever its type.
	 */
	@Override
	public void handlerMessage(Message msg)
	{
		progressBar.setVisibility(8);
		super.handlerMessage(msg);
		switch (msg.what)
		{
		case 2:

			// Only the reply value "999" re-enables the reset button; any other value leaves it as
			// it is.
			if ("999".equals((String) msg.obj))
			{
				btReset.setEnabled(true);
			}
			break;
		case 28:
			// Success needs the first entry's message to equal the exact success text. An empty
			// list or any other message shows the failure toast and re-enables the button so the
			// user can retry.
			List msgList = ReplyUtil.list(msg.obj);
			if (msgList.size() > 0)
			{
				if ((((StateEntity) msgList.get(0)).getMessage() != null)
						&& ("重置成功！"
								.equals(((StateEntity) msgList.get(0)).getMessage())))
				{
					Toast.makeText(getApplicationContext(), "恭喜您，密码重置成功！", 0).show();
					btReset.setEnabled(true);
					// Opens the person center, then finishes every registered activity, including
					// this one, which onCreate added to the list.
					Intent intent = new Intent();
					intent.setClass(getApplicationContext(), PersonCenterActivity.class);
					startActivity(intent);
					// 结束前面的所有页面
					for (Activity activity : MainBaseActivity.application.activityList)
					{
						activity.finish();
					}
				}
				else
				{
					Toast.makeText(getApplicationContext(), "重置密码失败，请重新重置！", 0).show();
					btReset.setEnabled(true);
				}
			}
			else
			{
				Toast.makeText(getApplicationContext(), "重置密码失败，请重新重置！", 0).show();
				btReset.setEnabled(true);
			}
			break;
			
		case 108:
			// Code 0 means the code was sent; any other code shows a toast asking the user to
			// request it again.
			if(Integer.parseInt(ReplyUtil.code(msg.obj))==0){
				Toast.makeText(getApplicationContext(), "获取验证码成功，请您注意查收！", 0).show();
			}else{
				Toast.makeText(getApplicationContext(), "获取验证码失败，请您重新获取！", 0).show();
			}
			break;
		case 112313:
			// Entry 0 decides the form. A username other than null or "0" shows the reset form
			// filled with that username, and the code row appears only when the phone number is
			// non-empty. Otherwise, or when the list is empty, only the not-set layout shows.
			stateList=(List<StateEntity>) ReplyUtil.list(msg.obj);
			if (stateList.size() > 0)
			{
				if(stateList.get(0).getUsername()!=null && !("0".equals(stateList.get(0).getUsername())))
				{
					if(stateList.get(0).getPhoneNumber()!=null && stateList.get(0).getPhoneNumber().length() !=0){
						LayNotSet.setVisibility(8);
						ret_yanzhengma_lay.setVisibility(View.VISIBLE);
						LaySet.setVisibility(View.VISIBLE);
						ret_username.setText(stateList.get(0).getUsername());
						
					
					}else{
						LayNotSet.setVisibility(8);
						ret_yanzhengma_lay.setVisibility(8);
						LaySet.setVisibility(View.VISIBLE);
						ret_username.setText(stateList.get(0).getUsername());
					}
				} else
				{
					LayNotSet.setVisibility(View.VISIBLE);
					LaySet.setVisibility(8);
				}
			} else
			{
				LayNotSet.setVisibility(View.VISIBLE);
				LaySet.setVisibility(8);
			}
			break;
		case 112314:
			// Reply codes: 0 is success, 9 a wrong verification code, 7 an illegal request, and
			// anything else a generic failure; every failure re-enables the reset button.
			switch(Integer.parseInt(ReplyUtil.code(msg.obj))){
				case 0:
					Toast.makeText(getApplicationContext(), "恭喜您，密码重置成功！", 0).show();
					btReset.setEnabled(true);
					Intent intent = new Intent();
					intent.setClass(getApplicationContext(), PersonCenterActivity.class);
					startActivity(intent);
					// 结束前面的所有页面
					for (Activity activity : MainBaseActivity.application.activityList)
					{
						activity.finish();
					}
					break;
				case 9:
					Toast.makeText(getApplicationContext(), "验证码输入有误，请重新输入！", 0).show();
					btReset.setEnabled(true);
					break;
				
				case 7:
					Toast.makeText(getApplicationContext(), "非法请求,重置密码失败，请重新重置！", 0).show();
					btReset.setEnabled(true);
					break;
				default:
					Toast.makeText(getApplicationContext(), "重置密码失败，请重新重置！", 0).show();
					btReset.setEnabled(true);
			}
			break;
		}
	}

	/**
	 * Back closes the screen; the reset button validates and submits; the personal-info and
	 * register buttons set showRegister and close; the check button starts the code cooldown.
	 */
	public void onClick(View view)
	{
		switch (view.getId())
		{
		case R.id.square_BT_reload:
			finish();
			break;
		case R.id.ret_bt_login:
			// Expects stateList to hold the entry from the 112313 reply; a non-empty phone number
			// selects the path that carries the code.
			if(stateList.get(0).getPhoneNumber()!=null && stateList.get(0).getPhoneNumber().length() !=0){
				if(this.validY()){
					// Disabling the button and showing the bar stop repeat submits until a reply
					// arrives; handlerMessage re-enables the button on every outcome.
					this.btReset.setEnabled(false);
					this.progressBar.setVisibility(0);
					// The confirmation field's text is encoded and sent; validation has already
					// made it equal to the first password field.
					this.reSetYZMPassWord(this.ret_username.getEditableText()
							.toString().trim(),
							MainBaseActivity.application.getAccessId(),
							PasswordEncoder.encode(this.et_pwd_check
									.getEditableText().toString().trim()),this.ret_yzm.getText().toString().trim());
				}
			}else{
				if(this.valid()){
					this.btReset.setEnabled(false);
					this.progressBar.setVisibility(0);
					this.reSetPassWord(this.ret_username.getEditableText()
							.toString().trim(),
							MainBaseActivity.application.getAccessId(),
							PasswordEncoder.encode(this.et_pwd_check
									.getEditableText().toString().trim()));
				}
			}
			
			break;
		case R.id.ret_bt_personimformation:
			// Sets showRegister to false before closing; the register button sets it to true.
			MainBaseActivity.application.showRegister = false;
			finish();
			break;
		case R.id.btn_check:
			// The phone number must be exactly 11 characters, counted on the untrimmed text, while
			// the request sends the trimmed text.
			if(this.ret_username.getText().length()==11){
				// Moving time from 0 to 1 arms the loop in setTimer; the code request is sent
				// right after the timer starts.
				this.time+=1;
				setTimer();
				getValid(this.ret_username.getText().toString().trim());
			}else{
				Toast.makeText(getApplicationContext(), "您输入的手机号码有误，请您重新输入！", 0).show();
				this.ret_username.requestFocus();
			}
			
			break;
		case R.id.ret_bt_register:
			MainBaseActivity.application.showRegister = true;
			finish();
			break;
		default:
		}
	}

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_resetpass);
		// Registering here lets a successful reset finish this screen along with the others.
		MainBaseActivity.application.activityList.add(this);
		setControl();
	}

	protected void onPause()
	{
		super.onPause();
		// Umeng analytics session pause, paired with MobclickAgent.onResume below.
		MobclickAgent.onPause(this);
	}

	protected void onResume()
	{
		super.onResume();
		MobclickAgent.onResume(this);
	}

	/**
	 * Checks run in order and stop at the first failure, which shows a toast: trimmed username of
	 * 6 to 15 characters, password of at least 6 characters, both password fields equal. Returns
	 * true only when all of them pass.
	 */
	public boolean valid()
	{
		boolean bl = false;
		if ((this.ret_username.getEditableText().toString().trim().length() > 15)
				|| (this.ret_username.getEditableText().toString().trim()
						.length() < 6))
			Toast.makeText(getApplicationContext(), "您输入的账号有误！", 0).show();
		else if (this.ret_pwd.getEditableText().toString().trim().length() < 6)
			Toast.makeText(getApplicationContext(), "请输入6-12位任意字母或数字的密码！", 0).show();
		else if (!this.ret_pwd.getEditableText().toString().trim()
				.equals(this.et_pwd_check.getEditableText().toString().trim()))
			Toast.makeText(getApplicationContext(), "两次密码输入不一致！", 0).show();
		else {
			bl = true;
		}
		return bl;
	}
	/**
	 * Same checks as valid, plus a trimmed verification code of exactly 6 characters, checked
	 * right after the username.
	 */
	public boolean validY(){
		boolean bl=false;
		if ((this.ret_username.getEditableText().toString().trim().length() > 15)
				|| (this.ret_username.getEditableText().toString().trim()
						.length() < 6))
			Toast.makeText(getApplicationContext(), "您输入的账号有误！", 0).show();
		else if(this.ret_yzm.getText().toString().trim()==null || this.ret_yzm.getText().toString().trim().length()!=6){
			Toast.makeText(getApplicationContext(), "您输入的验证码有误,请重新输入！", 0).show();
		}else if (this.ret_pwd.getEditableText().toString().trim().length() < 6)
			Toast.makeText(getApplicationContext(), "请输入6-12位任意字母或数字的密码！", 0).show();
		else if (!this.ret_pwd.getEditableText().toString().trim()
				.equals(this.et_pwd_check.getEditableText().toString().trim()))
			Toast.makeText(getApplicationContext(), "两次密码输入不一致！", 0).show();
		else {
			bl = true;
		}
		return bl;
	}
}
