/*
 * Shows the privilege program's introduction screen and sends the user on to the right binding
 * step. onCreate gets the application before setView, which finds the views, sizes the title bar
 * and reads the current user's level; configview then applies font sizes to the text views that
 * setView found. When the level is "2", the join button is hidden and disabled and a red joined
 * notice is shown. onResume repeats this check so the screen updates after returning from a
 * successful bind. The join button opens BindSafeNumberActivity when the user has no phone number,
 * and BindLTActivity otherwise.
 */
package com.garletro.distributionplatform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garletro.distributionplatform.MainBaseActivity;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.LayoutScaler;

public class BindLTDialogActivity extends MainBaseActivity implements
		android.view.View.OnClickListener {
	private ImageView back,  bind_heard_img;
	private TextView bind_tv0, bind_tv1, bind_tv2,
			bind_tv3, bind_tv01, bind_tv02,
			bind_tv03, bind_tv10, bind_tv20,
			bind_tv30, bind_tv31,tv_level;
	private Button addlt,btsinge,btdownload;
	/**
	 * Set in onCreate before setView, which reads the current user through it.
	 */
	private DistributionPlatformApplication application;

	private void configview() {
		// The introduction texts use the intro font and the remaining texts use the bold font;
		// unit 0 means pixels.
		bind_tv0.setTextSize(0,
				Integer.parseInt(fontsize.get("intruoduce_commonfont")));
		bind_tv1.setTextSize(0,
				Integer.parseInt(fontsize.get("intruoduce_commonfont")));
		bind_tv2.setTextSize(0,
				Integer.parseInt(fontsize.get("intruoduce_commonfont")));
		bind_tv3.setTextSize(0,
				Integer.parseInt(fontsize.get("intruoduce_commonfont")));
		bind_tv01.setTextSize(0,
				Integer.parseInt(fontsize.get("square_blodfont")));
		bind_tv02.setTextSize(0,
				Integer.parseInt(fontsize.get("square_blodfont")));
		bind_tv03.setTextSize(0,
				Integer.parseInt(fontsize.get("square_blodfont")));
		bind_tv10.setTextSize(0,
				Integer.parseInt(fontsize.get("square_blodfont")));
		bind_tv20.setTextSize(0,
				Integer.parseInt(fontsize.get("square_blodfont")));
		bind_tv30.setTextSize(0,
				Integer.parseInt(fontsize.get("square_blodfont")));
		bind_tv31.setTextSize(0,
				Integer.parseInt(fontsize.get("square_blodfont")));
	}

	private void setView() {
		bind_heard_img = (ImageView) findViewById(R.id.bind_heard_ico);
		bind_tv0 = (TextView) findViewById(R.id.bind_tv0);
		bind_tv01 = (TextView) findViewById(R.id.bind_tv01);
		bind_tv02 = (TextView) findViewById(R.id.bind_tv02);
		bind_tv03 = (TextView) findViewById(R.id.bind_tv03);

		bind_tv1 = (TextView) findViewById(R.id.bind_tv1);
		bind_tv10 = (TextView) findViewById(R.id.bind_tv10);

		bind_tv2 = (TextView) findViewById(R.id.bind_tv2);
		bind_tv20 = (TextView) findViewById(R.id.bind_tv20);

		bind_tv3 = (TextView) findViewById(R.id.bind_tv3);
		bind_tv30 = (TextView) findViewById(R.id.bind_tv30);
		bind_tv31 = (TextView) findViewById(R.id.bind_tv31);
		addlt = (Button) findViewById(R.id.add_lt);

		// Same title layout as BindLTActivity: a full-width bar, with the action bar and back icon
		// made square at the scaled title height.
		RelativeLayout actionbar = (RelativeLayout) findViewById(R.id.mainactivity);
		actionbar.setLayoutParams(new LinearLayout.LayoutParams(
				screenWidth,
				(Integer) LayoutScaler.getTitleSizes(screenWidth).get("title_height")));
		RelativeLayout actionbar1 = (RelativeLayout) findViewById(R.id.actionbar);
		actionbar1.getLayoutParams().height = (Integer) LayoutScaler
				.getTitleSizes(screenWidth).get("title_height");
		actionbar1.getLayoutParams().width = (Integer) LayoutScaler.getTitleSizes(
				screenWidth).get("title_height");
		TextView title_tv = (TextView) findViewById(R.id.title_text);
		title_tv.setTextSize(0,
				Integer.parseInt(fontsize.get("square_blodfont")));
		title_tv.setText("联通特权");
		back = (ImageView) findViewById(R.id.back);
		back.getLayoutParams().width = (Integer) LayoutScaler.getTitleSizes(screenWidth)
				.get("title_height");
		back.getLayoutParams().height = (Integer) LayoutScaler.getTitleSizes(screenWidth)
				.get("title_height");
		back.setVisibility(View.VISIBLE);
		
		tv_level = (TextView)findViewById(R.id.tv_level);
		// Level "2" is what BindLTActivity sets after a successful bind. A null or empty level
		// leaves the join button as the layout defines it.
		if (application.getCurrentUser().getUserLevel() != null && !application.getCurrentUser().getUserLevel().equals("")) {
			if (application.getCurrentUser().getUserLevel().equals("2")) {
				tv_level.setText("您已经加入联通特权");		
				addlt.setVisibility(View.GONE);
				addlt.setEnabled(false);;
				// Opaque red (ARGB 0xffff0000).
				tv_level.setTextColor(0xffff0000);
			   tv_level.setVisibility(View.VISIBLE);
			}
		}
		tv_level.setTextSize(0,Integer.parseInt(fontsize.get("square_blodfont")));
		btsinge =(Button)findViewById(R.id.right_single);
		btdownload =(Button)findViewById(R.id.right_download);
		Button rightbtsinge = (Button)findViewById(R.id.right_double);
		rightbtsinge.setVisibility(View.GONE);
		btsinge.setVisibility(View.GONE);
		btdownload.setVisibility(View.GONE);
		addlt.setOnClickListener(this);
		back.setOnClickListener(this);
		// Must run after all the text views above are found, or configview would meet null fields.
		configview();
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.back: {
			finish();
			break;
		}
		case R.id.add_lt: {
			// A null or empty phone number means no safe number is bound yet, so binding one comes
			// first.
			if(application.getCurrentUser().getPhonenumber()==null||application.getCurrentUser().getPhonenumber().length()==0){
				startActivity(new Intent(this,BindSafeNumberActivity.class));
			}else{
				//已经绑定安全绑定成功
				Intent  intent = new Intent(this,BindLTActivity.class);
				startActivity(intent);
			} 			
			break;
		}
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.bindlt);
		DistributionPlatformApplication.activityList.add(this);
		application = (DistributionPlatformApplication) getApplication();
		setView();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Repeats setView's level check so that a level set to "2" by BindLTActivity shows when
		// the user returns to this screen.
		if (application.getCurrentUser().getUserLevel() != null && !application.getCurrentUser().getUserLevel().equals("")) {
			if (application.getCurrentUser().getUserLevel().equals("2")) {
				tv_level.setText("您已经加入联通特权");	
				addlt.setVisibility(View.GONE);
				addlt.setEnabled(false);
				tv_level.setTextColor(0xffff0000);
			   tv_level.setVisibility(View.VISIBLE);
			}
		}
	}
	
}
