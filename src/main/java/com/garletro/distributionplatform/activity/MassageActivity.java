package com.garletro.distributionplatform.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garletro.distributionplatform.MainBaseActivity;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.entity.DES2ConversionEntity;
import com.garletro.distributionplatform.entity.MessageEntity;
import com.garletro.distributionplatform.entity.ParsingLabelContentEntity;
import com.garletro.distributionplatform.manager.UserManager2;
import com.garletro.distributionplatform.util.LayoutScaler;
import com.garletro.distributionplatform.weight.SlidingTabView;

import java.util.ArrayList;
import java.util.List;

public class MassageActivity extends MainBaseActivity implements OnClickListener {
	private SlidingTabView msg_SlidingTabView ; // 滑动view
	private TextView tv_usermsg_count ;//私人信息条数
	private UserManager2 manager;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_msg);
		manager = new UserManager2(handler);                                   
		initview();
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		manager.getMessages(application.getCurrentUser().getUsername());//获取消息
	}
	private void initview() {
		RelativeLayout msg_top_layout = (RelativeLayout) findViewById(R.id.msg_top_layout);
		LinearLayout.LayoutParams top_params = new LinearLayout.LayoutParams(screenWidth,(Integer) LayoutScaler.getHomeMenuSizes(screenWidth).get("title_height"));
		msg_top_layout.setLayoutParams(top_params);
		// 返回
		ImageView tv_back = (ImageView) findViewById(R.id.tv_back);
		tv_back.getLayoutParams().width = (Integer) LayoutScaler.getNoviceTaskSizes(screenWidth).get("title_height");
		tv_back.getLayoutParams().height = (Integer) LayoutScaler.getNoviceTaskSizes(screenWidth).get("title_height");
		tv_back.setOnClickListener(this);
		// 标题
		TextView tv_title = (TextView) findViewById(R.id.tv_title);
		tv_title.setTextSize(0, Integer.parseInt(fontsize.get("title_font_size")));
		final ImageView tv_refresh = (ImageView) findViewById(R.id.tv_refresh);
		tv_refresh.getLayoutParams().width = (Integer) LayoutScaler.getNoviceTaskSizes(screenWidth).get("title_height");
		tv_refresh.getLayoutParams().height = (Integer) LayoutScaler.getNoviceTaskSizes(screenWidth).get("title_height");
		tv_refresh.setOnClickListener(this);
		tv_refresh.setVisibility(View.GONE);

		// 已有消息条数
		tv_usermsg_count = (TextView) findViewById(R.id.tv_usermsg_count);
		// 初始化消息条数
		if (application.getMessage()!=null){     
			if ( application.getMessage().getPermessage()!=null && !application.getMessage().getPermessage().equals("0")) {
				tv_usermsg_count.setText(application.getMessage().getPermessage());
			} else {
				tv_usermsg_count.setVisibility(View.INVISIBLE);
			}                                                                                 
		}
		// 消息SlidingTabView
		msg_SlidingTabView = (SlidingTabView) findViewById(R.id.msg_SlidingTabView);
		List<Fragment> fragment = new ArrayList<Fragment>();
		List<String> slid = new ArrayList<String>();
		slid.add("系统公告");
		slid.add("我的消息");
		fragment.add(new SystemMsgFragment());//系统公告fragment
		fragment.add(new UserMsgFragment());//我的消息fragment
		msg_SlidingTabView.getChildAt(0).setLayoutParams(new LinearLayout.LayoutParams(screenWidth, (Integer) LayoutScaler.getHomeMenuSizes(screenWidth).get("menu_height")));
		msg_SlidingTabView.setTabTextColor(Color.rgb(100, 100, 100));
		msg_SlidingTabView.setSelectedTabTextColor(Color.rgb(236, 100, 83));
		msg_SlidingTabView.setBackgroundColor(Color.rgb(251, 251, 251));
		msg_SlidingTabView.setSliderResource(R.drawable.color_line_red2);
		msg_SlidingTabView.setTabPadding(20, 8, 20, 8);
		msg_SlidingTabView.addTabs(slid, fragment, getSupportFragmentManager());

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		Intent intent;
		switch (v.getId()) {
		case R.id.tv_back:
			this.finish();
			break;
		case R.id.tv_refresh: 
			intent = new Intent(MassageActivity.this,SProblemActivity.class);
			startActivity(intent);
			break;
		}
	}

	@Override
	public void handlerMessage(Message msg) {
		super.handlerMessage(msg);
		switch (msg.what) {
		case 112304:    //获取消息
			try{
				ParsingLabelContentEntity entity2 = (ParsingLabelContentEntity) msg.obj;
				if (entity2!=null&&entity2.getRetDataList()!=null){
					List<MessageEntity> messageList = new ArrayList<MessageEntity>();
					if (entity2.getRetDataList().size()>0){
						for (Object object : entity2.getRetDataList()) {
							MessageEntity item = (MessageEntity)DES2ConversionEntity.DES2Conversion((MessageEntity)object);   
							messageList.add(item);
						}
					}	
					if (messageList.size()>0){
						MessageEntity me =messageList.get(0);
						application.setMessage(me);
						if (Integer.valueOf(me.getPermessage())>0){//信息条数
							tv_usermsg_count.setVisibility(View.VISIBLE);  
							tv_usermsg_count.setText(me.getPermessage());

						}else{
							tv_usermsg_count.setVisibility(View.INVISIBLE);  
						}                                                        
					}else{
						tv_usermsg_count.setVisibility(View.INVISIBLE);  
					} 
				}
			}catch(Exception e){
				e.printStackTrace();
			}
			break;
		}
	}

}
