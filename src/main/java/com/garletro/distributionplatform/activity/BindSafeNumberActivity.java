/*
 * Binds a safe phone number to the current user: the user types an 11-digit number, asks for a
 * verification code, then submits the number and the code. onClick checks the input, starts a
 * countdown thread that repaints the code button through viewHandler, and calls SafeNumberManager.
 * Replies come back to handlerMessage as message 108 for the code request and 107 for the binding.
 * The time field is shared by the UI thread and the countdown thread, and the loop stops when it
 * is 0. For some channel values the number's prefix must also appear in a fixed list before it can
 * be submitted.
 */
package com.garletro.distributionplatform.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garletro.distributionplatform.MainBaseActivity;
import com.garletro.distributionplatform.util.ReplyUtil;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.binding.SafeNumberManager;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.LayoutScaler;

/**
 * 绑定安全手机号
 */
public class BindSafeNumberActivity extends MainBaseActivity implements View.OnClickListener {

	EditText bind_number;// 输入手机号
	EditText etCheck;
	Button btCheck;
	private Button liji_bind_safe_phone;
	private SafeNumberManager manager;
	private DistributionPlatformApplication application;
	/**
	 * Countdown counter shared with the timer thread: 0 means idle, and any other value keeps the
	 * loop in setTimer running.
	 */
	int time = 0;
	/**
	 * Comma-separated 7-digit prefixes filled in initView; onClick searches it for the first 7
	 * characters of the entered number with String.contains.
	 */
	private String nubmers = "";
	private AlertDialog.Builder builder;
	/**
	 * Loading dialog opened by loading() before a bind request and dismissed by removeloading()
	 * when reply 2 or 107 arrives.
	 */
	private AlertDialog Dialog;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_name_set);
		application=(DistributionPlatformApplication)getApplication();
		// Registering in the shared static list lets a successful bind (reply 107, result 0)
		// finish this activity together with every other listed one.
		DistributionPlatformApplication.activities.add(this);
		initView();
	}

	@SuppressWarnings("unchecked")
	private void initView() {
		// The manager is built with the activity's handler; handlerMessage below branches on the
		// reply codes 2, 107 and 108.
		manager = new SafeNumberManager(handler);
		RelativeLayout rl_Parent1 = (RelativeLayout) findViewById(R.id.title_relative);
		rl_Parent1.getLayoutParams().height = (Integer) LayoutScaler
				.getTitleSizes(screenWidth).get("title_height");
		TextView tvTitle = (TextView) findViewById(R.id.tv_login_title);
		tvTitle.setText("设置安全手机");
		// Unit 0 is pixels; the size comes from a string in the font-size map and is parsed to an
		// int.
		tvTitle.setTextSize(0,Integer.parseInt(fontsize.get("square_blodfont")));
		findViewById(R.id.title_login).setVisibility(View.INVISIBLE);
		findViewById(R.id.tv_title_account).setVisibility(View.INVISIBLE);
		findViewById(R.id.title_sove).setVisibility(View.INVISIBLE);
		ImageView title_return = (ImageView) findViewById(R.id.title_return);
		title_return.getLayoutParams().width = (Integer) LayoutScaler.getTitleSizes(screenWidth).get(
				"title_height");
		title_return.getLayoutParams().height = (Integer) LayoutScaler.getTitleSizes(screenWidth).get(
				"title_height");
		title_return.setVisibility(View.VISIBLE);
		bind_number = (EditText) findViewById(R.id.account_civs);
		bind_number.getLayoutParams().height = (Integer) LayoutScaler
				.getInfoSizes(screenWidth).get("h_info_view2");
		bind_number.setTextSize(0, Integer.parseInt((String) LayoutScaler.getFontSizes(this)
				.get("type_blodfont2")));

		etCheck = (EditText) findViewById(R.id.etCheckDeatil);
		etCheck.getLayoutParams().height = (Integer) LayoutScaler
				.getInfoSizes(screenWidth).get("h_info_view2");
		etCheck.getLayoutParams().width= (Integer) LayoutScaler
				.getInfoSizes(screenWidth).get("h_w");
		etCheck.setTextSize(0,Integer.parseInt((String) LayoutScaler.getFontSizes(this)
				.get("type_blodfont2")));

		btCheck = (Button) findViewById(R.id.btCheckDeatil);
		btCheck.getLayoutParams().height = (Integer) LayoutScaler
				.getInfoSizes(screenWidth).get("h_info_view2");


		liji_bind_safe_phone = (Button) findViewById(R.id.bt_liji_bind_safe_phone);
		btCheck.getLayoutParams().height = (Integer) LayoutScaler
				.getInfoSizes(screenWidth).get("h_info_view2");

		btCheck.setOnClickListener(this);
		liji_bind_safe_phone.setOnClickListener(this);
		title_return.setOnClickListener(this);

		nubmers="1300737,1301613,1301614,1301615,1301737,1302737,1303737,1304727,1305409,1305410,1305509,1305510,1308057,1308058,1308059,1308727,1308737,1310037,1310707,1310717,1310727,1310737,1311737,1311747,1311757,1313507,1313516,1313517,1313537,1314154,1314155,1317037,1318737,1320365,1320366,1320367,1320368,1320369,1320737,1321737,1323737,1325737,1325747,1327215,1327216,1327217,1327218,1327219,1329737,1329862,1452737,1454505,1458675,1552630,1552631,1552632,1552633,1552634,1552635,1552636,1552637,1552638,1552639,1557370,1557371,1557372,1557373,1557374,1557375,1557376,1557377,1557378,1557379,1557620,1557621,1557622,1557623,1557624,1557625,1557626,1557627,1557628,1557629,1557680,1557681,1557682,1557683,1557684,1560737,1561675,1561676,1561677,1561678,1561679,1561680,1561681,1567367,1567368,1567369,1567370,1567371,1567372,1567373,1567374,1567375,1567376,1567377,1567378,1567379,1569737,1860737,1860847,1862737,1867347,1867370,1867371,1867372,1867373,1867374,1867377,1867378,1867379,1869246,1869270,1869271,1869272,1869273,1869274,1869275,1869276,1869277,1869278,1850737,1857370,1857371,1857372,1857373,1856923,1856924";

	}

	private void loading(){
		View view = (View) getLayoutInflater().inflate(R.layout.layout_tip, null);
		((TextView)view.findViewById(R.id.tip_tvProblem)).setVisibility(View.VISIBLE);
		builder = new AlertDialog.Builder(this);
		Dialog = builder.create();
		Dialog.setView(view, 0, 0, 0, 0);
		Dialog.show();

		// Attributes are read after show(), once the window exists: the window wraps its content,
		// sits centred and is half transparent.
		WindowManager.LayoutParams lp = Dialog.getWindow().getAttributes();
		lp.width = WindowManager.LayoutParams.WRAP_CONTENT; // 宽度
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT; // 高度
		lp.gravity = Gravity.CENTER;
		lp.alpha = 0.5f; // 透明度
		// The window keeps its application type after show(); a window's type cannot be
		// changed once it has been added.
		lp.type = WindowManager.LayoutParams.TYPE_APPLICATION;
		Dialog.getWindow().setAttributes(lp);
	}


	private void removeloading(){
		// Dialog stays null until loading() has run once.
		if(Dialog!=null){
			Dialog.dismiss();

		}

	}

	/**请求绑定安全手机号
	 * @param mobile 手机号
	 * @param valid 接收到的验证码
	 * @param username 用户名
	 */
	public void getBrandSecurityNumber(String mobile,String valid,String username) {
		// Arguments go in the order username, mobile, valid, which is not the order of this
		// method's parameters; the reply arrives as message 107.
		manager.changePassword(username,mobile,valid);
	}

	/**请求验证码
	 * @param mobile
	 */
	public void getValid(String mobile) {
		// The reply arrives as message 108.
		manager.getUserByPhone(mobile);
	}

	/** 对handler返回来的后台信息处理方法 */
	@Override
	public void handlerMessage(Message msg) {
		super.handlerMessage(msg);
		String result;
		switch (msg.what) {
		case 2:
			removeloading();
			result = (String) msg.obj;
			// Only the reply "999" shows the network toast; any other value just closes the
			// loading dialog.
			if ("999".equals(result)) {
				Toast.makeText(getApplicationContext(), "网络不佳，请更换您的网络！",
						Toast.LENGTH_SHORT).show();

			}
			break;
		case 107:
			result = ReplyUtil.code(msg.obj);
			// ReplyUtil.code gives the result as text, so a non-numeric value makes parseInt throw
			// NumberFormatException.
			int result_phone = Integer.parseInt(result);
			removeloading();
			if (result_phone == 0) {
				Toast.makeText(getApplicationContext(), "绑定安全手机成功！", Toast.LENGTH_SHORT)
						.show();
				Intent myintent = new Intent();
				myintent.setClass(getApplicationContext(),
						PersonCenterActivity.class);
				startActivity(myintent);
				// Every activity in the shared list is finished, this one included, so the listed
				// screens close behind PersonCenterActivity.
				for(Activity a:DistributionPlatformApplication.activities){
					a.finish();
				}
			} else if (result_phone == 9) {
				Toast.makeText(getApplicationContext(), "验证码不正确，请您重新输入！",
						Toast.LENGTH_SHORT).show();
			} else if (result_phone == 8) {
				Toast.makeText(getApplicationContext(), "此号码已经被绑定！",
						Toast.LENGTH_SHORT).show();
			} else {
				Log.i("result", result_phone+"--");
				Toast.makeText(getApplicationContext(), "绑定失败！",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case 108:

			String result_vaild=ReplyUtil.code(msg.obj);
			// On success the button gets its label back, but time keeps running, so the next
			// countdown tick disables it again until the count reaches 0.
			if (Integer.parseInt(result_vaild) == 0) {
				btCheck.setEnabled(true);

				btCheck.setText("获取验证码");
				Toast.makeText(getApplicationContext(), "获取验证码成功，请您注意查收！"
						, Toast.LENGTH_SHORT).show();
			} else {
				// Setting time to 0 stops the countdown loop at its next check, so the user can
				// ask for a code again at once.
				time = 0;
				btCheck.setEnabled(true);
				btCheck.setText("获取验证码");
				Toast.makeText(getApplicationContext(), "获取验证码失败，请您重新获取！"
						, Toast.LENGTH_SHORT).show();
			}
			break;

		}
	}

	/** 对所有点击事件进行统一处理 */
	@Override
	public void onClick(View view) {
		super.onClick(view);
		int viewId = view.getId();
		switch (viewId) {// 按钮监听
		case R.id.btCheckDeatil:// 获取验证码按钮

			// length() counts characters, so any 11 characters pass. Raising time from 0 to 1 is
			// what lets the timer loop start.
			if (bind_number.getText().length() == 11) {
				time++;
				setTimer();
				getValid(bind_number.getText().toString().trim());
			} else {
				Toast.makeText(this, "您输入的手机号码有误，请您重新输入！", Toast.LENGTH_SHORT)
						.show();
				bind_number.setText("");
				bind_number.requestFocus();
			}
			break;
		case R.id.bt_liji_bind_safe_phone:
			// The length check comes first, so the substring calls below always have 11 characters
			// to cut from.
			if (bind_number.getText().length() != 11) {
				Toast.makeText(getApplicationContext(), "您输入的手机号码有误，请您重新输入！"
						, Toast.LENGTH_SHORT).show();
				bind_number.requestFocus();
			} else if (etCheck.getText().length() < 1) {
				Toast.makeText(getApplicationContext(), "您输入的验证码有误，请您重新输入！"
						, Toast.LENGTH_SHORT).show();
				etCheck.requestFocus();
			}else if((DistributionPlatformApplication.umengChannel.equals("89")||DistributionPlatformApplication.umengChannel.equals("110"))&&!nubmers.contains(bind_number.getText().toString().substring(0,7))){
				showExit("暂不支持您的号码充值，请输入益阳联通的手机号码");
		}else if((DistributionPlatformApplication.umengChannel.equals("88")||DistributionPlatformApplication.umengChannel.equals("98"))&&!"133、153、180、181,189、177".contains(bind_number.getText().toString().substring(0,3))){
			showExit("您充值的手机号码不是电信号码不允许充值，请您重新输入!");
		} else {
				// loading() runs before the request so the dialog is already up when reply 107
				// closes it.
				loading();
				getBrandSecurityNumber(bind_number.getText().toString()
										.trim(), etCheck.getText().toString().trim(
										), application.getCurrentUser().getUsername());

			}

			break;
		case R.id.title_return:
			finish();
			break;
		default:
			break;
		}
	}

	/**设置获取验证码按钮为可用状态
	 * 60s之后
	 */
	private void setTimer(){		//线程计时
		// Example: a click sets time to 1. The first pass makes it 2 and the button shows 58. One
		// tick follows per second until time reaches 59, which is reset to 0. The button then
		// shows its label again and the loop ends after 57 one-second ticks.
		new Thread(new Runnable() {//新建一个匿名的线程

			@Override
			public void run() {//重写线程中的run方法

				while (time != 0) {//时间不为0时循环

					time++;//对自增变量加1

					if (time == 59) {//判断自增变量值是否等于59

						time = 0;//当变量值等于59的时候重新给变量赋值为0
					}

					// The message's what value is not read; viewHandler reads the shared time
					// field itself.
					viewHandler.sendEmptyMessage(time);//给Handler发送消息

					try {

						Thread.sleep(1000);//执行线程休眠1s动作

					} catch (InterruptedException e) {

						e.printStackTrace();
					}
				}
			}
		}).start();//调用start方法开启线程

	}

	/**
	 * handler处理验证码等待60s信息
	 */
	Handler viewHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			if (time != 0) { //根据time的值判断，是否为0

				// Example: time 2 shows 58, and time 58 shows 2.
				btCheck.setText(60 - time + ""); //设置按钮上的文字
				
				btCheck.setEnabled(false);       //设置按钮不可用

			} else {

				btCheck.setText("获取验证码");

				btCheck.setEnabled(true);

			}

		};

	};
	//提示信息的对话框，关闭时清空输入
	public void showExit(String msg) {
		LayoutInflater inflaterDl = (LayoutInflater)this.getSystemService( LAYOUT_INFLATER_SERVICE );
		View layout = inflaterDl.inflate(R.layout.exit_dialog, null);
		final AlertDialog dialog= new AlertDialog.Builder( this ).create();
		dialog.show();

		//必须放在show之后不然不显示
		TextView verifyTv = (TextView) layout.findViewById(R.id.content);
		verifyTv.setTextSize(0, Integer.parseInt((String) LayoutScaler
				.getFontSizes(this).get("square_blodfont")));
		verifyTv.setText(msg);

		// Setting the window's content view replaces the dialog's default content with the
		// inflated layout.
		dialog.getWindow().setContentView(layout);
		Button cancel=(Button) layout.findViewById(R.id.cancel);
		Button sure=(Button) layout.findViewById(R.id.sure);

		cancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				dialog.dismiss();
				// Both buttons dismiss the dialog and clear the number and the code, so a rejected
				// number must be typed again.
				bind_number.setText("");
				etCheck.setText("");

			}
		});
		sure.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				dialog.dismiss();
				bind_number.setText("");
				etCheck.setText("");

			}
		});
		// With cancelling turned off, the back key cannot close the dialog; only the two buttons
		// do.
		dialog.setCancelable(false);
	}
}
