/*
 * Shows a task wall screen: a list header with an auto-scrolling advert pager and four shortcut
 * tiles, above a paged pull-to-refresh list of task products that is topped up with seven fixed
 * third-party offer-wall entries. Data requests go through UserManager2 and TaskDataManager, which
 * are both built with the activity's handler, so their results come back as message codes into
 * handlerMessage, as do the carousel timer ticks. onCreate must build the views in intview before
 * getdate posts the delayed load messages, because handlerMessage dereferences the list, pager and
 * footer views. Tapping a fixed entry sets up the matching SDK and opens its offer wall; tapping
 * any other row opens ProductDetailActivity for that product.
 */
package com.garletro.distributionplatform.activity;

import aa.oo.pp.a_2;
import aa.oo.pp.os.d_2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dow.android.DOW;
import cn.dow.android.listener.DLoadListener;
import cn.guomob.android.intwal.OpenIntegralWall;

import com.bb.dd.BeiduoPlatform;
import com.datouniao.AdPublisher.AppConfig;
import com.datouniao.AdPublisher.AppConnect;
import com.selmenix.DevInit;
import com.prirenia.startmanager.PointsManager;
import com.garletro.distributionplatform.MainBaseActivity;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.adapter.TAdvertViewPagerAdapter;
import com.garletro.distributionplatform.adapter.ProductListAdapter;
import com.garletro.distributionplatform.entity.AdvertEntity;
import com.garletro.distributionplatform.entity.DES2ConversionEntity;
import com.garletro.distributionplatform.entity.ParsingLabelContentEntity;
import com.garletro.distributionplatform.entity.TaskProductEntity;
import com.garletro.distributionplatform.manager.UserManager2;
import com.garletro.distributionplatform.manager.TaskDataManager;
import com.garletro.distributionplatform.util.LayoutScaler;
import com.garletro.distributionplatform.weight.TAdvertViewPager;
import com.garletro.distributionplatform.weight.XListView;
import com.garletro.distributionplatform.weight.XListViewListener;

import java.util.ArrayList;
import java.util.List;

import net.midi.wall.sdk.AdWall;
import net.midi.wall.sdk.IAdWallShowAppsNotifier;

public class NewTaskWallActivity extends MainBaseActivity implements
		OnPageChangeListener, OnClickListener,OnItemClickListener,XListViewListener,IAdWallShowAppsNotifier{
	private TAdvertViewPagerAdapter vpAdapter;// 广告Viewpager适配器
	private TAdvertViewPager vpAdvertPicture;// 广告ViewPager
	private List<AdvertEntity> homesquareDataList;
	/**
	 * Read by the carousel thread on every loop pass; onDestroy clears it so that thread stops
	 * posting ticks.
	 */
	boolean isTheme = true;// 循环播放线程flag
	/**
	 * Current carousel page, advanced by each tick message and resynced by onPageSelected when the
	 * user swipes.
	 */
	private int count = 0;
	private View v=null;
	private UserManager2 manager;
	private TaskDataManager typemanager;
	private ProgressBar pb_type;
	private LinearLayout linear_error;
	private ImageView img_lol;
	private TextView tv_reload;
	private View listheaderview;
	private LinearLayout lin1;
	private LinearLayout clickLin1;
	private ImageView img1;
	private ImageView img2;
	private TextView tv1;
	private TextView tv2;
	private TextView tv3;
	private TextView tv4;
	private List<TaskProductEntity> taskproductdatas;
	/**
	 * Source list for onItemClick: it points at the first page's server rows, or at the fixed SDK
	 * entries when the first page came back empty.
	 */
	private List<TaskProductEntity> taskproductdatas1;
	private ProductListAdapter taskadapter;
	private XListView listdata;
	private Button btmore,btdownload,btsinge;
	private ImageView back;
	/**
	 * One-based page number sent to TaskDataManager; onRefresh resets it to 1, onLoadMore raises
	 * it, and an empty page lowers it again.
	 */
	private int pagerindex=1;
	private int pagesize=10;
	/**
	 * Set by onRestart; once true, a failure on page 1 no longer shows the error panel.
	 */
	private boolean isResult=false;
	private AppConnect appConnectInstance;//大头鸟
	private List<TaskProductEntity> sdktaskproductdatas;
	/**
	 * Guards against adding the fixed SDK entries to the adapter more than once per refresh cycle;
	 * onRefresh clears it.
	 */
	private boolean isAddSDK=false;
	private ProgressBar footer_progress;
	private TextView progress_text;
	private LinearLayout clickLin2;
	private LinearLayout clickLin3;
	private LinearLayout clickLin4;
	private ImageView img3;
	private ImageView img4;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.newtaskwallactivity);
		// Registers this screen in the application's list of finished activities.
		application.finishedActivities.add(this);
		// Both managers report back through the same handler, so every result lands in
		// handlerMessage.
		manager = new UserManager2(handler);
		typemanager=new TaskDataManager(handler);
		intview();
		getdate();
	}
	
	/**
	 * Builds the title bar and the list with its header and footer, then fills the fixed SDK entry
	 * list; must run before any handler message is processed.
	 */
	private void intview() {
		taskproductdatas1=new ArrayList<TaskProductEntity>();
		RelativeLayout upper = (RelativeLayout) findViewById(R.id.upper);
		LinearLayout.LayoutParams lparams =new LinearLayout.LayoutParams(
				screenWidth, LayoutScaler.getHomeMenuSizes(
						screenWidth).get(
								"title_height"));
		upper.setLayoutParams(lparams);
		// Each title bar control is sized as a square whose side is the scaler's "title_height"
		// for the current screen width.
		RelativeLayout backLayout = (RelativeLayout) findViewById(R.id.rel_line);
		backLayout.getLayoutParams().height = LayoutScaler.getHomeMenuSizes(
				screenWidth).get("title_height");
		backLayout.getLayoutParams().width = LayoutScaler.getHomeMenuSizes(
				screenWidth).get("title_height");
		
		RelativeLayout lin_duihuan=(RelativeLayout)findViewById(R.id.rel_exchange);
		lin_duihuan.setVisibility(View.GONE);
		lin_duihuan.setOnClickListener(this);
		
		TextView exchange=(TextView)findViewById(R.id.tv_short_title);
		exchange.setVisibility(View.VISIBLE);
		exchange.setOnClickListener(this);
		
		btsinge=(Button)findViewById(R.id.bt_singer);
		btsinge.setVisibility(View.GONE);
		btdownload=(Button)findViewById(R.id.bt_record);
		btmore=(Button)findViewById(R.id.bt_more);
		
		btsinge.getLayoutParams().height = LayoutScaler.getHomeMenuSizes(
				screenWidth).get("title_height");
		btsinge.getLayoutParams().width = LayoutScaler.getHomeMenuSizes(
				screenWidth).get("title_height");
		
		back = (ImageView) findViewById(R.id.img_back_top);
		back.setVisibility(View.VISIBLE);
		back.setOnClickListener(this);
		back.getLayoutParams().height = LayoutScaler.getHomeMenuSizes(
				screenWidth).get("title_height");
		back.getLayoutParams().width = LayoutScaler.getHomeMenuSizes(
				screenWidth).get("title_height");
		
		
		btdownload.getLayoutParams().height = LayoutScaler.getHomeMenuSizes(
				screenWidth).get("title_height");
		btdownload.getLayoutParams().width = LayoutScaler.getHomeMenuSizes(
				screenWidth).get("title_height");
		btmore.getLayoutParams().height = LayoutScaler.getHomeMenuSizes(
				screenWidth).get("title_height");
		btmore.getLayoutParams().width = LayoutScaler.getHomeMenuSizes(
				screenWidth).get("title_height");
		
		((TextView)findViewById(R.id.toptile)).setText("应用体验墙");
		((TextView) findViewById(R.id.toptile)).setTextSize(0, Integer.parseInt(fontsize.get("title_font_size")));
		
		btmore.setOnClickListener(this);
		btdownload.setOnClickListener(this);
		btsinge.setOnClickListener(this);
		
		linear_error=(LinearLayout)findViewById(R.id.linear_error);
		tv_reload=(TextView)findViewById(R.id.tv_reload);
		tv_reload.setOnClickListener(this);
		img_lol=(ImageView)findViewById(R.id.img_lol);
		img_lol.setVisibility(View.GONE);
		img_lol.getLayoutParams().width = LayoutScaler
				.getNarrowWidth(screenWidth);
		img_lol.getLayoutParams().height = LayoutScaler
				.getNarrowWidth(screenWidth);
		pb_type=(ProgressBar)findViewById(R.id.pb_type);
		
		//app头布局
		listheaderview = LayoutInflater.from(getApplicationContext()).inflate(
				R.layout.listheaderview, null);
		// The four header icons share one square size taken from the scaler's "new_home5" entry.
		img1=(ImageView)listheaderview.findViewById(R.id.img_header1);
		img1.getLayoutParams().height = LayoutScaler.getHomeMenuSizes(
				screenWidth).get("new_home5");
		img1.getLayoutParams().width = LayoutScaler.getHomeMenuSizes(
				screenWidth).get("new_home5");
		img2=(ImageView)listheaderview.findViewById(R.id.img_header3);
		img2.getLayoutParams().height = LayoutScaler.getHomeMenuSizes(
				screenWidth).get("new_home5");
		img2.getLayoutParams().width = LayoutScaler.getHomeMenuSizes(
				screenWidth).get("new_home5");
		img3=(ImageView)listheaderview.findViewById(R.id.img_header5);
		img3.getLayoutParams().height = LayoutScaler.getHomeMenuSizes(
				screenWidth).get("new_home5");
		img3.getLayoutParams().width = LayoutScaler.getHomeMenuSizes(
				screenWidth).get("new_home5");
		img4=(ImageView)listheaderview.findViewById(R.id.img_header7);
		img4.getLayoutParams().height = LayoutScaler.getHomeMenuSizes(
				screenWidth).get("new_home5");
		img4.getLayoutParams().width = LayoutScaler.getHomeMenuSizes(
				screenWidth).get("new_home5");
		
		tv1 = (TextView)listheaderview.findViewById(R.id.tv_header);
        tv1.setTextSize(0, Integer.parseInt(LayoutScaler.getFontSizes(this)
        		.get("menu_font_size")));
        tv2 = (TextView)listheaderview.findViewById(R.id.tv_header1);
        tv2.setTextSize(0, Integer.parseInt(LayoutScaler.getFontSizes(this)
        		.get("menu_font_size")));
        tv3 = (TextView)listheaderview.findViewById(R.id.tv_header2);
        tv3.setTextSize(0, Integer.parseInt(LayoutScaler.getFontSizes(this)
        		.get("menu_font_size")));
        tv3.setText("领取中");
        tv4 = (TextView)listheaderview.findViewById(R.id.tv_header3);
        tv4.setTextSize(0, Integer.parseInt(LayoutScaler.getFontSizes(this)
        		.get("menu_font_size")));
        
        // The pager lives inside the inflated header, so it scrolls with the list rather than
        // staying fixed.
        vpAdvertPicture = (TAdvertViewPager) listheaderview.findViewById(R.id.vpAdvertPicture);// 广播
		// Sizes the pager and starts the carousel thread as soon as the pager is found.
		setAdvterConfig();
		
		lin1=(LinearLayout)listheaderview.findViewById(R.id.linear_header1);
		lin1.getLayoutParams().height = LayoutScaler.getHomeMenuSizes(
				screenWidth).get("new_home1");
		
		clickLin1 = (LinearLayout)listheaderview.findViewById(R.id.linear_xxx1);
		clickLin1.setOnClickListener(this);
        clickLin2 = (LinearLayout) listheaderview.findViewById(R.id.linear_xxx2);
        clickLin2.setOnClickListener(this);
        clickLin3 = (LinearLayout) listheaderview.findViewById(R.id.linear_xxx3);
        clickLin3.setOnClickListener(this);
        clickLin4 = (LinearLayout)listheaderview.findViewById(R.id.linear_xxx4);
        clickLin4.setOnClickListener(this);
        
		listdata=(XListView)findViewById(R.id.lv_product);
		listdata.setXListViewListener(this);
		listdata.setPullRefreshEnable(true);
		listdata.setPullLoadEnabled(true);
		// The header is added as not selectable, but it still counts as a list position, which
		// onItemClick allows for.
		listdata.addHeaderView(listheaderview,null,false);
		listdata.setOnItemClickListener(this);
		
		
		
		// The footer's progress bar and text are reused by handlerMessage to show "no more data"
		// when paging runs out.
		v=listdata.getFooterView();
		footer_progress=(ProgressBar)v.findViewById(R.id.footer_progress);
		progress_text=(TextView)v.findViewById(R.id.progress_text);
		
		// Seven fixed offer-wall entries; their game ids are matched in onItemClick to decide
		// which SDK wall to open, and their points are random each time the screen is created.
		sdktaskproductdatas=new ArrayList<TaskProductEntity>();
		TaskProductEntity item1=new TaskProductEntity();
		item1.setGameid("youmi");
		item1.setGamelogo("upload/sdklogo/youmi.png");
		item1.setPersonalpoints(String.valueOf(randomNumber()));
		item1.setGamename("有米任务");
		item1.setGamememo("有米给您更多任务，让您获取更多金币！");
		sdktaskproductdatas.add(item1);
		
		TaskProductEntity item2=new TaskProductEntity();
		item2.setGameid("dianle");
		item2.setGamelogo("upload/sdklogo/dianle.png");
		item2.setPersonalpoints(String.valueOf(randomNumber()));
		item2.setGamename("点乐任务");
		item2.setGamememo("点乐给您更多任务，让您获取更多金币！");
		sdktaskproductdatas.add(item2);
		
		TaskProductEntity item3=new TaskProductEntity();
		item3.setGameid("beiduo");
		item3.setGamelogo("upload/sdklogo/beiduo.png");
		item3.setPersonalpoints(String.valueOf(randomNumber()));
		item3.setGamename("贝多任务");
		item3.setGamememo("贝多给您更多任务，让您获取更多金币！");
		sdktaskproductdatas.add(item3);
		
		
		TaskProductEntity item4=new TaskProductEntity();
		item4.setGameid("midi");
		item4.setGamelogo("upload/sdklogo/midi.png");
		item4.setPersonalpoints(String.valueOf(randomNumber()));
		item4.setGamename("米迪任务");
		item4.setGamememo("米迪给您更多任务，让您获取更多金币！");
		sdktaskproductdatas.add(item4);
		
		TaskProductEntity item5=new TaskProductEntity();
		item5.setGameid("datouniao");
		item5.setGamelogo("upload/sdklogo/dtn.png");
		item5.setPersonalpoints(String.valueOf(randomNumber()));
		item5.setGamename("大头鸟任务");
		item5.setGamememo("大头鸟给您更多任务，让您获取更多金币！");
		sdktaskproductdatas.add(item5);
		
		TaskProductEntity item6=new TaskProductEntity();
		item6.setGameid("guomeng");
		item6.setGamelogo("upload/sdklogo/guomeng.png");
		item6.setPersonalpoints(String.valueOf(randomNumber()));
		item6.setGamename("果盟任务");
		item6.setGamememo("果盟给您更多任务，让您获取更多金币！");
		sdktaskproductdatas.add(item6);
		
		TaskProductEntity item8=new TaskProductEntity();
		item8.setGameid("duomeng");
		item8.setPersonalpoints(String.valueOf(randomNumber()));
		item8.setGamelogo("upload/sdklogo/duomeng.png");
		item8.setGamename("多盟任务");
		item8.setGamememo("多盟给您更多任务，让您获取更多金币！");
		sdktaskproductdatas.add(item8);
		
	}
	
	/**
	 * 随机积分，范围 3000 到 4999
	 */
	private int randomNumber() {
		// Math.random() lies in [0,1), so the sum lies in [3000,5000) and the cast truncates; for
		// example 0.5 gives 1000 + 3000 = 4000.
		return (int) (Math.random() * 2000.0 + 3000.0);
	}
	
	private void ListGMSDK() {
		
		OpenIntegralWall.getInstance().show(
				application.getCurrentUser().getUsername());
			
	}
	private void ListYMSDK() {
		d_2.a(this).f();
	}
	private void ListMDSDK() {
		AdWall.showAppOffers(this);
	}
	/**
	 * Uses appConnectInstance, which only initDTNSDK sets, so that init must run first as
	 * onItemClick does.
	 */
	private void ListDTNSDK() {//弹出大头鸟墙
		appConnectInstance.ShowAdsOffers();
	}
	private void ListLDSDK() {
		PointsManager.getInstance(this);
		PointsManager.openPoints(this);
	}
	private void ListDLSDK(){
		DevInit.showOffers(this);
	}
	private void ListDMSDK() {
		DOW.getInstance(this).show(this);
	}
	private void ListBDSDK() {
		BeiduoPlatform.showOfferWall(this);
	}
	
	/**
	 * Teardown for the SDK opened by ListYMSDK; onDestroy calls it whether or not that wall was
	 * ever opened.
	 */
	private void finishYMSDK() {
		d_2.a(this).b();
	}
	
	private void finishDTNSDK() {//关闭大头鸟墙
		// appConnectInstance stays null until a row opened that wall, so the check keeps onDestroy
		// from failing.
		if (appConnectInstance != null) { 
		appConnectInstance.close();
		}
	}
	/**
	 * Posts three load messages 500 ms ahead so they are handled after onCreate returns; the tap
	 * on tv_reload calls it again to retry.
	 */
	private void getdate() {
		handler.sendEmptyMessageDelayed(1010110, 500);
		handler.sendEmptyMessageDelayed(1010112, 500);
		handler.sendEmptyMessageDelayed(1010113, 500);
		
	}
	/**
	 * Single dispatch point for timer ticks, manager results and failures, all identified by
	 * msg.what.
	 */
	@Override
	public void handlerMessage(Message msg) {
		super.handlerMessage(msg);
		// Every message, including carousel ticks, ends any pull-to-refresh or load-more animation
		// still running.
		if(listdata!=null){
			listdata.stopRefresh();
			listdata.stopLoadMore();
		}
		switch (msg.what) {
		// Tick from the carousel thread every 10 seconds: moves the pager one page on from count.
		case 1793:
			count++;
			vpAdvertPicture.setCurrentItem(count);
			break;
		case 1010110:
			
			break;
		case 1010112:
			getSquareAdavterData();
			break;
		// Requests page pagerindex of size pagesize for the current user; the reply arrives as
		// message 38, or as another code that falls into default.
		case 1010113:
			typemanager.loadTaskProducts(application.getCurrentUser()
			.getUsername(),String.valueOf(pagerindex), String.valueOf(pagesize), "ontime");
			break;
			
		// Advert reply: each item is converted through DES2ConversionEntity before display, and
		// the pager adapter is only replaced when at least one item came back.
		case 4:
			pb_type.setVisibility(View.GONE);
			ParsingLabelContentEntity label = (ParsingLabelContentEntity) msg.obj;
			if (label.getRetDataList().size() > 0) {
					try {
						homesquareDataList = new ArrayList<AdvertEntity>();
						for (Object t : label.getRetDataList()) {
							homesquareDataList.add(DES2ConversionEntity.DES2Conversion((AdvertEntity) t));
						}

						if (homesquareDataList.size() > 0) {
							// All four ARGB shifts are of zero, so the colour is 0, fully
							// transparent.
							vpAdvertPicture.setBackgroundColor(0 << 24 | 0 << 16
									| 0 << 8 | 0);
							vpAdapter = new TAdvertViewPagerAdapter(this,
									homesquareDataList,application);
							vpAdvertPicture.setAdapter(vpAdapter);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			break;
			
		// Task product reply; converts each row, then branches on whether this was the first page
		// or a later one.
		case 38:
			pb_type.setVisibility(View.GONE);
			ParsingLabelContentEntity label1 = (ParsingLabelContentEntity) msg.obj;
			if (label1!=null&&label1.getRetDataList() != null) {
					try {
						taskproductdatas=new ArrayList<TaskProductEntity>();
						if(label1.getRetDataList().size() > 0){
							for (Object t : label1.getRetDataList()) {
								taskproductdatas.add(DES2ConversionEntity.DES2Conversion((TaskProductEntity) t));
							}
						}
						
						// The first page rebuilds the adapter from scratch; later pages append to
						// the adapter built here.
						if(pagerindex==1){
							if(taskproductdatas.size()>0){
								taskproductdatas1=taskproductdatas;
								taskadapter=new ProductListAdapter(NewTaskWallActivity.this, taskproductdatas, fontsize);
								listdata.setAdapter(taskadapter);
								// The product adapter is wrapped in a swing-in animation adapter,
								// and the wrapper replaces it as the list's adapter.
								com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter anim = new com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter(taskadapter);
								anim.setAbsListView(listdata);
								listdata.setAdapter(anim);
								
								//add SDK datas
								if(taskproductdatas.size()<10){
									// Fewer rows than pagesize (10) means this is the last page,
									// so the load-more footer goes and the fixed SDK entries are
									// appended.
									listdata.removeFooterView(v);
									if(!isAddSDK){
										taskadapter.appendProducts(sdktaskproductdatas);
										isAddSDK=true;
									}
									
								}
								linear_error.setVisibility(View.GONE);
							}else{
								// An empty first page still gets an adapter, with no rows, so the
								// fixed SDK entries can be appended and clicked through
								// taskproductdatas1.
								showHeader();
								
								//add SDK datas
								if(!isAddSDK){
									taskproductdatas1=sdktaskproductdatas;
									taskadapter.appendProducts(sdktaskproductdatas);
									isAddSDK=true;
								}
								
							}
						}else{
							// Later pages also append the SDK entries once the server returns a
							// short page, for example 4 rows with pagesize 10.
							if(taskproductdatas.size()>0){
								taskadapter.appendProducts(taskproductdatas);
								if(taskproductdatas.size()<10&&!isAddSDK){
									taskadapter.appendProducts(sdktaskproductdatas);
									isAddSDK=true;
								}
							}else{
								if(!isAddSDK){
									taskadapter.appendProducts(sdktaskproductdatas);
									isAddSDK=true;
								}
								// An empty later page rolls the page number back so the next
								// load-more asks for the same page; for example pages 1 and 2
								// loaded, load-more asks for 3, gets nothing and returns to 2.
								pagerindex--;
								footer_progress.setVisibility(View.INVISIBLE);
								progress_text.setText("没有更多的数据");
							}
						}
						
						// The footer and row dividers are shown only when the latest page returned
						// rows.
						if(taskproductdatas.size()>0){
							v.setVisibility(View.VISIBLE);
							listdata.setDividerHeight(1);
						}else{
							v.setVisibility(View.GONE);
							listdata.setDividerHeight(0);
						}
						
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			break;
		default:
			// Any other message code is treated as a failure; the error panel appears only for a
			// first-page load on a screen never restarted.
			if(pagerindex==1&&!isResult){
				pb_type.setVisibility(View.GONE);
				linear_error.setVisibility(View.VISIBLE);
				img_lol.setVisibility(View.GONE);
				img_lol.setBackgroundResource(R.drawable.no_connect);
			}
			break;
		}
	}
	/**
	 * Replaces the list adapter with one holding no products, used when the first page returns
	 * nothing.
	 */
	private void showHeader() {
		taskadapter=new ProductListAdapter(NewTaskWallActivity.this, new ArrayList<TaskProductEntity>(),fontsize);
		listdata.setAdapter(taskadapter);
	}
	/**
	 * Asks for adverts of type 2 at the device's screen density; the reply comes back as message
	 * 4.
	 */
	private void getSquareAdavterData() {
		manager.getAdverts(2,application.screenDensity);
	}
	/**
	 * 设置广告栏初始参数
	 */
	private void setAdvterConfig() {
		// 动态设置轮播图片高度占比
		int advwidth = LayoutScaler.getHomeMenuSizes(screenWidth)
				.get("adv_height");
		// Height comes from the scaler's "adv_height" entry while the width spans the full screen.
		vpAdvertPicture.getLayoutParams().height = advwidth;
		vpAdvertPicture.getLayoutParams().width = screenWidth;
		vpAdvertPicture.setCurrentItem(30000);
		vpAdvertPicture.setOnPageChangeListener(this);
		// 启动广告栏轮播线程
		new Thread() {
			// Loops until isTheme is cleared, posting a tick after each 10-second sleep; the page
			// change itself happens on the handler's thread.
			public void run() {
				while (isTheme) {
					try {
						Thread.sleep(10000);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					handler.sendEmptyMessage(1793);
				}
			}
		}.start();
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	/**
	 * Keeps count in step with swipes so the next tick moves on from the page the user chose.
	 */
	@Override
	public void onPageSelected(int arg0) {
		count = arg0;
	}
	/**
	 * Pause and resume are paired with the analytics agent so it can time the visit.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		com.umeng.analytics.MobclickAgent.onPause(this);//统计时长
	}
	@Override
	protected void onResume() {
		super.onResume();
		com.umeng.analytics.MobclickAgent.onResume(this);
	}
	
	/**
	 * Routes title bar and header tile taps; only the reload link stays on this screen.
	 */
	@Override
	public void onClick(View view) {
		Intent intent=null;
		switch (view.getId()) {
		case R.id.img_back_top:
			finish();
			break;
		case R.id.tv_short_title:
			intent=new Intent(this,newTaskWallActivity1.class);
			startActivity(intent);
			break;
		case R.id.linear_xxx1:
			startActivity(new Intent(getApplicationContext(),
								DepthTaskActivity.class));
			break;
		case R.id.linear_xxx2:
			startActivity(new Intent(getApplicationContext(),
								NewTrailerActivity.class));
			break;
		case R.id.linear_xxx3:
			startActivity(new Intent(getApplicationContext(),
								WeitTogetActivity.class));
			break;
			
		case R.id.linear_xxx4:
			Intent qwIntent = new Intent(getApplicationContext(),
					SearchResultActivity.class);
			qwIntent.putExtra("searchtype", "7");
			startActivity(qwIntent);
			break;
		// Retry after an error: shows the spinner, hides the error panel and reposts the three
		// load messages.
		case R.id.tv_reload:
			pb_type.setVisibility(View.VISIBLE);
			linear_error.setVisibility(View.GONE);
			getdate();
			break;
		default:
			break;
		}
	}

	/**
	 * Tapped list rows are looked up in taskproductdatas1 after subtracting two from the list
	 * position, so the first data row is expected at position 2.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		Intent intent;
		switch (parent.getId()) {
		case R.id.lv_product:
			intent=new Intent(NewTaskWallActivity.this,
					ProductDetailActivity.class);
			// Fixed SDK entries are told apart by game id; each branch runs that SDK's init just
			// before opening its wall.
			if("duomeng".equals(taskproductdatas1.get(position-2).getGameid())){
				initDMSDK();
				ListDMSDK();
			}
			else if("youmi".equals(taskproductdatas1.get(position-2).getGameid())){
				initYMSDK();
				ListYMSDK();
			}else if("midi".equals(taskproductdatas1.get(position-2).getGameid())){
				initMDSDK();
				ListMDSDK();
			}else if("guomeng".equals(taskproductdatas1.get(position-2).getGameid())){
				initGMSDK();
				ListGMSDK();
			}else if("ledian".equals(taskproductdatas1.get(position-2).getGameid())){
				ListLDSDK();
			}else if("datouniao".equals(taskproductdatas1.get(position-2).getGameid())){
				initDTNSDK();
				ListDTNSDK();
			}else if("dianle".equals(taskproductdatas1.get(position-2).getGameid())){
				initDLSDK();
				ListDLSDK();
			}else if("beiduo".equals(taskproductdatas1.get(position-2).getGameid())){
				initBDSDK();
				ListBDSDK();
			}else{
				// Every other row is a server product, passed to the detail screen by id, name,
				// package name and package size.
				intent.putExtra("productId", taskproductdatas1.get(position-2).getGameid());
				intent.putExtra("productName", taskproductdatas1.get(position-2).getGamename());
				intent.putExtra("packageName", taskproductdatas1.get(position-2).getPackagename());
				intent.putExtra("packageSize", taskproductdatas1.get(position-2).getGamepacketsize());
				startActivity(intent);
			}
			
			break;

		default:
			break;
		}
	}
	/**
	 * Pull-to-refresh starts over: back to page 1, SDK entries may be appended again, and the
	 * footer text is restored.
	 */
	@Override
	public void onRefresh() {
		progress_text.setText("查看更多");
		pagerindex=1;
		isAddSDK=false;
		linear_error.setVisibility(View.GONE);
		handler.sendEmptyMessage(1010113);
	}
	/**
	 * Asks for the next page; if it comes back empty, handlerMessage lowers pagerindex again.
	 */
	@Override
	public void onLoadMore() {
		pagerindex++;
		handler.sendEmptyMessage(1010113);
	}
	/**
	 * Marks that the user has come back to this screen, which silences the first-page error panel.
	 */
	@Override
	protected void onRestart() {
		super.onRestart();
		isResult=true;
	}
	
	
	@Override
	public void onShowApps(){
	}
	
	@Override
	public void onDismissApps(){
	}
	
	/**
	 * Stops the carousel loop and tears down the two SDK sessions this screen may have opened.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		isTheme = false;
		finishYMSDK();
		finishDTNSDK();
	}
	
	/**
	 * Each init helper binds the current username as the SDK's user id and ignores any exception
	 * the setup throws.
	 */
	private void initMDSDK() {
		try {
			AdWall.setUserActivity(this, "com.midi.sdk.UserActivity");// 1.配置开放墙积分跳转类
			AdWall.setUserParam(application.getCurrentUser().getUsername());// 2.配置开放墙客户参数（用户ID或其他参数）
			AdWall.init(this,"YOUR_MIDI_APP_ID","YOUR_MIDI_APP_SECRET");
		} catch (Exception e) {
		}
	}
	
	/**
	 * Configures the SDK with app credentials, then the user parameter, then calls a, which must
	 * come before ListYMSDK opens the wall.
	 */
	private void initYMSDK() {//有米
		try {
			a_2.a(this).a("YOUR_YOUMI_APP_ID", "YOUR_YOUMI_APP_SECRET");//配置
			d_2.a(true);
			d_2.a(this).a(application.getCurrentUser().getUsername());//客户参数
			d_2.a(this).a();
		} catch (Exception e) {
		}
		
	}
	
	private void initGMSDK() {
		try {
			OpenIntegralWall.initServiceType(this);
		} catch (Exception e) {
		}
	}
	/**
	 * Builds the configuration and keeps the returned connection in appConnectInstance for
	 * ListDTNSDK and finishDTNSDK.
	 */
	private void initDTNSDK() {
		try {
			AppConfig appConfig = new AppConfig();
			appConfig.setAppID("YOUR_DATOUNIAO_APP_ID");
			appConfig.setSecretKey("YOUR_DATOUNIAO_SECRET_KEY");
			appConfig.setCtx(this);
			appConfig.setClientUserID(application.getCurrentUser().getUsername());
			appConnectInstance = AppConnect.getInstance(appConfig); 
		} catch (Exception e) {
		}
		
	}
	/**
	 * Registers the user with a load listener whose callbacks all do nothing.
	 */
	private void initDMSDK() {
		try {
			DOW.getInstance(this).init(application.getCurrentUser().getUsername(), new DLoadListener() {
				public void onStart() {
				}
				public void onSuccess() {
				}
				public void onLoading() {
				}
				public void onFail() {
				}
			});
		} catch (Exception e) {
		}
	}
	/**
	 * Sets the app id with the activity as context, then the current user id.
	 */
	private void initDLSDK() {
		try {
			DevInit.initGoogleContext(this, "YOUR_DIANLE_APP_ID");
			DevInit.setCurrentUserID(this, application.getCurrentUser().getUsername());
		} catch (Exception e) {
		}
		
	}
	/**
	 * Sets app credentials, then the user id, before ListBDSDK opens the wall.
	 */
	private void initBDSDK() {
		try {
			BeiduoPlatform.setAppId(this, "YOUR_BEIDUO_APP_ID", "YOUR_BEIDUO_APP_KEY");
			BeiduoPlatform.setUserId(application.getCurrentUser().getUsername());
		} catch (Exception e) {
		}
		
	}
}
