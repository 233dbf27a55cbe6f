/*
 * Lets the user spend coins on a mobile data top-up. onCreate lays out the screen, fills the phone
 * field and asks UserApiManager for charge items of type "3". The manager replies through the
 * shared handler: handlerMessage decodes the item list into pcList (message 88) and turns the
 * submission result into a prompt (message 112346). Tapping the amount field opens a picker over
 * pcList that sets money, gameNum and the shown name. The submit button checks the phone length
 * and the balance in application.cacheDirName, then SurePrompt asks for confirmation and
 * getUserTopUpPhoneMoney sends the request.
 */
package com.garletro.distributionplatform.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garletro.distributionplatform.MainBaseActivity;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.adapter.PointCardAdapter;
import com.garletro.distributionplatform.entity.DES2ConversionEntity;
import com.garletro.distributionplatform.entity.ParsingLabelContentEntity;
import com.garletro.distributionplatform.entity.PointCardEntity;
import com.garletro.distributionplatform.manager.UserApiManager;
import com.garletro.distributionplatform.util.LayoutScaler;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 流量充值activity
 * 
 */
public class TrafficActivity extends MainBaseActivity implements
		OnClickListener {
	private ImageView back;
	private LinearLayout ll_username, ll_sex;
	private Button tvSubmit;
	private EditText et_phone;
	TextView et_money;
	/**
	 * Coin price of the chosen item, kept as a decimal string. "0" means nothing has been picked
	 * yet, and onClick blocks submit while it holds that value. Several places read it with
	 * Integer.parseInt, so it must always hold an integer.
	 */
	String money = "0";
	private TextView tvMoney, tvPomont;
	/**
	 * Item number of the chosen entry, sent with the top-up request. It stays null until an item
	 * is picked in MoneyPrompt.
	 */
	String gameNum;
	private TextView tvMC1, tvMC2;

	private RelativeLayout Top_layout;

	/**
	 * Only handlerMessage case 88 fills this list, and only the picker reads it. While it is
	 * empty, tapping the amount field shows a loading toast instead of the picker.
	 */
	List<PointCardEntity> pcList;// 点卡商品列表

	/**
	 * Created in setControl with this activity's handler, so every reply it produces arrives in
	 * handlerMessage.
	 */
	private UserApiManager manager;

	/**
	 * 点卡面值
	 */
	public void MoneyPrompt() {
		// The dialog is shown first, and only then is its window content replaced by the inflated
		// list layout.
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.businessdailog2, null);
		dialog.getWindow().setContentView(view);
		ListView listView = (ListView) view.findViewById(R.id.lv_lists);
		PointCardAdapter adapter = new PointCardAdapter(this, pcList);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Both branches store the same fields: the credit goes to money, the item number
				// to gameNum and the item name to the amount field, then the dialog closes.
				// Integer.parseInt here throws if an item's credit is not numeric.
				if (Integer.parseInt(pcList.get(position).getCredit()) >= 2000) {
					money = pcList.get(position).getCredit();
					gameNum = pcList.get(position).getGamenum();
					et_money.setText(pcList.get(position).getGamename());
					dialog.dismiss();
				} else {
					money = pcList.get(position).getCredit();
					gameNum = pcList.get(position).getGamenum();
					et_money.setText(pcList.get(position).getGamename());
					dialog.dismiss();
				}
			}

		});

		dialog.setCancelable(true);
	}

	/**
	 * 提示充值结果
	 * 
	 * @param text 提示文字
	 * @param state 返回码，为0时跳转到金币记录
	 */
	public void StatePrompt(String text, final int state) {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.userinforprompt, null);
		dialog.getWindow().setContentView(view);
		TextView tv = (TextView) view.findViewById(R.id.tvContent);
		tv.setText(text);
		Button btSure = (Button) view.findViewById(R.id.btSure);
		btSure.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// A result code of 0 opens goldRecordActivity with action "fromMyAccountFragment2"
				// and finishes this screen. Any other code only closes the dialog, so the user
				// stays here and can try again.
				if (state == 0) {
					Intent intent = new Intent();
					intent.setClass(getApplicationContext(),
							goldRecordActivity.class);
					intent.setAction("fromMyAccountFragment2");
					startActivity(intent);
					dialog.dismiss();
					finish();
				} else {
					dialog.dismiss();
				}
			}
		});
		dialog.setCancelable(true);
	}

	/**
	 * 提示确定兑换
	 */
	public void SurePrompt() {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.linkbymobile, null);
		dialog.getWindow().setContentView(view);
		TextView tvPrompt = (TextView) view.findViewById(R.id.tvContent);
		// Builds an HTML string from the trimmed phone number and the chosen item name, with the
		// item name wrapped in a font colour tag.
		tvPrompt.setText(Html
				.fromHtml("接收号码:"
						+ et_phone.getEditableText().toString().trim()
						+ "<br/><br/>充值金额:"
						+ "<font color=#FB9A00>"
						+ et_money.getText().toString().trim() + "</font>"));

		Button btSure = (Button) view.findViewById(R.id.btSure);
		Button btFalse = (Button) view.findViewById(R.id.btFalse);
		btSure.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only the confirm button sends the request. Its reply comes back later as message
				// 112346.
				getUserTopUpPhoneMoney();
				dialog.dismiss();
			}
		});
		btFalse.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setCancelable(true);
	}

	public void getPointCard() {
		// Requests charge items of type "3", the same type code that the top-up request sends. The
		// list arrives as message 88.
		manager.getChargeType("3");
	}

	/**
	 * 流量提交
	 */
	public void getUserTopUpPhoneMoney() {
		// Sends the username, money, money divided by 100 with integer division (2500 gives "25"),
		// the trimmed phone, a fixed remark, the login password, the device id, the channel,
		// gameNum and type "3". money has already been parsed by onClick before SurePrompt can be
		// reached.
		manager.submitWithdrawal(application.getCurrentUser().getUsername(),
				money, String.valueOf(Integer.parseInt(money) / 100), et_phone
						.getText().toString().trim(), "流量充值", application
						.getCurrentUser().getLoginpwd(),
				application.getDeviceId2(), application.umengChannel, gameNum,
				"3", "", "");

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.trafficactivity);
		application.finishedActivities.add(this);

		// setControl must run before getPointCard, because it creates manager and pcList, which
		// the request and its reply handler use.
		setControl();

		getPointCard();
	}

	public void setControl() {
		manager = new UserApiManager(handler);
		// Sizes are looked up by key in LayoutScaler maps built for the current screenWidth. A
		// missing key would unbox null and throw.
		Map<String, Integer> aboutSize = LayoutScaler
				.getBlowIconSizes(screenWidth);
		pcList = new ArrayList<PointCardEntity>();
		Top_layout = (RelativeLayout) this.findViewById(R.id.Top_layout);
		Top_layout.getLayoutParams().height = LayoutScaler
				.getNoviceTaskSizes(screenWidth).get("title_height");
		TextView tvTitle = (TextView) this.findViewById(R.id.tvTitle);
		tvTitle.setText("流量充值");
		tvTitle.setTextSize(
				TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt(fontsize.get("title_font_size")));
		back = (ImageView) this.findViewById(R.id.iv_back);
		ll_username = (LinearLayout) this.findViewById(R.id.ll_username);
		ll_sex = (LinearLayout) this.findViewById(R.id.ll_sex);
		tvMC1 = (TextView) this.findViewById(R.id.tvMC1);
		tvMC2 = (TextView) this.findViewById(R.id.tvMC2);
		tvMC1.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt(fontsize.get("menu_font_size")));
		tvMC2.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt(fontsize.get("menu_font_size")));
		ll_username.getLayoutParams().height = LayoutScaler
				.getNoviceTaskSizes(screenWidth).get("title_height");
		ll_sex.getLayoutParams().height = LayoutScaler
				.getNoviceTaskSizes(screenWidth).get("title_height");
		back.getLayoutParams().width = LayoutScaler.getNoviceTaskSizes(
				screenWidth).get("title_height");
		back.getLayoutParams().height = LayoutScaler.getNoviceTaskSizes(
				screenWidth).get("title_height");
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		View user_top_bg = this.findViewById(R.id.user_top_bg);
		user_top_bg.getLayoutParams().width = screenWidth;
		user_top_bg.getLayoutParams().height = aboutSize.get("blow_title");

		ImageView iv = (ImageView) findViewById(R.id.iv_icon);
		iv.getLayoutParams().height = aboutSize.get("cash_icon");
		iv.getLayoutParams().width = aboutSize.get("cash_icon");

		et_phone = (EditText) this.findViewById(R.id.et_phone);
		et_phone.setText(application.getCurrentUser().getPhonenumber());
		// When the stored number is null or empty, the field is given a prompt sentence as its
		// actual text. That text is not 11 characters long, so submit fails until the user
		// replaces it. The level "2" branch sets the same number that was already set just above.
		if (application.getCurrentUser().getPhonenumber() == null
				|| application.getCurrentUser().getPhonenumber().length() == 0) {
			et_phone.setText("请输入您的手机号码");
		} else if ("2".equals(application.getCurrentUser().getUserLevel())) {
			et_phone.setText(application.getCurrentUser().getPhonenumber());
		}

		et_phone.requestFocus(View.FOCUS_RIGHT);
		et_phone.setOnClickListener(this);

		et_money = (TextView) this.findViewById(R.id.et_money);
		et_money.setOnClickListener(this);

		tvSubmit = (Button) this.findViewById(R.id.tvSubmit);
		tvSubmit.setOnClickListener(this);

		et_phone.setTextSize(
				TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt(fontsize.get("menu_font_size")));
		et_money.setTextSize(
				TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt(fontsize.get("menu_font_size")));
		tvSubmit.setTextSize(
				TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt(fontsize.get("menu_font_size")));
		tvSubmit.getLayoutParams().height = LayoutScaler.getHomeMenuSizes(
				screenWidth).get("title_height");

		tvMoney = (TextView) this.findViewById(R.id.tvMoney);
		// The balance shown here is application.cacheDirName. onClick and the success branch of
		// handlerMessage also parse it as an integer coin count.
		tvMoney.setText(application.cacheDirName);
		tvPomont = (TextView) findViewById(R.id.et_poment);
		tvPomont.setTextSize(
				TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt(fontsize.get("content_font_size")));
	}

	@Override
	public void handlerMessage(Message msg) {
		super.handlerMessage(msg);
		switch (msg.what) {
		// Message 88 carries the charge item list. On return code 0, each entry passes through
		// DES2Conversion and is appended to pcList. Other codes are ignored. An exception while
		// converting is only printed, which can leave pcList partly filled.
		case 88:
			ParsingLabelContentEntity pcEntity = (ParsingLabelContentEntity) msg.obj;
			switch (Integer.parseInt(pcEntity.getRetCode())) {
			case 0:
				try {
					List<PointCardEntity> list = (List) pcEntity.getRetDataList();

					for (Object object : list) {
						PointCardEntity temp = (PointCardEntity) object;
						pcList.add(DES2ConversionEntity.DES2Conversion(temp));
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
			break;
		case 112346:
			ParsingLabelContentEntity entity3 = (ParsingLabelContentEntity) msg.obj;
			// A null or empty return code shows no prompt at all.
			if (entity3.getRetCode() == null || entity3.getRetCode().equals("")) {
			} else {
				String text = "";
				int state = Integer.parseInt(entity3.getRetCode());
				switch (state) {
				case 0:
					text = "提交成功!1到2个工作日到账！";
					// On success the local balance is reduced by the coins just spent, without
					// asking the server for a new balance. For example, "5000" minus money "2500"
					// leaves "2500".
					application.cacheDirName = String.valueOf(Integer
							.parseInt(application.cacheDirName)
							- Integer.parseInt(money));
					break;
				case 1:
					text = "充值失败,您没有金币可以提取,请您完成任务获取金币!";
					break;
				case 2:
					text = "充值失败,缺少参数,请重试!";
					break;
				case 3:
					text = "充值失败,提取现金余额金币比例不对,请重试!";
					break;
				case 4:
					text = "充值失败,提取现金失败,请重试!";
					break;
				case 6:
					text = "充值失败,老用户充值必须20元才能充值!";
					break;
				default:
					text = "充值失败,请重试!";
					break;
				}
				// state is passed on so that only code 0 leads to the coin record screen.
				StatePrompt(text, state);
			}
			break;

		case 2:
			// Message 2 carries an error code string. "999" shows a busy toast, and anything else
			// shows a no-data toast.
			if ("999".equals((String) msg.obj)) {
				Toast.makeText(getApplicationContext(), "服务器正忙，请稍候重试！",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getApplicationContext(), "没有更多数据信息！",
						Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.iv_back:
			finish();
			break;
		case R.id.et_money:
			// The picker opens only when a balance is set and the item list has arrived.
			if (application.cacheDirName != null) {
				if (pcList.size() == 0) {
					Toast.makeText(getApplicationContext(), "流量卡密加载中！",
							Toast.LENGTH_SHORT).show();
				} else {
					MoneyPrompt();
				}
			}
			break;
		case R.id.tvSubmit:
			// The checks run in order: the phone must be exactly 11 characters, an item must be
			// picked, and its credit must not exceed the balance. Only then does the confirmation
			// appear. For example, money "2500" with a balance of "2000" shows the shortage toast.
			if (et_phone.getText().toString().trim().length() == 11) {
				if ("0".equals(money)) {
					Toast.makeText(getApplicationContext(), "您还未选择流量卡密！",
							Toast.LENGTH_SHORT).show();
				} else if (Integer.parseInt(money) > Integer
						.parseInt(application.cacheDirName)) {
					Toast.makeText(getApplicationContext(), "您充值金额不足，请您重新输入。",
							Toast.LENGTH_SHORT).show();
				} else {
					SurePrompt();
				}
			} else {
				Toast.makeText(getApplicationContext(), "您的手机号码输入有误，请重新输入。",
						Toast.LENGTH_SHORT).show();
			}
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pause and resume are reported to MobclickAgent for analytics.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

}
