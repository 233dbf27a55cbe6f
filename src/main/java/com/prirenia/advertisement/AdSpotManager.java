/*
 * Shows a centred popup ad in a WebView, kept as one shared instance whose static appContext and
 * view tree every getInstance call replaces. showSpot sets adType to 4 and starts SpotPreloadTask
 * on a new thread, which sends message 0 to handler for AdSpotMessageCallback. fetchAdData POSTs
 * device info of the current adType to the ad server, or starts location lookup when that info is
 * empty. loadWebView builds the WebView, then creates and shows a PopupWindow sized from the
 * orientation and its width or height argument.
 */
package com.prirenia.advertisement;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.prirenia.api.ApiUrls;
import com.prirenia.beans.AdInfo;
import com.prirenia.startmanager.AdManager;
import com.prirenia.util.LocationResolver;
import com.prirenia.util.LogUtil;
import com.prirenia.util.WebViewFactory;
import com.prirenia.util.information.AdConfig;
import com.prirenia.util.information.DeviceInfoUtils;
import com.prirenia.util.network.NetworkUtil;
import com.prirenia.util.view.DensityUtil;
import com.prirenia.util.view.DrawableLoader;
import com.prirenia.util.view.ScreenInfo;

public class AdSpotManager extends Activity {


	static Context appContext;
	private boolean usingFallback = false;
	private static float displayDensity;

	
	PopupWindow popupWindow = null;				// Popup
	ImageView closeButton = null; 				// 广告条的关闭按钮
	WebView webView = null;
	private RelativeLayout contentLayout = null;
	FrameLayout rootLayout = null; 			// 最外层容器
	RelativeLayout closeButtonContainer = null;
	
	private static AdSpotManager instance = null;				

	private ScreenInfo screenHelper = null;
	private int screenWidth = 0;					// 屏幕尺寸（宽）
	private int screenHeight = 0;					// 屏幕尺寸（高）
	/**
	 * Subtracted, together with a further 100 px, from screenHeight to size the popup.
	 */
	private int statusBarHeight = 0;				// 状态栏高度
	private int defaultHeight = 39;
	
	private AdJsBridge adBridge = null;

	boolean fullScreen = false;					// 是否是全屏模式
	boolean spotShowing = false;

	/**
	 * The type argument passed to DeviceInfoUtils.getInfo. It stays 0 until showSpot sets it to 4.
	 */
	int adType = 0;
	String adData = "";

	private AdSpotManager() {
	}

	/**
	 * Landscape uses width when it is positive, otherwise screenWidth minus 100, with a height of
	 * screenHeight minus the status bar minus 100. Portrait uses screenWidth minus 100, with
	 * height when it is positive, otherwise that same reduced height. Example: portrait 1080 by
	 * 1920 with a status bar of 75 and height 0 gives 980 by 1745. A negative size or any other
	 * orientation builds no new popup and leaves the earlier one in popupWindow.
	 */
	final void loadWebView(int width, int height, String did) {
		webView = WebViewFactory.create(appContext);
		AdJsBridge bridge = new AdJsBridge(appContext, webView, rootLayout);
		bridge.setDeviceId(did);
		webView.addJavascriptInterface(bridge, "AdJSInterface");
		webView.setOnKeyListener(new AdSpotKeyListener(this));
		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layoutParams.addRule(RelativeLayout.BELOW, 1);
		contentLayout.addView(webView, layoutParams);
		
		// In landscape a positive width is used exactly, and the height always follows the screen.
		if(appContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE&&width > 0)
		{
			
			popupWindow = new PopupWindow(rootLayout, width,
					screenHeight - (statusBarHeight +100));
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);

		
			// 设置 Popup 在屏幕中的位置显示

			try {
				// Centred, then moved 25 px down by the y offset. Any failure is only logged, and
				// popupWindow still holds the unshown popup.
				popupWindow.showAtLocation(rootLayout, Gravity.CENTER, 0, 25);
				popupWindow.update();

			} catch (Exception e) {
				LogUtil.printError("Activity错误");
			}
		}	
		else if(appContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE&&width == 0){
			LogUtil.print("XXX",""+screenWidth+"--"+screenHeight);
			popupWindow = new PopupWindow(rootLayout, screenWidth-100,
					screenHeight - (statusBarHeight +100));
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);

		
			// 设置 Popup 在屏幕中的位置显示

			try {
				popupWindow.showAtLocation(rootLayout, Gravity.CENTER, 0, 25);
				popupWindow.update();

			} catch (Exception e) {
				LogUtil.printError("Activity错误");
			}
		}
		
		// A separate if rather than an else-if, but the orientation can match only one of the two
		// pairs, so at most one popup is built.
		if(appContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT&&height > 0)
		{
			LogUtil.print("XXX",""+screenWidth+"--"+screenHeight);
			popupWindow = new PopupWindow(rootLayout, screenWidth-100,
					height);
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);

		
			// 设置 Popup 在屏幕中的位置显示

			try {
				popupWindow.showAtLocation(rootLayout, Gravity.CENTER, 0, 25);
				popupWindow.update();

			} catch (Exception e) {
				LogUtil.printError("Activity错误");
			}
		}	
		else if(appContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT&&height == 0){
			LogUtil.print("XXX",""+screenWidth+"--"+screenHeight);
			popupWindow = new PopupWindow(rootLayout, screenWidth-100,
					screenHeight - (statusBarHeight +100));
			popupWindow.setFocusable(true);
			popupWindow.setOutsideTouchable(true);

		
			// 设置 Popup 在屏幕中的位置显示

			try {
				popupWindow.showAtLocation(rootLayout, Gravity.CENTER, 0, 25);
				popupWindow.update();

			} catch (Exception e) {
				LogUtil.printError("Activity错误");
			}
		}
	}

	final void fetchAdData() {
		if (NetworkUtil.isNetworkAvailable(appContext)) {
			adData = DeviceInfoUtils.getInfo(appContext, "",
					adType, 1);
			
			// Empty info means no request is sent. Location lookup that reports to handler starts
			// instead.
			if (adData == null || adData.length() == 0) {
								
				LocationResolver locator = new LocationResolver(appContext,
						handler);
				locator.startLocating();
				
				usingFallback = true;
			} else {
				if (AdConfig.adEnabled) {
					
					// The ts parameter puts the current milliseconds into each request URL.
					AdSpotFetchTask task = new AdSpotFetchTask(this,
							AdInfo.class, "POST");
					// 获取广告
					String url = new ApiUrls(false).getUrl() + "?ts=" + System.currentTimeMillis();
					task.execute(adData, url);
					usingFallback = false;
				}
			}
		}
	}

	/**
	 * Replaces every view field on each call. The WebView container and a 25dp top-right close
	 * button fill a root FrameLayout that starts GONE.
	 */
	private void initViews() {
		if (appContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			defaultHeight = 39;
		} else if (appContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			defaultHeight = 57;
		}
		screenHelper = new ScreenInfo(appContext);
		screenWidth = screenHelper.getScreenWidth();
		screenHeight = screenHelper.getScreenHeight();
		statusBarHeight = screenHelper.getStatusBarHeight();

		rootLayout = new FrameLayout(appContext);
		rootLayout.setVisibility(View.GONE);
		FrameLayout.LayoutParams rootLayoutParams = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		rootLayout.setLayoutParams(rootLayoutParams);

		contentLayout = new RelativeLayout(appContext);
		LayoutParams WebContainerParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		contentLayout.setLayoutParams(WebContainerParams);

		closeButton = new ImageView(appContext);
		Drawable closeBtn = DrawableLoader.loadDrawable(
				appContext.getApplicationContext(), "ad_close_1.png");
		closeButton.setImageDrawable(closeBtn);
		closeButton.setOnClickListener(new AdSpotCloseListener(this));
		LayoutParams closeButtonParams = new LayoutParams(
				DensityUtil.dpToPx(appContext, 25),
				DensityUtil.dpToPx(appContext, 25));
		closeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
				RelativeLayout.TRUE);
		closeButtonParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,
				RelativeLayout.TRUE);
		
		closeButtonContainer = new RelativeLayout(appContext);
		LayoutParams containerParams = new LayoutParams(DensityUtil.dpToPx(appContext,25), DensityUtil.dpToPx(appContext,25));
		closeButtonContainer.setLayoutParams(containerParams);
		// Starts hidden, and SpotAnimationListener reveals it when the entry animation ends.
		closeButtonContainer.setVisibility(View.GONE);

		
		closeButtonContainer.addView(closeButton, closeButtonParams);

		LayoutParams rootChildParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		rootLayout.addView(contentLayout, rootChildParams);
		rootLayout.addView(closeButtonContainer, rootChildParams);

		// The content grows from nothing to full size about its centre over 1000 ms, accelerating,
		// while fading in over 800 ms.
		AnimationSet set = new AnimationSet(true);
		Animation scaleAnimation = new ScaleAnimation(0f, 1f, 0f, 1f,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		scaleAnimation.setDuration(1000);
		scaleAnimation.setInterpolator(new AccelerateInterpolator());
		set.addAnimation(scaleAnimation);

		Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
		alphaAnimation.setDuration(800);
		set.addAnimation(alphaAnimation);

		contentLayout.startAnimation(set);

		set.setAnimationListener(new SpotAnimationListener(this));
	}
	
	/**
	 * Each call starts a new thread, and nothing prevents two from running at once.
	 */
	private void startPreloadThread() {
		Thread sThread = new Thread(new SpotPreloadTask(this));
		sThread.start();
	}

	/**
	 * Bound at construction to the Looper of getInstance's calling thread, which must have one.
	 * Messages go to AdSpotMessageCallback.
	 */
	Handler handler = new Handler(new AdSpotMessageCallback(this));

	/**
	 * appContext, displayDensity and the view tree are replaced on every call, so a popup built
	 * earlier keeps the old rootLayout.
	 */
	public static AdSpotManager getInstance(Context context) {
		appContext = context;
		AdManager.Initialize(appContext);

		if (instance == null) {
			instance = new AdSpotManager();
		}

		displayDensity = appContext.getResources().getDisplayMetrics().density;
		instance.initViews();
		return instance;
	}

	/**
	 * 关闭广告弹出页面 <br/>
	 * 本方法属于AdSpotManager
	 */
	public void close() {
		if (popupWindow != null) {
			// Unlike AdScreenManager.close, this method does not catch dismiss exceptions.
			popupWindow.dismiss();
		}
	}

	/**
	 * isLand is only stored. The value 4 in adType is what later fetchAdData calls send.
	 */
	public void showSpot(boolean isLand) {
		spotShowing = true;
		fullScreen = isLand;
		adType = 4;
		startPreloadThread();
	}
}
