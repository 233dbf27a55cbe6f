/*
 * Builds a points-wall screen entirely in code, with no XML layout. The screen has a title bar
 * with a points counter, a task bar, a thin tab bar and an empty-state view, and below them a
 * frame that stacks a loading view, an error view with retry and network buttons, and two
 * RefreshListViews for ad creatives and tasks. onCreate builds the views and stores cache settings
 * in AdConfig. It then calls loadAds, which shows the error view, starts location lookup, or fires
 * the user and ad-list requests. refreshAdList and refreshTaskList read the package-private fields
 * adCreativeResponse, taskListData and pageIndex, so those must be set before either runs.
 */
package com.prirenia.wall.point;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.prirenia.api.ApiUrls;
import com.prirenia.api.RestApiTask;
import com.prirenia.beans.AdCreative;
import com.prirenia.beans.AdCreativeList;
import com.prirenia.beans.WallAppUser;
import com.prirenia.beans.WallAppUserTaskList;
import com.prirenia.util.LocationResolver;
import com.prirenia.util.LogUtil;
import com.prirenia.util.cache.CacheSettings;
import com.prirenia.util.information.AdConfig;
import com.prirenia.util.information.DeviceInfoUtils;
import com.prirenia.util.network.NetworkUtil;
import com.prirenia.util.view.DensityUtil;
import com.prirenia.util.view.DrawableLoader;
import com.prirenia.util.view.ScreenInfo;
import com.prirenia.view.AdCreativeAdapter;
import com.prirenia.view.AdTaskListAdapter;
import com.prirenia.view.RefreshListView;
import com.prirenia.view.TaskReporter;
import com.prirenia.view.ViewFactory2;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MainActivity extends Activity {
	private LinearLayout rootLayout;
	/**
	 * Second gold icon in the task bar; clicks go to a MainButtonClickListener.
	 */
	ImageView rewardIcon;
	/** 应用加载提示布局 */
	LinearLayout loadingLayout;
	private TextView taskListTitle;
	TextView rewardTab;
	private LinearLayout taskBar;
	private LinearLayout tabBar;
	private RelativeLayout headerLayout;
	/**
	 * Starts at "0"; its id 20 is the anchor for the BELOW rule on the label text.
	 */
	TextView pointsText;
	RefreshListView taskListView;
	private LinearLayout taskListFooter;
	/**
	 * One-based page number. refreshAdList replaces the list on 1 and appends on any other value,
	 * and loadAds passes it into the request parameters.
	 */
	int pageIndex = 1;
	/** 广告列表请求服务器响应返回数据实体 */
	AdCreativeList adCreativeResponse = null;
	/** 广告列表页展示数据 */
	List<AdCreative> adCreatives = new ArrayList<AdCreative>();
	private ImageView listIcon;
	/** 应用展示列表listview */
	RefreshListView adListView;
	AdCreativeAdapter adCreativeAdapter;
	WallAppUserTaskList taskListData;
	/**
	 * Created when the field is initialised, so it already exists when onCreate hands it to
	 * TaskReporter and LocationResolver.
	 */
	Handler messageHandler = new Handler(new MainMessageHandler(MainActivity.this));
	LinearLayout errorLayout;
	private LinearLayout emptyView;
	private TextView tasksTab;
	private TextView offersTab;
	/**
	 * Assigned in both initTaskBar and initTabBar; initTabBar runs later, so its #C9C9C9 drawable
	 * is the one switchTab applies.
	 */
	private GradientDrawable grayIndicator;
	private GradientDrawable yellowIndicator;
	private LinearLayout adListFooter;
	/**
	 * Reassigned by every createFooter call. After initLayout it holds the third footer created,
	 * the same object as taskListFooter, and that is the view updateLoadingView makes visible.
	 */
	private LinearLayout pointsFooter;
	SpannableString rewardTitle;
	/**
	 * Raw display height in pixels, read once in onCreate. Both refresh methods use it to decide
	 * whether the rows fit in one screen.
	 */
	private int screenHeight;
	/**
	 * Set to true when location lookup starts instead of the requests, and to false once a request
	 * is issued.
	 */
	boolean fromLocalCache;
	String defaultLabel;
	/**
	 * JSON request parameters built by loadAds. Being static, it is shared by every instance and
	 * outlives the activity; requestWallAppUser parses it and reads the keys k and id1.
	 */
	static String userInfo = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, because the platform rejects window features requested
		// after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 获取屏幕高度
		screenHeight = getWindowManager().getDefaultDisplay().getHeight();
		// 获取布局
		initLayout();
		setContentView(rootLayout);
		// Stored in the static AdConfig field before loadAds and the task reporter start.
		AdConfig.cacheSettings = CacheSettings.load();
		// 加载广告列表数据
		loadAds();
		// Receives the application context rather than the activity, together with the shared
		// handler.
		new TaskReporter(getApplicationContext(), messageHandler).report();
	}

	/**
	 * 切换广告列表与广告任务列表，具体分两种情况
	 * <p>
	 * 1. 切换展示广告列表
	 * </p>
	 * <p>
	 * 2. 切换展示广告任务进度列表
	 * </p>
	 * 
	 * @param i
	 *            【input】广告列表与广告任务列表切换识别符值
	 */
	void switchTab(int i) {
		// Code 100 shows the task list and highlights the reward tab colours; code 101 shows the
		// ad list. Any other value changes nothing.
		switch (i) {
		case 100:
			// 广告任务列表
			taskListTitle.setTextColor(Color.parseColor("#858585"));
			tasksTab.setBackgroundColor(Color.WHITE);
			offersTab.setBackgroundColor(Color.parseColor("#FDCC06"));
			rewardTab.setTextColor(Color.parseColor("#FDCC06"));
			tasksTab.setCompoundDrawablesWithIntrinsicBounds(null, null, null, grayIndicator);
			offersTab.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			adListView.setVisibility(View.GONE);
			taskListView.setVisibility(View.VISIBLE);
			// With no task data or an empty task list, a toast appears and the empty-state view
			// replaces the task list, which was made visible just above.
			if (null == taskListData || taskListData.getTaskList().size() == 0) {
				Toast.makeText(MainActivity.this, "没有任务了，哈哈哈！还不去下载o^o", Toast.LENGTH_SHORT).show();
				emptyView.setVisibility(View.VISIBLE);
				taskListView.setVisibility(View.GONE);
			}
			// Sets the label without its trailing spaces; initTaskBar first set it as "  追加奖励  ".
			rewardTab.setText("  追加奖励");
			break;

		case 101:
			taskListTitle.setTextColor(Color.parseColor("#FDCC06"));
			tasksTab.setBackgroundColor(Color.parseColor("#FDCC06"));
			rewardTab.setTextColor(Color.parseColor("#858585"));
			offersTab.setBackgroundColor(Color.WHITE);
			offersTab.setCompoundDrawablesWithIntrinsicBounds(null, null, null, grayIndicator);
			tasksTab.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
			taskListView.setVisibility(View.GONE);
			// Hides the empty view as well, since case 100 may have shown it.
			emptyView.setVisibility(View.GONE);
			adListView.setVisibility(View.VISIBLE);

			break;
		}
	}

	/**
	 * True hides the loading view and reveals the ad list, both bars and pointsFooter, which all
	 * start hidden. False swaps the loading view for the error view; loadAds passes false when no
	 * network is available.
	 */
	void updateLoadingView(boolean wifi) {
		if (wifi) {
			loadingLayout.setVisibility(View.GONE);
			errorLayout.setVisibility(View.GONE);
			adListView.setVisibility(View.VISIBLE);
			taskBar.setVisibility(View.VISIBLE);
			tabBar.setVisibility(View.VISIBLE);
			pointsFooter.setVisibility(View.VISIBLE);
		} else {
			loadingLayout.setVisibility(View.GONE);
			errorLayout.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Children are added to the vertical rootLayout in this order: header, task bar, tab bar,
	 * empty view, then the content frame. The init helpers add themselves, so calling them in a
	 * different order changes the on-screen stacking.
	 */
	private void initLayout() {

		// 总体布局
		rootLayout = ViewFactory2.createLinearLayout(getApplicationContext());

		// 标题布局
		headerLayout = ViewFactory2.createTitleBar(getApplicationContext());
		// Ids must be unique within headerLayout, because the RelativeLayout rules below refer to
		// 40, 50 and 20 by number.
		headerLayout.setId(60);
		rootLayout.setBackgroundColor(Color.parseColor("#ffffff"));

		// 左侧关闭按钮
		ImageView backArrow = ViewFactory2.createBackArrow(getApplicationContext());
		backArrow.setId(40);
		backArrow.setOnClickListener(new CloseClickListener(this));
		RelativeLayout.LayoutParams lp2 = ViewFactory2.createStartParams(getApplicationContext());
		headerLayout.addView(backArrow, lp2);

		// 左侧按钮后标题分隔线
		View titleDivider = ViewFactory2.createDivider(getApplicationContext());
		titleDivider.setId(50);
		// Places the divider to the right of the back arrow, whose id is 40.
		RelativeLayout.LayoutParams lp5 = ViewFactory2.createRightOfParams(getApplicationContext(), 40);
		headerLayout.addView(titleDivider, lp5);

		// 内容布局标题展示布局
		TextView headerText = ViewFactory2.createTitleText(getApplicationContext());
		headerText.setId(10);
		headerText.setText("应用推荐");
		// Anchors the title to the divider, whose id is 50.
		RelativeLayout.LayoutParams lp6 = ViewFactory2.createRelativeParams(50);
		headerLayout.addView(headerText, lp6);

		// 初始化展示积分布局
		initHeaderPoints();

		rootLayout.addView(headerLayout);

		// 加载广告任务列表底部标签栏
		initTaskBar();

		// 加载广告任务列表
		initTabBar();

		// 加载空布局现实布局
		initEmptyView();

		// 广告列表底部布局
		adListFooter = createFooter();

		// 内容布局
		FrameLayout content = new FrameLayout(this);
		content.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));

		// Vertical column holding the ad list, the task list and pointsFooter2, in that order.
		LinearLayout layout = new LinearLayout(getApplicationContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.FILL_PARENT));

		// A FrameLayout draws later children on top, so the list column, added last, sits above
		// the loading and error views.
		rootLayout.addView(content);

		loadingLayout = ViewFactory2.createLoadingLayout(this);

		content.addView(loadingLayout);

		// 加载错误时重新加载的按钮布局
		errorLayout = ViewFactory2.createHiddenLayout(this);
		Button retryButton = ViewFactory2.createButton(getApplicationContext(), "点击刷新");
		retryButton.setOnClickListener(new RetryClickListener(this));
		RelativeLayout.LayoutParams layoutParams = ViewFactory2.createLayoutParams(LayoutParams.WRAP_CONTENT,
		        DensityUtil.dpToPx(getApplicationContext(), 46.0f));
		errorLayout.addView(retryButton, layoutParams);

		Button wifiButton = ViewFactory2.createButton(getApplicationContext(), "设置网络");
		wifiButton.setOnClickListener(new WifiSettingsClickListener(this));
		RelativeLayout.LayoutParams layoutParams1 = ViewFactory2.createLayoutParams(LayoutParams.WRAP_CONTENT, DensityUtil.dpToPx(getApplicationContext(),
		        46.0f));
		layoutParams1.leftMargin = DensityUtil.dpToPx(getApplicationContext(), 5.0f);
		errorLayout.addView(wifiButton, layoutParams1);
		content.addView(errorLayout);

		// 广告任务展示列表
		adListView = new RefreshListView(this);
		adListView.setDivider(new ColorDrawable(Color.parseColor("#EDEDED")));
		adListView.setDividerHeight(2);
		// INVISIBLE keeps the list's space while the task list stays GONE. updateLoadingView or
		// refreshAdList makes it visible.
		adListView.setVisibility(View.INVISIBLE);
		adListView.setVerticalScrollBarEnabled(false);
		adListView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		// 底部布局
		adListView.addFooterView(adListFooter);
		// Second of three footers, placed under both lists in the column rather than inside a
		// list.
		LinearLayout pointsFooter2 = createFooter();
		layout.addView(adListView);

		// 广告任务进度列表
		taskListView = new RefreshListView(this);
		taskListView.setDivider(new ColorDrawable(Color.parseColor("#EDEDED")));
		taskListView.setDividerHeight(2);
		taskListView.setVisibility(View.GONE);
		taskListView.setVerticalScrollBarEnabled(false);
		taskListView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
		layout.addView(taskListView);

		taskListFooter = createFooter();
		// Added to the task list here; refreshTaskList may remove it, and nothing in this class
		// adds it back.
		taskListView.addFooterView(taskListFooter);
		layout.addView(pointsFooter2);
		content.addView(layout);

	}

	/**
	 * Builds the right-hand side of the header: a 1dp by 50dp divider 45dp from the right edge,
	 * the points number, and the label under it. A rule value of -1 equals RelativeLayout.TRUE.
	 */
	private void initHeaderPoints() {
		View hDivider = ViewFactory2.createDivider(getApplicationContext());
		hDivider.setId(30);
		RelativeLayout.LayoutParams hDividerParams = ViewFactory2.createLayoutParams(DensityUtil.dpToPx(getApplicationContext(), 1.0f), DensityUtil.dpToPx(
		        getApplicationContext(), 50.0f));
		hDividerParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
		hDividerParams.rightMargin = DensityUtil.dpToPx(getApplicationContext(), 45f);
		headerLayout.addView(hDivider, hDividerParams);

		pointsText = ViewFactory2.createTextView(getApplicationContext(), "0");
		pointsText.setId(20);
		pointsText.setTextSize(16.0f);
		pointsText.setTextColor(Color.WHITE);
		pointsText.setGravity(Gravity.CENTER_VERTICAL);
		RelativeLayout.LayoutParams pointsTextParams = ViewFactory2.createLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		pointsTextParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
		pointsTextParams.rightMargin = DensityUtil.dpToPx(getApplicationContext(), 5f);
		pointsTextParams.topMargin = DensityUtil.dpToPx(getApplicationContext(), 1f);
		headerLayout.addView(pointsText, pointsTextParams);

		TextView pointsLabelText = ViewFactory2.createTextView(getApplicationContext(), "积分");
		pointsLabelText.setTextSize(12.0f);
		pointsLabelText.setTextColor(Color.parseColor("#808080"));
		RelativeLayout.LayoutParams pointsLabelTextParams = ViewFactory2.createLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		pointsLabelTextParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
		pointsLabelTextParams.addRule(RelativeLayout.BELOW, 20);
		pointsLabelTextParams.rightMargin = DensityUtil.dpToPx(getApplicationContext(), 3f);
		headerLayout.addView(pointsLabelText, pointsLabelTextParams);

	}

	/**
	 * Needs adCreativeResponse set first. On page 1 it rebuilds the backing list and adapter; on
	 * other pages it appends and calls notifyDataSetChanged on the existing adapter, so page 1
	 * must have run before.
	 */
	final void refreshAdList() {
		if (pageIndex == 1) {
			// 第一页数据加载
			adCreatives.clear();
			adCreatives.addAll(adCreativeResponse.getAdCreativeList());
			adCreativeAdapter = new AdCreativeAdapter(this, adCreatives, "PointWall");
			adListView.setVisibility(View.VISIBLE);
			adListView.setAdapter(adCreativeAdapter);
			// 获得adapter
			ListAdapter adapter = adCreativeAdapter;
			// With no rows, only the refresh listener is attached and the item click listener is
			// skipped.
			if (adapter == null || adapter.getCount() == 0) {
				adListView.setOnRefreshListener(new PageController(this));
				return;
			}
			// 计算高度
			View listItem = adapter.getView(0, null, adListView);
			// measure(0, 0) passes an UNSPECIFIED spec, so the row reports its natural height.
			listItem.measure(0, 0);
			int measuredHeight = listItem.getMeasuredHeight();
			LogUtil.debug("高度：" + adapter.getCount() * listItem.getMeasuredHeight() + "," + (screenHeight - headerLayout.getHeight() - getStatusBarHeight()));
			// Estimates total height as rows times the first row's height. Example: 5 rows of
			// 120px is 600, below 1920 − 150 − 75 = 1695, so the footer is hidden.
			if (adapter.getCount() * measuredHeight < screenHeight - headerLayout.getHeight() - getStatusBarHeight()) {
				// 数据不足一屏时隐藏底部布局
				adListFooter.setVisibility(View.GONE);
			}
		} else {
			// 之后第k页数据加载
			adCreatives.addAll(adCreativeResponse.getAdCreativeList());
			adCreativeAdapter.notifyDataSetChanged();
		}

		// New listener instances are attached on every call, replacing the previous ones.
		adListView.setOnItemClickListener(new ItemClickListener(this));
		adListView.setOnRefreshListener(new PageController(this));
	}

	/** 广告进度任务列表 */
	private void initTaskBar() {
		taskBar = new LinearLayout(this);
		taskBar.setVisibility(View.GONE);
		taskBar.setOrientation(LinearLayout.HORIZONTAL);
		taskBar.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, DensityUtil.dpToPx(getApplicationContext(), 48.0f)));
		rootLayout.addView(taskBar);
		taskBar.setBackgroundColor(Color.parseColor("#ffffff"));

		grayIndicator = new GradientDrawable();
		grayIndicator.setShape(GradientDrawable.RECTANGLE);
		grayIndicator.setColor(Color.parseColor("#3391888A"));
		// Half the screen width, 2dp tall, so each indicator can underline one of two equal tabs.
		grayIndicator.setSize(new ScreenInfo(getApplicationContext()).getScreenWidth() / 2, DensityUtil.dpToPx(getApplicationContext(), 2.0f));

		yellowIndicator = new GradientDrawable();
		yellowIndicator.setShape(GradientDrawable.RECTANGLE);
		yellowIndicator.setColor(Color.parseColor("#FFCC00"));
		yellowIndicator.setSize(new ScreenInfo(getApplicationContext()).getScreenWidth() / 2, DensityUtil.dpToPx(getApplicationContext(), 6.0f));

		DrawableLoader.loadDrawable(getApplicationContext(), "gold_1.png");

		// 任务列表
		taskListTitle = new TextView(getApplicationContext());
		listIcon = ViewFactory2.createGoldIcon1(getApplicationContext());
		taskBar.addView(listIcon);

		taskListTitle.setText(" 任务列表");
		taskListTitle.setClickable(true);
		taskListTitle.setFocusable(true);
		// Starts selected, matching the task title's initial highlight colour.
		taskListTitle.setSelected(true);
		taskListTitle.setTextSize(16.0f);
		taskListTitle.setPadding(0, DensityUtil.dpToPx(getApplicationContext(), 15f), 0, 0);
		taskListTitle.setTextColor(Color.parseColor("#FDCC06"));
		taskListTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

		// 选项卡分隔线：
		GradientDrawable divider = new GradientDrawable();
		divider.setColor(Color.parseColor("#66CFCFCF"));
		taskListTitle.setBackgroundColor(Color.parseColor("#ffffff"));
		taskListTitle.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT, 1));
		taskBar.addView(taskListTitle);
		taskListTitle.setOnClickListener(new PrimaryActionClickListener(this));
		listIcon.setOnClickListener(new SecondaryActionClickListener(this));

		View divider2 = ViewFactory2.createDivider(getApplicationContext());
		divider2.setBackgroundDrawable(DrawableLoader.loadDrawable(getApplicationContext(), "line_1.png"));
		LinearLayout.LayoutParams divider2Params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(1, LayoutParams.FILL_PARENT));
		taskBar.addView(divider2, divider2Params);

		rewardIcon = ViewFactory2.createGoldIcon2(getApplicationContext());
		taskBar.addView(rewardIcon);

		rewardTab = new TextView(getApplicationContext());
		rewardTab.setClickable(true);
		rewardTab.setFocusable(true);
		rewardTab.setTextSize(16.0f);
		rewardTab.setTextColor(Color.parseColor("#858585"));

		GradientDrawable gd = new GradientDrawable();
		gd.setShape(GradientDrawable.OVAL);
		gd.setColor(Color.parseColor("#CC0099"));
		gd.setSize(16, 16);
		// ImageSpan draws the drawable at its bounds, so the bounds are set to the 16 by 16 pixel
		// intrinsic size.
		gd.setBounds(0, 0, gd.getIntrinsicWidth(), gd.getIntrinsicHeight());
		ImageSpan is = new ImageSpan(gd, ImageSpan.ALIGN_BASELINE);
		rewardTitle = new SpannableString("  追加奖励  ");
		// "  追加奖励  " has length 8, so the span covers index 7 to 8 and the oval dot replaces the
		// final space.
		rewardTitle.setSpan(is, rewardTitle.length() - 1, rewardTitle.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

		rewardTab.setText("  追加奖励  ");
		rewardTab.setPadding(0, DensityUtil.dpToPx(getApplicationContext(), 15f), 0, 0);

		// 选项卡分隔线：
		GradientDrawable rewardDivider = new GradientDrawable();
		rewardDivider.setColor(Color.parseColor("#66CFCFCF"));

		rewardTab.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT, 1));
		taskBar.addView(rewardTab);
		rewardTab.setOnClickListener(new RefreshClickListener(this));
		rewardIcon.setOnClickListener(new MainButtonClickListener(this));
	}

	/** 广告请求返回任务列表 */
	final void refreshTaskList() {
		AdTaskListAdapter taskListAdapter = new AdTaskListAdapter(MainActivity.this, taskListData);
		taskListView.setAdapter(taskListAdapter);
		if (null != taskListAdapter) {
			View listItem = taskListAdapter.getView(0, null, taskListView);
			listItem.measure(0, 0);
			int measuredHeight = listItem.getMeasuredHeight();
			if (taskListAdapter.getCount() * measuredHeight < screenHeight - headerLayout.getHeight() - taskBar.getHeight()) {
				// 数据不足一屏时移除底部布局
				taskListView.removeFooterView(taskListFooter);
			}
			taskListView.setOnItemClickListener(new TaskItemClickListener(this));
			taskListView.setOnRefreshListener(new ListRefreshCallback(this));
		}
	}

	/** 加载展示列表广告数据 */
	final void loadAds() {
		// 判读网络链接：（a）【链接】-【广告列表】
		// 【无】-【”当前网络不可用“提示】
		if (!NetworkUtil.isNetworkAvailable(MainActivity.this)) {
			updateLoadingView(false);
		} else {
			// 验证用户信息：（b）【有】- 直接加载广告列表
			// （c）【没有】- 先获取定位信息
			userInfo = DeviceInfoUtils.buildParams(MainActivity.this, "", 8, pageIndex);
			if (userInfo == null || userInfo.length() == 0) {
				// 定位信息前置加载
				LocationResolver gpsLocation = new LocationResolver(MainActivity.this, messageHandler);
				// The shared handler is passed in, and neither request is sent on this path.
				gpsLocation.startLocating();
				fromLocalCache = true;
			} else {
				// 请求服务器用户信息
				requestWallAppUser();

				LogUtil.info("第一步" + userInfo);

				// 请求广告列表数据
				RestApiTask adListRequest = new AdListRequest(MainActivity.this, AdCreativeList.class, "POST");
				// The task takes the parameter string and the URL. The ts query value is the
				// current milliseconds, so each URL differs.
				adListRequest.execute(new String[] { userInfo, new ApiUrls(false).getAdListUrl() + "?ts=" + System.currentTimeMillis() });
				// Calls currentTimeMillis again, so the logged ts may differ from the one sent.
				LogUtil.info("获取任务列表：" + new ApiUrls(false).getAdListUrl() + "?ts=" + System.currentTimeMillis());
				fromLocalCache = false;
			}
		}
	}

	/**
	 * A 4dp horizontal strip, hidden until updateLoadingView(true). Its yellow tasksTab background
	 * and underlined offersTab match the state switchTab(101) sets.
	 */
	private void initTabBar() {

		tabBar = new LinearLayout(this);
		tabBar.setVisibility(View.GONE);
		tabBar.setOrientation(LinearLayout.HORIZONTAL);
		tabBar.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, DensityUtil.dpToPx(getApplicationContext(), 4.0f)));
		rootLayout.addView(tabBar);

		tasksTab = new TextView(getApplicationContext());
		listIcon = ViewFactory2.createGoldIcon1(getApplicationContext());
		tasksTab.setClickable(true);
		tasksTab.setFocusable(true);
		tasksTab.setSelected(true);
		tasksTab.setTextSize(16.0f);
		tasksTab.setTextColor(Color.parseColor("#262626"));
		tasksTab.setGravity(Gravity.CENTER);
		tasksTab.setBackgroundColor(Color.parseColor("#FDCC06"));
		tasksTab.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT, 1));
		tabBar.addView(tasksTab);

		View divider2 = ViewFactory2.createDivider(getApplicationContext());
		divider2.setBackgroundDrawable(DrawableLoader.loadDrawable(getApplicationContext(), "line_1.png"));
		LinearLayout.LayoutParams divider2Params = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(1, LayoutParams.FILL_PARENT));
		tabBar.addView(divider2, divider2Params);

		offersTab = new TextView(getApplicationContext());
		offersTab.setClickable(true);
		offersTab.setFocusable(true);
		offersTab.setTextSize(16.0f);
		offersTab.setTextColor(Color.parseColor("#858585"));
		offersTab.setGravity(Gravity.CENTER);

		// Replaces the indicators built in initTaskBar with these colours.
		grayIndicator = new GradientDrawable();
		grayIndicator.setShape(GradientDrawable.RECTANGLE);
		grayIndicator.setColor(Color.parseColor("#C9C9C9"));
		grayIndicator.setSize(new ScreenInfo(getApplicationContext()).getScreenWidth() / 2, DensityUtil.dpToPx(getApplicationContext(), 2.0f));

		yellowIndicator = new GradientDrawable();
		yellowIndicator.setShape(GradientDrawable.RECTANGLE);
		yellowIndicator.setColor(Color.parseColor("#FFCC00"));
		yellowIndicator.setSize(new ScreenInfo(getApplicationContext()).getScreenWidth() / 2, DensityUtil.dpToPx(getApplicationContext(), 6.0f));

		offersTab.setCompoundDrawablesWithIntrinsicBounds(null, null, null, grayIndicator);

		offersTab.setLayoutParams(new LinearLayout.LayoutParams(0, LayoutParams.FILL_PARENT, 1));
		tabBar.addView(offersTab);

	}

	/**
	 * Sits between the tab bar and the content frame in rootLayout and stays GONE until
	 * switchTab(100) finds no tasks. The image-and-text row is centred with 10dp margins.
	 */
	private void initEmptyView() {
		// 存放空布局的父布局
		emptyView = new LinearLayout(this);
		emptyView.setOrientation(LinearLayout.VERTICAL);
		emptyView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
		rootLayout.addView(emptyView);
		// 存放图片和文字的父布局
		LinearLayout imageTextView = new LinearLayout(this);
		imageTextView.setGravity(Gravity.CENTER_VERTICAL);
		imageTextView.setOrientation(LinearLayout.HORIZONTAL);
		LinearLayout.LayoutParams imageTextLayoutParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		imageTextLayoutParam.gravity = Gravity.CENTER_HORIZONTAL;
		int textSize = DensityUtil.dpToPx(MainActivity.this, 10);
		imageTextLayoutParam.setMargins(textSize, textSize, textSize, textSize);
		emptyView.addView(imageTextView, imageTextLayoutParam);
		// 加载图片
		ImageView iv = new ImageView(this);
		RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		iv.setLayoutParams(params1);
		iv.setImageDrawable(DrawableLoader.loadDrawable(MainActivity.this, "expression.png"));
		iv.setPadding(0, 0, 0, 0);
		imageTextView.addView(iv);
		// 加载文字
		TextView title = new TextView(this);
		title.setText("暂无追加奖励");
		title.setTextSize(20);
		LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params2.gravity = Gravity.CENTER_VERTICAL;
		imageTextView.addView(title, params2);

		emptyView.setVisibility(View.GONE);
	}

	/** 创建展示列表底部布局，初始化pointsFooter变量 */
	private LinearLayout createFooter() {
		pointsFooter = new LinearLayout(this);
		pointsFooter.setOrientation(LinearLayout.HORIZONTAL);
		pointsFooter.setLayoutParams(new AbsListView.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));

		LinearLayout logoLayout = new LinearLayout(this);
		logoLayout.setGravity(Gravity.CENTER_VERTICAL);
		logoLayout.setOrientation(LinearLayout.HORIZONTAL);
		RelativeLayout.LayoutParams logoLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		logoLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
		pointsFooter.addView(logoLayout, logoLayoutParams);

		ImageView imageView = new ImageView(this);
		imageView.setLayoutParams(new RelativeLayout.LayoutParams(DensityUtil.dpToPx(getApplicationContext(), 80.0f), DensityUtil.dpToPx(getApplicationContext(),
				20.0f)));
		imageView.setImageDrawable(DrawableLoader.loadDrawable(this, "logo.png"));
		imageView.setPadding(5, 0, 0, 5);
		logoLayout.addView(imageView);

		LinearLayout textLayout = new LinearLayout(this);
		textLayout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		textLayout.setOrientation(LinearLayout.HORIZONTAL);
		textLayout.setPadding(0, 0, 10, 0);
		RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, DensityUtil.dpToPx(getApplicationContext(), 25.0f));
		textLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
		pointsFooter.addView(textLayout, textLayoutParams);

		ImageView walletImg = new ImageView(this);
		walletImg.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		walletImg.setImageDrawable(DrawableLoader.loadDrawable(MainActivity.this, "instructions.png"));
		textLayout.addView(walletImg);

		TextView pageView = new TextView(this);
		pageView.setText(" 赚取说明  |  ");
		pageView.setTextSize(14.0f);
		// Each footer gets its own listener instances, so all three footers respond to taps.
		pageView.setOnClickListener(new StateClickListener(this));
		LinearLayout.LayoutParams pageViewParams = new LinearLayout.LayoutParams(DensityUtil.dpToPx(getApplicationContext(), 60.0f), DensityUtil.dpToPx(
				getApplicationContext(), 20.0f));
		pageViewParams.gravity = Gravity.CENTER_VERTICAL;
		textLayout.addView(pageView, pageViewParams);

		ImageView feedbackImg = new ImageView(this);
		feedbackImg.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
		feedbackImg.setImageDrawable(DrawableLoader.loadDrawable(MainActivity.this, "feedback.png"));
		feedbackImg.setPadding(DensityUtil.dpToPx(getApplicationContext(), 3f), 0, 0, 0);
		textLayout.addView(feedbackImg);

		TextView countView = new TextView(this);
		countView.setText(" 用户反馈");
		countView.setTextSize(14.0f);
		countView.setFocusable(true);
		countView.setOnClickListener(new FeedbackClickListener(this));
		LinearLayout.LayoutParams pagesParams = new LinearLayout.LayoutParams(DensityUtil.dpToPx(getApplicationContext(), 60.0f), DensityUtil.dpToPx(
				getApplicationContext(), 20.0f));
		pagesParams.gravity = Gravity.CENTER_VERTICAL;
		textLayout.addView(countView, pagesParams);

		pointsFooter.setPadding(0, 0, 0, 0);
		pointsFooter.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		return pointsFooter;
	}

	/**
	 * Reads the status bar height through reflection on the platform's internal dimension
	 * resources. If any step throws, it falls back to the top of the window's visible display
	 * frame.
	 */
	private int getStatusBarHeight() {
		int statusBarHeight = 0;
		try {
			Class<?> c = Class.forName("com.android.internal.R$dimen");
			// An instance is created only to pass to Field.get; the field is read as an int
			// resource id and then resolved to pixels.
			Object o = c.newInstance();
			Field field = c.getField("status_bar_height");
			int x = (Integer) field.get(o);
			statusBarHeight = getResources().getDimensionPixelSize(x);
		} catch (Exception e1) {
			e1.printStackTrace();
			Rect rect = new Rect();
			getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
			statusBarHeight = rect.top;
		}
		return statusBarHeight;
	}

	/**
	 * Parses userInfo as JSON and sends a GET request to the user URL followed by the k value, a
	 * slash and the id1 value. A parse error or a missing key sends empty message 1008 to
	 * messageHandler instead.
	 */
	public void requestWallAppUser() {
		try {
			RestApiTask walletTask = new WallUserRequest(MainActivity.this, WallAppUser.class, "GET");
			// Reads the static field; it must already hold the JSON built in loadAds.
			JSONObject params = new JSONObject(MainActivity.userInfo);
			walletTask.execute(new String[] { userInfo, new ApiUrls(false).getUserUrl() + params.getString("k") + "/" + params.getString("id1") });
			fromLocalCache = false;
		} catch (Exception e) {
			messageHandler.sendEmptyMessage(1008);
		}
	}

}
