/*
 * Lets the user exchange 1000 gold coins for a phone top-up, using the coin balance held as a
 * string in DistributionPlatformApplication.cacheDirName. setView sizes the views from
 * LayoutScaler by screen width and shows the balance. A tap on the submit button first checks the
 * phone number and the balance, then opens a confirmation dialog, and confirming calls
 * UserApiManager.submitWithdrawal. The reply reaches handlerMessage as message 112346 through the
 * shared handler. There its return code picks the result text, and on success the local balance is
 * lowered. StatePrompt then shows that text, and on success it opens the gold record screen, saves
 * the user and closes this screen.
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
import com.garletro.distributionplatform.entity.User;
import com.garletro.distributionplatform.manager.UserApiManager;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.LayoutScaler;
import com.garletro.distributionplatform.util.ObjectFile;
import com.garletro.distributionplatform.util.StorageConfig;
import com.garletro.distributionplatform.util.VersionUtil;
import com.umeng.analytics.MobclickAgent;

/** 充值 */
public class ChanelMoreCreditActivity extends MainBaseActivity implements OnClickListener{
	private LinearLayout chanel_lin1,chanel_lin2,chanel_lin3,chanel_lin4,chanel_lin5,chanel_lin6;
	private TextView chanel_tv1,chanel_tv2,chanel_tv3;
	private ImageView chanel_img1;
	private EditText chanel_edt1;
	private Button chanel_bt1;
	/**
	 * Built in setView with this activity's handler, so its replies are delivered to
	 * handlerMessage; it must exist before the submit button can be tapped.
	 */
	private UserApiManager manager;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		application.finishedActivities.add(this);//添加到结束集合
		setContentView(R.layout.activity_chanelmoreactivity);
		setView();
		
		
	}

	private void setView()
	{
		// Created first because the submit path in getUserTopUpPhoneMoney relies on it.
		manager=new UserApiManager(handler);
		((RelativeLayout) findViewById(R.id.title_main)).getLayoutParams().height = (Integer) LayoutScaler.getChannelLayoutSizes(screenWidth).get("title_height"); 
		TextView title=(TextView) findViewById(R.id.tv_title_content);
		title.setText("兑换充值");
		// Font sizes are stored as strings and parsed here, so a non-numeric value throws
		// NumberFormatException during setup.
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("title_font_size")));
		TextView share=(TextView) findViewById(R.id.tv_pagetitle_share);
		share.setVisibility(View.GONE);
		ImageView back=(ImageView) findViewById(R.id.img_title_back);
		back.getLayoutParams().height=(Integer) LayoutScaler.getChannelLayoutSizes(screenWidth).get("title_height"); 
		back.getLayoutParams().width=(Integer) LayoutScaler.getChannelLayoutSizes(screenWidth).get("title_height");
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		
		chanel_lin1=(LinearLayout) findViewById(R.id.chanel_lin1);
		chanel_lin1.getLayoutParams().height=(Integer) LayoutScaler.getChannelLayoutSizes(screenWidth).get("chanel_lin1_height");
		chanel_lin2=(LinearLayout) findViewById(R.id.chanel_lin2);
		chanel_lin2.getLayoutParams().height=(Integer) LayoutScaler.getChannelLayoutSizes(screenWidth).get("chanel_lin2_height");
		chanel_lin3=(LinearLayout) findViewById(R.id.chanel_lin3);
		chanel_lin3.getLayoutParams().height=(Integer) LayoutScaler.getChannelLayoutSizes(screenWidth).get("chanel_lin3_height");
		chanel_lin4=(LinearLayout) findViewById(R.id.chanel_lin4);
		chanel_lin4.getLayoutParams().height=(Integer) LayoutScaler.getChannelLayoutSizes(screenWidth).get("chanel_lin4_height");
		chanel_lin5=(LinearLayout) findViewById(R.id.chanel_lin5);
		chanel_lin5.getLayoutParams().height=(Integer) LayoutScaler.getChannelLayoutSizes(screenWidth).get("chanel_lin5_height");
		chanel_lin6=(LinearLayout) findViewById(R.id.chanel_lin6);
		chanel_lin6.getLayoutParams().height=(Integer) LayoutScaler.getChannelLayoutSizes(screenWidth).get("chanel_lin6_height");
		
		chanel_img1=(ImageView) findViewById(R.id.chanel_img1);
		chanel_img1.getLayoutParams().height=(Integer)LayoutScaler.getChannelLayoutSizes(screenWidth).get("chanel_img1_height");
		chanel_img1.getLayoutParams().width=(Integer)LayoutScaler.getChannelLayoutSizes(screenWidth).get("chanel_img1_width");
		
		chanel_tv1=(TextView) findViewById(R.id.chanel_tv1);
		// The balance is read once at creation; handlerMessage changes cacheDirName but does not
		// rewrite this text.
		chanel_tv1.setText("当前金币："+DistributionPlatformApplication.cacheDirName);
		chanel_tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("title_font_size")));
		
		chanel_tv2=(TextView) findViewById(R.id.chanel_tv2);
		chanel_tv2.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("menu_font_size")));
		
		chanel_tv3=(TextView) findViewById(R.id.chanel_tv3);
		chanel_tv3.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("title_font_size")));
		// Tapping this text opens HelpActivity with type "hdxq", handled in onClick.
		chanel_tv3.setOnClickListener(this);
		
		
		chanel_edt1=(EditText) findViewById(R.id.chanel_edt1);
		chanel_edt1.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("menu_font_size")));
		chanel_edt1.getLayoutParams().height=(Integer)LayoutScaler.getChannelLayoutSizes(screenWidth).get("chanel_edt1_height");
		
		chanel_bt1=(Button) findViewById(R.id.chanel_bt1);
		chanel_bt1.setOnClickListener(this);
		chanel_bt1.getLayoutParams().height=(Integer)LayoutScaler.getChannelLayoutSizes(screenWidth).get("chanel_bt1_height");
		
	}
	
	/**
	 * Shows msg in a one-button dialog; state is the parsed return code, and only 0 takes the
	 * success path when the button is tapped.
	 */
	public void StatePrompt(String msg,final int state)
	{
		final AlertDialog dialog=new AlertDialog.Builder(ChanelMoreCreditActivity.this).create();
		// The dialog is shown before its window content is replaced, so the inflated layout takes
		// the place of the default alert body.
		dialog.show();  
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
	    View ViewDiglog = inflater.inflate(R.layout.shareprompt,null);
		dialog.getWindow().setContentView(ViewDiglog); 

		final TextView contentpage=(TextView) ViewDiglog.findViewById(R.id.tv_suretitle);
		contentpage.setText(msg);
		Button sure=(Button) ViewDiglog.findViewById(R.id.bt_sure);
		sure.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Success path: open the gold record screen, persist the user, then finish this
				// activity.
				if(state==0){
					Intent intent = new Intent();
					intent.setClass(getApplicationContext(), goldRecordActivity.class);
					intent.setAction("fromMyAccountFragment2");
					startActivity(intent);
					dialog.dismiss();
					
					User user=application.getCurrentUser();
					// The copy saved to disk has username, password and phone number passed
					// through VersionUtil.encode, while age, sex, id, area and level are copied as
					// they are.
					User users=new User();
					users.setUsername(VersionUtil.encode(user.getUsername()));
					users.setLoginpwd(VersionUtil.encode(user.getLoginpwd()));
					users.setAilpayaccount(VersionUtil.encode(user.getAilpayaccount()));
					users.setPhonenumber(VersionUtil.encode(user.getPhonenumber()));
					users.setAge(user.getAge());
					users.setSex(user.getSex());
					users.setId(user.getId());
					users.setArea(user.getArea());
					users.setUserLevel(user.getUserLevel());
					users.setIsneworold("1");
					users.setIsneworold2(user.getIsneworold2());
					// The saved copy ends with an empty account and account name, and the
					// in-memory user below is cleared the same way.
					users.setAilpayaccount("");
					users.setAilpayname("");
					
					user.setAilpayaccount("");
					user.setAilpayname("");
					// The copy is written under StorageConfig.basePath + "user", and the in-memory
					// user gets its flag set to "1" to match.
					ObjectFile.saveObject(users, StorageConfig.basePath+"user");
					user.setIsneworold("1");
					finish();
				}else {
					dialog.dismiss();
				}
			}
		});
		// Back or an outside tap closes the dialog without running either branch.
		dialog.setCancelable(true);
	}

	
	/**
	 * Asks the user to confirm before any request is sent, showing the trimmed number typed in
	 * chanel_edt1.
	 */
	public void SurePrompt()
	{
		final AlertDialog dialog=new AlertDialog.Builder(ChanelMoreCreditActivity.this).create();
		dialog.show();  
		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);  
	    View ViewDiglog = inflater.inflate(R.layout.dialog_suredata, null);
		dialog.getWindow().setContentView(ViewDiglog); 

		final TextView contentpage=(TextView) ViewDiglog.findViewById(R.id.tv_suretitle);
		// Html.fromHtml turns the br tags into line breaks and the font tags into orange text.
		contentpage.setText(Html.fromHtml("充值号码:"+chanel_edt1.getEditableText().toString().trim()+"<br/><br/>充值金额:<font color=#FB9A00>5</font>元<font color=#FB9A00>100M</font>流量"));
		Button suredata=(Button) ViewDiglog.findViewById(R.id.bt_sure);
		Button canceldata=(Button) ViewDiglog.findViewById(R.id.bt_canceldata);
		suredata.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// The loading dialog opened here is closed in handlerMessage when the reply
				// arrives.
				IsLoad("正在提交兑换.....");
				getUserTopUpPhoneMoney();
				dialog.dismiss();
				
			}
		});
		
		canceldata.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
				
			}
		});
		dialog.setCancelable(true);
	}
	
	public void getUserTopUpPhoneMoney()
	{
		// The "1000" passed here matches the 1000-coin minimum checked in onClick and the 1000
		// deducted on a return code of 0; the phone number is trimmed the same way as in the
		// validation.
		manager.submitWithdrawal(application.getCurrentUser().getUsername(), "1000", "10",chanel_edt1.getText().toString().trim(), "五元话费加10元流量", 
				application.getCurrentUser().getLoginpwd(), application.getDeviceId2(), DistributionPlatformApplication.umengChannel, "0", "7", "", "");
	}
	
	
	@Override
	public void handlerMessage(Message msg) {
		
		// The loading dialog is dismissed for every message, whatever its what code.
		if(LoadDialog!=null){
			LoadDialog.dismiss();
		}
		
		super.handlerMessage(msg);
		switch (msg.what) {
		// Reply to submitWithdrawal.
		case 112346:
			
			ParsingLabelContentEntity obj=(ParsingLabelContentEntity) msg.obj;
			// A null or empty return code shows no prompt, and a non-numeric one makes parseInt
			// throw.
			if(obj.getRetCode()!=null&&!obj.getRetCode().equals("")){
			int reason=Integer.parseInt(obj.getRetCode());
			String data;
			switch (reason) {
			case 0:
				data="提交成功!1到2个工作日到账！";
				// Deducts locally on success, e.g. "2500" becomes "1500"; this assumes
				// cacheDirName holds an integer string.
				application.cacheDirName=String.valueOf(Integer.parseInt(application.cacheDirName)-1000);
				break;
			case 1:
				data="充值失败,您没有金币可以提取,请您完成任务获取金币!";
				break;
			case 2:
				data="充值失败,缺少参数,请重试!";
				break;
			case 3:
				data="充值失败,提取现金余额金币比例不对,请重试!";
				break;
			case 4:
				data="充值失败,提取现金失败,请重试!";
				break;
			case 6:
				data="充值失败,老用户充值必须20元才能充值!";
				break;
			// Codes such as 5 or any other unlisted value fall here.
			default :
				data="充值失败,请重试!";
			}
			// The code is passed as the state, so StatePrompt only saves and finishes when it is
			// 0.
			StatePrompt(data,reason);
		}
			break;
		default:
			break;
		}
	}
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.img_title_back:
			finish();
			break;
		case R.id.chanel_tv3:
			intent = new Intent();
			intent.setClass(
					getApplicationContext(),
					HelpActivity.class);
			intent.putExtra("type", "hdxq");
			startActivity(intent);
			break;
		case R.id.chanel_bt1:
			// Only the length after trimming is checked, so any 11 characters pass, while "138
			// 0000 0000" (13 characters) is rejected.
			if(chanel_edt1.getText().toString().trim().length()!=11){
				Toast.makeText(getApplicationContext(),"您的手机号码输入有误，请重新输入。",Toast.LENGTH_SHORT).show();
			}else {
				// The balance string is parsed on each tap; for example 999 is refused and 1000
				// goes on to the confirmation.
				if(Integer.parseInt(application.cacheDirName)<1000){
					Toast.makeText(getApplicationContext(),"您的金币不足，请您先赚取足够的金币。",Toast.LENGTH_SHORT).show();
				}else {
					SurePrompt();
				}
			}
			break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// onResume and onPause are paired for the Umeng analytics session of this screen.
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
		
	}
}
