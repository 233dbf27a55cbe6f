/*
 * Shows two tiered reward tracks, one keyed on app counts (the "yy" fields) and one on
 * promoted-user counts (the "tg" fields), and lets the user claim coins for the current tier of
 * each. onCreate builds and sizes the views in intview, then getdate posts two delayed messages on
 * the shared handler, and handlerMessage turns those into record requests to the UserManager3
 * built with that same handler. Record replies 112321 and 112322 are split on "_" into parallel
 * per-tier arrays; the code picks the current tier into yyshow or tgshow and fills the label,
 * progress bar and claim button. A claim click sends the current tier's id to the manager, and
 * replies 112323 and 112324 either advance the tier index (return code 0) or re-enable the button.
 */
package com.garletro.distributionplatform.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garletro.distributionplatform.MainBaseActivity;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.entity.DES2ConversionEntity;
import com.garletro.distributionplatform.entity.JJTGEntity;
import com.garletro.distributionplatform.entity.JJYYEntity;
import com.garletro.distributionplatform.entity.ParsingLabelContentEntity;
import com.garletro.distributionplatform.manager.UserManager3;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.LayoutScaler;
import com.garletro.distributionplatform.util.LogUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class AdvancedTaskActivity extends MainBaseActivity implements
		OnClickListener {

	/**
	 * Row containers sized in intview; advanced_all_lin wraps the whole content and stays hidden
	 * until a record reply with at least one entry arrives.
	 */
	private LinearLayout advanced_lin1, advanced_lin2, advanced_lin3,
			advanced_lin4, advanced_lin5, advanced_lin6, advanced_lin7,
			advanced_lin8, advanced_lin9, advanced_lin10, advanced_lin11,
			advanced_lin12, advanced_lin13, advanced_lin14, advanced_lin15,
			advanced_all_lin;
	private RelativeLayout advanced_rel1, advanced_rel2;
	private TextView advanced_tv1, advanced_tv2, advanced_tv3, advanced_tv4,
			advanced_tv5, advanced_tv6, advanced_tv7, advanced_tv8, advanced_tv9,
			advanced_tv10, advanced_tv11, advanced_tv12, advanced_tv13,tv_reload;
	private View advanced_view1, advanced_view2;
	private ProgressBar advanced_pb1, advanced_pb2,active_progressBar;
	/**
	 * Decoded records. Each record reply appends to these lists and the display reads only element
	 * 0.
	 */
	private List<JJYYEntity> yyList=new ArrayList<JJYYEntity>();
	private List<JJTGEntity> tgList=new ArrayList<JJTGEntity>();
	private UserManager3 manager;
	/**
	 * Parallel per-tier arrays, each built by splitting one field of the first record on "_". Id
	 * holds the value sent on a claim, Jd the target count, JdWc a flag where "0" marks a tier as
	 * current and claimable, and JB the coin reward. They stay null until the matching record
	 * reply is handled.
	 */
	private String[] yyIdList,yyJdList,yyJdWcList,yyJBList,tgIdList,tgJdList,tgJdWcList,tgJBList;
	/**
	 * Completed counts as received, kept as strings and run through Integer.parseInt at each use;
	 * they stay "0" until a record reply sets them.
	 */
	private String yywcs="0",tgwcs="0";
	/**
	 * Index of the current tier in the arrays above. After the last tier is claimed it can equal
	 * the array length, and the display then falls back to index length-1.
	 */
	private int yyshow=0,tgshow=0;
	@Override
	public void onClick(View view) {
		Intent intent;
		switch (view.getId()) {
		// Opens NewTaskWallActivity and finishes this screen, so going back from there does not
		// return here.
		case R.id.advanced_tv2:
			intent = new Intent(getApplicationContext(),
					NewTaskWallActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.advanced_tv5:
			IsLoad("正在领取应用体验奖励....");
			// Disabling the button blocks a second claim while the first is pending; the failure
			// branch of reply 112323 re-enables it.
			advanced_tv5.setEnabled(false);
			// Claims the tier at yyshow, so this depends on the 112321 branch having set yyIdList;
			// until then the array is null.
			InsertCreditbyAdvancedYY(application.getCurrentUser().getUsername(), yyIdList[yyshow]);
			break;
		// Opens ShareActivity and finishes this screen, the same pattern as advanced_tv2.
		case R.id.advanced_tv8:
			intent = new Intent(getApplicationContext(),
					ShareActivity.class);
			startActivity(intent);
			finish();
			break;
		case R.id.advanced_tv11:
			IsLoad("正在领取推广下线奖励....");
			// Same guard as the app-track claim; the failure branch of reply 112324 re-enables
			// this button.
			advanced_tv11.setEnabled(false);
			InsertCreditbyAdvancedTG(application.getCurrentUser().getUsername(), tgIdList[tgshow]);
			break;
		case R.id.iv_back:
			finish();
			break;
		// Reload returns the screen to its loading state, with the spinner shown and the content
		// and reload link hidden, and then requests both record sets again.
		case R.id.tv_reload:
			active_progressBar.setVisibility(View.VISIBLE);
			tv_reload.setVisibility(View.GONE);
			advanced_all_lin.setVisibility(View.GONE);
			getdate();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_advanced);
		// Registers this activity in the application's shared finishedActivities collection.
		DistributionPlatformApplication.finishedActivities.add(this);
		// The manager is created once and receives this activity's handler, and that is the
		// handler where handlerMessage receives its messages.
		if (manager == null) {
			manager = new UserManager3(handler);
		}
		// intview must run before getdate, because handlerMessage writes to the view fields that
		// intview assigns.
		intview();
		getdate();
	}

	/**
	 * Thin wrapper; the username comes from the application's current user when message 1010113 is
	 * handled.
	 */
	private void getUserJinJieYY(String user) {
		manager.getJjyyRecords(user);
	}

	private void getUserJinJieTG(String user) {
		manager.getJjtgRecords(user);
	}

	
	/**
	 * Claim wrappers: the username and the current tier's id from yyIdList or tgIdList are passed
	 * straight to the manager.
	 */
	private void InsertCreditbyAdvancedYY(String username, String strAppId) {
		manager.getUserInGame(username, strAppId);
	}

	private void InsertCreditbyAdvancedTG(String username, String strAppId) {
		manager.getGameUser(username, strAppId);
	}

	/**
	 * Data loading is asynchronous. This schedules messages 1010113 and 1010114 on the shared handler
	 * about 500 ms later, and handlerMessage then asks the manager for the app-tier and promotion-tier
	 * records. It is
	 * used both on first creation and from the reload button.
	 */
	private void getdate() {
		// Both messages use the same delay, so the two record requests go out back to back, and
		// their replies may arrive in either order.
		handler.sendEmptyMessageDelayed(1010113, 500);
		handler.sendEmptyMessageDelayed(1010114, 500);
		
	}
	
	/**
	 * Sizes every view from two LayoutScaler maps. getAdvanceLayoutSizes(screenWidth) returns
	 * pixel sizes that are cast to Integer, and getFontSizes(this) returns strings that are parsed
	 * into pixel font sizes. A missing key would throw on unboxing or parsing. Key names list
	 * every view that shares a size; for example "advance_lin1_lin8_height" is applied to both
	 * advanced_lin1 and advanced_lin8.
	 */
	@SuppressLint("NewApi")
	private void intview() {
		
		RelativeLayout layout_title = (RelativeLayout) findViewById(R.id.layout_title);
		// The title height also sets the back button's width and height below, so the button is a
		// square as tall as the title bar.
		layout_title.getLayoutParams().height = (Integer) LayoutScaler
				.getAdvanceLayoutSizes(screenWidth).get("title_height");
		TextView title_tv = (TextView) findViewById(R.id.tv_title);
		title_tv.setText("进阶任务");
		title_tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt((String) LayoutScaler.getFontSizes(this)
						.get("title_font_size")));
		TextView title_tv1 = (TextView) findViewById(R.id.tv_title_ad);
		title_tv1.setVisibility(View.GONE);
		
		ImageView iv_back = (ImageView) findViewById(R.id.iv_back);
		iv_back.getLayoutParams().height = (Integer) LayoutScaler
				.getAdvanceLayoutSizes(screenWidth).get("title_height");
		iv_back.getLayoutParams().width = (Integer) LayoutScaler
				.getAdvanceLayoutSizes(screenWidth).get("title_height");
		iv_back.setVisibility(View.VISIBLE);
		iv_back.setOnClickListener(this);
		
		// The spinner is shown while records load and hidden by the record-reply branches whether
		// they succeed or not.
		active_progressBar=(ProgressBar)findViewById(R.id.active_progressBar);

		advanced_all_lin = (LinearLayout) findViewById(R.id.advanced_all_lin);
		// Hidden until data arrives; a record reply with entries shows it, and an empty or missing
		// reply shows tv_reload instead.
		advanced_all_lin.setVisibility(View.GONE);
		advanced_lin1 = (LinearLayout) findViewById(R.id.advanced_lin1);
		advanced_lin1.getLayoutParams().height = (Integer) LayoutScaler
				.getAdvanceLayoutSizes(screenWidth).get(
						"advance_lin1_lin8_height");
		advanced_lin2 = (LinearLayout) findViewById(R.id.advanced_lin2);
		advanced_lin2.getLayoutParams().height = (Integer) LayoutScaler
				.getAdvanceLayoutSizes(screenWidth).get(
						"advance_lin2_lin9_height");
		advanced_lin3 = (LinearLayout) findViewById(R.id.advanced_lin3);
		advanced_lin3.getLayoutParams().height = (Integer) LayoutScaler
				.getAdvanceLayoutSizes(screenWidth).get(
						"advance_lin3_lin10_height");
		advanced_lin4 = (LinearLayout) findViewById(R.id.advanced_lin4);
		advanced_lin4.getLayoutParams().height = (Integer) LayoutScaler
				.getAdvanceLayoutSizes(screenWidth).get(
						"advance_lin4_lin11_height");
		advanced_lin5 = (LinearLayout) findViewById(R.id.advanced_lin5);
		advanced_lin5.getLayoutParams().height = (Integer) LayoutScaler
				.getAdvanceLayoutSizes(screenWidth).get(
						"advance_lin5_rel1_lin6_lin12_rel2_lin13_height");
		advanced_lin6 = (LinearLayout) findViewById(R.id.advanced_lin6);
		// advanced_lin6 and advanced_lin13 get both a width and the height they share with lin5,
		// lin12, rel1 and rel2.
		advanced_lin6.getLayoutParams().width = (Integer) LayoutScaler
				.getAdvanceLayoutSizes(screenWidth).get(
						"advance_lin6_lin13_width");
		advanced_lin6.getLayoutParams().height = (Integer) LayoutScaler
				.getAdvanceLayoutSizes(screenWidth).get(
						"advance_lin5_rel1_lin6_lin12_rel2_lin13_height");
		advanced_lin7 = (LinearLayout) findViewById(R.id.advanced_lin7);
		advanced_lin7.getLayoutParams().height = (Integer) LayoutScaler
				.getAdvanceLayoutSizes(screenWidth).get(
						"advance_lin7_lin14_height");
		advanced_lin8 = (LinearLayout) findViewById(R.id.advanced_lin8);
		advanced_lin8.getLayoutParams().height = (Integer) LayoutScaler
				.getAdvanceLayoutSizes(screenWidth).get(
						"advance_lin1_lin8_height");
		advanced_lin9 = (LinearLayout) findViewById(R.id.advanced_lin9);
		advanced_lin9.getLayoutParams().height = (Integer) LayoutScaler
				.getAdvanceLayoutSizes(screenWidth).get(
						"advance_lin2_lin9_height");
		advanced_lin10 = (LinearLayout) findViewById(R.id.advanced_lin10);
		advanced_lin10.getLayoutParams().height = (Integer) LayoutScaler
				.getAdvanceLayoutSizes(screenWidth).get(
						"advance_lin3_lin10_height");
		advanced_lin11 = (LinearLayout) findViewById(R.id.advanced_lin11);
		advanced_lin11.getLayoutParams().height = (Integer) LayoutScaler
				.getAdvanceLayoutSizes(screenWidth).get(
						"advance_lin4_lin11_height");
		advanced_lin12 = (LinearLayout) findViewById(R.id.advanced_lin12);
		advanced_lin12.getLayoutParams().height = (Integer) LayoutScaler
				.getAdvanceLayoutSizes(screenWidth).get(
						"advance_lin5_rel1_lin6_lin12_rel2_lin13_height");
		advanced_lin13 = (LinearLayout) findViewById(R.id.advanced_lin13);
		advanced_lin13.getLayoutParams().width = (Integer) LayoutScaler
				.getAdvanceLayoutSizes(screenWidth).get(
						"advance_lin6_lin13_width");
		advanced_lin13.getLayoutParams().height = (Integer) LayoutScaler
				.getAdvanceLayoutSizes(screenWidth).get(
						"advance_lin5_rel1_lin6_lin12_rel2_lin13_height");
		advanced_lin14 = (LinearLayout) findViewById(R.id.advanced_lin14);
		advanced_lin14.getLayoutParams().height = (Integer) LayoutScaler
				.getAdvanceLayoutSizes(screenWidth).get(
						"advance_lin7_lin14_height");
		advanced_lin15 = (LinearLayout) findViewById(R.id.advanced_lin15);
		advanced_lin15.getLayoutParams().height = (Integer) LayoutScaler
				.getAdvanceLayoutSizes(screenWidth).get("advance_lin15_height");

		advanced_tv1 = (TextView) findViewById(R.id.advanced_tv1);
		advanced_tv1.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt((String) LayoutScaler.getFontSizes(this).get(
						"title_font_size")));
		advanced_tv2 = (TextView) findViewById(R.id.advanced_tv2);
		advanced_tv2.setOnClickListener(this);
		advanced_tv2.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt((String) LayoutScaler.getFontSizes(this).get(
						"title_font_size")));
		advanced_tv3 = (TextView) findViewById(R.id.advanced_tv3);
		advanced_tv3.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt((String) LayoutScaler.getFontSizes(this).get(
						"content_font_size")));
		// The tv3/tv4/pb1 row and the tv9/tv10/pb2 row share one height key, so both tracks line
		// up at the same size.
		advanced_tv3.getLayoutParams().height = (Integer) LayoutScaler
				.getAdvanceLayoutSizes(screenWidth).get(
						"advance_tv3_tv4_pb1_tv9_tv10_pb2_height");
		advanced_tv4 = (TextView) findViewById(R.id.advanced_tv4);
		advanced_tv4.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt((String) LayoutScaler.getFontSizes(this).get(
						"content_font_size")));
		advanced_tv4.getLayoutParams().width = (Integer) LayoutScaler
				.getAdvanceLayoutSizes(screenWidth).get(
						"advance_tv4_pb1_tv10_pb2_width");
		advanced_tv4.getLayoutParams().height = (Integer) LayoutScaler
				.getAdvanceLayoutSizes(screenWidth).get(
						"advance_tv3_tv4_pb1_tv9_tv10_pb2_height");
		advanced_tv5 = (TextView) findViewById(R.id.advanced_tv5);
		advanced_tv5.setOnClickListener(this);
		advanced_tv5.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt((String) LayoutScaler.getFontSizes(this).get(
						"menu_font_size")));
		advanced_tv5.getLayoutParams().width = (Integer) LayoutScaler
				.getAdvanceLayoutSizes(screenWidth).get(
						"advance_tv5_tv11_width");
		advanced_tv6 = (TextView) findViewById(R.id.advanced_tv6);
		advanced_tv6.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt((String) LayoutScaler.getFontSizes(this).get(
						"content_font_size")));
		// This second call replaces the content_font_size set just above, so advanced_tv6 ends up
		// with menu_font_size.
		advanced_tv6.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt((String) LayoutScaler.getFontSizes(this).get(
						"menu_font_size")));
		advanced_tv7 = (TextView) findViewById(R.id.advanced_tv7);
		advanced_tv7.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt((String) LayoutScaler.getFontSizes(this).get(
						"title_font_size")));
		advanced_tv8 = (TextView) findViewById(R.id.advanced_tv8);
		advanced_tv8.setOnClickListener(this);
		advanced_tv8.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt((String) LayoutScaler.getFontSizes(this).get(
						"title_font_size")));
		advanced_tv9 = (TextView) findViewById(R.id.advanced_tv9);
		advanced_tv9.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt((String) LayoutScaler.getFontSizes(this).get(
						"content_font_size")));
		advanced_tv9.getLayoutParams().height = (Integer) LayoutScaler
				.getAdvanceLayoutSizes(screenWidth).get(
						"advance_tv3_tv4_pb1_tv9_tv10_pb2_height");
		advanced_tv10 = (TextView) findViewById(R.id.advanced_tv10);
		advanced_tv10.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt((String) LayoutScaler.getFontSizes(this).get(
						"content_font_size")));
		advanced_tv10.getLayoutParams().width = (Integer) LayoutScaler
				.getAdvanceLayoutSizes(screenWidth).get(
						"advance_tv4_pb1_tv10_pb2_width");
		advanced_tv10.getLayoutParams().height = (Integer) LayoutScaler
				.getAdvanceLayoutSizes(screenWidth).get(
						"advance_tv3_tv4_pb1_tv9_tv10_pb2_height");
		advanced_tv11 = (TextView) findViewById(R.id.advanced_tv11);
		advanced_tv11.setOnClickListener(this);
		advanced_tv11.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt((String) LayoutScaler.getFontSizes(this).get(
						"menu_font_size")));
		advanced_tv11.getLayoutParams().width = (Integer) LayoutScaler
				.getAdvanceLayoutSizes(screenWidth).get(
						"advance_tv5_tv11_width");
		advanced_tv12 = (TextView) findViewById(R.id.advanced_tv12);
		advanced_tv12.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt((String) LayoutScaler.getFontSizes(this).get(
						"menu_font_size")));
		advanced_tv13 = (TextView) findViewById(R.id.advanced_tv13);
		advanced_tv13.getLayoutParams().width = (Integer) LayoutScaler
				.getAdvanceLayoutSizes(screenWidth).get("advance_tv13_width");
		advanced_tv13.getLayoutParams().height = (Integer) LayoutScaler
				.getAdvanceLayoutSizes(screenWidth).get("advance_tv13_height");
		advanced_tv13.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt((String) LayoutScaler.getFontSizes(this).get(
						"content_font_size")));
		
		// Shown only by the record-reply branches when no entries are available; clicking it runs
		// the reload path in onClick.
		tv_reload = (TextView) findViewById(R.id.tv_reload);
		tv_reload.setOnClickListener(this);

		advanced_rel1 = (RelativeLayout) findViewById(R.id.advanced_rel1);
		advanced_rel1.getLayoutParams().width = (Integer) LayoutScaler
				.getAdvanceLayoutSizes(screenWidth).get(
						"advance_rel1_rel2_width");
		advanced_rel1.getLayoutParams().height = (Integer) LayoutScaler
				.getAdvanceLayoutSizes(screenWidth).get(
						"advance_lin5_rel1_lin6_lin12_rel2_lin13_height");
		advanced_rel2 = (RelativeLayout) findViewById(R.id.advanced_rel2);
		advanced_rel2.getLayoutParams().width = (Integer) LayoutScaler
				.getAdvanceLayoutSizes(screenWidth).get(
						"advance_rel1_rel2_width");
		advanced_rel2.getLayoutParams().height = (Integer) LayoutScaler
				.getAdvanceLayoutSizes(screenWidth).get(
						"advance_lin5_rel1_lin6_lin12_rel2_lin13_height");
		advanced_view1 = (View) findViewById(R.id.advanced_view1);
		advanced_view1.getLayoutParams().height = (Integer) LayoutScaler
				.getAdvanceLayoutSizes(screenWidth).get(
						"advanced_view1_view2_height");
		advanced_view2 = (View) findViewById(R.id.advanced_view2);
		advanced_view2.getLayoutParams().height = (Integer) LayoutScaler
				.getAdvanceLayoutSizes(screenWidth).get(
						"advanced_view1_view2_height");
		advanced_pb1 = (ProgressBar) findViewById(R.id.advanced_pb1);
		advanced_pb2 = (ProgressBar) findViewById(R.id.advanced_pb2);
		// Each progress bar shares its width and height keys with the count label beside it (tv4
		// or tv10).
		advanced_pb1.getLayoutParams().width = (Integer) LayoutScaler
				.getAdvanceLayoutSizes(screenWidth).get(
						"advance_tv4_pb1_tv10_pb2_width");
		advanced_pb1.getLayoutParams().height = (Integer) LayoutScaler
				.getAdvanceLayoutSizes(screenWidth).get(
						"advance_tv3_tv4_pb1_tv9_tv10_pb2_height");
		advanced_pb2.getLayoutParams().width = (Integer) LayoutScaler
				.getAdvanceLayoutSizes(screenWidth).get(
						"advance_tv4_pb1_tv10_pb2_width");
		advanced_pb2.getLayoutParams().height = (Integer) LayoutScaler
				.getAdvanceLayoutSizes(screenWidth).get(
						"advance_tv3_tv4_pb1_tv9_tv10_pb2_height");
	}
	
	@Override
	public void handlerMessage(Message msg) {
		// Every message, including the 1010113 and 1010114 triggers, first closes any loading
		// dialog opened by IsLoad; the null check covers the case where IsLoad never ran.
		if (LoadDialog != null) {
			LoadDialog.dismiss();
		}

		super.handlerMessage(msg);
		switch (msg.what) {
		// The trigger messages posted by getdate become record requests for the current user's
		// name.
		case 1010113:
			getUserJinJieYY(application.getCurrentUser().getUsername());
			break;
		case 1010114:
			getUserJinJieTG(application.getCurrentUser().getUsername());
			break;
		// App-track record reply: msg.obj carries a ParsingLabelContentEntity whose retDataList
		// holds JJYYEntity items.
		case 112321:
			ParsingLabelContentEntity jjyy = (ParsingLabelContentEntity) msg.obj;
			if (jjyy.getRetDataList() != null) {
			try {
				for (int j = 0; j < jjyy.getRetDataList().size(); j++) {
					// Each item passes through DES2ConversionEntity.DES2Conversion before it is
					// stored, and the getters below read from the converted entity.
					yyList.add(DES2ConversionEntity.DES2Conversion((JJYYEntity) jjyy.getRetDataList().get(j)));
				}
				
				if (yyList.size()>0) {
					active_progressBar.setVisibility(View.GONE);
					advanced_all_lin.setVisibility(View.VISIBLE);
					// Each field of the first record is split on "_" into one value per tier. For
					// example, appcount "5_10_20" gives yyJdList [5, 10, 20], and the other fields
					// must split into the same number of parts for shared indexing to work.
					yyIdList=yyList.get(0).getAppid().split("_");
					yyJdList=yyList.get(0).getAppcount().split("_");
					yyJdWcList=yyList.get(0).getAdvanced().split("_");
					yyJBList=yyList.get(0).getCredit().split("_");
					yywcs=yyList.get(0).getCompleteappcounts();
					// Picks the first tier flagged "0", or the last tier if none is. For example,
					// advanced "1_0_0" gives yyshow 1, and "1_1_1" reaches the last index and
					// gives 2. An empty string splits to one element, so yyshow is 0.
					for (int z = 0; z < yyJdWcList.length; z++) {
						if (z==yyJdWcList.length-1) {
							yyshow=z;
							break;
						}
						if (yyJdWcList[z].equals("0")) {
							yyshow=z;
							break;
						}
					}
					
					// Worked example: targets [5, 10, 20], yyshow 1 and yywcs "7" show "7/10", and
					// the bar gets max 10 and progress 7.
					advanced_tv3.setText("累计完成"+yyJdList[yyshow]+"款应用体验奖励"+yyJBList[yyshow]+"金币");
					advanced_tv4.setText(yywcs+"/"+yyJdList[yyshow]);
					advanced_pb1.setMax(Integer.parseInt(yyJdList[yyshow]));
					advanced_pb1.setProgress(Integer.parseInt(yywcs));

					// When the current tier is the last one, the next-stage label says that all
					// rewards are done; otherwise it shows the target and reward of tier yyshow+1.
					if ((yyshow+1)>=yyJdWcList.length) {
						advanced_tv6.setText("已完成所有奖励");
					}else {
						advanced_tv6.setText("下一阶段：累计完成"+yyJdList[yyshow+1]+"款应用   奖励"+yyJBList[yyshow+1]+"金币");
					}
					// The button turns red and is enabled only when the completed count reaches
					// the current target and that tier's flag is "0". With 7 done against a target
					// of 10, it stays grey and disabled.
					if (Integer.parseInt(yywcs)>=Integer.parseInt(yyJdList[yyshow])) {
						if (yyshow>=yyJdWcList.length) {
							advanced_tv5.setBackgroundColor(Color.rgb(166,166,166));
							advanced_tv5.setEnabled(false);
						}else {
							if (yyJdWcList[yyshow].equals("0")) {
								advanced_tv5.setBackgroundColor(Color.rgb(248,86,68));
								advanced_tv5.setEnabled(true);
							}else {
								advanced_tv5.setBackgroundColor(Color.rgb(166,166,166));
								advanced_tv5.setEnabled(false);
							}
						}	
					}else {
						advanced_tv5.setBackgroundColor(Color.rgb(166,166,166));
						advanced_tv5.setEnabled(false);
					}
				}else {
					active_progressBar.setVisibility(View.GONE);
					tv_reload.setVisibility(View.VISIBLE);
					advanced_all_lin.setVisibility(View.GONE);
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			}else {
				active_progressBar.setVisibility(View.GONE);
				tv_reload.setVisibility(View.VISIBLE);
				advanced_all_lin.setVisibility(View.GONE);
			}
			
			break;
		// Promotion-track reply, handled the same way as 112321, but the targets come from
		// usercount and the completed count from completeusercounts.
		case 112322:
			ParsingLabelContentEntity jjtg = (ParsingLabelContentEntity) msg.obj;
			if (jjtg.getRetDataList() != null) {
			try {
				for (int k = 0; k < jjtg.getRetDataList().size(); k++) {
					tgList.add(DES2ConversionEntity.DES2Conversion((JJTGEntity) jjtg.getRetDataList().get(k)));
				}
				
				if (tgList.size()>0) {
					active_progressBar.setVisibility(View.GONE);
					advanced_all_lin.setVisibility(View.VISIBLE);
					tgIdList=tgList.get(0).getAppid().split("_");
					tgJdList=tgList.get(0).getUsercount().split("_");
					tgJdWcList=tgList.get(0).getAdvanced().split("_");
					tgJBList=tgList.get(0).getCredit().split("_");
					tgwcs=tgList.get(0).getCompleteusercounts();
					// Same tier choice as the app track: the first "0" flag, or else the last
					// index.
					for (int x = 0; x < tgJdWcList.length; x++) {
						if (x==tgJdWcList.length-1) {
							tgshow=x;
							break;
						}
						if (tgJdWcList[x].equals("0")) {
							tgshow=x;
							break;
						}
					}
					
					advanced_tv9.setText("累计完成"+tgJdList[tgshow]+"人推广提现奖励"+tgJBList[tgshow]+"金币");
					advanced_tv10.setText(tgwcs+"/"+tgJdList[tgshow]);
					advanced_pb2.setMax(Integer.parseInt(tgJdList[tgshow]));
					advanced_pb2.setProgress(Integer.parseInt(tgwcs));
					if (tgshow+1>=tgJdWcList.length) {
						advanced_tv12.setText("已完成所有奖励");
					}else {
						advanced_tv12.setText("下一阶段：累计完成"+tgJdList[tgshow+1]+"人推广提现  奖励"+tgJBList[tgshow+1]+"金币");
					}
					// Same claim rule as the app track: the count must reach the target and the
					// tier flag must be "0".
					if (Integer.parseInt(tgwcs)>=Integer.parseInt(tgJdList[tgshow])) {
						if (tgshow>=tgJdWcList.length) {
							advanced_tv11.setBackgroundColor(Color.rgb(166,166,166));
							advanced_tv11.setEnabled(false);
						}else {
							if (tgJdWcList[tgshow].equals("0")) {
								advanced_tv11.setBackgroundColor(Color.rgb(248,86,68));
								advanced_tv11.setEnabled(true);
							}else {
								advanced_tv11.setBackgroundColor(Color.rgb(166,166,166));
								advanced_tv11.setEnabled(false);
							}
						}	
					}else {
						advanced_tv11.setBackgroundColor(Color.rgb(166,166,166));
						advanced_tv11.setEnabled(false);
					}
				
				}else {
					active_progressBar.setVisibility(View.GONE);
					tv_reload.setVisibility(View.VISIBLE);
					advanced_all_lin.setVisibility(View.GONE);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
			}else {
				active_progressBar.setVisibility(View.GONE);
				tv_reload.setVisibility(View.VISIBLE);
				advanced_all_lin.setVisibility(View.GONE);
			}
			break;
		case 112323:
			ParsingLabelContentEntity yy = (ParsingLabelContentEntity) msg.obj;
			// The claim reply's return code is parsed as an integer; 0 means the claim was
			// accepted, and any other value goes to the failure branch.
			int codeyy = Integer.parseInt(yy.getRetCode());
			switch (codeyy) {
			case 0:
				Toast.makeText(getApplicationContext(), "领取成功！", Toast.LENGTH_SHORT).show();
				// Advances to the next tier, capped at the array length. For example, with 3 tiers
				// and yyshow 2, a claim moves it to 3, and the branch below then shows tier 2 as
				// finished.
				if (yyshow<yyJdWcList.length) {
					yyshow++;
					LogUtil.log("result", String.valueOf(yyshow));
				}
				// Past the last tier there is no tier at yyshow, so the display shows the final
				// tier (yyshow-1) and leaves the button grey and disabled for good.
				if (yyshow>=yyJdWcList.length) {
					advanced_tv3.setText("累计完成"+yyJdList[yyshow-1]+"款应用体验奖励"+yyJBList[yyshow-1]+"金币");
					advanced_tv4.setText(yywcs+"/"+yyJdList[yyshow-1]);
					advanced_pb1.setMax(Integer.parseInt(yyJdList[yyshow-1]));
					advanced_pb1.setProgress(Integer.parseInt(yywcs));
					advanced_tv5.setBackgroundColor(Color.rgb(166,166,166));
					advanced_tv5.setEnabled(false);
				}else {
					advanced_tv3.setText("累计完成"+yyJdList[yyshow]+"款应用体验奖励"+yyJBList[yyshow]+"金币");
					advanced_tv4.setText(yywcs+"/"+yyJdList[yyshow]);
					advanced_pb1.setMax(Integer.parseInt(yyJdList[yyshow]));
					advanced_pb1.setProgress(Integer.parseInt(yywcs));
					// For a new tier the button is re-evaluated with the completed count from the
					// last record reply. For example, yywcs 12 against the next target of 20
					// disables the button.
					if (Integer.parseInt(yywcs)>=Integer.parseInt(yyJdList[yyshow])) {
						if (yyshow>=yyJdWcList.length) {
						advanced_tv5.setBackgroundColor(Color.rgb(166,166,166));
						advanced_tv5.setEnabled(false);
					}else {
						if (yyJdWcList[yyshow].equals("0")) {
							advanced_tv5.setBackgroundColor(Color.rgb(248,86,68));
							advanced_tv5.setEnabled(true);
						}else {
							advanced_tv5.setBackgroundColor(Color.rgb(166,166,166));
							advanced_tv5.setEnabled(false);
						}
					}	
					}else {
						advanced_tv5.setBackgroundColor(Color.rgb(166,166,166));
						advanced_tv5.setEnabled(false);
					}
				}
				
				// After a claim the next-stage label is rebuilt; it says that everything is done
				// once yyshow reaches length-1 or length.
				if ((yyshow+1)>=yyJdWcList.length) {
					advanced_tv6.setText("已完成所有奖励");
				}else {
					advanced_tv6.setText("下一阶段：累计完成"+yyJdList[yyshow+1]+"款应用   奖励"+yyJBList[yyshow+1]+"金币");
				}
				break;
			default:
				// On failure only the enabled state is restored, so the button keeps its previous
				// background colour and the user can retry the same tier.
				Toast.makeText(getApplicationContext(), "领取失败！请重新领取！", Toast.LENGTH_SHORT).show();
				advanced_tv5.setEnabled(true);
				break;
			}

			break;
		case 112324:
			// Promotion-track claim reply, mirroring 112323 with the tg arrays, advanced_tv9 to
			// advanced_tv12 and advanced_pb2.
			ParsingLabelContentEntity tg = (ParsingLabelContentEntity) msg.obj;
			int codetg = Integer.parseInt(tg.getRetCode());
			switch (codetg) {
			case 0:
				Toast.makeText(getApplicationContext(), "领取成功！", Toast.LENGTH_SHORT).show();
				// Advances to the next promotion tier, capped at tgJdWcList.length, as on the app
				// track.
				if (tgshow<tgJdWcList.length) {
					tgshow++;
				}
				if (tgshow>=tgJdWcList.length) {
					advanced_tv9.setText("累计完成"+tgJdList[tgshow-1]+"人推广提现奖励"+tgJBList[tgshow-1]+"金币");
					advanced_tv10.setText(tgwcs+"/"+tgJdList[tgshow-1]);
					advanced_pb2.setMax(Integer.parseInt(tgJdList[tgshow-1]));
					advanced_pb2.setProgress(Integer.parseInt(tgwcs));
					advanced_tv11.setBackgroundColor(Color.rgb(166,166,166));
					advanced_tv11.setEnabled(false);
				}else {
					advanced_tv9.setText("累计完成"+tgJdList[tgshow]+"人推广提现奖励"+tgJBList[tgshow]+"金币");
					advanced_tv10.setText(tgwcs+"/"+tgJdList[tgshow]);
					advanced_pb2.setMax(Integer.parseInt(tgJdList[tgshow]));
					advanced_pb2.setProgress(Integer.parseInt(tgwcs));
					if (Integer.parseInt(tgwcs)>=Integer.parseInt(tgJdList[tgshow])) {
						if (tgshow>=tgJdWcList.length) {
						advanced_tv11.setBackgroundColor(Color.rgb(166,166,166));
						advanced_tv11.setEnabled(false);
					}else {
						if (tgJdWcList[tgshow].equals("0")) {
							advanced_tv11.setBackgroundColor(Color.rgb(248,86,68));
							advanced_tv11.setEnabled(true);
						}else {
							advanced_tv11.setBackgroundColor(Color.rgb(166,166,166));
							advanced_tv11.setEnabled(false);
						}
					}	
					}else {
						advanced_tv11.setBackgroundColor(Color.rgb(166,166,166));
						advanced_tv11.setEnabled(false);
					}
				}
				
				if (tgshow+1>=tgJdWcList.length) {
					advanced_tv12.setText("已完成所有奖励");
				}else {
					advanced_tv12.setText("下一阶段：累计完成"+tgJdList[tgshow+1]+"人推广提现  奖励"+tgJBList[tgshow+1]+"金币");
				}	
				break;
			default:
				Toast.makeText(getApplicationContext(), "领取失败！请重新领取！", Toast.LENGTH_SHORT).show();
				// Re-enables the promotion claim button so the same tier can be claimed again.
				advanced_tv11.setEnabled(true);
				break;
			}

			break;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Reports the pause to Umeng analytics, paired with MobclickAgent.onResume in onResume.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}



	@Override
	protected void onRestart() {
		// Only delegates to the superclass; the data is not reloaded when the activity restarts.
		super.onRestart();
	}
}
