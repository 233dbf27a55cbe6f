/*
 * Base activity that adds a left sliding menu. leftDrawer configures the SlidingMenu, picks a
 * frame layout by screen width, then calls leftView. leftView looks up the menu views, sizes iv1
 * and makes this activity the click listener of every entry. menu and menu_user_gold are static,
 * so leftClick and init act on the latest instance that ran leftDrawer and throw
 * NullPointerException if none has. onCreate also copies the current user's name into the shared
 * left-menu data.
 */
package com.garletro.distributionplatform;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garletro.distributionplatform.sidemenu.util.SlidingMenu;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.LayoutScaler;

public class SideMenuBaseActivity extends MainBaseActivity implements
		View.OnClickListener {

	public ImageView iv1;

	public LinearLayout home_left_menu;

	public static SlidingMenu menu;
	
	public static TextView menu_user_gold;

	public TextView menu_user_name;
	
	public TextView menu_download_count, menu_massage_count;

	public LinearLayout menu_linear_download,menu_linear_scanner, menu_linear_goaldrecord,
			menu_linear_goldsupermarte, menu_linear_share,menu_linear_systeminfo,menu_linrear_help;

	public RelativeLayout menu_rela_massage;

	public void onClick(View view) {

		// Clicks on the menu entries wired in leftView arrive here; this class handles none of
		// them, so subclasses override to react to the ids.
		super.onClick(view); // 子类监听事件后，父类的监听事件同时也会被听到
	}

	public void leftDrawer() {
		menu = new SlidingMenu(this);
		menu.c(
				0);
		menu.a(
				false);
		menu.g(
				0);
		menu.j(
				R.dimen.slidingmenu_margin_left_right);
		menu.i(
				R.drawable.shadow);
		menu.e(
				R.dimen.slidingmenu_margin_left);
		menu.b(
				0.35f);
		menu.a(
				this, 0);
		// Screens up to 480 px wide use the handset frame; for example, 480 gets
		// handset_listview_frame and 720 gets listview_frame.
		if (screenWidth <= 480) {
			menu.b(
					R.layout.handset_listview_frame);
		} else {
			menu.b(
					R.layout.listview_frame);
		}

		leftView();

	}

	public void leftView() {
		menu_user_name = (TextView) findViewById(R.id.menu_user_name);
		menu_user_gold = (TextView)findViewById(R.id.menu_user_gold);
		menu_download_count= (TextView)findViewById(R.id.menu_download_count);
		menu_massage_count = (TextView) findViewById(R.id.menu_massage_count);
		iv1 = (ImageView) findViewById(R.id.iv1);
		
		iv1.getLayoutParams().height = LayoutScaler.getMyAccountSizes(screenWidth)
				.get("h_myaccount_iv5");
		iv1.getLayoutParams().width = LayoutScaler.getMyAccountSizes(screenWidth)
				.get("h_myaccount_iv7");
		menu_linear_download = (LinearLayout)findViewById(R.id.menu_linear_download);//下载管理
		menu_linear_goaldrecord= (LinearLayout) findViewById(R.id.menu_linear_goaldrecord);
		menu_linear_goldsupermarte = (LinearLayout) findViewById(R.id.menu_linear_goldsupermarte);
		menu_linear_share= (LinearLayout) findViewById(R.id.menu_linear_share);
		menu_linear_scanner= (LinearLayout) findViewById(R.id.menu_linear_scanner);
		menu_linear_systeminfo= (LinearLayout) findViewById(R.id.menu_linear_systeminfo);
		menu_linrear_help= (LinearLayout) findViewById(R.id.menu_linrear_help);
		menu_rela_massage = (RelativeLayout) findViewById(R.id.menu_rela_massage);
		home_left_menu = (LinearLayout) findViewById(R.id.home_left_menu);
        
		// Every entry, including the home_left_menu container, reports to onClick. If any lookup
		// above found no view, its setOnClickListener call throws NullPointerException.
		menu_linear_download.setOnClickListener(this);
		menu_linear_goaldrecord.setOnClickListener(this);
		menu_linear_goldsupermarte.setOnClickListener(this);
		menu_linear_share.setOnClickListener(this);
		menu_linear_scanner.setOnClickListener(this);
		menu_linear_systeminfo.setOnClickListener(this);
		menu_linrear_help.setOnClickListener(this);
		menu_rela_massage.setOnClickListener(this);
		home_left_menu.setOnClickListener(this);

	}

	public static void leftClick() {
		
		menu.b();
	}
	public static void init(){
		// Uses Html.fromHtml so the value after the label is drawn in the colour from the font
		// tag. The value shown is DistributionPlatformApplication.cacheDirName.
		menu_user_gold.setText(Html.fromHtml("金币：<font color='#fc797a'>"+DistributionPlatformApplication.cacheDirName+"</font>"));
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs after the base onCreate has set application, which is why it can be used here.
		// getCurrentUser must return a user, or this throws. The name goes into the static
		// leftMenuData that all screens share.
		DistributionPlatformApplication.leftMenuData.setUser_name(application.getCurrentUser().getUsername());
	}

}
