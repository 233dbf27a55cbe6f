package com.garletro.distributionplatform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garletro.distributionplatform.MainBaseActivity;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.entity.DES2ConversionEntity;
import com.garletro.distributionplatform.entity.ParsingLabelContentEntity;
import com.garletro.distributionplatform.entity.TQDateEntity;
import com.garletro.distributionplatform.manager.UserManager3;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.LayoutScaler;

public class ManagementAccountAcivity extends MainBaseActivity implements OnClickListener { 
	private UserManager3 manager;
	private TextView management_tv7;
	private TextView management_tv1,management_tv3,management_tv5,management_tv8,management_tv10;
	private TextView management_tv2,management_tv6,management_tv9;
	private TextView management_tv4;
	private LinearLayout management_lin1,management_lin2,management_lin3,management_lin4;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_management_account);
		DistributionPlatformApplication.finishedActivities.add(this);
		setView();
	}

	private void setView(){
		manager  = new UserManager3(handler);
		RelativeLayout rl_title = (RelativeLayout) findViewById(R.id.rl_title);
		rl_title.getLayoutParams().height = (Integer) LayoutScaler.getManagementLayoutSizes(screenWidth).get("title_height");
		//标题
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setText("我的资料");
		tv_title.setTextSize(0, Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("title_font_size")));
		//账号修改
		TextView tv_settlement = (TextView) findViewById(R.id.tv_settlement);
		tv_settlement.setText("账号修改");
		tv_settlement.setOnClickListener(this);
		tv_settlement.setTextSize(0,Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("menu_font_size")));
		//返回
		ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.getLayoutParams().height=(Integer) LayoutScaler.getManagementLayoutSizes(screenWidth).get("title_height");
		iv_back.getLayoutParams().width=(Integer) LayoutScaler.getManagementLayoutSizes(screenWidth).get("title_height");
		iv_back.setVisibility(View.VISIBLE);
		iv_back.setOnClickListener(this);
		management_lin1 = (LinearLayout) findViewById(R.id.management_lin1);
		management_lin1.getLayoutParams().height=(Integer) LayoutScaler.getManagementLayoutSizes(screenWidth).get("lin_all_height");		
		management_lin2 = (LinearLayout) findViewById(R.id.management_lin2);
		management_lin2.getLayoutParams().height=(Integer) LayoutScaler.getManagementLayoutSizes(screenWidth).get("lin_all_height");
		management_lin3 = (LinearLayout) findViewById(R.id.management_lin3);
		management_lin3.getLayoutParams().height=(Integer) LayoutScaler.getManagementLayoutSizes(screenWidth).get("lin_all_height");
		management_lin4 = (LinearLayout) findViewById(R.id.management_lin4);
		management_lin4.getLayoutParams().height=(Integer) LayoutScaler.getManagementLayoutSizes(screenWidth).get("management_lin4_height");

		management_tv1 = (TextView) findViewById(R.id.management_tv1);	
		management_tv1.setTextSize(0, Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("menu_font_size")));
		management_tv1.getLayoutParams().width=(Integer)LayoutScaler.getManagementLayoutSizes(screenWidth).get("all_tv_width");
		//登录名
		management_tv2 = (TextView) findViewById(R.id.management_tv2);
		management_tv2.setText(application.getCurrentUser().getUsername());
		management_tv2.setTextSize(0, Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("menu_font_size")));
		management_tv3 = (TextView) findViewById(R.id.management_tv3);
		management_tv3.setTextSize(0, Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("menu_font_size")));
		management_tv3.getLayoutParams().width=(Integer)LayoutScaler.getManagementLayoutSizes(screenWidth).get("all_tv_width");
		//修改密码
		management_tv4 = (TextView) findViewById(R.id.management_tv4);
		management_tv4.setOnClickListener(this);
		management_tv4.setTextSize(0, Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("menu_font_size")));
		management_tv5 = (TextView) findViewById(R.id.management_tv5);
		management_tv5.setTextSize(0, Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("menu_font_size")));
		management_tv5.getLayoutParams().width=(Integer)LayoutScaler.getManagementLayoutSizes(screenWidth).get("all_tv_width");
		//特权到期时间
		management_tv6 = (TextView) findViewById(R.id.management_tv6);
		management_tv6.setTextSize(0, Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("menu_font_size")));
		management_tv7 = (TextView) findViewById(R.id.management_tv7);
		management_tv7.setTextSize(0, Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("title_font_size")));
		management_tv8 = (TextView) findViewById(R.id.management_tv8);
		management_tv8.setTextSize(0, Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("menu_font_size")));
		management_tv9 = (TextView) findViewById(R.id.management_tv9);
		management_tv9.setTextSize(0, Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("title_font_size")));
		management_tv10 = (TextView) findViewById(R.id.management_tv10);
		management_tv10.setTextSize(0, Integer.parseInt((String) LayoutScaler.getFontSizes(this).get("menu_font_size")));

		IsLoad("正在获取特权 ....");
		getData();
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		switch(v.getId()){
		case R.id.management_tv4:
			intent.setClass(getApplicationContext(),ModifyPassWordActivity.class);
			startActivity(intent);
			break;
		case R.id.tv_settlement:
			intent.setClass(getApplicationContext(),ModifyAccountActivity.class);
			startActivity(intent);
			break;
		case R.id.iv_back:
			this.finish();
			break;
		}
	}

	private void getData(){
		manager.getTqDate(application.getCurrentUser().getUsername());
	}

	@Override
	public void handlerMessage(Message msg) {
		super.handlerMessage(msg);
		if (LoadDialog!=null){
			LoadDialog.dismiss();
		}
		switch (msg.what) {
		case 112347:
			ParsingLabelContentEntity  entity = (ParsingLabelContentEntity)msg.obj;
			try{
				if (entity.getRetDataList()!=null){
					if (entity.getRetDataList().size()>0){
						TQDateEntity taobaoEntity = (TQDateEntity)DES2ConversionEntity.DES2Conversion((TQDateEntity)entity.getRetDataList().get(0));
						management_tv6.setText(taobaoEntity.getEnddate()+"  到期");
					}else {
						management_tv6.setText("无特权");
					}
				}else {
					management_tv6.setText("无特权");
				}
			}catch(Exception e){
				e.printStackTrace();
				management_tv6.setText("无特权");
			}
			break;
		}
	}

}
