/*
 * Lists the deep tasks of the current user in an XListView. Each onResume calls getdate, which
 * posts message 1010113 after 500 ms, and handlerMessage then asks TaskDataManager.loadDeepByUser
 * for a page. The reply comes back as 112315, and each entry is converted with
 * DES2ConversionEntity before being shown. On page 1 a new adapter is built and wrapped in a
 * bottom-in animation adapter, and later pages are appended to it. Item taps read from
 * taskproductdatas1, and isResult, set on restart, keeps the page-1 error panel hidden after the
 * screen has been shown once.
 */
package com.garletro.distributionplatform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.garletro.distributionplatform.MainBaseActivity;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.adapter.DeepInfoAdapter;
import com.garletro.distributionplatform.entity.DES2ConversionEntity;
import com.garletro.distributionplatform.entity.DeepEntity;
import com.garletro.distributionplatform.entity.ParsingLabelContentEntity;
import com.garletro.distributionplatform.manager.TaskDataManager;
import com.garletro.distributionplatform.util.LayoutScaler;
import com.garletro.distributionplatform.weight.XListView;
import com.garletro.distributionplatform.weight.XListViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 深度任务界面
 */
public class DepthTaskActivity extends MainBaseActivity implements OnClickListener, OnItemClickListener, XListViewListener {

	/** 返回按钮 */
	private ImageView back;

	/** 内容列表 */
	private XListView listdata;

	/**
	 * Replaced on each non-empty first page and also by showHeader, so appends in later pages go
	 * to whichever adapter was created last.
	 */
	private DeepInfoAdapter taskadapter;

	/** 查看更多 */
	private TextView progress_text;

	/** 进度条 */
	private ProgressBar pb_type, footer_progress;

	/** 列表底部视图 */
	private View listfootview;

	/** 显示为空提示,请求加载失败提示 */
	private LinearLayout linear_error;

	/** 重新加载 */
	private TextView tv_reload;

	/** 提示图片 */
	private ImageView img_lol;

	/**
	 * Converted entries from the latest reply only, rebuilt for each 112315 message.
	 */
	private List<DeepEntity> taskproductdatas;

	/**
	 * Backs item clicks and is replaced only when a first page comes back non-empty; it starts as
	 * an empty list in intview, so it is never null.
	 */
	private List<DeepEntity> taskproductdatas1;

	/** 数据请求管理器 */
	private TaskDataManager typemanager;

	/** 页号标识 */
	private int pagerindex = 1;

	/** 每页条数 */
	private int pagesize = 100;

	/**
	 * Becomes true in onRestart and is never reset, so after the first restart failed first-page
	 * loads no longer show the error panel.
	 */
	private boolean isResult=false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_lists);
		application.finishedActivities.add(this);// 添加到结束集合
		// Bound to the shared handler, so loadDeepByUser replies come back to handlerMessage as
		// 112315.
		typemanager = new TaskDataManager(handler);
		intview();
	}

	/**
	 * 调用数据
	 */
	private void getdate() {
		// The delay goes through the handler, so every call queues another 1010113 request,
		// including one from each onResume.
		handler.sendEmptyMessageDelayed(1010113, 500);
	}

	/**
	 * 初始化试图
	 */
	private void intview() {
		taskproductdatas1=new ArrayList<DeepEntity>();
		// 内容标题布局
		((RelativeLayout) findViewById(R.id.title_main))
				.setLayoutParams(new LinearLayout.LayoutParams(
						screenWidth,
						(Integer) LayoutScaler.getHomeMenuSizes(
								screenWidth).get("title_height")));
		// 左侧返回按钮
		RelativeLayout backbutton = (RelativeLayout) findViewById(R.id.relative_comm_back);
		backbutton.getLayoutParams().height = (Integer) LayoutScaler
				.getHomeMenuSizes(screenWidth).get("title_height");
		backbutton.getLayoutParams().width = (Integer) LayoutScaler
				.getHomeMenuSizes(screenWidth).get("title_height");
		// 右侧按钮区域
		RelativeLayout reflash = (RelativeLayout) findViewById(R.id.rl_comm_page_reflash);
		reflash.setVisibility(View.GONE);
		reflash.setOnClickListener(this);
		// This button is the only route to newTaskWallActivity1, handled in onClick.
		Button reflash_bt=(Button)findViewById(R.id.bt_url);
		reflash_bt.setOnClickListener(this);
		reflash_bt.getLayoutParams().height = (Integer) LayoutScaler.getHomeMenuSizes(screenWidth).get("title_height");
		reflash_bt.getLayoutParams().width = (Integer) LayoutScaler.getHomeMenuSizes(screenWidth).get("title_height");

		back = (ImageView) findViewById(R.id.img_comm_back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		back.getLayoutParams().height = (Integer) LayoutScaler
				.getHomeMenuSizes(screenWidth).get("title_height");
		back.getLayoutParams().width = (Integer) LayoutScaler
				.getHomeMenuSizes(screenWidth).get("title_height");
		TextView taskdetail = (TextView) findViewById(R.id.tv_comm_title);
		taskdetail.setText("深度任务");
		taskdetail.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt(fontsize.get("title_font_size")));

		linear_error = (LinearLayout) findViewById(R.id.linear_error);

		tv_reload = (TextView) findViewById(R.id.tv_reload);
		tv_reload.setOnClickListener(this);
		img_lol = (ImageView) findViewById(R.id.img_lol);
		img_lol.getLayoutParams().width = LayoutScaler
				.getNarrowWidth(screenWidth);
		img_lol.getLayoutParams().height = LayoutScaler
				.getNarrowWidth(screenWidth);
		pb_type = (ProgressBar) findViewById(R.id.pb_type);

		// ============load的实例化===============
		listdata = (XListView) findViewById(R.id.list);
		listdata.setXListViewListener(this);
		listdata.setPullLoadEnable(true); // 上拉加载
		listdata.setPullRefreshEnable(false); // 下拉刷新
		listdata.setOnItemClickListener(this);
		// The footer's progress bar and text are kept so later pages can report "没有更多的数据" without
		// looking them up again.
		listfootview = listdata.getFooterView();
		footer_progress = (ProgressBar) listfootview
				.findViewById(R.id.footer_progress);
		progress_text = (TextView) listfootview
				.findViewById(R.id.progress_text);

	}

	/**
	 * Installs an empty adapter so the list still has one when the first page has no tasks.
	 */
	private void showHeader() {
		taskadapter = new DeepInfoAdapter(this, new ArrayList<DeepEntity>());
		listdata.setAdapter(taskadapter);

	}

	@Override
	public void handlerMessage(Message msg) {
		super.handlerMessage(msg);
		// Loading is stopped for every message, including the 1010113 request trigger.
		if (listdata != null) {
			listdata.stopLoading();
		}
		switch (msg.what) {
		case 112315:
			pb_type.setVisibility(View.GONE);
			ParsingLabelContentEntity obj = (ParsingLabelContentEntity) msg.obj;
			// A null entity or a missing or non-numeric return code is handled as a failed load.
			int retCode = -1;
			if (obj != null && obj.getRetCode() != null) {
				try {
					retCode = Integer.parseInt(obj.getRetCode());
				} catch (NumberFormatException e) {
					retCode = -1;
				}
			}
			switch (retCode) {
			case 0:
				try {
					if (obj != null && obj.getRetDataList() != null) {

						taskproductdatas = new ArrayList<DeepEntity>();
						if (obj.getRetDataList().size() > 0) {
							// Each raw entry is cast to DeepEntity and converted, and any
							// exception from this is caught below, leaving the list as it was.
							for (Object entity : obj.getRetDataList()) {
								taskproductdatas.add(DES2ConversionEntity
										.DES2Conversion((DeepEntity) entity));
							}
						}
						// 第一页
						if (pagerindex == 1) {
							if (taskproductdatas.size() > 0) {
								// Click handling reads from this same list, so positions line up
								// with the adapter built from it.
								taskproductdatas1=taskproductdatas;
								taskadapter = new DeepInfoAdapter(this,
										taskproductdatas);
								listdata.setAdapter(taskadapter);
								// The animation adapter wraps taskadapter and needs
								// setAbsListView; the second setAdapter replaces the plain one set
								// just above.
								SwingBottomInAnimationAdapter animAdapter = new SwingBottomInAnimationAdapter(taskadapter);
								animAdapter.setAbsListView(listdata);
								listdata.setAdapter(animAdapter);
								linear_error.setVisibility(View.GONE);
							} else {
								showHeader();
								linear_error.setVisibility(View.VISIBLE);
								img_lol.setVisibility(View.GONE);
								img_lol.setBackgroundResource(R.drawable.lollol);
								tv_reload.setText("暂无深度任务 ，敬请期待！");
							}
							// On page 1 the footer is removed whether or not entries arrived.
							if (listdata.getFooterViewsCount() > 0) {
								listdata.removeFooterView(listfootview);
							}
						} else {
							// Later pages append to the current adapter, but taskproductdatas1 is
							// not extended.
							if (taskproductdatas.size() > 0) {
								taskadapter.appendEntities(taskproductdatas);
								if (listdata.getFooterViewsCount() > 0) {
									listdata.removeFooterView(listfootview);
								}
							} else {
								// An empty later page keeps the footer but swaps the spinner for a
								// text.
								footer_progress.setVisibility(View.INVISIBLE);
								progress_text.setText("没有更多的数据");
							}
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				// The error panel appears only for a failed first page before any restart.
				if (pagerindex == 1&&isResult==false) {
					pb_type.setVisibility(View.GONE);
					linear_error.setVisibility(View.VISIBLE);
					img_lol.setVisibility(View.GONE);
					img_lol.setBackgroundResource(R.drawable.load_deepbus);
				}
				break;
			}
			break;
		case 1010113:
			// The page index and page size are sent as strings, e.g. "1" and "100".
			typemanager.loadDeepByUser(application.getCurrentUser()
					.getUsername(), String.valueOf(pagerindex),
					String.valueOf(pagesize));
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.img_comm_back:
			finish();
			break;
		case R.id.tv_reload:
			// Reload shows the spinner, hides the error panel, then goes through the same 500 ms
			// delayed request.
			pb_type.setVisibility(View.VISIBLE);
			linear_error.setVisibility(View.GONE);
			getdate();
			break;
		case R.id.bt_url:
			intent = new Intent();
			intent.setClass(DepthTaskActivity.this, newTaskWallActivity1.class);
			intent.setAction("PAGE_FROM_DEPTHACTIVITY");
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View arg1, int position,
			long id) {
Intent intent;
		intent = new Intent(DepthTaskActivity.this,
				DepthTaskDeatialActivity.class);
		switch (parent.getId()) {
		case R.id.list:
			// Subtracts one from the list position, so position 1 maps to taskproductdatas1 index
			// 0.
			intent.putExtra("deepEntity", taskproductdatas1.get(position-1));
			startActivity(intent);
			break;
		}
	}

	@Override
	public void onRefresh() {
		progress_text.setText("查看更多");
		// Resets to page 1 and sends the request without the 500 ms delay used by getdate.
		pagerindex = 1;
		handler.sendEmptyMessage(1010113);	
	}

	@Override
	public void onLoadMore() {
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		// Marks that the screen has been shown before.
		isResult=true;
		Log.i("result", "onRestart");
	}
	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
		// Reloads each time the screen comes to the front, including the first start after
		// onCreate.
		getdate();
	}

	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}
}
