/*
 * Shows one physical item passed in the Intent extra "physicalEntity" and collects a delivery
 * address and an SMS verification code so the item can be ordered with coins. onCreate builds the
 * UserManager and image options, reads the item, then setControl binds and scales every view,
 * fills in the item details and asks for the user's saved addresses. Replies to the code, address
 * and order requests all arrive in handlerMessage and are told apart by msg.what (108, 112309,
 * 112310). The time field is shared by the click handler, a background countdown thread and
 * viewHandler. The string DistributionPlatformApplication.cacheDirName is treated as the coin
 * balance: submission is checked against it and it is reduced after a successful order.
 */
package com.garletro.distributionplatform.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.garletro.distributionplatform.MainBaseActivity;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.entity.AddressEntity;
import com.garletro.distributionplatform.entity.DES2ConversionEntity;
import com.garletro.distributionplatform.entity.ParsingLabelContentEntity;
import com.garletro.distributionplatform.entity.PhysicalEntity;
import com.garletro.distributionplatform.manager.UserManager;
import com.garletro.distributionplatform.net.ApiUrls;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.LayoutScaler;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 实物订购界面
 */
public class OrderByPhysicalActivity extends MainBaseActivity implements
		View.OnClickListener {
	private LinearLayout TopRay1;// 信息版块
	private TextView tvTitle;// 标题
	private TextView tvMemo;// 兑换条件
	private TextView tvGold;// 所需金币
	private ImageView physical_icon;// 商品图片
	// 通用
	private RelativeLayout Top_layout;// 标题栏
	private ImageView back;// 返回按钮
	private RelativeLayout rlyInfo1;// 手机号码输入框布局
	private RelativeLayout rlyInfo2;// 验证码输入框布局
	private RelativeLayout rlyInfo3;// 姓名布局
	private RelativeLayout rlyInfo4;// 省市地址布局
	private RelativeLayout rlyInfo5;// 详细地址布局
	private RelativeLayout rlyInfo6;// 联系电话布局
	private RelativeLayout rlyInfo7;// 邮编布局
	private LinearLayout linInfo1;// 提交按钮布局
	private TextView tvPhone; // 手机号标题
	private EditText ret_phone;// 手机号输入框
	private TextView tvYanZhenMa; // 验证码标题
	private EditText ret_yanzhenma;// 验证码输入框
	private TextView tvName;// 收货人姓名标题
	private EditText ret_Name; // 收货人姓名
	private TextView tvAddress;// 省市地址标题
	private EditText ret_Address;// 省市地址
	private TextView tvDetatilAddress; // 详细地址标题
	private EditText ret_DetatilAddress;// 详细地址
	private TextView tvLXPhone;// 联系电话标题
	private EditText ret_LXPhone;// 联系电话
	private TextView tvYouBian;// 邮编标题
	private EditText ret_YouBian;// 邮编
	private TextView tvSubmit;// 提交按钮
	Button btn_user_forget_ver;// 获取验证码按钮
	/**
	 * Built with the inherited handler; the switch in handlerMessage handles the replies to the
	 * three requests sent through it (code, address, order).
	 */
	private UserManager manager;
	private PhysicalEntity physicalEntity;// 实物商品实体
	/**
	 * Rebuilt on each successful address reply; only its first entry is used to prefill the form.
	 */
	private List<AddressEntity> addressList;// 收货地址列表

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must exist before setControl runs, because setControl ends with GetAddress, which calls
		// manager.
		manager = new UserManager(handler);
		setContentView(R.layout.activity_orderbyphysical);
		application.finishedActivities.add(this);
		// Images are cached on disk only, not in memory, and decoded as RGB_565, which takes 2
		// bytes per pixel instead of ARGB_8888's 4.
		options = new DisplayImageOptions.Builder().cacheInMemory(false).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
		// Read before setControl because setControl dereferences it; without the extra it is null
		// and getGoodstitle there throws NullPointerException.
		physicalEntity = (PhysicalEntity) getIntent().getSerializableExtra(
				"physicalEntity");
		setControl();
	}

	/**
	 * 获取验证码的倒计时，time 为 0 时按钮可再次点击
	 */
	int time = 0;
	/**
	 * Created with no Looper argument, so it runs on the thread that builds the activity, the UI
	 * thread. That lets the countdown thread change the button text through it.
	 */
	Handler viewHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			// Reads the shared time field, not msg.what. Example: time 2 shows "58" and time 58
			// shows "2"; once the thread resets time to 0, the button becomes clickable again with
			// its label restored.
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
	 * Counts time up once per second on a worker thread until it reaches 59, then sets it to 0,
	 * which ends the loop. The caller must make time non-zero first, or the loop exits at once
	 * without sending a message.
	 */
	private void setTimer() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				while (time != 0) {
					time += 1;
					// 59 is where the countdown stops. Starting from 1 after the click, the
					// displays run 58 down to 2, then the reset message follows.
					if (time == 59) {

						time = 0;
					}
					// The what value is not used by viewHandler, which reads time when the message
					// is handled.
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
	 * 获取收货地址
	 */
	public void GetAddress(String uname) {
		manager.getAddress(uname);
	}

	/**
	 * 提交实物兑换订单
	 * @param username用户帐号
	 * @param reciver用户姓名
	 * @param Provice省市
	 * @param DetailAddr详细地址
	 * @param PostCode
	 * @param PhoneNo
	 * @param code
	 */
	public void SubMitOrder(String username, String reciver, String Provice,
			String DetailAddr, String PostCode, String PhoneNo, String goodsid,
			String goodsPrice, String code) {
		manager.exchangeGoods(username, reciver, Provice, DetailAddr,
				PostCode, PhoneNo, goodsid, goodsPrice, code);
	}

	public void getValid(String phonenumber) {
		manager.getUserByPhone(phonenumber);// 发送验证码到手机
	}

	@Override
	public void handlerMessage(Message msg) {
		super.handlerMessage(msg);
		// Any reply ends the loading dialog shown by IsLoad, whether it succeeded or not.
		if (LoadDialog != null) {
			LoadDialog.dismiss();
		}
		switch (msg.what) {
		case 108:// 获取验证码接口请求成功
			ParsingLabelContentEntity result = (ParsingLabelContentEntity) msg.obj;
			// The return code comes back as a string; a non-numeric value makes parseInt throw
			// NumberFormatException here.
			switch (Integer.parseInt(result.getRetCode())) {
			case 0:
				Toast.makeText(getApplicationContext(), "获取验证码成功，请您注意查收！",
						Toast.LENGTH_SHORT).show();
				break;
			default:
				// Setting time to 0 also makes the countdown thread leave its loop at its next
				// check, after the current one-second sleep.
				time = 0;
				btn_user_forget_ver.setEnabled(true);
				btn_user_forget_ver.setText("获取验证码");
				Toast.makeText(getApplicationContext(), "获取验证码失败，请您重新获取！",
						Toast.LENGTH_SHORT).show();
				break;
			}

			break;// 获取验证码CASE结束

		case 112309:// 获取收货地址接口请求成功
			ParsingLabelContentEntity result2 = (ParsingLabelContentEntity) msg.obj;
			switch (Integer.parseInt(result2.getRetCode())) {
			case 0:
				try {
					// A fresh list per reply, so a second reply does not append to the first.
					addressList = new ArrayList<AddressEntity>();
					if (result2.getRetDataList() != null
							&& result2.getRetDataList().size() > 0) {
						for (Object item : result2.getRetDataList()) {
							// Each raw item is cast to AddressEntity and passed through
							// DES2ConversionEntity.DES2Conversion before it is stored.
							addressList
									.add(DES2ConversionEntity
											.DES2Conversion((AddressEntity) item));
						}
					}
					// Only the first address fills the form; ret_phone keeps its own value. An
					// empty list leaves the fields untouched, and any exception in this block is
					// printed and skipped.
					if (addressList.size() > 0) {
						ret_Name.setText(addressList.get(0).getRealName());
						ret_Address.setText(addressList.get(0).getAddress());
						ret_DetatilAddress.setText(addressList.get(0)
								.getMoreaddress());
						ret_LXPhone.setText(addressList.get(0).getTelephone());
						ret_YouBian.setText(addressList.get(0).getPostCode());

					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			default:
				break;
			}
			break;// 获取收货地址的接口

		case 112310:// 实物兑换接口请求成功
			ParsingLabelContentEntity result3 = (ParsingLabelContentEntity) msg.obj;
			switch (Integer.parseInt(result3.getRetCode())) {
			case 0:

				Toast.makeText(getApplicationContext(), "兑换成功，请等待审核！",
						Toast.LENGTH_SHORT).show();
				// The string balance is parsed, reduced and stored back as a string. Example:
				// "500" minus goodscredit "120" becomes "380".
				DistributionPlatformApplication.cacheDirName = (Integer
						.parseInt(DistributionPlatformApplication.cacheDirName) - Integer
						.parseInt(physicalEntity.getGoodscredit())) + "";
				finish();
				break;
			default:
				Toast.makeText(getApplicationContext(), result3.getRetMsg(),
						Toast.LENGTH_SHORT).show();
				// Undoes the setFocusable(false) from submission so the user can try again after
				// the server message.
				tvSubmit.setFocusable(true);
				break;
			}

			break;// 兑换 有关

		}

	}

	/**
	 * 用于回调 获取到的参数
	 *  @param requestCode请求码
	 *  @param resultCode结果码
	 *  @param data获取的数据
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the result code is checked, so any picker that returns RESULT_OK with a "zone"
		// extra sets the region field.
		switch (resultCode) {
		case RESULT_OK:
			Bundle b = data.getExtras(); // 省市选择界面回传的数据
			if (b != null) {
				ret_Address.setText(b.getString("zone"));
			}

			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.back:
			finish();
			break;// 返回键
		case R.id.btn_user_forget_ver:
			// Counts characters only, not digits, so any 11-character entry passes.
			if (ret_phone.getText().length() == 11) {
				// Raising time from 0 to 1 before setTimer is what keeps the thread's loop
				// running.
				time += 1;
				setTimer();
				getValid(ret_phone.getText().toString().trim());
			} else {
				Toast.makeText(getApplicationContext(), "您输入的手机号码有误，请您重新输入！",
						Toast.LENGTH_SHORT).show();
				ret_phone.requestFocus();
			}// 获取验证码

			break;
		case R.id.ret_Address:
			// 调用省市区滚轮键
			Intent intent = new Intent(OrderByPhysicalActivity.this,
					ZoneActivity.class);
			// The region comes back through onActivityResult; request code 1 is not checked there.
			startActivityForResult(intent, 1);

			break;// 省市区滚轮点击事件
		// Checks run in order and stop at the first failure with a toast: phone 11 chars, code not
		// empty, name not empty, region not empty, detail address not empty, contact phone 11
		// chars, postcode 6 chars, then level, then coins.
		case R.id.tv_submit:// 提交订单
			// 判断是否正确
			if (ret_phone.getText().toString() == null
					|| ret_phone.getText().length() != 11) {
				Toast.makeText(getApplicationContext(), "您输入的手机号有误！请您重新输入！",
						Toast.LENGTH_SHORT).show();
				break;
			}
			if (ret_yanzhenma.getText().toString() == null
					|| ret_yanzhenma.getText().toString().length() == 0) {
				Toast.makeText(getApplicationContext(), "验证码输入有误！请您重新输入！",
						Toast.LENGTH_SHORT).show();
				break;
			}
			if (ret_Name.getText().toString() == null
					|| ret_Name.getText().length() == 0) {
				Toast.makeText(getApplicationContext(), "收款人姓名输入有误！请您重新输入！",
						Toast.LENGTH_SHORT).show();
				break;
			}
			if (ret_Address.getText().toString() == null
					|| ret_Address.getText().length() == 0) {
				Toast.makeText(getApplicationContext(), "省市地址未选择！请您重新选择！",
						Toast.LENGTH_SHORT).show();
				break;
			}
			if (ret_DetatilAddress.getText().toString() == null
					|| ret_DetatilAddress.getText().length() == 0) {
				Toast.makeText(getApplicationContext(), "详细地址未输入！请您重新输入！",
						Toast.LENGTH_SHORT).show();
				break;
			}
			if (ret_LXPhone.getText().toString() == null
					|| ret_LXPhone.getText().length() != 11) {
				Toast.makeText(getApplicationContext(), "您输入的联系电话不对！请您重新输入！",
						Toast.LENGTH_SHORT).show();
				break;
			}
			if (ret_YouBian.getText().toString() == null
					|| ret_YouBian.getText().length() != 6) {
				Toast.makeText(getApplicationContext(), "您输入的邮编有误！请您重新输入！",
						Toast.LENGTH_SHORT).show();
				break;
			}
			// A null, empty or "Lv0" login token counts as too low a level to order.
			if (application.getLoginToken() == null
					|| application.getLoginToken().length() == 0
					|| "Lv0".equals(application.getLoginToken())) {
				Toast.makeText(getApplicationContext(), "您的等级不够！不能兑换实物！",
						Toast.LENGTH_SHORT).show();
				break;
			}
			// Both values are parsed as integers. Example: balance "100" with goodscredit "120"
			// gives 100 < 120, so the order is refused.
			if (Integer.parseInt(DistributionPlatformApplication.cacheDirName) < Integer
					.parseInt(physicalEntity.getGoodscredit())) {
				// 判断金额是否满足
				Toast.makeText(getApplicationContext(), "您的金币不够！不能兑换实物！",
						Toast.LENGTH_SHORT).show();
				break;
			}
			IsLoad("正在提交订单....");
			// Cleared here and set back only when an order reply fails.
			tvSubmit.setFocusable(false);
			// The order carries the account username rather than ret_phone, along with the item
			// id, its goodscredit as the price, and the verification code the user typed.
			SubMitOrder(application.getCurrentUser().getUsername(), ret_Name
					.getText().toString().trim(), ret_Address.getText()
					.toString().trim(), ret_DetatilAddress.getText().toString(),
					ret_LXPhone.getText().toString(), ret_YouBian.getText()
							.toString().trim(), physicalEntity.getId(),
					physicalEntity.getGoodscredit(), ret_yanzhenma.getText()
							.toString().trim());

			break;// 提交按钮点击事件

		}// SWITCH OVER

	}// ONCLICK OVER

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with onResume so the analytics library can time the session on this screen.
		MobclickAgent.onPause(OrderByPhysicalActivity.this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(OrderByPhysicalActivity.this);
	}

	/**
	 * Shared singleton loader; options is assigned in onCreate before setControl uses it.
	 */
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions options;

	/**
	 * 初始化界面控件并按屏幕尺寸调整
	 */
	public void setControl() {
		// 标题
		Top_layout = (RelativeLayout) findViewById(R.id.top_layout);
		// Title-bar height is looked up from a size table keyed by screen width; heights are
		// stored as Integer, while font sizes are stored as strings and parsed.
		Top_layout.getLayoutParams().height = (Integer) LayoutScaler
				.getTitleSizes(screenWidth).get("title_height");

		TextView tvPageTitle = (TextView) findViewById(R.id.orderby_physical_title);
		tvPageTitle.setText("实物订购");
		// Unit 0 is TypedValue.COMPLEX_UNIT_PX, so every font size set this way is in raw pixels.
		tvPageTitle.setTextSize(0, Integer.parseInt((String) LayoutScaler
				.getFontSizes(OrderByPhysicalActivity.this).get(
						"title_font_size")));

		TextView tvSuOpenAccount = (TextView) findViewById(R.id.tv_suopenaccount);
		tvSuOpenAccount.setVisibility(View.GONE);
		tvSuOpenAccount.setTextSize(0, Integer.parseInt((String) LayoutScaler
				.getFontSizes(OrderByPhysicalActivity.this).get(
						"menu_font_size")));

		findViewById(R.id.physicals_info2);

		// 取得屏幕信息，进行自适应
		back = (ImageView) findViewById(R.id.back);
		// Width and height both take title_height, so the back icon is square.
		back.getLayoutParams().width = (Integer) LayoutScaler
				.getNoviceTaskSizes(screenWidth).get("title_height");
		back.getLayoutParams().height = (Integer) LayoutScaler
				.getNoviceTaskSizes(screenWidth).get("title_height");
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);

		rlyInfo1 = (RelativeLayout) findViewById(R.id.rl_info1);
		rlyInfo1.getLayoutParams().height = (Integer) LayoutScaler
				.getWalletLayoutSizes(screenWidth).get("h_login_rly1");

		rlyInfo2 = (RelativeLayout) findViewById(R.id.rl_info2);
		rlyInfo2.getLayoutParams().height = (Integer) LayoutScaler
				.getWalletLayoutSizes(screenWidth).get("h_login_rly1");
		rlyInfo2.getLayoutParams().width = (Integer) LayoutScaler
				.getWalletLayoutSizes(screenWidth).get("h_w");

		rlyInfo3 = (RelativeLayout) findViewById(R.id.rl_info3);
		rlyInfo3.getLayoutParams().height = (Integer) LayoutScaler
				.getWalletLayoutSizes(screenWidth).get("h_login_rly1");

		rlyInfo4 = (RelativeLayout) findViewById(R.id.rl_info4);
		rlyInfo4.getLayoutParams().height = (Integer) LayoutScaler
				.getWalletLayoutSizes(screenWidth).get("h_login_rly1");

		rlyInfo5 = (RelativeLayout) findViewById(R.id.rl_info5);
		rlyInfo5.getLayoutParams().height = (Integer) LayoutScaler
				.getWalletLayoutSizes(screenWidth).get("h_login_rly1");

		rlyInfo6 = (RelativeLayout) findViewById(R.id.rl_info6);
		rlyInfo6.getLayoutParams().height = (Integer) LayoutScaler
				.getWalletLayoutSizes(screenWidth).get("h_login_rly1");

		rlyInfo7 = (RelativeLayout) findViewById(R.id.rl_info7);
		rlyInfo7.getLayoutParams().height = (Integer) LayoutScaler
				.getWalletLayoutSizes(screenWidth).get("h_login_rly1");

		linInfo1 = (LinearLayout) findViewById(R.id.lin_info1);
		linInfo1.getLayoutParams().height = (Integer) LayoutScaler
				.getWalletLayoutSizes(screenWidth).get("h_login_rly1");

		tvSubmit = (TextView) findViewById(R.id.tv_submit);
		tvSubmit.getLayoutParams().height = (Integer) LayoutScaler
				.getWalletLayoutSizes(screenWidth).get("h_login_rly1");
		tvSubmit.setOnClickListener(this);
		tvSubmit.setTextSize(0, Integer.parseInt((String) LayoutScaler
				.getFontSizes(OrderByPhysicalActivity.this).get(
						"menu_font_size")));

		tvYanZhenMa = (TextView) findViewById(R.id.tvYanZhenMa);
		tvYanZhenMa.setTextSize(0, Integer.parseInt((String) LayoutScaler
				.getFontSizes(OrderByPhysicalActivity.this).get(
						"menu_font_size")));

		tvName = (TextView) findViewById(R.id.tvName);
		tvName.setTextSize(0, Integer.parseInt((String) LayoutScaler.getFontSizes(
				OrderByPhysicalActivity.this).get("menu_font_size")));

		tvAddress = (TextView) findViewById(R.id.tvAddress);
		tvAddress.setTextSize(0, Integer.parseInt((String) LayoutScaler.getFontSizes(
				OrderByPhysicalActivity.this).get("menu_font_size")));

		tvDetatilAddress = (TextView) findViewById(R.id.tvDetatilAddress);
		tvDetatilAddress
				.setTextSize(0, Integer.parseInt((String) LayoutScaler
						.getFontSizes(OrderByPhysicalActivity.this)
						.get("menu_font_size")));

		tvLXPhone = (TextView) findViewById(R.id.tvLXPhone);
		tvLXPhone
				.setTextSize(0, Integer.parseInt((String) LayoutScaler
						.getFontSizes(OrderByPhysicalActivity.this)
						.get("menu_font_size")));

		tvYouBian = (TextView) findViewById(R.id.tvYouBian);
		tvYouBian.setTextSize(0, Integer.parseInt((String) LayoutScaler.getFontSizes(
				OrderByPhysicalActivity.this).get("menu_font_size")));

		tvPhone = (TextView) findViewById(R.id.tvPhone);
		tvPhone.setTextSize(0, Integer.parseInt((String) LayoutScaler.getFontSizes(
				OrderByPhysicalActivity.this).get("menu_font_size")));

		ret_phone = (EditText) findViewById(R.id.ret_phone);
		// Prefilled with the logged-in user's number so the code can be requested without typing.
		ret_phone.setText(application.getCurrentUser().getPhonenumber());
		ret_phone
				.setTextSize(0, Integer.parseInt((String) LayoutScaler
						.getFontSizes(OrderByPhysicalActivity.this)
						.get("menu_font_size")));

		ret_yanzhenma = (EditText) findViewById(R.id.ret_yanzhenma);
		ret_yanzhenma.setTextSize(0, Integer.parseInt((String) LayoutScaler
				.getFontSizes(OrderByPhysicalActivity.this).get(
						"menu_font_size")));

		ret_Name = (EditText) findViewById(R.id.ret_Name);
		ret_Name.setTextSize(0, Integer.parseInt((String) LayoutScaler.getFontSizes(
				OrderByPhysicalActivity.this).get("menu_font_size")));

		ret_Address = (EditText) findViewById(R.id.ret_Address);
		ret_Address
				.setTextSize(0, Integer.parseInt((String) LayoutScaler
						.getFontSizes(OrderByPhysicalActivity.this)
						.get("menu_font_size")));
		ret_Address.setOnClickListener(this);
		// TYPE_NULL keeps the soft keyboard from opening; the region is set by the picker opened
		// on click or by a loaded address.
		ret_Address.setInputType(InputType.TYPE_NULL);

		ret_DetatilAddress = (EditText) findViewById(R.id.ret_DetatilAddress);
		ret_DetatilAddress.setTextSize(0, Integer.parseInt((String) LayoutScaler
				.getFontSizes(OrderByPhysicalActivity.this).get(
						"menu_font_size")));

		ret_LXPhone = (EditText) findViewById(R.id.ret_LXPhone);
		ret_LXPhone.setTextSize(0, Integer.parseInt((String) LayoutScaler.getFontSizes(
				OrderByPhysicalActivity.this).get("menu_font_size")));

		ret_YouBian = (EditText) findViewById(R.id.ret_YouBian);
		ret_YouBian
				.setTextSize(0, Integer.parseInt((String) LayoutScaler
						.getFontSizes(OrderByPhysicalActivity.this)
						.get("menu_font_size")));

		btn_user_forget_ver = (Button) findViewById(R.id.btn_user_forget_ver);
		btn_user_forget_ver.setOnClickListener(this);
		btn_user_forget_ver.getLayoutParams().height = (Integer) LayoutScaler
				.getWalletLayoutSizes(screenWidth).get("h_login_rly1");
		btn_user_forget_ver.setTextSize(0, Integer.parseInt((String) LayoutScaler.getFontSizes(OrderByPhysicalActivity.this).get(
				"menu_font_size")));
		
		TopRay1 = (LinearLayout) findViewById(R.id.physical_all_info1);
		TopRay1.getLayoutParams().height = (Integer) LayoutScaler
				.getHomeMenuSizes(screenWidth).get("phy_lay1");

		tvTitle = (TextView) findViewById(R.id.physical_title);
		tvTitle.setTextSize(0, Integer.parseInt((String) LayoutScaler.getFontSizes(
				OrderByPhysicalActivity.this).get("menu_font_size")));
		tvTitle.setText(physicalEntity.getGoodstitle());

		tvMemo = (TextView) findViewById(R.id.physical_memo);
		tvMemo.setTextSize(0, Integer.parseInt((String) LayoutScaler.getFontSizes(
				OrderByPhysicalActivity.this).get("menu_font_size")));
		tvMemo.setText(physicalEntity.getGoodsmemo());

		tvGold = (TextView) findViewById(R.id.physical_gold);
		tvGold.setTextSize(0, Integer.parseInt((String) LayoutScaler.getFontSizes(
				OrderByPhysicalActivity.this).get("menu_font_size")));
		// Shows the price over the unit on two lines, for example "120\n金币".
		tvGold.setText(physicalEntity.getGoodscredit() + "\n" + "金币");

		physical_icon = (ImageView) findViewById(R.id.physical_icon);
		physical_icon.getLayoutParams().height = (Integer) LayoutScaler
				.getHomeMenuSizes(screenWidth).get("phy_lay2");
		physical_icon.getLayoutParams().width = (Integer) LayoutScaler
				.getHomeMenuSizes(screenWidth).get("phy_lay2");

		// A null or empty logo shows the bundled default image instead of requesting one.
		if (physicalEntity.getGoodslogo() != null
				&& physicalEntity.getGoodslogo().length() != 0
				&& !physicalEntity.getGoodslogo().equals("")) {

			// The stored logo value is a path appended to ApiUrls.baseImageUrl.
			imageLoader.displayImage((ApiUrls.baseImageUrl + physicalEntity
					.getGoodslogo()), physical_icon, options);
		} else {
			physical_icon.setBackgroundResource(R.drawable.hot_app_default);
		}
		// Runs last because its reply writes into the EditTexts, which must already be bound.
		GetAddress(application.getCurrentUser().getUsername());
	}
}
