/*
 * Screen for binding a ZhiFuBao account: the user enters a phone number, requests a verification
 * code, then submits the code with the account and the payee name. Both requests go through a
 * SafeNumberManager built around the inherited handler. Replies are sorted in handlerMessage by
 * msg.what, and the progress bar is hidden first for every one. A background thread and
 * viewHandler share the time field to run a countdown on the code button. When binding succeeds,
 * the in-memory current user is replaced with one that carries the new account, an encrypted copy
 * is saved to storage, and the screen closes.
 */
package com.garletro.distributionplatform.activity;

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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garletro.distributionplatform.MainBaseActivity;
import com.garletro.distributionplatform.util.ReplyUtil;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.binding.SafeNumberManager;
import com.garletro.distributionplatform.entity.StateEntity;
import com.garletro.distributionplatform.entity.User;
import com.garletro.distributionplatform.util.VersionUtil;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.LayoutScaler;
import com.garletro.distributionplatform.util.ObjectFile;
import com.garletro.distributionplatform.util.StorageConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class AddZhiFuBaoActivity extends MainBaseActivity implements View.OnClickListener {
	private RelativeLayout Top_layout, rlyInfo1, rlyInfo2, rlyInfo3, rlyInfo4;
	private LinearLayout linInfo1;
	private TextView tvSubmit, tvPrompt, tvName, tvZhiFuBaoAccount,
			tvPhone, tvYanZhenMa;
	private EditText ret_phone, ret_yanzhenma;
	private EditText ret_ZhiFuBaoAccount, ret_Name;
	private Button btperson, btmore, btdownload, btsinge , btn_user_forget_ver;
	private ImageView back;
	private ProgressBar progressbar;
	private SafeNumberManager manager;
	List<StateEntity> message;

	/**
	 * Countdown state shared by the click handler, the timer thread and viewHandler. A value of 0
	 * means idle, with the code button enabled. Any other value is the number of ticks since the
	 * code was requested, and the button shows 60 minus it.
	 */
	int time = 0;

	/***
	 * 开始倒计时
	 * */
	private void setTimer() {
		// The loop runs only while time is non-zero, so onClick must raise time to 1 before
		// calling this, or the thread exits at once. Each pass increments time, posts it to
		// viewHandler, then sleeps one second. Starting from 1, the button shows 58, 57 and so on
		// down to 2. When time reaches 59 it is reset to 0, the posted 0 re-enables the button,
		// and the loop ends.
		new Thread(new Runnable() {
			@Override
			public void run() {
				while (time != 0) {
					time++;
					if (time == 59) {
						time = 0;
					}
					// Views cannot be changed from this worker thread, so the value goes through
					// the handler. The handler was created during field initialisation on the UI
					// thread, so handleMessage runs there.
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
	 * 设置计时器效果
	 */
	Handler viewHandler = new Handler() {
		// Reads the shared time field rather than msg.what. While the count runs the button is
		// disabled, so a second request cannot start another timer thread.
		public void handleMessage(android.os.Message msg) {
			if (time != 0) {
				btn_user_forget_ver.setText((60 - time) + "");
				btn_user_forget_ver.setEnabled(false);
			} else {
				btn_user_forget_ver.setText("获取验证码");
				btn_user_forget_ver.setEnabled(true);
			}
		}

	};
	/**
	 * 绑定支付宝账号操作
	 * 
	 * @param phoneNum
	 *            手机号
	 * @param validNum
	 *            接收到的验证码
	 * @param payNum
	 *            支付宝账号
	 * @param payName
	 *            支付宝姓名
	 */
	public void BindZhiFuBao(String phoneNum, String validNum, String payNum,
			String payName) {
		// Returns nothing. The progress bar and the unfocused submit view set in onClick stay that
		// way until handlerMessage receives a reply.
		manager.bindZhiFuBao(phoneNum, validNum, payNum, payName);
	}

	/**
	 * 实现获取验证码操作
	 * 
	 * @param phoneNum
	 */
	public void getValid(String phoneNum) {
		// Used to request the verification code. onClick starts the countdown separately, so it
		// keeps running even if this request later fails.
		manager.getUserByPhone(phoneNum);
	}

	@Override
	public void handlerMessage(Message msg) {
		super.handlerMessage(msg);
		// Hidden for every message, including replies to the code request, where it was never
		// shown.
		progressbar.setVisibility(View.GONE);
		switch (msg.what) {
		case 108:
			// The status string taken from the reply must parse as an integer. 0 means the code
			// was sent; any other value shows the failure toast.
			if (Integer.parseInt(ReplyUtil.code(msg.obj)) == 0) {
				Toast.makeText(getApplicationContext(), "获取验证码成功，请您注意查收！",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getApplicationContext(), "获取验证码失败，请您重新获取！",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case 2:
			// Only the reply "999" gets the network toast. Any msg.obj under this what makes the
			// submit view focusable again so the user can retry.
			if ("999".equals((String) msg.obj)) {
				Toast.makeText(getApplicationContext(), "网络不佳,请更换您的网络！",
						Toast.LENGTH_SHORT).show();
			}
			tvSubmit.setFocusable(true);
			break;
		case 112300:
			// Bind result codes, read from the toasts: 0 success, 1 submit failed, 2 user already
			// bound, 3 server data error, 4 account already bound, 9 wrong verification code.
			// Every non-zero code restores submit focus and leaves the screen open.
			switch (Integer.parseInt(ReplyUtil.code(msg.obj))) {
			case 0:
				Toast.makeText(getApplicationContext(), "新用户第一次提交成功！",
						Toast.LENGTH_SHORT).show();
				// Builds a fresh User that copies each field of the current user except the
				// account. The account comes from the edit box, trimmed. The new User is then
				// installed as the application's current user.
				User n_user = new User();
				n_user.setUsername(application.getCurrentUser().getUsername());
				n_user.setLoginpwd(application.getCurrentUser().getLoginpwd());
				n_user.setAilpayaccount(ret_ZhiFuBaoAccount.getText()
						.toString().trim());
				n_user.setPhonenumber(application.getCurrentUser().getPhonenumber());
				n_user.setAge(application.getCurrentUser().getAge());
				n_user.setSex(application.getCurrentUser().getSex());
				n_user.setId(application.getCurrentUser().getId());
				n_user.setArea(application.getCurrentUser().getArea());
				n_user.setUserLevel(application.getCurrentUser().getUserLevel());
				n_user.setIsneworold(application.getCurrentUser().getIsneworold());
				n_user.setIsneworold2(application.getCurrentUser().getIsneworold2());
				application.setUser(n_user);

				// A second copy is written to disk with username, password, account and phone
				// passed through VersionUtil.encrypt; the other fields are stored as they are.
				User user = new User();
				user.setUsername(VersionUtil.encrypt(application.getCurrentUser()
						.getUsername()));
				user.setLoginpwd(VersionUtil.encrypt(application.getCurrentUser()
						.getLoginpwd()));
				user.setAilpayaccount(VersionUtil
						.encrypt(ret_ZhiFuBaoAccount.getText().toString().trim()));
				user.setPhonenumber(VersionUtil.encrypt(application.getCurrentUser()
						.getPhonenumber()));
				user.setAge(application.getCurrentUser().getAge());
				user.setSex(application.getCurrentUser().getSex());
				user.setId(application.getCurrentUser().getId());
				user.setArea(application.getCurrentUser().getArea());
				user.setUserLevel(application.getCurrentUser().getUserLevel());
				user.setIsneworold(application.getCurrentUser().getIsneworold());
				user.setIsneworold2(application.getCurrentUser().getIsneworold2());
				// Saved under StorageConfig.basePath with the fixed name "user" before finish()
				// closes the screen.
				ObjectFile.saveObject(user, StorageConfig.basePath + "user");
				finish();
				break;
			case 1:
				Toast.makeText(getApplicationContext(), "新用户第一次提交失败！",
						Toast.LENGTH_SHORT).show();
				tvSubmit.setFocusable(true);
				break;
			case 2:
				Toast.makeText(getApplicationContext(), "已绑定过支付宝账号！",
						Toast.LENGTH_SHORT).show();
				tvSubmit.setFocusable(true);
				break;
			case 3:
				Toast.makeText(getApplicationContext(), "服务器数据异常！",
						Toast.LENGTH_SHORT).show();
				tvSubmit.setFocusable(true);
				break;
			case 4:
				Toast.makeText(getApplicationContext(), "此支付宝账号已绑定过!",
						Toast.LENGTH_SHORT).show();
				tvSubmit.setFocusable(true);
				break;
			case 9:
				Toast.makeText(getApplicationContext(), "验证码输入有误！！",
						Toast.LENGTH_SHORT).show();
				tvSubmit.setFocusable(true);
				break;
			default:
				Toast.makeText(getApplicationContext(), "数据请求出现错误！",
						Toast.LENGTH_SHORT).show();
				tvSubmit.setFocusable(true);
				break;
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The manager is handed the inherited handler. setControl runs after setContentView
		// because every findViewById call depends on the inflated layout.
		manager = new SafeNumberManager(handler);
		setContentView(R.layout.activity_add_zhi_fu_bao);
		application.activityList.add(AddZhiFuBaoActivity.this);
		setControl();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_addzhifubaoizhanghaoback:
			finish();
			break;
		case R.id.activity_mypersonoperatebutton:
			startActivity(new Intent(AddZhiFuBaoActivity.this,
					PersonInformationActivity.class));
			break;
		case R.id.activity_myoperatebuttondownlist:
			startActivity(new Intent(AddZhiFuBaoActivity.this,
					DownManagementActivity.class));
			break;
		case R.id.activity_myoperatebuttongensinge:
			startActivity(new Intent(AddZhiFuBaoActivity.this,
					AppSingeActivity.class));
			break;
		case R.id.activity_addzhifubaobt:
			// Only the length is checked: exactly 11 characters. time goes from 0 to 1 before
			// setTimer so its loop condition holds, and the request sends the trimmed text.
			if (ret_phone.getText().length() == 11) {
				time++;
				setTimer();
				getValid(ret_phone.getText().toString().trim());
			} else {
				Toast.makeText(getApplicationContext(), "您输入的手机号码有误，请您重新输入！",
						Toast.LENGTH_SHORT).show();
				ret_phone.requestFocus();
			}
			break;
		case R.id.activity_addzhifubaosub:
			// Checks run in the order phone, code, account, name. The first failure shows its
			// toast and nothing is sent. Example: an 11-character phone with an empty code stops
			// at the second branch.
			if (ret_phone.getText().toString() == null
					|| ret_phone.getText().length() != 11) {
				Toast.makeText(getApplicationContext(), "您输入的手机号有误！请您重新输入！",
						Toast.LENGTH_SHORT).show();

			} else if (ret_yanzhenma.getText().toString() == null
					|| ret_yanzhenma.getText().toString().length() == 0) {
				Toast.makeText(getApplicationContext(), "验证码输入有误！请您重新输入！",
						Toast.LENGTH_SHORT).show();

			} else if (ret_ZhiFuBaoAccount.getText().toString() == null
					|| ret_ZhiFuBaoAccount.getText().length() == 0) {
				Toast.makeText(getApplicationContext(), "支付宝账号输入有误！请您重新输入！",
						Toast.LENGTH_SHORT).show();

			} else if (ret_Name.getText().toString() == null
					|| ret_Name.getText().length() == 0) {
				Toast.makeText(getApplicationContext(), "收款人姓名输入有误！请您重新输入！",
						Toast.LENGTH_SHORT).show();

			} else {
				// The progress bar is shown and submit is made unfocusable until a reply arrives.
				// Unlike the code request, these fields are sent untrimmed, while the account
				// stored on success is trimmed.
				progressbar.setVisibility(View.VISIBLE);
				tvSubmit.setFocusable(false);
				BindZhiFuBao(ret_phone.getText().toString(), ret_yanzhenma
						.getText().toString(), ret_ZhiFuBaoAccount.getText()
						.toString(), ret_Name.getText().toString());
			}
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Analytics session tracking, paired with the call in onResume.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@SuppressWarnings("deprecation")
	public void setControl() {
		application.allActivities.add(AddZhiFuBaoActivity.this);
		progressbar = (ProgressBar) this.findViewById(R.id.pro);
		Top_layout = (RelativeLayout) findViewById(R.id.activity_addzhifubaoheadlayout);
		Top_layout.getLayoutParams().height = LayoutScaler.getTitleSizes(screenWidth).get(
				"title_height");
		TextView top_text = (TextView) findViewById(R.id.activity_addzhifubaoheadbt);
		top_text.setText("添加支付宝账号");
		// Unlike the other text sizes, the title's size is taken from the inherited fontsize map.
		top_text.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt(fontsize.get("square_blodfont")));
		back = (ImageView) findViewById(R.id.activity_addzhifubaoizhanghaoback);
		back.getLayoutParams().width = LayoutScaler.getTitleSizes(screenWidth).get(
				"title_height");
		back.getLayoutParams().height = LayoutScaler.getTitleSizes(screenWidth).get(
				"title_height");
		back.setVisibility(View.VISIBLE);
		RelativeLayout lpersonzhongxin = (RelativeLayout) this
				.findViewById(R.id.activity_mypersonoperaterlayout);
		lpersonzhongxin.getLayoutParams().height = LayoutScaler.getTitleSizes(screenWidth)
				.get("title_height");
		lpersonzhongxin.getLayoutParams().width = LayoutScaler.getTitleSizes(screenWidth)
				.get("title_height");
		btperson = (Button) findViewById(R.id.activity_mypersonoperatebutton);
		btperson.setVisibility(View.VISIBLE);
		btperson.getLayoutParams().height = LayoutScaler.getTitleSizes(screenWidth)
				.get("title_height");
		btperson.getLayoutParams().width = LayoutScaler.getTitleSizes(screenWidth).get(
				"title_height");
		btmore = (Button) findViewById(R.id.activity_myoperatebuttonmore);
		// Of the title-bar buttons, only the person button and the back arrow are shown and given
		// listeners here; more, download and sign are hidden.
		btmore.setVisibility(View.GONE);
		btdownload = (Button) findViewById(R.id.activity_myoperatebuttondownlist);
		btsinge = (Button) findViewById(R.id.activity_myoperatebuttongensinge);
		btdownload.setVisibility(View.GONE);
		btsinge.setVisibility(View.GONE);
		btperson.setOnClickListener(this);
		back.setOnClickListener(this);
		rlyInfo1 = (RelativeLayout) findViewById(R.id.activity_addzhifubaolyInfo1);
		rlyInfo1.getLayoutParams().height = LayoutScaler.getWalletLayoutSizes(screenWidth).get(
				"h_login_rly1");
		rlyInfo2 = (RelativeLayout) findViewById(R.id.activity_addzhifubaolyInfo2);
		rlyInfo2.getLayoutParams().height = LayoutScaler.getWalletLayoutSizes(screenWidth).get(
				"h_login_rly1");
		rlyInfo2.getLayoutParams().width = LayoutScaler.getWalletLayoutSizes(screenWidth).get(
				"h_w");
		rlyInfo3 = (RelativeLayout) findViewById(R.id.activity_addzhifubaolyInfo3);
		rlyInfo3.getLayoutParams().height = LayoutScaler.getWalletLayoutSizes(screenWidth).get(
				"h_login_rly1");
		rlyInfo4 = (RelativeLayout) findViewById(R.id.activity_addzhifubaolyInfo4);
		rlyInfo4.getLayoutParams().height = LayoutScaler.getWalletLayoutSizes(screenWidth).get(
				"h_login_rly1");
		linInfo1 = (LinearLayout) findViewById(R.id.activity_addzhifubaolinInfo);
		linInfo1.getLayoutParams().height = LayoutScaler.getWalletLayoutSizes(screenWidth).get(
				"h_login_rly1");

		tvPrompt = (TextView) this.findViewById(R.id.activity_addzhifbao_dl);
		tvPrompt.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt((String) LayoutScaler.getFontSizes(this).get(
				"square_blodfont")));
		tvSubmit = (TextView) this.findViewById(R.id.activity_addzhifubaosub);
		tvSubmit.getLayoutParams().height = LayoutScaler.getWalletLayoutSizes(screenWidth).get(
				"h_login_rly1");
		tvSubmit.setOnClickListener(this);
		tvSubmit.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt((String) LayoutScaler.getFontSizes(this).get(
				"square_blodfont")));
		tvYanZhenMa = (TextView) this
				.findViewById(R.id.activity_addzhifbaoyanzhenma);
		tvYanZhenMa.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt((String) LayoutScaler.getFontSizes(this).get(
				"square_blodfont")));
		tvZhiFuBaoAccount = (TextView) this
				.findViewById(R.id.activity_addzhifbaozhifubaozhanghao);
		tvZhiFuBaoAccount.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt((String) LayoutScaler.getFontSizes(
				this).get("square_blodfont")));
		tvName = (TextView) this.findViewById(R.id.activity_addzhifbaoname);
		tvName.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt((String) LayoutScaler.getFontSizes(this).get(
				"square_blodfont")));
		tvPhone = (TextView) this.findViewById(R.id.activity_addzhifbaophone);
		tvPhone.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt((String) LayoutScaler.getFontSizes(this).get(
				"square_blodfont")));
		ret_phone = (EditText) this
				.findViewById(R.id.activity_addzhifubaostphone);
		// Prefilling means a user whose stored number is already 11 characters can request a code
		// without typing.
		ret_phone.setText(application.getCurrentUser().getPhonenumber());
		ret_phone.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt((String) LayoutScaler.getFontSizes(this).get(
				"square_blodfont")));
		ret_yanzhenma = (EditText) this
				.findViewById(R.id.activity_addzhifbaoet_yanzhenma);
		ret_yanzhenma.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt((String) LayoutScaler.getFontSizes(this)
				.get("square_blodfont")));
		ret_ZhiFuBaoAccount = (EditText) this
				.findViewById(R.id.activity_addzhifbao_et_zhifubaozhanghao);
		ret_ZhiFuBaoAccount.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt((String) LayoutScaler.getFontSizes(
				this).get("square_blodfont")));
		ret_Name = (EditText) this
				.findViewById(R.id.activity_addzhifbao_et_name);
		ret_Name.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt((String) LayoutScaler.getFontSizes(this).get(
				"square_blodfont")));
		btn_user_forget_ver = (Button) this
				.findViewById(R.id.activity_addzhifubaobt);
		// This is the verification code button; viewHandler changes its text and enabled state
		// during the countdown.
		btn_user_forget_ver.setOnClickListener(this);
		btn_user_forget_ver.getLayoutParams().height = LayoutScaler
				.getWalletLayoutSizes(screenWidth).get("h_login_rly1");
		btn_user_forget_ver.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt((String) LayoutScaler.getFontSizes(
				this).get("square_blodfont")));
	}
}
