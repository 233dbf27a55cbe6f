/*
 * Shows a paged, pull-to-refresh list of ad activities fetched through ActivityManager2, four
 * items per page. getactivedata sends pageindex and pagesize; onRefresh resets the page to 1 and
 * onLoadMore advances it. Each reply arrives in handlerMessage as what 48, where the items are
 * DES-decrypted and then either installed in a new adapter (page 1) or appended to the existing
 * one (later pages). Tapping a row opens AdvertWebViewActivity with the item and its adcontent as
 * the url.
 */
package com.garletro.distributionplatform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.garletro.distributionplatform.MainBaseActivity;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.adapter.AtvItemAdapter;
import com.garletro.distributionplatform.entity.AtvEntity;
import com.garletro.distributionplatform.entity.DES2ConversionEntity;
import com.garletro.distributionplatform.entity.ParsingLabelContentEntity;
import com.garletro.distributionplatform.manager.ActivityManager2;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.LayoutScaler;
import com.garletro.distributionplatform.weight.XListView;
import com.garletro.distributionplatform.weight.XListViewListener;

import java.util.ArrayList;
import java.util.List;

public class NewAdvertActivity extends MainBaseActivity implements
		View.OnClickListener, XListViewListener {
	/**
	 * Built in onCreate with the inherited handler, before init triggers the first load.
	 */
	private ActivityManager2 a_manager;
	private AtvItemAdapter a_adapter;
	private List<AtvEntity> atvs;
	/**
	 * Items the row-click listener indexes into; only a non-empty first page replaces it.
	 */
	List<AtvEntity> atvs1=new ArrayList<AtvEntity>();

	private ProgressBar active_progressBar;
	private TextView tv_reload;
	private XListView active_list;
	private View listfooterview;
	private ProgressBar footer_pb;
	private TextView foor_tv_msg;

	/**
	 * One-based page number sent with each request; onRefresh sets it back to 1 and onLoadMore
	 * adds one.
	 */
	private int pageindex = 1;
	private int pagesize = 4;

	private boolean init_flag = false;
	
	 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_new_advert);
		application = (DistributionPlatformApplication) getApplication();
		application.finishedActivities.add(this);

		a_manager = new ActivityManager2(handler);
		init();
	}

	private void init() {

		RelativeLayout newadvert_title_layout = (RelativeLayout) this
				.findViewById(R.id.rl1);
		// Replaces the title bar's layout params with the full screen width and the scaled title
		// height.
		newadvert_title_layout.setLayoutParams(new LinearLayout.LayoutParams(
				screenWidth, (Integer)LayoutScaler.getHomeMenuSizes(screenWidth).get(
						"title_height")));

		TextView newadvert_tv_title = (TextView) findViewById(R.id.tv_title);
		newadvert_tv_title.setText("广告活动");
		newadvert_tv_title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt(fontsize.get("title_font_size")));

		ImageView iv_title_back = (ImageView) findViewById(R.id.iv_title_back);
		iv_title_back.getLayoutParams().height = (Integer) LayoutScaler
				.getPerfectLayoutSizes(screenWidth).get("title_height");
		iv_title_back.getLayoutParams().width = (Integer) LayoutScaler
				.getPerfectLayoutSizes(screenWidth).get("title_height");
		iv_title_back.setVisibility(View.VISIBLE);
		iv_title_back.setOnClickListener(this);

		active_progressBar = (ProgressBar) findViewById(R.id.active_progressBar_id);
		tv_reload = (TextView) findViewById(R.id.active_tv_reload_id);
		tv_reload.setOnClickListener(this);
		active_list = (XListView) findViewById(R.id.active_xlv_list_id);
		active_list.setXListViewListener(this);
		active_list.setPullRefreshEnable(true);
		active_list.setPullLoadEnable(true);
		
		active_list.setOnItemClickListener(new myitemclcik(this));
		
		// The footer view comes from XListView itself; its progress bar and message report the
		// load-more state.
		listfooterview = active_list.getFooterView();
		footer_pb = (ProgressBar) listfooterview.findViewById(R.id.footer_progress);
		foor_tv_msg = (TextView) listfooterview
				.findViewById(R.id.tv_load_msg_id);

		getactivedata();
	}
	
	class myitemclcik implements AdapterView.OnItemClickListener{

		final NewAdvertActivity activity;
		
		myitemclcik(NewAdvertActivity activity)
		{
			this.activity=activity;
		}
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			
			// Row positions run one ahead of atvs1, so row 1 maps to atvs1[0].
			AtvEntity ae=atvs1.get(position-1);
			Intent intent=new Intent(getApplicationContext(),AdvertWebViewActivity.class);
			intent.putExtra("ae",ae);
			intent.putExtra("url",ae.getAdcontent());
			activity.startActivity(intent);
			
		}
		
	}

	@Override
	public void handlerMessage(Message msg) {
		super.handlerMessage(msg);
		// Done before the switch so that every reply, success or failure, hides the spinner and
		// stops both pull indicators.
		active_progressBar.setVisibility(View.GONE);
		if (active_list != null) {
			active_list.stopRefresh();
			active_list.stopLoadMore();
		}
		switch (msg.what) {
		case 48:
			ParsingLabelContentEntity pce = (ParsingLabelContentEntity) msg.obj;
			int retcode = Integer.parseInt(pce.getRetCode());
			switch (retcode) {
			case 0:
				try {
					// A fresh list is built for each reply; an exception while decrypting or
					// updating the views skips the rest of this branch and is only printed.
					atvs = new ArrayList<AtvEntity>();
					for (Object data : pce.getRetDataList()) {
						// 进行DES解密
						atvs.add(DES2ConversionEntity.DES2Conversion((AtvEntity) data));
					}

					init_flag = true;

					// Page 1 replaces whatever list was shown and shows the reload text when
					// empty. Later pages append to the existing adapter, and an empty later page
					// shows "no more data" in the footer.
					if (pageindex == 1) {
						if (atvs.size() > 0) {
							atvs1=atvs;
							a_adapter = new AtvItemAdapter(
									getApplicationContext(), atvs);
							active_list.setAdapter(a_adapter);
							// The list ends up with the animating wrapper as its adapter, while
							// a_adapter is kept for addItems on later pages.
							SwingBottomInAnimationAdapter a_adapter_=new SwingBottomInAnimationAdapter(a_adapter);
							a_adapter_.setAbsListView(active_list);
							active_list.setAdapter(a_adapter_);
							tv_reload.setVisibility(View.GONE);
						} else {
							tv_reload.setVisibility(View.VISIBLE);
							tv_reload.setText("没有数据！");
						}

						footer_pb.setVisibility(View.GONE);
						foor_tv_msg.setVisibility(View.GONE);

					} else if (pageindex > 1) {
						if (atvs.size() > 0) {
							a_adapter.addItems(atvs);
							tv_reload.setVisibility(View.GONE);
						} else {
							footer_pb.setVisibility(View.GONE);
							foor_tv_msg.setVisibility(View.VISIBLE);
							foor_tv_msg.setText("没有更多数据");
						}
					}

				} catch (Exception e) {
					e.printStackTrace();
				}

				break;

			// On failure the first page shows the reload text; later pages only toast the server's
			// retMsg.
			default:
				init_flag = true;
				footer_pb.setVisibility(View.GONE);
				foor_tv_msg.setVisibility(View.GONE);
				if (pageindex <= 1) {
					tv_reload.setVisibility(View.VISIBLE);
				} else {
					Toast.makeText(getApplicationContext(), pce.getRetMsg(),
							Toast.LENGTH_SHORT).show();
				}
				break;
			}

			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.iv_title_back:
			finish();
			break;

		case R.id.active_tv_reload_id:
			// Reload asks again for the current pageindex, with the spinner shown until the reply
			// arrives.
			active_progressBar.setVisibility(View.VISIBLE);
			tv_reload.setVisibility(View.GONE);
			getactivedata();
			break;
		case R.id.active_ll_item_content:
			finish();
			break;
		default:
			break;
		}

	}

	/**
	 * 获取广告活动的数据
	 */
	private void getactivedata() {
		a_manager.loadActivities(String.valueOf(pageindex),
				String.valueOf(pagesize), application.screenDensity);
	}

	/**
	 * 刷新数据
	 */
	@Override
	public void onRefresh() {
		// Resetting pageindex makes the reply take the page-1 path and rebuild the adapter.
		pageindex = 1;
		foor_tv_msg.setText("查看更多");
		getactivedata();
	}

	/**
	 * 加载更多数据
	 */
	@Override
	public void onLoadMore() {

		// Incremented before the request, so the reply sees pageindex > 1 and appends.
		pageindex = pageindex + 1;
		getactivedata();
	}

	// 手机键盘监听
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returns true for every key, so none reach the default handling; only back has an effect,
		// finishing the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
		}
		return true;
	}
}
