/*
 * Shows a fixed coin-introduction page whose texts get pixel font sizes from the font map and
 * whose top bar is sized from screenWidth. onCreate sets the layout and calls setView. setView
 * sizes the title bar, back image and person button, hides the other top buttons, and calls
 * setViewConfig for the body texts before it sets the click listeners. Only the person button and
 * the back image react to clicks: the first opens ManagementAccountAcivity and the second finishes
 * the page.
 */
package com.garletro.distributionplatform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garletro.distributionplatform.MainBaseActivity;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.LayoutScaler;
import com.umeng.analytics.MobclickAgent;

/*
 * 金币介绍
 */
public class GoldIntrouduceActivity extends MainBaseActivity implements OnClickListener{
	
	private RelativeLayout Top_layout;
	/**
	 * Of these four top buttons only btperson stays visible and clickable; setView hides the other
	 * three.
	 */
	private Button btperson,btmore,btdownload,btsinge;
	private ImageView back;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.golda_introduce);
		DistributionPlatformApplication.finishedActivities.add(this);
		setView();
	}
	
	private void setView(){
		
		Top_layout = (RelativeLayout) findViewById(R.id.relativeLayout1);
		// The top bar height comes from getTitleSizes, while the button box and person
		// button are sized from getHomeMenuSizes.
		Top_layout.getLayoutParams().height=(Integer)LayoutScaler.getTitleSizes(screenWidth).get("title_height");
		
		RelativeLayout btnsLayout = (RelativeLayout) findViewById(R.id.top_layout_btns);
		btnsLayout.getLayoutParams().height=(Integer)LayoutScaler.getHomeMenuSizes(screenWidth).get("title_height");
		btnsLayout.getLayoutParams().width=(Integer)LayoutScaler.getHomeMenuSizes(screenWidth).get("title_height");
		
		TextView tvTextView = (TextView)findViewById(R.id.Top_back_name);
		tvTextView.setText("金币介绍");
		tvTextView.setTextSize(0, Integer.parseInt(fontsize.get("square_blodfont")));
		
		back = (ImageView) findViewById(R.id.LeftImageView_comm);
		// The back image is a square whose side equals the title bar height from getTitleSizes.
		back.getLayoutParams().width=(Integer)LayoutScaler.getTitleSizes(screenWidth).get("title_height");
		back.getLayoutParams().height=(Integer)LayoutScaler.getTitleSizes(screenWidth).get("title_height");
		back.setVisibility(View.VISIBLE);

		btperson = (Button) findViewById(R.id.btn_person);
		btperson.setVisibility(View.VISIBLE);
		btperson.getLayoutParams().height=(Integer)LayoutScaler.getHomeMenuSizes(screenWidth).get("title_height");
		btperson.getLayoutParams().width=(Integer)LayoutScaler.getHomeMenuSizes(screenWidth).get("title_height");

		btmore = (Button) findViewById(R.id.btn_more);
		btmore.setVisibility(View.GONE);

		btdownload = (Button) findViewById(R.id.btn_download);

		btsinge = (Button) findViewById(R.id.root_square_signin_button);
		btdownload.setVisibility(View.GONE);
		btsinge.setVisibility(View.GONE);
		
		setViewConfig();
		
		// Only btperson and back get this activity as their listener, which matches the two cases
		// handled in onClick.
		btperson.setOnClickListener(this);
		back.setOnClickListener(this);
	}

	private void setViewConfig() {

		// text0 and text2 take the bold introduction size, and text1 and text3 to text8 take the
		// common size, all applied in pixels through unit 0.
		TextView introduceText0 = (TextView) findViewById(R.id.golda_introduce_text0);
		introduceText0.setTextSize(0, Integer.parseInt(fontsize.get("intruoduce_blodfont")));
		TextView introduceText1 = (TextView) findViewById(R.id.golda_introduce_text1);
		introduceText1.setTextSize(0, Integer.parseInt(fontsize.get("intruoduce_commonfont")));
		TextView introduceText2 = (TextView) findViewById(R.id.golda_introduce_text2);
		introduceText2.setTextSize(0, Integer.parseInt(fontsize.get("intruoduce_blodfont")));
		TextView introduceText3 = (TextView) findViewById(R.id.golda_introduce_text3);
		TextView introduceText4 = (TextView) findViewById(R.id.golda_introduce_text4);
		introduceText3.setTextSize(0, Integer.parseInt(fontsize.get("intruoduce_commonfont")));
		introduceText4.setTextSize(0, Integer.parseInt(fontsize.get("intruoduce_commonfont")));
		TextView introduceText5 = (TextView) findViewById(R.id.golda_introduce_text5);
		// On umeng channel "89" the fifth line's text is replaced before it is sized; on other
		// channels it keeps the text from the layout.
		if(DistributionPlatformApplication.umengChannel.equals("89")) introduceText5.setText("3.关注官方微信（示例合作方）.");
		TextView introduceText6 = (TextView) findViewById(R.id.golda_introduce_text6);
		TextView introduceText7 = (TextView) findViewById(R.id.golda_introduce_text7);
		TextView introduceText8 = (TextView) findViewById(R.id.golda_introduce_text8);
		introduceText5.setTextSize(0, Integer.parseInt(fontsize.get("intruoduce_commonfont")));
		introduceText6.setTextSize(0, Integer.parseInt(fontsize.get("intruoduce_commonfont")));
		introduceText7.setTextSize(0, Integer.parseInt(fontsize.get("intruoduce_commonfont")));
		introduceText8.setTextSize(0, Integer.parseInt(fontsize.get("intruoduce_commonfont")));
	}

	@Override
	public void onClick(View v) {
		// Any other view id falls through with no action.
		switch (v.getId()) {
		case R.id.btn_person:
			startActivity(new Intent(this, ManagementAccountAcivity.class));
			break;
		case R.id.LeftImageView_comm:
			finish();
			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		//友盟统计
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		//友盟统计
		MobclickAgent.onResume(this);
	}

}
