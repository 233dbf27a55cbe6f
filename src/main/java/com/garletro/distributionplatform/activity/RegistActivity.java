/*
 * Drives a phone-number sign-up screen: it sizes every widget from the screen width, checks the
 * form locally, then hands the request to a UserManager3 built on the inherited handler. Results
 * come back as Message objects in handlerMessage. Code 9 with retCode 0 starts a login with the
 * same phone and password. Code 19 stores the returned user in memory and in a file, closes the
 * registered screens and opens HomeMainActivity. A background thread and viewHandler share the
 * time field to count the SMS-code button down, and checkNum holds the digits the image captcha
 * draws.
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
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garletro.distributionplatform.MainBaseActivity;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.entity.ParsingLabelContentEntity;
import com.garletro.distributionplatform.entity.User;
import com.garletro.distributionplatform.imgyzm.util.CaptchaUtil;
import com.garletro.distributionplatform.imgyzm.util.CheckView;
import com.garletro.distributionplatform.imgyzm.util.CheckViewControl;
import com.garletro.distributionplatform.manager.UserManager3;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.LayoutScaler;
import com.garletro.distributionplatform.util.ObjectFile;
import com.garletro.distributionplatform.util.PasswordEncoder;
import com.garletro.distributionplatform.util.StorageConfig;
import com.garletro.distributionplatform.util.StringUtil;
import com.garletro.distributionplatform.util.VersionUtil;

public class RegistActivity extends MainBaseActivity implements View.OnClickListener {

	private LinearLayout regist_lin1;
	private LinearLayout regist_lin2;
	private LinearLayout regist_lin3;
	private LinearLayout regist_lin4;
	private LinearLayout regist_lin5;
	private LinearLayout regist_lin6;
	private LinearLayout regist_lin7;
	private LinearLayout regist_lin8;
	private LinearLayout regist_lin9;
	private EditText regist_edt1;
	private EditText regist_edt2;
	private EditText regist_edt3;
	private EditText regist_edt4;
	Button regist_bt1;
	private EditText regist_edt5;
	private Button regist_bt2;
	private Button regist_bt3;
	private TextView regist_tv1;
	private TextView regist_tv2;
	private TextView regist_tv3;
	private TextView regist_tv4;
	private TextView regist_tv5;
	/**
	 * Image captcha view; the digits it draws are set only through initCheckNum, so they always
	 * match checkNum.
	 */
	CheckViewControl mCheckView;
	/**
	 * Created in setView before any listener is attached, so every click handler can use it
	 * without a null check.
	 */
	private UserManager3 manager;
	private TextView regist_tv6;

	/**
	 * Pass-through to manager.login. Its only caller is case 9 of handlerMessage, which passes
	 * application.screenDensity as screenwide.
	 */
	private void Login(String username, String password,
			String orderinfoandsession, String partner, String type,
			int screenwide, String subscriberId, String simSerialNumber, String deviceModel, String MacAddress) {

		manager.login(username, password, orderinfoandsession, partner, type,
				screenwide, subscriberId, simSerialNumber , deviceModel , MacAddress);
	}

	/**
	 * Pass-through to manager.registe. Its only caller is the regist_bt2 branch of onClick, once
	 * every form check has passed.
	 */
	private void regist(String username, String password,
			String orderinfoandsession, String partner, String type,
			String userlevel, String id, String area, String subscriberId,
			String simSerialNumber, String deviceModel, String MacAddress, String valicode) {

		manager.registe(username, password, orderinfoandsession, partner, type,
				userlevel, id, area, subscriberId , simSerialNumber , deviceModel , MacAddress,valicode);
	}

	/**
	 * Asks the manager to look up the phone number. Its caller has already shown a loading dialog
	 * and started the countdown.
	 */
	public void getValid(String username) {

		
		manager.getUserByPhone(username);
	}

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist);
		// Adding this screen to finishedActivities lets case 19 close it together with the other
		// screens listed there.
		application.finishedActivities.add(this);
		setView();
	}

	private void setView() {

		manager = new UserManager3(handler);


		regist_lin1 = (LinearLayout) findViewById(R.id.regist_lin1);
		// Each size is looked up by string key in a map that LayoutScaler builds from screenWidth.
		// regist_lin3 and regist_lin8 share the regist_lin3_width key, and regist_lin9 uses the
		// same width as regist_bt1.
		regist_lin1.getLayoutParams().height = LayoutScaler
				.getRegistLayoutSizes(screenWidth).get("lin_all_height");
		regist_lin2 = (LinearLayout) findViewById(R.id.regist_lin2);
		regist_lin2.getLayoutParams().height = LayoutScaler
				.getRegistLayoutSizes(screenWidth).get("lin_all_height");
		regist_lin3 = (LinearLayout) findViewById(R.id.regist_lin3);
		regist_lin3.getLayoutParams().width = LayoutScaler
				.getRegistLayoutSizes(screenWidth).get("regist_lin3_width");
		regist_lin3.getLayoutParams().height = LayoutScaler
				.getRegistLayoutSizes(screenWidth).get("lin_all_height");
		regist_lin4 = (LinearLayout) findViewById(R.id.regist_lin4);
		regist_lin4.getLayoutParams().height = LayoutScaler
				.getRegistLayoutSizes(screenWidth).get("lin_all_height");
		regist_lin5 = (LinearLayout) findViewById(R.id.regist_lin5);
		regist_lin5.getLayoutParams().height = LayoutScaler
				.getRegistLayoutSizes(screenWidth).get("lin_all_height");
		regist_lin6 = (LinearLayout) findViewById(R.id.regist_lin6);
		regist_lin6.getLayoutParams().height = LayoutScaler
				.getRegistLayoutSizes(screenWidth).get("regist_lin6_height");
		regist_lin7 = (LinearLayout) findViewById(R.id.regist_lin7);
		regist_lin7.getLayoutParams().height = LayoutScaler
				.getRegistLayoutSizes(screenWidth).get("lin_all_height");
		regist_lin8 = (LinearLayout) findViewById(R.id.regist_lin8);
		regist_lin8.getLayoutParams().width = LayoutScaler
				.getRegistLayoutSizes(screenWidth).get("regist_lin3_width");
		regist_lin8.getLayoutParams().height = LayoutScaler
				.getRegistLayoutSizes(screenWidth).get("lin_all_height");
		regist_lin9 = (LinearLayout) findViewById(R.id.regist_lin9);
		regist_lin9.setOnClickListener(this);
		regist_lin9.getLayoutParams().width = LayoutScaler
				.getRegistLayoutSizes(screenWidth).get("regist_bt1_width");
		regist_lin9.getLayoutParams().height = LayoutScaler
				.getRegistLayoutSizes(screenWidth).get("button_all_height");

		regist_tv1 = (TextView) findViewById(R.id.regist_tv1);
		regist_tv1.getLayoutParams().width = LayoutScaler
				.getRegistLayoutSizes(screenWidth).get("all_tv_width");
		// Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the parsed font size is applied as raw pixels.
		// The map value must be a numeric string, or parseInt throws.
		regist_tv1
				.setTextSize(
						0,
						Integer.parseInt(LayoutScaler.getFontSizes(this).get(
								"menu_font_size")));

		regist_tv2 = (TextView) findViewById(R.id.regist_tv2);
		regist_tv2.getLayoutParams().width = LayoutScaler
				.getRegistLayoutSizes(screenWidth).get("all_tv_width");
		regist_tv2
				.setTextSize(
						0,
						Integer.parseInt(LayoutScaler.getFontSizes(this).get(
								"menu_font_size")));

		regist_tv3 = (TextView) findViewById(R.id.regist_tv3);
		regist_tv3.getLayoutParams().width = LayoutScaler
				.getRegistLayoutSizes(screenWidth).get("all_tv_width");
		regist_tv3
				.setTextSize(
						0,
						Integer.parseInt(LayoutScaler.getFontSizes(this).get(
								"menu_font_size")));

		regist_tv4 = (TextView) findViewById(R.id.regist_tv4);
		regist_tv4.getLayoutParams().width = LayoutScaler
				.getRegistLayoutSizes(screenWidth).get("all_tv_width");
		regist_tv4
				.setTextSize(
						0,
						Integer.parseInt(LayoutScaler.getFontSizes(this).get(
								"menu_font_size")));

		regist_tv5 = (TextView) findViewById(R.id.regist_tv5);
		regist_tv5
				.setTextSize(
						0,
						Integer.parseInt(LayoutScaler.getFontSizes(this).get(
								"content_font_size")));

		regist_tv6 = (TextView) findViewById(R.id.regist_tv6);
		regist_tv6.getLayoutParams().width = LayoutScaler
				.getRegistLayoutSizes(screenWidth).get("all_tv_width");
		regist_tv6
				.setTextSize(
						0,
						Integer.parseInt(LayoutScaler.getFontSizes(this).get(
								"menu_font_size")));

		regist_bt1 = (Button) findViewById(R.id.regist_bt1);
		regist_bt1.setOnClickListener(this);
		regist_bt1.getLayoutParams().width = LayoutScaler
				.getRegistLayoutSizes(screenWidth).get("regist_bt1_width");
		regist_bt1.getLayoutParams().height = LayoutScaler
				.getRegistLayoutSizes(screenWidth).get("button_all_height");
		regist_bt1.setTextSize(
				0,
				Integer.parseInt(LayoutScaler.getFontSizes(this).get(
						"content_font_size")));

		regist_bt2 = (Button) findViewById(R.id.regist_bt2);
		regist_bt2.setOnClickListener(this);
		regist_bt2.getLayoutParams().height = LayoutScaler
				.getRegistLayoutSizes(screenWidth).get("button_all_height");
		regist_bt2
				.setTextSize(
						0,
						Integer.parseInt(LayoutScaler.getFontSizes(this).get(
								"menu_font_size")));

		regist_bt3 = (Button) findViewById(R.id.regist_bt3);
		regist_bt3.setOnClickListener(this);
		regist_bt3.getLayoutParams().height = LayoutScaler
				.getRegistLayoutSizes(screenWidth).get("button_all_height");
		regist_bt3
				.setTextSize(
						0,
						Integer.parseInt(LayoutScaler.getFontSizes(this).get(
								"menu_font_size")));

		regist_edt1 = (EditText) findViewById(R.id.regist_edt1);
		regist_edt1
				.setTextSize(
						0,
						Integer.parseInt(LayoutScaler.getFontSizes(this).get(
								"menu_font_size")));
		regist_edt2 = (EditText) findViewById(R.id.regist_edt2);
		regist_edt2
				.setTextSize(
						0,
						Integer.parseInt(LayoutScaler.getFontSizes(this).get(
								"menu_font_size")));
		regist_edt3 = (EditText) findViewById(R.id.regist_edt3);
		regist_edt3
				.setTextSize(
						0,
						Integer.parseInt(LayoutScaler.getFontSizes(this).get(
								"menu_font_size")));
		regist_edt4 = (EditText) findViewById(R.id.regist_edt4);
		regist_edt4
				.setTextSize(
						0,
						Integer.parseInt(LayoutScaler.getFontSizes(this).get(
								"menu_font_size")));
		regist_edt5 = (EditText) findViewById(R.id.regist_edt5);
		regist_edt5
				.setTextSize(
						0,
						Integer.parseInt(LayoutScaler.getFontSizes(this).get(
								"menu_font_size")));

		mCheckView = (CheckView) findViewById(R.id.check_view);
		// Replaces the initial all-zero checkNum with a random code before the user can submit.
		initCheckNum();
	}

	@Override
	public void handlerMessage(Message msg) {
		super.handlerMessage(msg);
		// Any pending loading dialog is dismissed first for every message, including codes this
		// switch ignores.
		if (LoadDialog != null)
			LoadDialog.dismiss();
		switch (msg.what) {
		case 108:
			ParsingLabelContentEntity labelContentEntityM = (ParsingLabelContentEntity) msg.obj;
			// retCode must parse as an int. On success the button is re-enabled at once, even if
			// the countdown thread is still ticking.
			if (Integer.parseInt(labelContentEntityM.getRetCode()) == 0) {
				regist_bt1.setEnabled(true);
				regist_bt1.setText("");
				Toast.makeText(getApplicationContext(), "", 0)
						.show();
			} else {
				// request failed: stop the resend countdown
				time = 0;
				regist_bt1.setEnabled(true);
				regist_bt1.setText("");
				Toast.makeText(getApplicationContext(), "", 0)
						.show();
			}
			break;
		case 19:
			ParsingLabelContentEntity labelContentEntity1 = (ParsingLabelContentEntity) msg.obj;
			// An empty result list means no user came back, and the server's retMsg is shown
			// instead.
			if (labelContentEntity1.getRetDataList().size() > 0) {
				try {
					User user0 = ((User) labelContentEntity1.getRetDataList()
							.get(0));
					// Username and password come from the form, not the reply. The password is
					// encoded from regist_edt4, just as it was at registration.
					user0.setUsername(regist_edt1.getEditableText().toString().trim());
						user0.setLoginpwd(PasswordEncoder
								.encode(regist_edt4.getEditableText().toString()));
						user0.setAilpayaccount("");
					// These fields arrive encrypted and are decrypted in place, so the in-memory
					// current user holds plain values.
					user0.setId(StringUtil.decrypt(
							user0.getId(), ""));
					user0.setPhonenumber(StringUtil.decrypt(
									user0.getPhonenumber(), ""));
					user0.setUserLevel(StringUtil.decrypt(
							user0.getUserLevel(), ""));
					user0.setIsneworold(StringUtil.decrypt(
							user0.getIsneworold(), ""));
					user0.setIsneworold2(StringUtil.decrypt(
							user0.getIsneworold2(), ""));
					Toast.makeText(getApplicationContext(), "", 0).show();
					((DistributionPlatformApplication) this
							.getApplicationContext())
							.setCurrentUser(user0);

					// u2 is the copy written to disk. Username, password and phone number are
					// re-encrypted with VersionUtil, while id, level and the two isneworold fields
					// are copied already decrypted.
					User u2 = new User();
					u2.setUsername(VersionUtil.encrypt(user0.getUsername()));
					u2.setLoginpwd(VersionUtil
							.encrypt(user0.getLoginpwd()));
					u2.setAilpayaccount(VersionUtil
							.encrypt(user0.getAilpayaccount()));
					u2.setPhonenumber(VersionUtil
								.encrypt(user0.getPhonenumber()));
					u2.setAge(user0.getAge());
					u2.setSex(user0.getSex());
					u2.setId(user0.getId());
					u2.setArea(user0.getArea());
					u2.setUserLevel(user0.getUserLevel());
					u2.setIsneworold(user0.getIsneworold());
					u2.setIsneworold2(user0.getIsneworold2());
					// Both the saved copy and the in-memory user end with blank alipay fields,
					// whatever the earlier encrypt call produced.
					u2.setAilpayaccount("");
					u2.setAilpayname("");
					user0.setAilpayaccount("");
					user0.setAilpayname("");
					application.setCurrentUser(user0);
					// The serialized user is written to the file user under
					// StorageConfig.basePath.
					ObjectFile.save(u2, StorageConfig.basePath
							+ "user");


					// This also finishes the current screen, since onCreate added it to the list.
					// HomeMainActivity is started afterwards.
					for (Activity activity : application.finishedActivities) {
						activity.finish();
					}
					Intent intent = new Intent();
					intent.setClass(getApplicationContext(),
							HomeMainActivity.class);
					startActivity(intent);

				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				Toast.makeText(getApplicationContext(),
						labelContentEntity1.getRetMsg(), Toast.LENGTH_SHORT)
						.show();
			}
			break;
		case 9:
			ParsingLabelContentEntity labelContentEntity2 = (ParsingLabelContentEntity) msg.obj;
			// retCode 0 shows the message and goes straight on to log in. Any other code only
			// shows the server message.
			switch (Integer.parseInt(labelContentEntity2.getRetCode())) {
			case 0:
				Toast.makeText(getApplicationContext(),
						labelContentEntity2.getRetMsg(), Toast.LENGTH_SHORT)
						.show();
				IsLoad("");
				// The phone is trimmed, but the password is sent raw from regist_edt4.
				Login(regist_edt1.getEditableText().toString().trim(),
						regist_edt4.getEditableText().toString(),
						application.deviceId, application.umengChannel, "login",
						application.screenDensity, application.getSubscriberId2(), application.getSimSerialNumber2(), application.getDeviceModel() , application.getChannelId());
				break;
			default:
				Toast.makeText(getApplicationContext(),
						labelContentEntity2.getRetMsg(), Toast.LENGTH_SHORT)
						.show();
				break;
			}

			break;
		default:
			break;
		}
	}

	private boolean isHavaYZM = false;

	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.regist_bt1:
			// The length check is on the untrimmed text, while the request sends the trimmed
			// value.
			if (regist_edt1.getText().length() == 11) {
				// When idle, this moves time from 0 to 1, which makes the loop in setTimer run.
				time++;

				setTimer();

				IsLoad("正在获取验证码....");
				getValid(regist_edt1.getText().toString().trim());
				break;
			} else {
				Toast.makeText(this, "您的安全手机号码有误，请您联系客服！", Toast.LENGTH_SHORT)
						.show();
			}
			break;
		case R.id.regist_lin9:
			initCheckNum();
			break;
		case R.id.regist_bt2:
			// Checks run in this order: phone is 11 characters after trim, SMS code is exactly 6
			// characters, image captcha matches, password is 6 to 12 characters, and both password
			// fields are equal. Only the first failing check shows its toast.
			if (regist_edt1.getText().toString().trim().length() == 11) {
				if (regist_edt2.getText().toString().length() == 6) {
					// A wrong captcha shows a toast and also draws a fresh code, so the user must
					// read the new digits.
					if (CaptchaUtil.checkCode(regist_edt5.getText().toString(),
							checkNum)) {
						// Length is measured on the untrimmed regist_edt3, but equality is
						// compared after trimming. For example, "abc123 " (7 characters) and
						// "abc123" pass both checks.
						if (regist_edt3.getText().toString().length() >= 6
								&& regist_edt3.getText().toString().length() <= 12) {
							if (regist_edt3
									.getText()
									.toString()
									.trim()
									.equals(regist_edt4.getText().toString()
											.trim())) {
								IsLoad("");
								// The encoded value comes from regist_edt4, the confirmation
								// field, so in the example above "abc123" is what gets sent.
								String result = PasswordEncoder
										.encode(regist_edt4.getEditableText()
												.toString());
								regist(regist_edt1.getEditableText().toString()
										.trim(), result, application.deviceId,
										application.umengChannel, "0", "20", "",
										application.getTestUsername(), application.getSubscriberId2(), application.getSimSerialNumber2(), application.getDeviceModel() , application.getChannelId(),
										regist_edt2.getText().toString().trim());
							} else {
								Toast.makeText(this, "您两次输入的密码不一致，请您重新输入！",
										Toast.LENGTH_SHORT).show();
							}
						} else {
							Toast.makeText(this,
									"",
									Toast.LENGTH_SHORT).show();
						}
					} else {
						Toast.makeText(this, "",
								Toast.LENGTH_SHORT).show();
						initCheckNum();
					}
				} else {
					Toast.makeText(this, "", Toast.LENGTH_SHORT)
							.show();
				}
			} else {
				Toast.makeText(getApplicationContext(), "您输入的安全手机号码有误，请您重新输入", 0)
						.show();
			}

			break;
		case R.id.regist_bt3:
			Intent intent2 = new Intent();
			intent2.setClass(getApplicationContext(), LoginActivity.class);
			startActivity(intent2);
			finish();
			break;

		default:
			break;
		}
	}

	/**
	 * Shared by the UI thread and the timer thread. 0 means idle; while counting, it runs from 1
	 * up to 58 and then wraps to 0.
	 */
	int time = 0;

	// Ticks once per second until time wraps back to 0, updating the resend button.
	private void setTimer() {
		new Thread(new Runnable() {

			public void run() {
				// Trace: a click sets time to 1, and the first tick makes it 2, so the button
				// shows 58. When the increment reaches 59, time is set to 0 before sending, so the
				// last message re-enables the button and the loop stops. Setting time to 0 from
				// outside also ends the loop at its next check.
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

	/**
	 * msg.what is ignored; the handler reads the shared time field when it runs, so it shows the
	 * latest value.
	 */
	Handler viewHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (time != 0) {
				regist_bt1.setText((60 - time) + "");
				regist_bt1.setEnabled(false);
			} else {
				regist_bt1.setText("");
				regist_bt1.setEnabled(true);
			}

		}
	};

	/**
	 * Returns true for every key, so no key press reaches default handling. Back opens the exit
	 * prompt instead of closing the screen.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			showExit(this);
		}
		return true;
	}

	/**
	 * The digits the user must type into regist_edt5. CaptchaUtil.checkCode compares against this
	 * array.
	 */
	int checkNum[] = new int[4];

	/**
	 * Regenerates the code and redraws the view. It runs from setView, from a tap on regist_lin9,
	 * and after a wrong captcha entry.
	 */
	public void initCheckNum() {
		checkNum = CaptchaUtil.randomCode();
		mCheckView.setNumbers(checkNum);
		mCheckView.refresh();
	}

}
