/*
 * Shows the download queue read from DownloadDbHelper.loadQueue() as a list through
 * ProductAdapter, or an empty-state panel when the queue has no items. The first load is lazy:
 * onCreateView sets isInit, and showData() clears it and calls assignment() once, when the page
 * becomes visible or resumes while visible. After that, onResume reloads only while the last
 * loaded list had items. setView() runs in onActivityCreated and creates the database helper that
 * assignment() needs, publishes this instance in the static _this, and sets
 * DownManagementActivity.isOpen.
 */
package com.garletro.distributionplatform.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garletro.distributionplatform.BaseFragment;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.adapter.ProductAdapter;
import com.garletro.distributionplatform.database.DownloadDbHelper;
import com.garletro.distributionplatform.entity.ProductEntity;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 下载队列
 * 
 */
public class DownLoadQueueFragment extends BaseFragment implements
		View.OnClickListener {
	private View downloadqueue_main;
	private ListView listView;
	private LinearLayout linear_error;
	private Button btBack;
	private Button btSearch;
	/**
	 * True from view creation until the first load runs, so each newly created view loads the
	 * queue once through showData().
	 */
	private boolean isInit;
	private DownloadDbHelper dbHelper;
	private List<ProductEntity> pList = new ArrayList<ProductEntity>();
	private ProductAdapter downLoadQueueAdapter;
	private TextView tv_reload;
	private ImageView img_lol;
	/**
	 * Static reference to the latest fragment instance, assigned in setView().
	 */
	public static DownLoadQueueFragment _this;
	private RelativeLayout ray1;

	private void setView() {
		_this = this;
		// The helper exists only after onActivityCreated, while the views exist after
		// onCreateView, and assignment() uses both.
		dbHelper = new DownloadDbHelper(context);
		dbHelper.createTables();
		DownManagementActivity.isOpen = true;
	}

	private void showData() {
		// Consuming the flag keeps repeated visibility or resume callbacks from reloading the
		// queue again.
		if (isInit) {
			isInit = false;
			assignment();
		}
	}

	/**
	 * Rebuilds the adapter from a fresh queue query on each call instead of updating the old
	 * adapter in place.
	 */
	public void assignment() {

		// 设置队列中的内容。
		pList = dbHelper.loadQueue();
		// Null and empty results are handled the same way: the list is hidden and the error
		// layout, image, message and ray1 are shown.
		if (pList == null || pList.size() == 0) {
			listView.setVisibility(View.GONE);
			linear_error.setVisibility(View.VISIBLE);
			img_lol.setVisibility(View.VISIBLE);
			img_lol.setBackgroundResource(R.drawable.lol5);
			tv_reload.setText("任务全部下载完成！");
			ray1.setVisibility(View.VISIBLE);
		} else {
			ray1.setVisibility(View.GONE);
			if (listView.getVisibility() != View.VISIBLE) {
				listView.setVisibility(View.VISIBLE);
			}
			// getActivity() is null once the fragment is detached, and in that case the list keeps
			// its old adapter.
			if (getActivity() != null) {

				downLoadQueueAdapter = new ProductAdapter(getActivity(), pList);
				listView.setAdapter(downLoadQueueAdapter);
				DownManagementActivity.isOpen = true;
			}
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setView();
	}
	
	@Override
	public void onClick(View v) {

		switch (v.getId()) {

		default:
			break;
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		downloadqueue_main = inflater.inflate(R.layout.downloadqueue, null);
		// Re-armed on every view creation, so a recreated view loads its data again.
		isInit = true;
		btBack = (Button) downloadqueue_main.findViewById(R.id.button_back);
		btBack.setOnClickListener(this);
		btSearch = (Button) downloadqueue_main.findViewById(R.id.button_search);
		btSearch.setOnClickListener(this);
		listView = (ListView) downloadqueue_main.findViewById(R.id.wrap_listview);
		linear_error = (LinearLayout) downloadqueue_main
				.findViewById(R.id.linear_error);
		tv_reload = (TextView) downloadqueue_main.findViewById(R.id.tv_reload);
		tv_reload.setOnClickListener(this);

		img_lol = (ImageView) downloadqueue_main.findViewById(R.id.img_lol);

		ray1 = (RelativeLayout) downloadqueue_main.findViewById(R.id.ray1);
		return downloadqueue_main;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshes the app-wide installed package list on every resume; flags 0 requests no extra
		// package details.
		DistributionPlatformApplication.installedPackages = getActivity()
				.getPackageManager().getInstalledPackages(0);
		if (getUserVisibleHint()) {
			showData();
		}
		// Reloads queues that still had items, so finished downloads drop out. For example, with 3
		// queued items on the last load the queue is read again here; if the last load was empty,
		// nothing reloads here.
		if (pList != null && pList.size() > 0) {
			assignment();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Only becoming visible triggers a load, and showData() does nothing unless the view has
		// re-armed isInit.
		if (isVisibleToUser) {
			showData();
		}
	}
}
