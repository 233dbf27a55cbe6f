/*
 * Shows the sign-in task list and starts the sign-in flow for a chosen app. onCreate creates a
 * UserManager2 given the inherited handler, and onResume shows the progress bar and requests the
 * user's task products each time. handlerMessage turns what 34 into a TaskProductAdapter2, which
 * reports taps back through dissitem. dissitem calls sing, which launches the target app by
 * package name and then starts qdservice with the app's ids, stopping any copy already running.
 * While the fragment is attached, a HomeKeyWatcher sends qdservice a stop action on a home press
 * or long press; tapping a row instead opens ProductDetailActivity.
 */
package com.garletro.distributionplatform.activity;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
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

import com.garletro.distributionplatform.BaseFragment;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.adapter.DissItemListener;
import com.garletro.distributionplatform.adapter.TaskProductAdapter2;
import com.garletro.distributionplatform.entity.DES2ConversionEntity;
import com.garletro.distributionplatform.entity.ParsingLabelContentEntity;
import com.garletro.distributionplatform.entity.TaskProductEntity;
import com.garletro.distributionplatform.manager.UserManager2;
import com.garletro.distributionplatform.service.qdservice;
import com.garletro.distributionplatform.util.DeviceInfo;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.HomeKeyListener;
import com.garletro.distributionplatform.util.HomeKeyWatcher;
import com.garletro.distributionplatform.util.LayoutScaler;

import java.util.ArrayList;
import java.util.List;

public class AppSingTaskFragment extends BaseFragment implements
View.OnClickListener,AdapterView.OnItemClickListener,DissItemListener {
	private View appsingtaskfragment;
	/**
	 * Public and passed into each TaskProductAdapter2, so the adapter shares this fragment's
	 * manager.
	 */
	public UserManager2  homemanager;
	private TaskProductAdapter2 appsingeadapter; 
	private ListView listappsingtaskdata;
	private LinearLayout appsingtask_linear1;
    private ProgressBar load_pb; 
    private TextView tvreLoad;
    /**
     * Created in onActivityCreated, stopped and cleared in onDetach.
     */
    private HomeKeyWatcher mHomeWatcher;
    /**
     * Set true by the failure replies (what 0, 1, 2) and false after a result.
     */
    boolean flag_error=false;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		  appsingtaskfragment=inflater.inflate(R.layout.activity_appsingtaskfragment, null);
		  initview(inflater);
		return appsingtaskfragment;
	}
	private  void initview(LayoutInflater inflater) {
		// A snapshot of installed packages is stored in a static field on
		// DistributionPlatformApplication and refreshed each time this view is built; flag 0 asks
		// for no extra package details.
		DistributionPlatformApplication.installedPackages=application.getPackageManager().getInstalledPackages(0);
		load_pb = (ProgressBar) appsingtaskfragment.findViewById(R.id.load_pb);
		listappsingtaskdata=(ListView) appsingtaskfragment.findViewById(R.id.listappsingtaskdata);
		listappsingtaskdata.setOnItemClickListener(this);
		appsingtask_linear1=(LinearLayout) appsingtaskfragment.findViewById(R.id.appsingtask_linear1);
		appsingtask_linear1.setOnClickListener(this);
		
		//设置控件适应屏幕大小
		ImageView img_emptyicon=(ImageView) appsingtaskfragment.findViewById(R.id.img_emptyicon);
		img_emptyicon.getLayoutParams().width=LayoutScaler.getNarrowWidth(screenWidth);
		img_emptyicon.getLayoutParams().height=LayoutScaler.getNarrowWidth(screenWidth);
		tvreLoad=(TextView) appsingtaskfragment.findViewById(R.id.tvreLoad);
		tvreLoad.setOnClickListener(this);
	}
	private void getAppSingeData() {
		// Requests by the current user's name only, with no page or size, unlike
		// AppReturnTaskFragment.
		homemanager.loadTaskProducts(application.getCurrentUser().getUsername());
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvreLoad://重新加载
			// Retry always reloads, whatever flag_error holds.
			load_pb.setVisibility(View.VISIBLE);
			tvreLoad.setVisibility(View.GONE);
			getAppSingeData();
			break;
		case R.id.appsingtask_linear1://跳到任务大厅
			// The empty-state view leads to the task wall and finishes the host activity, so Back
			// does not return to it.
			startActivity(new Intent(getActivity(), NewTaskWallActivity.class));
			this.getActivity().finish();
			break;
	 
		default:
			break;
		}
	}

	@Override
	public void handlerMessage(Message msg) {
		super.handlerMessage(msg);
		switch (msg.what) {
		
		case 34://签到任务
			
			ParsingLabelContentEntity taskproductcontentEntity=(ParsingLabelContentEntity)msg.obj;
			// A null reply or null list leaves the views untouched, apart from hiding the progress
			// bar and clearing flag_error.
			if (taskproductcontentEntity!=null&&taskproductcontentEntity.getRetDataList()!=null) {
			    try {
			    	// A fresh list is built for each reply, so an empty reply shows the empty
			    	// state instead of old rows.
			    	List<TaskProductEntity> taskproductdatas = new ArrayList<TaskProductEntity>();
			    	if (taskproductcontentEntity.getRetDataList().size()>0) {
                    	for (Object object :  taskproductcontentEntity.getRetDataList()) { 
                    		TaskProductEntity taskproductdata =(TaskProductEntity)object;
                    		taskproductdatas.add(DES2ConversionEntity.DES2Conversion(taskproductdata));
						} 
				    	
					}     
			    	if (taskproductdatas.size()>0) {
			    		listappsingtaskdata.setVisibility(View.VISIBLE);
			    		appsingeadapter=new TaskProductAdapter2(getActivity(),taskproductdatas,homemanager,application);
			    		listappsingtaskdata.setAdapter(appsingeadapter);
			    		// Registers this fragment, so the adapter's dissitem calls reach sing.
			    		appsingeadapter.setDissListener(this);
			    		appsingtask_linear1.setVisibility(View.GONE);
					}else {
						// Empty state: the task-wall link is shown, the list keeps its space as
						// INVISIBLE, and the reload text is hidden.
						appsingtask_linear1.setVisibility(View.VISIBLE);
						listappsingtaskdata.setVisibility(View.INVISIBLE);
					    tvreLoad.setVisibility(View.GONE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			flag_error=false;
			load_pb.setVisibility(View.GONE);
			break;
		case 0:
			// All three failure codes show the reload text and hide both the empty state and the
			// progress bar.
			flag_error=true;
			appsingtask_linear1.setVisibility(View.GONE);
			tvreLoad.setVisibility(View.VISIBLE);
			load_pb.setVisibility(View.GONE);
			break;
		case 1:
			flag_error=true;
			appsingtask_linear1.setVisibility(View.GONE);
			tvreLoad.setVisibility(View.VISIBLE);
			load_pb.setVisibility(View.GONE);
			break;
		case 2:
			flag_error=true;
			appsingtask_linear1.setVisibility(View.GONE);
			tvreLoad.setVisibility(View.VISIBLE);
			load_pb.setVisibility(View.GONE);
			break;
		default:
			break;
		}
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Created only if absent, so a repeated onCreate on this instance keeps the manager that
		// existing adapters already hold.
		if (homemanager==null) {
			homemanager=new UserManager2(handler);
		}
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The watcher uses the application context so it does not hold on to the activity. It is
		// stopped before it is replaced and in onDetach.
		if (mHomeWatcher != null) {
			mHomeWatcher.stopWatch();
		}
		mHomeWatcher = new HomeKeyWatcher(getActivity().getApplicationContext());
		// Both presses do the same thing: they deliver action com.stopservice.appsing to qdservice
		// through startService, so a running service receives it as a new start command, and how
		// to react is left to qdservice.
		mHomeWatcher.setHomeKeyListener(new HomeKeyListener() {

			@Override
			public void onHomePressed() {
				Intent intent=new Intent();
				intent.setAction("com.stopservice.appsing"); 
				intent.setClass(getActivity().getApplicationContext(), qdservice.class);
				getActivity().startService(intent); 
			}

			@Override
			public void onHomeLongPressed() {
				Intent intent=new Intent();
				intent.setAction("com.stopservice.appsing"); 
				intent.setClass(getActivity().getApplicationContext(), qdservice.class);
				getActivity().startService(intent); 
				
			}
		});
		mHomeWatcher.startWatch();
	}

	@Override
	public void onDetach() {
		super.onDetach();
		// Clearing the field after stopping lets a later onActivityCreated skip its own stop call.
		mHomeWatcher.stopWatch();
		mHomeWatcher = null;
	}
	
	@Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including a return from the launched app, so the list is fetched
        // again with the progress bar showing and the list hidden until the reply.
        load_pb.setVisibility(View.VISIBLE);
        listappsingtaskdata.setVisibility(View.GONE);
        getAppSingeData();
    }
    
	 
	//判断签到服务是否开启
	public boolean isstartService() {
		 
        // Looks for qdservice by its full class name among the running services reported by
        // ActivityManager; Integer.MAX_VALUE asks for every entry. ACTIVITY_SERVICE is the static
        // Context constant reached through the activity.
        ActivityManager myManager=(ActivityManager)getActivity().getSystemService(getActivity().ACTIVITY_SERVICE); 
        List<ActivityManager.RunningServiceInfo> runningService = myManager.getRunningServices(Integer.MAX_VALUE);  
        for(int i = 0 ; i<runningService.size();i++){  
            if(runningService.get(i).service.getClassName().toString().equals("com.garletro.distributionplatform.service.qdservice") ){  
                return true; 
            }  
        }  
        return false; 
    }  
	//服务签到	
		public void startService(TaskProductEntity taskproductdata) {
			// Both branches send the same start intent with action com.startservice.appsing and
			// extras gameid, pk_name, imei (from getDeviceId2), type "1" and level. When qdservice
			// is already running it is asked to stop first, then the start is sent with this
			// task's extras.
			if (isstartService()==false) {
				Intent intent=new Intent();
			    intent.setAction("com.startservice.appsing");
			    intent.setClass(getActivity().getApplicationContext(), qdservice.class);
			    intent.putExtra("gameid", taskproductdata.getGameid());
			    intent.putExtra("pk_name", taskproductdata.getPackagename());
			    intent.putExtra("imei", application.getDeviceId2());
			    intent.putExtra("type", "1");
			    intent.putExtra("level", application.getCurrentUser().getUserLevel());
			    getActivity().startService(intent);
				
			}else{
				//再次开启前，关闭服务
				stopService();
				Intent intent=new Intent();
			    intent.setAction("com.startservice.appsing");
			    intent.setClass(getActivity().getApplicationContext(), qdservice.class);
			    intent.putExtra("gameid", taskproductdata.getGameid());
			    intent.putExtra("pk_name", taskproductdata.getPackagename());
			    intent.putExtra("imei", application.getDeviceId2());
			    intent.putExtra("type", "1");
			    intent.putExtra("level", application.getCurrentUser().getUserLevel());
			    getActivity().startService(intent); 
			}
		}
		
		//停止服务
		public void stopService() {
			// Checks first, so stopService is only sent when qdservice appears in the running
			// list.
			if (isstartService()==true) {
				Intent intent=new Intent();
			    intent.setClass(getActivity().getApplicationContext(), qdservice.class);
			    getActivity().stopService(intent); 
			}
			
		}
		/**
		 * Only defers to the base class; loading here is driven by onResume, not by page
		 * visibility as in AppReturnTaskFragment.
		 */
		@Override
		public void setUserVisibleHint(boolean isVisibleToUser) {
			super.setUserVisibleHint(isVisibleToUser);
		}
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// Reads the row through parent.getItemAtPosition and passes its id, name, package and
			// size to ProductDetailActivity.
			TaskProductEntity taskproductpos = (TaskProductEntity)parent.getItemAtPosition(position);
            Intent intent=new Intent();
            intent.setClass(getActivity(), ProductDetailActivity.class);
            intent.putExtra("productId", taskproductpos.getGameid());
            intent.putExtra("productName", taskproductpos.getGamename());
            intent.putExtra("packageName", taskproductpos.getPackagename());
            intent.putExtra("packageSize", taskproductpos.getGamepacketsize());
            startActivity(intent);
            	
		}
		
		/**
		 * Callback from TaskProductAdapter2, registered in handlerMessage; it forwards straight to
		 * sing.
		 */
		@Override
		public void dissitem(TaskProductEntity taskproductpos) {
			sing(taskproductpos);
		} 
		
		//签到
		private void sing(TaskProductEntity taskproduct) {  
			// Order matters: the service is started only after the app launch succeeds, so a
			// failed launch starts no service and shows no toast.
			try {
				PackageManager packageManager = getActivity().getPackageManager();  
				ComponentName comp = new ComponentName(getActivity(), getActivity().getClass());
				Intent mIntent = new Intent("com.garletro.distributionplatform.CAN_QIANDAO_STATE").setComponent(comp); 
				//打开应用
	  			Intent intentObj = packageManager.getLaunchIntentForPackage(taskproduct.getPackagename()); 
			    // getLaunchIntentForPackage returns null when the package has no launch activity,
			    // for example when it is not installed; startActivity then throws and the catch
			    // below takes over.
			    startActivity(intentObj);
			    //启动签到服务
			    startService(taskproduct);
			    // The toast tells the user that trying the app for 3 minutes earns coins
			    // automatically.
			    Toast.makeText(getActivity(), "请体验3分钟，即可自动获得金币", Toast.LENGTH_LONG).show();
			} catch (Exception e) { 
				// Fallback for any exception: opens the product detail page with the same four
				// extras as onItemClick and finishes the host activity.
				Intent intent=new Intent();
	            intent.setClass(getActivity(), ProductDetailActivity.class);
	            intent.putExtra("productId", taskproduct.getGameid());
	            intent.putExtra("productName", taskproduct.getGamename());
	            intent.putExtra("packageName", taskproduct.getPackagename());
	            intent.putExtra("packageSize", taskproduct.getGamepacketsize());
	            startActivity(intent); 
				this.getActivity().finish();
			} 
		}
		
}
