/*
 * Shows the detail screen for one advertised app, which arrives as an AdCreative in the launching
 * intent, and takes the user through download, install and a launch that is reported as a
 * completed task. onCreate reads the intent extras and sends the traffic and user-task requests,
 * then builds the whole view tree in code and registers the download and package receivers. The
 * view tree reads ad and prefs, so the extras and preferences must be loaded first. Progress for
 * each ad is kept in the "config" SharedPreferences under the ad title, with a second key, title
 * plus "boolean", written once an install succeeds. Download progress flows from a content
 * observer through updateView, which queries DownloadManager and passes the numbers to the
 * handler. Buttons swap their text, color and listener as the app moves from not installed to
 * installed.
 */
package com.prirenia.wall.point;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.prirenia.api.ApiUrls;
import com.prirenia.api.RestApiTask;
import com.prirenia.beans.AdCreative;
import com.prirenia.beans.AdCreativeDId;
import com.prirenia.beans.UserTasks;
import com.prirenia.beans.WallApkStatus;
import com.prirenia.util.LogUtil;
import com.prirenia.util.cache.CacheSettings;
import com.prirenia.util.cache.ImageLoader;
import com.prirenia.util.information.DeviceInfoUtils;
import com.prirenia.util.information.InstalledPackages;
import com.prirenia.util.network.DownloadUtil;
import com.prirenia.util.view.DensityUtil;
import com.prirenia.util.view.DrawableFactory;
import com.prirenia.util.view.DrawableLoader;
import com.prirenia.util.view.MyListView;
import com.prirenia.util.view.ToastUtil;
import com.prirenia.view.RecyclingImageView;
import com.prirenia.view.TaskReporter;
import com.prirenia.view.TaskStepAdapter;
import com.prirenia.view.ViewFactory2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailActivity extends Activity {

	/**
	 * Created by buildListView and added as the first child of detailLayout, ahead of the progress
	 * row and statusText.
	 */
	MyListView listView;

	/**
	 * One-line banner inside detailLayout. It stays GONE until showStatus sets its text and tinted
	 * background.
	 */
	private TextView statusText;
	private LinearLayout contentLayout;
	private LinearLayout detailLayout;
	private RelativeLayout bottomBar;
	private TextView subtitleText;
	/**
	 * Used only in bindAdData, which attaches it to statusText when it is non-null.
	 */
	private ProgressTicker ticker; 
	private RelativeLayout headerLayout;
	
	/**
	 * Large button in the bottom bar. buildAdView gives it the install look and
	 * ReloadClickListener; setOpenAppButton switches it to the try-play look and
	 * LaunchAppClickListener.
	 */
	TextView installButton;
	TextView expandButton;
	/**
	 * Small button at the right end of the header that mirrors installButton: "下载" with
	 * RetryClickListener2 before install, and the setTryButton state once the package is present.
	 */
	TextView tryButton; 
	/**
	 * Horizontal determinate bar with max 100 and the clip drawable from
	 * getProgressBarLayerDrawable. It starts GONE.
	 */
	ProgressBar progressText;
	TextView progressTextView;
	TaskStepAdapter itemView;
	
	/**view instances**/
	
	private RelativeLayout adLayout;
	/**
	 * scrollView, loadingLayout and errorLayout are alternative states of the screen. Loading is
	 * visible first, and setContentVisible later swaps in either the content or the error view.
	 */
	ScrollView scrollView;
	LinearLayout loadingLayout;
	LinearLayout errorLayout;
	private Button refreshButton;
	private Button settingsButton;
	private TextView titleView;
	private ImageView iconView;
	private View divider;
	private RecyclingImageView thumbView;
	
	private TextView summaryView;
	TextView descriptionView;
	/**
	 * screenshot1 to screenshot3 are filled from image list entries 0 to 2 in bindAdData; entry 3
	 * goes to thumbView.
	 */
	private ImageView screenshot1, screenshot2, screenshot3;
	private List<ImageView> screenshots;
	
	private PackageManager packageManager;
	private DownloadManager downloadManager;	
	private FrameLayout rootLayout;
	private DisplayMetrics metrics;
	private ImageLoader imageLoader;
	private Intent intent;
	/**
	 * Read from the "RecommInfo" extra. Almost every method dereferences it, so it must be set
	 * before buildLayout runs.
	 */
	AdCreative ad; 
	/**
	 * reportTaskComplete and startTaskService both do nothing while this is null.
	 */
	UserTasks userTasks ;
	/**
	 * did is spliced into request bodies between quotes. phoneInfo is parsed as a JSON object for
	 * the keys "k", "id1" and "r", and its text after the first character is appended to
	 * hand-built bodies, so it must start with "{".
	 */
	String did = "";
	String phoneInfo = "";

	/**
	 * Id returned by enqueueDownload. updateView uses it to query progress, and it stays 0 until a
	 * DownloadManager download is queued.
	 */
	long downloadId;
	private DownloadObserver downloadObserver;
	/**
	 * The "config" preferences. onCreate opens them before buildLayout, because buildAdView reads
	 * the per-title keys.
	 */
	SharedPreferences prefs; 


	private String placeholder = "";

	int counter  = 0;
	int flags = 0;
	/**listeners and receivers**/

	Handler handler = new DetailHandler(this);
	/**
	 * Both receivers are created with the instance, registered in registerReceivers and
	 * unregistered in onDestroy.
	 */
	BroadcastReceiver packageReceiver = new PackageChangeReceiver(this);
	BroadcastReceiver downloadReceiver = new DownloadCompleteReceiver(this);

	/**
	 * Starts the given component as a launcher activity in a new task and reports task type 2. If
	 * either name is empty, only an error toast is shown and nothing else runs.
	 */
	final void launchApp(String packageName, String className) {
		if (!TextUtils.isEmpty(className)&&!TextUtils.isEmpty(packageName)) {			
			try {
				Intent intent = new Intent(Intent.ACTION_MAIN);
				intent.addCategory(Intent.CATEGORY_LAUNCHER);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				ComponentName cn = new ComponentName(packageName,  
						className);
				// Logs the ad's stored package and activity, not the parameters actually used.
				LogUtil.log(ad.getPackageName()+","+ ad.getMainActivity());
				intent.setComponent( cn );
				startActivity(intent);	
				// Reached only if startActivity did not throw, so a failed launch reports no task.
				reportTaskComplete(2);	


			} catch (Exception e) {
				// On any failure, such as a component that no longer exists, a toast is shown and
				// execution carries on below.
				ToastUtil.showToast(DetailActivity.this, "还没完成任务呢，怎么就卸载了呢::>_<::", Gravity.BOTTOM);
				e.printStackTrace();
			}
			// The task service is started and both buttons are set to the try-play state whether
			// or not the launch succeeded.
			startTaskService();
			LogUtil.log("6");

			setOpenAppButton();
			setTryButton();
		}else{
			Toast.makeText(getApplicationContext(), "mainActivity错误,运行异常", Toast.LENGTH_SHORT).show();
		}

	}
	
	
	/**
	 * Maps a status code to banner text and color: 10 downloaded, 20 app removed, 30 install
	 * succeeded, 40 already installed. Any other code leaves statusText unchanged. Codes 20 and 30
	 * also write preferences that startDownload and buildAdView read later.
	 */
	void showStatus(int status){
		switch(status){
		case 10:
			statusText.setVisibility(View.VISIBLE);
			statusText.setText("好厉害啊，您已经下载完成了，就差安装了！");
			GradientDrawable gradientDrawable = DrawableFactory.createRoundRect(Color.parseColor("#3983B7D8"), 6);
			statusText.setBackgroundDrawable(gradientDrawable);
			break;
		case 20:

			statusText.setVisibility(View.VISIBLE);
			statusText.setText("任务应用被不小心卸载了");
			// Resetting the title key to "First" makes the next startDownload call begin a new
			// download instead of opening a stored file.
			prefs.edit().putString(ad.getTitle(), "First").apply();
			GradientDrawable gradientDrawable1 = DrawableFactory.createRoundRect(Color.parseColor("#25DD4BDD"), 6);
			statusText.setBackgroundDrawable(gradientDrawable1);
			break;
		case 30:

			statusText.setVisibility(View.VISIBLE);
			statusText.setText("恭喜您，应用安装成功！");
			GradientDrawable gradientDrawable2 = DrawableFactory.createRoundRect(Color.parseColor("#3983B7D8"), 6);
			statusText.setBackgroundDrawable(gradientDrawable2);
			// The marker's value is the title itself. Readers only check whether it differs from
			// the default "First".
			prefs.edit().putString(ad.getTitle()+"boolean",ad.getTitle()).apply();

			break;
		case 40:
			statusText.setVisibility(View.VISIBLE);
			statusText.setText("该应用已安装了,赶紧试玩["+ad.getTitle()+"]看看吧！");
			GradientDrawable gradientDrawable3 = DrawableFactory.createRoundRect(Color.parseColor("#3983B7D8"), 6);
			statusText.setBackgroundDrawable(gradientDrawable3);
			break;
		}

	}

	/**
	 * true reveals the ad, header, detail, scroll and bottom parts, hides loading and error, then
	 * fills the views from ad. false hides only the scroll and loading views and shows
	 * errorLayout, leaving the rest as it was.
	 */
	void setContentVisible(boolean visible) {
		if (visible) {
			adLayout.setVisibility(View.VISIBLE);
			detailLayout.setVisibility(View.VISIBLE);
			scrollView.setVisibility(View.VISIBLE);
			headerLayout.setVisibility(View.VISIBLE);
			bottomBar.setVisibility(View.VISIBLE);
			loadingLayout.setVisibility(View.GONE);
			errorLayout.setVisibility(View.GONE);

			bindAdData();
		} else {
			scrollView.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.GONE);
			errorLayout.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Scans the installed package list for ad's package name and stops at the first match. It also
	 * assigns packageManager as a side effect. buildAdView calls it twice while building.
	 */
	final boolean isAppInstalled() {
		packageManager = getPackageManager();
		boolean value = false;
		List<PackageInfo> packageInfos = InstalledPackages.getInstalledPackages(this);		
		for (int i = 0; i < packageInfos.size(); i++) {			
			if(packageInfos.get(i).applicationInfo.packageName.equals(ad.getPackageName())){			
				value = true;
				break;
			}
		}
		return value;

	}

	/**
	 * The download receiver hears completions of every download on the device. The package filter
	 * needs the "package" data scheme because add and remove broadcasts carry a package: URI and
	 * would not match without it.
	 */
	private void registerReceivers() {
		registerReceiver(downloadReceiver,
				new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

		IntentFilter pkgFilter = new IntentFilter();
		pkgFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
		pkgFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		pkgFilter.addDataScheme("package");

		registerReceiver(packageReceiver, pkgFilter);
	}

	/**
	 * Reports every task whose type equals in, not just the first. For example, tasks of types [1,
	 * 2, 2] with in = 2 send two reports, one per task id. Nothing is sent when userTasks or its
	 * list is null.
	 */
	final void reportTaskComplete(int in){
		LogUtil.log("任务完成："+"!"+userTasks);
		if(userTasks!=null&&userTasks.getTasks()!=null){
			LogUtil.log("任务完成："+"");
			for(int i=0;i<userTasks.getTasks().size();i++){
				LogUtil.log("任务完成："+userTasks.getTasks().get(i).getTaskType()+"1");
				if(userTasks.getTasks().get(i).getTaskType()==in){
					LogUtil.log("任务完成："+userTasks.getTasks().get(i).getTaskType());
					new TaskReporter(getApplicationContext(), handler).report(ad.getId(), userTasks.getTasks().get(i).getId());
				}

			}
		}
	}
	/**
	 * Children are added to the FrameLayout in this order: adLayout, bottomBar (inside
	 * buildAdView), loading, error. Later children draw on top, so errorLayout covers everything
	 * when it is visible.
	 */
	private void buildLayout() {
		rootLayout = new FrameLayout(this);
		rootLayout.setLayoutParams(ViewFactory2.createLayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT));

		buildAdView();
		buildLoadingView();
		buildErrorView();

		// Created here but registered only in onResume, which runs after onCreate, so its first
		// callbacks come after the layout exists.
		downloadObserver = new DownloadObserver(this);		
	}

	/**
	 * Holds the refresh and network-settings buttons. Both share one LayoutParams of wrap width
	 * and 50 dp height.
	 */
	private void buildErrorView() {
		errorLayout = ViewFactory2.createHiddenLayout(getApplicationContext());
		refreshButton = ViewFactory2.createButton(getApplicationContext(), "点击刷新");
		refreshButton.setOnClickListener(new LoadDataClickListener(this));
		settingsButton = ViewFactory2.createButton(getApplicationContext(), "设置网络");
		settingsButton.setOnClickListener(new WifiSettingsClickListener2(this));

		RelativeLayout.LayoutParams buttonParams = ViewFactory2.createLayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				DensityUtil.dipToPx(getApplicationContext(), 50));

		errorLayout.addView(refreshButton, buttonParams);
		errorLayout.addView(settingsButton, buttonParams);
		rootLayout.addView(errorLayout);
	}

	/**
	 * Builds the title bar, the header with thumbnail, summary, subtitle and try button, the
	 * detail block with task list, progress bar and status, the bottom install bar, the screenshot
	 * strip and the description with its expand button. RelativeLayout rules link views through
	 * the numeric ids set here, so changing an id breaks every rule that names it.
	 */
	private void buildAdView() {
		adLayout = ViewFactory2.createRelativeLayout(getApplicationContext());
		scrollView = new ScrollView(this);
		scrollView.setBackgroundColor(getResources().getColor(android.R.color.background_light));
		RelativeLayout.LayoutParams scrollParams = ViewFactory2.createLayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT);
		// The scroll area sits below the header (id 8), which in turn sits below the title bar (id
		// 9), as set further down.
		scrollParams.addRule(RelativeLayout.BELOW, 8);
		scrollView.setVisibility(View.GONE);
		scrollView.setVerticalScrollBarEnabled(false);
		contentLayout = ViewFactory2.createLinearLayout(getApplicationContext());

		RelativeLayout titleBar = ViewFactory2.createTitleBar(getApplicationContext());
		titleBar.setId(9);
		iconView = ViewFactory2.createBackArrow(getApplicationContext());
		iconView.setId(10);
		iconView.setOnClickListener(new CloseClickListener2(this));
		RelativeLayout.LayoutParams iconParams = ViewFactory2.createStartParams(getApplicationContext());
		titleBar.addView(iconView, iconParams);

		View dividerView = ViewFactory2.createDivider(getApplicationContext());
		dividerView.setId(11);
		// The divider is placed to the right of the back arrow, whose id is 10.
		titleBar.addView(dividerView, ViewFactory2.createRightOfParams(getApplicationContext(), 10));

		titleView = ViewFactory2.createTitleText(getApplicationContext());
		RelativeLayout.LayoutParams titleParams = ViewFactory2.createRelativeParams(RelativeLayout.ALIGN_PARENT_RIGHT);
		titleBar.addView(titleView, titleParams);

		adLayout.addView(titleBar);

		Drawable emptyPhoto = DrawableLoader.loadDrawable(this, "ad_empty_photo.png");

		detailLayout = ViewFactory2.createLinearLayout(getApplicationContext());
		detailLayout.setVisibility(View.GONE);
		int padding = DensityUtil.dipToPx(getApplicationContext(), 7);
		detailLayout.setPadding(0, padding, 0, padding);

		headerLayout = new RelativeLayout(this);
		headerLayout.setVisibility(View.GONE);		
		RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(
				new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT, 
						ViewGroup.LayoutParams.WRAP_CONTENT));

		headerParams.addRule(RelativeLayout.BELOW, 9);
		headerLayout.setPadding(padding, padding, padding, 0);
		headerLayout.setId(8);
		headerLayout.setGravity(Gravity.CENTER_VERTICAL);
		headerLayout.setBackgroundColor(Color.parseColor("#ECECEC"));
		adLayout.addView(headerLayout, headerParams);

		thumbView = new RecyclingImageView(getApplicationContext());
		int dimesions = DensityUtil.dipToPx(getApplicationContext(), 48);
		thumbView.setImageDrawable(DrawableLoader.loadDrawable(getApplicationContext(), "ad_empty_photo.png"));
		thumbView.setId(12);
		RelativeLayout.LayoutParams thumbParams = new RelativeLayout.LayoutParams(dimesions, dimesions);
		thumbParams.addRule(RelativeLayout.CENTER_VERTICAL);
		thumbParams.topMargin = padding;
		headerLayout.addView(thumbView, thumbParams);

		summaryView = new TextView(this);
		summaryView.setEms(13);
		summaryView.setId(13);
		summaryView.setTextSize(14);
		summaryView.setTextColor(Color.BLACK);
		RelativeLayout.LayoutParams summaryParams = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, 
				ViewGroup.LayoutParams.WRAP_CONTENT));
		summaryParams.addRule(RelativeLayout.RIGHT_OF, 12);
		summaryParams.leftMargin = DensityUtil.dipToPx(getApplicationContext(), 5);
		headerLayout.addView(summaryView, summaryParams);

		subtitleText = new TextView(this);
		subtitleText.setSingleLine();
		subtitleText.setId(14);
		subtitleText.setTextSize(12);
		subtitleText.setPadding(0, 0, 0, padding);
		RelativeLayout.LayoutParams subtitleParams = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, 
				ViewGroup.LayoutParams.WRAP_CONTENT));
		subtitleParams.addRule(RelativeLayout.BELOW, 13);
		subtitleParams.addRule(RelativeLayout.RIGHT_OF, 12);
		subtitleParams.leftMargin = DensityUtil.dipToPx(getApplicationContext(), 5);
		subtitleParams.topMargin = DensityUtil.dipToPx(getApplicationContext(), 3);
		headerLayout.addView(subtitleText, subtitleParams);
		tryButton = new TextView(this);

		tryButton.setId(19);
		tryButton.setTextSize(13);
		tryButton.setGravity(Gravity.CENTER);
		GradientDrawable gradientDrawable4 = DrawableFactory.createRoundRect(Color.parseColor("#FFCC07"), 6);	 	

		RelativeLayout.LayoutParams tryButtonParams = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(
				DensityUtil
				.dipToPx(getApplicationContext(), 50),
				DensityUtil
				.dipToPx(getApplicationContext(),  30)));
		tryButtonParams.addRule(RelativeLayout.CENTER_VERTICAL);
		// Keeps the button to the right of the summary (id 13) while pinning it to the header's
		// right edge.
		tryButtonParams.addRule(RelativeLayout.RIGHT_OF, 13);
		tryButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		tryButtonParams.rightMargin = 5;
		headerLayout.addView(tryButton, tryButtonParams);


		divider = new View(this);
		divider.setId(7);
		Drawable dividerDrawable = DrawableLoader.loadDrawable(this, "line_2.png");
		divider.setBackgroundDrawable(dividerDrawable);


		RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, 2));
		dividerParams.addRule(RelativeLayout.BELOW, 14);


		// The try button's first state depends only on whether the package is installed at build
		// time. Later changes come from launchApp and setOpenAppButton.
		if(isAppInstalled()) {
			setTryButton();

		}else{
			tryButton.setText("下载");
			tryButton.setTextColor(Color.WHITE);
			tryButton.setBackgroundDrawable(createButtonDrawable());
			tryButton.setOnClickListener(new RetryClickListener2(this));
		}

		buildListView();
		bottomBar = new RelativeLayout(this);
		bottomBar.setVisibility(View.GONE);
		RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		bottomBar.setPadding(0, 0, 0, 0);
		bottomBar.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		RelativeLayout rlGood = new RelativeLayout(this);
		RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
				new ViewGroup.LayoutParams(
						RelativeLayout.LayoutParams.MATCH_PARENT,
						RelativeLayout.LayoutParams.WRAP_CONTENT));
		rlGood.setBackgroundColor(Color.parseColor("#90ffffff"));
		rlGood.setPadding(0, 10, 0,10);
		rlGood.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);

		RelativeLayout progressSuccess = new RelativeLayout(this);

		RelativeLayout.LayoutParams prParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		progressSuccess.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		detailLayout.addView(progressSuccess, prParams);

		// The three-argument constructor with progressBarStyleHorizontal is what gives a
		// horizontal bar. The default constructor would give the spinning circle used on the
		// loading screen.
		progressText = new ProgressBar(this,null,android.R.attr.progressBarStyleHorizontal);
		progressText.setId(6);
		progressText.setIndeterminate(false);
		progressText.setProgress(10);
		progressText.setMax(100);
		
		GradientDrawable gradientDrawable1 = DrawableFactory.createRoundRect(Color.parseColor("#336D5567"), 6);		
		progressText.setBackgroundDrawable( gradientDrawable1);
		progressText.setProgressDrawable(getProgressBarLayerDrawable());
		progressText.setIndeterminateDrawable(getResources().getDrawable(
				android.R.drawable.progress_indeterminate_horizontal));
		progressText.setVisibility(View.GONE);
		RelativeLayout.LayoutParams progressTextParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				DensityUtil
				.dipToPx(getApplicationContext(), 13));	
		progressTextParams.topMargin = DensityUtil
				.dipToPx(getApplicationContext(), 8);
		progressSuccess.addView(progressText,
				progressTextParams);

		progressTextView = new TextView(this);
		progressTextView.setTextSize(10);
		int paddingLeft = DensityUtil.dipToPx(getApplicationContext(), 140);	
		progressTextView.setPadding(paddingLeft,0 , 0, 0);
		progressTextView.setVisibility(View.GONE);
		RelativeLayout.LayoutParams statusTextParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT);
		// Places the percentage text under the progress bar (id 6) inside progressSuccess.
		statusTextParams.addRule(RelativeLayout
				.BELOW,6);
		statusTextParams.topMargin = DensityUtil
				.dipToPx(getApplicationContext(), 2)
				;

		progressSuccess.addView(progressTextView,
				statusTextParams);



		statusText = new TextView(this);
		statusText.setTextSize(13);
		statusText.setGravity(Gravity.CENTER_VERTICAL);
		statusText.setPadding(DensityUtil.dipToPx(getApplicationContext(), 16), 0, 0, 0);
		statusText.setVisibility(View.GONE);
		LinearLayout.LayoutParams progressTextParamst = new LinearLayout.LayoutParams(
				new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT, 
						DensityUtil.dipToPx(getApplicationContext(), 40)));

		progressTextParamst.topMargin = DensityUtil
				.dipToPx(getApplicationContext(), 8)
				;

		detailLayout.addView(statusText, progressTextParamst);
		installButton = new TextView(this);
		installButton.setTextSize(17);
		installButton.setClickable(true);
		installButton.setFocusable(true);
		installButton.setGravity(Gravity.CENTER);
		// When the package is already present, both buttons go straight to the try-play state, and
		// setOpenAppButton also shows status 30.
		if(isAppInstalled()) {
			setOpenAppButton();
			setTryButton();

		}
		else{
			// A title key still at "First" means no download was started, so no banner is shown.
			// Otherwise the "boolean" marker decides the banner. For example, title = "doing" with
			// no marker gives showStatus(10), and any non-default value with a marker gives
			// showStatus(20).
			if(!prefs.getString(ad.getTitle(),"First").equals("First")){ 

				if(!prefs.getString(ad.getTitle()+"boolean","First").equals("First")){ 
					showStatus(20);
				}else{					
					showStatus(10);
				}
			}
			installButton.setText("马上安装");
			installButton.setTextColor(Color.WHITE);
			installButton.setBackgroundDrawable(createButtonDrawable());
			installButton.setOnClickListener(new ReloadClickListener(this));
		}
		LinearLayout.LayoutParams installButtonParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
				DensityUtil
				.dipToPx(getApplicationContext(), 120),
				DensityUtil
				.dipToPx(getApplicationContext(),  30)));
		rlGood.addView(installButton, installButtonParams);
		bottomBar.addView(rlGood, buttonParams);

		contentLayout.addView(detailLayout);		

		View divider = new View(this);
		divider.setId(11);
		Drawable dividerDrawable1 = DrawableLoader.loadDrawable(this, "line_2.png");
		divider.setBackgroundDrawable(dividerDrawable1);
		LinearLayout.LayoutParams dividerParams1 = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, 2));
		contentLayout.addView(divider, dividerParams1);

		HorizontalScrollView horizontalScrollView = new HorizontalScrollView(this);
		horizontalScrollView.setLayoutParams(new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, 
				ViewGroup.LayoutParams.FILL_PARENT));
		horizontalScrollView.setHorizontalScrollBarEnabled(false);		
		LinearLayout images = new LinearLayout(this);
		images.setLayoutParams(new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.FILL_PARENT));

		// Screenshot width is the screen width divided by 1.79, and height is 1.49 times that. A
		// 1080 px screen gives 603 px wide by 898 px tall.
		int width = (int) (metrics.widthPixels/1.79F);	        
		LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(width,
				(int) (width*1.49F));

		screenshots = new ArrayList<ImageView>();
		screenshot1 = new ImageView(this);
		screenshot2 = new ImageView(this);
		screenshot3 = new ImageView( this);
		screenshots .add(screenshot1);
		screenshots .add(screenshot2);
		screenshots .add(screenshot3);
		// All three views share one LayoutParams and the same placeholder drawable, and each gets
		// a left padding so they are spaced in the strip.
		for(int i = 0;i<screenshots.size();i++){
			screenshots.get(i).setPadding(padding, 0, 0, 0);
			screenshots.get(i).setImageDrawable(emptyPhoto);
			screenshots.get(i).setLayoutParams(imageParams);
			images.addView(screenshots.get(i));

		}

		images.setBackgroundColor(Color.parseColor("#ECECEC"));
		horizontalScrollView.addView(images);
		contentLayout.addView(horizontalScrollView);
		RelativeLayout rl = new RelativeLayout(this);
		rl.setLayoutParams(new RelativeLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT));

		int dimensions = DensityUtil.dipToPx(getApplicationContext(), 7);
		rl.setPadding(dimensions, dimensions, dimensions, dimensions);
		rl.setBackgroundColor(Color.parseColor("#ECECEC"));

		View divider2 = ViewFactory2.createDivider(this);

		GradientDrawable gradientDrawable = DrawableFactory.createRoundRect(Color.parseColor("#66666066"), 6);		
		divider2.setBackgroundDrawable(gradientDrawable);

		LinearLayout.LayoutParams dividerParams2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 1);
		int dimensions2 = DensityUtil.dipToPx(getApplicationContext(), 10);

		dividerParams2.setMargins(dimensions2, 0, dimensions2, 0);

		contentLayout.addView(divider2, dividerParams2);


		descriptionView = new TextView(this);
		descriptionView.setId(18);
		descriptionView.setTextSize(13);
		// Fixed at five lines with an end ellipsis. expandButton sits directly below it (id 18).
		descriptionView.setLines(5);
		descriptionView.setEllipsize(TextUtils.TruncateAt.END);
		RelativeLayout.LayoutParams descriptionParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		descriptionParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		descriptionParams.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		rl.addView(descriptionView, descriptionParams);

		expandButton = new TextView(this);
		expandButton.setText("展开");
		expandButton.setTextSize(11);
		expandButton.setGravity(Gravity.CENTER);
		GradientDrawable gradientDrawable2 = DrawableFactory.createRoundRect(Color.parseColor("#90FFCC07"), 6);
		expandButton.setBackgroundDrawable(gradientDrawable2);
		expandButton.setClickable(true);
		expandButton.setOnClickListener(new ExpandTextClickListener(this));
		RelativeLayout.LayoutParams expandButtonParams = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(
				DensityUtil.dipToPx(getApplicationContext(), 39),
				DensityUtil.dipToPx(getApplicationContext(), 20)));
		expandButtonParams.addRule(RelativeLayout.BELOW, 18);
		expandButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);

		expandButtonParams.topMargin = DensityUtil
				.dipToPx(getApplicationContext(), 5)
				;
		rl.addView(expandButton, expandButtonParams);

		contentLayout.addView(rl);

		// Adds 40 dp of blank space at the end of the scrolled content. Since bottomBar is stacked
		// over adLayout, this lets the last lines scroll out from under the bar.
		TextView   arr = new TextView(this);

		RelativeLayout.LayoutParams contentParams2 = new RelativeLayout.LayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				DensityUtil.dipToPx(getApplicationContext(), 40)));
		contentLayout.addView(arr, contentParams2);

		scrollView.addView(contentLayout);
		adLayout.addView(scrollView, scrollParams);
		rootLayout.addView(adLayout);
		// Added after adLayout so the bottom bar draws over the scroll content, with bottom
		// gravity.
		rootLayout.addView(bottomBar, contentParams);
	}



	/**
	 * Also calls showStatus(30), so every switch to the try-play state writes the install marker
	 * to preferences.
	 */
	private void setOpenAppButton() {

		showStatus(30);
		installButton.setText("马上试玩");
		installButton.setTextColor(Color.BLACK);
		GradientDrawable gradientDrawable3 = DrawableFactory.createRoundRect(Color.parseColor("#00FF00"), 6);				

		installButton.setBackgroundDrawable(gradientDrawable3);
		installButton.setOnClickListener(new LaunchAppClickListener(this));
	}

	/**
	 * Sets the header button to the green "试玩" state with OpenAppClickListener.
	 */
	private void setTryButton(){
		tryButton.setText("试玩");
		tryButton.setTextColor(Color.BLACK);
		GradientDrawable gradientDrawable4 = DrawableFactory.createRoundRect(Color.parseColor("#00FF00"), 6);
		tryButton.setBackgroundDrawable(gradientDrawable4);
		tryButton.setOnClickListener(new OpenAppClickListener(this));
	}
	/**
	 * StateListDrawable uses the first entry whose states all match, so the empty state set must
	 * stay last as the fallback. Pressed or focused shows #229801, and any other state shows
	 * #FFCC07.
	 */
	private StateListDrawable createButtonDrawable() {
		StateListDrawable selectorDrawable = new StateListDrawable();
		GradientDrawable redDrawable = DrawableFactory.createRoundRect(Color.parseColor("#FFCC07"), 6);

		GradientDrawable grayDrawable = DrawableFactory.createRoundRect(Color.parseColor("#229801"), 6);
		selectorDrawable.addState(new int[] {
				android.R.attr.state_pressed }, grayDrawable);
		selectorDrawable.addState(new int[] {
				android.R.attr.state_focused }, grayDrawable);
		selectorDrawable.addState(new int[] { android.R.attr.state_pressed,
				android.R.attr.state_focused }, grayDrawable);

		selectorDrawable.addState(new int[] {},redDrawable);

		return selectorDrawable;
	}

	/**
	 * Places the task list at the top of detailLayout, with focusable items turned off so rows do
	 * not take focus from the list.
	 */
	private void buildListView() {
		listView = new MyListView(this);
		LinearLayout.LayoutParams listParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));

		detailLayout.addView(listView, listParams);
		listView.setVerticalScrollBarEnabled(false);
		listView.setItemsCanFocus(false);
	}

	/**
	 * A centered spinner with the loading text. It is visible from the start and hidden only by
	 * setContentVisible.
	 */
	private void buildLoadingView() {
		loadingLayout = new LinearLayout(this);
		loadingLayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
		loadingLayout.setOrientation(LinearLayout.HORIZONTAL);
		loadingLayout.setGravity(Gravity.CENTER);

		ProgressBar pb = new ProgressBar(this);

		TextView tv = new TextView(this);
		tv.setText("加载中...");

		loadingLayout.addView(pb);
		loadingLayout.addView(tv);
		rootLayout.addView(loadingLayout);
	}

	/**
	 * Reads PhoneInfo, Did and RecommInfo, then sends the traffic and user-task requests, both of
	 * which use those values. This runs before buildLayout, so ad is already set when the views
	 * read it.
	 */
	private void readIntentExtras() {
		intent = getIntent();
		if (intent != null) {
			phoneInfo = intent.getStringExtra("PhoneInfo");
			did = intent.getStringExtra("Did");
			ad = (AdCreative) intent.getSerializableExtra("RecommInfo");
			LogUtil.log(ad.toString());
			reportTraffic();
			requestUserTasks();
		}
	}

	/**
	 * Needs at least four image entries. If there are fewer, the index exception is caught after
	 * the earlier loads have started; with two entries, screenshot1 and screenshot2 load while
	 * screenshot3 and thumbView keep the placeholder.
	 */
	private void bindAdData() {
		titleView.setText(ad.getTitle());
		summaryView.setText(ad.getSummary());
		descriptionView.setText(ad.getDescription());
		if (ticker != null) {
			ticker.attach(statusText);
		}
		try {

			imageLoader.loadImage(screenshot1, ad.getImageList().get(0).getUrl(), DrawableLoader.loadDrawable(this, "ad_empty_photo.png"));
			imageLoader.loadImage(screenshot2, ad.getImageList().get(1).getUrl(), DrawableLoader.loadDrawable(this, "ad_empty_photo.png"));
			imageLoader.loadImage(screenshot3, ad.getImageList().get(2).getUrl(), DrawableLoader.loadDrawable(this, "ad_empty_photo.png"));
			imageLoader.loadImage(thumbView, ad.getImageList().get(3).getUrl(), DrawableLoader.loadDrawable(this, "ad_empty_photo.png"));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 请求用户任务列表
	 */
	private void requestUserTasks() {
		// Builds the body by putting DId and ACId in front of phoneInfo minus its opening brace.
		// With did "X", ad id 5 and phoneInfo {"k":"a","id1":"b"}, the body is
		// {"DId":"X","ACId":5,"k":"a","id1":"b"}. The URL is the user-task base followed by k, id1
		// and the ad id, separated by slashes.
		try {
			String json ="{\"DId\":\""+ this.did +"\",\"ACId\":"+ad.getId()+","+ this.phoneInfo.substring(1);
			LogUtil.log("wo:"+json);
			RestApiTask userTasksTask = new UserTasksCallback(this,  UserTasks.class, "GET");
			JSONObject jsonObject = new JSONObject(phoneInfo);	

			LogUtil.log(new ApiUrls(false).getUserTasksUrl()+jsonObject.getString("k")+"/"+jsonObject.getString("id1")+"/"+ad.getId());
			userTasksTask.execute(new String[]{json, 
					
					new ApiUrls(false).getUserTasksUrl()+jsonObject.getString("k")+"/"+jsonObject.getString("id1")+"/"+ad.getId() });
		} catch (Exception  e) {
			// Any failure, including unparsable phoneInfo or a missing "k" or "id1", is turned
			// into message 1008 to the handler instead of a request.
			handler.sendEmptyMessage(1008);
		}
	}

	/**
	 * 发起后台任务
	 */

	private void startTaskService() {
		// Returns early while userTasks is null. Otherwise it hands the service the task list, the
		// finishing flag, the ad's id, package and activity, and the same PhoneInfo, Did and
		// RecommInfo extras this activity received.
		LogUtil.logTagged("!", "不运行中");
		if (userTasks == null) {
			return;
		}
		Intent service = new Intent(DetailActivity.this,
				DetailService.class);
		service.putExtra("tasks", (Serializable) userTasks.getTasks());
		LogUtil.log("tasks:"+userTasks.getTasks());					
		service.putExtra("isFinish", (Serializable) userTasks.getFinishing());
		LogUtil.log("isFinish:"+userTasks.getFinishing());
		service.putExtra("appId", ad.getId());
		LogUtil.log("appId"+ad.getId());

		service.putExtra("packageName", ad.getPackageName());
		LogUtil.log("packageName:"+ad.getPackageName());
		service.putExtra("Activity", ad.getMainActivity());
		LogUtil.log("Activity:"+ad.getMainActivity());
		service.putExtra("PhoneInfo", phoneInfo);
		service.putExtra("Did", did);
		service.putExtra("RecommInfo", ad);
		startService(service);

	}	 

	/**
	 *  Download logic
	 */
	final void startDownload() {

		// The title key drives the flow: "First" starts a download, "doing" only shows a toast,
		// and any other value is handed unchanged to openApk. Only the DownloadManager path writes
		// "doing". With it disabled, the key stays "First" and every tap opens the URL again.
		String value = prefs.getString(ad.getTitle(),"First");
		if(value.equals("First")){
			if(CacheSettings.isDownloadManagerEnabled()){
				Toast.makeText(this,"开始为您下载应用"+ ad.getTitle(),Toast.LENGTH_SHORT).show();
				prefs.edit().putString(ad.getTitle(),"doing").apply();
			}
			value =prefs.getString(ad.getTitle(),"First");
			DownloadUtil downloadUtil = DownloadUtil.getInstance(this);
			// Target type 2 builds the file URL from the API base plus "dist/", the ad id and
			// phoneInfo's "k". Every other type uses the ad's own app URL.
			if(ad.getTargetType()==2){
				try {
					LogUtil.log("TargetType"+ad.getTargetType());

					JSONObject jsonObject =new JSONObject(phoneInfo);	
					if(CacheSettings.isDownloadManagerEnabled()){

						downloadId = downloadUtil.enqueueDownload(new ApiUrls(false).getBaseUrl()+"dist/"+ad.getId()+"/"+jsonObject.getString("k"), ad.getTitle());
						LogUtil.log("下载downloadId："+downloadId);
						LogUtil.log("下载服务器地址1："+new ApiUrls(false).getBaseUrl()+"dist/"+ad.getId()+"/"+jsonObject.getString("k"));
					}else{
						downloadUtil.openUrl(new ApiUrls(false).getBaseUrl()+"dist/"+ad.getId()+"/"+jsonObject.getString("k"));
						LogUtil.log("下载服务器地址1："+new ApiUrls(false).getBaseUrl()+"dist/"+ad.getId()+"/"+jsonObject.getString("k"));
					}
				} catch (JSONException e) {
					LogUtil.log("下载失败");
					e.printStackTrace();
				}

			}else{
				if(CacheSettings.isDownloadManagerEnabled()){
					downloadId = downloadUtil.enqueueDownload(ad.getAppUrl(), ad.getTitle());
				}else{
					downloadUtil.openUrl(ad.getAppUrl());
				}
			}
			// Both reports are sent each time a download is started by either route.
			reportDownloadStatus();
			reportAdClick();


		} else if(value.equals("doing")){
			Toast.makeText(this, "正在为您下载应用"+ad.getTitle(), Toast.LENGTH_SHORT).show();

		}else{

			DownloadUtil.getInstance(this.getApplicationContext()).openApk(value);

		}
	}

	/**
	 * POSTs an empty body to the apk-status URL, built from "k", "id1" and the ad id. If phoneInfo
	 * cannot be parsed, the trace is printed and nothing is sent.
	 */
	private void reportDownloadStatus() {
		RestApiTask wallApkStatusTask = new ApkStatusCallback(this, WallApkStatus.class, "POST");
		try {
			JSONObject jsonObject =new JSONObject(phoneInfo);	
			LogUtil.log("下载上传地址："+new ApiUrls(false).getApkStatusUrl()+jsonObject.getString("k")+"/"+ jsonObject.getString("id1")+"/"+ad.getId());
			wallApkStatusTask.execute(new String[]{ "", new ApiUrls(false).getApkStatusUrl()+jsonObject.getString("k")+"/"+ jsonObject.getString("id1")+"/"+ad.getId() });
		} catch (JSONException e) {			
			e.printStackTrace();
		}
	}

	/**
	 * POSTs just the DId to the ad-click endpoint, with the current time in milliseconds as the ts
	 * query value.
	 */
	private void reportAdClick() {

		RestApiTask adClickTask = new DIdStatusCallback(this,
				AdCreativeDId.class, "POST");

		adClickTask.execute(new String[] {
				"{\"DId\":\"" + did + "\"}",
				new ApiUrls(false).getBaseUrl() + "api/v2/adclick?ts="
						+ System.currentTimeMillis() });
	}

	/**
	 * Reads "r" from phoneInfo, gets a device info string, drops its first character and appends
	 * the rest after DId, ACId and DeviceId. DeviceId is inserted without quotes, so it goes out
	 * as a bare JSON value.
	 */
	private void reportTraffic() {
		RestApiTask<AdCreativeDId> adWallPointMobileInfo = new DIdResultCallback(this,
				AdCreativeDId.class, "POST");

		try {
			JSONObject jsonObject = new JSONObject(phoneInfo);						
			String r = jsonObject.getString("r");
			String s = DeviceInfoUtils.getDeviceInfo(getApplicationContext(),r, 8, 1).substring(1);

			String json = "{\"DId\":\"" + this.did + "\",\"ACId\":" + ad.getId()
					+ ",\"DeviceId\":" + DeviceInfoUtils.getDeviceId(getApplicationContext()) + "," + s;

			String url = new ApiUrls(false)
					.getTrafficUrl()
					+ "?ts="
					+ System.currentTimeMillis();

			LogUtil.log("流量上传地址：" + url);

			adWallPointMobileInfo.execute(new String[] { json, url });

		} catch (JSONException e) {
			e.printStackTrace();
		}

	}
	
	/**
	 * Makes a list fully expanded by summing each row's measured height plus the dividers between
	 * rows. For example, three 40 px rows with a 1 px divider give 40 × 3 + 1 × 2 = 122 px.
	 * Passing 0, 0 to measure asks each row for its unconstrained size.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {  
        // 获取ListView对应的Adapter  
        ListAdapter listAdapter = listView.getAdapter();   
        if (listAdapter == null) {  
            // pre-condition  
            return;  
        }  
      
        int totalHeight = 0;  
        for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目  
            View listItem = listAdapter.getView(i, null, listView);  
            listItem.measure(0, 0); // 计算子项View 的宽高  
            totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度  
        }  
      
        ViewGroup.LayoutParams params = listView.getLayoutParams();  
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));  
        // listView.getDividerHeight()获取子项间分隔符占用的高度  
        // params.height最后得到整个ListView完整显示需要的高度  
        listView.setLayoutParams(params);  
    }  


	/**
	 * Returns {bytes so far, total bytes, status}. It stays {-1, -1, 0} when no row matches the
	 * id. The cursor is closed in finally even if a column lookup throws. downloadManager is
	 * assigned only at the end of onCreate.
	 */
	public int[] getBytesAndStatus(long downloadId) {
		int[] bytesAndStatus = new int[] { -1, -1, 0 };
		DownloadManager.Query query = new DownloadManager.Query().setFilterById(downloadId);
		Cursor c = null;
		try {
			c = downloadManager.query(query);
			if (c != null && c.moveToFirst()) {
				bytesAndStatus[0] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR));
				bytesAndStatus[1] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES));
				bytesAndStatus[2] = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
			}
		} finally {
			if (c != null) {
				c.close();
			}
		}
		return bytesAndStatus;
	}

	/**
	 * Wraps a green rounded rectangle in a horizontal ClipDrawable, so the bar's level reveals a
	 * matching share of its width.
	 */
	public LayerDrawable getProgressBarLayerDrawable() {
		
		GradientDrawable gradientDrawable4= new GradientDrawable();
		gradientDrawable4.setColor(Color.parseColor("#00FF00"));
		gradientDrawable4.setCornerRadius(6);		
		LayerDrawable d = new LayerDrawable(new Drawable[] { new ClipDrawable(gradientDrawable4, 2, ClipDrawable.HORIZONTAL)});
		return d;
	}

	/**
	 * requestWindowFeature must come before setContentView. prefs, metrics and the intent extras
	 * must be ready before buildLayout because buildAdView uses all three. imageLoader is created
	 * after the layout, and bindAdData only runs later through setContentVisible.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		prefs = getSharedPreferences("config", 0);

		metrics =getResources().getDisplayMetrics(); 
		readIntentExtras();

		buildLayout();
		setContentView(rootLayout);
		imageLoader = new ImageLoader();
		registerReceivers();		
		downloadManager = (DownloadManager) getSystemService(Context.DOWNLOAD_SERVICE);

	}

	/**
	 * Both receivers are set in field initializers, so each is unregistered here, matching the
	 * single registration in onCreate.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (downloadReceiver != null) {
			unregisterReceiver(downloadReceiver);
		}
		if (packageReceiver != null) {
			unregisterReceiver(packageReceiver);
		}
		System.gc();
	}	

	@Override
	protected void onPause() {
		super.onPause();
		// Paired with onResume, so download progress is only observed while the screen is in the
		// foreground.
		getContentResolver().unregisterContentObserver(downloadObserver);		

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Watches the downloads provider and everything below it (notifyForDescendants true), so
		// changes to any single download row reach downloadObserver.
		getContentResolver().registerContentObserver(
				Uri.parse("content://downloads/"), true, downloadObserver);

	}

	@Override
	protected void onStart() {
		super.onStart();
		LogUtil.log("onStart");

	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	/**
	 * Queries the current download and sends message 50 with arg1 set to bytes so far, arg2 to the
	 * total, and obj to the status as an Integer.
	 */
	public void updateView() {
		int[] bytesAndStatus = getBytesAndStatus(downloadId);
		handler.sendMessage(handler.obtainMessage(50,
				bytesAndStatus[0], bytesAndStatus[1], Integer.valueOf(bytesAndStatus[2])));
	}

}
