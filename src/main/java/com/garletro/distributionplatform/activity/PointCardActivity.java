/*
 * Lets the user pick a game card from a list loaded through UserApiManager and submit a withdrawal
 * of that card's credit to a phone number. onCreate builds the views in setControl and requests
 * card type "4". The manager holds the activity's handler, and handlerMessage reads its replies by
 * msg.what: it appends decoded card entries to pcList, or it shows the result of a submission.
 * Tapping the amount field opens MoneyPrompt, which sets money and gameNum. Submit checks the
 * phone, the chosen card and the balance in DistributionPlatformApplication.cacheDirName, then
 * SurePrompt confirms the choice and calls getUserTopUpPhoneMoney.
 */
package com.garletro.distributionplatform.activity;

import android.app.AlertDialog;
import android.content.Context;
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
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.LayoutScaler;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PointCardActivity extends MainBaseActivity implements OnClickListener{

	@Override
	public void handlerMessage(Message msg) {
		super.handlerMessage(msg);
		switch (msg.what) {
		// msg.obj is compared as a string, and only "999" means the server is busy. Any other
		// value, including null, falls to the no-more-data toast.
		case 2:
			if ("999".equals((String) msg.obj)) {
				Toast.makeText(getApplicationContext(), "服务器正忙，请稍候重试！",
						Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(getApplicationContext(), "没有更多数据信息！",
						Toast.LENGTH_SHORT).show();
			}
			
			break;
		case 88: {
			ParsingLabelContentEntity result = (ParsingLabelContentEntity) msg.obj;
			// A null or empty code is ignored. A non-numeric code makes parseInt throw
			// NumberFormatException, and nothing here catches it.
			if (result.getRetCode() == null || result.getRetCode().equals("")) {
				break;
			}
			switch (Integer.parseInt(result.getRetCode())) {
			// Only code 0 adds cards. Each item is cast to PointCardEntity and passed through
			// DES2Conversion before it is appended. pcList is never cleared, so each reply adds to
			// the list. If a cast fails, the loop stops, but the entries already added stay in the
			// list.
			case 0:
				try {
					List<Object> indexList = result.getRetDataList();
					for (int i = 0; i <indexList.size(); i++) {
						PointCardEntity entity = (PointCardEntity) indexList.get(i);
						entity=DES2ConversionEntity.DES2Conversion(entity);
						pcList.add(entity);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				break;
			default:
				break;
			}
			
			break;
		}
		case 112346: {
			ParsingLabelContentEntity result = (ParsingLabelContentEntity) msg.obj;
			String state;
			// With no return code, no dialog is shown at all.
			if(result.getRetCode()!=null&&!result.getRetCode().equals("")){
				int s=Integer.parseInt(result.getRetCode());
			switch (s) {
			case 0:
				state = "提交成功!1到2个工作日到账！";
				// On success the chosen credit is subtracted from the balance string. For example,
				// a balance of "5000" and money of "2000" leave "3000". tvMoney was set only in
				// setControl, so the label keeps showing the old text.
				DistributionPlatformApplication.cacheDirName=String.valueOf(Integer.parseInt(DistributionPlatformApplication.cacheDirName)-Integer.parseInt(money));
				break;
			case 1:
				state = "充值失败,您没有金币可以提取,请您完成任务获取金币!";
				break;
			case 2:
				state = "充值失败,缺少参数,请重试!";
				break;
			case 3:
				state = "充值失败,提取现金余额金币比例不对,请重试!";
				break;
			case 4:
				state = "充值失败,提取现金失败,请重试!";
				break;
			case 6:
				state = "充值失败,老用户充值必须20元才能充值!";
				break;
			default:
				state = "充值失败,请重试!";
				break;
			}
			// s is passed on so the dialog's button can tell success (0) from every failure.
			StatePrompt(state,s);
			}
			break;
		}
		default:
			break;
		}
	}

	private UserApiManager manager;
	private RelativeLayout Top_layout;
	private ImageView back;
	/**
	 * "0" marks that no card has been chosen yet, and the submit check relies on it. MoneyPrompt
	 * replaces it with the chosen card's credit.
	 */
	String money="0";
	private LinearLayout ll_username, ll_sex;
	private Button tvSubmit;
	private TextView tvMC1, tvMC2,tvMoney,tvPomont;
	private EditText et_phone;
	TextView et_money;
	/**
	 * Set together with money when a card is picked, and sent with the withdrawal request.
	 */
	String gameNum;
	/**
	 * Filled as the card list arrives. An empty list means the cards are still loading, and the
	 * amount field reports that instead of opening the picker.
	 */
	List<PointCardEntity> pcList;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		manager = new UserApiManager(handler);
		setContentView(R.layout.activity_pointcard);
		DistributionPlatformApplication.finishedActivities.add(this);
		setControl();
		getPointCard();
	}

	/**
	 * 点卡商
	 * 
	 */
	public void getPointCard() {
		// The same type "4" is sent with the withdrawal, so the request matches the list that was
		// loaded.
		manager.getChargeType("4");
	}
	/**
	 * 充值
	 */
	public void getUserTopUpPhoneMoney() {
		// money is sent as given and again divided by 100 with integer division. For example,
		// "2000" gives "20" and "2050" also gives "20".
		manager.submitWithdrawal(application.getCurrentUser().getUsername(),
				money,String.valueOf(Integer.parseInt(money)/100), et_phone.getText().toString().trim(),
				"点卡充值", application.getCurrentUser().getLoginpwd(),
				application.getDeviceId2(),DistributionPlatformApplication.umengChannel,gameNum,"4","","");
	}

	public void setControl() {
		Map<String, Integer> parameter = LayoutScaler.getBlowIconSizes(screenWidth);
		// Created here, before onCreate calls getPointCard, so the list exists when the card reply
		// is handled.
		pcList=new ArrayList<PointCardEntity>();
		Top_layout = (RelativeLayout) findViewById(R.id.Top_layout);
		Top_layout.getLayoutParams().height = LayoutScaler
				.getTitleSizes(screenWidth).get("title_height");
		TextView title = (TextView) findViewById(R.id.title_text);
		title.setText("游戏卡密");
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("title_font_size")));
		back = (ImageView) findViewById(R.id.title_back);
		ll_username = (LinearLayout) findViewById(R.id.ll_username);
		ll_sex = (LinearLayout) findViewById(R.id.ll_sex);
		tvMC1 = (TextView) findViewById(R.id.tv_mc1);
		tvMC2 = (TextView) findViewById(R.id.tv_mc2);
		tvMC1.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("menu_font_size")));
		tvMC2.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("menu_font_size")));
		ll_username.getLayoutParams().height = LayoutScaler
				.getTitleSizes(screenWidth).get("title_height");
		ll_sex.getLayoutParams().height = LayoutScaler.getTitleSizes(screenWidth).get(
				"title_height");
		back.getLayoutParams().width = LayoutScaler.getTitleSizes(screenWidth).get(
				"title_height");
		back.getLayoutParams().height = LayoutScaler.getTitleSizes(screenWidth).get(
				"title_height");
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		View blow_title = findViewById(R.id.blow_title);
		blow_title.getLayoutParams().width = screenWidth;
		blow_title.getLayoutParams().height = parameter
				.get("blow_title");
		ImageView ico = (ImageView) findViewById(R.id.cash_icon);
		ico.getLayoutParams().height = parameter
				.get("cash_icon");
		ico.getLayoutParams().width = parameter.get("cash_icon");
	
		
		et_phone = (EditText) findViewById(R.id.et_phone);
		// When the user has no phone number, the placeholder text set below is 9 characters long.
		// It therefore fails the 11-character check on submit.
		et_phone.setText(application.getCurrentUser().getPhonenumber());
		if (application.getCurrentUser().getPhonenumber() != null
				&& application.getCurrentUser().getPhonenumber().length() != 0) {
			if("2".equals(application.getCurrentUser().getUserLevel())){
				et_phone.setText(application.getCurrentUser().getPhonenumber());
			}
		} else {
			et_phone.setText("请选择您的手机号码");
		}
		et_phone.requestFocus(View.FOCUS_RIGHT);
		et_phone.setOnClickListener(this);
		
		et_money=(TextView) findViewById(R.id.et_money);
		et_money.setOnClickListener(this);
		
		tvSubmit = (Button) findViewById(R.id.tv_submit);
		tvSubmit.setOnClickListener(this);
		et_phone.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("menu_font_size")));
		et_money.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("menu_font_size")));
		tvSubmit.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("menu_font_size")));
		tvSubmit.getLayoutParams().height =LayoutScaler.getTitleSizes(screenWidth).get("title_height");
		tvMoney=(TextView) findViewById(R.id.tv_money);
		// The balance is shown once here and is not refreshed after a successful submission.
		tvMoney.setText(DistributionPlatformApplication.cacheDirName);
		tvPomont=(TextView) findViewById(R.id.tv_money_point);
	}

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.et_money:
			// While the balance is null, tapping the amount field does nothing.
			if(DistributionPlatformApplication.cacheDirName!=null){
			if(pcList.size()==0){
				Toast.makeText(getApplicationContext(), "卡密供应商加载中！", Toast.LENGTH_SHORT).show();
				break;
			}else{
				MoneyPrompt();
				}
			}
			break;
		case R.id.tv_submit:
			// Only the length is checked, so any 11 characters pass.
			if (et_phone.getText().toString().trim().length() == 11) {
				if("0".equals(money)){
					Toast.makeText(getApplicationContext(), "您还未选择卡密！", Toast.LENGTH_SHORT).show();
					break;
				}
				// Both values are parsed as integers. For example, money 2000 against a balance of
				// 1500 shows the insufficient-funds toast and does not open the confirmation.
				if (Integer.parseInt(money) > Integer.parseInt(DistributionPlatformApplication.cacheDirName)) {
					Toast.makeText(getApplicationContext(), "您充值金额不足，请您重新输入。", Toast.LENGTH_SHORT).show();
				}else{
					SurePrompt();
				}
			} else {
				Toast.makeText(getApplicationContext(), "您的手机号码输入有误，请重新输入。", Toast.LENGTH_SHORT).show();
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 提示确认
	 */
	public void SurePrompt() {
		// The custom layout is put on the window after show(). This keeps the dialog's own
		// content, installed when it first shows, from replacing it.
		final AlertDialog aboutDialog = new AlertDialog.Builder(PointCardActivity.this).create();
		aboutDialog.show();
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		View mLLout1 = inflater.inflate(R.layout.tocharm_dialog, null);
		aboutDialog.getWindow().setContentView(mLLout1);
		TextView Text = (TextView) mLLout1.findViewById(R.id.state_text);
		// The amount line shows the picked card's name from et_money, drawn in orange through the
		// HTML font tag.
		Text.setText(Html.fromHtml("接收号码:"+et_phone.getEditableText().toString().trim()+"<br/><br/>充值金额:<font color=#FB9A00>"+et_money.getText().toString().trim()+"</font>"));
		Button cancel = (Button) mLLout1.findViewById(R.id.update_cancel);
		Button ok = (Button) mLLout1.findViewById(R.id.state_sure);
		ok.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// The request is sent only from this button. Cancel and back just close the
				// dialog.
				getUserTopUpPhoneMoney();
				aboutDialog.dismiss();
			}
		});
		cancel.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				aboutDialog.dismiss();
			}
		});
		aboutDialog.setCancelable(true);
	}

	/**
	 * 选择卡密
	 */
	public void MoneyPrompt() {
		final AlertDialog aboutDialog = new AlertDialog.Builder(PointCardActivity.this).create();
		aboutDialog.show();
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		View mLLout1 = inflater.inflate(R.layout.tomoney_dialog, null);
		aboutDialog.getWindow().setContentView(mLLout1);
		
		ListView list=(ListView) mLLout1.findViewById(R.id.list_money);
		list.getLayoutParams().height=LayoutScaler.getLinearLayoutSizes(screenWidth).get("linear5");
		// The adapter wraps the live pcList, so positions index straight into it.
		PointCardAdapter adapter=new PointCardAdapter(PointCardActivity.this, pcList);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Both branches do the same work. They store the card's credit as money and its
				// gamenum as gameNum, and show its gamename in the amount field. A non-numeric
				// credit makes parseInt throw before either branch runs.
				if(Integer.parseInt(pcList.get(position).getCredit())>=2000){
					money=pcList.get(position).getCredit();
					gameNum=pcList.get(position).getGamenum();
					et_money.setText(pcList.get(position).getGamename());
					aboutDialog.dismiss();
					
				}else{
					money=pcList.get(position).getCredit();
					gameNum=pcList.get(position).getGamenum();
					et_money.setText(pcList.get(position).getGamename());
					aboutDialog.dismiss();
					
				}
				
			}
		});
		aboutDialog.setCancelable(true);
	}
	/**
	 * 充值结果提示
	 */
	public void StatePrompt(String state,final int s) {
		final AlertDialog aboutDialog = new AlertDialog.Builder(PointCardActivity.this).create();
		aboutDialog.show();
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
		View mLLout1 = inflater.inflate(R.layout.state_dialog, null);
		aboutDialog.getWindow().setContentView(mLLout1);
		TextView Text = (TextView) mLLout1.findViewById(R.id.state_text);
		Text.setText(state);
		Button sure = (Button) mLLout1.findViewById(R.id.state_sure);
		sure.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Only success opens the record screen, with the action string set, and then
				// closes this screen. Any other code just closes the dialog.
				if(s==0){
					Intent intent = new Intent();
					intent.setClass(getApplicationContext(),goldRecordActivity.class); 
					intent.setAction("fromMyAccountFragment2");
					startActivity(intent);
					aboutDialog.dismiss();
					finish();
					}else{
						aboutDialog.dismiss();
					}
			}
		});
		aboutDialog.setCancelable(true);
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Starts the analytics session for this screen. The onPause call below ends it.
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
