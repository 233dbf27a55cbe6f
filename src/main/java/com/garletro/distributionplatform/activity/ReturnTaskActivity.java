/*
 * Shows the signed-in user's return-task list and opens a detail screen when a row is tapped. Each
 * resume posts a delayed request message to the activity's handler. handlerMessage turns that
 * message into a TaskDataManager page load, then reads the reply on the same handler. The reply
 * either fills the list, appends to it, or shows the empty panel or the network-error panel.
 * pagerindex decides between first-page and later-page handling, and isResult decides whether a
 * failed first load may show the error panel.
 */
package com.garletro.distributionplatform.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.garletro.distributionplatform.MainBaseActivity;
import com.garletro.distributionplatform.util.ReplyUtil;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.adapter.BackTaskAdapter;
import com.garletro.distributionplatform.entity.BackTaskEntity;
import com.garletro.distributionplatform.manager.TaskDataManager;
import com.garletro.distributionplatform.util.LayoutScaler;

import java.util.ArrayList;
import java.util.List;

public class ReturnTaskActivity extends MainBaseActivity implements
		OnClickListener, OnItemClickListener {
	private ListView listdata;
	/**
	 * Page number sent with each load request; the reply handling treats 1 as a first load that
	 * replaces the whole list.
	 */
	private int pagerindex = 1;// 当前页面
	private int pagesize = 10;// 页面大小
	private BackTaskAdapter taskadapter;
	private TaskDataManager typemanager;
	/**
	 * Holds the latest reply, while taskproductdatas1 keeps the first page that was shown, which
	 * onItemClick indexes by row position.
	 */
	private List<BackTaskEntity> taskproductdatas;
	private List<BackTaskEntity> taskproductdatas1;
	private LinearLayout linear_error;// 加载失败页面
	private View listfootview;// 底部View
	private TextView progress_text; // 加载数据
	private ImageView img_lol;
	private TextView tv_reload;// 重新加载
	private ProgressBar footer_progress, pb_type;// ListView底部View

	private ImageView back;
	/**
	 * While true, a failed reply on the first page leaves the error panel hidden.
	 */
	private boolean isResult = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.returntasklayout);
		// Registering here lets a loop over finishedActivities, such as the one after a successful
		// account change, finish this screen.
		application.finishedActivities.add(this);
		// 获取数据管理器.
		typemanager = new TaskDataManager(handler);
		intview();
	}

	private void getdate() {
		// Only posts message 1010113 after 500 ms; the actual request is made when handlerMessage
		// receives it.
		handler.sendEmptyMessageDelayed(1010113, 500);
	}

	// 获取布局信息
	private void intview() {
		taskproductdatas1 = new ArrayList<BackTaskEntity>();
		((RelativeLayout) findViewById(R.id.title)).setLayoutParams(new LinearLayout.LayoutParams(screenWidth, (Integer) LayoutScaler.getHomeMenuSizes(screenWidth).get("title_height")));
		RelativeLayout relative_back = (RelativeLayout) findViewById(R.id.relative_back);
		relative_back.getLayoutParams().height = (Integer) LayoutScaler.getHomeMenuSizes(screenWidth).get("title_height");
		relative_back.getLayoutParams().width = (Integer) LayoutScaler.getHomeMenuSizes(screenWidth).get("title_height");
		RelativeLayout relative_switch = (RelativeLayout) findViewById(R.id.relative_switch);
		relative_switch.setVisibility(View.GONE);
		
		relative_switch.setOnClickListener(this);
		back = (ImageView) findViewById(R.id.back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		
		back.getLayoutParams().height = (Integer) LayoutScaler.getHomeMenuSizes(screenWidth).get("title_height");
		back.getLayoutParams().width = (Integer) LayoutScaler.getHomeMenuSizes(screenWidth).get("title_height");
		((TextView) findViewById(R.id.title_name)).setText("回归任务");
		((TextView) findViewById(R.id.title_name)).setTextSize(0, Integer.parseInt(fontsize.get("square_blodfont")));
		findViewById(R.id.title).setBackgroundColor(Color.rgb(0x49, 0x53, 0x5f));
		linear_error = (LinearLayout) findViewById(R.id.linear_error);
		tv_reload = (TextView) findViewById(R.id.tv_reload);
		tv_reload.setOnClickListener(this);
		img_lol = (ImageView) findViewById(R.id.img_lol);
		pb_type = (ProgressBar) findViewById(R.id.pb_type);

		// ListView底部加载视图
		listfootview = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.listview_footer, null);
		footer_progress = (ProgressBar) listfootview
				.findViewById(R.id.footer_progress);
		progress_text = (TextView) listfootview.findViewById(R.id.progress_text);
		listdata = (ListView) findViewById(R.id.listdata);
		// The footer is added before any adapter is set, and false makes it non-selectable, so
		// tapping it does not reach onItemClick.
		listdata.addFooterView(listfootview, null, false);
		listdata.setOnItemClickListener(this);
	}

	private void showHeader(){
		// Sets an empty adapter so no rows show behind the empty-state panel.
		taskadapter = new BackTaskAdapter(this, new ArrayList<BackTaskEntity>());
		listdata.setAdapter(taskadapter);
	}

	@Override
	public void handlerMessage(Message message) {
		super.handlerMessage(message);

		switch (message.what) {
		case 112319:// 获取数据
			
			pb_type.setVisibility(View.GONE);
			// Whatever the reply holds, the progress bar is hidden first, then ReplyUtil converts
			// message.obj into the task list.
			taskproductdatas = (List<BackTaskEntity>) ReplyUtil.list(message.obj);
			if (pagerindex == 1) {// 首次获取数据
				if (taskproductdatas.size() > 0) {// 有数据
					// Keeps the first page for onItemClick, which looks rows up by position in
					// this list.
					taskproductdatas1 = taskproductdatas;
					taskadapter = new BackTaskAdapter(ReturnTaskActivity.this, taskproductdatas);
					listdata.setAdapter(taskadapter);
					//动画
					SwingBottomInAnimationAdapter alphaInAnimationAdapter = new SwingBottomInAnimationAdapter(taskadapter);
					alphaInAnimationAdapter.setAbsListView(listdata);
					listdata.setAdapter(alphaInAnimationAdapter);
					
					linear_error.setVisibility(View.GONE);
				} else {// 没有任务,显示加载失败页面
					showHeader();
					linear_error.setVisibility(View.VISIBLE);
					img_lol.setBackgroundResource(R.drawable.img_task_nolead);
					tv_reload.setText("暂无回归任务 ，敬请期待！");
				}
				// After a first load the footer is removed whether or not rows came back, so its
				// loading indicator no longer shows.
				if (listdata.getFooterViewsCount() > 0) {
					listdata.removeFooterView(listfootview);
				}
				
			} else {// 上拉刷新，撑大数据
				if (taskproductdatas.size() > 0) {// 有数据
					// A later page is appended to the adapter; an empty later page keeps the
					// footer, stops its spinner and shows the end-of-data text.
					taskadapter.addTasks(taskproductdatas);
					
					if (listdata.getFooterViewsCount() > 0) {
						listdata.removeFooterView(listfootview);
					}
				} else {// 没有数据
					footer_progress.setVisibility(View.INVISIBLE);
					progress_text.setText("没有更多的数据");
				}
			}
			break;
		case 1010113:// 请求数据
			// Sends the current user name with page and size as strings, for example "1" and "10".
			typemanager.loadBackTask(application.getCurrentUser().getUsername(), 
					String.valueOf(pagerindex), String.valueOf(pagesize));
			break;
		default:
			// Any other message code is treated as a failed load; the network-error image shows
			// only on the first page and only while isResult is false.
			if (pagerindex == 1&&!isResult) {// 首次加载
				pb_type.setVisibility(View.GONE);
				linear_error.setVisibility(View.VISIBLE);
				img_lol.setVisibility(View.VISIBLE);
				img_lol.setBackgroundResource(R.drawable.img_net_davat);
			}
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.back:
			this.finish();
			break;
		case R.id.tv_reload:// 重新加载
			// Clearing isResult lets a failure of this retry show the error panel again.
			isResult = false;
			pb_type.setVisibility(View.VISIBLE);
			linear_error.setVisibility(View.GONE);
			getdate();
			break;
		case R.id.btn_custom:
			Intent intent1 = new Intent();
			intent1.setClass(getApplicationContext(), HelpActivity.class);
			intent1.putExtra("type", "hgrw");
			startActivity(intent1);
			break;

		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		Intent intent = new Intent(this, ReturnTaskDeatialActivity.class);
		
		switch (parent.getId()) {
		case R.id.listdata:
			// Position indexes the first-page list; the footer sits after all rows and is not
			// selectable, so it never reaches this lookup.
			intent.putExtra("BackTaskEntity", taskproductdatas1.get(position));
			startActivity(intent);
			break;
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		// Umeng analytics session tracking, paired with the call in onResume.
		com.umeng.analytics.MobclickAgent.onPause(this);
	}
	@Override
	protected void onRestart() {
		super.onRestart();
		Log.i("result", "onRestart");
		// isResult stays true until reload is tapped, so failures until then do not show the network error panel.
		isResult = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
		// Loads on every resume, which covers the first start and each return from the detail
		// screen.
		getdate();
	}

}
