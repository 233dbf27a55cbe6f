/*
 * Shows the signed-in user's withdrawal history as a paged list that can be refreshed by pulling
 * down and extended by loading more. The first page is requested only once, the first time the
 * fragment is both created and visible to the user. Every request goes through UserApiManager with
 * the page number held in count. Each reply comes back through handlerMessage, which either
 * replaces the list (page 1) or appends to it (later pages), and toggles the reload, empty-state
 * and footer views.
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
import com.garletro.distributionplatform.adapter.WithdrawalAdapter;
import com.garletro.distributionplatform.entity.DES2ConversionEntity;
import com.garletro.distributionplatform.entity.ParsingLabelContentEntity;
import com.garletro.distributionplatform.entity.WithdrawalHistoryEntity;
import com.garletro.distributionplatform.manager.UserApiManager;
import com.garletro.distributionplatform.weight.XListView;
import com.garletro.distributionplatform.weight.XListViewListener;

import java.util.ArrayList;

public class CashRecordFragment extends BaseFragment implements View.OnClickListener,XListViewListener{
	private XListView listView;
	private RelativeLayout rl_content;
	private TextView tv_reload;
	private ProgressBar progressbar;
	private TextView progress_text;
	private ProgressBar footer_progress;
	private View footerView;
	private UserApiManager manager;
	/**
	 * One-based page number sent with each request. onRefresh resets it to 1 and onLoadMore
	 * advances it, so handlerMessage can tell a replacement from an append.
	 */
	private int count = 1;
	private WithdrawalAdapter withdrawalHistoryAdapter;
	private ArrayList<WithdrawalHistoryEntity> productsList;
	private ArrayList<WithdrawalHistoryEntity> productList;
	private View withdrawal_history;
	private boolean isInit;
	private TextView tv_nogolddata;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		withdrawal_history = inflater.inflate(R.layout.new_cash_record_layout, null);
		// Arms showData so that the first visible moment after the view is built triggers the
		// initial load.
		isInit = true;
		return withdrawal_history ;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		manager = new UserApiManager(handler);
		iniview();
	}

	private void iniview() {
		rl_content = (RelativeLayout) withdrawal_history.findViewById(R.id.rl_content);
		tv_reload = (TextView) withdrawal_history.findViewById(R.id.tv_reload);
		tv_reload.setOnClickListener(this);
		tv_nogolddata = (TextView) withdrawal_history.findViewById(R.id.tv_nogolddata);
		// Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the configured size string is applied as raw
		// pixels.
		tv_nogolddata.setTextSize(0,Integer.parseInt(fontsize.get("title_font_size")));
		tv_nogolddata.setOnClickListener(this);
		
		productsList = new ArrayList<WithdrawalHistoryEntity>();
		
		progressbar = (ProgressBar) withdrawal_history.findViewById(R.id.progressbar);
		progressbar.setVisibility(View.VISIBLE);
		listView = (XListView) withdrawal_history.findViewById(R.id.listView);
		listView.setXListViewListener(this);
		listView.setPullRefreshEnable(true);
		listView.setPullLoadEnable(true);
		
		footerView = listView.getFooterView();
		footer_progress = (ProgressBar) footerView.findViewById(R.id.footer_progress);
		progress_text = (TextView) footerView.findViewById(R.id.progress_text);
	}

	// loads the first page only once, when the fragment first becomes visible
	private void showData() {
		if (isInit) {
			isInit = false;
			getWithdrawalHistory();
		}
	}
	
	/**
	 * Page size is fixed at 10. For example, after one onLoadMore from the start, this sends page
	 * "2" with size "10".
	 */
	public void getWithdrawalHistory() {
		manager.getWithdrawalHistory(application.getUserInfo().getUsername(), String.valueOf(count), String.valueOf(10));
	}
	
	@Override
	public void handlerMessage(Message msg) {
		// The spinners and pull indicators are cleared before any check, so they stop whatever the
		// reply contains and even when the fragment has been detached.
		progressbar.setVisibility(View.GONE);
		super.handlerMessage(msg);
		if (listView!=null) {
			listView.stopRefresh();
			listView.stopLoadMore();
	   	}
		if (getActivity()==null) {
			return;
		}
		switch (msg.what) {
		case 24:
			ParsingLabelContentEntity entity = (ParsingLabelContentEntity) msg.obj;
			// Only a return code of 0 is treated as data. Any other code on the first page offers
			// the reload button instead.
			switch (Integer.parseInt(entity.getRetCode())) {
			case 0:
				try {
					if (entity!=null&&entity.getRetDataList()!=null) {
						productList = new ArrayList<WithdrawalHistoryEntity>();
						if (entity.getRetDataList().size()>0) {
							for(Object ent : entity.getRetDataList())
							productList.add(DES2ConversionEntity.DES2Conversion((WithdrawalHistoryEntity) ent));
						}
						
						// The first page builds a new adapter and replaces the list. Later pages
						// append to the adapter built by the first page.
						if (count==1) {
							if (productList != null&&productList.size()>0) {
								if (getActivity()!=null) {
									rl_content.setVisibility(View.VISIBLE);
									productsList = productList;
									withdrawalHistoryAdapter = new WithdrawalAdapter(getActivity(), productList);
									listView.setAdapter(withdrawalHistoryAdapter);
									withdrawalHistoryAdapter.notifyDataSetChanged();
									tv_reload.setVisibility(View.GONE);

									// wrap the adapter so the list items animate in
									SwingBottomInAnimationAdapter animation = new SwingBottomInAnimationAdapter(withdrawalHistoryAdapter);
									animation.setAbsListView(listView);
									listView.setAdapter(animation);
									tv_nogolddata.setVisibility(View.GONE);
								}
							}else {
								if (getActivity()!=null) {
									// An empty first page hides the list and shows the empty-state
									// text, which doubles as a link elsewhere.
									rl_content.setVisibility(View.INVISIBLE);
									tv_nogolddata.setVisibility(View.VISIBLE);
								}
							}
						}else {
							if (productList != null&&productList.size()>0) {
								if (getActivity()!=null) {
									withdrawalHistoryAdapter.appendItems(productList);
									rl_content.setVisibility(View.VISIBLE);
									tv_reload.setVisibility(View.GONE);
									tv_nogolddata.setVisibility(View.GONE);
								}
							}
						}
						
						// An empty page hides the footer, so the load-more prompt disappears once
						// the data runs out.
						if (productList.size()<=0) {
							footerView.setVisibility(View.INVISIBLE);
						}else {
							footerView.setVisibility(View.VISIBLE);
						}
					}
					progressbar.setVisibility(View.GONE);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				if (count==1) {
					tv_reload.setVisibility(View.VISIBLE);
					progressbar.setVisibility(View.GONE);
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
		case R.id.tv_reload:
			tv_reload.setVisibility(View.GONE);
			progressbar.setVisibility(View.VISIBLE);
			// Retries the current page number rather than resetting it to 1.
			getWithdrawalHistory();
			break;
		case R.id.tv_nogolddata:
			// Finishes the host activity after starting the task wall, so going back does not
			// return to this screen.
			getActivity().startActivity(new Intent(getActivity(), NewTaskWallActivity.class));
			getActivity().finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	public void onRefresh() {
		count =1;
		// Restores the footer's "view more" label before reloading from the first page.
		progress_text.setText("查看更多");
		getWithdrawalHistory();
	}

	@Override
	public void onLoadMore() {
		// The page number is advanced before the request is sent.
		++ count;
		getWithdrawalHistory();
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Both this hook and onResume may call showData. The isInit flag makes sure only the first
		// of these calls issues a request.
		if (isVisibleToUser) {
			showData();
		}
	}
	
	@Override
	public void onResume() {
		super.onResume();
		if (getUserVisibleHint()) {
			showData();
		}
	}
	
}
