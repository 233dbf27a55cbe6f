/*
 * Shows the current user's list of task header entries and opens a detail screen for a chosen
 * entry. onCreate sets up the title bar and header, then shows a translucent loading dialog and
 * asks DataManager to fetch headers for the current username. DataManager is built around the base
 * class handler, so its reply comes back through handlerMessage. That method dismisses the dialog
 * and, for message code 33, fills the list from the reply. Item clicks read the stored list, so
 * they depend on that reply having arrived first.
 */
package com.garletro.distributionplatform.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garletro.distributionplatform.MainBaseActivity;
import com.garletro.distributionplatform.util.ReplyUtil;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.adapter.TaskHeaderAdapter;
import com.garletro.distributionplatform.manager.DataManager;
import com.garletro.distributionplatform.entity.TaskHeaderProEntity;
import com.garletro.distributionplatform.entity.User;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.LayoutScaler;
import com.garletro.distributionplatform.util.PopupHelper;
import com.umeng.analytics.MobclickAgent;

import java.util.Calendar;
import java.util.List;

/**
 * 任务马拉松
 */
public class TaskMarathonActivity extends MainBaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private ImageView back;
	public PopupWindow pw;
	public View popwindow;
	public PopupHelper pf;
	private RelativeLayout Top_layout;
	private Button btperson, btmore, btdownload, btsinge;
	private User user;
	/**
	 * Set by loading() to a new dialog on each call and dismissed by removeloading().
	 */
	private AlertDialog Dialog;
	private AlertDialog.Builder builder;
	private DataManager homemanager;
	private ProgressDialog pd;
	private ListView headerlistview;
	private TaskHeaderAdapter taskheaderadapter;
	/**
	 * Assigned only when a code 33 reply arrives; onItemClick indexes it by the clicked position,
	 * matching the adapter built from the same list.
	 */
	private List<TaskHeaderProEntity> headerdatas;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_taskmarathon);
		DistributionPlatformApplication.activities.add(this);
		pf = PopupHelper.create(this.getApplicationContext());
		// initView must run before initData, because it creates homemanager, which
		// getTaskHeaderData uses.
		initView();
		initData();
	}

	private void initData() {
		user = application.getCurrentUser();
		loading();
		getTaskHeaderData(application.getCurrentUser().getUsername());
	}

	// 初始化控件，控件大小
	private void initView() {
		// Passing the base class handler routes fetched data back into handlerMessage.
		homemanager = new DataManager(handler);
		this.Top_layout = ((RelativeLayout) findViewById(R.id.layout_top_title));
		// Sizes are looked up from LayoutScaler by screen width; the same title height is reused
		// as both width and height for the square title icons.
		Top_layout.getLayoutParams().height = (Integer) LayoutScaler.getTitleSizes(
				screenWidth).get("title_height");

		TextView title = (TextView) findViewById(R.id.title);
		title.setText("任务马拉松");
		title.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize
				.get("square_blodfont")));
		back = (ImageView) findViewById(R.id.title_menu_left);
		back.getLayoutParams().width = (Integer) LayoutScaler.getTitleSizes(screenWidth)
				.get("title_height");
		back.getLayoutParams().height = (Integer) LayoutScaler.getTitleSizes(screenWidth)
				.get("title_height");
		back.setVisibility(View.VISIBLE);
		RelativeLayout v3 = (RelativeLayout) findViewById(R.id.rv3);
		v3.getLayoutParams().height = (Integer) LayoutScaler.getTitleSizes(screenWidth)
				.get("title_height");
		v3.getLayoutParams().width = (Integer) LayoutScaler.getTitleSizes(screenWidth)
				.get("title_height");
		btperson = (Button) findViewById(R.id.title_menu_person);
		btperson.setVisibility(View.VISIBLE);
		btperson.getLayoutParams().height = (Integer) LayoutScaler
				.getTitleSizes(screenWidth).get("title_height");
		btperson.getLayoutParams().width = (Integer) LayoutScaler
				.getTitleSizes(screenWidth).get("title_height");
		btmore = (Button) findViewById(R.id.title_menu_more);
		btmore.setVisibility(View.GONE);
		btdownload = (Button) findViewById(R.id.btdownload);
		btsinge = (Button) findViewById(R.id.btfuli);
		btdownload.setVisibility(View.GONE);
		btsinge.setVisibility(View.GONE);
		// The header row below gets the full screen width and a height of width*10/68 using
		// integer division, so a 720 px wide screen gives 105 px.
		headerlistview = (ListView) findViewById(R.id.taskheader_listview);

		((TextView) findViewById(R.id.taskhead_title)).setTextSize(
				TypedValue.COMPLEX_UNIT_PX, Integer
				.parseInt(fontsize.get("square_blodfont")));

		((LinearLayout) findViewById(R.id.task_head))
				.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, screenWidth * 10
						/ 68));

		back.setOnClickListener(this);
		btperson.setOnClickListener(this);
		headerlistview.setOnItemClickListener(this);
	}

	private void loading() {
		View view = getLayoutInflater().inflate(R.layout.pub_loading, null);
		builder = new AlertDialog.Builder(this);
		Dialog = builder.create();
		Dialog.setView(view, 0, 0, 0, 0);
		Dialog.show();
		WindowManager.LayoutParams params = Dialog.getWindow().getAttributes();
		params.width = WindowManager.LayoutParams.WRAP_CONTENT;
		params.height = WindowManager.LayoutParams.WRAP_CONTENT;
		params.gravity = Gravity.CENTER;
		// An alpha of 0.3 leaves the loading window mostly transparent.
		params.alpha = 0.3f;
		Dialog.getWindow().setAttributes(params);
	}

	private void removeloading() {
		// Dismissing is skipped when no dialog has been built yet.
		if (Dialog != null) {
			Dialog.dismiss();
		}
	}

	// ----------------------------------------------
	// 消息处理handler，异步任务取回的数据显示
	// ----------------------------------------------

	@Override
	public void handlerMessage(Message message) {
		// Runs for every message code, not only 33, so any reply clears the loading dialog.
		removeloading();
		super.handlerMessage(message);
		switch (message.what) {
		case 33:
			// ReplyUtil.list turns the reply object into the list; the cast is unchecked.
			headerdatas = (List<TaskHeaderProEntity>) ReplyUtil.list(message.obj);
			taskheaderadapter = new TaskHeaderAdapter(
					TaskMarathonActivity.this, headerdatas, screenWidth);
			headerlistview.setAdapter(taskheaderadapter);
			removeloading();
			break;
		}
	}

	// ---------------------------------------------
	// 加载数据
	// ---------------------------------------------
	protected void getTaskHeaderData(String username) {
		homemanager.getTaskHeaders(username);
	}

	// ------------------------------------------
	// 控件事件监听方法
	// -----------------------------------------
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.title_menu_left:
			finish();
			break;
		case R.id.title_menu_person: {
			startActivity(new Intent(TaskMarathonActivity.this,
					PersonInformationActivity.class));
			break;
		}
		default:
			break;
		}
	}

	/**
	 * Splits on hyphens, so "12-5" yields ["12", "5"]; onItemClick reads element 1.
	 */
	private String[] datachange(String data) {
		return data.split("-");
	}

	private String getmoth() {
		Calendar calendar = Calendar.getInstance();
		// Calendar.MONTH is zero-based, so adding 1 gives 1 to 12; MONTH 0 returns "1".
		return String.valueOf(calendar.get(Calendar.MONTH) + 1);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The click is ignored when wcgames is empty. It is also ignored when wcgames is at least
		// gamecounts and the month after the hyphen differs from the current month. For example,
		// with wcgames "5", gamecounts "5" and months "x-3", the click is ignored in month 4 but
		// opens the detail screen in month 3. The empty check comes first and short-circuits, so
		// parseInt never sees "". Any other non-numeric value throws NumberFormatException.
		if (headerdatas.get(position).getWcgames().equals("")
				|| (Integer.parseInt(headerdatas.get(position).getWcgames()) >= Integer
						.parseInt(headerdatas.get(position).getGamecounts()) && Integer
						.parseInt(datachange(headerdatas.get(position)
								.getMonths())[1]) != Integer
						.parseInt(getmoth()))) {
			return;
		}
		Intent intent = new Intent(TaskMarathonActivity.this,
				TaskDetailActivity.class);
		// The whole entity travels as an extra, so TaskHeaderProEntity must be Serializable or
		// Parcelable for this putExtra call to compile.
		intent.putExtra("headerData", headerdatas.get(position));
		startActivity(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with MobclickAgent.onResume in onResume so analytics can track time spent on this
		// screen.
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();

		MobclickAgent.onResume(this);
	}
}
