/*
 * Shows a paged, pull-to-refresh list of upcoming task products and a header button that shows the
 * next release hour. Loading runs through the base activity's handler. getdate posts two delayed
 * request messages, and handlerMessage turns them into TaskDataManager calls. The results come
 * back to the same handlerMessage under what 40 (task page) and 112312 (data info). pagerindex is
 * the shared paging state: refresh resets it to 1, load-more increments it, and a failed later
 * page decrements it. Page 1 rebuilds the adapter, while later pages append to it.
 */
package com.garletro.distributionplatform.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.garletro.distributionplatform.MainBaseActivity;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.adapter.ProductListAdapter;
import com.garletro.distributionplatform.entity.DES2ConversionEntity;
import com.garletro.distributionplatform.entity.DataEntity;
import com.garletro.distributionplatform.entity.ParsingLabelContentEntity;
import com.garletro.distributionplatform.entity.TaskProductEntity;
import com.garletro.distributionplatform.manager.TaskDataManager;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.LayoutScaler;
import com.garletro.distributionplatform.weight.XListView;
import com.garletro.distributionplatform.weight.XListViewListener;

import java.util.ArrayList;
import java.util.List;

public class NewTrailerActivity extends MainBaseActivity implements OnClickListener,XListViewListener{	
	private View listfootview;
	private ProductListAdapter taskadapter;
	private LinearLayout linear_error;
	private XListView listdata;
	private ProgressBar footer_progress;
	private TextView progress_text;
	private ImageView back;
	private TextView tv_reload;
	private ImageView img_lol;
	private ProgressBar pb_type;
	private TaskDataManager typemanager;
	/**
	 * taskproductdatas holds only the items decoded from the latest page response;
	 * taskproductdatas1 keeps the list from the last non-empty first page.
	 */
	private List<TaskProductEntity> taskproductdatas,taskproductdatas1;
	/**
	 * One-based page number sent with each page request; onRefresh, onLoadMore and the failure
	 * branch of handlerMessage are the only writers.
	 */
	private int pagerindex = 1;
	/**
	 * Page size sent to the server; handlerMessage compares a first page's size against a literal
	 * 10 that matches this value.
	 */
	private int pagesize = 10;
	private Button btmore,btsinge,btdownload;
	
	/**
	 * Must run after setContentView, since every view is looked up by id; most header controls are
	 * sized to a square whose side is the scaled title height for this screen width.
	 */
	private void intview(){
		taskproductdatas1 = new ArrayList<TaskProductEntity>();
		// 取得当前商品列表中top对应的参数
		((RelativeLayout) findViewById(R.id.top))
				.setLayoutParams(new LinearLayout.LayoutParams(
						screenWidth,
						LayoutScaler.getHomeMenuSizes(screenWidth).get(
								"title_height")));
		RelativeLayout rl_scanqrcode = (RelativeLayout) findViewById(R.id.rl_scanqrcode);
		rl_scanqrcode.getLayoutParams().height = LayoutScaler
				.getHomeMenuSizes(screenWidth).get("title_height");
		rl_scanqrcode.getLayoutParams().width = LayoutScaler
				.getHomeMenuSizes(screenWidth).get("title_height");
		RelativeLayout rl_search = (RelativeLayout) findViewById(R.id.rl_search);
		rl_search.setVisibility(View.GONE);
		rl_search.setOnClickListener(this);
		btsinge=(Button)findViewById(R.id.bt_singe);
		btdownload=(Button)findViewById(R.id.bt_download);
		btmore=(Button)findViewById(R.id.bt_more);
		btsinge.getLayoutParams().height = LayoutScaler
				.getHomeMenuSizes(screenWidth).get("title_height");
		btsinge.getLayoutParams().width = LayoutScaler
				.getHomeMenuSizes(screenWidth).get("title_height");
		btsinge.setBackgroundColor(Color.TRANSPARENT);
		btsinge.setTextColor(Color.WHITE);
		// fontsize values are strings parsed as pixel sizes, so a non-numeric entry throws
		// NumberFormatException here.
		btsinge.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("content_font_size")));
		back = (ImageView) findViewById(R.id.img_back);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		back.getLayoutParams().height = LayoutScaler
				.getHomeMenuSizes(screenWidth).get("title_height");
		back.getLayoutParams().width = LayoutScaler
				.getHomeMenuSizes(screenWidth).get("title_height");
		btdownload.getLayoutParams().height = LayoutScaler
				.getHomeMenuSizes(screenWidth).get("title_height");
		btdownload.getLayoutParams().width = LayoutScaler
				.getHomeMenuSizes(screenWidth).get("title_height");
		btmore.getLayoutParams().height = LayoutScaler
				.getHomeMenuSizes(screenWidth).get("title_height");
		btmore.getLayoutParams().width = LayoutScaler
				.getHomeMenuSizes(screenWidth).get("title_height");
		((TextView) findViewById(R.id.tv_top)).setText("任务预告");
		((TextView) findViewById(R.id.tv_top)).setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("title_font_size")));
		btmore.setOnClickListener(this);
		btdownload.setOnClickListener(this);
		btsinge.setOnClickListener(this);
		linear_error = (LinearLayout) findViewById(R.id.linear_error);
		tv_reload = (TextView) findViewById(R.id.tv_reload);
		tv_reload.setOnClickListener(this);
		img_lol = (ImageView) findViewById(R.id.img_lol);
		img_lol.getLayoutParams().width = LayoutScaler.getNarrowWidth(screenWidth);
		img_lol.getLayoutParams().height = LayoutScaler.getNarrowWidth(screenWidth);
		pb_type = (ProgressBar) findViewById(R.id.pb_type);
		listdata = (XListView) findViewById(R.id.xlv_prolist);
		listdata.setXListViewListener(this);
		listdata.setPullRefreshEnable(true);
		listdata.setPullLoadEnable(true);
		// The footer is kept so handlerMessage can add or remove it and toggle its progress bar
		// and text.
		listfootview = listdata.getFooterView();
		footer_progress = (ProgressBar) listfootview
				.findViewById(R.id.footer_progress);
		progress_text = (TextView) listfootview
				.findViewById(R.id.progress_text);
	}
	
	
	/**
	 * Both requests are posted 500 ms later through the handler rather than called directly;
	 * tv_reload calls this again to retry both.
	 */
	private void getdate(){
		// 1010113: load the task page, 1010114: load the data info
		handler.sendEmptyMessageDelayed(1010113,
				500);
		handler.sendEmptyMessageDelayed(1010114,
				500);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myproduct);
		DistributionPlatformApplication.finishedActivities.add(this);
		// The manager is given the handler, so its results reach handlerMessage on the same queue
		// as the request messages.
		typemanager = new TaskDataManager(handler);
		intview();
		getdate();
	}
	
	@Override
	public void onLoadMore() {
		// Moves to the next page before requesting it; if that page fails, the default branch in
		// handlerMessage steps the index back.
		pagerindex += 1;
		handler.sendEmptyMessage(1010113);
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);
	}

	@Override
	public void onRefresh() {
		// A refresh always restarts at page 1, so the response is handled by the replace-the-list
		// branch rather than appended.
		pagerindex = 1;
		handler.sendEmptyMessage(1010113);
	}	
	
	@Override
	protected void onRestart() {
		super.onRestart();
		Log.i("result", "onRestart");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}
	
	/**
	 * Installs an empty adapter, which clears any rows left from an earlier page when the first
	 * page comes back empty.
	 */
	private void showHeader() {
		// 填充界面
		taskadapter = new ProductListAdapter(NewTrailerActivity.this,new ArrayList<TaskProductEntity>(),fontsize);
		listdata.setAdapter(taskadapter);
	}
	
	@Override
	public void handlerMessage(Message msg) {
		super.handlerMessage(msg);
		// Runs for every message, including the request messages themselves, so both list
		// indicators stop as soon as any message is handled.
		if (listdata != null) {
			listdata.stopRefresh();
			listdata.stopLoadMore();
		}
		switch (msg.what) {
		case 40:
			// task page result
			ParsingLabelContentEntity loadtaskproductdata = (ParsingLabelContentEntity) msg.obj;
			// The return code is parsed as an int; 0 is handled as success and any other code goes
			// to the default error branch.
			switch (Integer.parseInt(loadtaskproductdata.getRetCode())) {
			case 0:
				try {
					pb_type.setVisibility(View.GONE);
					if (loadtaskproductdata != null
							&& loadtaskproductdata.getRetDataList() != null) {
						taskproductdatas = new ArrayList<TaskProductEntity>();
						if (loadtaskproductdata.getRetDataList().size() > 0) {
							// Each raw element is cast to TaskProductEntity and passed through
							// DES2Conversion before it is kept.
							for (Object c : loadtaskproductdata
									.getRetDataList()) {
								taskproductdatas
										.add(DES2ConversionEntity.DES2Conversion((TaskProductEntity) c));
							}
						}
						// On page 1 the adapter is replaced outright; for example, a refresh
						// returning 4 items builds a new adapter with those 4 items and hides
						// progress_text because 4 < 10.
						if (pagerindex == 1) {
							if (taskproductdatas.size() > 0) {
								taskproductdatas1 = taskproductdatas;
								taskadapter = new ProductListAdapter(NewTrailerActivity.this,
										taskproductdatas,fontsize);
								if (listdata.getFooterViewsCount() == 0) {
									listdata.addFooterView(listfootview);
								}
								// The plain adapter is set first and then replaced by the animation
								// wrapper, which is bound to listdata by setAbsListView before it
								// becomes the list's adapter.
								listdata.setAdapter(taskadapter);
								SwingBottomInAnimationAdapter animAdapter = new SwingBottomInAnimationAdapter(
										taskadapter);
								animAdapter.setAbsListView(listdata);
								listdata.setAdapter(animAdapter);
								linear_error.setVisibility(View.GONE);
								if (taskproductdatas.size() < 10) {
									progress_text.setVisibility(View.GONE);
								}
								
							} else {
								showHeader();
								linear_error.setVisibility(View.VISIBLE);
								img_lol.setVisibility(View.GONE);
								img_lol.setBackgroundResource(R.drawable.nopromppt);
								tv_reload.setText("暂无新的预告应用！");
								if (listdata.getFooterViewsCount() > 0) {
									listdata.removeFooterView(listfootview);
								}
							}
						} else {
							// Later pages extend the existing adapter; an empty later page stops
							// the footer spinner and shows a no-more-data text instead.
							if (taskproductdatas.size() > 0) {
								taskadapter.appendProducts(taskproductdatas);
							} else {
								footer_progress.setVisibility(View.INVISIBLE);
								progress_text.setText("没有更多的数据");
							}
						}
						// Footer and divider visibility follow only the latest page, so an empty
						// page 3 hides the footer even though rows from pages 1 and 2 remain.
						if (taskproductdatas.size() <= 0) {
							listfootview.setVisibility(View.GONE);
							listdata.setDividerHeight(0);
						} else {
							listfootview.setVisibility(View.VISIBLE);
							listdata.setDividerHeight(1);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				// A failed first page shows the error panel; a failed later page undoes the
				// increment, so a failed move from page 2 to 3 returns the index to 2 and the next
				// load-more asks for page 3 again.
				if (pagerindex == 1) {
					pb_type.setVisibility(View.GONE);
					linear_error.setVisibility(View.VISIBLE);
					img_lol.setVisibility(View.GONE);
					img_lol.setBackgroundResource(R.drawable.error);
				} else {
					pagerindex -= 1;
				}
				break;
			}
			break;
		case 1010114:
			typemanager.loadDataInfo();
			break;
		case 112312:
			// data info result
			ParsingLabelContentEntity datainfo = (ParsingLabelContentEntity) msg.obj;
			try {
				if (datainfo != null && datainfo.getRetDataList()!=null) {
					// Only the first entry of the data info list is used; after decoding, its
					// update time is placed into the two-line button text.
					DataEntity datainfoas = DES2ConversionEntity
							.DES2Conversion((DataEntity) datainfo.getRetDataList().get(0));
					btsinge.setText("明日"+datainfoas.getAppupdatetime()+"点\n限量上线");
					btsinge.setVisibility(View.VISIBLE);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 1010113:
			// Sends the current user's name with the page index and page size, both as strings.
			typemanager.loadTaskProductPage(
					application.getCurrentUser().getUsername(),
					String.valueOf(pagerindex),
					String.valueOf(pagesize));
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.img_back:
			this.finish();
			break;
		case R.id.tv_reload:
			// Retry shows the spinner, hides the error panel and reruns both requests without
			// touching pagerindex.
			pb_type.setVisibility(View.VISIBLE);
			linear_error.setVisibility(View.GONE);
			getdate();
			break;
		default:
			break;
		}
	}
}
