/*
 * Builds a tabbed task-list screen. One inflated header holds an advert pager, a tab bar and a
 * search row, and it sits above a recommended list, an app list, a game list and a search list;
 * tab clicks switch which list is visible. Requests go out through DataManager and
 * TaskTypeManager, both built on the fragment's handler. Every reply, ad-pager tick, timer tick
 * and failure comes back into handlerMessage and is switched on its message code. Each of the
 * three task lists keeps its own 1-based page index, its first-page data for item clicks and a
 * state flag. The tab buttons, the reload text and the error panel all read that shared state, and
 * the first load runs once the fragment is both visible and freshly created.
 */
package com.garletro.distributionplatform.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.nhaarman.listviewanimations.swinginadapters.prepared.SwingBottomInAnimationAdapter;
import com.garletro.distributionplatform.BaseFragment;
import com.garletro.distributionplatform.util.ReplyUtil;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.activity.HomeMainActivity.OnKeydownlinser;
import com.garletro.distributionplatform.adapter.TAdvertViewPagerAdapter;
import com.garletro.distributionplatform.adapter.ViewListAdapter;
import com.garletro.distributionplatform.adapter.TaskProductAdapter;
import com.garletro.distributionplatform.manager.DataManager;
import com.garletro.distributionplatform.manager.TaskTypeManager;
import com.garletro.distributionplatform.entity.AdvertEntity;
import com.garletro.distributionplatform.entity.TaskProductEntity;
import com.garletro.distributionplatform.entity.User;
import com.garletro.distributionplatform.entity.searchEntity;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.LocalStore;
import com.garletro.distributionplatform.util.LoadMoreFooter;
import com.garletro.distributionplatform.util.LayoutScaler;
import com.garletro.distributionplatform.weight.TAdvertViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Acts as its own page-change, click, item-click and key-down listener, so one onClick and one
 * onItemClick serve every header button and every list, switched on the view id.
 */
public class TypeFragment extends BaseFragment implements OnPageChangeListener,
		OnClickListener, OnItemClickListener,
		OnKeydownlinser {
	/**
	 * Root view returned from onCreateView; the three task lists, the search list, the error panel
	 * and the progress bar are looked up in it.
	 */
	private View home_type;
	/**
	 * Header view inflated once, holding the advert pager, the tab bar, the search box and the
	 * search shortcut buttons; init adds it as the header of the three task lists and the search
	 * list.
	 */
	private View listheaderview;
	private LayoutInflater inflaters;
	/**
	 * Size table from LayoutScaler keyed by screen width; the keys read here are "adv_height" and
	 * "type_meneu", and it is filled in setViewConfig.
	 */
	private Map<String,Integer> rates;
	/**
	 * Set in onCreateView and cleared by the first getdata, so the initial load runs once per
	 * created view.
	 */
	private boolean isInit;
	private LocalStore df;
	private LoadMoreFooter fw;
	
	/**
	 * Current tab: 0 recommended (listdata), 1 apps (listapp), 2 games (listgame), 3 search; the
	 * failure codes and the reload text act on the tab named here.
	 */
	int select_index;
	private LinearLayout linear_viewpager_header ,linear_search;
	private RelativeLayout rela_tuijian,rela_game,rela_app;
	ListView listdata,listgame,listapp;
	private ListView list_search;
	private Button condition_tuijian,condition_game,condition_app,
			search ;
	private ImageView icon_row_tuijian ,icon_row_game,con_row_app;
	
	TaskTypeManager typemanager;
	
	private User user;
	private DataManager manager;
	private List<AdvertEntity> homestquareDataList;
	private TAdvertViewPager vpAdvertPicture;
	private TAdvertViewPagerAdapter vpAdapter;
	
	/**
	 * Latest page reply for each tab, replaced on every reply, so after a later page it holds only
	 * that page rather than the whole list.
	 */
	private List<TaskProductEntity> taskproductdatas,taskproductdatagame,taskproductdataapp;
	private LinearLayout layType1;
	private TextView tv_reload;
	private ProgressBar pb_type;
	

	private AutoCompleteTextView et_search_content;
	/**
	 * w_adapter feeds listdata, app_adapter feeds listgame and ww_adapter feeds listapp; the
	 * scroll listeners read their counts and later pages are appended to them.
	 */
	private TaskProductAdapter w_adapter ,app_adapter ,ww_adapter;
	
	/**
	 * Arrow toggle state used by visable: 0 before the first app or game tab click, then
	 * alternates between 1 and 2.
	 */
	private int count =0; 
	
	private String orderfile ="";
	private String[] apptypes = {"1","2"};
	/**
	 * Values sent as the "searchtype" extra by the three search shortcut buttons, in the order
	 * btn_xinzeng, btn_jileng, btn_xiazai.
	 */
	private String[] searchcondition = {"7","30","downcount"};
	
	//点击次数 (tab)
	private int click_tuijian = 1;
	/**
	 * Tab click counters: a value below 2 after the increment means the tab must still fetch its
	 * first page, and 2 or more means it only redisplays what it has.
	 */
	private int click_game = 0;
	private int click_app = 0;
	
	boolean isAD= true ;
	private Timer timer ;
	private TimerTask timerTask ;
	/**
	 * Page the advert pager shows; the 1794 tick advances it by one and onPageSelected resyncs it
	 * after a swipe.
	 */
	private int adcount = 0 ;
	private LinearLayout linear_search1;
	private ImageView img_lol;
	
	
	ProgressBar footer_progress;
	TextView progress_text;
	
	private ProgressDialog pd;
	private AlertDialog Dialog ;
	private AlertDialog.Builder builder;
	
	/**
	 * First-page replies kept per tab; onItemClick reads tapped entries from these lists, and the
	 * tab buttons also check them before showing the empty panel.
	 */
	List<TaskProductEntity> taskproductdatas1 ,taskproductdatagame1,
									taskproductdataapp1;
	
	
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Arms getdata for this new view, so a recreated view loads its data again.
		isInit = true ;
		inflaters = inflater;
		home_type = inflater.inflate(R.layout.activity_type, null);    
		listheaderview = inflater.inflate(R.layout.listview_header, null);    
		// Shared loading row holding footer_progress and progress_text; it is added as footer to
		// the task lists and shown while a next page loads.
		footerView = inflater.inflate(R.layout.listview_bottom, null);    
		
		return home_type;  
	}
	  
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// setUserVisibleHint covers page switches inside a pager, while onResume covers coming
		// back to the foreground; isInit makes sure that only the first of the two loads.
		if (isVisibleToUser) {
			getdata();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Only a fragment currently marked as visible loads here, so hidden pages stay idle until
		// they are shown.
		if (this.getUserVisibleHint()) {
			getdata();
		}
	}

	private void getdata() {
		// Requests the adverts and the first recommended page together; their replies arrive as
		// codes 44 and 38.
		if(isInit){
			isInit = false ;
			getTypeAdavterData();
			typemanager.loadTaskProducts(application.getCurrentUser().getUsername(), String.valueOf(pagerindex),
	 				String.valueOf(pagesize) , "ontime");
		}
	}
	

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		
		// Both managers get the fragment's handler, which is how their replies reach
		// handlerMessage.
		manager = new DataManager(handler);
		typemanager = new TaskTypeManager(handler);
		user = application.getCurrentUser();
		init();
	}
	private void init() {
		// Registers this fragment in a static field of HomeMainActivity so that key-down events
		// reach keyback.
		HomeMainActivity.keydonwlinser=this;
		
		//此部分 为底部加载
		footer_progress = (ProgressBar)footerView.findViewById(R.id.footer_progress);
		progress_text = (TextView)footerView.findViewById(R.id.progress_text);
		pb_type = (ProgressBar)home_type.findViewById(R.id.pb_task);
		
		taskproductdatas = new ArrayList<TaskProductEntity>();
		taskproductdatagame = new ArrayList<TaskProductEntity>();
		taskproductdataapp = new ArrayList<TaskProductEntity>();
		
		taskproductdatas1 = new ArrayList<TaskProductEntity>();
		taskproductdatagame1 = new ArrayList<TaskProductEntity>();
		taskproductdataapp1 = new ArrayList<TaskProductEntity>();
		
		listdata = (ListView)home_type.findViewById(R.id.list_w);
		// Passing false makes the header rows non-selectable, and the header takes position 0, so
		// data rows start at position 1.
		listdata.addHeaderView(listheaderview, null, false);
		listdata.addFooterView(footerView, null, false);
		// The footer stays invisible until a scroll reaches the end and a next page is requested.
		footerView.setVisibility(View.INVISIBLE);
		listdata.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if(w_adapter!=null && w_adapter.getCount() !=0 ){
					int lastitemnum = view.getLastVisiblePosition();
					int itemcount = w_adapter.getCount();
					// With one header, data rows sit at positions 1..count, so a last visible
					// position equal to the count means the final row is on screen. For example,
					// with 10 rows, position 10 triggers a request for page 2 through
					// ++pagerindex.
					if (lastitemnum==itemcount) {
						footerView.setVisibility(View.VISIBLE);
						footer_progress.setVisibility(View.VISIBLE);
						progress_text.setText(getString(R.string.progress_loading));
						typemanager.loadTaskProducts(application.getCurrentUser().getUsername(), String.valueOf(++pagerindex),
		 						String.valueOf(pagesize), "ontime");
					}
				}else{
					if(listdata.getFooterViewsCount()>0){
						listdata.removeFooterView(footerView);
					}
				}
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
		
		
		listgame = (ListView) home_type.findViewById(R.id.list_game);
		listgame.addHeaderView(listheaderview, null, false);
		listgame.addFooterView(footerView, null, false);
		footerView.setVisibility(View.INVISIBLE);
		listgame.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if(app_adapter!=null && app_adapter.getCount() !=0 ){
					int lastitemnum = view.getLastVisiblePosition();
					int itemcount = app_adapter.getCount();
					if (lastitemnum==itemcount) {
						footerView.setVisibility(View.VISIBLE);
						footer_progress.setVisibility(View.VISIBLE);
						progress_text.setText(getString(R.string.progress_loading));
						// The game list pages through getGameTasks with its own pagergameindex;
						// the reply comes back as code 39.
						typemanager.getGameTasks(application.getCurrentUser().getUsername(), String.valueOf(++pagergameindex),
		 						String.valueOf(pagesize));
					}
				}else{
					if(listgame.getFooterViewsCount()>0){
						listgame.removeFooterView(footerView);
					}
				}
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
		
		listapp = (ListView) home_type.findViewById(R.id.list_app);
		listapp.addHeaderView(listheaderview, null, false);
		listapp.addFooterView(footerView, null, false);
		footerView.setVisibility(View.INVISIBLE);
		
		listapp.setOnScrollListener(new OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if(ww_adapter!=null && ww_adapter.getCount() !=0 ){
					int lastitemnum = view.getLastVisiblePosition();
					int itemcount = ww_adapter.getCount();
					if (lastitemnum==itemcount) {
						footerView.setVisibility(View.VISIBLE);
						footer_progress.setVisibility(View.VISIBLE);
						progress_text.setText(getString(R.string.progress_loading));
						
						// The app list pages through loadTaskProductPage with pagerappindex; the
						// reply comes back as code 40.
						typemanager.loadTaskProductPage(application.getCurrentUser().getUsername(), String.valueOf(++pagerappindex),
		 						String.valueOf(pagesize));
					}
				}else{
					if(listapp.getFooterViewsCount()>0){
						listapp.removeFooterView(footerView);
					}
				}
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
		
		list_search = (ListView)home_type.findViewById(R.id.list_search);
		list_search.addHeaderView(listheaderview, null, false);
		linear_search1 = (LinearLayout)listheaderview.findViewById(R.id.linear_search);
		
		// The search list gets a ViewListAdapter over one blank TextView; no search results are
		// bound to it in this code.
		List<View> details1 = new ArrayList<View>();
		details1.add(new TextView(getActivity()));
		list_search.setAdapter(new ViewListAdapter(getActivity(), details1, screenWidth));
		footerView.setVisibility(View.INVISIBLE);
		
		layType1 = (LinearLayout)home_type.findViewById(R.id.linearLayout_error);
		tv_reload = (TextView)home_type.findViewById(R.id.text_reload);
		tv_reload.setOnClickListener(this);
		
		// This builds its own size map from LayoutScaler because rates is only filled later,
		// inside setViewConfig.
		layType1.getLayoutParams().height = LayoutScaler.getHomeMenuSizes(screenWidth).get("type_lay1");
		
		listdata.setOnItemClickListener(this);
		listgame.setOnItemClickListener(this);
		listapp.setOnItemClickListener(this);
		
		//设置 菜单各个组件宽高属性
		setViewConfig();
		//广告轮播
		vpAdvertPicture = (TAdvertViewPager)listheaderview.findViewById(R.id.vp_advert_header);
		setAdvterConfig();
		
		// The header stays hidden until the advert reply (code 44) or the reload text makes it
		// visible.
		linear_viewpager_header.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Shows a centred, wrap-content loading dialog at 0.3 alpha. Each call builds a new dialog and
	 * overwrites Dialog, so removeloading dismisses only the most recent one.
	 */
	private void loading(){
		View loadingdialog = this.getActivity().getLayoutInflater().inflate(R.layout.loading, null);
		builder = new AlertDialog.Builder(getActivity());
		Dialog = builder.create();
		Dialog.setView(loadingdialog, 0, 0, 0, 0);
		Dialog.show();
		WindowManager.LayoutParams layoutParams = Dialog.getWindow().getAttributes();
		layoutParams.width = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
		layoutParams.gravity = Gravity.CENTER;
		layoutParams.alpha = 0.3f;
		Dialog.getWindow().setAttributes(layoutParams);
	}
	/**
	 * Null check covers replies that arrive when no dialog was ever shown, such as the first load
	 * from getdata.
	 */
	private void removeloading(){
		if(Dialog!=null){
			Dialog.dismiss();
		}
	}
	private void setAdvterConfig(){
		// Unboxes rates.get, so rates must already hold "adv_height" or this throws.
		int h = rates.get("adv_height");
		vpAdvertPicture.getLayoutParams().height = h;
		vpAdvertPicture.getLayoutParams().width = screenWidth;
		vpAdvertPicture.setAdapter(vpAdapter);
		// Starts the pager at page 30000 (3 * 10000) rather than at 0.
		vpAdvertPicture.setCurrentItem(3 * 10000);
		vpAdvertPicture.setOnPageChangeListener(this);
		
		// This thread posts message 1794 every 5000 ms while the fragment is in its activity. Each
		// post moves the ad pager one page forward on the handler side. The loop ends once the
		// fragment has left its activity, and an interrupt only prints the trace before sleeping again.
		new Thread(){
			public void run() {
				while(getActivity()!=null){
					try {
						Thread.sleep(5000);
						sendEmptyMessage(1794, null);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		}.start();
	}
	
	private void setViewConfig() {
		
		// Every later size lookup in this method and in setAdvterConfig reads this map.
		rates = LayoutScaler.getHomeMenuSizes(screenWidth);
		
		//菜单
		linear_viewpager_header = (LinearLayout)listheaderview.findViewById(R.id.linear_header);
		// The tab bar spans the full screen width with the "type_meneu" height.
		linear_viewpager_header.setLayoutParams(new LinearLayout.
			LayoutParams(screenWidth, rates.get("type_meneu")));  
		linear_search = (LinearLayout)home_type.findViewById(R.id.linear_search);
		rela_tuijian = (RelativeLayout)listheaderview.findViewById(R.id.rela_tuijian);
		rela_game = (RelativeLayout)listheaderview.findViewById(R.id.rela_game);
		rela_app = (RelativeLayout)listheaderview.findViewById(R.id.rela_app);
		condition_tuijian = (Button)listheaderview.findViewById(R.id.condition_tuijian);
		condition_game = (Button)listheaderview.findViewById(R.id.condition_game);
		condition_app = (Button)listheaderview.findViewById(R.id.condition_app);
		search = (Button)listheaderview.findViewById(R.id.title_search);
		
		icon_row_tuijian = (ImageView)listheaderview.findViewById(R.id.icon_row_tuijian);
		icon_row_game = (ImageView)listheaderview.findViewById(R.id.icon_row_game);
		con_row_app = (ImageView)listheaderview.findViewById(R.id.icon_row_app);

		et_search_content = (AutoCompleteTextView)listheaderview.findViewById(R.id.et_search_content);
	    et_search_content.getLayoutParams().height = LayoutScaler.getStandardHeight(screenWidth);
	    et_search_content.setThreshold(1);//输入1个字符 就检索
	    et_search_content.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				// Every edit that leaves at least one character sends the whole text to
				// searchGames; the reply arrives as 112301 and becomes the suggestion list.
				if(s.length()>=1){
					user = application.getCurrentUser();
					typemanager.searchGames(user.getUsername(),s.toString());
				}
			}
		});
	    // Search icon; its click in onClick opens a name search with the typed text.
	    ImageView	pic = (ImageView)listheaderview.findViewById(R.id.pic);
	    
		Button xinzeng = (Button)listheaderview.findViewById(R.id.btn_xinzeng);
		// The three shortcut buttons share the same LayoutScaler standard height as the search
		// box.
		xinzeng.getLayoutParams().height = LayoutScaler.getStandardHeight(screenWidth);
		Button jileng = (Button)listheaderview.findViewById(R.id.btn_jileng);
		jileng.getLayoutParams().height = LayoutScaler.getStandardHeight(screenWidth);
		Button xiazai = (Button)listheaderview.findViewById(R.id.btn_xiazai);
		xiazai.getLayoutParams().height = LayoutScaler.getStandardHeight(screenWidth);

	    
	    
		// The error panel lives in the root view, not the header, so it can cover whichever list
		// is showing.
		linear_error = (LinearLayout)home_type.findViewById(R.id.linear_error);
		img_lol = (ImageView)home_type.findViewById(R.id.img_lol);
		
		pic.setOnClickListener(this);
		xinzeng.setOnClickListener(this);
		jileng.setOnClickListener(this);
		xiazai.setOnClickListener(this);
		
		condition_tuijian.setOnClickListener(this);
		condition_game.setOnClickListener(this);
		condition_app.setOnClickListener(this);
		
		search.setOnClickListener(this);
	}
	//加载轮播广告数据
	protected void getTypeAdavterData() {
		
		// The reply is handled under code 44 in handlerMessage, which reveals the header and fills
		// the pager.
		manager.getAdverts(2, 44);
	}
	
	/**
	 * Installs an empty adapter on the list picked by result (0 listdata, 1 listapp, 2 listgame).
	 * The list then shows its header without stale rows, and the matching adapter field is no
	 * longer null for the scroll check.
	 */
	private void showHeader(int result){
		if(result==0){
			w_adapter = new TaskProductAdapter(getActivity(),new ArrayList<TaskProductEntity>(), null, fontsize);
		   	listdata.setAdapter(w_adapter);
		}else if(result==1){
			ww_adapter = new TaskProductAdapter(getActivity(), new ArrayList<TaskProductEntity>(), null, fontsize);
		    listapp.setAdapter(ww_adapter);
		} else if(result==2){
			app_adapter = new TaskProductAdapter(getActivity(),new ArrayList<TaskProductEntity>(), null, fontsize);
		    listgame.setAdapter(app_adapter);
		}
	}
	@Override
	public void handlerMessage(Message msg) {
		super.handlerMessage(msg);
		// Messages can still arrive from the ad thread, the timer or a pending request after the
		// fragment has left its activity; they are dropped here before any view is touched.
		if(getActivity()==null)return;
		switch (msg.what) {
		case 1794:
			// Advances one page per tick from the last known page, whether that came from a tick
			// or from a user swipe through onPageSelected.
			adcount++;
			vpAdvertPicture.setCurrentItem(adcount);
			break;
		
		case 112301:
			List<searchEntity> templist =(List<searchEntity>) ReplyUtil.list(msg.obj);
			// An empty or null reply leaves the previous suggestions in place.
			if(templist!=null && templist.size() >0){
				List<String> strings  = new ArrayList<String>();
				for(searchEntity adt :templist){
					strings.add(adt.getGamename());
				}
				// Suggestions are the game names from the reply, in reply order.
				ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.test_list_item, strings);
				et_search_content.setAdapter(arrayAdapter);
			}
			break;
		case 4: // the adverts' reply: getAdverts answers 4 whatever code it is given (the task wall relies on it)
		case 44:
			linear_viewpager_header.setVisibility(View.VISIBLE);
			
			homestquareDataList =(List<AdvertEntity>) ReplyUtil.list(msg.obj);
			// The pager adapter is replaced only when adverts came back, so an empty reply keeps
			// whatever the pager already showed.
			if(homestquareDataList.size() >0){
				vpAdapter = new TAdvertViewPagerAdapter(getActivity(),
						homestquareDataList,application);
				vpAdvertPicture.setAdapter(vpAdapter);
			}
			// Also hides the first-load progress bar, whichever of the adverts or the first task
			// page arrives first.
			pb_type.setVisibility(View.GONE);
			break;
		case 38: //推荐
			pb_type.setVisibility(View.GONE);
			taskproductdatas = (List<TaskProductEntity>) ReplyUtil.list(msg.obj);
			// pagerindex 1 means a first load or reload that replaces the list; any higher index
			// means a scroll-triggered page to append.
			if(pagerindex == 1){
				
				if(taskproductdatas.size()>0){
					// Kept for onItemClick, which looks up tapped rows in the first-page list.
					taskproductdatas1 = taskproductdatas;
					w_adapter = new TaskProductAdapter(getActivity(),taskproductdatas, null, fontsize);
				   	listdata.setAdapter(w_adapter);
				   	// The plain adapter is set first, then replaced by the animation wrapper;
				   	// w_adapter still refers to the inner adapter, which addData and the scroll
				   	// listener use.
				   	SwingBottomInAnimationAdapter animAdapter = new SwingBottomInAnimationAdapter(w_adapter);
	    	        animAdapter.setAbsListView(listdata);
	    	        listdata.setAdapter(animAdapter);
	    	        linear_error.setVisibility(View.GONE);
	    	        tuijian_data_is_null = -1;
				}else{
					// Flag 0 means the server answered with no rows, as opposed to 1 for a failed
					// request.
					tuijian_data_is_null = 0;
					showHeader(0);
					linear_error.setVisibility(View.VISIBLE);
				    img_lol.setBackgroundResource(R.drawable.img_lol);
				    tv_reload.setText("您今日暂时没有可领取的应用  \n 明天在来吧！");
				}
				// After the first page the footer is removed, so the scroll check compares
				// positions against the data rows alone.
				if(listdata.getFooterViewsCount() > 0){
	        	    listdata.removeFooterView(footerView);
		        }
			}else{
				if(taskproductdatas.size()>0){
					w_adapter.addData(taskproductdatas);
					tuijian_data_is_null = -1;
					if(listdata.getFooterViewsCount() > 0){
		        	    listdata.removeFooterView(footerView);
			        }
				}else{
					// Later page came back empty, so the footer stays on screen with a "no more
					// data" message instead of a spinner.
					footer_progress.setVisibility(View.INVISIBLE);
					progress_text.setText("没有更多的数据");
				}
			}
			removeloading();
			break;
		case 39: //游戏
			taskproductdatagame = (List<TaskProductEntity>) ReplyUtil.list(msg.obj);
			if(pagergameindex == 1){
				// Unlike the recommended case, the first-page list is stored before the size
				// check, so an empty reply also clears what onItemClick reads.
				taskproductdatagame1 = taskproductdatagame;
				if(taskproductdatagame.size()>0){
					app_adapter = new TaskProductAdapter(getActivity(),taskproductdatagame, null, fontsize);
				   	listgame.setAdapter(app_adapter);
				   	
    	        	SwingBottomInAnimationAdapter animAdapter = new SwingBottomInAnimationAdapter(app_adapter);
    	        	animAdapter.setAbsListView(listgame);
    	        	listgame.setAdapter(animAdapter);
    	        	linear_error.setVisibility(View.GONE);
    	        	game_data_is_null = -1;
				}else{
					game_data_is_null = 0;
					showHeader(2);
					linear_error.setVisibility(View.VISIBLE);
				    img_lol.setBackgroundResource(R.drawable.img_lol_1);
				    // A user level of "2" gets its own image and message in place of the normal
				    // empty-list text.
				    if(application != null && application.getCurrentUser() != null 
				    		&& application.getCurrentUser().getUserLevel().equals("2")){
				    	img_lol.setBackgroundResource(R.drawable.img_lol_three);
				    	tv_reload.setText("您是特权用户，无需分步领取！");
				    }else{
				    	tv_reload.setText("您还没有领取完的应用  \n 赶紧去下载领取吧！");
				    }
				}
				 if(listgame.getFooterViewsCount() > 0){
					 listgame.removeFooterView(footerView);
		        }
				
			}else if(pagergameindex>1){
				
			  if(taskproductdatagame.size()>0){
				  app_adapter.addData(taskproductdatagame);
				  game_data_is_null = -1;
				  if(listgame.getFooterViewsCount() > 0){
					 listgame.removeFooterView(footerView);
				  }
			   }else{
					footer_progress.setVisibility(View.INVISIBLE);
					progress_text.setText("没有更多的数据");
			     }
			}
			// A game reply hides the search views and the other two lists, whatever tab is
			// selected when it arrives.
			list_search.setVisibility(View.GONE);
			linear_search1.setVisibility(View.GONE);
			listdata.setVisibility(View.GONE);
			listapp.setVisibility(View.GONE);
			removeloading();
			break;
		case 40: //应用
			// Mirrors the game case for the app list, with pagerappindex, ww_adapter and
			// app_data_is_null.
			taskproductdataapp = (List<TaskProductEntity>) ReplyUtil.list(msg.obj);
			if(pagerappindex == 1){
				
				taskproductdataapp1 = taskproductdataapp;
				if(taskproductdataapp.size()>0){
					
					ww_adapter = new TaskProductAdapter(getActivity(),taskproductdataapp, null, fontsize);
				   	listapp.setAdapter(ww_adapter);
	    	        SwingBottomInAnimationAdapter animAdapter = new SwingBottomInAnimationAdapter(ww_adapter);
	    	        animAdapter.setAbsListView(listapp);
	    	        listapp.setAdapter(animAdapter);
	    	        linear_error.setVisibility(View.GONE);
	    	        app_data_is_null = -1;
	    	        
	    	        if(listapp.getFooterViewsCount() > 0){
	    	        	listapp.removeFooterView(footerView);
					}
				}else{
					app_data_is_null = 0;
					showHeader(1);
					linear_error.setVisibility(View.VISIBLE);
				    img_lol.setBackgroundResource(R.drawable.img_lol_4);
				    tv_reload.setText("您还没有正在领取的应用  \n 赶紧去下载领取吧！");
				}
			}else if(pagerappindex>1){
				if(taskproductdataapp.size()>0){
					ww_adapter.addData(taskproductdataapp);
					app_data_is_null = -1;
					if(listapp.getFooterViewsCount() > 0){
				         listapp.removeFooterView(footerView);
					}
				}else{
					footer_progress.setVisibility(View.GONE);
					progress_text.setText("没有更多的数据");
				}
			}
			listdata.setVisibility(View.GONE);
			listgame.setVisibility(View.GONE);
			list_search.setVisibility(View.GONE);
			linear_search1.setVisibility(View.GONE);
			removeloading();
			break;
		// Codes 0, 1 and 2 are handled the same way for the tab in select_index. A failure on page
		// 1 shows the error panel and sets the tab's flag to 1 so text_reload retries. On a later
		// page the index is stepped back, so the next scroll asks for the same page again; for
		// example, pagergameindex 3 fails and drops to 2, and the next ++ sends 3 again.
		// select_index 3 (search) matches none of the branches.
		case 0:
			pb_type.setVisibility(View.GONE);
			if(select_index == 0){
				if(pagerindex==1){
					linear_error.setVisibility(View.VISIBLE);
					tuijian_data_is_null = 1;
				}else{
					linear_error.setVisibility(View.GONE);
					pagerindex--;
				}
			}
			if(select_index == 1){
				if(pagerappindex==1){
					linear_error.setVisibility(View.VISIBLE);
					app_data_is_null = 1;
				}else{
					linear_error.setVisibility(View.GONE);
					pagerappindex--;
				}
			}
			if(select_index == 2){
				if(pagergameindex==1){
					linear_error.setVisibility(View.VISIBLE);
					game_data_is_null = 1;
				}else{
					linear_error.setVisibility(View.GONE);
					pagergameindex--;
				}
			}
			
			removeloading();
			break;
		case 1:
			pb_type.setVisibility(View.GONE);
			if(select_index == 0){
				if(pagerindex==1){
					linear_error.setVisibility(View.VISIBLE);
					tuijian_data_is_null = 1;
				}else{
					linear_error.setVisibility(View.GONE);
					pagerindex--;
				}
			}
			
			if(select_index == 1){
				if(pagerappindex==1){
					linear_error.setVisibility(View.VISIBLE);
					app_data_is_null = 1;
				}else{
					linear_error.setVisibility(View.GONE);
					pagerappindex--;
				}
			}
			if(select_index == 2){
				if(pagergameindex==1){
					linear_error.setVisibility(View.VISIBLE);
					game_data_is_null = 1;
				}else{
					linear_error.setVisibility(View.GONE);
					pagergameindex--;
				}
			}
			removeloading();
			break;
		case 2:
			pb_type.setVisibility(View.GONE);
			if(select_index == 0){
				if(pagerindex==1){
					linear_error.setVisibility(View.VISIBLE);
					tuijian_data_is_null = 1;
				}else{
					linear_error.setVisibility(View.GONE);
					pagerindex--;
				}
			}
			if(select_index == 1){
				if(pagerappindex==1){
					linear_error.setVisibility(View.VISIBLE);
					app_data_is_null = 1;
				}else{
					linear_error.setVisibility(View.GONE);
					pagerappindex--;
				}
			}
			if(select_index == 2){
				if(pagergameindex==1){
					linear_error.setVisibility(View.VISIBLE);
					game_data_is_null = 1;
				}else{
					linear_error.setVisibility(View.GONE);
					pagergameindex--;
				}
			}
			removeloading();
			break;
		// Timer message from starttimer; stopping the timer first makes each starttimer call act
		// at most once. msg.obj carries the boxed result, which picks the list (0 listdata, 1
		// listapp, 2 listgame) whose footer is removed.
		case -20000:
			stoptimer();
			int tag = Integer.parseInt(msg.obj.toString());
			if(tag==0){
				if(listdata.getFooterViewsCount() > 0){
					listdata.removeFooterView(footerView);
				}
			}else if(tag ==1){
				if(listapp.getFooterViewsCount() > 0){
					listapp.removeFooterView(footerView);
				}
			}else if(tag==2){
				if(listgame.getFooterViewsCount() > 0){
					listgame.removeFooterView(footerView);
				}
			}
			break;
		}
	}
	@Override
	public void onClick(View v) {
		//点击搜索进入到 
			Intent intent=new Intent(getActivity(),SearchResultActivity.class);
			switch (v.getId()) {
			case R.id.btn_xinzeng:
				intent.putExtra("searchtype", searchcondition[0]);
				startActivity(intent);
				break;
			case R.id.btn_jileng:
				intent.putExtra("searchtype", searchcondition[1]);
				startActivity(intent);
				break;
			case R.id.btn_xiazai:
				intent.putExtra("searchtype", searchcondition[2]);
				startActivity(intent);
				break;
			case R.id.pic:
				String name = et_search_content.getText().toString();
				if(name==null ||"".equals(name)){
					// Duration 0 is Toast.LENGTH_SHORT.
					Toast.makeText(getActivity(), "请输入内容...", 0).show();
				}else{
					intent.putExtra("gamename", name);
					startActivity(intent);
				}
				break;
			case R.id.condition_tuijian:
				select_index =0; 
				// click_tuijian starts at 1, so even the first click makes it 2 and takes the
				// redisplay branch; the recommended page was already requested by getdata.
				click_tuijian++;
				visable(condition_tuijian, 0 ,null);
				listdata.setVisibility(View.VISIBLE);
				list_search.setVisibility(View.GONE);
				linear_search1.setVisibility(View.GONE);
				listgame.setVisibility(View.GONE);
				listapp.setVisibility(View.GONE);
				
				if(click_tuijian < 2){
					loading();
					typemanager.loadTaskProducts(application.getCurrentUser().getUsername(), String.valueOf(pagerindex),
			 				String.valueOf(pagesize) , "ontime");
					if(taskproductdatas.size()>0){
						linear_error.setVisibility(View.GONE);
					}else{
						if(taskproductdatas.size()<=0 && click_tuijian !=1){
							linear_error.setVisibility(View.VISIBLE);
						}
					}
				}else if(click_tuijian >= 2){
				  // Either the latest reply or the stored first page counts as having data, since
				  // a later empty page would otherwise show the empty panel over a filled list.
				  if(taskproductdatas.size()>0 || taskproductdatas1.size() >0){
					linear_error.setVisibility(View.GONE);
				  }else{
					  showHeader(0);
					  tv_reload.setVisibility(View.VISIBLE);
					  linear_error.setVisibility(View.VISIBLE);
					  img_lol.setBackgroundResource(R.drawable.img_lol);
					  // Chooses the message from the tab's flag; with flag -1 the text is left as
					  // it was.
					  if(tuijian_data_is_null==0){
						   tv_reload.setText("您今日暂时没有可领取的应用  \n 明天在来吧！");
					  }else if(tuijian_data_is_null==1){
						  tv_reload.setText("超时，请重新加载>>>");
					  }
				  }
				}
				break;
			case R.id.condition_game:
				 select_index =2;
				 // click_game starts at 0, so the first click fetches page pagergameindex behind
				 // the loading dialog, and later clicks only redisplay.
				 click_game ++;
				 visable(condition_game, 2, icon_row_game);
				 listgame.setVisibility(View.VISIBLE);
				 
				 if(click_game < 2){
					 loading();
					 typemanager.getGameTasks(application.getCurrentUser().getUsername(), String.valueOf(pagergameindex),
				 				String.valueOf(pagesize));
					 if(taskproductdatagame.size()>0){
			        	linear_error.setVisibility(View.GONE);
			         }else{
			          if(taskproductdatagame.size()<=0 && click_game !=1){
			    	     linear_error.setVisibility(View.VISIBLE);
			          } 
			        }
				 }else if(click_game >= 2){
					list_search.setVisibility(View.GONE);
					linear_search1.setVisibility(View.GONE);
					listdata.setVisibility(View.GONE);
					listapp.setVisibility(View.GONE);
					if(taskproductdatagame.size()>0 || taskproductdatagame1.size()>0){
						linear_error.setVisibility(View.GONE);
					}else{
						showHeader(2);
						linear_error.setVisibility(View.VISIBLE);
					    img_lol.setBackgroundResource(R.drawable.img_lol_1);
					    if(game_data_is_null==0){
					    	// Level "2" again swaps in the privilege image and text, matching the
					    	// empty game reply in handlerMessage.
					    	if(application != null && application.getCurrentUser().getUserLevel().equals("2")){
						    	img_lol.setBackgroundResource(R.drawable.img_lol_three);
						    	tv_reload.setText("您是特权用户，无需分步领取！");
						    }else{
						    	tv_reload.setText("您还没有正在领取的应用  \n 赶紧去下载领取金币吧！");
						    }
						  }else if(game_data_is_null==1){
							  tv_reload.setText("超时，请重新加载>>>");
						  }
					}
				}
				break;
			case R.id.condition_app:
				 select_index =1;
				 // click_app also starts at 0, so only the first app tab click sends
				 // loadTaskProductPage.
				 click_app ++;
				 visable(condition_app, 1, con_row_app);
				 listapp.setVisibility(View.VISIBLE);
				if(click_app < 2){
					loading();
					typemanager.loadTaskProductPage(application.getCurrentUser().getUsername(), String.valueOf(pagerappindex),
							String.valueOf(pagesize));
					if(taskproductdataapp.size()>0){
						linear_error.setVisibility(View.GONE);
					}else{
						if(taskproductdataapp.size()<=0 && click_app !=1){
							linear_error.setVisibility(View.VISIBLE);
						}
					}
				}else if(click_app >=2){
					listdata.setVisibility(View.GONE);
					listgame.setVisibility(View.GONE);
					list_search.setVisibility(View.GONE);
					linear_search1.setVisibility(View.GONE);
					
					if(taskproductdataapp.size()>0 || taskproductdataapp1.size()>0){
						linear_error.setVisibility(View.GONE);
					}else{
					    showHeader(1);
						linear_error.setVisibility(View.VISIBLE);
					    img_lol.setBackgroundResource(R.drawable.img_lol_4);
					    if(app_data_is_null==0){
					    	tv_reload.setText("您暂时还没有预告应用  \n 请耐心等待一会吧！");
						  }else if(app_data_is_null==1){
							  tv_reload.setText("超时，请重新加载>>>");
						  }
					}
				}
				 break;
			case R.id.title_search:
				 // The search tab hides every task list and the error panel, and highlights tab
				 // bar child 3.
				 select_index = 3;
				 linear_search1.setVisibility(View.VISIBLE);
				 list_search.setVisibility(View.VISIBLE);
				 listdata.setVisibility(View.GONE);
				 listgame.setVisibility(View.GONE);
				 listapp.setVisibility(View.GONE);
				 linear_error.setVisibility(View.GONE);
				 visable(search, 3, null);
				 break;
			case R.id.text_reload:
				// Retries only a tab whose flag is 1 (a failed load); an empty reply (flag 0) is
				// not retried. The page index sent is the one stepped back by the failure
				// handling.
				if(select_index == 1 ){
					if(app_data_is_null==1){
						loading();
						// Also refetches the adverts when the pager shows nothing, since the same
						// failure may have hit the advert request.
						if(vpAdvertPicture.getChildCount() <=0 ||  vpAdvertPicture.getAdapter().getCount()<=0){
							getTypeAdavterData();
						}
						typemanager.loadTaskProductPage(application.getCurrentUser().getUsername(), String.valueOf(pagerappindex),
								String.valueOf(pagesize));
					}
				}else if(select_index == 2){
					if(game_data_is_null==1){
						loading();
						if(vpAdvertPicture.getChildCount() <=0 ||  vpAdvertPicture.getAdapter().getCount()<=0){
							getTypeAdavterData();
						}
						typemanager.getGameTasks(application.getCurrentUser().getUsername(), String.valueOf(pagergameindex),
								String.valueOf(pagesize));
					}
				}else if(select_index ==0 ){
					if(tuijian_data_is_null==1){
						loading();
						if(vpAdvertPicture.getChildCount() <=0 ||  vpAdvertPicture.getAdapter().getCount()<=0){
							getTypeAdavterData();
						}
						typemanager.loadTaskProducts(application.getCurrentUser().getUsername(), String.valueOf(pagerindex),
				 				String.valueOf(pagesize) , "ontime");
					}
				}
				// Covers the case where the adverts never arrived, leaving the header hidden since
				// init.
				if(linear_viewpager_header.getVisibility() == View.INVISIBLE){
					linear_viewpager_header.setVisibility(View.VISIBLE);
				}
				break;
			default:
				break;
			}
	}
	
	
	
	/**
	 * Despite its name, it carries obj: it wraps what and obj in a message from handler and queues
	 * it, so the ad thread and the Timer do not touch views on their own threads.
	 */
	private void sendEmptyMessage(int what, Object obj) {
		handler.sendMessage(handler.obtainMessage(what, obj));
	}

	/**
	 * Both checks reuse existing objects, so while a timer runs, a second call keeps the first
	 * task and its result. For example, starttimer(1) then starttimer(2) still sends 1.
	 */
	final void starttimer(final int result){
		if (timerTask == null) {
			timerTask = new TimerTask() {
				@Override
				public void run() {
					sendEmptyMessage(-20000, result);
				}
			};
		}
		if (timer == null) {
			timer = new Timer();
			// The first message comes after 4000 ms and then every 4000 ms, until stoptimer runs.
			timer.schedule(timerTask, 4000, 4000);
		}
	}

	/**
	 * Both are nulled after cancel because a cancelled Timer or TimerTask cannot be scheduled
	 * again, so the next starttimer must build new ones.
	 */
	private void stoptimer() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		if (timerTask != null) {
			timerTask.cancel();
			timerTask = null;
		}
	}
	

	/**
	 * Highlights tab bar child result in rgb(228, 89, 89) and resets the other three to rgb(251,
	 * 122, 121). For results 1 and 2 it also flips count and source's arrow: from 0 nothing is
	 * drawn and count becomes 1; from 1 it draws wyou and becomes 2; from 2 it draws wzou and
	 * becomes 1.
	 */
	private void visable(View back_view_1,int result ,View source){
		for(int i=0;i<=3;i++){
			 if(i ==result){
				 if(result !=3 && result !=0){
					 if(count==1){
						 if(source!=null)
							 source.setBackgroundResource(R.drawable.wyou);
						 count = 2;
					 }else if(count ==2){
						 if(source!=null)
							 source.setBackgroundResource(R.drawable.wzou);
						 count = 1;
					 }
					 if(count!=2){ count=1;}
				  }
				 // linear_viewpager_header must have at least four children, since children 0 to 3
				 // are recoloured on every call.
				 linear_viewpager_header.getChildAt(i).setBackgroundColor(Color.rgb(228, 89, 89));//back
			 }else{
				 linear_viewpager_header.getChildAt(i).setBackgroundColor(Color.rgb(251, 122, 121));//normal
			 }
		  }
	}

	/**
	 * Opens the detail screen for the tapped row, passing its id, name, package name and package
	 * size as extras.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		//跳转到应用详细
		Intent intent = new Intent(getActivity(),ProductDetailActivity.class);
		switch (parent.getId()) {
		case R.id.list_w:
			// position - 1 skips the header at position 0, so the first data row maps to index 0
			// of the stored first-page list.
			intent.putExtra("productId", taskproductdatas1.get(position -1).getGameid());
			intent.putExtra("productName", taskproductdatas1.get(position-1).getGamename());
			intent.putExtra("packageName", taskproductdatas1.get(position-1).getPackagename());
			intent.putExtra("packageSize", taskproductdatas1.get(position-1).getGamepacketsize());
			startActivity(intent);
			break;
		case R.id.list_game:
			intent.putExtra("productId", taskproductdatagame1.get(position -1).getGameid());
			intent.putExtra("productName", taskproductdatagame1.get(position-1).getGamename());
			intent.putExtra("packageName", taskproductdatagame1.get(position-1).getPackagename());
			intent.putExtra("packageSize", taskproductdatagame1.get(position-1).getGamepacketsize());
			startActivity(intent);
			break;
		case R.id.list_app:
			intent.putExtra("productId", taskproductdataapp1.get(position -1).getGameid());
			intent.putExtra("productName", taskproductdataapp1.get(position-1).getGamename());
			intent.putExtra("packageName", taskproductdataapp1.get(position-1).getPackagename());
			intent.putExtra("packageSize", taskproductdataapp1.get(position-1).getGamepacketsize());
			startActivity(intent);
			break;
		default:
			break;
		}
	}
	

	@Override
	public void onPageScrollStateChanged(int state) {
	}
	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}
	@Override
	public void onPageSelected(int position) {
		// Keeps the auto-advance counter on the page the user swiped to, so the next 1794 tick
		// continues from there.
		adcount = position;
	}
	/**
	 * Page numbers start at 1 and are sent as strings; a scroll raises them before the request,
	 * and a failure on a page above 1 lowers them again.
	 */
	int pagerindex =1;
	int pagergameindex=1;
	int pagerappindex=1;
	/**
	 * Page size sent with every task list request, as a string.
	 */
	int pagesize = 10;
	/**
	 * Key events routed here through HomeMainActivity.keydonwlinser are ignored.
	 */
	@Override
	public void keyback() {
	}
	
	/**
	 * 	
	 推荐应用：result = 0
	      应用：result = 1
	      游戏：result = 2
	 */

	   int tuijian_data_is_null = 0;
	   /**
	    * Per-tab load state shared by all three flags: -1 after a non-empty reply, 0 for an empty
	    * reply (also the start value), 1 after failure code 0, 1 or 2. text_reload retries only on
	    * 1, and the tab buttons pick their empty-panel text from it.
	    */
	   int app_data_is_null = 0;
	   int game_data_is_null = 0;
	   /**
	    * Error panel covering the lists, carrying img_lol and tv_reload; the replies, failures and
	    * tab clicks toggle it.
	    */
	   LinearLayout linear_error;
	   
	   /**
	    * Inflated in onCreateView and looked up in init, so it must exist before init runs.
	    */
	   View footerView;
   
}
