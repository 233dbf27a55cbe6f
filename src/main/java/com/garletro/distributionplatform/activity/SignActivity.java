/*
 * Shows the daily sign-in screen for the current user. onCreate lays out the views through
 * setView, which sizes them from the screen width through LayoutScaler, asks SignManager for the
 * user's sign status, and asks for adverts one second later. SignManager is built with the
 * activity's handler, and handlerMessage switches on msg.what to fill in the streak and coin
 * texts, keep the advert list, show the error layout, or report the result of a submitted sign-in.
 * Tapping the sign button submits; on success the status is fetched again and the first kept
 * advert, if any, is opened. The fields re_index and isResult decide what a what=2 message does.
 */
package com.garletro.distributionplatform.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garletro.distributionplatform.MainBaseActivity;
import com.garletro.distributionplatform.util.ReplyUtil;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.binding.SignManager;
import com.garletro.distributionplatform.entity.AdvertEntity;
import com.garletro.distributionplatform.entity.SignEntity;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.LayoutScaler;
import com.garletro.distributionplatform.util.PopupHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 签到
 */
public class SignActivity extends MainBaseActivity implements View.OnClickListener {
	private Button btmore, btdownload, btsinge, btperson, btSign1;
	/**
	 * Ray1 (layout ray2) holds the sign content and is hidden until a what=29 status arrives; ray1
	 * is a different layout, shown while requests run and hidden when they answer.
	 */
	private RelativeLayout Top_layout, Ray1, ray1;
	private PopupWindow pw;
	private View popwindow;
	private ImageView back, img_lol,ivSignJB1, ivSignJB2;
	private PopupHelper platformConfig;
	private LinearLayout laySign1, laySign2, laySign3;
	private TextView tvSign2, tvSign3,  tvSign5, tvSign6, tvSign7,
			tvSign8, tvSign9, tvSign10, tvSign11;
	private TextView tv_reload;
	private LinearLayout linear_error;
	private SignManager manager;
	private List<SignEntity> listSign;
	private List<AdvertEntity> hadvertList;
	private ProgressBar progressBar;
	/**
	 * Starts at 1 and becomes 2 once the sign button is tapped, which changes what a what=2
	 * message does.
	 */
	private int re_index = 1;
	/**
	 * Set in onRestart; while true, a what=2 message with re_index 1 no longer brings up the error
	 * layout.
	 */
	private boolean isResult = false;

	/**
	 * 获取签到广告
	 */
	void getAdvert() {
		// The reply arrives in the what=4 case, whose list is kept in hadvertList for use after a
		// successful sign-in.
		manager.getAdverts(8, 4);
	}

	/**
	 * 获取每日签到状态
	 */
	private void getSignData() {
		// Relies on application.getCurrentUser() returning a user, since its username is read
		// directly; the reply is handled in the what=29 case.
		manager.getSignInfo(application.getCurrentUser().getUsername());
	}

	/**
	 * 布局计算高
	 */
	private int getheight() {
		return this.screenWidth * 10 / 75;
	}

	/**
	 * 弹出框布局计算长宽
	 */
	private int[] getpopheight() {
		return new int[] { this.screenWidth / 2, this.screenWidth * 100 / 125 };

	}

	/**
	 * 初始化布局
	 */
	private void setView() {
		// The manager must exist before getSignData runs at the end of this method, since both
		// requests go through it.
		manager = new SignManager(handler);
		progressBar = (ProgressBar) this.findViewById(R.id.progress_pb);
		progressBar.setVisibility(View.VISIBLE);
		laySign1 = (LinearLayout) this.findViewById(R.id.lay_sign_1);
		Top_layout = (RelativeLayout) this.findViewById(R.id.Title);
		Ray1 = (RelativeLayout) this.findViewById(R.id.ray2);
		Ray1.setVisibility(View.GONE);
		RelativeLayout rlSingBack=(RelativeLayout)this.findViewById(R.id.rlSignBack);
		// Each size is looked up again from LayoutScaler by key and unboxed from Integer;
		// title_height is used for both sides, so the back area is square.
		rlSingBack.getLayoutParams().height = (Integer) LayoutScaler.getTitleSizes(screenWidth)
				.get("title_height");
		rlSingBack.getLayoutParams().width = (Integer) LayoutScaler.getTitleSizes(screenWidth)
				.get("title_height");
		TextView tvTitle=(TextView)this.findViewById(R.id.tv_title);
		tvTitle.setText("每日签到");
		// The font size map holds strings, so the value is parsed to an int and applied in raw
		// pixels.
		tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("square_blodfont")));
		laySign2 = (LinearLayout) this.findViewById(R.id.lay_sign_2);
		laySign3 = (LinearLayout) this.findViewById(R.id.lay_sign_3);
		ivSignJB1 = (ImageView) this.findViewById(R.id.iv_sign_jb1);
		ivSignJB2 = (ImageView) this.findViewById(R.id.iv_sign_jb2);
		laySign1.getLayoutParams().height = (Integer) LayoutScaler.getSignSizes(screenWidth)
				.get("h_sign_lay1");
		ivSignJB1.getLayoutParams().height = (Integer) LayoutScaler.getSignSizes(screenWidth)
				.get("h_sign_iv1");
		ivSignJB1.getLayoutParams().width = (Integer) LayoutScaler.getSignSizes(screenWidth)
				.get("h_sign_iv1");
		ivSignJB2.getLayoutParams().height = (Integer) LayoutScaler.getSignSizes(screenWidth)
				.get("h_sign_iv1");
		ivSignJB2.getLayoutParams().width = (Integer) LayoutScaler.getSignSizes(screenWidth)
				.get("h_sign_iv1");
		laySign1.setBackgroundColor(Color.rgb(251, 122, 121));
		Top_layout.getLayoutParams().height = (Integer) LayoutScaler.getSignSizes(screenWidth)
				.get("title_height");
		laySign2.getLayoutParams().height = (Integer) LayoutScaler.getSignSizes(screenWidth)
				.get("h_sign_lay2");
		laySign3.getLayoutParams().height = (Integer) LayoutScaler.getSignSizes(screenWidth)
				.get("h_sign_lay3");
		tvSign2 = (TextView) this.findViewById(R.id.tv_sign_2);
		
		tvSign3 = (TextView) this.findViewById(R.id.tv_p_sign_3);
		tvSign3.setTextColor(Color.rgb(251, 122, 121));
		btSign1 = (Button) this.findViewById(R.id.bt_sign_3);
		btSign1.getLayoutParams().height = (Integer) LayoutScaler.getSignSizes(screenWidth)
				.get("h_sign_bt1");
		btSign1.setOnClickListener(this);
		tvSign5 = (TextView) this.findViewById(R.id.tv_p_sign_5);
		tvSign5.setTextColor(Color.rgb(251, 122, 121));
		tvSign6 = (TextView) this.findViewById(R.id.tv_p_sign_6);
		tvSign6.getLayoutParams().height = (Integer) LayoutScaler.getSignSizes(screenWidth)
				.get("h_sign_bt1");
		tvSign6.setBackgroundColor(Color.rgb(226, 226, 226));
		tvSign7 = (TextView) this.findViewById(R.id.tv_p_sign_7);
		tvSign8 = (TextView) this.findViewById(R.id.tv_p_sign_8);
		tvSign9 = (TextView) this.findViewById(R.id.tv_p_sign_9);
		tvSign10 = (TextView) this.findViewById(R.id.tv_p_sign_10);
		TextView tvSign = (TextView) this.findViewById(R.id.tv_p_sign_1);
		tvSign.setOnClickListener(this);
		back = (ImageView) this.findViewById(R.id.back);
		back.getLayoutParams().width = (Integer) LayoutScaler.getTitleSizes(screenWidth)
				.get("title_height");
		back.getLayoutParams().height = (Integer) LayoutScaler.getTitleSizes(screenWidth)
				.get("title_height");
		back.setVisibility(View.VISIBLE);
		btperson = (Button) this.findViewById(R.id.person);
		btperson.setVisibility(View.VISIBLE);
		btperson.getLayoutParams().height = (Integer) LayoutScaler
				.getTitleSizes(screenWidth).get("title_height");
		btperson.getLayoutParams().width = (Integer) LayoutScaler.getTitleSizes(screenWidth)
				.get("title_height");
		btmore = (Button) this.findViewById(R.id.more);
		btmore.setVisibility(View.GONE);
		btdownload = (Button) this.findViewById(R.id.download);
		btsinge = (Button) this.findViewById(R.id.sing);
		btdownload.setVisibility(View.GONE);
		btsinge.setVisibility(View.GONE);
		linear_error = (LinearLayout) SignActivity.this
				.findViewById(R.id.linear_error);
		tv_reload = (TextView) SignActivity.this.findViewById(R.id.tv_reload);
		tv_reload.setOnClickListener(this);
		img_lol = (ImageView) SignActivity.this.findViewById(R.id.img_lol);
		ray1 = (RelativeLayout) SignActivity.this.findViewById(R.id.ray1);

		back.setOnClickListener(this);
		btperson.setOnClickListener(this);
		getSignData();
		
		// Adverts are requested one second after the status, posted on the person button; if a
		// sign-in succeeds before they arrive, hadvertList is still null and no advert is opened.
		btperson.postDelayed(new Runnable() {
			public void run() {
				getAdvert();
			}
		}, 1000);
	}

	/**
	 * 提交签到状态
	 */
	private void submitSignData() {
		manager.submitSign(application.getCurrentUser().getUsername());
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handlerMessage(Message msg) {
		super.handlerMessage(msg);
		switch (msg.what) {
		case 2:
			// Before the sign button is tapped, a what=2 message shows the error layout with the
			// reload link, unless isResult was set by onRestart; after a tap it only hides the
			// loading views and re-enables the button so the user can retry.
			if (re_index == 1) {
				if (!isResult) {
					progressBar.setVisibility(View.GONE);
					linear_error.setVisibility(View.VISIBLE);
					img_lol.setVisibility(View.VISIBLE);
					img_lol.setBackgroundResource(R.drawable.cailien);
					ray1.setVisibility(View.VISIBLE);
				}
			} else {
				progressBar.setVisibility(View.GONE);
				ray1.setVisibility(View.GONE);
				btSign1.setEnabled(true);
			}
			break;
		case 4:
			// Replaces any earlier list; it is read only in the successful submit case.
			hadvertList = (List<AdvertEntity>) ReplyUtil.list(msg.obj);
			break;
		// 签到信息返回
		case 29:
			progressBar.setVisibility(View.GONE);
			Ray1.setVisibility(View.VISIBLE);
			ray1.setVisibility(View.GONE);
			listSign = (List<SignEntity>) ReplyUtil.list(msg.obj);
			// An empty list leaves the texts and button as laid out; only the first entry is read.
			if (listSign.size() > 0) {
				tvSign2.setText("已连续签到[" + listSign.get(0).getSignlxcount()
						+ "]天，当前：" + listSign.get(0).getMypoints() + "金币");
				tvSign3.setText(listSign.get(0).getBcjf() + "金币");
				tvSign5.setText(listSign.get(0).getMtjf() + "金币");
				// An isqd of "1" makes the button red and active; any other value, null included,
				// shows it grey, labelled as already claimed and disabled.
				if ("1".equals(listSign.get(0).getIsqd())) {
					btSign1.setBackgroundColor(Color.rgb(251, 122, 121));
					btSign1.setEnabled(true);
				} else {
					btSign1.setText("今日已领");
					btSign1.setBackgroundColor(Color.rgb(213, 213, 213));
					btSign1.setTextColor(Color.rgb(73, 83, 95));
					btSign1.setEnabled(false);
				}
			}
			break;
		// 签到提交状态
		case 30:
			progressBar.setVisibility(View.GONE);
			ray1.setVisibility(View.GONE);
			// The reply code is parsed from its string form; a code other than 0, 1, 3 or 4 leaves
			// the button disabled from the tap.
			switch (Integer.parseInt(ReplyUtil.code(msg.obj))) {
			// 签到成功
			case 0:
				Toast.makeText(getApplicationContext(), "签到成功", Toast.LENGTH_SHORT)
						.show();
				// Fetching again makes a what=29 message redraw the streak, coins and button from
				// the new status.
				getSignData();
				btSign1.setText("今日已领");
				if (hadvertList != null && hadvertList.size() != 0) {
					// An empty or missing website means the first advert is opened as a product
					// detail page. Otherwise the whole entry goes to AdvertWebViewActivity.
					if (hadvertList.get(0).getWebsite() == null
							|| hadvertList.get(0).getWebsite().length() == 0) {
						Intent in1 = new Intent();
						in1.putExtra("productId",
								hadvertList.get(0).getGameid());
						in1.putExtra("productName",
								hadvertList.get(0).getAdname());
						in1.putExtra("packageName",
								hadvertList.get(0).getPackagename());
						in1.putExtra("packageSize",
								hadvertList.get(0).getGamepacketsize());
						in1.setClass(context, ProductDetailActivity.class);
						context.startActivity(in1);
					} else {
						Intent in1 = new Intent();
						// Putting the whole advert entry in the intent requires AdvertEntity to be
						// Serializable or Parcelable.
						in1.putExtra("ae", hadvertList.get(0));
						in1.putExtra("url", hadvertList.get(0).getWebsite());
						in1.setClass(getApplicationContext(),
								AdvertWebViewActivity.class);
						startActivity(in1);
					}
				}
				break;
			// 重复签到
			case 1:
				// The button is not re-enabled here, as the reply says the user has already signed
				// today.
				Toast.makeText(getApplicationContext(), "此用户今日已签到",
						Toast.LENGTH_SHORT).show();
				break;
			// 提交数据异常
			case 3:
				btSign1.setEnabled(true);
				Toast.makeText(getApplicationContext(), "签到失败，数据异常",
						Toast.LENGTH_SHORT).show();
				break;
			// 未登录用户
			case 4:
				btSign1.setEnabled(true);
				Toast.makeText(getApplicationContext(), "签到失败，请输入用户名",
						Toast.LENGTH_SHORT).show();
				break;
			}

			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			finish();
			break;
		// 提交签到
		case R.id.bt_sign_3:
			// Disabling the button stops a second submit until a what=2 or failure reply
			// re-enables it.
			re_index = 2;
			btSign1.setEnabled(false);
			progressBar.setVisibility(View.VISIBLE);
			ray1.setVisibility(View.VISIBLE);
			// Color 0 is fully transparent, so ray1 is shown without a visible background while
			// the submit runs.
			ray1.setBackgroundColor(0);
			submitSignData();
			break;
		case R.id.tv_reload:
			// Puts the error views back into the loading state and asks again; re_index is left as
			// it was, so a what=2 message still shows the error layout when re_index is 1.
			progressBar.setVisibility(View.VISIBLE);
			linear_error.setVisibility(View.GONE);
			img_lol.setVisibility(View.GONE);
			ray1.setVisibility(View.VISIBLE);
			getSignData();
			break;
		case R.id.person:
			Intent in = new Intent(this, PersonInformationActivity.class);
			startActivity(in);
			break;
		case R.id.tv_p_sign_1:
			Intent i=new Intent(this, AdvertWebViewActivity.class);
			i.putExtra("url", "http://blog.example/archives/1");
			startActivity(i);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frame_layout_sign);
		application.activityList.add(this);
		platformConfig = PopupHelper.getInstance(getApplicationContext());
		// setView must run after setContentView so that findViewById finds the views.
		setView();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with the call in onResume so the analytics library can track time spent on this
		// screen.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Runs each time the activity comes back from the stopped state, such as returning from
		// another screen.
		isResult = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}
}
