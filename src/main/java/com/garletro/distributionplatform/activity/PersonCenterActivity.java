/*
 * Drives the sign-in screen, which holds a login form and a registration form in one layout and
 * shows one at a time. setControl finds and sizes every view, pre-fills the registration phone
 * field from the SIM, and asks the manager for a stored username. Login, verification-code and
 * register requests all go through the same UserManager3. Their replies come back to
 * handlerMessage, keyed by the message's what code, which moves to the home screen, shows a toast
 * or re-enables buttons. A background thread and viewHandler share the time field to run the
 * resend countdown on the verification button.
 */
package com.garletro.distributionplatform.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garletro.distributionplatform.MainBaseActivity;
import com.garletro.distributionplatform.util.ReplyUtil;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.entity.MessageEntity;
import com.garletro.distributionplatform.entity.StateEntity;
import com.garletro.distributionplatform.entity.User;
import com.garletro.distributionplatform.manager.UserManager3;
import com.garletro.distributionplatform.util.VersionUtil;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.LayoutScaler;
import com.garletro.distributionplatform.util.ObjectFile;
import com.garletro.distributionplatform.util.PasswordEncoder;
import com.garletro.distributionplatform.util.PopupHelper;
import com.garletro.distributionplatform.util.StorageConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 *	人员中心
 */
public class PersonCenterActivity extends MainBaseActivity implements OnClickListener {
	

	private TextView forgetPassWord;
	private TextView forgetHelp;
	private TextView forgetHelp2;

	private TextView ltvTop;
	private TextView tvTop;
	EditText et_username;
	EditText et_pwd;
	private TextView registe;
	private Button login;
	/**
	 * Built in setControl with the inherited handler, so every reply from its requests is routed
	 * to handlerMessage.
	 */
	private UserManager3 manager;
	private ProgressBar progressbar;
	private List<User> user;
	private List<MessageEntity> message;
	private RelativeLayout ralLogin;
	private RelativeLayout ralRegist;
	private LinearLayout ret_yanzhengma_lay;
	Button checkBt;

	private EditText ret_username;
	private Button rbtLogin;
	private PopupWindow popupWindow;
	private EditText ret_pwd;
	private EditText et_pwd_check;
	private EditText et_age;
	private TextView et_zone;
	/**
	 * Sent with the registration request; "1" by default and after tapping man, "0" after tapping
	 * women.
	 */
	private String sex = "1";
	private ImageView man;
	private ImageView women;
	private Button check;
	private Button btmore;// 更多
	private Button btdownload;// 下载管理
	private Button btsinge;// 回答游戏秘诀
	private Button rback;// 返回键
	private PopupHelper popupHelper;
	private View popwindow;
	private ImageView ivUserPhoto;
	/**
	 * Holds the reply list from the username lookup; only its first entry's message is read.
	 */
	private List<StateEntity> stateList;
	/**
	 * 判断用户名是否有效
	 * 
	 * @param inputString
	 * @return
	 */
	public static boolean isPhoneNumberValid(String inputString) {
		// Only the length is checked: any 11 characters pass, including letters, and a null input
		// would throw.
		if (inputString.length() == 11) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 根据屏幕宽度按比例计算高度
	 * 
	 * @return
	 */
	private int getheight() {
		// Height is about 13.3% of the width, e.g. a 750-pixel screen gives 750 * 10 / 75 = 100.
		return screenWidth * 10 / 75;
	}

	/**
	 * 获取弹窗的高、宽
	 * 
	 * @return
	 */
	private int[] getpopheight() {
		// Returns {width / 2, width * 100 / 125}, e.g. 750 gives {375, 600}; integer division
		// drops any remainder.
		return new int[] { screenWidth / 2, screenWidth * 100 / 125 };
	}

	// 获取取用户名
	private void getUserName() {
		// The reply arrives as what 112313 and may fill in and lock the login username field.
		manager.checkImei(application.b(), application.g());
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_personcenter);
		DistributionPlatformApplication.J.add(this);
		setControl();
	}

	public void setControl() {
		// The manager must exist before getUserName runs at the end of this method, and before any
		// click can send a request.
		manager = new UserManager3(handler);

		ralLogin = (RelativeLayout) findViewById(R.id.ralLogin);
		ralRegist = (RelativeLayout) findViewById(R.id.ralRegist);
		progressbar = (ProgressBar) findViewById(R.id.progress_bar);
		
		et_username = (EditText) findViewById(R.id.et_username);
		// Layout sizes come back as boxed Integers keyed by name and scaled to screenWidth; font
		// sizes come back as strings and are parsed. Size unit 0 is pixels.
		et_username.getLayoutParams().height = (Integer) LayoutScaler.getWalletLayoutSizes(screenWidth).get("h_login_rly1");
		et_username.setTextSize(0, Integer.parseInt(LayoutScaler.getFontSizes(this).get("square_blodfont")));
		et_pwd = (EditText) findViewById(R.id.et_pwd);
		et_pwd.getLayoutParams().height = (Integer) LayoutScaler.getWalletLayoutSizes(screenWidth).get("h_login_rly1");
		et_pwd.setTextSize(0, Integer.parseInt(LayoutScaler.getFontSizes(this).get("square_blodfont")));
		registe = (TextView) findViewById(R.id.tv_regist);
		registe.setTextSize(0, Integer.parseInt(LayoutScaler.getFontSizes(this).get("type_blodfont2")));
		registe.getLayoutParams().height = (Integer) LayoutScaler.getWalletLayoutSizes(screenWidth).get("h_login_rly1");
		login = (Button) findViewById(R.id.bt_login);
		login.setTextSize(0, Integer.parseInt(LayoutScaler.getFontSizes(this).get("type_blodfont2")));
		login.getLayoutParams().height = (Integer) LayoutScaler.getWalletLayoutSizes(screenWidth).get("h_login_rly1");
		
		ltvTop = (TextView)findViewById(R.id.ltvTop);
		ltvTop.setTextSize(0, Integer.parseInt(LayoutScaler.getFontSizes(this).get("type_blodfont1")));
		tvTop = (TextView)findViewById(R.id.tvTop);
		tvTop.setTextSize(0, Integer.parseInt(LayoutScaler.getFontSizes(this).get("type_blodfont1")));

		forgetPassWord = (TextView) findViewById(R.id.tv_login_forget_paw);
		forgetPassWord.setTextSize(0, Integer.parseInt(LayoutScaler.getFontSizes(this).get("type_blodfont2")));
		forgetPassWord.setOnClickListener(this);
		forgetHelp = (TextView) findViewById(R.id.tv_login_forget_help);
		forgetHelp.setTextSize(0, Integer.parseInt(LayoutScaler.getFontSizes(this).get("type_blodfont2")));
		forgetHelp.setOnClickListener(this);
		forgetHelp2 = (TextView) findViewById(R.id.tv_login_forget_help2);
		forgetHelp2.setTextSize(0, Integer.parseInt(LayoutScaler.getFontSizes(this).get("type_blodfont2")));
		forgetHelp2.setOnClickListener(this);
		// Only used to read the SIM's line number, which pre-fills the registration phone field.
		TelephonyManager telephonyManager = (TelephonyManager) this
				.getSystemService(Context.TELEPHONY_SERVICE);
		ret_yanzhengma_lay = (LinearLayout) findViewById(R.id.ret_yanzhengma_lay);
		ret_yanzhengma_lay.getLayoutParams().height = (Integer) LayoutScaler.getWalletLayoutSizes(screenWidth).get("h_login_rly1");
		checkBt = (Button) findViewById(R.id.check_bt);
		checkBt.getLayoutParams().width = (Integer) LayoutScaler.getWalletLayoutSizes(screenWidth).get("h_w2");
		checkBt.setTextSize(0, Integer.parseInt(LayoutScaler.getFontSizes(this).get("square_blodfont")));
		checkBt.getLayoutParams().height = (Integer) LayoutScaler.getWalletLayoutSizes(screenWidth).get("h_login_rly1");
		checkBt.setOnClickListener(this);
		ret_username = (EditText) findViewById(R.id.ret_username);
		ret_username.getLayoutParams().height = (Integer) LayoutScaler.getWalletLayoutSizes(screenWidth).get("h_login_rly1");
		ret_username.setTextSize(0, Integer.parseInt(LayoutScaler.getFontSizes(this).get("square_blodfont")));
		
		// An empty or null line number leaves the field blank so the user types it.
		if (telephonyManager.getLine1Number() != null
				&& telephonyManager.getLine1Number().length() > 0) {
			// Numbers longer than 11 characters lose their first three, e.g. a 14-character number
			// keeps its last 11; 11 or fewer are used as is.
			if (telephonyManager.getLine1Number().toString().length()>11) {
				ret_username.setText(telephonyManager.getLine1Number().substring(3	, telephonyManager.getLine1Number().length()));
			}else{
				ret_username.setText(telephonyManager.getLine1Number().toString());
			}
			
		} else {
			// 如果不能获取到手机号码，可以让用户自己填写
			ret_username.setText("");
		}
		rbtLogin = (Button) findViewById(R.id.rbtLogin);

		rbtLogin.setOnClickListener(this);
		check = (Button) findViewById(R.id.check_my_login);
		check.setTextSize(0, Integer.parseInt(LayoutScaler.getFontSizes(this).get("type_blodfont2")));
		rbtLogin.setTextSize(0, Integer.parseInt(LayoutScaler.getFontSizes(this).get("type_blodfont2")));
		check.getLayoutParams().height = (Integer) LayoutScaler.getWalletLayoutSizes(screenWidth)
				.get("h_login_rly1");
		rbtLogin.getLayoutParams().height = (Integer) LayoutScaler.getWalletLayoutSizes(screenWidth)
				.get("h_login_rly1");
		ret_pwd = (EditText) findViewById(R.id.ret_pwd);
		ret_pwd.getLayoutParams().height = (Integer) LayoutScaler.getWalletLayoutSizes(screenWidth)
				.get("h_login_rly1");
		ret_pwd.getLayoutParams().width = (Integer) LayoutScaler.getWalletLayoutSizes(screenWidth)
				.get("h_w");
		ret_pwd.setTextSize(0, Integer.parseInt(LayoutScaler.getFontSizes(this).get("square_blodfont")));
		et_pwd_check = (EditText) findViewById(R.id.et_pwd_check);
		et_pwd_check.getLayoutParams().height = (Integer) LayoutScaler.getWalletLayoutSizes(screenWidth)
				.get("h_login_rly1");
		et_pwd_check.setTextSize(0, Integer.parseInt(LayoutScaler.getFontSizes(this).get("square_blodfont")));
		et_age = (EditText) findViewById(R.id.et_age);
		man = (ImageView) findViewById(R.id.man);
		man.setOnClickListener(this);
		women = (ImageView) findViewById(R.id.women);
		women.setOnClickListener(this);
		et_zone = (TextView) findViewById(R.id.et_zone);
		et_zone.setOnClickListener(this);
		// 根据标志显示注册界面或登录界面
		if (DistributionPlatformApplication.showRegister) {
			DistributionPlatformApplication.showRegister = false;
			ralLogin.setVisibility(View.GONE);
			ralRegist.setVisibility(View.VISIBLE);
		} else {
			ralLogin.setVisibility(View.VISIBLE);
			ralRegist.setVisibility(View.GONE);
		}
		// Runs last, after all views exist, because the reply may write into et_username.
		getUserName();
	}



	// /// 登陆请求
	public void login(View v) {
		// The button stays disabled while the request is in flight; each reply branch for what 19
		// or 2 turns it back on.
		if (valid()) {
			login.setEnabled(false);
			progressbar.setVisibility(View.VISIBLE);
			requstLogin(et_username.getEditableText().toString().trim(),
					et_pwd.getEditableText().toString().trim());
		}
	}

	// 登陆判断跟注册有点区别
	public boolean valid() {
		// The username must be 6 to 15 characters after trimming, e.g. 5 fails and 15 passes.
		if (et_username.getEditableText().toString().trim().length() > 15
				|| et_username.getEditableText().toString().trim().length() < 6) {
			Toast.makeText(getApplicationContext(), "用户名输入有误,请重新输入", 0).show();
			return false;
		} else {
			// et_pwd.length() is the view's text length, untrimmed, so six spaces pass this check.
			if (et_pwd.length() < 6 || et_pwd.equals("")) {
				Toast.makeText(getApplicationContext(), "密码输入有误,请重新输入", 0)
						.show();
				return false;
			}
		}
		return true;
	}
	////////////// 获取验证码
	public void getValid(String username) {
		// The outcome comes back as what 108 and only produces a toast.
		manager.getUserByPhone(username);
	}

	public void registe(View v) {
		ralLogin.setVisibility(View.GONE);
		ralRegist.setVisibility(View.VISIBLE);

	}

	// 获取验证码倒计时
	int time = 0;
	/**
	 * Reads the shared time field, not msg.what. A non-zero time shows the seconds left as 60 -
	 * time and locks the button; zero restores the label and unlocks it.
	 */
	Handler viewHandler = new Handler() {
		@Override
		public void handleMessage(android.os.Message msg) {
			if (time != 0) {
				checkBt.setText((60 - time) + "");
				checkBt.setEnabled(false);
			} else {
				checkBt.setText("获取验证码");
				checkBt.setEnabled(true);
			}
			;
		};
	};

	// 开启计时
	private void setTimer() {
		// Must be called after time is made non-zero, or the loop exits at once and nothing counts
		// down.
		new Thread(new Runnable() {

			@Override
			public void run() {
				while (time != 0) {
					// Starting from 1, the first tick makes time 2 and shows 58. Counting goes up
					// to 59, which is reset to 0, so the last message restores the button and ends
					// the loop.
					time++;
					if (time == 59) {
						time = 0;
					}
					;
					// Each tick posts to viewHandler because only the main thread may change
					// checkBt; the loop sleeps one second between ticks.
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
	 * 注册效验
	 * 
	 * @param view
	 */
	public void check(View view) {
		
		// On failure rvalid has already shown a toast, so nothing else happens here.
		if(rvalid()){
			progressbar.setVisibility(View.VISIBLE);
			check.setEnabled(false);
		// The password field is passed through PasswordEncoder.a, while ret_pwd carries the typed
		// verification code as the last argument. The reply arrives as what 9.
		manager.registe(ret_username.getEditableText().toString().trim()
				, PasswordEncoder.a(et_pwd_check.getEditableText().toString()),
				application.deviceId, DistributionPlatformApplication.umengChannel, sex,
				et_age.getEditableText().toString().trim(),
				et_zone.getText().toString(), application.f(),
				application.g(), application.h(),
				application.i(),application.j(),
				ret_pwd.getText().toString().trim());
		}
	}

	// 注册有效性判断
	public boolean rvalid() {
		// Checks run in order and only the first failure is reported: phone length, then a
		// non-empty code, then a password of at least 6 characters.
		if (!isPhoneNumberValid(ret_username.getEditableText().toString().trim())) {
			Toast.makeText(getApplicationContext(), "请输入正确的手机号码！", 0).show();
		} else if (ret_pwd.getEditableText().toString().length() < 1
				|| ret_pwd.getEditableText().toString().equals("")) {
			Toast.makeText(getApplicationContext(), "请输入您收到的验证码！", 0).show();
		} else if (et_pwd_check.getEditableText().toString().length() < 6
				|| et_pwd_check.getEditableText().toString().equals("")) {
			Toast.makeText(getApplicationContext(), "请输入6-12位任意字母或数字的密码！", 0)
					.show();
		} else {
			return true;
		}
		return false;
	}

	// 选择地区后返回，显示所选地区
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		// The request code is not checked, so any RESULT_OK return whose extras hold "zone"
		// updates the area text; other results leave it unchanged.
		switch (resultCode) {
		case RESULT_OK:
			Bundle bundle = data.getExtras();
			if (bundle != null) {
				et_zone.setText(bundle.getString("zone"));
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 网络请求
	 * 
	 * @param username
	 * @param password
	 */
	public void requstLogin(String username, String password) {
		// Called both from the login button with trimmed fields and after a successful
		// registration with the new phone number and password. The literal "login" and the screen
		// density go with the device values.
		manager.login(username, password, application.deviceId,
				DistributionPlatformApplication.umengChannel, "login", DistributionPlatformApplication.screenDensity,
				application.g(), application.h(), application.i(),
				application.j());
	}

	@Override
	public boolean onKeyDown(int keyCode,KeyEvent event) {
		// Back opens showExit instead of closing the screen. Every key returns true, so no key
		// reaches the default handling.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			showExit(this);
			return true;
		}
			return true;
	}
	
	/**
	 * 网络信息处理
	 * 
	 * @param msg
	 */
	@Override
	public void handlerMessage(Message msg) {
		super.handlerMessage(msg);
		// The spinner is hidden for every reply, whatever its code.
		progressbar.setVisibility(View.GONE);
			switch (msg.what) {
			// 登录成功后信息
			case 19:
			
				// A non-empty list means the credentials were accepted; only its first user is
				// used, and an empty list is treated as a wrong password.
				user = (List<User>) ReplyUtil.list(msg.obj);
				if (user.size() > 0) {
					Toast.makeText(getApplicationContext(), "登录成功！", 0).show();
					login.setEnabled(true);
					((DistributionPlatformApplication) this.getApplicationContext()).a(user.get(0));
					// The copy written to disk has the username, password, payment account and
					// phone number passed through VersionUtil, while the application keeps
					// the unencoded user from the server.
					User us = new User();
					us.setUsername(
							VersionUtil.encrypt(user.get(0).getUsername()));
					us.setLoginpwd(
							VersionUtil.encrypt(user.get(0).getLoginpwd()));
					us.setAilpayaccount(
							VersionUtil.encrypt(user.get(0).getAilpayaccount()));
					us.setPhonenumber(
							VersionUtil.encrypt(user.get(0).getPhonenumber()));
					us.setAge(user.get(0).getAge());
					us.setSex(user.get(0).getSex());
					us.setId(user.get(0).getId());
					us.setArea(user.get(0).getArea());
					us.setUserLevel(user.get(0).getUserLevel());
					us.setIsneworold(user.get(0).getIsneworold());
					us.setIsneworold2(user.get(0).getIsneworold2());
					// The unencoded user is handed to the application here, while the file written
					// next holds the encoded copy built above.
					application.a(user.get(0));
					// 存入文件中
					ObjectFile.save(us, StorageConfig.basePath+"user");

					// 跳转到首页
					Intent intent = new Intent();
					intent.setClass(getApplicationContext(),
							HomeMainActivity.class);
					startActivity(intent);
					// Finishing removes this screen from the back stack, so Back on the home
					// screen does not return to login.
					finish();
				} else {
					Toast.makeText(getApplicationContext(),
							"密码输入有误，请重新输入或重置密码！", 0).show();
					login.setEnabled(true);
					ralLogin.setVisibility(View.VISIBLE);
					ralRegist.setVisibility(View.GONE);

				}

				break;
			// 登录网络失败
			case 2:
				String str = (String) msg.obj;
				// A reply of "999" is reported as a network problem and anything else as no data.
				// Both paths re-enable login and register so the user can retry.
				if ("999".equals(str)) {
					Toast.makeText(getApplicationContext(), "网络不佳，请更换您的网络！", 0)
							.show();
					login.setEnabled(true);
					check.setEnabled(true);
				} else {
					Toast.makeText(getApplicationContext(), "没有更多数据信息！", 0)
							.show();
					login.setEnabled(true);
					check.setEnabled(true);
				}
				break;
			// 注册结果
			case 9:

				// The reply's code is parsed as an integer, so a non-numeric code throws before
				// any branch runs.
				switch (Integer.parseInt(ReplyUtil.code(msg.obj))) {
				case 0:
					// Code 0 means the account was created, and it logs straight in with the same
					// phone number and password. The register button stays disabled because the
					// login reply takes over.
					requstLogin(
							ret_username.getEditableText().toString().trim(),
							et_pwd_check.getEditableText().toString().trim());
					break;
				case 1:
					Toast.makeText(getApplicationContext(), "用户名必须为手机号码！", 0)
							.show();
					check.setEnabled(true);
					break;
				case 2:
					Toast.makeText(getApplicationContext(), "请输入用户名!", 0)
							.show();
					check.setEnabled(true);
					break;
				case 3:
					Toast.makeText(getApplicationContext(), "请输入密码！", 0).show();
					check.setEnabled(true);
					break;
				case 4:
					Toast.makeText(getApplicationContext(), "缺少渠道号！", 0).show();
					check.setEnabled(true);
					break;
				case 5:
					Toast.makeText(getApplicationContext(), "唯一标示异常！", 0).show();
					check.setEnabled(true);
					break;
				case 6:
					Toast.makeText(getApplicationContext(), "此用户名已存在,请重新输入！", 0)
							.show();
					check.setEnabled(true);
					break;
				case 7:
					Toast.makeText(getApplicationContext(),
							"该手机已绑定用户，请更换其它手机进行注册！", 0).show();
					check.setEnabled(true);
					break;
				case 8:
					Toast.makeText(getApplicationContext(), "注册失败！", 0).show();
					check.setEnabled(true);
					break;
				case 9:
					Toast.makeText(getApplicationContext(), "验证码输入有误！", 0).show();
					check.setEnabled(true);
					break;
				case 10:
					Toast.makeText(getApplicationContext(),
							"该手机已经注册成功！请您选择登陆！", 0).show();
					check.setEnabled(true);
					break;
				default:
					Toast.makeText(getApplicationContext(), "注册失败!", 0).show();
					check.setEnabled(true);
					break;
				}

				break;

			// 获取验证码结果
			case 108:
				// Only 0 counts as success. The countdown started at the tap keeps running
				// whichever toast is shown.
				int getidentifying = Integer.parseInt(ReplyUtil.code(msg.obj));
				if (getidentifying == 0) {
					Toast.makeText(getApplicationContext(), "获取验证码成功，请您注意查收！",
							Toast.LENGTH_SHORT).show();
				} else {
					Toast.makeText(getApplicationContext(), "获取验证码失败，请您重新获取！",
							Toast.LENGTH_SHORT).show();
				}
				break;

				// 获取用户名结果
				case 112313:
					// The username is applied only when the first entry has a message other than
					// "0". The field is then disabled so the user cannot change it.
					stateList = (List<StateEntity>) ReplyUtil.list(msg.obj);
					if (stateList.size() > 0
							&& stateList.get(0).getMessage() != null) {
						if (!"0".equals(stateList.get(0).getMessage())) {
							et_username.setText(stateList.get(0).getMessage());
							et_username.setEnabled(false);
						}
	
	
					}
	
				break;
	
		}

	}

	@Override
	public void onClick(View v) {
		Intent intent;
		// Views are told apart by id. Only those given this listener in setControl can reach here,
		// so ids such as btsinge, btdownload and rback are matched but not wired on this screen.
		switch (v.getId()) {
	
		case R.id.tv_login_forget_paw:
			// 跳转到重置密码的页面
			intent = new Intent(this,ResetPasswordActivity.class);
			startActivity(intent);

			break;
	
		case R.id.tv_login_forget_help:
			// 跳转到帮助页面
			intent = new Intent(this, AdvertWebViewActivity.class);
			intent.putExtra("url", "http://mp.weixin.qq.com/s?__biz=MzA4MTY4MTMwMg==&mid=200469827&idx=2&sn=468e5ba38c4ee7214c88e73d0b59209e#rd");
			intent.putExtra("state", 1);
			startActivity(intent);
			break;
	
		case R.id.tv_login_forget_help2:
			// 跳转到帮助页面，渠道 89 使用单独的地址
			intent = new Intent(this, AdvertWebViewActivity.class);
			// Channel "89" gets its own help page; every other channel uses the same page as the
			// first help link.
			if (DistributionPlatformApplication.umengChannel.equals("89")) {
				intent.putExtra("url", "http://mp.weixin.qq.com/s?__biz=MzA4MzI0MDgzMQ==&mid=200417634&idx=1&sn=3bf6e5137b0de26642f476499c1fb52d#rd");
			}else {
				intent.putExtra("url", "http://mp.weixin.qq.com/s?__biz=MzA4MTY4MTMwMg==&mid=200469827&idx=2&sn=468e5ba38c4ee7214c88e73d0b59209e#rd");
			}
			intent.putExtra("state", 1);
			startActivity(intent);
			break;
	
		case R.id.rback:
			finish();
			break;
	
		case R.id.btsinge:
			// 跳转到秘诀界面
			intent = new Intent(this, AppSingeActivity.class);
			startActivity(intent);
			break;
	
		case R.id.rbtLogin:
			ralLogin.setVisibility(View.VISIBLE);
			ralRegist.setVisibility(View.GONE);
			break;
	
		case R.id.btdownload:
			intent = new Intent(this, DownManagementActivity.class);
			startActivity(intent);
			break;
	
		// The two sex buttons swap backgrounds so one always looks selected, and sex is updated to
		// match.
		case R.id.man:
			man.setBackgroundResource(R.drawable.check_button_sex_on);
			women.setBackgroundResource(R.drawable.check_button_sex_off);
			sex = "1";
			break;
	
		case R.id.women:

			women.setBackgroundResource(R.drawable.check_button_sex_on);
			man.setBackgroundResource(R.drawable.check_button_sex_off);
			sex = "0";
			break;
	
		// Request code 1 is ignored on return, since onActivityResult only looks at the result
		// code.
		case R.id.et_zone:
			// 选择地区
			startActivityForResult(new Intent(this,ZoneActivity.class), 1);
			break;
	
		case R.id.check_bt:
			// 验证码
			if (ret_username.getText().length() == 11) {
				// Exactly 11 characters are required before a code is requested. Raising time from
				// 0 to 1 before setTimer is what lets the countdown loop run.
				time++;
				setTimer();
				getValid(ret_username.getText().toString().trim());

			} else {
				Toast.makeText(getApplicationContext(), "您输入的手机号码有误，请您重新输入！",
						Toast.LENGTH_SHORT).show();
				ret_username.requestFocus();

			}

			break;
	
		case R.id.tv_forget_integration:
			intent = new Intent();
			intent.setClass(getApplicationContext(), goldRecordActivity.class);
			intent.setAction("fromMyAccountFragment2");
			startActivity(intent);
			break;

		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);

	}
	
	/**
	 * 返回本界面时根据标志显示注册界面或登录界面
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		// Unlike onCreate, this reads the flag without clearing it, so the register form stays on
		// each restart while the flag is true.
		if (DistributionPlatformApplication.showRegister) {
			ralLogin.setVisibility(View.GONE);
			ralRegist.setVisibility(View.VISIBLE);
		} else {
			ralLogin.setVisibility(View.VISIBLE);
			ralRegist.setVisibility(View.GONE);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
