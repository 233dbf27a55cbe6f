/*
 * Shows the current user's WeChat account list, fetched by TaskDataManager.loadWeixinAccount, with
 * pull-to-refresh, an empty-state image and a reload button for failed requests. onCreate builds
 * the views and starts the first load. Results come back through handlerMessage, which decodes
 * each entity and binds the list to WeixinAdapter2 wrapped in a swing-in animation. Tapping a row
 * opens the task detail screen with an action chosen from the entity's wxtype, and the header's
 * right-hand text opens newTaskWallActivity1.
 */
package com.garletro.distributionplatform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.garletro.distributionplatform.MainBaseActivity;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.adapter.WeixinAdapter2;
import com.garletro.distributionplatform.entity.DES2ConversionEntity;
import com.garletro.distributionplatform.entity.ParsingLabelContentEntity;
import com.garletro.distributionplatform.entity.weixinEntity;
import com.garletro.distributionplatform.manager.TaskDataManager;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.LayoutScaler;
import com.garletro.distributionplatform.weight.XListView;
import com.garletro.distributionplatform.weight.XListViewListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 微信签到界面
 * 
 */
public class WeixinQianActivity extends MainBaseActivity implements
		View.OnClickListener, AdapterView.OnItemClickListener, XListViewListener {

	private WeixinAdapter2 adapter;// 签到微信数据适自定义配器

	private ProgressBar load_pb;
	private TextView tvreload;// 重新加载按钮
	private XListView listweixinqiandata;// 显示微信任务列表
	private LinearLayout weixinqian_linear_nodata;// 没数据时显示的图片

	private List<weixinEntity> weixins = null;

	private TaskDataManager typemanager;// 处理数据管理类
	/**
	 * This class only ever sets it to 1 and the list's load-more is off, so every response takes
	 * the page-1 path and replaces the adapter.
	 */
	private int pageindex = 1;// 当前加载第一页

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Adds this activity to the shared finishedActivities list held by
		// DistributionPlatformApplication.
		if (application != null) {
			DistributionPlatformApplication.finishedActivities.add(this);
		}
		if (typemanager == null) {
			typemanager = new TaskDataManager(handler);
		}

		setContentView(R.layout.weixinqian_lst);
		initView();

		getdata();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// The adapter exists only after a first non-empty result, so the onResume that follows
		// onCreate does not repeat the first request, while later resumes reload the list.
		if (adapter != null) {
			getdata();
		}
	}

	private void initView() {
		RelativeLayout head = (RelativeLayout)findViewById(R.id.headleayout);
				// The header spans the screen width at the scaled title height; the back button
				// below is a square of that same height.
				head.setLayoutParams(new LinearLayout.LayoutParams(
						screenWidth,(Integer) LayoutScaler.getHomeMenuSizes(screenWidth)
						.get("title_height")));
		
		ImageView backBtn = (ImageView) findViewById(R.id.backimg);
		backBtn.getLayoutParams().height = (Integer) LayoutScaler
				.getHomeMenuSizes(screenWidth).get("title_height");
		backBtn.getLayoutParams().width = (Integer) LayoutScaler
				.getHomeMenuSizes(screenWidth).get("title_height");
		backBtn.setOnClickListener(this);
		
		TextView text = (TextView) findViewById(R.id.head_text);
		text.setText("微信墙");
		// The font size map holds pixel values as strings, hence the parse and COMPLEX_UNIT_PX.
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX,Integer.parseInt(fontsize.get("title_font_size")));
		
		TextView textRight = (TextView) findViewById(R.id.head_right_text);
		textRight.setText("我的任务");
		textRight.setTextSize(TypedValue.COMPLEX_UNIT_PX,Integer.parseInt(fontsize.get("title_font_size")));
		textRight.setOnClickListener(this);
		
		ImageView backgroundImage = (ImageView) findViewById(R.id.img_nodata);
		backgroundImage.getLayoutParams().width = LayoutScaler
		.getNarrowWidth(screenWidth);
backgroundImage.getLayoutParams().height = LayoutScaler
				.getNarrowWidth(screenWidth);

		listweixinqiandata = (XListView) findViewById(R.id.listweixinqiandata);
		listweixinqiandata.setXListViewListener(this);
		// Pull-to-refresh calls onRefresh; pull-to-load is off, which fits the empty onLoadMore.
		listweixinqiandata.setPullRefreshEnable(true);
		listweixinqiandata.setPullLoadEnable(false);
		listweixinqiandata.setOnItemClickListener(this);

		load_pb = (ProgressBar) findViewById(R.id.load_pb);
		weixinqian_linear_nodata = (LinearLayout) findViewById(R.id.weixinqian_linear_nodata);

		tvreload = (TextView) findViewById(R.id.tvreload);
		tvreload.setVisibility(View.GONE);
		tvreload.setOnClickListener(this);
	}

	private void getdata() {
		// The spinner is shown before each request, and handlerMessage hides it again.
		load_pb.setVisibility(View.VISIBLE);
		// 获取微信任务数据
		typemanager.loadWeixinAccount(application.getCurrentUser().getUsername());

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.backimg: 
			finish();
			break;
		case R.id.head_right_text://我的任务
			Intent intent = new Intent(this, newTaskWallActivity1.class);
			intent.setAction("PAGE_FROM_WEIXINQIANDAOACTIVITY");
			startActivity(intent);
			break;
		case R.id.tvreload:
			load_pb.setVisibility(View.VISIBLE);
			tvreload.setVisibility(View.GONE);
			getdata();
			break;
		}
	}

	@Override
	public void handlerMessage(Message msg) {
		super.handlerMessage(msg);
		// Ends the pull-to-refresh animation on every message, whatever its code, so a failed
		// refresh does not leave the header spinning.
		if (listweixinqiandata != null) {
			listweixinqiandata.stopRefresh();
		}

		switch (msg.what) {

		case 11327:// 微信签到列表数据
			ParsingLabelContentEntity weixinEntities = (ParsingLabelContentEntity) msg.obj;
			// The server's return code picks the branch: 0 is success and any other value is shown
			// as a timeout.
			switch (Integer.parseInt(weixinEntities.getRetCode())) {
			case 0:
				if (weixinEntities != null
						&& weixinEntities.getRetDataList() != null)
					try {
						weixins = new ArrayList<weixinEntity>();
						if (weixinEntities.getRetDataList().size() > 0) {
							for (Object object : weixinEntities
									.getRetDataList()) {
								weixins
										.add(DES2ConversionEntity
												.DES2Conversion((weixinEntity) object));
							}
						}
						// A non-empty result builds a new adapter; the plain adapter is set first,
						// then the animated wrapper replaces it on the list.
						if (weixins.size() > 0) {
							if (pageindex <= 1) {
								adapter = new WeixinAdapter2(this, weixins, fontsize);
								listweixinqiandata.setAdapter(adapter);
								SwingBottomInAnimationAdapter animAdapter = new SwingBottomInAnimationAdapter(
										adapter);
								animAdapter.setAbsListView(listweixinqiandata);
								listweixinqiandata.setAdapter(animAdapter);
							} else {
								adapter.appendEntities(weixins);
							}
							listweixinqiandata.setVisibility(View.VISIBLE);
							weixinqian_linear_nodata.setVisibility(View.GONE);
						} else {
							// An empty result hides the list and shows the empty-state image.
							if (pageindex <= 1) {
								listweixinqiandata.setVisibility(View.INVISIBLE);
								weixinqian_linear_nodata
										.setVisibility(View.VISIBLE);
								tvreload.setVisibility(View.GONE);
							}
						}

					} catch (Exception e) {
						e.printStackTrace();
					}
				// Also runs after a success reply whose decoding threw, so the spinner never stays
				// up on that path.
				tvreload.setVisibility(View.GONE);
				load_pb.setVisibility(View.GONE);
				break;
			default:
				// Any other code shows the reload button with a timeout message, but only on page
				// 1.
				if (pageindex <= 1) {
					weixinqian_linear_nodata.setVisibility(View.GONE);
					tvreload.setVisibility(View.VISIBLE);
					tvreload.setText("请求超时，请您点击重新请求");
				}
				load_pb.setVisibility(View.GONE);
				break;

			}
			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// One is subtracted from position before indexing weixins, so row position 1 maps to the
		// first entity.
		weixinEntity entity = weixins.get(position - 1);
		if (entity != null) {
			Intent intent = new Intent(this, weixinTaskDetailActivity.class);
			intent.putExtra("weixinEntity", entity);
			// wxtype "1" selects the reminder detail action; every other value gets the
			// deep-follow action, the same one WeixinDeepFragment uses.
			if (entity.getWxtype().equals("1")) {// 1：使用提醒
				intent.setAction("ACTION_FROM_WEIXINCASETASK");
			} else {
				intent.setAction("ACTION_FROM_WEIXINDEEPTASK");
			}

			startActivity(intent);

		}
	}

	@Override
	public void onRefresh() {
		// Refresh goes back to page 1 and repeats the request without showing the full-screen
		// spinner; handlerMessage then replaces the adapter with the result.
		pageindex = 1;
		typemanager.loadWeixinAccount(application.getCurrentUser().getUsername());
	}

	@Override
	public void onLoadMore() {

	}

}
