/*
 * Shows the installed apps the server lists for the user to try, and launches one together with a
 * tracking service. onCreate registers a package broadcast receiver and a home-key watcher, then
 * calls initView, then initdata. initdata requests the product list through UserManager2. The
 * reply comes back in handlerMessage, which keeps only the entries that match installed packages
 * and builds the list adapter. Tapping an entry's action reaches dissitem, which launches the app
 * and restarts qdservice with that product. The back and home keys send qdservice a stop action.
 */
package com.garletro.distributionplatform.activity;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garletro.distributionplatform.MainBaseActivity;
import com.garletro.distributionplatform.util.ReplyUtil;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.adapter.DissItemListener;
import com.garletro.distributionplatform.adapter.TaskProductAdapter2;
import com.garletro.distributionplatform.manager.UserManager2;
import com.garletro.distributionplatform.entity.TaskProductEntity;
import com.garletro.distributionplatform.service.qdservice;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.HomeKeyListener;
import com.garletro.distributionplatform.util.HomeKeyWatcher;
import com.garletro.distributionplatform.util.LayoutScaler;
import com.garletro.distributionplatform.util.PopupHelper;
import com.garletro.distributionplatform.weight.UserMainListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class AppSingeActivity extends MainBaseActivity implements View.OnClickListener,DissItemListener {
	/**
	 * Raw product list parsed from the server reply; it is replaced on each reply.
	 */
	private List<TaskProductEntity> taskproductdatas = new ArrayList<TaskProductEntity>();
	/**
	 * Filtered list the adapter displays: only entries whose package is installed and whose isqd
	 * flag is "0" are added to it.
	 */
	private List<TaskProductEntity> taskproductdatas1 = new ArrayList<TaskProductEntity>();
	/**
	 * Static and public; initView creates it with this activity's handler, so replies come back
	 * through handlerMessage.
	 */
	public static UserManager2 homemanager = null;
	TaskProductAdapter2 appsingeadapter;
	private RelativeLayout Top_layout;
	private ImageView back;
	private TextView title_logo_text;
	private String articleUrl = "http://mp.weixin.qq.com/s?__biz=MzA4MTY4MTMwMg==&mid=200469827&idx=8&sn=c3d65800de4dcab6a0eca9c336afd77f#rd";
	private LinearLayout frist_layout;
	private UserMainListView qiandao_listview;
	private ProgressBar pb_type;
	private PopupWindow menuPopupWindow;
	private View popwindow;
	private LinearLayout linear_error;
	private RelativeLayout loadingLayout;
	TextView not_singe_data,getmore;

	private TextView tv_reload;
	private Button btmore,btdownload,btsinge;
	private TaskProductAdapter2 remenadapter;
	private List<TaskProductEntity> runing_pros;
	private boolean flag = false;
	private ImageView img_lol;

	/**
	 * Broadcast action that myReceiver is registered for; it is used to remove one package's row
	 * from the list.
	 */
	private static final String action = "com.DistributionPlatform.broadcastreceiverregister.SENDBROADCAST";
	private HomeKeyWatcher mHomeWatcher;
	private PopupHelper platformHelper;

	// 创建一个广播接收器
	private BroadcastReceiver myReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// The "qd_name" extra names the package to drop; a missing or empty extra leaves the
			// list as it is.
			String packagename = intent.getStringExtra("qd_name");
			// Before the first reply arrives there is no adapter, so broadcasts received that
			// early are ignored.
			if(appsingeadapter!=null){
				if(packagename!=null&&!packagename.equals("")){				
						appsingeadapter.removeByPackageName(packagename);
						// When the last row is removed, the same empty-state views that
						// handlerMessage shows for an empty result are shown.
						if(appsingeadapter.getCount()<=0){
							not_singe_data.setVisibility(View.VISIBLE);
							getmore.setVisibility(View.VISIBLE);
						}
				}
			}
			
		}
	};

	private void createMsgDialog(String errorStr) {// 显示错误提示

		Log.i("result", "goging test your net!");
		Toast.makeText(AppSingeActivity.this, errorStr, Toast.LENGTH_LONG)
				.show();
	}

	private void getAppSingeData() {

		// Needs homemanager, so it must run after initView; the reply is handled by the case 34
		// branch of handlerMessage.
		homemanager.loadTaskProducts(application.getUserInfo().getUsername());
	}

	private void initView() {
	
		// Must be set before initdata runs, because getAppSingeData calls loadTaskProducts on it.
		homemanager = new UserManager2(handler);
		// Snapshot of installed packages that handlerMessage filters against; apps installed after
		// this point are not matched until the activity is created again.
		DistributionPlatformApplication.installedPackages = application
				.getPackageManager().getInstalledPackages(0);
		Top_layout = (RelativeLayout) findViewById(R.id.all_title_layout);
		// The title height from LayoutScaler is reused as both width and height of the logo, the
		// back button and the three title buttons, so they are square.
		Top_layout.getLayoutParams().height = (Integer) LayoutScaler.getTitleSizes(screenWidth)
				.get("title_height");
		title_logo_text = (TextView) findViewById(R.id.title_text);
		title_logo_text.setText("体验赚金币");
		title_logo_text.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("square_blodfont")));

		RelativeLayout iv_logo_layout = (RelativeLayout) findViewById(R.id.imageView_logo_layout);
		iv_logo_layout.getLayoutParams().height = (Integer) LayoutScaler
				.getTitleSizes(screenWidth).get("title_height");
		iv_logo_layout.getLayoutParams().width = (Integer) LayoutScaler
				.getTitleSizes(screenWidth).get("title_height");

		back = (ImageView) findViewById(R.id.title_back);
		back.getLayoutParams().width = (Integer) LayoutScaler
				.getTitleSizes(screenWidth).get("title_height");
		back.getLayoutParams().height = (Integer) LayoutScaler
				.getTitleSizes(screenWidth).get("title_height");
		back.setVisibility(View.VISIBLE);
		btmore = (Button) findViewById(R.id.button1);
		btdownload = (Button) findViewById(R.id.button_download);
		btsinge=(Button) findViewById(R.id.button_singe);
		btsinge.setVisibility(View.VISIBLE);
		btsinge.getLayoutParams().height = (Integer) LayoutScaler
				.getTitleSizes(screenWidth).get("title_height");
		btsinge.getLayoutParams().width = (Integer) LayoutScaler
				.getTitleSizes(screenWidth).get("title_height");
		btsinge.setBackgroundColor(0);
		btsinge.setTextColor(-1);
		btsinge.setText("等你\n来赚");
		btsinge.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("type_commonfont")));
		btdownload.getLayoutParams().height = (Integer) LayoutScaler
				.getTitleSizes(screenWidth).get("title_height");
		btdownload.getLayoutParams().width = (Integer) LayoutScaler
				.getTitleSizes(screenWidth).get("title_height");
		btmore.getLayoutParams().height = (Integer) LayoutScaler.getTitleSizes(screenWidth)
				.get("title_height");
		btmore.getLayoutParams().width = (Integer) LayoutScaler.getTitleSizes(screenWidth)
				.get("title_height");
		frist_layout = (LinearLayout) findViewById(R.id.mainlinear);
		linear_error = (LinearLayout) findViewById(R.id.reload_layout);
		tv_reload = (TextView) findViewById(R.id.reload_textview);
		tv_reload.setOnClickListener(this);
		img_lol = (ImageView) findViewById(R.id.load_image_help);
		pb_type = (ProgressBar) findViewById(R.id.loadprogress);
		frist_layout.setVisibility(View.GONE);
		loadingLayout=(RelativeLayout) findViewById(R.id.none_data_loading_layout);
		back.setOnClickListener(this);
		btmore.setOnClickListener(this);
		btdownload.setOnClickListener(this);
		btsinge.setOnClickListener(this);
		TextView text = (TextView)findViewById(R.id.querytextviewtitle);
		text.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("square_blodfont")));
		
		TextView tx = (TextView)findViewById(R.id.textview_help);
		tx.setText(Html.fromHtml("打开体验满3分钟，即可赚取金币（<font color='#64B2FA'>体验帮助</font>）"));
		tx.setTextSize(TypedValue.COMPLEX_UNIT_PX, Integer.parseInt(fontsize.get("square_blodfont")));
		tx.setOnClickListener(this);
	    LinearLayout ll=(LinearLayout) findViewById(R.id.appsinge_ll_help);
	    // The help strip's height is scaled from the screen width with integer division; for
	    // example, a width of 720 gives 7200/68 = 105 px.
	    ll.setLayoutParams(new LinearLayout.LayoutParams(screenWidth, (screenWidth*10/68)));	
		qiandao_listview = (UserMainListView) findViewById(R.id.qiandao_listview);
		 not_singe_data=(TextView) findViewById(R.id.not_singe_data);
		not_singe_data.setOnClickListener(this);
		getmore=(TextView) findViewById(R.id.getmore);
		getmore.setOnClickListener(this);

		// Opens the detail screen for the tapped product, passing its id, name, package name and
		// package size as extras.
		qiandao_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				TaskProductEntity tp = (TaskProductEntity) parent
						.getItemAtPosition(position);
				Intent intent = new Intent(); 
		        intent.setClass(AppSingeActivity.this, ProductDetailActivity.class); 
		        intent.putExtra("productId", tp.getGameid());
		        intent.putExtra("productName", tp.getGamename());
		        intent.putExtra("packageName", tp.getPackagename());
		        intent.putExtra("packageSize", tp.getGamepacketsize());
		        startActivity(intent);

			}

		});
	}

	private void initdata() {
		
		getAppSingeData();
	}

	@Override
	public void dissitem(TaskProductEntity task) {
		// Level "2" users go through sing1, which skips the reminder toast; all other levels go
		// through sing.
		if(application.getUserInfo().getUserLevel().equals("2")){
			sing1(task);	
		}else{
			sing(task);	
		}	

	}


	private void sing(TaskProductEntity tp) {
		// The launch intent comes from the trimmed package name. If opening fails for any reason
		// (for example, the app is no longer installed), the catch shows an error toast and closes
		// this screen.
		try {// 正给正常的启动应用
			PackageManager packageManager = getPackageManager();
			Intent intent = new Intent();
			intent = packageManager.getLaunchIntentForPackage(tp
						.getPackagename().trim());
			startActivity(intent);
			// The tracking service is restarted only after startActivity returns, so a failed
			// launch never starts it.
			startService(tp);
			Toast.makeText(AppSingeActivity.this, "请体验3分钟，即可自动获得金币", Toast.LENGTH_LONG).show();
		} catch (Exception e) {
			Toast.makeText(AppSingeActivity.this, "打开应用出错啦,请重新下载安装！",
					Toast.LENGTH_LONG).show();
			finish();
		}
	}
	private void sing1(TaskProductEntity tp) {
		// Same steps as sing, but logs the package name and shows no reminder toast.
		try {// 正给正常的启动应用
			PackageManager packageManager = getPackageManager();
			Intent intent = new Intent();
			Log.i("result", "要打开应用的包名：" + tp.getPackagename());
			intent = packageManager.getLaunchIntentForPackage(tp
						.getPackagename().trim());
			startActivity(intent);
			startService(tp);
		} catch (Exception e) {
			Toast.makeText(AppSingeActivity.this, "打开应用出错啦,请重新下载安装！",Toast.LENGTH_LONG).show();
			finish();
		}
		
	}

	@Override
	public void handlerMessage(Message msg) {
		super.handlerMessage(msg);
		switch (msg.what) {
		
		case 34:
			// Message 34 carries the product list; the loop below keeps only entries that are
			// installed and not yet marked.
			taskproductdatas = (List<TaskProductEntity>) ReplyUtil.list(msg.obj);
			Log.i("result","服务器返回taskproductdatas："+taskproductdatas.toString());
			// 只保留已安装且未签到的应用
			for (TaskProductEntity taskProductEntity : taskproductdatas) {
				// Compares each product with every installed package. For example, if 3 products
				// come back and 2 are installed, and one of those has isqd "1", one row remains.
				for (int i = 0; i < DistributionPlatformApplication.installedPackages.size(); i++) {
					if((DistributionPlatformApplication.installedPackages.get(i).packageName.equals(taskProductEntity.getPackagename()))&&taskProductEntity.getIsqd().equals("0")){
						Log.i("result",DistributionPlatformApplication.installedPackages.get(i).packageName);
						taskproductdatas1.add(taskProductEntity);
					}
				}
			}
			// With rows, the adapter is built and this activity is set as its dismiss listener,
			// which routes item actions to dissitem. Without rows, the empty-state views are shown
			// instead.
			if(taskproductdatas1.size()>0){
				appsingeadapter = new TaskProductAdapter2(AppSingeActivity.this, taskproductdatas1,
						homemanager,application);
				qiandao_listview.setAdapter(appsingeadapter);
				appsingeadapter.setDissListener(this);
				not_singe_data.setVisibility(View.GONE);
				getmore.setVisibility(View.GONE);
			}else{
				// INVISIBLE keeps the list's space in the layout while the empty-state texts are
				// shown.
				qiandao_listview.setVisibility(View.INVISIBLE);
				not_singe_data.setVisibility(View.VISIBLE);
				getmore.setVisibility(View.VISIBLE);
			}

			// Whatever the result, the loading views are hidden and the main layout is revealed,
			// since initView started it hidden.
			pb_type.setVisibility(View.GONE);
			frist_layout.setVisibility(View.VISIBLE);
			loadingLayout.setVisibility(View.GONE);
			break;

		}
	}


	
	/**
	 * Reports whether qdservice is currently running by scanning every running service for its
	 * fully qualified class name.
	 */
	public boolean isstartService() {
		boolean isstartService = false;
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> list =am.getRunningServices(Integer.MAX_VALUE);
		for (ActivityManager.RunningServiceInfo the_app : list) {
			if("com.garletro.distributionplatform.service.qdservice".equals(the_app.service.getClassName())){
				isstartService = true;
				break;
			}
		}
		return isstartService;
	}


	@Override
	public void onClick(View v) {
		// The empty-state texts and the title button all open the same WeitTogetActivity.
		switch (v.getId()) {
		case R.id.title_back:
			finish();
			break;
		case R.id.textview_help:
			Intent intent = new Intent(this, HelpActivity.class);
			intent.putExtra("type", "appsinge");
			startActivity(intent);
			break;
		case R.id.not_singe_data:
			startActivity(new Intent(AppSingeActivity.this,WeitTogetActivity.class));
			break;
		case R.id.getmore:
			startActivity(new Intent(AppSingeActivity.this,WeitTogetActivity.class));
			break;
		case R.id.button_singe:
			startActivity(new Intent(AppSingeActivity.this,WeitTogetActivity.class));
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_appsignfragment);
		// Adds this activity to the application-wide activity list.
		DistributionPlatformApplication.activityList.add(this);
		platformHelper = PopupHelper.getInstance(this);	
		mHomeWatcher = new HomeKeyWatcher(getApplicationContext());
		// Both a home press and a long press send the stop action to qdservice. The service itself
		// handles that action, because the intent goes through startService rather than
		// stopService.
		mHomeWatcher.setOnHomePressedListener(new HomeKeyListener() {
			@Override
			public void onHomePressed() {
				Intent startIntent = new Intent();
				startIntent.setAction("com.stopservice.appsing");
				startIntent.setClass(getApplicationContext(), qdservice.class);
				startService(startIntent);
			}

			@Override
			public void onHomeLongPressed() {
				Intent startIntent = new Intent();
				startIntent.setAction("com.stopservice.appsing");
				startIntent.setClass(getApplicationContext(), qdservice.class);
				startService(startIntent);
			}
		});
		mHomeWatcher.startWatch();
		IntentFilter filter = new IntentFilter();
		filter.addAction(action);
		// Highest priority, so this receiver sits first among ordered receivers for the action.
		filter.setPriority(Integer.MAX_VALUE);
		registerReceiver(myReceiver, filter);
		// initView must come before initdata; see homemanager.
		initView();
		initdata();
			
	}
	
	@Override
	protected void onDestroy() {

		super.onDestroy();   
		// Undoes the watcher and receiver set up in onCreate.
		mHomeWatcher.stopWatch();
		unregisterReceiver(myReceiver);
		Log.i("result", "activity is onDestroy");
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

				// Back sends the same stop action as the home key before closing. The method
				// returns true for every key, so all key events are reported as handled here.
				if (keyCode == KeyEvent.KEYCODE_BACK) {
					Intent startIntent = new Intent();
					startIntent.setAction("com.stopservice.appsing");
					startIntent.setClass(getApplicationContext(), qdservice.class);
					startService(startIntent);
					finish();
				}
		return true;
	}

	@Override
	protected void onPause() {

		super.onPause();
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onResume() {

		super.onResume();
		MobclickAgent.onResume(this);
		// Redraws the rows when the user returns, for example after trying an app.
		if (appsingeadapter != null) {
			appsingeadapter.notifyDataSetChanged();
		}

		if (remenadapter != null) {
			remenadapter.notifyDataSetChanged();
		}

	}
	/**
	 * Starts qdservice with the start action, the product as "tp" and the user level as "level".
	 * If the service is already running, it is stopped first, so the new product replaces the old
	 * one.
	 */
	public void startService(TaskProductEntity tpentity) {
		if(!isstartService()){
			Intent startIntent = new Intent();
			startIntent.setAction("com.startservice.appsing");
			startIntent.putExtra("tp", tpentity);
			startIntent.putExtra("level", application.getUserInfo().getUserLevel());
			startIntent.setClass(getApplicationContext(), qdservice.class);
			startService(startIntent);
		}else{
			stopService();
			Intent startIntent = new Intent();
			startIntent.setAction("com.startservice.appsing");
			startIntent.putExtra("tp", tpentity);
			startIntent.putExtra("level", application.getUserInfo().getUserLevel());
			startIntent.setClass(getApplicationContext(), qdservice.class);
			startService(startIntent);
		}
	}
	/**
	 * Stops qdservice only when isstartService finds it running.
	 */
	public void stopService(){
		if(isstartService()){
			Intent ii = new Intent();
			ii.setClass(getApplicationContext(), qdservice.class);
			stopService(ii);
		}
		
	}
}
