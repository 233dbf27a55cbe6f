/*
 * Signs in a user who already has an account. setView sizes the title bar, rows, labels, buttons
 * and inputs from LayoutScaler tables, and creates a UserManager on the base activity's handler.
 * The login button checks the phone and password lengths, calls IsLoad, and sends the phone,
 * encoded password, and device and channel fields through UserManager.register. The reply reaches
 * handlerMessage. On a non-empty result list it sets the application's current user, saves a
 * partly encrypted copy, finishes every activity in application.finishedActivities and opens
 * HomeMainActivity. onCreate adds this activity to that list, so a successful login closes it too.
 */
package com.garletro.distributionplatform.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
import com.garletro.distributionplatform.entity.User;
import com.garletro.distributionplatform.manager.UserManager;
import com.garletro.distributionplatform.util.LayoutScaler;
import com.garletro.distributionplatform.util.ObjectFile;
import com.garletro.distributionplatform.util.PasswordEncoder;
import com.garletro.distributionplatform.util.StorageConfig;
import com.garletro.distributionplatform.util.StringUtil;
import com.garletro.distributionplatform.util.VersionUtil;

/*
 * 已有账号登陆
 */
public class LoginAccountActivity extends MainBaseActivity implements
		View.OnClickListener {
	private LinearLayout login_lin1, login_lin2, login_lin3;
	private Button login_bt1, login_bt2;
	private TextView login_tv1, login_tv2, login_tv3;
	private EditText login_edt1, login_edt2;

	/**
	 * Created in setView with the base activity's handler; it must be set before any click reaches
	 * OldUserLogin.
	 */
	private UserManager manager;

	/**
	 * Forwards the arguments unchanged to UserManager.register; the result is not returned here
	 * but arrives later as a message in handlerMessage.
	 */
	private void OldUserLogin(String mobileNum, String loginPassword,
			String deviceID, String channel, String phonemsi, String simsn,
			String deviceName, String channelId) {
		manager.register(mobileNum, loginPassword, deviceID, channel, phonemsi,
				simsn, deviceName, channelId);
	}

	private void setView() {
		manager = new UserManager(handler);

		RelativeLayout rel = (RelativeLayout) findViewById(R.id.rel_login_title);
		// Each size lookup casts a map value to Integer and unboxes it, so a key missing from
		// LayoutScaler's table throws NullPointerException here.
		rel.getLayoutParams().height = (Integer) LayoutScaler
				.getLoginLayoutSizes(screenWidth).get("title_height");

		TextView tv = (TextView) findViewById(R.id.tv_title);
		tv.setText("登录已有账号");
		// Text size unit 0 is TypedValue.COMPLEX_UNIT_PX, so the font table's string value, parsed
		// as an int, is a pixel size; a null or non-numeric value makes parseInt throw.
		tv.setTextSize(
				0,
				Integer.parseInt((String) LayoutScaler.getFontSizes(this).get(
						"title_font_size")));
		TextView tv1 = (TextView) findViewById(R.id.tv_title_button);
		// The title bar's right-hand button is hidden; only the back arrow, sized as a square of
		// the title height, is shown.
		tv1.setVisibility(View.GONE);
		ImageView back = (ImageView) findViewById(R.id.back);
		back.getLayoutParams().height = (Integer) LayoutScaler
				.getLoginLayoutSizes(screenWidth).get("title_height");
		back.getLayoutParams().width = (Integer) LayoutScaler
				.getLoginLayoutSizes(screenWidth).get("title_height");
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);

		login_lin1 = (LinearLayout) findViewById(R.id.login_lin1);
		login_lin1.getLayoutParams().height = (Integer) LayoutScaler
				.getLoginLayoutSizes(screenWidth).get("lin_all_height");
		login_lin2 = (LinearLayout) findViewById(R.id.login_lin2);
		login_lin2.getLayoutParams().height = (Integer) LayoutScaler
				.getLoginLayoutSizes(screenWidth).get("lin_all_height");
		login_lin3 = (LinearLayout) findViewById(R.id.login_lin3);
		login_lin3.getLayoutParams().height = (Integer) LayoutScaler
				.getLoginLayoutSizes(screenWidth).get("login_lin3_height");
		login_tv1 = (TextView) findViewById(R.id.login_tv1);
		login_tv1.getLayoutParams().width = (Integer) LayoutScaler
				.getLoginLayoutSizes(screenWidth).get("all_tv_width");
		login_tv1
				.setTextSize(
						0,
						Integer.parseInt((String) LayoutScaler.getFontSizes(
								this).get("menu_font_size")));
		login_tv2 = (TextView) findViewById(R.id.login_tv2);
		login_tv2.getLayoutParams().width = (Integer) LayoutScaler
				.getLoginLayoutSizes(screenWidth).get("all_tv_width");
		login_tv2
				.setTextSize(
						0,
						Integer.parseInt((String) LayoutScaler.getFontSizes(
								this).get("menu_font_size")));
		login_tv3 = (TextView) findViewById(R.id.login_tv3);
		login_tv3
				.setTextSize(
						0,
						Integer.parseInt((String) LayoutScaler.getFontSizes(
								this).get("content_font_size")));
		login_bt1 = (Button) findViewById(R.id.login_bt1);
		login_bt1.setOnClickListener(this);
		login_bt1.getLayoutParams().height = (Integer) LayoutScaler
				.getLoginLayoutSizes(screenWidth).get("button_all_height");
		login_bt1.setTextSize(
				0,
				Integer.parseInt((String) LayoutScaler.getFontSizes(this).get(
						"menu_font_size")));
		login_bt2 = (Button) findViewById(R.id.login_bt2);
		login_bt2.setOnClickListener(this);
		login_bt2.getLayoutParams().height = (Integer) LayoutScaler
				.getLoginLayoutSizes(screenWidth).get("button_all_height");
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

	}

	@Override
	public void handlerMessage(Message msg) {
		super.handlerMessage(msg);
		// The loading dialog is closed for every incoming message before the code is checked, so
		// replies with other codes also end the wait.
		if (super.LoadDialog != null) {
			super.LoadDialog.dismiss();
		}

		switch (msg.what) {
		// Only this code is acted on; any other what value falls through the switch with no
		// effect.
		case 112342:
			ParsingLabelContentEntity paList = (ParsingLabelContentEntity) msg.obj;
			// A non-empty data list counts as success, and its first element is read as a User;
			// otherwise the reply's retMsg is shown.
			if (paList.getRetDataList().size() > 0) {
				// An exception anywhere in this block stops the remaining steps where it occurs;
				// steps already run, such as setCurrentUser, stay in effect.
				try {
					Toast toast = Toast.makeText(getApplicationContext(), "",
							Toast.LENGTH_SHORT);
					toast.show();
					User user = (User) paList.getRetDataList().get(0);
					// The stored credentials are the ones typed, trimmed, with the password passed
					// through PasswordEncoder, rather than values from the reply.
					user.setUsername(login_edt1.getEditableText().toString()
							.trim());
					user.setLoginpwd(PasswordEncoder.encode(login_edt2
							.getEditableText().toString().trim()));
					// Null profile strings become empty strings, so the current user and the saved
					// copy get non-null values for these fields.
					user.setPhonenumber(StringUtil.nullToDefault(
							user.getPhonenumber(), ""));
					user.setUserLevel(StringUtil.nullToDefault(
							user.getUserLevel(), ""));
					user.setIsneworold(StringUtil.nullToDefault(
							user.getIsneworold(), ""));
					user.setIsneworold2(StringUtil.nullToDefault(
							user.getIsneworold2(), ""));
					application.setCurrentUser(user);

					// A separate copy is saved: username, password, ailpayaccount and phone go
					// through VersionUtil.encrypt, while age, sex, id, area, userLevel and the
					// isneworold flags are copied as they are.
					User user1 = new User();
					user1.setUsername(VersionUtil.encrypt(user.getUsername()));
					user1.setLoginpwd(VersionUtil.encrypt(user.getLoginpwd()));
					user1.setAilpayaccount(VersionUtil.encrypt(user
							.getAilpayaccount()));
					user1.setPhonenumber(VersionUtil.encrypt(user
							.getPhonenumber()));
					user1.setAge(user.getAge());
					user1.setSex(user.getSex());
					user1.setId(user.getId());
					user1.setArea(user.getArea());
					user1.setIsneworold(user.getIsneworold());
					user1.setIsneworold2(user.getIsneworold2());
					user1.setUserLevel(user.getUserLevel());
					ObjectFile.save(user1, StorageConfig.storagePath + "user");
					// Each activity in the shared list is finished, including this one, which
					// onCreate added; the home screen is then started.
					for (Activity activity : application.finishedActivities) {
						activity.finish();
					}
					Intent intent = new Intent(this, HomeMainActivity.class);
					startActivity(intent);
				} catch (Exception e) {
				}
			} else {
				Toast toast = Toast.makeText(getApplicationContext(),
						paList.getRetMsg(), Toast.LENGTH_SHORT);
				toast.show();
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;

		case R.id.login_bt1:
			// The trimmed phone entry must be exactly 11 characters; for example 10 or 12
			// characters show the phone error and send nothing.
			if (login_edt1.getText().toString().trim().length() != 11) {
				Toast toast = Toast.makeText(getApplicationContext(),
						"您输入的安全手机号码有误，请您重新输入", Toast.LENGTH_SHORT);
				toast.show();
			} else {
				// The trimmed password must be 6 to 12 characters inclusive: 5 is rejected, while
				// 6 and 12 pass.
				if (login_edt2.getText().toString().trim().length() >= 6
						&& login_edt2.getText().toString().trim().length() <= 12) {
					IsLoad("");
					// The length checks use trimmed text, but the phone and the password sent here
					// are taken untrimmed.
					String mobile = login_edt1.getText().toString();
					String password = PasswordEncoder.encode(login_edt2
							.getText().toString());
					OldUserLogin(mobile, password, application.getDeviceId2(),
							application.umengChannel,
							application.getSubscriberId2(),
							application.getSimSerialNumber2(),
							application.getDeviceModel(),
							application.getChannelId());
				} else {
					Toast toast = Toast.makeText(getApplicationContext(),
							"您输入的密码不是6-12位字母数字组合，请您重新输入", Toast.LENGTH_SHORT);
					toast.show();
				}
			}
			break;

		case R.id.login_bt2:
			Intent intent = new Intent();
			// The extra type=1 is what sets this entry to ForgetPassWordActivity apart from the
			// one in LoginActivity, which passes no extra.
			intent.putExtra("type", 1);
			intent.setClass(getApplicationContext(), ForgetPassWordActivity.class);// 进入忘记密码页面
			startActivity(intent);
			break;

		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.activity_login_account);
		// Registering here lets a successful login finish this screen together with the others in
		// the list.
		application.finishedActivities.add(this);
		setView();

	}

}
