/*
 * Shows the current user's DEEP tasks as a paged list that loads more rows on scroll. Each load
 * calls TaskDataManager.loadDeepList(username, pagesize, pagerindex), and the result comes back as
 * a Message to handlerMessage through the handler given to the manager in onCreate. A message with
 * code 112325 carries a ParsingLabelContentEntity whose entries pass through
 * DES2ConversionEntity.DES2Conversion. Page 1 replaces the adapter, and later pages are appended
 * to it. Codes 0 to 2 are errors. The paging state is shared between the scroll listener and the
 * response handler: scrolling to the end raises pagerindex, and an empty or failed page lowers it
 * again.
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
import com.garletro.distributionplatform.adapter.DeepAdapter;
import com.garletro.distributionplatform.adapter.UploadListener;
import com.garletro.distributionplatform.entity.DES2ConversionEntity;
import com.garletro.distributionplatform.entity.DeepEntity;
import com.garletro.distributionplatform.entity.ParsingLabelContentEntity;
import com.garletro.distributionplatform.manager.TaskDataManager;
import com.garletro.distributionplatform.util.LayoutScaler;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用DEEP 任务主页
 * 
 */
public class AppDeepTaskFragment extends BaseFragment implements
		View.OnClickListener, AdapterView.OnItemClickListener,UploadListener {
	private View appdeeptaskfragment;
	private LinearLayout appdeeptask_linear_nodata;
	private TextView tvload;
	private ProgressBar load_pb;
	ListView listdeeptaskdata;
	/** 任务数据 **/
	private List<DeepEntity> taskproductdata;
	/** 任务数据 **/
	private List<DeepEntity> taskproductdatas;
	/**
	 * Set in onCreateView so the first load after the view is built does not show the full-screen
	 * spinner.
	 */
	private boolean isInit;
	TaskDataManager typemanager;
	DeepAdapter adapter;
	int pagerindex = 1;
	/**
	 * Also the row count the scroll listener requires (at least 10) before it asks for another
	 * page.
	 */
	int pagesize = 10;
	View progress_footer;//进度布局
	ProgressBar footer_progress;//进度条
	TextView progress_text;//加载文字
	boolean flag_error = false;//请求是否有错误
	boolean islading;//是否正在加载
	
	/**
	 * Both branches send the same request; they differ only in that a later page-1 load shows
	 * load_pb and hides the list until the response arrives.
	 */
	private void getdate() {
		if (isInit) {
			isInit = false;
			typemanager.loadDeepList(application.getCurrentUser()
					.getUsername(), String.valueOf(pagesize),
					String.valueOf(pagerindex));
		} else if (!isInit) {
			if (pagerindex == 1) {
				load_pb.setVisibility(View.VISIBLE);
				listdeeptaskdata.setVisibility(View.GONE);
			}
			typemanager.loadDeepList(application.getCurrentUser()
					.getUsername(), String.valueOf(pagesize),
					String.valueOf(pagerindex));
		}
	}

	/** A failed load-more steps back to the page before it, so the next scroll asks for it again. */
	private void rollbackPage() {
		// Rolls back only while a load-more is in flight, so a failed page-1 load keeps pagerindex
		// at 1. A failure while requesting page 3 sets it to 2 and removes the footer.
		if (islading) {
			islading = false;
			pagerindex--;
			listdeeptaskdata.removeFooterView(progress_footer);
		}
	}

	private void initview(LayoutInflater inflater) {
		// Starts empty so the error branches can call size() before any successful load.
		taskproductdata = new ArrayList<DeepEntity>();
		load_pb = (ProgressBar) appdeeptaskfragment
				.findViewById(R.id.load_pb);
		listdeeptaskdata = (ListView) appdeeptaskfragment
				.findViewById(R.id.listdeeptaskdata);
		listdeeptaskdata.setOnItemClickListener(this);

		appdeeptask_linear_nodata = (LinearLayout) appdeeptaskfragment
				.findViewById(R.id.appdeeptask_linear_nodata);
		appdeeptask_linear_nodata.setOnClickListener(this);
		ImageView tvnodata=(ImageView)appdeeptaskfragment.findViewById(R.id.app_deep_tk_iv);
		tvnodata.getLayoutParams().width=LayoutScaler.getNarrowWidth(screenWidth);
		tvnodata.getLayoutParams().height=LayoutScaler.getNarrowWidth(screenWidth);
		tvload = (TextView) appdeeptaskfragment.findViewById(R.id.tvload);
		tvload.setOnClickListener(this);
		//设置listview加载更多
		progress_footer = inflater.inflate(R.layout.progress_footer, null);
		progress_footer.findViewById(R.id.footer_linearLayout1).setBackgroundResource(
				R.drawable.list_bg_selector_1);
		footer_progress = (ProgressBar) progress_footer
				.findViewById(R.id.footer_progress);
		progress_text = (TextView) progress_footer
				.findViewById(R.id.progress_text);
		// Added as not selectable, so taps on the footer never reach onItemClick.
		listdeeptaskdata.addFooterView(progress_footer, null, false);
		footer_progress.setVisibility(View.INVISIBLE);
		listdeeptaskdata.setOnScrollListener(new AbsListView.OnScrollListener() {
					// Fires when scrolling stops with the last position, footer included, visible.
					// A further page is requested only when an adapter exists, it holds at least
					// 10 rows and no load-more is in flight.
					@Override
					public void onScrollStateChanged(AbsListView view,
							int scrollState) {
						// 当不滚动时
						if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE
								&& view.getLastVisiblePosition() == view.getCount() - 1) {
							// 加载更多功能的代码
							if (adapter!=null && adapter.getCount()>=10 && !islading) {
								footer_progress.setVisibility(View.VISIBLE);
								progress_text.setText("正在加载...");// 加载更多
								listdeeptaskdata.addFooterView(progress_footer, null, false);
								progress_footer.setVisibility(View.VISIBLE);
								listdeeptaskdata.setSelection(listdeeptaskdata.getBottom());
								// Posting the request lets the footer and the scroll to the bottom
								// appear before the load begins; islading stays set until a
								// response resets it.
								handler.post(new Runnable() {
									@Override
									public void run() {
										islading = true;
										pagerindex++;
										typemanager.loadDeepList(application.getCurrentUser()
												.getUsername(), String.valueOf(pagesize),
												String.valueOf(pagerindex));
									}
								});
							}
						}
					}

					@Override
					public void onScroll(AbsListView view, int firstVisibleItem,
							int visibleItemCount, int totalItemCount) {

					}
				});
	}

	@Override
	public void handlerMessage(Message msg) {
		super.handlerMessage(msg);
		ParsingLabelContentEntity result;
		switch (msg.what) {
		case 112325:// 获取DEEP任务列表成功
			result = (ParsingLabelContentEntity) msg.obj;
			if (result != null && result.getRetDataList() != null) {
				try {
					// Each response gets a fresh list, so the rows of one page are never mixed
					// with the previous one.
					taskproductdatas = new ArrayList<DeepEntity>();
					if (result.getRetDataList() != null
							&& result.getRetDataList().size() > 0) {
						for (Object entity : result.getRetDataList()) {
							taskproductdatas.add(DES2ConversionEntity
									.DES2Conversion((DeepEntity) entity));
						}
					}
					if (taskproductdatas.size() > 0) {
						listdeeptaskdata.setVisibility(View.VISIBLE);
						if (pagerindex<=1) {								
							taskproductdata=taskproductdatas;
							// On page 1 the ListView shows a SwingBottomInAnimationAdapter
							// wrapper, while the adapter field keeps the inner DeepAdapter for
							// appends, getItem and the row-count check.
							adapter=new DeepAdapter(getActivity(), taskproductdatas,this);
							listdeeptaskdata.setAdapter(adapter);
							SwingBottomInAnimationAdapter list=new SwingBottomInAnimationAdapter(adapter);
							list.setAbsListView(listdeeptaskdata);
							listdeeptaskdata.setAdapter(list);
						}else{
							// Later pages are appended to the existing DeepAdapter, so earlier
							// rows stay on screen.
							adapter.appendEntities(taskproductdatas);
						}
						appdeeptask_linear_nodata.setVisibility(View.GONE);
					} else {
						if (pagerindex <= 1) {
							appdeeptask_linear_nodata.setVisibility(View.VISIBLE);
						} else {
							// An empty later page steps the index back: at page 3 it becomes 2,
							// and the next scroll to the end asks for page 3 again.
							pagerindex = pagerindex - 1;
							listdeeptaskdata.setVisibility(View.VISIBLE);
						}
					}
					// The load-more footer is taken off after every successful response that has
					// an adapter.
					if (adapter!=null && listdeeptaskdata.getFooterViewsCount() > 0) {
						listdeeptaskdata.removeFooterView(progress_footer);
					}
					flag_error = false;//请求正确
					islading = false;//是否正在加载为false
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The spinner and retry text are hidden for every 112325 message, even when its result
			// is null.
			tvload.setVisibility(View.GONE);
			load_pb.setVisibility(View.GONE);
			break;
		// Error codes 0, 1 and 2 set flag_error and show the retry text only when nothing is
		// loaded yet on page 1. A failed load-more resets islading and rolls back pagerindex, so
		// the next scroll retries the same page.
		case 0:// 服务器连接错误			
			flag_error = true;
			if (pagerindex <= 1 && taskproductdata.size()<=0) {
				appdeeptask_linear_nodata.setVisibility(View.GONE);
				tvload.setVisibility(View.VISIBLE);
			}
			load_pb.setVisibility(View.GONE);
			rollbackPage();
			Toast.makeText(getActivity(), "服务器连接错误，请稍候重试！",
					Toast.LENGTH_SHORT).show();
			break;
		case 1:// 数据错误
			flag_error = true;
			if (pagerindex <= 1 && taskproductdata.size()<=0) {
				appdeeptask_linear_nodata.setVisibility(View.GONE);
				tvload.setVisibility(View.VISIBLE);
			}
			load_pb.setVisibility(View.GONE);
			rollbackPage();
			Toast.makeText(getActivity(), "数据处理错误，请重试！",
					Toast.LENGTH_SHORT).show();
			break;
		case 2:// 服务器繁忙
			flag_error = true;
			if (pagerindex <= 1 && taskproductdata.size()<=0) {
				appdeeptask_linear_nodata.setVisibility(View.GONE);
				tvload.setVisibility(View.VISIBLE);
			}
			load_pb.setVisibility(View.GONE);
			rollbackPage();
			Toast.makeText(getActivity(), "服务器繁忙，请稍候重试！",
					Toast.LENGTH_SHORT).show();
			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvload:
			// Retries only after an error while on page 1, which is when the error branches show
			// tvload.
			if (flag_error && pagerindex <= 1) {
				load_pb.setVisibility(View.VISIBLE);
				tvload.setVisibility(View.GONE);
				typemanager.loadDeepList(application.getCurrentUser()
						.getUsername(), String.valueOf(pagesize),
						String.valueOf(pagerindex));
			}
			break;
		case R.id.appdeeptask_linear_nodata:// 没有数据
			// The no-data panel opens DepthTaskActivity and closes the hosting activity.
			Intent in = new Intent(getActivity(), DepthTaskActivity.class);
			startActivity(in);
			getActivity().finish();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (typemanager == null) {
			// Created once per fragment instance and bound to its handler, so responses keep
			// arriving in handlerMessage when the view is rebuilt.
			typemanager = new TaskDataManager(handler);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Loading flags are reset each time the view is rebuilt, because the footer and list are
		// created anew in initview.
		isInit = true;
		islading = false;
		appdeeptaskfragment = inflater.inflate(
				R.layout.fragment_appdeeptask_main, null);
		initview(inflater);
		return appdeeptaskfragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (getActivity() != null) {
			// No header views are added, so the list position maps straight onto DeepAdapter
			// items.
			DeepEntity deepEntity = (DeepEntity) adapter.getItem(position);
			if (deepEntity != null) {
				Intent in = new Intent(getActivity(),
						DepthTaskDeatialActivity.class);
				// putExtra accepts the DeepEntity only because it is Serializable or Parcelable,
				// and the detail activity reads it back under the key deepEntity.
				in.putExtra("deepEntity", deepEntity);
				startActivity(in);
			}
		}

	}
	/*********************************** 生命周期方法 ***********************************/



	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Loading starts when the fragment becomes visible; it keeps the current pagerindex rather
		// than resetting it.
		if (isVisibleToUser) {
			getdate();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		if (getUserVisibleHint()) {
			// Resuming while visible starts again from page 1, and the success branch then
			// replaces the adapter.
			pagerindex = 1;
			getdate();
		}
	}

	@Override
	public void uploadimg(DeepEntity deepEntity) {
		if (getActivity() != null) {
			Intent in = new Intent(getActivity(),
					DepthTaskDeatialActivity.class);
			in.putExtra("deepEntity", deepEntity);
			startActivity(in);
		}
	}
}
