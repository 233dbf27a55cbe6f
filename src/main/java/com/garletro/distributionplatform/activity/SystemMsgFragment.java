/*
 * Shows system announcements in a fragment and loads them automatically at most once per created
 * view, when it first becomes visible. onCreateView sets isInit and finds the list, spinner and
 * reload label. showData is called from onResume and setUserVisibleHint; it clears isInit and asks
 * UserManager3 for messages. Results arrive through handlerMessage, which converts the rows and
 * either fills an animated list or shows the reload label. Tapping a row marks its id as read in
 * DbFileHelper and opens the detail screen with that message attached.
 */
package com.garletro.distributionplatform.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.garletro.distributionplatform.BaseFragment;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.adapter.MessageAdapter2;
import com.garletro.distributionplatform.entity.DES2ConversionEntity;
import com.garletro.distributionplatform.entity.MessageEntity;
import com.garletro.distributionplatform.entity.ParsingLabelContentEntity;
import com.garletro.distributionplatform.manager.UserManager3;
import com.garletro.distributionplatform.util.DbFileHelper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: SystemMsgFragment
 * @功能描述: 系统公告
 */
public class SystemMsgFragment extends BaseFragment implements View.OnClickListener {

	private View systemMsg;// 系统公告视图
	private UserManager3 messageManager;
	private ListView msg_list;
	private TextView tv_reload;
	List<MessageEntity> msgs;
	DbFileHelper messageReadHelper;
	/**
	 * Set true in each onCreateView and cleared by the first showData, so a recreated view loads
	 * again but repeated visibility changes do not.
	 */
	private boolean isInit;// 是否还需首次加载
	private ProgressBar progressBar;
	private int[] colors = new int[] { Color.rgb(249, 93, 74) };

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		/***** 初始化消息管理器和已读记录 *****/
		messageManager = new UserManager3(handler);
		// The manager reports to the inherited handler, which dispatches to handlerMessage;
		// DbFileHelper keeps the read marks by message id.
		messageReadHelper = new DbFileHelper(getActivity());
	}

	private void loadingView(LayoutInflater inflater) {
		msg_list = (ListView) systemMsg.findViewById(R.id.massage_list);
		msg_list.setOnItemClickListener(new myitemclcikk());
		progressBar = (ProgressBar) systemMsg.findViewById(R.id.progressBar1);
		tv_reload = (TextView) systemMsg.findViewById(R.id.textView1);
		tv_reload.setOnClickListener(this);
	}

	/**
	 * 点击公告：标记为已读并打开详情
	 */
	class myitemclcikk implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			// position indexes msgs directly because the list has no header rows. The unread flag
			// is hidden on the tapped row at once, and the read mark is stored through
			// DbFileHelper.
			view.findViewById(R.id.iv_unreadFlag).setVisibility(View.INVISIBLE);
			messageReadHelper.markMessageRead(msgs.get(position).getId());
			Intent itent = new Intent(getActivity(),
					MassageDetailActivity.class);
			itent.setAction("class_from_systemFragment");
			// The entity is passed as a Serializable extra, together with a fixed action string on
			// the intent.
			itent.putExtra("msg", (Serializable) msgs.get(position));
			startActivity(itent);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		isInit = true;
		systemMsg = inflater.inflate(R.layout.activity_system_massage, null);

		loadingView(inflater);
		return systemMsg;
	}

	/***
	 * fragment 只在首次可见时加载数据
	 */
	@Override
	public void onResume() {
		super.onResume();
		// Loads when the fragment resumes while already visible; setUserVisibleHint covers later
		// changes to visibility.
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

	private void showData() {
		// Ensures each created view sends only one automatic request; manual reloads go through
		// onClick instead.
		if (isInit) {
			isInit = false;
			messageManager.getMessages();
		}
	}

	@SuppressWarnings({ "static-access", "unused" })
	@Override
	public void handlerMessage(Message msg) {
		super.handlerMessage(msg);
		switch (msg.what) {
		// what 112302 carries a ParsingLabelContentEntity; retCode "0" is success, and any other
		// code reveals the reload label with its current text.
		case 112302:
			ParsingLabelContentEntity entity = (ParsingLabelContentEntity) msg.obj;
			switch (Integer.parseInt(entity.getRetCode())) {
			case 0:// 请求成功
				try {
					// 初始化
					msgs = new ArrayList<MessageEntity>();

					// 添加
					for (Object object : entity.getRetDataList()) {
						// Each raw row is passed through DES2ConversionEntity.DES2Conversion; the
						// new list replaces msgs, which row clicks index into.
						msgs.add(DES2ConversionEntity
								.DES2Conversion((MessageEntity) object));
					}

					progressBar.setVisibility(View.GONE);

					if (msgs.size() > 0) {// 有公告
						// getActivity() returns null once the fragment is detached, so the list is
						// only built while it is attached.
						if (getActivity() != null) {
							MessageAdapter2 adapter = new MessageAdapter2(
									getActivity(), msgs);
							msg_list.setAdapter(adapter);

							// 包装为动画适配器
							final SwingBottomInAnimationAdapter animAdapter = new SwingBottomInAnimationAdapter(
									adapter);
							animAdapter.setAbsListView(msg_list);
							msg_list.setAdapter(animAdapter);
						}
					} else {// 暂无公告
						if (getActivity() != null) {
							progressBar.setVisibility(View.GONE);
							tv_reload.setVisibility(View.VISIBLE);
							tv_reload.setText("\u6682\u65e0\u7cfb\u7edf\u516c\u544a\uff01");
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				progressBar.setVisibility(View.GONE);
				tv_reload.setVisibility(View.VISIBLE);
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
		case R.id.textView1:// 重新加载
			// Reload fires only when the label text contains this substring. The empty-list text
			// set in handlerMessage does not contain it, so tapping that text does nothing.
			if (tv_reload.getText().toString().contains("\u8d85\u65f6")) {
				progressBar.setVisibility(View.VISIBLE);
				tv_reload.setVisibility(View.GONE);
				messageManager.getMessages();
			}
			break;
		default:
			break;
		}
	}

}
