/*
 * Shows the exchange-and-recharge menu, where each exchange entry opens its own activity only when
 * the current user has a non-empty phone number; otherwise it shows a toast asking the user to
 * bind one. onCreate calls setControl, which sizes views from screenWidth and the font map.
 * setControl also hides the phone-binding row once a number exists. For users whose new/old flag
 * is not "1" on channel "128", it shows a new-user entry and disables the exchange icons, and
 * onRestart checks that flag again. Each onResume queues message 1010102 after 500 ms, which makes
 * handlerMessage request the centre data for the current username; a message 37 carrying a parsed
 * list stores the first entry's points in a static field.
 */
package com.garletro.distributionplatform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.android.msp.demo.ExternalPartner;
import com.garletro.distributionplatform.MainBaseActivity;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.entity.DES2ConversionEntity;
import com.garletro.distributionplatform.entity.ParsingLabelContentEntity;
import com.garletro.distributionplatform.entity.mycenterEntity;
import com.garletro.distributionplatform.manager.UserApiManager;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.LayoutScaler;
import com.umeng.analytics.MobclickAgent;

/*
 * 兑换充值
 */
public class GetWithdrawalActivity extends MainBaseActivity implements OnClickListener{
	
	/**
	 * Only the pixel font size is set on these TextViews, and tvTextView0 is the only one that
	 * also takes clicks.
	 */
	private TextView tvTextView0,tvTextView1,tvTextView2,tvTextView3,tvTextView4,tvTextView5,tvTextView6,tvTextView8,tvTextView9;
	private ImageView imageView1,imageView2,imageView3,imageView4,imageView5,imageView6,imageView7;
	
	private LinearLayout linrea1,linrea2,linrea0;
	private RelativeLayout Top_layout;
	/**
	 * Built with the activity's handler in setControl, so getmydata must not run before setControl
	 * has assigned it.
	 */
	private UserApiManager rm_manager;
	private View view5;
	private LinearLayout linear_newuser;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.get_withdrawal);
		DistributionPlatformApplication.finishedActivities.add(this);
		setControl();	
	}
	/**
	 * 控件设置
	 */
	public void setControl(){
		rm_manager = new UserApiManager(handler);
		
		Top_layout = (RelativeLayout) findViewById(R.id.relativeLayout1);
		// The top bar height is read from the title size map for the current screenWidth; the cast
		// assumes the map holds an Integer under title_height.
		Top_layout.getLayoutParams().height=(Integer) LayoutScaler.getTitleSizes(screenWidth).get("title_height");
		
		TextView tvTextView = (TextView)findViewById(R.id.tv_topli_title);
		tvTextView.setText("兑换充值");
		// Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the scaled font value is applied in raw pixels;
		// a non-numeric map value would throw NumberFormatException here.
		tvTextView.setTextSize(0, Integer.parseInt(LayoutScaler.getFontSizes(this).get("title_font_size")));
		
		TextView tvTextView_right = (TextView) findViewById(R.id.Tv_Top_right);
		tvTextView_right.setText("充值金币");
		tvTextView_right.setVisibility(View.VISIBLE);
		tvTextView_right.setOnClickListener(this);
		tvTextView_right.setTextSize(0, Integer.parseInt(LayoutScaler.getFontSizes(this).get("menu_font_size")));
		
		ImageView im_left = (ImageView) findViewById(R.id.ImageView_top_left);
		im_left.setOnClickListener(this);
		im_left.setVisibility(View.VISIBLE);
		
		
		linrea0 = (LinearLayout) findViewById(R.id.getWithdrawal_layout0);
		linrea0.getLayoutParams().height = (Integer) LayoutScaler.getLinearLayoutSizes(screenWidth).get("linear1");
		// The phone-binding row stays visible only while the user's phone number is null or empty;
		// once a number is bound, GONE removes the row so it takes no space.
		if(application.getCurrentUser().getPhonenumber()==null||"".equals(application.getCurrentUser().getPhonenumber())){
			
		}else{
			linrea0.setVisibility(View.GONE);
		}
		
		linrea1 = (LinearLayout) findViewById(R.id.getWithdrawal_layout1);
		linrea1.getLayoutParams().height = (Integer) LayoutScaler.getLinearLayoutSizes(screenWidth).get("linear1");
		
		linrea2 = (LinearLayout) findViewById(R.id.getWithdrawal_layout2);
		linrea2.getLayoutParams().height = (Integer) LayoutScaler.getLinearLayoutSizes(screenWidth).get("linear2");
		
		
		tvTextView0 = (TextView)findViewById(R.id.getWithdrawal_tv0);
		tvTextView0.setTextSize(0, Integer.parseInt(fontsize.get("menu_font_size")));
		tvTextView0.setOnClickListener(this);
		
		tvTextView1 = (TextView)findViewById(R.id.getWithdrawal_tv1);
		tvTextView1.setTextSize(0, Integer.parseInt(fontsize.get("menu_font_size")));
		
		tvTextView6 = (TextView)findViewById(R.id.getWithdrawal_tv6);
		tvTextView6.setTextSize(0, Integer.parseInt(fontsize.get("menu_font_size")));
		
		tvTextView2 = (TextView)findViewById(R.id.getWithdrawal_tv2);
		tvTextView2.setTextSize(0, Integer.parseInt(fontsize.get("menu_font_size")));
		
		tvTextView4 = (TextView)findViewById(R.id.getWithdrawal_tv4);
		tvTextView4.setTextSize(0, Integer.parseInt(fontsize.get("menu_font_size")));
		
		tvTextView5 = (TextView)findViewById(R.id.getWithdrawal_tv5);
		tvTextView5.setTextSize(0, Integer.parseInt(fontsize.get("menu_font_size")));
		
		tvTextView8 = (TextView)findViewById(R.id.getWithdrawal_tv8);
		tvTextView8.setTextSize(0, Integer.parseInt(fontsize.get("menu_font_size")));
		
		tvTextView9 = (TextView)findViewById(R.id.getWithdrawal_tv9);
		tvTextView9.setTextSize(0, Integer.parseInt(fontsize.get("menu_font_size")));
		
		
		imageView1 = (ImageView)findViewById(R.id.getWithdrawal_image1);
		// imageView1 and imageView3 to imageView6 are made square with the imageview1 size, while
		// imageView2 keeps the size given by the layout.
		imageView1.getLayoutParams().height = (Integer) LayoutScaler.getLinearLayoutSizes(screenWidth).get("imageview1");
		imageView1.getLayoutParams().width= (Integer) LayoutScaler.getLinearLayoutSizes(screenWidth).get("imageview1");
		imageView1.setOnClickListener(this);
		
		imageView2 = (ImageView)findViewById(R.id.getWithdrawal_image2);
		imageView2.setOnClickListener(this);
		
		imageView3 = (ImageView)findViewById(R.id.getWithdrawal_image3);
		imageView3.getLayoutParams().height = (Integer) LayoutScaler.getLinearLayoutSizes(screenWidth).get("imageview1");
		imageView3.getLayoutParams().width= (Integer) LayoutScaler.getLinearLayoutSizes(screenWidth).get("imageview1");
		imageView3.setOnClickListener(this);
		
		imageView4 = (ImageView)findViewById(R.id.getWithdrawal_image4);
		imageView4.getLayoutParams().height = (Integer) LayoutScaler.getLinearLayoutSizes(screenWidth).get("imageview1");
		imageView4.getLayoutParams().width= (Integer) LayoutScaler.getLinearLayoutSizes(screenWidth).get("imageview1");
		imageView4.setOnClickListener(this);
		
		imageView5 = (ImageView)findViewById(R.id.getWithdrawal_image5);
		imageView5.getLayoutParams().height = (Integer) LayoutScaler.getLinearLayoutSizes(screenWidth).get("imageview1");
		imageView5.getLayoutParams().width= (Integer) LayoutScaler.getLinearLayoutSizes(screenWidth).get("imageview1");
		imageView5.setOnClickListener(this);
		
		imageView6 = (ImageView)findViewById(R.id.getWithdrawal_image6);
		imageView6.getLayoutParams().height = (Integer) LayoutScaler.getLinearLayoutSizes(screenWidth).get("imageview1");
		imageView6.getLayoutParams().width= (Integer) LayoutScaler.getLinearLayoutSizes(screenWidth).get("imageview1");
		imageView6.setOnClickListener(this);
		
		view5 = (View) findViewById(R.id.getWithdrawal_view5);
		view5.getLayoutParams().height = (Integer)LayoutScaler.getMembersLayoutSizes(screenWidth).get("fill_view_height");
		
		linear_newuser = (LinearLayout) findViewById(R.id.getWithdrawal_linearlayout_newuser);
		linear_newuser.setOnClickListener(this);
		
		// A flag of "1" hides the new-user entry whatever the channel. Otherwise, only on umeng
		// channel "128", the entry is shown while linrea2 and every exchange icon are disabled, so
		// the user there can reach rewards only through the new-user entry until onRestart sees
		// the flag turn to "1".
		if("1".equals(application.getCurrentUser().getIsneworold())){
			linear_newuser.setVisibility(View.GONE);
		}else{
			if(DistributionPlatformApplication.umengChannel.equals("128")){
				linear_newuser.setVisibility(View.VISIBLE);
				linrea2.setEnabled(false);
				imageView1.setEnabled(false);
				if(imageView2 != null){
					imageView2.setEnabled(false);
				}
				imageView3.setEnabled(false);
				imageView4.setEnabled(false);
				imageView5.setEnabled(false);
				imageView6.setEnabled(false);
			}else{
				linear_newuser.setVisibility(View.GONE);
			}
		}
	}
		
	/**
	 * 点击事件处理
	 */
	@Override
	public void onClick(View v) {
		// Each exchange icon and the new-user entry go through tishi_bindsfae first; the binding
		// row, the top-right recharge label and the back image act without that check.
		switch(v.getId()){
		case R.id.getWithdrawal_tv0:
			startActivity(new Intent(this, PerfectAccountActivity.class));
			break;
		case R.id.getWithdrawal_image1:
			if(tishi_bindsfae()){
				startActivity(new Intent(this, MoreCreditActivity.class));
			}else{
				Toast.makeText(this, "请先绑定安全号码！", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.getWithdrawal_linearlayout_newuser:
			if(tishi_bindsfae()){
				startActivity(new Intent(this, ChanelMoreCreditActivity.class));
			}else{
				Toast.makeText(this, "请先绑定安全号码！", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.getWithdrawal_image2:
			if(tishi_bindsfae()){
				startActivity(new Intent(this,TrafficActivity.class));
			}else{
				Toast.makeText(this, "请先绑定安全号码！", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.getWithdrawal_image3:
			if(tishi_bindsfae()){
				startActivity(new Intent(this,QBiActivity.class));
			}else{
				Toast.makeText(this, "请先绑定安全号码！", Toast.LENGTH_SHORT).show();
			}
			
			break;
		case R.id.getWithdrawal_image4:
			if(tishi_bindsfae()){
				startActivity(new Intent(this,PointCardActivity.class));
			}else{
				Toast.makeText(this, "请先绑定安全号码！", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.getWithdrawal_image5:
			if(tishi_bindsfae()){
				startActivity(new Intent(this,ZhiFuBaoActivity.class));
			}else{
				Toast.makeText(this, "请先绑定安全号码！", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.getWithdrawal_image6:
			if(tishi_bindsfae()){
				startActivity(new Intent(this,PhysicalActivity.class));
			}else{
				Toast.makeText(this, "请先绑定安全号码！", Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.Tv_Top_right:
			startActivity(new Intent(this,ExternalPartner.class));
			break;
		case R.id.ImageView_top_left:
			finish();
			break;
		}
	}
	
	/**
	 * True only when the current user's phone number is non-null and non-empty, which is the
	 * opposite of the test that keeps linrea0 visible in setControl.
	 */
	private boolean tishi_bindsfae(){
		if(application.getCurrentUser().getPhonenumber()!=null&&!application.getCurrentUser().getPhonenumber().equals("")){
			return true;
		}else{
			return false;
		}
	}

	/**
	 * 消息处理
	 */
	@Override
	public void handlerMessage(Message msg) {
		super.handlerMessage(msg);
		switch(msg.what){
			case 37:
				// Case 37 expects msg.obj to be a ParsingLabelContentEntity whose list holds
				// mycenterEntity items. An empty list changes nothing, and any exception,
				// including a failed cast, is only printed, so the stored value stays as it was.
				ParsingLabelContentEntity ParsingLabelContentEntity1 =(ParsingLabelContentEntity) msg.obj;
			try {	
				if(ParsingLabelContentEntity1.getRetDataList().size()>0){
					// Only the first list entry is read; it is passed through
					// DES2ConversionEntity.DES2Conversion before its points are taken.
					mycenterEntity mycenterEntity = DES2ConversionEntity.DES2Conversion((mycenterEntity) ParsingLabelContentEntity1.getRetDataList().get(0));				
					// The converted points go into the static cacheDirName field, then are logged
					// under the tag "result".
					DistributionPlatformApplication.cacheDirName=mycenterEntity.getMypoints();
					String result = String.valueOf( DistributionPlatformApplication.cacheDirName);
					Log.i("result", new StringBuilder(result).toString());
				}
			} catch (Exception e) {
				e.printStackTrace();
				} 
			break;
			case 1010102:
				// Reached from the delayed message queued in onResume; the request is sent through
				// rm_manager for the username held by the application.
				getmydata(application.getCurrentUser().getUsername());
				break;
		}
	}
	
	private void getmydata(String username){
		rm_manager.getMyCenter(username);
	}
	
	/*返回键退出*/
	@Override
	public  boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes the activity, and true is returned for every key code, back or not.
		if(keyCode == KeyEvent.KEYCODE_BACK){
			finish();
		}
		return true;
	}

	/**
	 * Visibility of the new-user entry is worked out again when the user comes back, as the
	 * new/old flag may have changed meanwhile. Icons disabled in setControl are enabled again once the flag is "1".
	 */
	@Override
	protected void onRestart() {
		super.onRestart();

		if("1".equals(application.getCurrentUser().getIsneworold())){
			linear_newuser.setVisibility(View.GONE);
			linrea2.setEnabled(true);
			imageView1.setEnabled(true);
			if(imageView2 != null){
				imageView2.setEnabled(true);
			}
			imageView3.setEnabled(true);
			imageView4.setEnabled(true);
			imageView5.setEnabled(true);
			imageView6.setEnabled(true);
		}else{
			// With the flag still not "1", only visibility is reset here, and the enabled state
			// left by setControl is kept.
			if(DistributionPlatformApplication.umengChannel.equals("128")){
				linear_newuser.setVisibility(View.VISIBLE);
			}else{
				linear_newuser.setVisibility(View.GONE);
			}
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Every resume, the first one after onCreate included, queues message 1010102 after 500
		// ms, so the centre data is fetched again each time the screen comes back into view.
		handler.sendEmptyMessageDelayed(1010102, 500);
		//友盟统计
		MobclickAgent.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		//友盟统计
		MobclickAgent.onPause(this);
	}
}
