/*
 * Lists the current user's messages in a fragment that loads them when it first becomes visible.
 * onCreateView sets isInit and builds the views. onResume or setUserVisibleHint then calls
 * showData, which sends one request through UserManager3 and clears the flag. The reply, message
 * 112303, is decoded into mes and shown through a MessageAdapter wrapped in a bottom-in animation
 * adapter. Tapping a row marks it read, posts the action for its id and opens
 * MassageDetailActivity with that entry.
 */
package com.garletro.distributionplatform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.garletro.distributionplatform.BaseFragment;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.adapter.MessageAdapter;
import com.garletro.distributionplatform.entity.DES2ConversionEntity;
import com.garletro.distributionplatform.entity.MessageEntity;
import com.garletro.distributionplatform.entity.ParsingLabelContentEntity;
import com.garletro.distributionplatform.manager.UserManager3;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class UserMsgFragment extends BaseFragment implements OnClickListener {

	private View usermsg;
	private ListView msg_user_list;
	/**
	 * True from onCreateView until the first showData call, so the list is requested once per view
	 * creation.
	 */
	private boolean isInit;
	private ProgressBar progressBar;
	private TextView tv_reload;
	/**
	 * Replaced with a new list on each 112303 reply. Row clicks index into it, so it must stay in
	 * step with the adapter.
	 */
	List<MessageEntity> mes;

	private UserManager3 messageManager;

	private void loadingview() {
		msg_user_list = (ListView) usermsg.findViewById(R.id.msg_user_list);
		msg_user_list.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The red point is switched to the read image locally, before submitclick tells
				// the server.
				view.findViewById(R.id.redpoint).setBackgroundResource(
						R.drawable.yueduxiaoxi);
				submitclick(mes.get(position).getId());

				Intent intent = new Intent(getActivity(),
						MassageDetailActivity.class);

				intent.setAction("class_from_userFragment");
				intent.putExtra("msg", (Serializable) mes.get(position));

				startActivity(intent);

			}

		});
		progressBar = (ProgressBar) usermsg.findViewById(R.id.progressBar);
		progressBar.setVisibility(View.VISIBLE);
		tv_reload = (TextView) usermsg.findViewById(R.id.reload);
		tv_reload.setOnClickListener(this);

	}

	private void showData() {
		// Both onResume and setUserVisibleHint call this method. The flag stops the second call
		// from sending a duplicate request.
		if (isInit) {
			isInit = false;
			Log.i("result", "isInit");
			messageManager.getUserMessages(application.getCurrentUser()
					.getUsername());
		}
	}

	final void submitclick(String id) {
		messageManager.postUserAction(id);
	}

	@Override
	public void handlerMessage(Message msg) {
		super.handlerMessage(msg);
		switch (msg.what) {

		case 112303:
			ParsingLabelContentEntity pcEntity = (ParsingLabelContentEntity) msg.obj;
			if (pcEntity != null && pcEntity.getRetDataList() != null) {
				try {
					mes = new ArrayList<MessageEntity>();
					if (pcEntity.getRetDataList().size() > 0) {
						for (Object mo : pcEntity.getRetDataList()) {
							mes.add(DES2ConversionEntity
									.DES2Conversion((MessageEntity) mo));
						}
					}

					// The plain adapter is set first and then replaced by the animation wrapper
					// attached to the same list. The getActivity check skips the update once the
					// fragment is detached.
					if (mes.size() > 0) {
						if (getActivity() != null) {
							MessageAdapter myAdapter = new MessageAdapter(
									getActivity(), mes);
							msg_user_list.setAdapter(myAdapter);
							SwingBottomInAnimationAdapter animAdapter = new SwingBottomInAnimationAdapter(myAdapter);
							animAdapter.setAbsListView(msg_user_list);
							msg_user_list.setAdapter(animAdapter);
						}
					} else {
						// An empty list puts "暂无数据！" in the reload text. onClick ignores that text
						// because it does not contain "超时".
						if (getActivity() != null) {
							progressBar.setVisibility(View.GONE);
							tv_reload.setVisibility(View.VISIBLE);
							tv_reload.setText("暂无数据！");
						}

					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The spinner is hidden whatever the outcome, including a null entity or a caught
			// exception.
			progressBar.setVisibility(View.GONE);
			break;
		// Any other message hides the spinner and shows the reload view with whatever text it
		// already has.
		default:
			progressBar.setVisibility(View.GONE);
			tv_reload.setVisibility(View.VISIBLE);
			break;
		}
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// messageManager exists only from this point on. It sends its replies to this fragment's
		// handler.
		messageManager = new UserManager3(handler);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.reload:
			// A reload is sent only when the reload text contains "超时". It then shows the spinner
			// and hides the text until the reply arrives.
			if (tv_reload.getText().toString().contains("超时")) {
				progressBar.setVisibility(View.VISIBLE);
				tv_reload.setVisibility(View.GONE);
				messageManager.getUserMessages(application.getCurrentUser()
						.getUsername());
			}
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		isInit = true;
		usermsg = inflater.inflate(R.layout.user_msg, null);

		loadingview();

		return usermsg;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Data loads on resume only when the fragment is the page the user currently sees.
		if (getUserVisibleHint()) {
			showData();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		if (isVisibleToUser) {
			showData();
		}
	}

}
