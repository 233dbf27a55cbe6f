/*
 * Shows a selection screen with three choices, each opening SearchResultActivity with a searchtype
 * extra taken by position from searchcondition. setview sizes the title bar from the screen width,
 * hides the title buttons this screen does not use, and routes the back, personal-info and choice
 * clicks to onClick.
 */
package com.garletro.distributionplatform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garletro.distributionplatform.MainBaseActivity;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.util.LayoutScaler;
import com.garletro.distributionplatform.util.PopupHelper;
import com.umeng.analytics.MobclickAgent;

public class SelectActivity extends MainBaseActivity implements View.OnClickListener {
	private RelativeLayout Top_layout;
	private ImageView back;
	private Button btmore,btdownload,btperson;
	private Button btsinge;
	/**
	 * Indexes 0, 1 and 2 map to rela_select1, rela_select2 and rela_select3 in onClick; reordering
	 * changes which search each row opens.
	 */
	private String[] searchcondition={"High","min","fast"};
	private RelativeLayout  rela_select1,rela_select2,rela_select3;
	private PopupHelper popupFactory;
	private PopupWindow popupWindow;
	private View popwindow;
	/**
	 * Integer height as 10/75 of the screen width; for example, a width of 750 gives 100.
	 */
	private int getheight(){
		int screenheight;
		screenheight=screenWidth*10/75;
		return screenheight;
	}
	/**
	 * Two sizes from the screen width: index 0 is half the width and index 1 is four fifths, so a
	 * width of 750 gives 375 and 600.
	 */
	private int[] getpopheight(){
		int[] popheight;
		popheight=new int[2];
		popheight[0]=screenWidth/2;
		popheight[1]=screenWidth*100/125;
		return popheight;
	}
	private void setview()
	{
		Top_layout = (RelativeLayout) findViewById(R.id.square_layout_top);
		
		// 顶部布局变量
		Top_layout.getLayoutParams().height=((Integer) LayoutScaler.getTitleSizes(screenWidth).get("title_height")).intValue();

		TextView title_logo_text = (TextView) findViewById(R.id.square_title_logo);
		title_logo_text.setText("精挑细选");
		// Text size in pixels from the scaled fontsize table.
		title_logo_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("square_blodfont")));

		this.back = ((ImageView) findViewById(R.id.square_BT_reload));
		
		// The back and personal-info buttons are made squares of the title height.
		this.back.getLayoutParams().width=((Integer) LayoutScaler.getTitleSizes(screenWidth).get("title_height")).intValue();

		this.back.getLayoutParams().height=((Integer) LayoutScaler.getTitleSizes(screenWidth).get("title_height")).intValue();

		this.back.setVisibility(View.VISIBLE);

		this.btperson = ((Button) findViewById(R.id.square_BT_personimformation));
		this.btperson.setVisibility(View.VISIBLE);
		this.btperson.getLayoutParams().height =((Integer) LayoutScaler.getTitleSizes(screenWidth).get("title_height")).intValue();

		this.btperson.getLayoutParams().width=((Integer) LayoutScaler.getTitleSizes(screenWidth).get("title_height")).intValue();

		this.btmore = ((Button) findViewById(R.id.square_BT_more));
		// 8 is View.GONE, which hides the more, download and sign buttons.
		this.btmore.setVisibility(8);

		this.btdownload = ((Button) findViewById(R.id.square_BT_down));
		this.btsinge = ((Button) findViewById(R.id.square_BT_singe));
		this.btdownload.setVisibility(8);
		this.btsinge.setVisibility(8);
		
		this.btperson.setOnClickListener(this);
		this.back.setOnClickListener(this);
		
		rela_select1=(RelativeLayout)findViewById(R.id.rela_select1);
		rela_select2=(RelativeLayout)findViewById(R.id.rela_select2);
		rela_select3=(RelativeLayout)findViewById(R.id.rela_select3);
		
		rela_select1.setOnClickListener(this);
		rela_select2.setOnClickListener(this);
		rela_select3.setOnClickListener(this);
	}
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selectstock);
		// Joins the application's activity list, so a screen that finishes every listed activity
		// also closes this one.
		application.activityList.add(this);
		popupFactory=PopupHelper.create(this);
		setview();
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Umeng analytics session tracking, paired with MobclickAgent.onResume below.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	public void onClick(View view) {
		// One intent is built for every click but launched only by the three choice rows, each
		// adding its own searchtype extra.
		Intent intent=new Intent(this,SearchResultActivity.class);
		switch (view.getId()) {
		case R.id.square_BT_reload:
			finish();
			break;
		case R.id.square_BT_personimformation:
			Intent personIntent = new Intent(this,PersonInformationActivity.class);
			startActivity(personIntent);
			break;
		case R.id.rela_select1:
			intent.putExtra("searchtype", searchcondition[0]);
			startActivity(intent);
			break;
		case R.id.rela_select2:
			intent.putExtra("searchtype", searchcondition[1]);
			startActivity(intent);
			break;
		case R.id.rela_select3:
			intent.putExtra("searchtype", searchcondition[2]);
			startActivity(intent);
			break;

		default:
			break;
		}
	}
}
