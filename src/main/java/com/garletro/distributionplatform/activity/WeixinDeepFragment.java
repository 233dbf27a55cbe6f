/*
 * Shows the current user's deep-follow WeChat task list (wxtype "2"), loading it page by page
 * through TaskDataManager and handling each result in handlerMessage. The first page is requested
 * once per created view, when the fragment is both resumed and visible. Scrolling to the bottom of
 * a full list requests the next page. The scroll listener, the click handler and handlerMessage
 * share pagerindex, islading and flag_error: rollbackPage undoes a later page that fails or comes
 * back empty, and a failed first page shows a reload button. Tapping an item or the adapter's
 * upload callback opens the task detail screen.
 */
package com.garletro.distributionplatform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.garletro.distributionplatform.BaseFragment;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.adapter.UploadCallback;
import com.garletro.distributionplatform.adapter.WeixinAdapter;
import com.garletro.distributionplatform.entity.DES2ConversionEntity;
import com.garletro.distributionplatform.entity.ParsingLabelContentEntity;
import com.garletro.distributionplatform.entity.weixinEntity;
import com.garletro.distributionplatform.manager.TaskDataManager;
import com.garletro.distributionplatform.util.LayoutScaler;

import java.util.ArrayList;
import java.util.List;

/**
 * 微信任务·深度跟进项任务列表界面
 * 
 */
public class WeixinDeepFragment extends BaseFragment implements
		View.OnClickListener, AdapterView.OnItemClickListener, UploadCallback {

	private View weixindeeptaskfragment;
	private LinearLayout appweixindeeptask_linear_nodata;// 没数据时显示的图片
	private TextView tvreLoad;// 重新加载

	ListView listdeeptaskdata;// 显示微信任务列表
	/**
	 * Holds the first page only: it is replaced when page 1 arrives and not touched when later
	 * pages are appended, so handlerMessage uses its size just to tell whether page 1 ever
	 * produced rows.
	 */
	private List<weixinEntity> taskproductdata;// 从后台加载的微信任务数据
	WeixinAdapter adapter;// 微信任务列表自定义适配器

	private ProgressBar load_pb_weixindeep;

	/**
	 * Rebuilt for each successful list message and holds only that response's decoded rows.
	 */
	private List<weixinEntity> weixins = null;

	/**
	 * Set true in onCreateView and cleared by the first getdate call, so each new view makes at
	 * most one initial request even though both setUserVisibleHint and onResume call getdate.
	 */
	private boolean isInit;// 标记是否初始化
	/**
	 * True from the moment a next-page request is issued until its response or rollback, which
	 * blocks a second page request while one is pending and tells rollbackPage there is a page
	 * increment to undo.
	 */
	boolean islading = false;// 标记onScroll是否加载过
	View progress_footer;
	ProgressBar footer_progress;
	TextView progress_text;

	/** 处理数据管理类 **/
	TaskDataManager typemanager;
	/**
	 * 1-based page number sent to the server; it is raised before each next-page request and
	 * lowered again by rollbackPage if that page fails or returns nothing.
	 */
	int pagerindex = 1;// 当前加载第一页
	/** 微信任务类型（2：深度跟进，1：使用提醒）与详情页的来源 */
	protected String wxtype = "2", detailAction = "ACTION_FROM_WEIXINDEEPTASK";
	int pagesize = 10;// 从前台传入到后台，每页加载多少条
	
	/**
	 * Only while this is true does the reload button re-request page 1.
	 */
	private boolean flag_error = false;//获取数据异常标记：false不异常，true为异常

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The manager is given this fragment's handler, through which its results come back.
		if (typemanager == null) {
			typemanager = new TaskDataManager(handler);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Reset on every view creation so a rebuilt view loads its first page again and no stale
		// page request blocks scrolling.
		isInit = true;
		islading = false;

		weixindeeptaskfragment = inflater.inflate(
				R.layout.weixinlisttask_deepfragment, null);
		weixindeeptaskfragment.setOnClickListener(this);

		initView(inflater);

		return weixindeeptaskfragment;
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Before the first onCreateView isInit is still false, so an early visibility call does
		// nothing and the load waits for onResume.
		if (isVisibleToUser) {// 此处做对用户实际onResume后的操作
			getdate();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Covers a page that is already visible when the fragment resumes; a hidden page waits for
		// setUserVisibleHint(true).
		if (this.getUserVisibleHint()) {
			getdate();
		}
	}

	private void getdate() {
		// 初始化页面数据，需要显示每个界面再加载
		if (isInit) {
			isInit = false;
			typemanager.loadWeixinList(
					application.getCurrentUser().getUsername(),
					wxtype, String.valueOf(pagesize),
					String.valueOf(pagerindex));
		}
	}

	/**
	 * Undoes a next-page request that failed or was empty: with pagerindex 3 and islading true it
	 * goes back to 2, clears islading so a later scroll can retry, and removes the loading footer.
	 * It does nothing on page 1 or when no page request is pending.
	 */
	private void rollbackPage() {
		if (pagerindex > 1 && islading) {
			pagerindex = pagerindex - 1;
			islading = false;
			if (listdeeptaskdata.getFooterViewsCount() > 0)
				listdeeptaskdata.removeFooterView(progress_footer);
		}
	}

	private void initView(LayoutInflater inflater) {
		taskproductdata = new ArrayList<weixinEntity>();// 初始加载界面数据为空
		appweixindeeptask_linear_nodata = (LinearLayout) weixindeeptaskfragment
				.findViewById(R.id.appweixindeeptask_linear_nodata);
		appweixindeeptask_linear_nodata.setOnClickListener(this);
		appweixindeeptask_linear_nodata.setVisibility(View.GONE);

		tvreLoad = (TextView)weixindeeptaskfragment.findViewById(R.id.tvreload);
		tvreLoad.setOnClickListener(this);
		tvreLoad.setVisibility(View.GONE);
		 
		listdeeptaskdata = (ListView) weixindeeptaskfragment
				.findViewById(R.id.listdeeptaskdata);
		listdeeptaskdata.setOnItemClickListener(this);

		load_pb_weixindeep = (ProgressBar) weixindeeptaskfragment
				.findViewById(R.id.load_pb_weixindeep);
		load_pb_weixindeep.setVisibility(View.VISIBLE);

		// The footer is added once here with its spinner hidden; the scroll listener adds it again
		// and shows the spinner while a page loads.
		progress_footer = inflater.inflate(
				R.layout.listfooter_view_loadingitem, null);
		progress_footer.findViewById(R.id.linear)
				.setBackgroundResource(R.color.theme_color);
		footer_progress = (ProgressBar) progress_footer
				.findViewById(R.id.progress);
		progress_text = (TextView) progress_footer
				.findViewById(R.id.loadingtext);
		// Passing false makes the footer unselectable, so item clicks never land on it.
		listdeeptaskdata.addFooterView(progress_footer, null, false);

		footer_progress.setVisibility(View.INVISIBLE);

		listdeeptaskdata.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Acts only once scrolling stops with the last row, the footer included, in view.
				if (scrollState == SCROLL_STATE_IDLE
						&& view.getLastVisiblePosition() == view.getCount() - 1) {
					// Ten matches pagesize, so a list shorter than one full page is taken to have
					// no more pages. After page 1 returns 7 rows no further request is made; after
					// it returns 10 rows, the next scroll to the bottom asks for page 2.
					if (adapter != null && adapter.getCount() >= 10) {
						if (!islading) {// 如果上次加载没有做完，就不要让其再次加载
							footer_progress.setVisibility(View.VISIBLE);

							progress_text.setText("正在加载...");
							listdeeptaskdata.addFooterView(progress_footer,
									null, false);
							progress_footer.setVisibility(View.VISIBLE);
							listdeeptaskdata.setSelection(listdeeptaskdata
									.getBottom());

							// The flag and the page bump are set inside the posted runnable, so
							// they take effect when the handler runs it, after this listener
							// returns.
							handler.post(new Runnable() {
								@Override
								public void run() {
									islading = true;
									pagerindex = pagerindex + 1;
									typemanager.loadWeixinList(
											application.getCurrentUser()
													.getUsername(),
											wxtype,
											String.valueOf(pagesize),
											String.valueOf(pagerindex));

								}
							});

						}
					}
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {

			}
		});
		
		
		ImageView backgroundImage = (ImageView) weixindeeptaskfragment.findViewById(R.id.img_nodata);
		// Width and height use the same value, so the empty-state image stays square.
		backgroundImage.getLayoutParams().width = LayoutScaler
				.getNarrowWidth(screenWidth);
		backgroundImage.getLayoutParams().height = LayoutScaler
				.getNarrowWidth(screenWidth);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// Tapping the empty-state area opens WeixinQianActivity.
		case R.id.appweixindeeptask_linear_nodata:
			getActivity().startActivity(
					new Intent(getActivity(), WeixinQianActivity.class));
			break;

		case R.id.tvreload:
			// Reload retries only page 1 after a failure; only a successful list message clears
			// flag_error.
			if (flag_error  && pagerindex <= 1) {
				load_pb_weixindeep.setVisibility(View.VISIBLE);
				typemanager.loadWeixinList(
						application.getCurrentUser().getUsername(),
						wxtype, String.valueOf(pagesize),
						String.valueOf(pagerindex));
			}
			break;
		}

	}

	@Override
	public void handlerMessage(Message msg) {
		super.handlerMessage(msg);
		switch (msg.what) {
		// Codes 0, 1 and 2 differ only in the toast text. Each marks the error, shows the reload
		// button if page 1 never produced rows, hides the spinner and undoes any pending page
		// increment.
		case 0:
			flag_error = true;
			Toast.makeText(getActivity(),
					"服务器繁忙，稍候重试！", Toast.LENGTH_SHORT).show();
			if (pagerindex <= 1 && taskproductdata.size() <= 0) {
				appweixindeeptask_linear_nodata.setVisibility(View.GONE);
				tvreLoad.setVisibility(View.VISIBLE);
			}
			load_pb_weixindeep.setVisibility(View.GONE);
			rollbackPage();
			break;
		case 1:
			flag_error = true;
			Toast.makeText(getActivity(),
					"数据处理错误，请联系客服！", Toast.LENGTH_SHORT).show();
			if (pagerindex <= 1 && taskproductdata.size() <= 0) {
				appweixindeeptask_linear_nodata.setVisibility(View.GONE);
				tvreLoad.setVisibility(View.VISIBLE);
			}
			load_pb_weixindeep.setVisibility(View.GONE);
			rollbackPage();
			break;
		case 2:
			flag_error = true;
			Toast.makeText(getActivity(),
					"数据处理错误，请联系客服！", Toast.LENGTH_SHORT).show();
			if (pagerindex <= 1 && taskproductdata.size() <= 0) {
				appweixindeeptask_linear_nodata.setVisibility(View.GONE);
				tvreLoad.setVisibility(View.VISIBLE);
			}
			load_pb_weixindeep.setVisibility(View.GONE);
			rollbackPage();
			break;
		// Each returned entity is decoded through DES2ConversionEntity before use. A null body or
		// null list skips the whole branch, leaving the spinner and flags as they were.
		case 11326:// 深度跟进任务列表数据
			ParsingLabelContentEntity weixinEntities = (ParsingLabelContentEntity) msg.obj;
			if (weixinEntities != null && weixinEntities.getRetDataList() != null)
				try {
					weixins = new ArrayList<weixinEntity>();

					if (weixinEntities.getRetDataList().size() > 0) {
						for (Object object : weixinEntities.getRetDataList()) {
							weixins.add(DES2ConversionEntity
									.DES2Conversion((weixinEntity) object));
						}
					}

					// The adapter needs the activity as its context, so nothing is bound while the
					// fragment is detached.
					if (this.getActivity() != null) {
						if (weixins.size() > 0) {
							// Page 1 replaces the adapter and wraps it in the swing-in animation
							// adapter; the wrapper, set last, is what the list shows, while the
							// field keeps the plain adapter. Later pages append to that existing
							// adapter.
							if (pagerindex <= 1) {
								taskproductdata = weixins;
								adapter = new WeixinAdapter(getActivity(), weixins, this, fontsize);
								listdeeptaskdata.setAdapter(adapter);
								SwingBottomInAnimationAdapter animAdapter = new SwingBottomInAnimationAdapter(
										adapter);
								animAdapter.setAbsListView(listdeeptaskdata);
								listdeeptaskdata.setAdapter(animAdapter);
								islading = false;
							} else {
								adapter.appendItems(weixins);
								islading = false;
							}
							appweixindeeptask_linear_nodata
									.setVisibility(View.GONE);
							tvreLoad.setVisibility(View.GONE);
						} else {
							// An empty page 1 shows the empty-state area; an empty later page
							// means the list has ended, so the page number is rolled back.
							if (pagerindex <= 1) {
								appweixindeeptask_linear_nodata
										.setVisibility(View.VISIBLE);
								tvreLoad.setVisibility(View.GONE);
							} else {
								rollbackPage();
							}
						}
						
						// Once an adapter exists, the footer is removed after every response, so
						// it shows only while a page request is pending.
						if (adapter != null && listdeeptaskdata.getFooterViewsCount() > 0)
							listdeeptaskdata.removeFooterView(progress_footer);
						
						
						flag_error = false;
						load_pb_weixindeep.setVisibility(View.GONE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			break;
		default:
			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent(getActivity(), weixinTaskDetailActivity.class);
		intent.setAction(detailAction);
		// Position goes straight to adapter.getItem; the footer is unselectable, so it never
		// reaches here.
		intent.putExtra("weixinEntity", (weixinEntity)adapter.getItem(position));
		getActivity().startActivity(intent);
	}

	@Override
	public void uploadimg(weixinEntity weixinentity) {
		 
		 // Opens the same detail screen with the same action as an item click, for the entity the
		 // adapter reports through UploadCallback.
		 Intent intent = new Intent(getActivity(), weixinTaskDetailActivity.class);
			intent.setAction(detailAction);
			intent.putExtra("weixinEntity", (weixinEntity)weixinentity);
			getActivity().startActivity(intent);
	}

}
