/*
 * A full-screen detail page for one advertised app, taken from the launching Intent, which lets
 * the user download or open that app. onCreate reads the Intent extras and reports a traffic
 * event, then builds the whole view tree in code. The content area stays hidden behind a loading
 * row until setContentVisible switches to the filled-in content or to an error panel. Download
 * taps go through startDownload, which keeps a per-title state in the "config" preferences and
 * then posts click and APK-status reports. Install checks made while building the layout decide
 * whether the two action buttons offer a download or a launch.
 */
package com.prirenia.wall;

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
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.prirenia.api.ApiUrls;
import com.prirenia.api.RestApiTask;
import com.prirenia.beans.AdCreative;
import com.prirenia.beans.AdCreativeDId;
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
import com.prirenia.view.ViewFactory;
import com.prirenia.view.ViewFactory2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DetailActivity extends Activity {
	private FrameLayout rootLayout = null;
	ScrollView scrollView = null;
	LinearLayout loadingLayout = null;
	LinearLayout errorLayout = null;
	private Button refreshButton = null;
	private Button networkSettingsButton = null;
	private TextView titleText = null;
	private ImageView iconImage = null;
	private ImageView thumbnailImage = null;
	private TextView hintText = null;
	TextView descriptionText = null;
	private ImageView firstScreenshot = null;
	private ImageView secondScreenshot = null;
	private ImageView thirdScreenshot = null;
	private List<ImageView> screenshots = null;
	private LinearLayout infoLayout = null;
	private LinearLayout scrollContent = null;
	private RelativeLayout appInfoBar;
	private RelativeLayout bottomOverlay;
	private RelativeLayout contentLayout;
	private DisplayMetrics displayMetrics = null;
	/**
	 * Value of the "Did" extra; it is sent as the "DId" field in the traffic and ad-click request
	 * bodies.
	 */
	String adClickId = "";
	String cachedText = "";
	/**
	 * JSON string from the "PhoneInfo" extra. Its "k", "id1" and "r" keys are read to build
	 * request URLs and the device-info part of the traffic report. If it fails to parse, that
	 * request is skipped.
	 */
	String phoneInfo = "";
	int downloadState = 0;
	private Intent launchIntent = null;
	/**
	 * The advertised app from the "RecommInfo" extra. Layout building, install checks, downloads
	 * and reports all read it, so it must be set before buildRootLayout runs.
	 */
	AdCreative adCreative = null;
	private View divider;
	private TextView summaryText;
	Handler handler = new Handler(new DetailMessageHandler(this));
	int pendingCount;
	/**
	 * The "config" preferences. Keys are ad titles and values are download states read by
	 * startDownload.
	 */
	SharedPreferences prefs;
	private PackageManager packageManager;
	TextView downloadButton;
	TextView expandButton;
	TextView bottomButton;
	private ImageLoader imageLoader;
	/**
	 * Holds the id returned by enqueueDownload. It is assigned only when storage is available; in
	 * the other case the URL is opened instead.
	 */
	long downloadId;
	/**
	 * Created with the field, so it is never null. It is registered in onCreate and unregistered
	 * in onDestroy.
	 */
	BroadcastReceiver downloadReceiver = new DownloadCompleteReceiver(this);


	/**
	 * Listens for DownloadManager.ACTION_DOWNLOAD_COMPLETE broadcasts for as long as the activity
	 * lives.
	 */
	private void registerDownloadReceiver() {
		this.registerReceiver(downloadReceiver,new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));
	}


	/**
	 * Starts the given activity as an explicit launcher entry in a new task. If either name is
	 * empty, it shows a short toast and returns without launching anything.
	 */
	final void launchApp(String packagename, String mainActivity){
		if(TextUtils.isEmpty(mainActivity)||TextUtils.isEmpty(packagename)){
			Toast.makeText(this.getApplicationContext(),"mainActivity错误,运行异常",0).show();
			return;
		}
		Intent intent = new Intent(Intent.ACTION_MAIN);
		intent.addCategory(Intent.CATEGORY_LAUNCHER);
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

		// 设置ComponentName参数1:packagename参数2:MainActivity路径
		ComponentName cn = new ComponentName(packagename, mainActivity);
		LogUtil.debug(adCreative.getPackageName()+","+adCreative.getMainActivity());
		intent.setComponent(cn);
		startActivity(intent);
		LogUtil.debug("6");
		// After the launch, the bottom button is switched to its launch state, whatever it showed
		// before.
		showPlayButton();
	}


	/**
	 * true shows the scroll content, the info bar and the bottom overlay, then fills them from
	 * adCreative. false shows only the error panel. The loading row is hidden in both cases.
	 */
	final void setContentVisible(boolean isOk) {
		if (isOk) {

			scrollView.setVisibility(View.VISIBLE);
			loadingLayout.setVisibility(View.GONE);
			errorLayout.setVisibility(View.GONE);
			appInfoBar.setVisibility(View.VISIBLE);
			bottomOverlay.setVisibility(View.VISIBLE);
			bindAdData();
		} else {
			// The info bar and bottom overlay keep whatever visibility they had before; they start
			// out GONE.
			scrollView.setVisibility(View.GONE);
			loadingLayout.setVisibility(View.GONE);
			errorLayout.setVisibility(View.VISIBLE);

		}
	}

	/**
	 * Children are added to the FrameLayout in order: content, then loading, then error. Later
	 * children draw on top, so the loading and error panels cover the content when they are
	 * visible.
	 */
	private void buildRootLayout() {
		rootLayout = new FrameLayout(this);
		rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		buildContentLayout();
		buildLoadingLayout();
		buildErrorLayout();
	}


	/**
	 * The error panel holds a retry button and a network-settings button.
	 */
	private void buildErrorLayout() {
		errorLayout = ViewFactory2.createHiddenLayout(getApplicationContext());

		refreshButton = ViewFactory2.createButton(getApplicationContext(),"点击刷新");
		refreshButton.setOnClickListener(new ActionClickListener(this));

		networkSettingsButton = ViewFactory2.createButton(getApplicationContext(),"设置网络");
		networkSettingsButton.setOnClickListener(new WifiSettingsListener(this));

		RelativeLayout.LayoutParams refreshButtonParms = ViewFactory2.createLayoutParams(
				LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(getApplicationContext(), 50));

		// Both buttons share one LayoutParams object: wrap-content width and a height of 50dp.
		errorLayout.addView(refreshButton, refreshButtonParms);
		errorLayout.addView(networkSettingsButton, refreshButtonParms);

		rootLayout.addView(errorLayout);

	}

	/**
	 * Built visible, so the spinner and text show from creation until setContentVisible hides
	 * them.
	 */
	private void buildLoadingLayout() {
		loadingLayout = new LinearLayout(this);
		loadingLayout.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		loadingLayout.setOrientation(LinearLayout.HORIZONTAL);
		loadingLayout.setGravity(Gravity.CENTER);

		ProgressBar progressBar = new ProgressBar(this);
		TextView loadingText = new TextView(this);

		loadingText.setText("加载中...");
		loadingLayout.addView(progressBar);
		loadingLayout.addView(loadingText);

		rootLayout.addView(loadingLayout);

	}

	/**
	 * If there is no Intent, the fields keep their empty defaults, adCreative stays null and no
	 * traffic report is sent.
	 */
	private void readIntentExtras() {
		launchIntent = getIntent();
		if (launchIntent != null) {
			phoneInfo = launchIntent.getStringExtra("PhoneInfo");
			adClickId = launchIntent.getStringExtra("Did");
			adCreative = (AdCreative) launchIntent
					.getSerializableExtra("RecommInfo");
			LogUtil.debug("接收上个页面的数据："+adCreative);
			// This runs after all three extras are read, because the request body and URL use
			// adClickId, adCreative and phoneInfo.
			reportTraffic();
		}
	}

	/**
	 * Sets the texts, then loads image-list entries 0–2 into the three screenshots and entry 3
	 * into the thumbnail, using a placeholder drawable.
	 */
	private void bindAdData() {
		titleText.setText(adCreative.getTitle());
		summaryText.setText(adCreative.getSummary());
		descriptionText.setText(adCreative.getDescription());
		// Each get is called in order. With a list of two entries, for example, the third get
		// throws, the exception is caught, and the third screenshot and the thumbnail are left
		// untouched.
		try {
			imageLoader.displayImage(firstScreenshot, adCreative.getImageList().get(0)
					.getUrl(), DrawableLoader.loadDrawable(DetailActivity.this, "ad_empty_photo.png"));
			imageLoader.displayImage(secondScreenshot, adCreative.getImageList()
					.get(1).getUrl(), DrawableLoader.loadDrawable(DetailActivity.this, "ad_empty_photo.png"));
			imageLoader.displayImage(thirdScreenshot, adCreative.getImageList().get(2)
					.getUrl(), DrawableLoader.loadDrawable(DetailActivity.this, "ad_empty_photo.png"));
			imageLoader.displayImage(thumbnailImage, adCreative.getImageList().get(3)
					.getUrl(),  DrawableLoader.loadDrawable(DetailActivity.this, "ad_empty_photo.png"));
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Builds everything except the loading and error panels. RelativeLayout rules refer to the
	 * numeric ids assigned here, so a changed id must also change every rule that names it.
	 */
	private void buildContentLayout() {

		contentLayout = ViewFactory2.createRelativeLayout(this.getApplicationContext());
		scrollView = new ScrollView(this);
		scrollView.setBackgroundColor(getResources().getColor(
				android.R.color.background_light));
		RelativeLayout.LayoutParams detailContainerParams = ViewFactory2.createLayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		// Places the scroll area below view id 8, the app info bar.
		detailContainerParams.addRule(RelativeLayout.BELOW, 8);
		scrollView.setVisibility(View.GONE);
		scrollView.setVerticalScrollBarEnabled(false);
		scrollContent = ViewFactory2.createLinearLayout(getApplicationContext());


		RelativeLayout titleBar = ViewFactory2.createTitleBar(getApplicationContext());
		// Id 9 is the anchor for the info bar's BELOW rule.
		titleBar.setId(9);
		iconImage = ViewFactory2.createBackArrow(getApplicationContext());
		iconImage.setId(10);
		iconImage.setOnClickListener(new FinishClickListener(this));
		RelativeLayout.LayoutParams iconimage = ViewFactory2.createStartParams(getApplicationContext());

		titleBar.addView(iconImage, iconimage);

		View titleDivider = ViewFactory2.createDivider(getApplicationContext());
		titleDivider.setId(11);
		RelativeLayout.LayoutParams params2 = ViewFactory2.createRightOfParams(getApplicationContext(),10);
		titleBar.addView(titleDivider, params2);

		titleText = ViewFactory2.createTitleText(getApplicationContext());
		RelativeLayout.LayoutParams Titleparams = ViewFactory2.createRelativeParams(11);
		titleBar.addView(titleText, Titleparams);

		// 标题部分
		contentLayout.addView(titleBar);



		// 基本信息栏
		Drawable emptyThumbnailDrawable = DrawableLoader.loadDrawable(this,
				"ad_empty_photo.png");
		infoLayout = ViewFactory2.createLinearLayout(getApplicationContext());
		int padding = DensityUtil.dip2px(getApplicationContext(), 7);
		infoLayout.setPadding(0, padding, 0, padding);

		appInfoBar = new RelativeLayout(this);
		appInfoBar.setVisibility(View.GONE);
		// titlebar 下面的一栏。
		RelativeLayout.LayoutParams appInfoBarParams = new RelativeLayout.LayoutParams(
				new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		appInfoBarParams.addRule(RelativeLayout.BELOW, 9);
		appInfoBar.setPadding(0, padding, 0, padding);
		// Id 8 is the anchor for the scroll area's BELOW rule.
		appInfoBar.setId(8);
		appInfoBar.setBackgroundColor(Color.parseColor("#ECECEC"));
		contentLayout.addView(appInfoBar, appInfoBarParams);

		thumbnailImage = ViewFactory.createAdImageView(getApplicationContext());
		thumbnailImage.setId(12);

		// 图标
		RelativeLayout.LayoutParams thumbnailImageParams = new RelativeLayout.LayoutParams(
				DensityUtil.dip2px(getApplicationContext(), 48),
				DensityUtil.dip2px(getApplicationContext(), 48));
		thumbnailImageParams.addRule(RelativeLayout.CENTER_VERTICAL);
		thumbnailImageParams.leftMargin = DensityUtil.dip2px(getApplicationContext(), 5);

		appInfoBar.addView(thumbnailImage, thumbnailImageParams);

		summaryText = new TextView(this);
		summaryText.setEms(13);
		summaryText.setId(13);
		summaryText.setTextSize(14);
		summaryText.setTextColor(Color.BLACK);


		RelativeLayout.LayoutParams descriptionParams = new RelativeLayout.LayoutParams(new LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		// Puts the summary to the right of the thumbnail, id 12. The download button is then
		// placed right of this view, id 13.
		descriptionParams.addRule(RelativeLayout.RIGHT_OF, 12);
		descriptionParams.leftMargin = DensityUtil.dip2px(getApplicationContext(), 5);

		appInfoBar.addView(summaryText, descriptionParams);


		downloadButton = new TextView(this);

		downloadButton.setId(19);

		downloadButton.setTextSize(13);
		downloadButton.setGravity(Gravity.CENTER);
		GradientDrawable backgroundDrawable = DrawableFactory.createRoundedDrawable(Color.parseColor("#FFCC07"), 6);
		// If the package is already installed, the small button becomes a launch button. Otherwise
		// it shows the download label with the press-state background.
		if (isAppInstalled()) {
			showTrialButton();
		} else {
			downloadButton.setText("下载");

			downloadButton.setTextColor(Color.WHITE);
			downloadButton.setBackgroundDrawable(createButtonBackground());
			downloadButton.setOnClickListener(new RetryClickListener(this));

		}
		RelativeLayout.LayoutParams downloadbuttonParams = new RelativeLayout.LayoutParams(new LayoutParams(
				DensityUtil.dip2px(getApplicationContext(), 50), DensityUtil
				.dip2px(getApplicationContext(), 30)));

		downloadbuttonParams.addRule(RelativeLayout.CENTER_VERTICAL);
		downloadbuttonParams.addRule(RelativeLayout.RIGHT_OF, 13);
		// -1 is RelativeLayout.TRUE. It pins the button to the right edge while RIGHT_OF keeps it
		// clear of the summary.
		downloadbuttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);
		downloadbuttonParams.rightMargin = DensityUtil.dip2px(getApplicationContext(), 5);
		downloadbuttonParams.leftMargin = DensityUtil.dip2px(getApplicationContext(), 5);
		appInfoBar.addView(downloadButton, downloadbuttonParams);

		divider = new View(this);
		divider.setId(20);
		divider.setBackgroundDrawable(DrawableLoader.loadDrawable(this, "line_2.png"));
		RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(
				new LayoutParams(LayoutParams.MATCH_PARENT, 2));
		dividerParams.addRule(RelativeLayout.BELOW, 14);

		// 底部覆盖物
		bottomOverlay = new RelativeLayout(this);
		// The overlay fills the root and pushes its content to the bottom, so the action button
		// floats over the scrolling content once it is made visible.
		bottomOverlay.setVisibility(View.GONE);
		RelativeLayout.LayoutParams overlayParams = new RelativeLayout.LayoutParams(new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		bottomOverlay.setPadding(0, 0, 0, 0);
		bottomOverlay.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);

		RelativeLayout overlayContent = new RelativeLayout(this);
		RelativeLayout.LayoutParams overlayContentParams = new RelativeLayout.LayoutParams(
				new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		overlayContent.setBackgroundColor(Color.parseColor("#90ffffff"));
		overlayContent.setPadding(0, 10, 0, 10);
		overlayContent.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);

		RelativeLayout bottomLayout = new RelativeLayout(this);
		RelativeLayout.LayoutParams bottomLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		bottomLayout.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL);
		infoLayout.addView(bottomLayout, bottomLayoutParams);

		bottomButton = new TextView(this);
		bottomButton.setTextSize(17);
		bottomButton.setClickable(true);
		bottomButton.setFocusable(true);
		bottomButton.setGravity(Gravity.CENTER);

		// The install list is scanned a second time, now to set the bottom button's state.
		if (isAppInstalled()) {
			showPlayButton();
		} else {
			bottomButton.setText("点击下载");
			bottomButton.setTextColor(Color.WHITE);
			bottomButton.setBackgroundDrawable(createButtonBackground());
			bottomButton.setOnClickListener(new ReloadClickListener(this));
		}

		LinearLayout.LayoutParams bottomButtonParams = new LinearLayout.LayoutParams(
				new LayoutParams(DensityUtil.dip2px(getApplicationContext(), 120),
						DensityUtil.dip2px(getApplicationContext(), 30)));
		overlayContent.addView(bottomButton, bottomButtonParams);
		bottomOverlay.addView(overlayContent, overlayContentParams);

		scrollContent.addView(infoLayout);

		// 分界线
		View view_pointView = new View(this) ;
		view_pointView.setId(11);
		Drawable drawable = DrawableLoader.loadDrawable(this,
				"line_2.png");
		view_pointView.setBackgroundDrawable(drawable);
		LinearLayout.LayoutParams viewParams = new LinearLayout.LayoutParams(
				new LayoutParams(LayoutParams.MATCH_PARENT, 2));

		scrollContent.addView(view_pointView, viewParams);

		HorizontalScrollView horizontalScrollView = new HorizontalScrollView(
				this);
		horizontalScrollView.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
		horizontalScrollView.setHorizontalScrollBarEnabled(false);

		LinearLayout screenShotsLayout = new LinearLayout(this);
		screenShotsLayout.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

		// Screenshot size comes from the screen width. For example, 1080 px gives (int)(1080 /
		// 1.79) = 603 px wide and (int)(603 × 1.49) = 898 px tall.
		int screenshotWidth = (int) (displayMetrics.widthPixels / 1.79f);
		LinearLayout.LayoutParams screenParams = new LinearLayout.LayoutParams(
				screenshotWidth,
				(int) (screenshotWidth * 1.49f));

		screenshots = new ArrayList<ImageView>();
		firstScreenshot = new ImageView(this);

		secondScreenshot = new ImageView(this);

		thirdScreenshot = new ImageView(this);

		screenshots.add(firstScreenshot);
		screenshots.add(secondScreenshot);
		screenshots.add(thirdScreenshot);

		// All three screenshots share one LayoutParams and a left padding. Each starts with the
		// empty-photo drawable until bindAdData loads the real image.
		for (int index = 0; index < screenshots.size(); index++) {
			screenshots.get(index).setPadding(padding, 0, 0, 0);
			screenshots.get(index).setImageDrawable(emptyThumbnailDrawable);
			screenshots.get(index).setLayoutParams(screenParams);
			screenShotsLayout.addView(screenshots.get(index));
		}
		screenShotsLayout.setBackgroundColor(Color.parseColor("#ECECEC"));
		horizontalScrollView.addView(screenShotsLayout);
		scrollContent.addView(horizontalScrollView);

		// 描述部分

		RelativeLayout descriptionLayout = new RelativeLayout(this);
		descriptionLayout.setLayoutParams(new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

		descriptionLayout.setPadding(padding, padding, padding, padding);
		descriptionLayout.setBackgroundColor(Color.parseColor("#ECECEC"));

		View divider2 = ViewFactory2.createDivider(this);
		divider2.setBackgroundDrawable(DrawableFactory.createRoundedDrawable(Color.parseColor("#66666066"),
				6));
		LinearLayout.LayoutParams viewParams2 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, 1);
		int margin = DensityUtil.dip2px(getApplicationContext(), 10);
		viewParams2.setMargins(margin, 0, margin, 0);

		scrollContent.addView(divider2, viewParams2);

		descriptionText = new TextView(this);
		descriptionText.setId(18);
		descriptionText.setTextSize(13);
		// The text is held to five lines and cut with an ellipsis at the end. The button below it,
		// placed by the BELOW 18 rule, has ToggleDescriptionListener attached.
		descriptionText.setLines(5);
		//描述限制显示 5行
		descriptionText.setEllipsize(TextUtils.TruncateAt.END);
		RelativeLayout.LayoutParams descriptionParams2 = new RelativeLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		descriptionParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT,-1);
		descriptionParams2.addRule(RelativeLayout.ALIGN_PARENT_TOP,-1);
		descriptionLayout.addView(descriptionText, descriptionParams2);

		expandButton = new TextView(this);

		expandButton.setText("展开");
		expandButton.setTextSize(11);
		expandButton.setGravity(Gravity.CENTER);

		GradientDrawable expandDrawable = DrawableFactory.createRoundedDrawable(Color.parseColor("#90FFCC07"), 6);
		expandButton.setBackgroundDrawable(expandDrawable);
		expandButton.setClickable(true);
		expandButton.setOnClickListener(new ToggleDescriptionListener(this));
		RelativeLayout.LayoutParams expandButtonParams = new RelativeLayout.LayoutParams(
				new LayoutParams(DensityUtil.dip2px(getApplicationContext(), 39),
						DensityUtil.dip2px(getApplicationContext(), 20)));

		expandButtonParams.topMargin = DensityUtil
				.dip2px(getApplicationContext(), 5);
		expandButtonParams.addRule(RelativeLayout.BELOW, 18);
		expandButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, -1);

		descriptionLayout.addView(expandButton, expandButtonParams);

		scrollContent.addView(descriptionLayout);

		TextView tv=new TextView(this);
		RelativeLayout.LayoutParams viewParams3 = new RelativeLayout.LayoutParams(
				new LayoutParams(LayoutParams.MATCH_PARENT, DensityUtil.dip2px(getApplicationContext(), 40)));
		// An empty 40dp view at the end of the scroll content, so the last content can scroll up
		// out from under the bottom overlay.
		scrollContent.addView(tv, viewParams3);
		scrollView.addView(scrollContent);
		contentLayout.addView(scrollView, detailContainerParams);
		rootLayout.addView(contentLayout);
		// The overlay is added after the content, so it draws above it.
		rootLayout.addView(bottomOverlay, overlayParams);
	}

	/**
	 * Pressed or focused states use the second rounded drawable; every other state uses the first.
	 */
	private StateListDrawable createButtonBackground() {
		StateListDrawable drawable = new StateListDrawable();
		GradientDrawable noState = DrawableFactory.createRoundedDrawable(Color.parseColor( "#FFCC07"), 6);
		GradientDrawable hasState = DrawableFactory.createRoundedDrawable(Color.parseColor("#229801"), 6);

		drawable.addState(new int[]{android.R.attr.state_pressed}, hasState);
		drawable.addState(new int[]{android.R.attr.state_focused}, hasState);
		drawable.addState(new int[]{android.R.attr.state_pressed, android.R.attr.state_focused}, hasState);
		// The empty state set matches any state, so it must stay last. A StateListDrawable uses
		// the first entry that matches.
		drawable.addState(new int[]{}, noState);

		return drawable;
	}



	/**
	 * A three-way switch on the state stored under the ad title. A missing key ("First") starts a
	 * download and sends the reports. "doing" shows an in-progress toast. Any other stored value
	 * is passed to DownloadUtil.openApk.
	 */
	final void startDownload() {

		LogUtil.info("应用名称："+adCreative.getTitle());
		String s2 = "";
		// The value is read from prefs at the moment of the call, so it changes as soon as "doing"
		// is written below.
		s2 = prefs.getString(adCreative.getTitle(), "First");
		if (s2.equals("First")) {
			if(CacheSettings.isStorageAvailable()){

			}

			// "doing" is written only when storage is available. Without storage the key stays
			// missing, so every tap starts over.
			if(CacheSettings.isStorageAvailable()){
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString(adCreative.getTitle(), "doing");
				editor.apply();
			}
			 s2 = prefs.getString(adCreative.getTitle(), "First");
			DownloadUtil downloadUtil = DownloadUtil.getInstance(this);
			LogUtil.debug("下载类型"+adCreative.getTargetType());

			 // Target type 2 downloads from the ad server. For example, with id 42 and phoneInfo
			 // "k" equal to "abc", the URL is base URL + "dist/42/abc". Any other type uses the
			 // ad's own app URL.
			 if (adCreative.getTargetType() == 2) {

				try {
					LogUtil.debug("TargetType" + adCreative.getTargetType());
					JSONObject appInfo = new JSONObject(phoneInfo);

					// With storage available, the file is queued as a managed download and its id
					// is kept. Otherwise the URL is just opened.
					if(CacheSettings.isStorageAvailable()){

                        downloadId =  downloadUtil
								.enqueueDownload(new ApiUrls(false).getBaseUrl() + "dist/" + adCreative.getId() + "/"
												+ appInfo.getString("k"),
										adCreative.getTitle());
						LogUtil.debug("下载服务器地址1：" + new ApiUrls(false).getBaseUrl() + "dist/" + adCreative.getId() + "/"
								+ appInfo.getString("k"));
					}else {

						downloadUtil
								.openUrl(new ApiUrls(false).getBaseUrl() + "dist/" + adCreative.getId() + "/"
										+ appInfo.getString("k"));

						LogUtil.debug("下载服务器地址1：" + new ApiUrls(false).getBaseUrl() + "dist/" + adCreative.getId() + "/"
								+ appInfo.getString("k"));
					}
				} catch (JSONException e) {
					LogUtil.debug("下载失败");
					e.printStackTrace();
				}
			} else {

				if(CacheSettings.isStorageAvailable()){
					downloadId = downloadUtil
							.enqueueDownload(adCreative.getAppUrl(), adCreative.getTitle());

				}else {
					downloadUtil
							.openUrl(adCreative.getAppUrl());
				}
			}
			 // Both reports run after any new download attempt, whatever its result.
			 reportAdClick();
			reportDownloadUrl();
		} else if (s2.equals("doing")) {
			Toast.makeText(DetailActivity.this, "正在为您下载应用"+adCreative.getTitle(), Toast.LENGTH_SHORT).show();
		} else {
			DownloadUtil.getInstance(DetailActivity.this).openApk(s2);

		}

	}

	/**
	 * POSTs {"DId":"<adClickId>"} to the base URL + "api/v2/adclick?ts=" + the current time in
	 * milliseconds.
	 */
	private void reportAdClick() {
		RestApiTask restApiTask = new AdCreativeDetailTask(
				this, AdCreativeDId.class, "POST");
		LogUtil.debug("{\"DId\":\"" + adClickId + "\"},"
				+ new ApiUrls(false).getBaseUrl() + "api/v2/adclick" + "?"
				+ "ts=" + System.currentTimeMillis());

		restApiTask
				.execute("{\"DId\":\"" + adClickId + "\"}",
						new ApiUrls(false).getBaseUrl() + "api/v2/adclick" + "?"
								+ "ts=" + System.currentTimeMillis());

	}

	/**
	 * 显示试玩按钮以及绑定事件
	 */
	private void showPlayButton() {
		bottomButton.setText("马上试玩");
		bottomButton.setTextColor(Color.BLACK);
		GradientDrawable greenDrawable = DrawableFactory.createRoundedDrawable(Color.parseColor("#00FF00"),
				6);
		bottomButton.setBackgroundDrawable(greenDrawable);
		bottomButton.setOnClickListener(new LaunchAppButtonListener(this));
	}

	/**
	 * 判断app是否已安装
	 */
	private boolean isAppInstalled() {
		// Scans the installed-package list from InstalledPackages for a package name equal to the
		// ad's, stopping at the first match. It also stores the PackageManager in a field.
		// adCreative must not be null here.
		packageManager  = getPackageManager();
		boolean flag = false;
		List<PackageInfo> packageInfos = InstalledPackages
				.getInstalledPackages(this);

		for (int index = 0; index < packageInfos.size(); index++) {
			PackageInfo packageInfo = packageInfos.get(index);

			if (packageInfo.applicationInfo.packageName.equals(adCreative.getPackageName())) {

				LogUtil.debug("已安装：" + adCreative.getPackageName()
						+ packageInfo.applicationInfo.packageName);
				flag = true;
				break;
			}
		}


		return flag;
	}

	/**
	 * Sets the small info-bar button, not the bottom one, to its green launch state with
	 * LaunchAppListener.
	 */
	private void showTrialButton() {
		downloadButton.setText("试玩");

		downloadButton.setTextColor(Color.BLACK);
		GradientDrawable greenDrawable = DrawableFactory.createRoundedDrawable(Color.parseColor("#00FF00"),
				6) ;
		downloadButton.setBackgroundDrawable(greenDrawable);
		downloadButton.setOnClickListener(new LaunchAppListener(this));
	}

	/**
	 * POSTs an empty body to the APK-status URL followed by "k/id1/adId" from phoneInfo and the
	 * ad. If phoneInfo does not parse, nothing is sent.
	 */
	private void reportDownloadUrl() {
		RestApiTask restApiTask = new ApkStatusTask(this, WallApkStatus.class, "POST");

		try {
			JSONObject appInfo = new JSONObject(phoneInfo);
			LogUtil.debug("下载上传地址：" + new ApiUrls(false).getApkStatusUrl()
					+ appInfo.getString("k") + "/"
					+ appInfo.getString("id1") + "/" + adCreative.getId());

			restApiTask.execute(
					"",
					new ApiUrls(false).getApkStatusUrl()+ appInfo.getString("k") + "/" + appInfo.getString("id1") + "/"
							+ adCreative.getId());

		} catch (JSONException e) {
			e.printStackTrace();
		}


	}

	/**
	 * POSTs a body that starts with the DId and ACId fields, followed by the device-info string
	 * from DeviceInfoUtils, to the traffic URL with a ts time parameter.
	 */
	private void reportTraffic() {
		RestApiTask<AdCreativeDId> restApiTask = new AdDetailTask(
				this, AdCreativeDId.class, "POST");

		try {

			JSONObject appInfo = new JSONObject(phoneInfo);
			String str = DeviceInfoUtils.getDeviceInfo(
					getApplicationContext(), appInfo.getString("r"), 8, 1)
					.substring(1);
			String url = new ApiUrls(false).getTrafficUrl() + "?"
					+ "ts=" + System.currentTimeMillis();
			LogUtil.debug("流量上传地址：" +url );
			restApiTask.execute("{\"DId\":\"" + adClickId + "\","
							+ "\"ACId\":" + adCreative.getId() + "," + str,
					url);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Called before setContentView, because window features must be requested before any
		// content is added.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		prefs = getSharedPreferences("config",
				Context.MODE_PRIVATE);

		displayMetrics = getResources().getDisplayMetrics();

		readIntentExtras();

		buildRootLayout();
		setContentView(rootLayout);
		imageLoader = new ImageLoader();
		registerDownloadReceiver();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (downloadReceiver != null) {
			unregisterReceiver(downloadReceiver);
		}
		System.gc();
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

}
