/*
 * Main sign-in screen. setView sizes the views from LayoutScaler's compact login table and the
 * font table, creates a UserManager3 on the base activity's handler, and at once asks it for a
 * username by device and subscriber ID. That lookup and the later login reply both come back to
 * handlerMessage. A found username fills and locks the account field; otherwise a one-second
 * delayed message opens system settings and closes this screen. The login button validates lengths
 * and calls UserManager3.login. On success it sets the current user, saves a partly encrypted
 * copy, finishes every activity in application.finishedActivities and opens HomeMainActivity.
 */
package com.garletro.distributionplatform.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garletro.distributionplatform.MainBaseActivity;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.entity.ParsingLabelContentEntity;
import com.garletro.distributionplatform.entity.StateEntity;
import com.garletro.distributionplatform.entity.User;
import com.garletro.distributionplatform.manager.UserManager3;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.LayoutScaler;
import com.garletro.distributionplatform.util.ObjectFile;
import com.garletro.distributionplatform.util.PasswordEncoder;
import com.garletro.distributionplatform.util.StorageConfig;
import com.garletro.distributionplatform.util.StringUtil;
import com.garletro.distributionplatform.util.VersionUtil;

/*
 * 登陆页面
 */
public class LoginActivity extends MainBaseActivity implements View.OnClickListener {

	private LinearLayout login_lin1, login_lin2, login_lin3, login_lin4;
	private Button login_bt1, login_bt2;
	private TextView login_tv1, login_tv2, login_tv3;
	/**
	 * Created at the start of setView; getUserName at the end of setView already uses it, so the
	 * assignment must stay before that call.
	 */
	private UserManager3 manager;
	private EditText login_edt1, login_edt2;

	/**
	 * Passes every argument straight to UserManager3.login; the reply arrives later in
	 * handlerMessage.
	 */
	private void Login(String mobile, String password, String motid,
			String channel, String addlabel, int framewidth,String phonemsi, String simsn,String deviceName,String channelId) {
		manager.login(mobile, password, motid, channel, addlabel, framewidth,phonemsi, simsn, deviceName, channelId);
	}

	/**
	 * Requests a username for this device's ID and subscriber ID; the answer comes back through
	 * handlerMessage.
	 */
	private void getUserName() {
		manager.checkImei(application.getDeviceId2(),
				application.getSubscriberId2());
	}

	private void setView() {
		manager = new UserManager3(handler);
		login_lin1 = (LinearLayout) findViewById(R.id.login_lin1);
		login_lin1.getLayoutParams().height = (Integer) LayoutScaler
				.getLoginCompactSizes(screenWidth).get("lin_all_height");
		login_lin2 = (LinearLayout) findViewById(R.id.login_lin2);
		login_lin2.getLayoutParams().height = (Integer) LayoutScaler
				.getLoginCompactSizes(screenWidth).get("lin_all_height");
		login_lin3 = (LinearLayout) findViewById(R.id.login_lin3);
		login_lin3.getLayoutParams().height = (Integer) LayoutScaler
				.getLoginCompactSizes(screenWidth).get("login_lin3_height");
		login_lin4 = (LinearLayout) findViewById(R.id.login_lin4);
		login_lin4.getLayoutParams().height = (Integer) LayoutScaler
				.getLoginCompactSizes(screenWidth).get("login_lin4_height");
		login_tv1 = (TextView) findViewById(R.id.login_tv1);
		login_tv1.getLayoutParams().width = (Integer) LayoutScaler
				.getLoginCompactSizes(screenWidth).get("all_tv_width");
		login_tv1
				.setTextSize(
						0,
						Integer.parseInt((String) LayoutScaler.getFontSizes(
								this).get("menu_font_size")));
		login_tv2 = (TextView) findViewById(R.id.login_tv2);
		login_tv2.getLayoutParams().width = (Integer) LayoutScaler
				.getLoginCompactSizes(screenWidth).get("all_tv_width");
		login_tv2
				.setTextSize(
						0,
						Integer.parseInt((String) LayoutScaler.getFontSizes(
								this).get("menu_font_size")));
		login_tv3 = (TextView) findViewById(R.id.login_tv3);
		// On this screen login_tv3 is clickable and leads to the forgotten-password page.
		login_tv3.setOnClickListener(this);
		login_tv3
				.setTextSize(
						0,
						Integer.parseInt((String) LayoutScaler.getFontSizes(
								this).get("menu_font_size")));
		login_bt1 = (Button) findViewById(R.id.login_bt1);
		login_bt1.setOnClickListener(this);
		login_bt1.getLayoutParams().height = (Integer) LayoutScaler
				.getLoginCompactSizes(screenWidth).get("button_all_height");
		login_bt1.setTextSize(
				0,
				Integer.parseInt((String) LayoutScaler.getFontSizes(this).get(
						"menu_font_size")));
		login_bt2 = (Button) findViewById(R.id.login_bt2);
		login_bt2.setOnClickListener(this);
		login_bt2.getLayoutParams().height = (Integer) LayoutScaler
				.getLoginCompactSizes(screenWidth).get("button_all_height");
		login_bt2.setTextSize(
				0,
				Integer.parseInt((String) LayoutScaler.getFontSizes(this).get(
						"menu_font_size")));
		login_edt1 = (EditText) findViewById(R.id.login_edt1);
		login_edt1.setTextSize(
				0,
				Integer.parseInt((String) LayoutScaler.getFontSizes(this).get(
						"menu_font_size")));
		login_edt2 = (EditText) findViewById(R.id.login_edt2);
		login_edt2.setTextSize(
				0,
				Integer.parseInt((String) LayoutScaler.getFontSizes(this).get(
						"menu_font_size")));

		// The lookup starts as soon as the views are set up, so opening this screen always begins
		// with a username request.
		IsLoad("正在获取用户名....");
		getUserName();
	}

	@Override
	public void handlerMessage(Message msg) {
		super.handlerMessage(msg);

		// Every message dismisses the loading dialog first, including the delayed 1010110 one this
		// class posts itself.
		if (super.LoadDialog != null) {
			super.LoadDialog.dismiss();
		}

		switch (msg.what) {
		case 112313:
			ParsingLabelContentEntity parsingEntity = (ParsingLabelContentEntity) msg.obj;
			// A null list, an empty list, or an exception while reading the first element all post
			// the same 1010110 message, delivered one second later.
			if (parsingEntity.getRetDataList() != null) {
				if (parsingEntity.getRetDataList().size() > 0) {
					try {
						StateEntity data = (StateEntity) parsingEntity
								.getRetDataList().get(0);
						String str = StringUtil.nullToDefault(
								data.getUsername(), "");
						login_edt1.setText(str);
						// Once the username is filled from the reply, the account field can no
						// longer take focus, so only the password is typed.
						login_edt1.setFocusable(false);
					} catch (Exception e) {
						e.printStackTrace();
						handler.sendEmptyMessageDelayed(1010110, 1000);
					}
				} else {
					handler.sendEmptyMessageDelayed(1010110, 1000);
				}
			} else {
				handler.sendEmptyMessageDelayed(1010110, 1000);
			}
			break;

		case 19:
			ParsingLabelContentEntity paList = (ParsingLabelContentEntity) msg.obj;
			// A null data list shows a generic error toast; an empty one shows the reply's retMsg.
			if (paList.getRetDataList() != null) {
				if (paList.getRetDataList().size() > 0) {
					// An exception stops the remaining steps and is only printed; earlier steps,
					// such as setting the current user, stay done.
					try {
						User user = (User) paList.getRetDataList().get(0);
						// The saved credentials are the trimmed account text and the trimmed
						// password run through PasswordEncoder.
						user.setUsername(login_edt1.getEditableText()
								.toString().trim());
						user.setLoginpwd(PasswordEncoder.encode(login_edt2
								.getEditableText().toString().trim()));
						user.setPhonenumber(StringUtil.nullToDefault(
								user.getPhonenumber(), ""));
						user.setUserLevel(StringUtil.nullToDefault(
								user.getUserLevel(), ""));
						user.setIsneworold(StringUtil.nullToDefault(
								user.getIsneworold(), ""));
						user.setIsneworold2(StringUtil.nullToDefault(
								user.getIsneworold2(), ""));
						Toast toast = Toast.makeText(getApplicationContext(),
								"", Toast.LENGTH_SHORT);
						toast.show();
						((DistributionPlatformApplication) this
								.getApplicationContext())
								.setCurrentUser(user);

						// The saved copy encrypts username, password and phone with VersionUtil;
						// its ailpayaccount is the encryption of an empty string rather than a
						// value from the reply.
						User user1 = new User();
						user1.setUsername(VersionUtil.encrypt(user
								.getUsername()));
						user1.setLoginpwd(VersionUtil.encrypt(user
								.getLoginpwd()));
						user1.setAilpayaccount(VersionUtil.encrypt(""));
						user1.setPhonenumber(VersionUtil.encrypt(user
								.getPhonenumber()));
						user1.setUserLevel(user.getUserLevel());
						user1.setIsneworold(user.getIsneworold());
						user1.setIsneworold2(user.getIsneworold2());
						user1.setAge(user.getAge());
						user1.setSex(user.getSex());
						user1.setId(user.getId());
						user1.setArea(user.getArea());
						application.setCurrentUser(user);
						ObjectFile.save(user1, StorageConfig.storagePath
								+ "user");
						// This activity was added to the list in onCreate, so it is finished along
						// with the others before the home screen starts.
						for (Activity activity : application.finishedActivities) {
							activity.finish();
						}
						Intent intent = new Intent(this,
								HomeMainActivity.class);
						startActivity(intent);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					Toast toast = Toast.makeText(getApplicationContext(),
							paList.getRetMsg(), Toast.LENGTH_SHORT);
					toast.show();
				}
			} else {
				Toast toast = Toast.makeText(getApplicationContext(), "登陆出现异常！",
						Toast.LENGTH_SHORT);
				toast.show();
			}
			break;

		case 1010110:
			// API levels above 10 open the general settings screen and level 10 or below opens
			// wireless settings; this activity then finishes.
			if (android.os.Build.VERSION.SDK_INT > 10) {
				startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
			} else {
				startActivity(new Intent(
						android.provider.Settings.ACTION_WIRELESS_SETTINGS));
			}
			Toast toast = Toast.makeText(getApplicationContext(),
					"", Toast.LENGTH_SHORT);
			toast.show();
			this.finish();
			break;
		}
	}

	@Override
	public void onClick(View v) {
		// One Intent is built up front for whichever navigation case runs; the login case does not
		// use it.
		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.login_tv3:
			intent.setClass(getApplicationContext(), ForgetPassWordActivity.class);// 进入忘记密码页面
			startActivity(intent);
			this.finish();
			break;

		case R.id.login_bt1:
			// Any trimmed account of 11 or more characters passes; 10 is rejected.
			if (login_edt1.getText().toString().trim().length() < 11) {
				Toast toast = Toast.makeText(getApplicationContext(),
						"您输入的账号有误，请您重新输入", Toast.LENGTH_SHORT);
				toast.show();
			} else {
				// The password length is counted untrimmed, so spaces count: five letters plus a
				// space make 6 and pass.
				if (login_edt2.getText().toString().length() >= 6
						&& login_edt2.getText().toString().length() <= 12) {
					IsLoad("");
					String str1 = login_edt1.getEditableText().toString().trim();
					String str = login_edt2.getEditableText().toString();
					// The password goes to Login as typed, without PasswordEncoder. deviceId is
					// read as a field, screenDensity is sent as the framewidth argument, and
					// addlabel is fixed to "login".
					Login(str1, str, application.deviceId,
							application.umengChannel, "login",
							application.screenDensity,
							application.getSubscriberId2(),
							application.getSimSerialNumber2(),
							application.getDeviceModel(),application.getChannelId());
				} else {
					Toast toast = Toast.makeText(this, "",
							Toast.LENGTH_SHORT);
					toast.show();
				}
			}
			break;

		case R.id.login_bt2:
			// Both navigation cases finish this screen after starting the next one, so pressing
			// back there does not return here.
			intent.setClass(getApplicationContext(), RegistActivity.class);// 进入注册页面
			startActivity(intent);
			this.finish();
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_login);
		// Adds this screen to the shared list that a successful login finishes.
		application.finishedActivities.add(this);
		setView();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExit(LoginActivity.this);
		}
		// True is returned for every key code, so no key reaches default handling; Back shows
		// showExit instead of closing the screen.
		return true;
	}
}
