/*
 * Fragment that lists privilege gift packs for the logged-in user. Each time it becomes visible,
 * it requests the list through LibaoManager. The reply arrives in handlerMessage, which shows the
 * list, an empty view or a reload prompt. Tapping the reload prompt after an error requests again;
 * tapping the empty view opens liBaoActivity and closes the host activity.
 */
package com.garletro.distributionplatform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.garletro.distributionplatform.BaseFragment;
import com.garletro.distributionplatform.util.ReplyUtil;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.adapter.LibaoAdapter;
import com.garletro.distributionplatform.manager.LibaoManager;
import com.garletro.distributionplatform.entity.libao;

import java.util.ArrayList;
import java.util.List;

public class AppTequanFragment extends BaseFragment implements View.OnClickListener {
	private View apptequanfragment;
	private LibaoManager libaoManager = null;
	private List<libao> libaoList = new ArrayList<libao>();
	private ListView listtequandata;
	private LinearLayout linear_nonedata;
	private TextView tvreLoad;
	private TextView progress_text;
	private ProgressBar load_pb, footer_progress;
	/**
	 * isInit marks the first fetch after a view is created. flag_error is set by any error reply
	 * and is what allows the reload tap to fetch.
	 */
	private boolean isInit, islading = false, flag_error = false;
	private LibaoAdapter adpater = null;

	private void getdata() {
		libaoManager.requestLibaoList(application.getUserInfo().getUsername());
	}

	/**
	 * The first visible call fetches without a spinner. Later calls fetch again, with the spinner
	 * shown, only once an adapter exists, meaning an earlier reply had at least one item.
	 */
	private void getdate() {
		if (isInit) {// 第一次进来获取数据
			isInit = false;
			getdata();
		} else {
			if (isInit == false && adpater != null) {
				load_pb.setVisibility(View.VISIBLE);
				getdata();
			}
		}
	}

	private void initview(LayoutInflater inflater) {
		listtequandata = (ListView)apptequanfragment.findViewById(R.id.tequanlist_data);
		load_pb = (ProgressBar) apptequanfragment.findViewById(R.id.tequanloadprogress);
		linear_nonedata = (LinearLayout)apptequanfragment.findViewById(R.id.tequan_linear_none_data);
		linear_nonedata.setOnClickListener(this);
		tvreLoad = (TextView)apptequanfragment.findViewById(R.id.tequan_reload_textview);
		tvreLoad.setOnClickListener(this);

	}
	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		if (libaoManager == null) {
			libaoManager = new LibaoManager(handler);
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Reset on each view creation, so a recreated view fetches on its first visibility.
		isInit = true;
		islading = false;
		apptequanfragment = inflater
				.inflate(R.layout.app_tequanfragment, null);
		initview(inflater);
		return apptequanfragment;
	}

	@Override
	public void onResume() {

		super.onResume();
		// onResume and setUserVisibleHint both lead to getdate, so a fetch starts when the page is
		// resumed while visible or when the user swipes to it.
		if (getUserVisibleHint()) {
			getdate();
		}

	}

	@Override
	public void setUserVisibleHint(final boolean isVisibleToUser) {

		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			getdate();
		}
	}

	@Override
	public void handlerMessage(Message msg) {

		super.handlerMessage(msg);
		switch (msg.what) {
		
		// Replies 0, 1 and 2 are handled the same way: the list and empty views are hidden, a busy
		// toast is shown and the reload prompt appears.
		case 0:
			//允许获取数据
			flag_error = true;		
			listtequandata.setVisibility(View.GONE);
			linear_nonedata.setVisibility(View.GONE);
			Toast.makeText(getActivity(), "服务器繁忙，请稍候在试！",
					Toast.LENGTH_SHORT).show();
			load_pb.setVisibility(View.GONE);
			tvreLoad.setVisibility(View.VISIBLE);
			break;
		case 1:
			//允许获取数据
			flag_error = true;		
			listtequandata.setVisibility(View.GONE);
			linear_nonedata.setVisibility(View.GONE);
			Toast.makeText(getActivity(), "服务器繁忙，请稍候在试！",
					Toast.LENGTH_SHORT).show();
			load_pb.setVisibility(View.GONE);
			tvreLoad.setVisibility(View.VISIBLE);
			break;
		case 2:
			flag_error = true;		
			listtequandata.setVisibility(View.GONE);
			linear_nonedata.setVisibility(View.GONE);
			Toast.makeText(getActivity(), "服务器繁忙，请稍候在试！",
					Toast.LENGTH_SHORT).show();
			load_pb.setVisibility(View.GONE);
			tvreLoad.setVisibility(View.VISIBLE);
			break;
		case 11205:// 特权福利数据
			libaoList = (List<libao>) ReplyUtil.list(msg.obj);
			if (libaoList != null && libaoList.size() > 0) {
				linear_nonedata.setVisibility(View.GONE);
				listtequandata.setVisibility(View.VISIBLE);
				adpater = new LibaoAdapter(getActivity(), libaoList);
				listtequandata.setAdapter(adpater);
				// The animation adapter wraps the plain one and replaces it on the list;
				// setAbsListView gives it the list it animates.
				SwingBottomInAnimationAdapter swingAdp = new SwingBottomInAnimationAdapter(adpater);
				swingAdp.setAbsListView(listtequandata);
				listtequandata.setAdapter(swingAdp);
			} else {
				listtequandata.setVisibility(View.INVISIBLE);
				linear_nonedata.setVisibility(View.VISIBLE);
			}
			// A successful reply clears the error state, so the reload tap does nothing until
			// another error arrives.
			flag_error = false;
			tvreLoad.setVisibility(View.GONE);
			load_pb.setVisibility(View.GONE);

			break;

		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tequan_reload_textview:
			if(flag_error){
				linear_nonedata.setVisibility(View.GONE);
				load_pb.setVisibility(View.VISIBLE);
				getdata();
			}		
			break;
		case R.id.tequan_linear_none_data:
			// The host activity is finished after liBaoActivity starts, so back does not return
			// here.
			startActivity(new Intent(getActivity(), liBaoActivity.class));
			getActivity().finish();
			break;

		}
	}


}
