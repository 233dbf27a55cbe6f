/*
 * Shows the return task list for the current user, loading it when the page becomes visible.
 * onCreate creates a TaskDataManager given the inherited handler, and onCreateView builds the
 * views and sets isInit. getdate, called from setUserVisibleHint and onResume, requests page
 * pagerindex of size pagesize. handlerMessage takes the reply: what 112319 carries the parsed
 * list, which fills a BackTaskAdapter wrapped in a swing-in animation, while 0, 1 and 2 show a
 * toast and the reload text. Tapping an entry opens ReturnTaskDeatialActivity with that entry.
 */
package com.garletro.distributionplatform.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.garletro.distributionplatform.adapter.BackTaskAdapter;
import com.garletro.distributionplatform.entity.BackTaskEntity;
import com.garletro.distributionplatform.entity.DES2ConversionEntity;
import com.garletro.distributionplatform.entity.ParsingLabelContentEntity;
import com.garletro.distributionplatform.manager.TaskDataManager;
import com.garletro.distributionplatform.util.LayoutScaler;

import java.util.ArrayList;
import java.util.List;

public class AppReturnTaskFragment extends BaseFragment implements
		View.OnClickListener,AdapterView.OnItemClickListener {
	private View appreturntaskfragment;
	private LinearLayout appreturntask_linear_nodata;
    private ListView listreturntaskdata;
	/**
	 * Inner adapter, kept so onItemClick can read entries after the list has been given the
	 * animating wrapper.
	 */
	private BackTaskAdapter taskadapter;
	/**
	 * Holds the last non-empty result; it is cleared only when a reply with entries arrives.
	 */
	private List<BackTaskEntity>  taskproductdatas; 
	private TaskDataManager typemanager;
	private ProgressBar load_pb;
	private TextView tvreLoad;
	/**
	 * Set in onCreateView and cleared by the first getdate, which then loads without touching the
	 * progress bar or list visibility.
	 */
	private boolean isInit;
	/**
	 * Sent as strings; with these values every request asks for page "1" with 10 entries, and
	 * pagerindex is not changed in this class.
	 */
	private int pagerindex=1;
	private int pagesize=10;
	/**
	 * True after a failure reply (what 0, 1 or 2), false after a result; gates the reload text's
	 * click.
	 */
	boolean flag_error=false;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		  isInit=true;
		  appreturntaskfragment=inflater.inflate(R.layout.activity_appreturntaskfragment, null);
		  initView(inflater);
		return appreturntaskfragment;
	}
	private void initView(LayoutInflater inflater) {
		taskproductdatas = new ArrayList<BackTaskEntity>();
		listreturntaskdata=(ListView) appreturntaskfragment.findViewById(R.id.listreturntaskdata);
		listreturntaskdata.setOnItemClickListener(this);
		load_pb = (ProgressBar) appreturntaskfragment.findViewById(R.id.load_pb);
		tvreLoad = (TextView) appreturntaskfragment.findViewById(R.id.tvreLoad);
		tvreLoad.setOnClickListener(this);
		//计算控件适应屏幕大小
		ImageView img_emptyicon=(ImageView) appreturntaskfragment.findViewById(R.id.img_emptyicon);
		// The empty-state icon is made square, with both sides taken from the scaler's narrow
		// width for screenWidth.
		img_emptyicon.getLayoutParams().width=LayoutScaler.getNarrowWidth(screenWidth);
		img_emptyicon.getLayoutParams().height=LayoutScaler.getNarrowWidth(screenWidth);
		appreturntask_linear_nodata=(LinearLayout) appreturntaskfragment.findViewById(R.id.appreturntask_linear_nodata);
		appreturntask_linear_nodata.setOnClickListener(this);
	}
	 
	 
	
	
	private void getdate() {
		// After the first call, later calls reload once the views exist, whatever the first load
		// returned.
		if (isInit) {  
			isInit = false;
    		 typemanager.loadBackTask(application.getCurrentUser().getUsername(),  
    				 		String.valueOf(pagerindex), String.valueOf(pagesize));
		} else {
			// load_pb is null until onCreateView has run, so a visibility call that arrives before
			// the views exist requests nothing.
			if (load_pb!=null) {
				load_pb.setVisibility(View.VISIBLE);
				listreturntaskdata.setVisibility(View.GONE);
				typemanager.loadBackTask(application.getCurrentUser().getUsername(),  
 				 			String.valueOf(pagerindex), String.valueOf(pagesize));
			}
		} 

	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Only the page the user can see reloads on resume; hidden pages wait for
		// setUserVisibleHint.
		if (getUserVisibleHint()) {
			getdate();	
		} 	  
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// Fires each time the pager shows this page, so switching back to it fetches the list
		// again.
		if (isVisibleToUser) { 
			getdate();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.appreturntask_linear_nodata:
			// The no-data view works as a retry and reloads whatever flag_error holds.
			load_pb.setVisibility(View.VISIBLE);
			appreturntask_linear_nodata.setVisibility(View.GONE);
			typemanager.loadBackTask(application.getCurrentUser().getUsername(),
					String.valueOf(pagerindex), String.valueOf(pagesize));
			break;
		case R.id.tvreLoad:
		    // Retries only after a failure reply; pagerindex stays 1, so the second check always
		    // holds.
		    if (flag_error&&pagerindex<=1) {
		    	load_pb.setVisibility(View.VISIBLE);
		    	tvreLoad.setVisibility(View.GONE);
		    	typemanager.loadBackTask(application.getCurrentUser().getUsername(),
		    			String.valueOf(pagerindex), String.valueOf(pagesize));
			}
			break;
	 
		default:
			break;
		}
	}

	@Override
	public void handlerMessage(Message msg) { 
		super.handlerMessage(msg);
		switch (msg.what) {
		
		case 112319://回调任务
			ParsingLabelContentEntity taskproductcontentEntity=(ParsingLabelContentEntity)msg.obj;
			// A null reply or a null list skips to hiding the progress bar and clearing
			// flag_error, leaving the views as they were.
			if (taskproductcontentEntity!=null&&taskproductcontentEntity.getRetDataList()!=null) {
			    try {
			    	if (taskproductcontentEntity.getRetDataList().size()>0) {  
			    		// Cleared only when the reply has entries, so an empty reply after an
			    		// earlier load shows the old entries again, and the no-data view appears
			    		// only if nothing was loaded before.
			    		taskproductdatas.clear();
                    	for (Object object :  taskproductcontentEntity.getRetDataList()) {
                    		BackTaskEntity taskproductdata=(BackTaskEntity)object;
                    		// Each entry passes through DES2ConversionEntity.DES2Conversion before
                    		// it is stored; a cast or conversion failure lands in the catch,
                    		// leaving a partly filled list and the previous adapter on screen.
                    		taskproductdatas.add(DES2ConversionEntity.DES2Conversion(taskproductdata));
						}  
			    	}    
			    	if (taskproductdatas.size()>0) {
			    		listreturntaskdata.setVisibility(View.VISIBLE);
			    		taskadapter=new BackTaskAdapter(getActivity(),taskproductdatas);
			    		listreturntaskdata.setAdapter(taskadapter);
			    		// The second setAdapter replaces the first, so the list shows the
			    		// animating wrapper around taskadapter; setAbsListView gives the wrapper
			    		// the list it animates.
			    		SwingBottomInAnimationAdapter mAdapter = new SwingBottomInAnimationAdapter(taskadapter);
			             mAdapter.setAbsListView(listreturntaskdata);
			             listreturntaskdata.setAdapter(mAdapter);
			    		appreturntask_linear_nodata.setVisibility(View.GONE);
			    		tvreLoad.setVisibility(View.GONE);
					}else {
						appreturntask_linear_nodata.setVisibility(View.VISIBLE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Runs after every outcome of the result case, including a caught exception.
			load_pb.setVisibility(View.GONE);
			flag_error=false;
			break;
		case 0://"服务器繁忙，请稍候在试！"
			// All three failure codes behave alike: toast, hide the no-data view, and show the
			// reload text that the tvreLoad click then honours.
			flag_error=true;
			Toast.makeText(getActivity(), "服务器繁忙，请稍候在试！", Toast.LENGTH_SHORT).show();
			appreturntask_linear_nodata.setVisibility(View.GONE);
			tvreLoad.setVisibility(View.VISIBLE);
			break;
		case 1://"服务器繁忙，请稍候在试！"
			flag_error=true;
			Toast.makeText(getActivity(), "服务器繁忙，请稍候在试！", Toast.LENGTH_SHORT).show();
			appreturntask_linear_nodata.setVisibility(View.GONE);
			tvreLoad.setVisibility(View.VISIBLE);
			break;
		case 2://"服务器繁忙，请稍候在试！"
			flag_error=true;
			Toast.makeText(getActivity(), "服务器繁忙，请稍候在试！", Toast.LENGTH_SHORT).show();
			appreturntask_linear_nodata.setVisibility(View.GONE);
			tvreLoad.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}
	}




	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (typemanager==null) {
			// Created only if absent, so a repeated onCreate on this instance keeps the same
			// manager; it is given the inherited handler.
			typemanager=new TaskDataManager(handler);
		}
		 
		
	}




	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// Reads the entry from taskadapter rather than from the wrapper; taskadapter is only set
		// once a non-empty result has arrived.
		Intent intent=new Intent(getActivity(), ReturnTaskDeatialActivity.class);
		intent.putExtra("BackTaskEntity", (BackTaskEntity)taskadapter.getItem(position));
		startActivity(intent);
	}
}
