/*
 * Lets the signed-in user move their account to a new phone number. Tapping the code button with
 * an 11-character number starts a countdown thread and asks UserManager for a verification code.
 * Tapping confirm checks a 6-character SMS code and the image captcha in checkNum before asking
 * UserManager to change the account. Replies come back through handlerMessage, and the shared time
 * field links the countdown thread, viewHandler's button updates, and the reply handling that can
 * stop the countdown. A successful change opens the login screen and finishes every activity
 * registered in finishedActivities.
 */
package com.garletro.distributionplatform.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.garletro.distributionplatform.util.LayoutScaler;

public class SModifyAccountActivity extends MainBaseActivity implements
		OnClickListener {

	private LinearLayout smodify_lin1, smodify_lin2, smodify_lin3,
			smodify_lin4, smodify_lin5, smodify_lin6, smodify_lin7;
	private TextView smodify_tv1, smodify_tv2, smodify_tv3;
	private EditText smodify_edt1, smodify_edt2, smodify_edt3;
	Button smodify_bt1;
	private Button smodify_bt2;

	/**
	 * Countdown step shared between the timer thread and the UI thread; 0 means idle with the code
	 * button enabled, and a non-zero value means a countdown is running.
	 */
	int time = 0;
	CheckViewControl mCheckView;
	/**
	 * Numbers drawn in the image captcha; initCheckNum replaces them, and confirm compares them
	 * with the typed captcha.
	 */
	int[] checkNum = new int[4];
	private UserManager manager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_smodify_layout);
		application.finishedActivities.add(this);
		setView();
	}

	/**
	 * Each second the thread raises time and posts a message. Starting from 1, the button shows 58
	 * down to 2. When time hits 59 it is reset to 0, the last message re-enables the button, and
	 * the loop ends.
	 */
	private void setTimer() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// The loop also ends when a failed code reply sets time to 0 on the UI thread; the
				// thread notices at its next check after sleeping.
				while (time != 0) {
					time++;
					if (time == 59) {
						time = 0;
					}
					// The message's what value is not read; viewHandler reads the field time
					// directly.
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
	 * Created with the activity on the main thread, so handleMessage runs there and can change the
	 * button.
	 */
	Handler viewHandler = new Handler() {

		@Override
		public void handleMessage(android.os.Message msg) {
			if (time != 0) {
				// Shows the seconds left as 60 minus time, for example time 2 shows 58 and time 58
				// shows 2.
				smodify_bt1.setText(60 - time + "");
				smodify_bt1.setEnabled(false);
			} else {
				smodify_bt1.setText("获取验证码");
				smodify_bt1.setEnabled(true);
			}
		};
	};

	private void setView() {
		manager = new UserManager(handler);
		((RelativeLayout)findViewById(R.id.title)).getLayoutParams().height = (Integer)LayoutScaler.getSmodifyLayoutSizes(screenWidth).get("title_height"); 
		TextView title = (TextView) findViewById(R.id.title_name);
		title.setText("修改账号");
		title.setTextSize(0, Integer.parseInt(LayoutScaler.getFontSizes(this)
				.get("title_font_size")));
		TextView category = (TextView) findViewById(R.id.update);
		category.setVisibility(View.GONE);
		ImageView imgb = (ImageView) findViewById(R.id.back);
		imgb.getLayoutParams().height = (Integer)LayoutScaler.getSmodifyLayoutSizes(screenWidth).get("title_height");
		imgb.getLayoutParams().width = (Integer)LayoutScaler.getSmodifyLayoutSizes(screenWidth).get("title_height");
		imgb.setVisibility(View.VISIBLE);
		imgb.setOnClickListener(this);
		smodify_lin1 = (LinearLayout) findViewById(R.id.smodify_lin1);
		smodify_lin1.getLayoutParams().height = (Integer)LayoutScaler.getSmodifyLayoutSizes(screenWidth).get("lin_all_height");
		smodify_lin2 = (LinearLayout) findViewById(R.id.smodify_lin2);
		smodify_lin2.getLayoutParams().height = (Integer)LayoutScaler.getSmodifyLayoutSizes(screenWidth).get("lin_all_height");
		smodify_lin3 = (LinearLayout) findViewById(R.id.smodify_lin3);
		smodify_lin3.getLayoutParams().height = (Integer)LayoutScaler.getSmodifyLayoutSizes(screenWidth).get("lin_all_height");
		smodify_lin3.getLayoutParams().width = (Integer)LayoutScaler.getSmodifyLayoutSizes(screenWidth).get("smodify_lin3_width");
		smodify_lin4 = (LinearLayout) findViewById(R.id.smodify_lin4);
		smodify_lin4.getLayoutParams().height = (Integer)LayoutScaler.getSmodifyLayoutSizes(screenWidth).get("smodify_lin4_height");
		smodify_lin5 = (LinearLayout) findViewById(R.id.smodify_lin5);
		smodify_lin5.getLayoutParams().height = (Integer)LayoutScaler.getSmodifyLayoutSizes(screenWidth).get("lin_all_height");
		smodify_lin6 = (LinearLayout) findViewById(R.id.smodify_lin6);
		smodify_lin6.getLayoutParams().height = (Integer)LayoutScaler.getSmodifyLayoutSizes(screenWidth).get("lin_all_height");
		smodify_lin6.getLayoutParams().width = (Integer)LayoutScaler.getSmodifyLayoutSizes(screenWidth).get("smodify_lin3_width");
		
		smodify_lin7 = (LinearLayout) findViewById(R.id.smodify_lin7);
		smodify_lin7.setOnClickListener(this);
		smodify_lin7.getLayoutParams().height = (Integer)LayoutScaler.getSmodifyLayoutSizes(screenWidth).get("button_all_height");
		smodify_lin7.getLayoutParams().width = (Integer)LayoutScaler.getSmodifyLayoutSizes(screenWidth).get("smodify_bt1_width");
		smodify_tv1 = (TextView) findViewById(R.id.smodify_tv1);
		smodify_tv1.setTextSize(0, Integer.parseInt(LayoutScaler.getFontSizes(
				this).get("menu_font_size")));
		smodify_tv1.getLayoutParams().width = (Integer)LayoutScaler.getSmodifyLayoutSizes(screenWidth).get("all_tv_width");
		smodify_tv2 = (TextView) findViewById(R.id.smodify_tv2);
		smodify_tv2.setTextSize(0, Integer.parseInt(LayoutScaler.getFontSizes(
				this).get("menu_font_size")));
		smodify_tv2.getLayoutParams().width = (Integer)LayoutScaler.getSmodifyLayoutSizes(screenWidth).get("all_tv_width");
		smodify_tv3 = (TextView) findViewById(R.id.smodify_tv3);
		smodify_tv3.setTextSize(0, Integer.parseInt(LayoutScaler.getFontSizes(
				this).get("menu_font_size")));
		smodify_tv3.getLayoutParams().width = (Integer)LayoutScaler.getSmodifyLayoutSizes(screenWidth).get("all_tv_width");
		smodify_bt1 = (Button) findViewById(R.id.smodify_bt1);
		smodify_bt1.setOnClickListener(this);
		smodify_bt1.getLayoutParams().height = (Integer)LayoutScaler.getSmodifyLayoutSizes(screenWidth).get("button_all_height");
		smodify_bt1.getLayoutParams().width = (Integer)LayoutScaler.getSmodifyLayoutSizes(screenWidth).get("smodify_bt1_width");
		smodify_bt1.setTextSize(0, Integer.parseInt(LayoutScaler.getFontSizes(
				this).get("content_font_size")));
		smodify_bt2 = (Button) findViewById(R.id.smodify_bt2);
		smodify_bt2.getLayoutParams().height = (Integer)LayoutScaler.getSmodifyLayoutSizes(screenWidth).get("button_all_height");
		smodify_bt2.setOnClickListener(this);
		smodify_bt2.setTextSize(0, Integer.parseInt(LayoutScaler.getFontSizes(
				this).get("menu_font_size")));
		smodify_edt1 = (EditText) findViewById(R.id.smodify_edt1);
		smodify_edt1.setTextSize(0, Integer.parseInt(LayoutScaler.getFontSizes(
				this).get("menu_font_size")));
		smodify_edt2 = (EditText) findViewById(R.id.smodify_edt2);
		smodify_edt2.setTextSize(0, Integer.parseInt(LayoutScaler.getFontSizes(
				this).get("menu_font_size")));
		smodify_edt3 = (EditText) findViewById(R.id.smodify_edt3);
		smodify_edt3.setTextSize(0, Integer.parseInt(LayoutScaler.getFontSizes(
				this).get("menu_font_size")));
		// The view is cast to CheckView but stored under the CheckViewControl type that
		// initCheckNum uses.
		mCheckView = (CheckView) findViewById(R.id.check);
		// Draws the first captcha before any input, so checkNum is set before confirm can compare
		// it.
		initCheckNum();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;
		case R.id.smodify_bt1:// 获取验证码
			// Length is checked before trimming, so surrounding spaces count toward the 11
			// characters, while the trimmed number is what gets sent.
			if (smodify_edt1.getText().length() == 11) {
				// time must be moved off 0 before setTimer, otherwise the new thread's loop would
				// exit at once.
				time++;
				setTimer();
				IsLoad("正在获取验证码....");
				getValid(smodify_edt1.getText().toString().trim());
			} else {
				Toast.makeText(this, "您输入的手机号码有误，请您重新输入！", Toast.LENGTH_SHORT).show();
				smodify_edt1.setText("");
				smodify_edt1.requestFocus();
			}
			break;
		case R.id.smodify_bt2:// 更换绑定的手机号码
			// SMS code length is checked first, then the image captcha; the phone number is not
			// re-checked here, so whatever is in smodify_edt1 now is sent.
			if (smodify_edt2.getText().length() == 6) {
				if (CaptchaUtil.checkCode(smodify_edt3.getText().toString(),
						checkNum)) {
					IsLoad("正在绑定新帐号....");
					getBrandSecurityNumber(smodify_edt1.getText().toString()
							.trim(), smodify_edt2.getText().toString().trim(),
							application.getCurrentUser().getUsername());
				} else {
					Toast.makeText(this, "您输入的图形验证码有误，请您重新输入！",
							Toast.LENGTH_SHORT).show();
					// A wrong captcha draws a new one, so the user must read the fresh image
					// before retrying.
					initCheckNum();
				}
			} else {
				Toast.makeText(getApplicationContext(), "您输入的验证码有误，请您重新输入！",
						Toast.LENGTH_SHORT).show();
				smodify_edt2.requestFocus();
			}
			break;
		case R.id.smodify_lin7:
			// Tapping this area redraws the captcha with new numbers.
			initCheckNum();
			break;
		}

	}

	// 更换手机号码
	public void getBrandSecurityNumber(String strNewPhone,
			String strValidCode, String strUserName) {
		// Sends the new number, SMS code and current user name; the result is read as message 107
		// in handlerMessage.
		manager.changePassword(strNewPhone, strValidCode, strUserName);
	}

	// 获得验证码
	public void getValid(String strMobile) {
		// The result is read as message 108 in handlerMessage.
		manager.getUserByPhone(strMobile);
	}

	@Override
	public void handlerMessage(Message message) {
		super.handlerMessage(message);
		// The loading dialog is dismissed for every reply, including message codes not handled
		// below.
		if (LoadDialog != null)
			LoadDialog.dismiss();
		switch (message.what) {
		case 108:// 获得验证码
			ParsingLabelContentEntity entity_api = (ParsingLabelContentEntity) message.obj;
			// On success the button is re-enabled and relabelled, but time stays non-zero, so the
			// timer thread's next tick disables it again and the countdown goes on.
			if (Integer.parseInt(entity_api.getRetCode()) == 0) {
				smodify_bt1.setEnabled(true);
				smodify_bt1.setText("获取验证码");
				Toast.makeText(getApplicationContext(), "获取验证码成功，请您注意查收！",
						Toast.LENGTH_SHORT).show();
			} else {
				// Setting time to 0 ends the countdown thread at its next loop check and leaves
				// the button enabled for a new request.
				time = 0;
				smodify_bt1.setEnabled(true);
				smodify_bt1.setText("获取验证码");
				Toast.makeText(getApplicationContext(), "获取验证码失败，请您重新获取！",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case 107:// 修改账户信息
			ParsingLabelContentEntity entity = (ParsingLabelContentEntity) message.obj;
			// Integer.parseInt throws NumberFormatException if the return code is not numeric.
			switch (Integer.parseInt(entity.getRetCode())) {
			case 0:// 账户更改成功
				Toast.makeText(getApplicationContext(), "账号修改成功！",
						Toast.LENGTH_SHORT).show();
				Intent intent = new Intent();
				intent.setClass(getApplicationContext(), LoginActivity.class);
				startActivity(intent);
				// Every registered screen, this one included, is finished after the login screen
				// has been started.
				for (Activity activity : application.finishedActivities) {
					activity.finish();
				}
				break;

			default:
				// Any non-zero code shows the message text carried in the reply.
				Toast.makeText(getApplicationContext(), entity.getRetMsg(),
						Toast.LENGTH_SHORT).show();
				break;
			}
			break;
		}

	}

	public void initCheckNum() {
		// New numbers are stored and pushed into the view before it redraws, so checkNum always
		// matches the image the user sees.
		checkNum = CaptchaUtil.randomCode();
		mCheckView.setNumbers(checkNum);
		mCheckView.refresh();
	}

}
