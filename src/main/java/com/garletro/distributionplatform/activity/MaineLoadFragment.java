package com.garletro.distributionplatform.activity;

import android.os.Bundle;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.garletro.distributionplatform.BaseFragment;
import com.garletro.distributionplatform.MainBaseActivity;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.adapter.ProductAdapter2;
import com.garletro.distributionplatform.entity.DES2ConversionEntity;
import com.garletro.distributionplatform.entity.ParsingLabelContentEntity;
import com.garletro.distributionplatform.entity.ProductEntity;
import com.garletro.distributionplatform.manager.ProductManager;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.weight.PullToRefreshView;

import java.util.ArrayList;

public class MaineLoadFragment extends BaseFragment implements OnClickListener {
	private ProductManager manager;  
	private boolean isInit;  
	ListView listView;  
	ArrayList<ProductEntity> productsList;  
	ArrayList<ProductEntity> productList; 
	private ProductAdapter2 mineLoadAdapter = null;   
	int pageindex = 1;
	int pagesize = 20;
	View vv;  
	private TextView tv_reload;
	private ImageView img_lol;    
	private PullToRefreshView mPullToRefreshView;
	private ProgressBar progressbar;			
	private RelativeLayout  ray1; 
	private LinearLayout linear_error; // 网络错误
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, 
			Bundle savedInstanceState) {
		mineload_main = inflater.inflate(R.layout.frame_collection, null);
		vv = inflater.inflate(R.layout.listviewfooter, null);
		vv.findViewById(R.id.footer_bar_layout).setBackgroundResource(R.color.white);
		footer_progress = (ProgressBar) vv.findViewById(R.id.footer_progress);
		progress_text = (TextView) vv.findViewById(R.id.progress_text);
		isInit = true;
		return mineload_main;
	}
 
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		setView();
	}
	private View mineload_main;
	private void setView(){
		manager = new ProductManager(handler); 
		productsList = new ArrayList<ProductEntity>(); 
		progressbar=(ProgressBar) mineload_main.findViewById(R.id.progressbar);
		progressbar.setVisibility(View.VISIBLE);
		listView = (ListView) mineload_main.findViewById(R.id.lv_mine_order_list);  
		listView.addFooterView(vv, null, false);  
		vv.setVisibility(View.INVISIBLE); 
		linear_error = (LinearLayout) mineload_main.findViewById(R.id.linear_error); 
		tv_reload = (TextView) mineload_main.findViewById(R.id.tv_reload);
		tv_reload.setOnClickListener(this);
		img_lol = (ImageView) mineload_main.findViewById(R.id.img_lol); 
    	ray1 = (RelativeLayout) mineload_main.findViewById(R.id.ray1);
		listView.setOnScrollListener(new OnScrollListener() {  
			@Override  
			public void onScrollStateChanged(AbsListView view, int scrollState) {   
				if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) { 
					if (view.getLastVisiblePosition() == view.getCount() - 1) {  
						if (productsList.size()>=10) {  
							if (listView.getFooterViewsCount() <= 0) {  
								listView.addFooterView(vv, null, false);  
								vv.setVisibility(View.VISIBLE);  
								footer_progress.setVisibility(View.VISIBLE);  
								progress_text.setText("正在加载...");  
								listView.setSelection(listView.getBottom());
								handler.post(new Runnable() {
									@Override
									public void run() {
										pageindex++;
										getMineLoadData(application.getCurrentUser().getUsername(),String.valueOf(pageindex),String.valueOf(pagesize));  //获取信息
									}
								});  
							}  
						}  
					}  
				}  
			}  

			@Override  
			public void onScroll(AbsListView arg0, int arg1, int arg2, int arg3) {  
			}  
		});   
	}
	private void showData() {
		if (isInit) {
			isInit = false;   
			getMineLoadData(MainBaseActivity.application.getCurrentUser().getUsername(),String.valueOf(pageindex),String.valueOf(pagesize));//获取下载记录

		}   
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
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
		if (mineLoadAdapter!=null){
			DistributionPlatformApplication.installedPackages = getActivity().getPackageManager().getInstalledPackages(0);
			mineLoadAdapter.notifyDataSetChanged();
		}
	}

	ProgressBar footer_progress;
	TextView progress_text;         

	/** 
	 * 获取下载记录 
	 */  
	protected void getMineLoadData(String customerId,String pageIndex,String pageSize) {  
		manager.loadProductList(customerId, pageIndex, pageSize); 
	}  

	/** 
	 * handler处理Activity<br> 
	 * 异步处理UI线程数据交互 msg返回的message数据 
	 *  
	 * @param msg 
	 */  
	@Override  
	public void handlerMessage(Message msg) {  
		super.handlerMessage(msg);  
		if (getActivity()!=null){
			//回调处理信息   
			switch (msg.what) {   
			case 15:  
				ParsingLabelContentEntity entity = (ParsingLabelContentEntity) msg.obj; 
				JSONRecord(entity);
				break; 
			}  
		}
	}  

	private void JSONRecord(ParsingLabelContentEntity jsonEntity) {  
		switch (Integer.parseInt(jsonEntity.getRetCode())) { 
		case 0: 
			if (jsonEntity != null&&jsonEntity.getRetDataList()!=null) {  
				try {  
					productList = new ArrayList<ProductEntity>();  
					if (jsonEntity.getRetDataList().size() > 0) { 
						for (Object object2 : jsonEntity.getRetDataList()) { 
							ProductEntity item = (ProductEntity)DES2ConversionEntity.DES2Conversion((ProductEntity)object2);   
							productList.add(item);
						}  
					} 
					if (pageindex==1){
						productsList = productList;
						if (productsList!=null&&productsList.size()>0){
							ray1.setVisibility(View.GONE);
							progressbar.setVisibility(View.GONE);
							mineLoadAdapter = new ProductAdapter2(getActivity(),productList);
							listView.setAdapter(mineLoadAdapter);
							mineLoadAdapter.notifyDataSetChanged();
							SwingBottomInAnimationAdapter animationAdapter = new SwingBottomInAnimationAdapter(mineLoadAdapter);
							animationAdapter.setAbsListView(listView);
							listView.setAdapter(animationAdapter); 
						}else{
							progressbar.setVisibility(View.GONE);
							linear_error.setVisibility(View.VISIBLE);
							img_lol.setVisibility(View.GONE);
							img_lol.setBackgroundResource(R.drawable.img_err1);
							tv_reload.setText("您还没有下载记录！");	
							ray1.setVisibility(View.VISIBLE);
						}
					}else{
						if (productList!=null&&productList.size()>0){
							mineLoadAdapter.addProducts(productList);
						}else{
							pageindex --;
							Toast.makeText(getActivity(),"没有更多下载记录！",Toast.LENGTH_SHORT).show();
						}
					}    
					if (mineLoadAdapter!=null&&listView.getFooterViewsCount()>0){  
						listView.removeFooterView(vv);  
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else {
				if (pageindex ==1){
					progressbar.setVisibility(View.GONE);
					linear_error.setVisibility(View.VISIBLE);
					img_lol.setVisibility(View.GONE);
					img_lol.setBackgroundResource(R.drawable.img_err1);
					ray1.setVisibility(View.VISIBLE);
				} 
			}
			break; 
		default:
			if (pageindex > 1){
				pageindex --;
				if (listView.getFooterViewsCount()>0){
					listView.removeFooterView(vv);
				}
				break;
			}
			progressbar.setVisibility(View.GONE);
			linear_error.setVisibility(View.VISIBLE);
			img_lol.setVisibility(View.GONE);
			img_lol.setBackgroundResource(R.drawable.img_err1);
			ray1.setVisibility(View.VISIBLE);
			break;
		}  
	}

	@Override
	public void onClick(View v) {
		switch(v.getId()){
		case R.id.tv_reload:
			linear_error.setVisibility(View.GONE);
			img_lol.setVisibility(View.GONE);
			ray1.setVisibility(View.VISIBLE);
			progressbar.setVisibility(View.VISIBLE);
			getMineLoadData(MainBaseActivity.application.getCurrentUser().getUsername(),String.valueOf(pageindex),String.valueOf(pagesize));//获取下载记录
			break;
		}
	}
}
