/*
 * Feedback screen: the user types a suggestion and optional contact text, and submitting sends
 * both through a DataManager tied to the activity's handler. The submit button is disabled while a
 * request is out. handlerMessage enables it again on a network error or a failed reply, or closes
 * the activity on success. Sizes come from LayoutScaler and the fontsize map, and Umeng analytics
 * is told when the screen resumes and pauses.
 */
package com.garletro.distributionplatform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garletro.distributionplatform.MainBaseActivity;
import com.garletro.distributionplatform.util.ReplyUtil;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.binding.DataManager;
import com.garletro.distributionplatform.util.LayoutScaler;
import com.umeng.analytics.MobclickAgent;

public class SuggestActivity extends MainBaseActivity implements OnClickListener {

	private Button btperson;
	private Button btmore;
	private Button btsinge;
	private Button btdownload;
	private EditText etCounet;
	private EditText etLianxi;
	private Button btSubmit;
	private DataManager manager;
	private ProgressBar progressBar;
	private RelativeLayout Top_layout;
	private TextView tvResetPWD;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.suggest);
		// Adds this activity to the application-wide activityList.
		SuggestActivity.application.activityList.add(this);
		setView();
		
	}

	private void setView() {
		manager = new DataManager(handler);
		progressBar = (ProgressBar) findViewById(R.id.loadingbar);
		Top_layout = (RelativeLayout) findViewById(R.id.Top_layout);
		Top_layout.getLayoutParams().height = (Integer) LayoutScaler.getTitleSizes(screenWidth).get("title_height");

		RelativeLayout rela21 = (RelativeLayout) findViewById(R.id.rela21);
		// rela21 is sized from getHomeMenuSizes, while the title bar and back image use
		// getTitleSizes; both read the key title_height.
		rela21.getLayoutParams().height = (Integer) LayoutScaler.getHomeMenuSizes(screenWidth).get("title_height");
		rela21.getLayoutParams().width = (Integer) LayoutScaler.getHomeMenuSizes(screenWidth).get("title_height");
		ImageView back = (ImageView) findViewById(R.id.lift_img);
		back.getLayoutParams().width = (Integer) LayoutScaler.getTitleSizes(screenWidth).get("title_height");
		back.getLayoutParams().height = (Integer) LayoutScaler.getTitleSizes(screenWidth).get("title_height");
		back.setVisibility(View.VISIBLE);

		TextView tv = (TextView) findViewById(R.id.center_txt);
		tv.setText("意见反馈");
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt(fontsize.get("square_blodfont")));

		btperson = (Button) findViewById(R.id.per_normal_bt);
		btperson.setVisibility(View.VISIBLE);
		btperson.getLayoutParams().height = (Integer) LayoutScaler.getHomeMenuSizes(screenWidth).get("title_height");
		btperson.getLayoutParams().width = (Integer) LayoutScaler.getHomeMenuSizes(screenWidth).get("title_height");
		btmore = (Button) findViewById(R.id.more_bt);
		btmore.setVisibility(View.GONE);
		btdownload = (Button) findViewById(R.id.down_bt);
		btsinge = (Button) findViewById(R.id.bt_sinea);
		btdownload.setVisibility(View.GONE);
		btsinge.setVisibility(View.GONE);

		etCounet = (EditText) findViewById(R.id.EdtCounet);
		etLianxi = (EditText) findViewById(R.id.EdtLianxi);
		etLianxi.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt(fontsize.get("square_blodfont")));

		btSubmit = (Button) findViewById(R.id.SuFeedBack);
		btSubmit.getLayoutParams().height = (Integer) LayoutScaler.getTitleSizes(screenWidth).get("title_height");
		tvResetPWD = (TextView) findViewById(R.id.tv_newscont);
		tvResetPWD.getLayoutParams().height = (Integer) LayoutScaler.getTitleSizes(screenWidth).get("title_height");

		tvResetPWD.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt(fontsize.get("square_blodfont")));
		tvResetPWD.setOnClickListener(this);
		// Must run after etCounet is found, since setViewConfig sizes it.
		setViewConfig();
		btSubmit.setOnClickListener(this);
		btperson.setOnClickListener(this);
		back.setOnClickListener(this);
	}

	private void setViewConfig() {
		
		TextView tvTxt = (TextView) findViewById(R.id.tv_contentOnSuggest);
		tvTxt.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt(fontsize.get("square_blodfont")));
		// The box is 10/11 of the screen wide and half that tall; for a 1080-pixel screen, integer
		// division gives 981 by 490.
		etCounet.getLayoutParams().width = screenWidth * 10 / 11;
		etCounet.getLayoutParams().height = screenWidth * 10 / 22;
	}

	private void submitAdvice(String u, String content, String mail) {
		manager.submitSuggest(u, content, mail);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.lift_img:
			finish();
			break;
		case R.id.SuFeedBack:
			// The check uses the untrimmed text, so input of only spaces passes and is sent as an
			// empty string after trim().
			if (etCounet.getText().toString().length() == 0) {
				Toast.makeText(getApplicationContext(), "提交建议内容不能为空！", Toast.LENGTH_SHORT)
						.show();
			} else {
				// The button stays disabled until handlerMessage receives message 2 or a non-zero
				// reply code, which blocks a second submission while one is pending.
				btSubmit.setEnabled(false);
				progressBar.setVisibility(View.VISIBLE);
				submitAdvice(application.getCurrentUser().getUsername(),
						etCounet.getText().toString().trim(), etLianxi
								.getText().toString().trim());
			}
			break;
		case R.id.per_normal_bt:
			startActivity(new Intent(this, PersonInformationActivity.class));
			break;
		case R.id.tv_newscont:
			Intent i = new Intent();
			i.setClass(getApplicationContext(),
					AdvertWebViewActivity.class);
			// Platform "89" opens one news article and every other platform opens the other, both
			// passed to AdvertWebViewActivity under the "url" extra.
			if(application.umengChannel.equals("89"))
			i.putExtra(
					"url",
					"http://news.example/article/1");
			else i.putExtra(
					"url",
					"http://news.example/article/2");
			startActivity(i);
			break;
		}
	}

	@Override
	public void handlerMessage(Message msg) {
		// The progress bar is hidden for every message, before the case is chosen.
		progressBar.setVisibility(View.GONE);
		super.handlerMessage(msg);
		switch (msg.what) {
		case 2:// 无网络
			// The toast shows only when the payload is the string "999", but the button is enabled
			// again either way.
			if ("999".equals((String) msg.obj)) {
				Toast.makeText(getApplicationContext(), "网络不佳,请更换您的网络！",
						Toast.LENGTH_SHORT).show();
			}
			btSubmit.setEnabled(true);
			break;
		case 40:// 提交建议结果
			// The reply code must be numeric text, since Integer.parseInt throws on anything else.
			// A code of 0 means success and clears both fields before finishing; every other code
			// enables submit again.
			switch (Integer.parseInt(ReplyUtil.code(msg.obj))) {
			case 0:
				Toast.makeText(getApplicationContext(), "提交建议成功！",
						Toast.LENGTH_SHORT).show();
				etCounet.setText("");
				etLianxi.setText("");
				this.finish();
				break;
			default:
				Toast.makeText(getApplicationContext(), "提交建议失败，请重新提交！",
						Toast.LENGTH_SHORT).show();
				btSubmit.setEnabled(true);
				break;
			}
			break;
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Paired with MobclickAgent.onPause below, so Umeng analytics records how long this screen
		// is visible.
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(this);
	}
}
