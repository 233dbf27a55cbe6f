/*
 * Shows the current user's task products in a fragment list that loads once each time its view is
 * created, at the first of onResume or setUserVisibleHint(true). onCreateView sets isInit, and
 * getdata clears it before asking UserDataManager, whose replies reach handlerMessage through the
 * shared handler. Code 47 carries the list: the first page sets the adapter, later pages are
 * appended, and an empty first page shows the no-record panel. Reaching the bottom of the scroll
 * view calls scrollBottom, which shows a LoadMoreFooter, raises pageIndex and requests again. The
 * footer reference fw marks that a load is pending.
 */
package com.garletro.distributionplatform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garletro.distributionplatform.BaseFragment;
import com.garletro.distributionplatform.util.ReplyUtil;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.adapter.TaskProductAdapter;
import com.garletro.distributionplatform.manager.UserDataManager;
import com.garletro.distributionplatform.entity.TaskProductEntity;
import com.garletro.distributionplatform.util.LoadMoreFooter;
import com.garletro.distributionplatform.weight.PullToRefreshView;
import com.garletro.distributionplatform.weight.UserMainListView;
import com.garletro.distributionplatform.weight.myScrollView;
import com.garletro.distributionplatform.weight.ScrollBottomListener;

import java.util.ArrayList;
import java.util.List;

public class WeitHahgetFragment extends BaseFragment implements
		OnClickListener,ScrollBottomListener {
	private TextView tv_reload;

	private myScrollView frist_scrollview;

	private View hadweitget;
	private ProgressBar progressbar;
	private UserMainListView hadgetslist;
	private LayoutInflater inflaters;

	private View footer;

	/**
	 * This is true only between onCreateView and the first getdata, so later visibility or resume
	 * events do not reload.
	 */
	private boolean isInit;
	private LoadMoreFooter fw;


	private PullToRefreshView mPullToRefreshView; 
	private RelativeLayout rela_eek;
	/**
	 * The request sends only the username, so pageIndex only decides here whether a reply replaces
	 * or appends.
	 */
	private int pageIndex = 1;
	private int pageSize = 10;
	private UserDataManager wg_manager;
	private TaskProductAdapter w_adapter;
	List<TaskProductEntity> tps1 = new ArrayList<TaskProductEntity>();
	/**
	 * This holds the most recent reply, while tps1 holds the first page's list.
	 */
	List<TaskProductEntity> tps;
	private int ii = 0;


	private void getactivedata() {

		wg_manager.loadTaskProducts(application.getCurrentUser().getUsername());
	}

	private void getdata() {
		if (isInit) {
			isInit = false;
			getactivedata();
		}
	}

	private void initview() {


		tv_reload=(TextView) hadweitget.findViewById(R.id.tv_reload);
		tv_reload.setOnClickListener(this);
		
		progressbar = (ProgressBar) hadweitget.findViewById(R.id.progressbar);
		progressbar.setVisibility(View.VISIBLE);

		hadgetslist = (UserMainListView) hadweitget
				.findViewById(R.id.userlistview2);

		hadgetslist.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {

				Intent intent = new Intent(getActivity(),
						ProductDetailActivity.class);
				// The larger of the two lists is indexed. For example, a first page of 10 and a
				// later reply of 3 makes tps1 the source.
				if (tps1.size() > tps.size()) {

					
					intent.putExtra("productId", tps1.get(arg2).getGameid());
					intent.putExtra("productName", tps1.get(arg2).getGamename());
					intent.putExtra("packageName", tps1.get(arg2).getPackagename());
					intent.putExtra("packageSize", tps1.get(arg2).getGamepacketsize());
				
				} else {
									
					intent.putExtra("productId", tps.get(arg2).getGameid());
					intent.putExtra("productName",tps.get(arg2).getGamename());
					intent.putExtra("packageName", tps.get(arg2).getPackagename());
					intent.putExtra("packageSize", tps.get(arg2).getGamepacketsize());
		
					
				}
			
				startActivity(intent);

			}
		});
		frist_scrollview = (myScrollView) hadweitget
				.findViewById(R.id.ui_user_other);
		frist_scrollview.setScrollBottomListener(this);
		
		
		rela_eek= (RelativeLayout) hadweitget
				.findViewById(R.id.rela_no);

		((TextView) hadweitget
				.findViewById(R.id.tv_norecord)).setTextSize(
				android.util.TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt(fontsize.get("square_blodfont")));
		((TextView) hadweitget
				.findViewById(R.id.tv_norecord2)).setTextSize(
				android.util.TypedValue.COMPLEX_UNIT_PX,
				Integer.parseInt(fontsize.get("square_blodfont")));

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The manager is created after onCreateView, so a getdata call before this point would
		// have no manager to use.
		wg_manager = new UserDataManager(handler);
		initview();

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		this.inflaters = inflater;
		// Each new view re-arms the one-time load.
		isInit = true;
		hadweitget = inflater.inflate(R.layout.activity_weithadget, null);

		return hadweitget;
	}

	@Override
	public void onResume() {
		super.onResume();
		// This covers a fragment that is already visible when it resumes, because
		// setUserVisibleHint may have run before the view existed, while isInit was still false.
		if (this.getUserVisibleHint()) {

			getdata();
		}
	}

	@Override
	public void onClick(View arg0) {

		switch (arg0.getId()) {
		case R.id.tv_reload:
			tv_reload.setVisibility(View.GONE);
			progressbar.setVisibility(View.VISIBLE);
			wg_manager.loadTaskProducts(application.getCurrentUser().getUsername());
			break;
		
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			getdata();
		}
	}

	@Override
	public void handlerMessage(Message msg) {
		// The spinner is hidden before the detached check, so it clears even when the reply is
		// otherwise ignored.
		progressbar.setVisibility(View.GONE);
		if (getActivity() == null) {
			return;
		}
		super.handlerMessage(msg);
		switch (msg.what) {

		case 47:
			tps = (List<TaskProductEntity>) ReplyUtil.list(msg.obj);
			if (getActivity() != null) {
				if (tps.size() > 0) {

					// Page 1 replaces the adapter, and later pages append to the existing one.
					if (pageIndex == 1) {
						tps1 = tps;

							w_adapter = new TaskProductAdapter(
									getActivity(), tps, null, fontsize);
							hadgetslist.setAdapter(w_adapter);
						

					} else {
						w_adapter.addData(tps);
					}
					tv_reload.setVisibility(View.GONE);
					rela_eek.setVisibility(View.GONE);
				} else {
					// The no-record panel appears only for an empty first page. An empty later
					// page instead shows a toast while ii is 0.
					if(pageIndex<=1){
						rela_eek.setVisibility(View.VISIBLE);
					}
					

					if (pageIndex > 1) {
						if (ii == 0) {
							Toast.makeText(getActivity(), "暂无更多数据！",
									Toast.LENGTH_SHORT).show();
						}
					}

				}
			}
			// Dismissing and clearing fw after each reply lets scrollBottom start another load.
			if (fw != null) {

				fw.dismiss(footer);
				fw = null;

			}
			break;
		case 2:
		case 0:
		case 1:
			rela_eek.setVisibility(View.GONE);
			if(getActivity()!=null){
			// The reload view is offered only on the first page. A failed later page just drops
			// its footer.
			if (pageIndex <= 1) {
				tv_reload.setVisibility(View.VISIBLE);
			}
			progressbar.setVisibility(View.GONE);
			if (fw != null) {

				fw.dismiss(footer);
				fw = null;

			}
			}
			break;
		}
	}


	// Shows the loading footer and requests the next page when the scroll view reaches its bottom.
	@Override
	public void scrollBottom() {
		// Loading stops after a reply with no items, because tps is then empty. fw being null
		// blocks a second request while one is pending.
		if(tps!=null){
			if(tps.size()>0){
				if(fw==null){
					fw = new LoadMoreFooter(getActivity());
					footer = inflaters.inflate(R.layout.fresh_foot, null);
					// The footer height scales with width, for example 1080 * 42 / 480 = 94 px in
					// integer division.
					fw.show(footer, screenWidth, (screenWidth * 42) / 480);
					pageIndex++;
					wg_manager.loadTaskProducts(application.getCurrentUser().getUsername());
				}
			}
		}
		
		
	}



}
