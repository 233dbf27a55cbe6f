/*
 * Runs a form for withdrawing gold coins to an Alipay account and submits the request through
 * UserApiManager. setControl sizes the views, fills the account and name from the current user, or
 * posts message 1008611 to fetch them. Tapping the amount field opens MoneyPrompt, which checks
 * the coin balance in DistributionPlatformApplication.cacheDirName against a per-level price
 * before filling et_money. Submit opens SurePrompt, whose confirm button calls
 * getUserTopUpPhoneMoney. handlerMessage receives the replies, lowers the cached balance on
 * success and reports the outcome in a toast or in StatePrompt.
 */
package com.garletro.distributionplatform.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.view.LayoutInflater;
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
import com.garletro.distributionplatform.util.ReplyUtil;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.entity.DES2ConversionEntity;
import com.garletro.distributionplatform.entity.ParsingLabelContentEntity;
import com.garletro.distributionplatform.entity.StateEntity;
import com.garletro.distributionplatform.entity.User;
import com.garletro.distributionplatform.manager.UserApiManager;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.LayoutScaler;
import com.umeng.analytics.MobclickAgent;

import java.util.List;
import java.util.Map;

/** 
* Function: 支付宝提现
*/
public class ZhiFuBaoActivity extends MainBaseActivity implements
		OnClickListener {
	private ImageView back;// 返回按钮

	/**
	 * Alipay account; setControl, onResume and the 112345 reply can fill it, and
	 * getUserTopUpPhoneMoney reads it as alipayname.
	 */
	private EditText et_phone;// 充值账号
	/**
	 * A TextView, not an EditText: the user cannot type here. Tapping it opens MoneyPrompt, and
	 * its text holds the chosen yuan amount that submission and the balance deduction parse as an
	 * integer.
	 */
	TextView et_money;// 充值金额
	private EditText et_name;// 充值姓名
	private Button tvSubmit;// 提交按钮
	private TextView tvMoney;// 账户金额提示
	private TextView tvPrompt;

	private LinearLayout ll_username;
	/**
	 * Bound to zhifubao_llPhone, while ll_name is bound to zhifubao_llSex; setControl only sets
	 * the heights of these rows.
	 */
	private LinearLayout ll_sex;// 充值账号
	private LinearLayout ll_name;// 充值姓名
	private RelativeLayout Top_layout;// 顶部标题栏
	private TextView tvMC1;
	private TextView tvMC2;

	/**
	 * manager submits withdrawals and rm_manager requests user info. onCreate builds both with the
	 * same handler.
	 */
	private UserApiManager manager;
	private UserApiManager rm_manager;
	
	List<StateEntity> message;

	/**
	 * Opens a dialog of fixed amounts from 20 to 500 yuan. Each option compares the integer
	 * balance in cacheDirName with that amount's coin price for the current level. When the
	 * balance is enough, the option writes the amount into et_money; otherwise it shows a toast.
	 * The dialog closes either way.
	 */
	public void MoneyPrompt() {
		final AlertDialog dialog = new AlertDialog.Builder(this).create();// 创建消息框
		// show() runs before setContentView so the custom layout replaces the content the dialog
		// installs when it is shown.
		dialog.show();
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);// 界面加载器
		View v2 = inflater.inflate(R.layout.moneyprompt2, null);// 把布局文件添加给View
		dialog.getWindow().setContentView(v2);// 重新设置对话框的view
		final TextView tvTwenty = (TextView) v2.findViewById(R.id.mpf_tvFive);
		tvTwenty.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Lv2 price is amount × 100 + 100 coins, so 20 yuan needs 2100.
				if ("Lv2".equals(application.getLevel())) {
					// cacheDirName must hold a decimal integer string here; parseInt throws
					// NumberFormatException otherwise.
					if (Integer
							.parseInt(DistributionPlatformApplication.cacheDirName) >= 2100) {
						et_money.setText("20");
						tvTwenty.setBackgroundColor(Color.rgb(255, 218, 158));
						dialog.dismiss();
					} else {
						Toast.makeText(context, "您的可用金额不足20元。", Toast.LENGTH_SHORT)
								.show();
						dialog.dismiss();
					}
				} else if ("Lv3".equals(application.getLevel())) {
					if (Integer
							.parseInt(DistributionPlatformApplication.cacheDirName) >= 2000) {
						et_money.setText("20");
						tvTwenty.setBackgroundColor(Color.rgb(255, 218, 158));
						dialog.dismiss();
					} else {
						Toast.makeText(context, "您的可用金额不足20元。", Toast.LENGTH_SHORT)
								.show();
						dialog.dismiss();
					}
				} else {
					if (Integer
							.parseInt(DistributionPlatformApplication.cacheDirName) >= 2150) {
						et_money.setText("20");
						tvTwenty.setBackgroundColor(Color.rgb(255, 218, 158));
						dialog.dismiss();
					} else {
						Toast.makeText(context, "您的可用金额不足20元。", Toast.LENGTH_SHORT)
								.show();
						dialog.dismiss();
					}

				}
			}
		});
		final TextView tvThirty = (TextView) v2.findViewById(R.id.mpf_tvTen);
		tvThirty.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// This option and the larger ones highlight before the balance check, so the
				// colour is set even when the toast follows.
				tvThirty.setBackgroundColor(Color.rgb(255, 218, 158));
				if ("Lv2".equals(application.getLevel())) {
					if (Integer
							.parseInt(DistributionPlatformApplication.cacheDirName) >= 3100) {
						et_money.setText("30");
						dialog.dismiss();
					} else {
						Toast.makeText(context, "您的可用金额不足30元。", Toast.LENGTH_SHORT)
								.show();
						dialog.dismiss();
					}
				} else if ("Lv3".equals(application.getLevel())) {
					if (Integer
							.parseInt(DistributionPlatformApplication.cacheDirName) >= 3000) {
						et_money.setText("30");
						dialog.dismiss();
					} else {
						Toast.makeText(context, "您的可用金额不足30元。", Toast.LENGTH_SHORT)
								.show();
						dialog.dismiss();
					}
				} else {
					// Fallback price: 30 × 107.5 = 3225.
					if (Integer
							.parseInt(DistributionPlatformApplication.cacheDirName) >= 3225) {
						et_money.setText("30");
						dialog.dismiss();
					} else {
						Toast.makeText(context, "您的可用金额不足30元。", Toast.LENGTH_SHORT)
								.show();
						dialog.dismiss();
					}
				}
			}
		});
		final TextView tvFifty = (TextView) v2.findViewById(R.id.mpf_tvFifty);
		tvFifty.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				tvFifty.setBackgroundColor(Color.rgb(255, 218, 158));
				if ("Lv2".equals(application.getLevel())) {
					if (Integer
							.parseInt(DistributionPlatformApplication.cacheDirName) >= 5100) {
						et_money.setText("50");
						dialog.dismiss();
					} else {
						Toast.makeText(context, "您的可用金额不足50元。", Toast.LENGTH_SHORT)
								.show();
						dialog.dismiss();
					}
				} else if ("Lv3".equals(application.getLevel())) {
					if (Integer
							.parseInt(DistributionPlatformApplication.cacheDirName) >= 5000) {
						et_money.setText("50");
						dialog.dismiss();
					} else {
						Toast.makeText(context, "您的可用金额不足50元。", Toast.LENGTH_SHORT)
								.show();
						dialog.dismiss();
					}
				} else {
					// Fallback price: 50 × 107.5 = 5375.
					if (Integer
							.parseInt(DistributionPlatformApplication.cacheDirName) >= 5375) {
						et_money.setText("50");
						dialog.dismiss();
					} else {
						Toast.makeText(context, "您的可用金额不足50元。", Toast.LENGTH_SHORT)
								.show();
						dialog.dismiss();
					}
				}
			}
		});
		final TextView tvHundred = (TextView) v2.findViewById(R.id.mpf_tvHundred);
		tvHundred.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				tvHundred.setBackgroundColor(Color.rgb(255, 218, 158));
				if ("Lv2".equals(application.getLevel())) {
					if (Integer
							.parseInt(DistributionPlatformApplication.cacheDirName) >= 10100) {
						et_money.setText("100");
						dialog.dismiss();
					} else {
						Toast.makeText(context, "您的可用金额不足100元。", Toast.LENGTH_SHORT)
								.show();
						dialog.dismiss();
					}
				} else if ("Lv3".equals(application.getLevel())) {
					if (Integer
							.parseInt(DistributionPlatformApplication.cacheDirName) >= 10000) {
						et_money.setText("100");
						dialog.dismiss();
					} else {
						Toast.makeText(context, "您的可用金额不足100元。", Toast.LENGTH_SHORT)
								.show();
						dialog.dismiss();
					}
				} else {
					// Fallback price: 100 × 107.5 = 10750.
					if (Integer
							.parseInt(DistributionPlatformApplication.cacheDirName) >= 10750) {
						et_money.setText("100");
						dialog.dismiss();
					} else {
						Toast.makeText(context, "您的可用金额不足100元。", Toast.LENGTH_SHORT)
								.show();
						dialog.dismiss();
					}
				}
			}
		});
		final TextView tvTwohundred = (TextView) v2.findViewById(R.id.mpf_tvTwohundred);
		tvTwohundred.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				tvTwohundred.setBackgroundColor(Color.rgb(255, 218, 158));
				if ("Lv2".equals(application.getLevel())) {
					if (Integer
							.parseInt(DistributionPlatformApplication.cacheDirName) >= 20100) {
						et_money.setText("200");
						dialog.dismiss();
					} else {
						Toast.makeText(context, "您的可用金额不足200元。", Toast.LENGTH_SHORT)
						.show();
						dialog.dismiss();
					}
				} else if ("Lv3".equals(application.getLevel())) {
					if (Integer
							.parseInt(DistributionPlatformApplication.cacheDirName) >= 20000) {
						et_money.setText("200");
						dialog.dismiss();
					} else {
						Toast.makeText(context, "您的可用金额不足200元。", Toast.LENGTH_SHORT)
						.show();
						dialog.dismiss();
					}
				} else {
					// Fallback price: 200 × 107.5 = 21500. The 500 option gives 53750 the same
					// way.
					if (Integer
							.parseInt(DistributionPlatformApplication.cacheDirName) >= 21500) {
						et_money.setText("200");
						dialog.dismiss();
					} else {
						Toast.makeText(context, "您的可用金额不足200元。", Toast.LENGTH_SHORT)
						.show();
						dialog.dismiss();
					}
				}
			}
		});
		final TextView tvFivehundred = (TextView) v2.findViewById(R.id.mpf_tvFivehundred);
		tvFivehundred.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				tvFivehundred.setBackgroundColor(Color.rgb(255, 218, 158));
				if ("Lv2".equals(application.getLevel())) {
					if (Integer
							.parseInt(DistributionPlatformApplication.cacheDirName) >= 50100) {
						et_money.setText("500");
						dialog.dismiss();
					} else {
						Toast.makeText(context, "您的可用金额不足500元。", Toast.LENGTH_SHORT)
						.show();
						dialog.dismiss();
					}
				} else if ("Lv3".equals(application.getLevel())) {
					if (Integer
							.parseInt(DistributionPlatformApplication.cacheDirName) >= 50000) {
						et_money.setText("500");
						dialog.dismiss();
					} else {
						Toast.makeText(context, "您的可用金额不足500元。", Toast.LENGTH_SHORT)
						.show();
						dialog.dismiss();
					}
				} else {
					if (Integer
							.parseInt(DistributionPlatformApplication.cacheDirName) >= 53750) {
						et_money.setText("500");
						dialog.dismiss();
					} else {
						Toast.makeText(context, "您的可用金额不足500元。", Toast.LENGTH_SHORT)
						.show();
						dialog.dismiss();
					}
				}
			}
		});
		// The labels show the same prices the click handlers check. Lv1 and the final else print
		// identical figures, which matches the fallback branch of each handler.
		if ("Lv1".equals(application.getLevel())) {
			tvTwenty.setText("20元(2150金币)");
			tvThirty.setText("30元(3225金币)");                                               
			tvFifty.setText("50元(5375金币)");
			tvHundred.setText("100元(10750金币)");
			tvTwohundred.setText("200元(21500金币)");
			tvFivehundred.setText("500元(53750金币)");
		}else if ("Lv2".equals(application.getLevel())){
			tvTwenty.setText("20元(2100金币)");
			tvThirty.setText("30元(3100金币)");                                               
			tvFifty.setText("50元(5100金币)");
			tvHundred.setText("100元(10100金币)");
			tvTwohundred.setText("200元(20100金币)");
			tvFivehundred.setText("500元(50100金币)");
		}else if ("Lv3".equals(application.getLevel())){
			tvTwenty.setText("20元(2000金币)");
			tvThirty.setText("30元(3000金币)");                                               
			tvFifty.setText("50元(5000金币)");
			tvHundred.setText("100元(10000金币)");
			tvTwohundred.setText("200元(20000金币)");
			tvFivehundred.setText("500元(50000金币)");
		}else{
			tvTwenty.setText("20元(2150金币)");
			tvThirty.setText("30元(3225金币)");
			tvFifty.setText("50元(5375金币)");
			tvHundred.setText("100元(10750金币)");
			tvTwohundred.setText("200元(21500金币)");
			tvFivehundred.setText("500元(53750金币)");
		}
		dialog.setCancelable(true);
	}

	/**
	 * Shows Msg in a one-button dialog. state is the reply code from case 23: only 0 opens the
	 * gold record screen and closes this form. Any other value just closes the dialog, so the user
	 * can retry.
	 */
	public void StatePrompt(String Msg, final int state) {// 提交结果提示框
		final AlertDialog dialog = new AlertDialog.Builder(this).create();// 创建消息框
		dialog.show();
		LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);// 界面加载器
		View v2 = inflater.inflate(R.layout.prompt_weixin_state, null);// 把布局文件添加给View
		dialog.getWindow().setContentView(v2);// 重新设置对话框的view
		TextView tvMC = (TextView) v2.findViewById(R.id.prompt_weixin_tvMC);
		tvMC.setText(Msg);
		Button btnConfirm = (Button) v2.findViewById(R.id.prompt_weixin_btnConfirm);
		btnConfirm.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				if (state == 0) {// 提交成功
					Intent intent = new Intent();
					intent.setClass(getApplicationContext(),
							goldRecordActivity.class);
					// Tags the intent with the same action string that case 112346 uses when it
					// opens goldRecordActivity.
					intent.setAction("fromMyAccountFragment2");
					startActivity(intent);
					dialog.dismiss();
					// finish() removes the form after a successful submit, so Back from the record
					// screen does not return to it.
					finish();
				} else {// 不是提交成功
					dialog.dismiss();
				}

			}
		});
		dialog.setCancelable(true);
	}

	/**
	 * Confirmation dialog that shows the account and amount as HTML, with the amount in orange.
	 * Only its confirm button starts the withdrawal; cancel or an outside tap just dismisses it.
	 */
	public void SurePrompt() {// 提示框
		final AlertDialog dialog = new AlertDialog.Builder(this).create();// 创建消息框
		dialog.show();
		LayoutInflater inflater = (LayoutInflater) getSystemService(
				LAYOUT_INFLATER_SERVICE);// 界面加载器
		View v2 = inflater.inflate(R.layout.weixin_suprise_prompt, null);// 把布局文件添加给View
		dialog.getWindow().setContentView(v2);// 重新设置对话框的view
		TextView tvTitle = (TextView) v2.findViewById(R.id.prompt_weixin_tvMC);
		// Html.fromHtml reads the account text as markup, and <br/> tags split the two lines.
		tvTitle.setText(Html
				.fromHtml("提现支付宝账号:" + et_phone.getEditableText().toString().trim()+"<br/><br/>充值金额:<font color=#FB9A00>"+et_money.getText().toString().trim()+"</font>元"));
		Button btnCancel = (Button) v2.findViewById(R.id.weixin_suprise_prompt_btnCancel);
		Button btnConfirm = (Button) v2.findViewById(R.id.prompt_weixin_btnConfirm);
		btnConfirm.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {

				// The request is issued before the dialog closes. manager was built with this
				// activity's handler in onCreate.
				getUserTopUpPhoneMoney();
				dialog.dismiss();
			}
		});
		btnCancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		dialog.setCancelable(true);
	}

	/**
	 * Sends one withdrawal whose coin amount depends on the level: Lv1 and fallback × 107.5, Lv2 ×
	 * 100 + 100, Lv3 × 100. The yuan amount, the account and the user's stored credentials go with
	 * it. et_money must hold an integer string, because parseInt throws otherwise.
	 */
	public void getUserTopUpPhoneMoney() {// 充值方法
		// alipayname is taken from the account field (et_phone) and username from the name field
		// (et_name). Both go as the last two arguments, untrimmed, while the account argument
		// before them is trimmed.
		String alipayname = et_phone.getText().toString();
		String username = et_name.getText().toString();
		// Only this level test ignores case, so "lv1" also takes this branch.
		if ("Lv1".equalsIgnoreCase(application.getLevel())) {
			// 20 × 107.5 is a double, so String.valueOf yields "2150.0", with a decimal part, as
			// the coin argument.
			manager
					.submitWithdrawal(application.getCurrentUser().getUsername(), 
							String.valueOf(Integer.parseInt(et_money.getText()
												.toString().trim()) * 107.5),
							et_money.getText().toString().trim(),
							et_phone.getText().toString().trim(), 
							"支付宝提现",
							application.getCurrentUser().getLoginpwd(), 
							application.getDeviceId2(),
							DistributionPlatformApplication.umengChannel, "0","5",
							username, alipayname);

		}else if ("Lv2".equals(application.getLevel())) {
			// Integer arithmetic: 30 yuan gives 30 × 100 + 100 = 3100, sent as "3100".
			manager
			.submitWithdrawal(application.getCurrentUser().getUsername(), 
					String.valueOf(Integer.parseInt(et_money.getText()
										.toString().trim()) * 100
										+ 100),
					et_money.getText().toString().trim(),
					et_phone.getText().toString().trim(), 
					"支付宝提现",
					application.getCurrentUser().getLoginpwd(), 
					application.getDeviceId2(),
					DistributionPlatformApplication.umengChannel,"0","5",
					username, alipayname);
		}else if ("Lv3".equals(application.getLevel())) {
			// 50 yuan gives 5000.
			manager
			.submitWithdrawal(application.getCurrentUser().getUsername(), 
					String.valueOf(Integer.parseInt(et_money.getText()
										.toString().trim()) * 100),
					et_money.getText().toString().trim(),
					et_phone.getText().toString().trim(), 
					"支付宝提现",
					application.getCurrentUser().getLoginpwd(), 
					application.getDeviceId2(),
					DistributionPlatformApplication.umengChannel, "0","5",
					username, alipayname);
		}else{
			// Same formula as Lv1; it applies to any level string not matched above.
			manager
			.submitWithdrawal(application.getCurrentUser().getUsername(), 
					String.valueOf(Integer.parseInt(et_money.getText()
										.toString().trim()) * 107.5),
					et_money.getText().toString().trim(),
					et_phone.getText().toString().trim(), 
					"支付宝提现",
					application.getCurrentUser().getLoginpwd(), 
					application.getDeviceId2(),
					DistributionPlatformApplication.umengChannel, "0","5",
					username, alipayname);
		}
	}

	/**
	 * Dispatches on msg.what. 1008611 comes from setControl and starts an info request. 112345
	 * fills stored account data. 112346 and 23 both turn a reply code into a message and lower the
	 * cached balance on code 0.
	 */
	@Override
	public void handlerMessage(Message msg) {
		super.handlerMessage(msg);
		switch (msg.what) {
		// Only the first element of the returned list is read.
		case 112345: // 获取用户支付宝信息
			ParsingLabelContentEntity result = (ParsingLabelContentEntity) msg.obj;
			try{
				if (result.getRetDataList() != null
					&& result.getRetDataList().size() > 0) {
				
					// The record is passed through DES2Conversion before its fields are read.
					User obj = DES2ConversionEntity
							.DES2Conversion((User) result.getRetDataList().get(0));
					// Only non-empty values overwrite anything. They are stored on the current
					// user so that onResume and later setControl calls can refill the fields.
					if(obj.getAilpayaccount()!=null&&!obj.getAilpayaccount().equals("")){
						application.getCurrentUser().setAilpayaccount(obj.getAilpayaccount());
						if(et_phone!=null){
							et_phone.setText(obj.getAilpayaccount());
						}
					}
					if(obj.getAilpayname()!=null&&!obj.getAilpayname().equals("")){
						application.getCurrentUser().setAilpayname(obj.getAilpayname());
						if(et_name!=null){
							et_name.setText(obj.getAilpayname());
						}
					}
				}
			}catch (Exception e) {
				e.printStackTrace();
			}
			break;
		
		case 112346:// 支付宝提现
			ParsingLabelContentEntity result2 = (ParsingLabelContentEntity) msg.obj;
			// Msg stays null when retCode is null or empty, because no case below then runs.
			String Msg = null;
			if (result2.getRetCode() != null && !result2.getRetCode().equals("")) {
				// A retCode that is not numeric makes parseInt throw.
				int i = Integer.parseInt(result2.getRetCode());
				switch (i) {
				case 0:
					Msg = "提交成功!1到2个工作日到账！";
					if ("Lv2".equals(application.getLevel())) {
						// Deducts the same price MoneyPrompt checked. Subtraction runs left to
						// right: balance 5000 and 20 yuan give 5000 − 2000 − 100 = 2900.
						DistributionPlatformApplication.cacheDirName = String
								.valueOf(Integer
										.parseInt(DistributionPlatformApplication.cacheDirName)
										- Integer
												.parseInt(et_money.getText()
														.toString().trim())
												* 100 - 100);
					} else if ("Lv3".equals(application.getLevel())) {
						DistributionPlatformApplication.cacheDirName = String
								.valueOf(Integer
										.parseInt(DistributionPlatformApplication.cacheDirName)
										- Integer
												.parseInt(et_money.getText()
														.toString().trim())
												* 100);
					} else {
						// The product is cast to int before subtracting: 30 yuan takes (int)
						// 3225.0 = 3225 coins.
						DistributionPlatformApplication.cacheDirName = String
								.valueOf(Integer
										.parseInt(DistributionPlatformApplication.cacheDirName)
										- (int) (Integer
												.parseInt(et_money.getText()
														.toString().trim())
												* 107.5));
					}
					// This path opens the record screen at once but does not finish this activity;
					// the toast below still shows.
					Intent intent = new Intent();
					intent.setClass(getApplicationContext(),
							goldRecordActivity.class);
					intent.setAction("fromMyAccountFragment2");
					startActivity(intent);
					break;
				// Codes 1 to 4 each map to a specific failure text, and any other code gets the
				// generic one.
				case 1:
					Msg = "充值失败,您没有金币可以提取,请您完成任务获取金币!";
					break;
				case 2:
					Msg = "充值失败,缺少参数,请重试!";
					break;
				case 3:
					Msg = "充值失败,提取现金余额金币比例不对,请重试!";
					break;
				case 4:
					Msg = "充值失败,提取现金失败,请重试!";
					break;
				default:
					Msg = "充值失败,请重试!";
					break;
				}
			}
			Toast.makeText(ZhiFuBaoActivity.this, Msg, Toast.LENGTH_LONG).show();
			break;
		// Posted by setControl when the current user has no stored account.
		case 1008611: // 请求用户支付宝信息
			rm_manager.getSuperiorUser(application.getCurrentUser().getUsername());
			break;
		// Same code-to-text mapping and balance deduction as case 112346. Here the reply code is
		// read with ReplyUtil.code, and the result goes to StatePrompt, so navigation waits for
		// the user to confirm.
		case 23:
			int j = Integer.parseInt(ReplyUtil.code(msg.obj));
			String msgg = null;
			switch (j) {
			case 0:
				msgg = "提交成功!1到2个工作日到账！";
				if ("Lv2".equals(application.getLevel())) {
					DistributionPlatformApplication.cacheDirName = String
							.valueOf(Integer
									.parseInt(DistributionPlatformApplication.cacheDirName)
									- Integer.parseInt(et_money.getText()
											.toString().trim())
									* 100 - 100);
				} else if ("Lv3".equals(application.getLevel())) {
					DistributionPlatformApplication.cacheDirName = String
							.valueOf(Integer
									.parseInt(DistributionPlatformApplication.cacheDirName)
									- Integer.parseInt(et_money.getText()
											.toString().trim())
									* 100);
				} else {
					DistributionPlatformApplication.cacheDirName = String
							.valueOf(Integer
									.parseInt(DistributionPlatformApplication.cacheDirName)
									- (int) (Integer.parseInt(et_money.getText()
											.toString().trim())
									* 107.5));
				}
				break;
			case 1:
				msgg = "充值失败,您没有金币可以提取,请您完成任务获取金币!";
				break;
			case 2:
				msgg = "充值失败,缺少参数,请重试!";
				break;
			case 3:
				msgg = "充值失败,提取现金余额金币比例不对,请重试!";
				break;
			case 4:
				msgg = "充值失败,提取现金失败,请重试!";
				break;
			default:
				msgg = "充值失败,请重试!";
				break;
			}
			// Passing j lets StatePrompt treat 0 as success.
			StatePrompt(msgg, j);
			break;
		}

	}

	/**
	 * The amount field and the submit button both validate before opening a dialog. Back finishes
	 * the form, and the prompt text opens PrivilegeActivity.
	 */
	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.zhifubao_btnBack:
			finish();
			break;
		case R.id.weixin_tvPrompt:
			Intent intent = new Intent(ZhiFuBaoActivity.this,PrivilegeActivity.class);
			startActivity(intent);
			break;
		// Checks run in order: account, then name, then level, so the toast names only the first
		// missing item.
		case R.id.weixin_et_money:
			// trim() never returns null, so only the length test decides here.
			if (et_phone.getText().toString().trim() == null
					|| et_phone.getText().toString().trim().length() == 0) {
				Toast.makeText(context, "请输入您的支付宝账号!",
						Toast.LENGTH_SHORT).show();
			} else if (et_name.getText().toString().trim() == null
					|| et_name.getText().toString().trim().length() == 0) {
				Toast.makeText(context, "请输入您的支付宝账名称!",
						Toast.LENGTH_SHORT).show();
			} else {
				// A null, empty or "Lv0" level blocks withdrawal. Every other value reaches
				// MoneyPrompt, where unknown levels get the fallback prices.
				if (application.getLevel() == null || application.getLevel().length() == 0
						|| "Lv0".equals(application.getLevel())) {
					Toast.makeText(context, "您的用户等级不够，请提升您的等级!", Toast.LENGTH_SHORT)
							.show();
				} else {
					MoneyPrompt();
				}
			}
			break;
		case R.id.weixin_tvSubmit:
			// Empty text or the placeholder sentence means no amount was picked yet.
			if (et_money.getText().toString().trim() == null
					|| et_money.getText().toString().trim().length() == 0
					|| et_money.getText().toString()
							.equals("请选择您提现的面值")) {
				Toast.makeText(context, "您未选择您需要提现的面值!", Toast.LENGTH_SHORT)
						.show();
			} else {
				SurePrompt();
			}
			break;

		default:
			break;
		}
	}

	/**
	 * The managers exist before setControl runs, so message 1008611, which setControl may post,
	 * finds rm_manager set.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zhifubao_activity);
		// Adds this activity to DistributionPlatformApplication.finishedActivities.
		DistributionPlatformApplication.finishedActivities.add(this);
		manager = new UserApiManager(handler);
		if (rm_manager == null) {
			rm_manager = new UserApiManager(handler);
		}
		setControl();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// MobclickAgent.onPause pairs with MobclickAgent.onResume below, so Umeng analytics can
		// time this page.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Refills the account on each resume, because the current user's value may have changed
		// while away, for example after reply 112345.
		if (application.getCurrentUser().getAilpayaccount() != null
				&& application.getCurrentUser().getAilpayaccount().length() != 0) {
			et_phone.setText(application.getCurrentUser().getAilpayaccount());
		}
		MobclickAgent.onResume(this);
	}

	/**
	 * Binds the views and sizes them from LayoutScaler tables keyed by screen width. It then fills
	 * the account and name from the current user, or requests the account when none is stored.
	 */
	public void setControl() {
		Map<String, Integer> blowSize = LayoutScaler
				.getBlowIconSizes(screenWidth);
		Top_layout = (RelativeLayout) findViewById(R.id.zhifubao_rlTop);
		Top_layout.getLayoutParams().height = (Integer) LayoutScaler
				.getNoviceTaskSizes(screenWidth).get("title_height");
		TextView titile = (TextView) findViewById(R.id.zhifubao_tvTitle);
		titile.setText("支付宝提现");
		// Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the font size from fontsize is applied in raw
		// pixels.
		titile.setTextSize(0, Integer.parseInt(fontsize.get("title_font_size")));
		back = (ImageView) findViewById(R.id.zhifubao_btnBack);
		ll_username = (LinearLayout) findViewById(R.id.zhifubao_llUsername);
		ll_sex = (LinearLayout) findViewById(R.id.zhifubao_llPhone);
		tvMC1 = (TextView) findViewById(R.id.zhifubao_tvMC1);
		tvMC2 = (TextView) findViewById(R.id.zhifubao_tvMC2);
		tvMC1.setTextSize(0, Integer.parseInt(fontsize.get("menu_font_size")));
		tvMC2.setTextSize(0, Integer.parseInt(fontsize.get("menu_font_size")));
		ll_username.getLayoutParams().height = (Integer) LayoutScaler
				.getNoviceTaskSizes(screenWidth).get("title_height");
		ll_sex.getLayoutParams().height = (Integer) LayoutScaler
				.getNoviceTaskSizes(screenWidth).get("title_height");
		back.getLayoutParams().width = (Integer) LayoutScaler.getNoviceTaskSizes(
				screenWidth).get("title_height");
		back.getLayoutParams().height = (Integer) LayoutScaler.getNoviceTaskSizes(
				screenWidth).get("title_height");
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		ll_name = (LinearLayout) findViewById(R.id.zhifubao_llSex);
		ll_name.getLayoutParams().height = (Integer) LayoutScaler.getNoviceTaskSizes(
				screenWidth).get("title_height");
		et_name = (EditText) findViewById(R.id.weixin_et_name);
		et_name.setTextSize(0, Integer.parseInt(fontsize.get("menu_font_size")));
		TextView tvTuoZhan = (TextView) findViewById(R.id.zhifubao_tvTUOZHAN);
		tvTuoZhan.setTextSize(0,
				Integer.parseInt(fontsize.get("menu_font_size")));
		View rlAD = findViewById(R.id.weixin_rlAD);
		rlAD.getLayoutParams().width = screenWidth;
		rlAD.getLayoutParams().height = blowSize.get("blow_title");
		ImageView ivCash = (ImageView) findViewById(R.id.weixin_ivCash);
		ivCash.getLayoutParams().height = blowSize.get("cash_icon");
		ivCash.getLayoutParams().width = blowSize.get("cash_icon");
		et_phone = (EditText) findViewById(R.id.zhifubao_et_phone);
		et_money = (TextView) findViewById(R.id.weixin_et_money);
		et_money.setOnClickListener(this);
		tvSubmit = (Button) findViewById(R.id.weixin_tvSubmit);
		tvSubmit.setOnClickListener(this);

		// The prompt is clickable, and onClick opens PrivilegeActivity from it.
		tvPrompt = (TextView) findViewById(R.id.weixin_tvPrompt);
		tvPrompt.setText(Html.fromHtml("注：<br>1，级别达到Lv1后开启提现功能，详见<u>等级特权</u>。<br>2，申请提现后将在1到3工作日内审核充值到账。"));
		tvPrompt.setTextSize(0,Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("content_font_size")));
		tvPrompt.setOnClickListener(this);
		et_phone.setTextSize(0, Integer.parseInt(fontsize.get("menu_font_size")));
		et_money.setTextSize(0, Integer.parseInt(fontsize.get("menu_font_size")));
		tvSubmit.setTextSize(0, Integer.parseInt(fontsize.get("menu_font_size")));
		tvSubmit.getLayoutParams().height=(Integer) LayoutScaler.getHomeMenuSizes(screenWidth).get("title_height");
		tvMoney = (TextView) findViewById(R.id.zhifubao_tvMoney);
		// Shows cacheDirName as it is when setControl runs. The deductions in handlerMessage do
		// not refresh this text.
		tvMoney.setText(DistributionPlatformApplication.cacheDirName);
		if (application.getCurrentUser().getAilpayaccount() != null
				&& application.getCurrentUser().getAilpayaccount().length() != 0) {
			// Focus is requested before setText here, but after setText for et_name below.
			et_phone.requestFocus(View.FOCUS_RIGHT);
			et_phone.setText(application.getCurrentUser().getAilpayaccount());
		} else {
			// The 1 ms delay runs the request from the handler queue after onCreate returns,
			// rather than inline.
			handler.sendEmptyMessageDelayed(1008611, 1);
		}
		// The name is only filled from stored data here; when it is missing, nothing requests it,
		// although reply 112345 can still fill it.
		if (application.getCurrentUser().getAilpayname() != null
				&& !application.getCurrentUser().getAilpayname().equals("")) {
			et_name.setText(application.getCurrentUser().getAilpayname());
			et_name.requestFocus(View.FOCUS_RIGHT);
		}
	}

}
