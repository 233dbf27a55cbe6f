/*
 * Shows product search results. onCreate reads a keyword and an optional search type from the
 * Intent, builds both request managers on the inherited handler and sets up the views. If a search
 * type was given, it then issues a typed search right away. Replies come back as Messages to
 * handlerMessage: what 41 fills the main list from the typed search, 13 from a keyword search
 * started by the search icon, and 42 fills the recommendation list. stateInt starts at 1 and
 * becomes 2 once the user searches, which stops later what-41 failures from showing the error
 * layout. Tapping an item in either list opens ProductDetailActivity.
 */
package com.garletro.distributionplatform.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.garletro.distributionplatform.MainBaseActivity;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.adapter.TaskProductAdapter;
import com.garletro.distributionplatform.entity.DES2ConversionEntity;
import com.garletro.distributionplatform.entity.ParsingLabelContentEntity;
import com.garletro.distributionplatform.entity.TaskProductEntity;
import com.garletro.distributionplatform.manager.TaskApiManager;
import com.garletro.distributionplatform.manager.TaskDataManager;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.LayoutScaler;
import com.garletro.distributionplatform.weight.UserMainListView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/** 
 * 搜索结果
 */
public class SearchResultActivity extends MainBaseActivity implements View.OnClickListener{
	
	//标题
	private ImageView back;
	
	/**
	 * Loading layout: hidden once a successful reply reveals the content, shown again when the
	 * initial typed search fails.
	 */
	private RelativeLayout ray1;
	
	private ImageView img_lol;
	
	private ProgressDialog pd;
	
	//结果列表
	private UserMainListView searchresult_listdata;
	
	//搜索条
	private EditText searchreslt_content;
	
	/**
	 * Keyword-search results; rebuilt from scratch on each what-13 success.
	 */
	private List<TaskProductEntity> products;
	/**
	 * Typed-search or recommendation results; whichever of what 41 or 42 arrives last replaces it.
	 */
	private List<TaskProductEntity> products_rec;
	
	//请求
	private TaskApiManager searchManager;
	private TaskDataManager typemanager;
	
	//适配器
	private TaskProductAdapter rec_adapter;
	/**
	 * Adapter for the keyword-search results in searchresult_listdata.
	 */
	private TaskProductAdapter rec_adapter1;
	
	//第一布局
	private LinearLayout frist_layout;
	//错误布局
	private LinearLayout linear_error; 
	//重新加载
	private TextView tv_reload;
	//加载进度条
	private ProgressBar pb_type;
	
	//推荐列表
	private UserMainListView remmond_listdata;
	/**
	 * Header of the recommendation section, hidden together with remmond_listdata.
	 */
	private RelativeLayout rela_recommond;
	
	/**接收数据**/
	private String appname = null;
	//每页的显示的条目数
	private int rec_pageIndex =1;
	private int rec_pagesize =5;
	/**
	 * Typed-search key from the Intent; when null, nothing loads at startup.
	 */
	private String searchtype=null;
	
	/**
	 * 1 while showing the initial typed search, 2 after the user presses search; only the what-41
	 * failure branch reads it.
	 */
	private int stateInt = 1;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_searchresult);
		// 添加Activity到堆栈 
		DistributionPlatformApplication.finishedActivities.add(this);
		//接受搜索关键字
		Intent in = getIntent();
		appname = in.getStringExtra("gamename");
		searchtype =in.getStringExtra("searchtype");
		
		// Both managers take the same handler, so their replies arrive through the handler and are
		// matched by the what codes in handlerMessage.
		searchManager = new TaskApiManager(handler);
		typemanager = new TaskDataManager(handler);
		
		
		// initView runs first so every view field is assigned before any reply reaches
		// handlerMessage.
		initView();
		initdata();
	}
	
	/**
	 * 得到搜索结果
	 */
	private void getresultdata(String gamename,String packagename){
		// Keyword search always asks for page 1 with 5 items; callers pass the current username in
		// the packagename slot.
		searchManager.getTaskProducts(gamename,packagename,String.valueOf(1),String.valueOf(5));
	}
	
	
	/**
	 * Typed search for page 1 with 10 items; its reply arrives as what 41.
	 */
	private void getresultData1(String packagename){
		searchManager.searchTaskProducts(searchtype,packagename,String.valueOf(1),String.valueOf(10));
	}
	/**
	 * 初始化布局
	 */
	private void initView() {
		
		//标题栏
		RelativeLayout headLayout = (RelativeLayout) findViewById(R.id.rl_maintitle);
		// Title bar height is looked up by screen width from the LayoutScaler map and unboxed from
		// Integer.
		headLayout.getLayoutParams().height = (Integer)LayoutScaler.getHomeMenuSizes(screenWidth).get("title_height");
		
		TextView title = (TextView) findViewById(R.id.tv_title);
		title.setText("搜索结果");
		//返回
		back = (ImageView) findViewById(R.id.iv_main_title_more);
		back.getLayoutParams().width = (Integer) LayoutScaler. getNoviceTaskSizes(screenWidth).get("title_height");
		back.getLayoutParams().height = (Integer) LayoutScaler.getNoviceTaskSizes(screenWidth).get("title_height");
		back.setVisibility(View.VISIBLE);
		//右侧下载列表
		findViewById(R.id.iv_down_list).setVisibility(View.GONE);
		
		//header
		RelativeLayout right_down_layout = (RelativeLayout) findViewById(R.id.right_down_layout);
		right_down_layout.getLayoutParams().height = (Integer)LayoutScaler.getHomeMenuSizes(screenWidth).get("title_height");
		right_down_layout.getLayoutParams().width = (Integer)LayoutScaler.getHomeMenuSizes(screenWidth).get("title_height");
		
		rela_recommond = (RelativeLayout) findViewById(R.id.rela_recommond);
		rela_recommond.getLayoutParams().height = LayoutScaler.getTinySize(screenWidth);
		
		// Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the configured size string is taken as pixels;
		// a non-numeric value makes parseInt throw.
		title.setTextSize(0,Integer.parseInt(fontsize.get("title_font_size")));
		
		//搜索文字
		searchreslt_content = (EditText) findViewById(R.id.editText_search);
		searchreslt_content.getLayoutParams().height =LayoutScaler.getStandardHeight(screenWidth);
		// Pre-fills the search box with the keyword the previous screen passed, so pressing search
		// repeats it.
		searchreslt_content.setText(appname);
		
		//正在加载布局
		ray1 = (RelativeLayout) findViewById(R.id.relativeLayout1);
		
		ImageView search = (ImageView) findViewById(R.id.relativeLayout_search);
		
		
		//ListView
		searchresult_listdata =(UserMainListView) findViewById(R.id.listView_search_result);
		searchresult_listdata.setOnItemClickListener(new myitemclick());
		
		Button products_viewbtn = (Button) findViewById(R.id.products_viewbtn);
		
		//猜你喜欢ListVIew
		remmond_listdata =(UserMainListView) findViewById(R.id.remmond_listdata);
		remmond_listdata.setOnItemClickListener(new myitemclick());
		
		search.setOnClickListener(this);
		products_viewbtn.setOnClickListener(this);
		back.setOnClickListener(this);
		
		/************错误布局**************/
		frist_layout =(LinearLayout) findViewById(R.id.linearlayout);
		linear_error= (LinearLayout) findViewById(R.id.linear_error);
		tv_reload = (TextView) findViewById(R.id.tv_type_reload);
		tv_reload.setOnClickListener(this);
		img_lol = (ImageView) findViewById(R.id.img_lol);
		img_lol.getLayoutParams().width = LayoutScaler.getNarrowWidth(screenWidth);
		img_lol.getLayoutParams().height = LayoutScaler.getNarrowWidth(screenWidth);
		pb_type = (ProgressBar) findViewById(R.id.pb_type);
		
		// Content stays hidden until a successful reply sets it visible.
		frist_layout.setVisibility(View.GONE);
	}
	
	
	private void initdata(){
		// Reload also goes through here, so without a searchtype a reload sends no request.
		if(searchtype !=null){
			getresultData1(application.getCurrentUser().getUsername());
		}
		
	}
	
	class myitemclick implements AdapterView.OnItemClickListener{

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			Intent intent =  new Intent(SearchResultActivity.this,ProductDetailActivity.class);
			// Both lists hold TaskProductAdapter instances, so the item at the position is cast to
			// TaskProductEntity.
			TaskProductEntity product = (TaskProductEntity)parent.getItemAtPosition(position);
			intent.putExtra("productId", product.getGameid());
			intent.putExtra("productName", product.getGamename());
			intent.putExtra("packageName", product.getPackagename());
			intent.putExtra("packageSize", product.getGamepacketsize());
			startActivity(intent);
		}
		
	}
	
	
	@Override
	public void handlerMessage(Message msg) {
		super.handlerMessage(msg);
			switch (msg.what) {
			//猜你喜欢列表
			case 42:
				// Recommendations: only null checks, no retCode check, and entries are added
				// without DES2 conversion.
				ParsingLabelContentEntity recent_list = (ParsingLabelContentEntity) msg.obj;
				if (recent_list != null && recent_list.getRetDataList() != null) {
					products_rec = new ArrayList<TaskProductEntity>();
					if (recent_list.getRetDataList().size() > 0) {
						for (Object obj : recent_list.getRetDataList()) {
							products_rec.add((TaskProductEntity) obj);
						}
					}
					// An empty list keeps any earlier adapter but still reveals the content.
					if (products_rec.size() > 0) {
						rec_adapter = new TaskProductAdapter(this,products_rec, Icon_Width_Height , fontsize);
						remmond_listdata.setAdapter(rec_adapter);
					} 
					 
					//显示第一个布局
					pb_type.setVisibility(View.GONE);
					frist_layout.setVisibility(View.VISIBLE);
					ray1.setVisibility(View.GONE);
				}
				break;
			case 41:
				ParsingLabelContentEntity rec_list = (ParsingLabelContentEntity) msg.obj;
				// The retCode is parsed as an int outside the try, so a non-numeric code throws
				// out of handlerMessage.
				switch (Integer.parseInt(rec_list.getRetCode())) {
				//成功
				case 0:
					try {
						if (rec_list != null && rec_list.getRetDataList() != null) {
							products_rec = new ArrayList<TaskProductEntity>();
							if (rec_list.getRetDataList().size() > 0) {
								for (Object obj : rec_list.getRetDataList()) {
									// Each entry is converted; if any conversion throws, the catch
									// below leaves the loading layout as it was.
									products_rec.add(DES2ConversionEntity.DES2Conversion((TaskProductEntity)obj));
								}
							}
							if (products_rec.size() > 0) {
								rec_adapter = new TaskProductAdapter(this,products_rec, Icon_Width_Height , fontsize);
								searchresult_listdata.setAdapter(rec_adapter);
							} 
							// A successful typed search hides the recommendation section whatever
							// the result count.
							remmond_listdata.setVisibility(View.GONE);
							rela_recommond.setVisibility(View.GONE);
							 
							//显示第一个布局
							pb_type.setVisibility(View.GONE);
							frist_layout.setVisibility(View.VISIBLE);
							ray1.setVisibility(View.GONE);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
					break;
				default:
					// Only the startup search shows the error screen; after a user search
					// (stateInt 2), failures here change nothing visible.
					if(stateInt==1){
						pb_type.setVisibility(View.GONE);
						linear_error.setVisibility(View.VISIBLE);//显示错误界面  
						img_lol.setVisibility(View.VISIBLE);
						img_lol.setBackgroundResource(R.drawable.ic_zr);  
						ray1.setVisibility(View.VISIBLE);
					}
					break;
				}
				break;
		    case 13:
			// Reply to the keyword search sent from the search icon.
			ParsingLabelContentEntity search_list = (ParsingLabelContentEntity) msg.obj;
			switch (Integer.parseInt(search_list.getRetCode())) {
			case 0:
				try {
					if (search_list != null && search_list.getRetDataList() != null) {
						products = new ArrayList<TaskProductEntity>();
						if (search_list.getRetDataList().size() > 0) {
							for (Object obj : search_list.getRetDataList()) {	
								products.add(DES2ConversionEntity.DES2Conversion((TaskProductEntity)obj));
							}
						}
						if (products.size() > 0) {
							//如果返回的游戏数量小的话，就显示推荐布局
							if(products.size()>=4){
								remmond_listdata.setVisibility(View.GONE);
								rela_recommond.setVisibility(View.GONE);
							}
							rec_adapter1 = new TaskProductAdapter(this,products, Icon_Width_Height , fontsize);
							searchresult_listdata.setAdapter(rec_adapter1);
						}else{
							// Zero results only show a toast; the list keeps its previous adapter.
							Toast.makeText(this, "没有搜索到数据!", Toast.LENGTH_SHORT).show();
						}
						pb_type.setVisibility(View.GONE);
						frist_layout.setVisibility(View.VISIBLE);
						ray1.setVisibility(View.GONE);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			default:
				// A non-zero code shows the server message; pb_type, made visible when the search
				// began, is not hidden on this path.
				Toast.makeText(this, search_list.getRetMsg(), Toast.LENGTH_SHORT).show();
				break;
			}
			break;
		}
	}
	
	@Override
		public void onClick(View v) {
		switch (v.getId()) {
		// Opens the download manager screen.
		case R.id.btn_download_management://下载管理
			Intent intent_down = new Intent(this, DownManagementActivity.class);
			startActivity(intent_down);
			break;
		case R.id.iv_main_title_more://返回
			finish();
			break;	
		case R.id.tv_type_reload://重新加载
			// Swaps the error layout for the progress bar, then repeats the startup request.
			pb_type.setVisibility(View.VISIBLE);//加载显示
			linear_error.setVisibility(View.GONE);//错误布局
			initdata();//重新加载
			break;
		case R.id.relativeLayout_search://搜索
			// stateInt is set before the input check, so even an empty search attempt switches off
			// the startup error screen.
			stateInt=2;
			String searchstr=searchreslt_content.getText().toString();
			// getText().toString() yields a string, so only the empty case is rejected;
			// whitespace-only input is still sent.
			if(searchstr!=null&&!"".equals(searchstr)){
				pb_type.setVisibility(View.VISIBLE);
				getresultdata(searchstr,application.getCurrentUser().getUsername());
			}else{
				Toast.makeText(this,"请输入搜索内容!", Toast.LENGTH_SHORT).show();
			}
			break;
		}
		}

	
	@Override
	protected void onPause() {
		super.onPause();
		// Pairs with MobclickAgent.onResume so the analytics library can time how long this screen
		// is shown.
		MobclickAgent.onPause(this);
		Log.i("result", "onPause");
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onStop() {
		super.onStop();
		Log.i("result", "onStop");
	}
	
}
