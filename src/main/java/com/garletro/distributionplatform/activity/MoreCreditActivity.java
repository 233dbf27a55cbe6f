/*
 * Runs a phone-credit top-up screen that pays for mobile credit out of the user's gold-coin
 * balance. The balance is kept as a numeric string in the application's cacheDirName and converted
 * at 100 coins per yuan. The user types a number, taps the amount field to pick a value in
 * MoneyPrompt, then presses submit. onClick validates the entry and opens SurePrompt, whose
 * confirm button calls getUserTopUpPhoneMoney. The reply arrives in handlerMessage, which maps the
 * return code to a message, deducts the spent coins on success and shows StatePrompt.
 */
package com.garletro.distributionplatform.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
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
import com.garletro.distributionplatform.entity.StateEntity;
import com.garletro.distributionplatform.manager.UserApiManager;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.LayoutScaler;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Map;

public class MoreCreditActivity extends MainBaseActivity implements OnClickListener {
	/**
	 * Set in onCreate from getApplication(); its cacheDirName holds the coin balance that every
	 * amount check parses, so it must be an integer string or parseInt throws.
	 */
	private DistributionPlatformApplication applicaton;
	List<StateEntity> message;
	 private ImageView back;
	private UserApiManager manager;
	private RelativeLayout Top_layout;
	private LinearLayout ll_username,ll_sex;
	EditText et_phone;
	/**
	 * Although typed as TextView, it holds either the chosen yuan amount or its prompt text; only
	 * the picker in MoneyPrompt writes an amount into it.
	 */
	TextView et_money;
	private Button tvSubmit;
	private TextView tvMoney;
	private TextView tvPomont;

	/***
	 * 选择充值金额
	 */
	public void MoneyPrompt() {
		// Each price option converts the coin balance to whole yuan with integer division before
		// comparing. For example, 2550 coins gives 25, so 10 and 20 pass while 30 is refused with
		// a toast.
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.dialog_telephone_money, null);
		dialog.getWindow().setContentView(view);
		TextView tvFirstMoney=	(TextView) view.findViewById(R.id.dialog_tv_telephone_price1);
		tvFirstMoney.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 金币按 100:1 换算成元
				int s=Integer.parseInt(applicaton.cacheDirName) / 100;
				 // Two-step rule for the 10 option: a balance under 10 yuan is refused first, then
				 // users whose isneworold2 flag is "1" are refused. Only otherwise is the amount
				 // written into et_money and the option tinted.
				 if (s<10) {
					 dialog.dismiss();
					Toast.makeText(getApplicationContext(), "您的金币不足10元不能充值！", Toast.LENGTH_SHORT).show();
				} else if ("1".equals(application.getCurrentUser().getIsneworold2())) {
					dialog.dismiss();
				Toast.makeText(getApplicationContext(), "因运营商原因导致10元充值失败率较高，第二次限20元起兑换。", Toast.LENGTH_SHORT).show();
			
				}else{
				et_money.setText("10");
				tvFirstMoney.setBackgroundColor(Color.rgb(255, 218, 158));
				dialog.dismiss();
				}
			}
		});

		
		TextView tvSecondMoney=	(TextView) view.findViewById(R.id.dialog_tv_telephone_price2);
		tvSecondMoney.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				tvSecondMoney.setBackgroundColor(Color.rgb(255, 218, 158));
				// The 20 option applies the same balance-then-isneworold2 rule as the 10 option.
				int s=Integer.parseInt(applicaton.cacheDirName) / 100;
				if (s<20) {
					Toast.makeText(context, "您的可用金额不足20元。", Toast.LENGTH_SHORT).show();
					dialog.dismiss();
			    } else if ("1".equals(application.getCurrentUser().getIsneworold2())) {
					dialog.dismiss();
					Toast.makeText(getApplicationContext(), "因运营商原因导致20元充值失败率较高，第二次限30元起兑换。", Toast.LENGTH_SHORT).show();
				
					}else{
				et_money.setText("20");
				tvSecondMoney.setBackgroundColor(Color.rgb(255, 218, 158));
				dialog.dismiss();
					}
			}
		});

		
		TextView tvThirdMoney=	(TextView) view.findViewById(R.id.dialog_tv_telephone_price3);
		tvThirdMoney.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				tvThirdMoney.setBackgroundColor(Color.rgb(255, 218, 158));
				// The 30, 50 and 100 options check only the balance, not the isneworold2 flag.
				int s=Integer.parseInt(applicaton.cacheDirName) / 100;
					if (s<30) { 
						Toast.makeText(context, "您的可用金额不足30元。", Toast.LENGTH_SHORT).show();
						dialog.dismiss();
					}else{
						et_money.setText("30");
					    dialog.dismiss();
					}

			}
		});

		
		TextView tvFourthMoney=	(TextView) view.findViewById(R.id.dialog_tv_telephone_price4);
		tvFourthMoney.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				tvFourthMoney.setBackgroundColor(Color.rgb(255, 218, 158));
				int s=Integer.parseInt(applicaton.cacheDirName) / 100;
				if (s<50) {
					Toast.makeText(context, "您的可用金额不足50元。", Toast.LENGTH_SHORT).show();
					dialog.dismiss();
				}else{
					et_money.setText("50");
				dialog.dismiss();
				} 	
				
			}
		});

		
		TextView tvFifthMoney=	(TextView) view.findViewById(R.id.dialog_tv_telephone_price5);
		tvFifthMoney.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				tvFifthMoney.setBackgroundColor(Color.rgb(255, 218, 158));
				int s=Integer.parseInt(applicaton.cacheDirName) / 100;
				 if (s<100) {
					Toast.makeText(context, "您的可用金额不足100元。", Toast.LENGTH_SHORT).show();
					dialog.dismiss();
				}else{
					
					et_money.setText("100");
				dialog.dismiss();
				}
			}
		});
	// Back press closes the picker and leaves et_money unchanged.
	dialog.setCancelable(true);
	}
	

	/***
	 * 充值结果提示
	 */
	public void StatePrompt(String text, final int state) {
		
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.dialog_lowmember, null);
		dialog.getWindow().setContentView(view);
		TextView textView = (TextView) view.findViewById(R.id.dialog_warn);
		textView.setText(text);
		Button button = (Button) view.findViewById(R.id.dialog_ok);
		button.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			// Only code 0, a successful submission, moves on to goldRecordActivity and finishes
			// this screen so back does not return to the form. Every other code just closes the
			// dialog so the user can try again.
			if (state==0) {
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

	/***
	 * 确认充值
	 */
	public void SurePrompt() {
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.show();
		View view = ((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE))
				.inflate(R.layout.dialog_telephone_again, null);
		dialog.getWindow().setContentView(view);
		
		TextView tvMsg = (TextView) view.findViewById(R.id.dialog_warn);
		// Echoes the trimmed number and amount back as HTML with the amount coloured, so the user
		// confirms exactly the values getUserTopUpPhoneMoney will read.
		tvMsg.setText(Html.fromHtml("充值号码:"
				+ et_phone.getEditableText().toString().trim()
				+ "<br/><br/>充值金额:<font color=#FB9A00>"
				+ et_money.getText().toString().trim() + "</font>元"));

		Button btnSure = (Button) view.findViewById(R.id.dialog_ok);
		Button btnCancel = (Button) view
				.findViewById(R.id.dialog_cancel);

		btnSure.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// The outcome is not known here; it is reported later through handlerMessage.
				getUserTopUpPhoneMoney();
				dialog.dismiss();
			}
		});

		btnCancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setCancelable(true);
	}


	/**
	 * 提交话费充值请求
	 */
	public void getUserTopUpPhoneMoney() {
		// Sends the amount twice: in coins as yuan × 100 (for example "20" becomes "2000") and in
		// yuan. Alongside go the number, a fixed description, the current user's name and
		// password, the device id and the channel. et_money must hold an integer, which onClick
		// checks before SurePrompt can be reached.
		manager.submitWithdrawal(application.getCurrentUser().getUsername(),
				String.valueOf(Integer.parseInt(et_money.getText()
						.toString().trim()) * 100), et_money.getText()
						.toString().trim(), et_phone.getText()
						.toString().trim(),"话费充值",application.getCurrentUser().getLoginpwd(),
				application.getDeviceId2(),applicaton.umengChannel,"0","1","","");
	}
	
	@Override
	public void handlerMessage(Message msg) {
		super.handlerMessage(msg);
		switch (msg.what) {
		// This case carries the top-up reply as a ParsingLabelContentEntity; a null or empty
		// retCode shows no dialog, and a non-numeric one makes parseInt throw.
		case 112346:
			ParsingLabelContentEntity shot = (ParsingLabelContentEntity) msg.obj;
			if (shot.getRetCode() != null
					&& !shot.getRetCode().equals("")) {
				int code = Integer.parseInt(shot.getRetCode());
				String text = "";
				switch (code) {
				case 0:
					text = "提交成功!1到2个工作日到账！";
					// On success the local balance drops by the spent coins, so later checks use
					// the new figure. For example, 2550 coins minus 20 yuan × 100 leaves 550.
					applicaton.cacheDirName=String.valueOf(Integer.parseInt(applicaton.cacheDirName)- Integer.parseInt(et_money.getText().toString().trim())*100);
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
				

				// The raw code is passed on so StatePrompt can tell success (0) from any failure.
				StatePrompt(text,code);
			}
			break;

	
		case 2:
			// This case carries a String: "999" means the server is busy, and any other value is
			// reported as no more data.
			if(("999").equals((String)msg.obj)){
				Toast.makeText(getApplicationContext(), "服务器正忙，请稍候操作！", Toast.LENGTH_SHORT).show();
			}else{
				Toast.makeText(getApplicationContext(), "没有更多数据信息！", Toast.LENGTH_SHORT).show();
			}
			break;

		default:
			break;
		}

	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.ib_back:
			finish();
			break;
		case R.id.tv_money:
			MoneyPrompt();
			break;
		case R.id.btn_submit:
			// Checks run in this order: exactly 11 characters in the phone field; an amount that
			// is present and not the prompt text; a positive multiple of 10; and no more than the
			// balance in whole yuan. Only when all pass does the confirmation open.
			if (et_phone.getText().toString().trim().length()!=11) {
				Toast.makeText(getApplicationContext(), "您的手机号码输入有误，请重新选择。", Toast.LENGTH_SHORT).show();
			}else{
			// This test must come before the parseInt calls below, which would throw on the prompt
			// text.
			if (et_money.getText().toString().trim().length()<1||et_money.getText().toString().trim().equals("请选择充值金额")) {
				Toast.makeText(getApplicationContext(), "充值金额错误，请重新选择。", Toast.LENGTH_SHORT).show();
			}else{
			if (Integer.parseInt(et_money.getText().toString().trim())%10!=0||Integer.parseInt(et_money.getText().toString().trim())<=0) {
				Toast.makeText(getApplicationContext(), "充值金额错误，请重新选择。", Toast.LENGTH_SHORT).show();
			}else if (Integer.parseInt(et_money.getText().toString().trim())>Integer.parseInt(applicaton.cacheDirName) / 100) {
				Toast.makeText(getApplicationContext(), "您充值金额不足，请您重新选择。", Toast.LENGTH_SHORT).show();
			}else{
			SurePrompt();}
			}
			}
			break;

		
		default:
			break;
		}

	}
	
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The manager is given the inherited handler so replies to its requests can come back to
		// this screen.
		manager = new UserApiManager(handler);
		applicaton = (DistributionPlatformApplication) getApplication();
		applicaton.finishedActivities.add(this);
		setContentView(R.layout.activity__other_types_of_telephone_money);

		// Must follow setContentView because it looks up views in that layout; every click
		// listener depends on the fields it fills.
		setControl();

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with onResume so the analytics library can track the time this screen is in the
		// foreground.
		MobclickAgent.onPause(MoreCreditActivity.this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(MoreCreditActivity.this);
	}
	

	public void setControl() {
		// Heights and widths come from LayoutScaler tables keyed by the inherited screenWidth, so
		// the title bar, rows and icons scale with the device width.
		Map<String, Integer> size = LayoutScaler.getBlowIconSizes(screenWidth);

		Top_layout = (RelativeLayout) findViewById(R.id.top_layout);
		Top_layout.getLayoutParams().height = LayoutScaler.getNoviceTaskSizes(
				screenWidth).get("title_height");
		TextView tv_title = (TextView) findViewById(R.id.tv_title_name);
		tv_title.setText("话费充值");
		tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt(fontsize.get("title_font_size")));
		back = (ImageView) findViewById(R.id.ib_back);
		ll_username = (LinearLayout) findViewById(R.id.ll_register_user_username);
		ll_sex = (LinearLayout) findViewById(R.id.ll_register_user_sex);
		ll_username.getLayoutParams().height = LayoutScaler
				.getNoviceTaskSizes(screenWidth).get("title_height");
		ll_sex.getLayoutParams().height = LayoutScaler.getNoviceTaskSizes(
				screenWidth).get("title_height");
		back.getLayoutParams().width = LayoutScaler.getNoviceTaskSizes(
				screenWidth).get("title_height");
		back.getLayoutParams().height = LayoutScaler.getNoviceTaskSizes(
				screenWidth).get("title_height");

		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);

		View Center_layout = findViewById(R.id.ll_red_packets_name);
		Center_layout.getLayoutParams().width = screenWidth;
		Center_layout.getLayoutParams().height = size.get("blow_title");
		ImageView v = (ImageView) findViewById(R.id.iv_redpackets_hb);
		v.getLayoutParams().height = size.get("cash_icon");
		v.getLayoutParams().width = size.get("cash_icon");

		et_phone = (EditText) findViewById(R.id.et_mobile);
		// Prefills the phone field only when the user has a stored number and either userLevel is
		// "2" or isneworold2 is not "1". Otherwise the field is left empty for typing.
		if ((application.getCurrentUser().getPhonenumber() == null)
				|| (application.getCurrentUser().getPhonenumber().length() == 0)) {
			if ("1".equals(application.getCurrentUser().getIsneworold2())) {
			}

		} else if ("2".equals(application.getCurrentUser().getUserLevel())){
			et_phone.setText(application.getCurrentUser().getPhonenumber());
			}else if (!"1".equals(application.getCurrentUser().getIsneworold2())) {
			et_phone.setText(application.getCurrentUser().getPhonenumber());
		}
		et_phone.requestFocus(EditText.FOCUS_RIGHT);
		et_money = (TextView) findViewById(R.id.tv_money);
		et_money.setOnClickListener(this);
		tvSubmit = (Button) findViewById(R.id.btn_submit);
		tvSubmit.setOnClickListener(this);
		et_phone.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt(fontsize.get("menu_font_size")));
		et_money.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt(fontsize.get("menu_font_size")));
		tvSubmit.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt(fontsize.get("title_font_size")));
		tvSubmit.getLayoutParams().height = LayoutScaler.getHomeMenuSizes(
				screenWidth).get("title_height");
		tvMoney = (TextView) findViewById(R.id.tv_gold);
		tvMoney.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt(fontsize.get("title_font_size")));
		// Shows the raw coin balance, not the yuan value used in the checks.
		tvMoney.setText(applicaton.cacheDirName);
		tvPomont = (TextView) findViewById(R.id.txte_pomont);

	}
		
	
	/**
	 * Opens an alert that back press cannot close. Either button dismisses it and resets the phone
	 * field to a prompt string, which fails the 11-character check in onClick until a real number
	 * is typed.
	 */
	public void showExit(String text) {
		View outerView = LayoutInflater
				.from(MoreCreditActivity.this)
				.inflate(R.layout.dialog_alert, null);

		final AlertDialog dialog = new AlertDialog.Builder(
				MoreCreditActivity.this).create();
		dialog.show();
		TextView tv = (TextView) outerView.findViewById(R.id.dialog_warn);
		// Uses a local font table fetched for this activity rather than the inherited fontsize
		// used in setControl.
		Map<String, String> fontsize = LayoutScaler.getFontSizes(MoreCreditActivity.this);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("title_font_size")));
		tv.setText(text);
		Window window = dialog.getWindow();
		window.setContentView(outerView);
		Button btn_ok = (Button) outerView.findViewById(R.id.dialog_ok);
		Button btn_cancel = (Button) outerView.findViewById(R.id.dialog_cancel);

		btn_ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				et_phone.setText("请选择您的手机号码");
			}
		});

		btn_cancel.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
				et_phone.setText("请选择您的手机号码");
			}
		});
		dialog.setCancelable(false);
	}

}
