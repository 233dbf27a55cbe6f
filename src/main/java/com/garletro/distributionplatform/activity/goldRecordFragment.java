/*
 * Shows the current user's gold record list with pull-to-refresh and paged loading. Requests go
 * through a UserManager3 built on the fragment's handler. Results come back in handlerMessage,
 * which either replaces the list for page 1 or appends to it for later pages. The view tree from
 * onCreateView is wired in onActivityCreated, and onResume, onRefresh and onLoadMore set the page
 * counter before each request. A failed first load shows a reload text, and an empty first page
 * shows a prompt that leads to the task wall.
 */
package com.garletro.distributionplatform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.garletro.distributionplatform.BaseFragment;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.adapter.MyPointsAdapter;
import com.garletro.distributionplatform.entity.DES2ConversionEntity;
import com.garletro.distributionplatform.entity.MyPointsEntity;
import com.garletro.distributionplatform.entity.ParsingLabelContentEntity;
import com.garletro.distributionplatform.manager.UserManager3;
import com.garletro.distributionplatform.weight.XListView;
import com.garletro.distributionplatform.weight.XListViewListener;

import java.util.ArrayList;
import java.util.List;

public class goldRecordFragment extends BaseFragment implements View.OnClickListener,XListViewListener {
	private View my_points_history;
	private ArrayList<MyPointsEntity> productList;
	private XListView listView;
	private MyPointsAdapter myPointsAdapter;
	private View footerView;
	/**
	 * One-based page number sent with each request. It is reset to 1 on resume and on refresh, and
	 * increased by one on load more.
	 */
	private int pager = 1;
	private int pagesize=20;
	private RelativeLayout rl_content;
	private TextView tv_reload, tv_nogolddata;
	private ProgressBar footer_progress, progressbar;
	private TextView progress_text;
	private ArrayList<MyPointsEntity> productsLists;
	private UserManager3 manager;// 管理器

	private void setconfigview() {
		rl_content = (RelativeLayout) my_points_history
				.findViewById(R.id.rl_content);
		tv_reload = (TextView) my_points_history.findViewById(R.id.tv_reload);
		tv_reload.setOnClickListener(this);
		tv_nogolddata = (TextView) my_points_history
				.findViewById(R.id.tv_nogolddata);
		tv_nogolddata.setTextSize(0, Integer.parseInt(fontsize
				.get("title_font_size")));
		tv_nogolddata.setOnClickListener(this);
		progressbar = (ProgressBar) my_points_history
				.findViewById(R.id.small_progress_bar);
		progressbar.setVisibility(View.VISIBLE);
		listView = (XListView) my_points_history
				.findViewById(R.id.activity_new_task_wall_listview);
		listView.setXListViewListener(this);
		// 设置可下拉刷新，可上拉加载更多
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		// The footer parts are kept so that handlerMessage can hide the footer spinner and show
		// the end-of-data text.
		footerView = listView.getFooterView();
		footer_progress = (ProgressBar) footerView
				.findViewById(R.id.footer_progress);
		progress_text = (TextView) footerView
				.findViewById(R.id.progress_text);
	}

	private void showData() {
		getMyPoints(application.getCurrentUser().getUsername(),
				String.valueOf(pager), String.valueOf(pagesize));
	}

	protected void getMyPoints(String username, String pageIndex,
			String pageSize) {
		manager.getMyPoints(username, pageIndex, pageSize);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		my_points_history = inflater.inflate(
				R.layout.activity_my_points_history_layout_copy, null);

		return my_points_history;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The manager must exist before onResume calls showData. The fragment lifecycle runs
		// onActivityCreated first, so this holds.
		manager = new UserManager3(handler);
		productsLists = new ArrayList<MyPointsEntity>();
		setconfigview();

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_reload:// 进来重新加载数据
			tv_reload.setVisibility(View.GONE);
			progressbar.setVisibility(View.VISIBLE);
			getMyPoints(application.getCurrentUser().getUsername(),
					String.valueOf(pager), String.valueOf(pagesize));

			break;
		case R.id.tv_nogolddata:// 没有金币数据时跳转
			// Starts the task wall and closes the host activity, so the user lands on the task
			// wall instead of returning here.
			getActivity().startActivity(new Intent(getActivity(), NewTaskWallActivity.class));
			getActivity().finish();
			break;

		default:
			break;
		}

	}

	@Override
	public void handlerMessage(Message msg) {
		// Spinners and pull indicators are reset before anything else, so they stop whether the
		// request succeeded or failed.
		progressbar.setVisibility(View.GONE);
		super.handlerMessage(msg);
		if (listView != null) {
			listView.stopRefresh();
			listView.stopLoadMore();
		}
		// Replies that arrive after the fragment has left its activity are dropped before the list
		// is touched.
		if (null == getActivity())
			return;
		switch (msg.what) {
		case 9:// 获取我的积分详情成功
			ParsingLabelContentEntity entity = (ParsingLabelContentEntity) msg.obj;
			// Within a successful reply, retCode 0 means data. Any other code is handled as a
			// failure below.
			switch (Integer.parseInt(entity.getRetCode())) {
			case 0:// 如果返回成功，获取数据
				if (entity != null && entity.getRetDataList() != null) {
					try {
						productList = new ArrayList<MyPointsEntity>();
						if (entity.getRetDataList().size() > 0) {
							for (MyPointsEntity myPointsEntity : (List<MyPointsEntity>) (List) entity
									.getRetDataList()) {
								// Every item goes through DES2Conversion before it is listed.
								productList.add((MyPointsEntity) DES2ConversionEntity
										.DES2Conversion(myPointsEntity));
							}
						}
						// Page 1 replaces the list: a fresh MyPointsAdapter is wrapped in a bottom
						// swing-in animation adapter and set on the list. Later pages append
						// through the existing adapter.
						if (pager == 1) {
							productsLists = productList;
							if (productList != null && productList.size() > 0) {
								myPointsAdapter = new MyPointsAdapter(
										getActivity(), productList);
								listView.setAdapter(myPointsAdapter);
								myPointsAdapter.notifyDataSetChanged();
								tv_reload.setVisibility(View.GONE);
								SwingBottomInAnimationAdapter animationAdapter = new SwingBottomInAnimationAdapter(
										myPointsAdapter);
								animationAdapter.setAbsListView(listView);
								listView.setAdapter(animationAdapter);
								rl_content.setVisibility(View.VISIBLE);
								tv_nogolddata.setVisibility(View.GONE);
							} else {
								// An empty first page hides the content and shows the no-gold
								// prompt.
								if (footer_progress != null)
									footer_progress.setVisibility(View.INVISIBLE);
								rl_content.setVisibility(View.INVISIBLE);
								tv_nogolddata.setVisibility(View.VISIBLE);
							}
						} else {
							if (productList != null && productList.size() > 0) {
								rl_content.setVisibility(View.VISIBLE);
								myPointsAdapter.addItems(productList);
								tv_nogolddata.setVisibility(View.GONE);
							} else {// 数据加载完了
								// An empty later page marks the end: the footer spinner is hidden
								// and the footer shows the end-of-data text.
								if (footer_progress != null) {
									footer_progress.setVisibility(View.INVISIBLE);
									progress_text.setText("无更多数据");
								}
							}
						}
						// The footer shows only when this reply had items; for example, a third
						// page with 0 items hides it.
						if (productList.size() <= 0)
							footerView.setVisibility(View.INVISIBLE);
						else
							footerView.setVisibility(View.VISIBLE);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				progressbar.setVisibility(View.GONE);
				break;

			default:
				// Only a failed first page shows the reload text and drops the footer. A failed
				// later page leaves the loaded list as it is.
				if (pager == 1) {
					if (myPointsAdapter != null
							&& listView.getFooterViewsCount() > 0) {
						listView.removeFooterView(footerView);
					}
					tv_reload.setVisibility(View.VISIBLE);
					progressbar.setVisibility(View.GONE);
				}
				break;
			}

			break;

		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// This runs on every resume, so returning to the fragment reloads the list from page 1.
		pager = 1;
		showData();// 获取数据
	}

	/**
	 * 下拉刷新
	 */
	@Override
	public void onRefresh() {
		// Starting again at page 1 makes handlerMessage replace the list instead of appending to
		// it.
		pager = 1;
		showData();// 获取数据
	}

	/**
	 * 加载更多
	 */
	@Override
	public void onLoadMore() {
		// Moves to the next page; for example, after pages 1 and 2, the next call requests page 3
		// with 20 items.
		pager++;
		showData();// 获取数据

	}

}
