/*
 * Builds and shows a full-screen HTML ad in a PopupWindow, kept as one shared instance whose
 * static appContext every getInstance call replaces. getInstance also rebuilds the view tree each
 * time: a hidden root FrameLayout holding the WebView container, with a corner close button above
 * it. showFullScreen renders HTML cached in the WebView preferences when there is any, refreshes
 * that cache in the background, and one second later posts show runnables chosen by a timestamp
 * kept under formatStr/key.
 */
package com.prirenia.advertisement;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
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

import java.io.File;
import java.io.FileInputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The only instance comes from getInstance through the private constructor. Listener and runnable
 * classes receive it and use its package-visible fields.
 */
public class AdScreenManager extends Activity {

	/**
	 * Static and shared by every caller. getConfig, loadCachedBitmap and isExpired read it, so
	 * getInstance must have run before any of them.
	 */
	static Context appContext;
	private boolean usingFallback = false;

	private int fallbackHeight = 39;
	private ScreenInfo screenHelper = null;
	int screenWidth = 0;					// 屏幕尺寸（宽）
	int screenHeight = 0;					// 屏幕尺寸（高）
	FrameLayout rootLayout = null; 			// 最外层容器
	private RelativeLayout containerLayout = null;		//WebView容器
	ImageView closeButton = null; 				// 广告条的关闭按钮
	PopupWindow popupWindow = null;				// Popup
	RelativeLayout closeButtonContainer = null;

	WebView webView = null;
	private AdJsBridge adBridge = null;

	boolean fullScreen = false;					// 是否是全屏模式
	boolean showing = false;

	String adData = "";

	private static AdScreenManager instance = null;

	private AdScreenManager() {
	}

	/**
	 * Creates a new WebView on each call and adds it to containerLayout, so initViews must have
	 * run first. It exposes an AdJsBridge, which holds the device id, to page script under the
	 * name AdJSInterface.
	 */
	final void loadWebView(int width, int hight, String did) {
		webView = WebViewFactory.create(appContext);
		adBridge = new AdJsBridge(appContext, webView, rootLayout);
		adBridge.setDeviceId(did);
		webView.addJavascriptInterface(adBridge, "AdJSInterface");
		webView.setOnKeyListener(new AdScreenKeyListener(this));
		LayoutParams layoutParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layoutParams.addRule(RelativeLayout.BELOW, 1);
		containerLayout.addView(webView, layoutParams);

	}

	/**
	 * Returns true when the stored yyyyMMddHHmmss stamp is at least an hour old, and in that case
	 * resets the stamp to now, so a second call within the hour returns false. Null or unparseable
	 * input returns false. Example: a stamp 59 minutes old gives 3,540,000 ms, which is below
	 * 3,600,000, so the result is false.
	 */
	private boolean isExpired(String datet)
	{
		if(datet != null)
		{
			String dateFormat = "yyyyMMddHHmmss";
			SimpleDateFormat format = new SimpleDateFormat(dateFormat);
			try {
				long ddd = Long.valueOf(format.parse(datet).getTime());
				// Formatting now and parsing it back drops the milliseconds, so both times are
				// compared at whole-second precision.
				long jeg = (format.parse(format.format(new Date())).getTime())-ddd;
				if(jeg >= 60*60*1000)
				{
					setConfig(appContext, "formatStr", "key", getData(dateFormat));	
					return true;
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}	
		return false;
	}

	/**
	 * Does nothing without a network or when AdConfig.adEnabled is false. The ts parameter puts
	 * the current milliseconds into each request URL.
	 */
	final void fetchAdData() {
		if (NetworkUtil.isNetworkAvailable(appContext)) {
			adData = DeviceInfoUtils.getInfo(appContext, "", 3, 1);
			// With no info to send, no request is made. A LocationResolver that reports to handler
			// is started instead.
			if (adData == null || adData.length() == 0) {
				LocationResolver locator = new LocationResolver(appContext,
						handler);
				locator.startLocating();
				
				usingFallback = true;
			} else {
				if (AdConfig.adEnabled) {

					LogUtil.print("第一步"+adData);
					
					AdScreenFetchTask task = new AdScreenFetchTask(this,
							AdInfo.class, "POST");
					// 获取广告
					String url = new ApiUrls(false).getUrl() + "?ts=" + System.currentTimeMillis();
					task.execute(adData, url);
					usingFallback = false;
				}
			}
		}
	}

	private void initViews() {
		if (appContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
		} else if (appContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
		}
		screenHelper = new ScreenInfo(appContext);
		screenWidth = screenHelper.getScreenWidth();
		screenHeight = screenHelper.getScreenHeight();

		rootLayout = new FrameLayout(appContext);
		rootLayout.setVisibility(View.GONE);
		FrameLayout.LayoutParams rootLayoutParams = new FrameLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		rootLayout.setLayoutParams(rootLayoutParams);

		containerLayout = new RelativeLayout(appContext);
		LayoutParams WebContainerParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		containerLayout.setLayoutParams(WebContainerParams);

		closeButton = new ImageView(appContext);
		Drawable closeBtn = DrawableLoader.loadDrawable(
				appContext.getApplicationContext(), "ad_close_1.png");
		closeButton.setImageDrawable(closeBtn);
		closeButton.setOnClickListener(new AdScreenCloseListener(this));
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
		closeButtonContainer.setVisibility(View.VISIBLE);

		closeButtonContainer.addView(closeButton, closeButtonParams);

		LayoutParams rootChildParams = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		rootLayout.addView(containerLayout, rootChildParams);
		// addView replaces the 25dp params with MATCH_PARENT. The container therefore covers the
		// root, and its top-right button sits in the root's corner, drawn over the WebView
		// container that was added first.
		rootLayout.addView(closeButtonContainer, rootChildParams);

		// The WebView container slides in from one own-width to the left and 20% of its height
		// upward over 600 ms. It fades in over 500 ms and grows from 80% about its centre over 400
		// ms, all under the set's shared AccelerateInterpolator.
		AnimationSet set = new AnimationSet(true);

		Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, -1.f, Animation.RELATIVE_TO_SELF, 0.0f, Animation.RELATIVE_TO_SELF, -0.2f, Animation.RELATIVE_TO_SELF, 0.0f );
		animation.setDuration(600);
		
		set.setInterpolator(new AccelerateInterpolator());
		set.addAnimation(animation);

		Animation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
		alphaAnimation.setDuration(500);
		set.addAnimation(alphaAnimation);

		Animation scaleAnimation = new ScaleAnimation(0.8f, 1,
				0.8f, 1f, Animation.RELATIVE_TO_SELF, 0.5f,
				Animation.RELATIVE_TO_SELF, 0.5f);
		scaleAnimation.setDuration(400);
		
		set.addAnimation(scaleAnimation);

		containerLayout.startAnimation(set);

		set.setAnimationListener(new AdScreenSlideAnimationListener(this));
	}

	final void preloadAd() {
		Thread mThread = new Thread(new AdScreenStartRunnable(this));
		mThread.start();
	}

	private void refreshCache() {
		Thread mThread = new Thread(new AdScreenStartRunnable(this));
		mThread.start();
	}

	/**
	 * Bound during construction in getInstance to that thread's Looper, which must exist. Messages
	 * go to AdScreenMessageCallback.
	 */
	Handler handler = new Handler(new AdScreenMessageCallback(this));

	/**
	 * Every exception, such as a missing file, is caught and logged, so the caller gets null
	 * instead.
	 */
	static Bitmap loadCachedBitmap() {
		Bitmap bitmap = null;
		try {
			File f = new File(appContext.getCacheDir()
					+ "/data/data/com.prirenia.wall.demo/files/webcache");

			bitmap = BitmapFactory.decodeStream(new FileInputStream(f));
		} catch (Exception e) {
			LogUtil.printError("缓存未找到");
		}
		return bitmap;
	}	
	
	/********************************************
	 * 
	 * 读取配置<br>
	 * 本方法属于AdScreenManager
	 * 
	 * @param name
	 *            配置名称
	 * @param key
	 *            配置项
	 * 
	 ********************************************/
	public static String getConfig(String name, String key) {
		// A missing key reads as First, and showFullScreen relies on that default to detect the
		// very first show.
		SharedPreferences config = appContext.getSharedPreferences(name,
				Context.MODE_PRIVATE);
		return config.getString(key, "First");
	}

	/********************************************
	 * 
	 * 当前时间<br>
	 * 本方法属于AdScreenManager
	 * 
	 * @param fat
	 *            时间格式
	 * 
	 ********************************************/
	public static String getData(String fat) {
		// The argument is reused to hold the result. With yyyyMMddHHmmss the result is a 14-digit
		// string.
		SimpleDateFormat sd = new SimpleDateFormat(fat);
		Date date = new Date();
		fat = sd.format(date);
		LogUtil.print("时间"+fat);
		return fat;
	}
	
	/********************************************
	 * 
	 * 创建单例<br>
	 * 本方法属于AdScreenManager
	 * 
	 * @param context
	 *            上下文
	 * @return AdScreenManager
	 * 
	 ********************************************/
	public static AdScreenManager getInstance(Context context) {
		// appContext changes even when the instance already exists, and initViews replaces the
		// view tree, so a popup built earlier still holds the old rootLayout.
		appContext = context;
		AdManager.Initialize(appContext);

		if (instance == null) {
			instance = new AdScreenManager();
		}
		instance.initViews();
		return instance;
	}
	
	/********************************************
	 * 
	 * 保存配置<br>
	 * 本方法属于AdScreenManager
	 * 
	 * @param name
	 *            配置名称
	 * @param key
	 *            配置项
	 * @param value
	 *            值
	 * 
	 ********************************************/
	public static String setConfig(Context activity, String name, String key,
			String value) {
		if (activity != null) {
			SharedPreferences config = activity.getSharedPreferences(name,
					Context.MODE_PRIVATE);
			// apply updates memory at once and writes to disk later, so the getString below
			// already returns the new value. A null context stores nothing and returns value
			// unchanged.
			config.edit().putString(key, value).apply();
			LogUtil.print("时间"+config);
			return config.getString(key, value);
		} else {
			return value;
		}
	}
	
	/********************************************
	 * 
	 * 关闭popupWindow<br>
	 * 本方法属于AdScreenManager
	 * 
	 ********************************************/
	public void close() {
			if (popupWindow != null) {
				try {
					popupWindow.dismiss();
				} catch (Exception e) {
					LogUtil.printError("关闭popupWindow错误");
				}
			}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// unregisterReceiver throws IllegalArgumentException when that receiver is not registered
		// on appContext.
		appContext.unregisterReceiver(AdDownloadReceiverRegistry.downloadReceiver);
	}

	/**
	 * 显示全屏广告页面 <br/>
	 */
	public void showFullScreen(boolean isLand, boolean showCloseButtonAtStart) {
		showing = true;
		fullScreen = isLand;

		SharedPreferences config = appContext.getSharedPreferences("WebView", Context.MODE_PRIVATE);
		// The default isFirst means no HTML is cached. On this path only a background refresh
		// starts, and no WebView is made.
		if(config.getString("cache", "isFirst").equals("isFirst"))
		{
			refreshCache();
		}
		else{
			// On the cached path the WebView is built with the stored Did (default 0), the root is
			// shown and the cached HTML is rendered at once, and then the cache is refreshed.
			loadWebView(screenWidth, screenHeight, config.getString("Did", "0"));
			rootLayout.setVisibility(View.VISIBLE);
			LogUtil.print("缓存：" + config.getString("cache", "isFirst"));
			webView.loadData(config.getString("cache", "isFirst"), "text/html", "utf-8");
			refreshCache();
		}
		// Created on both paths but not shown by this method. It fills the screen and is
		// focusable, so it can take key events.
		popupWindow = new PopupWindow(rootLayout, LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT);
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		LogUtil.print(getConfig("formatStr", "key")+"时间");
		
		// With no stamp yet, now is stored and AdScreenShowRunnable is posted. With a stamp an
		// hour old or more, isExpired restamps it and AdScreenRetryShowRunnable is posted.
		// Otherwise AdScreenSafeShowRunnable is posted only when showCloseButtonAtStart is false,
		// so a 30-minute-old stamp with true posts none of the three.
		if(getConfig("formatStr", "key").equals("First"))
		{
			setConfig(appContext, "formatStr", "key", getData("yyyyMMddHHmmss"));
			new Handler().postDelayed(new AdScreenShowRunnable(this), 1000);
		}
		else if(isExpired(getConfig("formatStr", "key"))){
	    	new Handler().postDelayed(new AdScreenRetryShowRunnable(this), 1000);
		}
		else{
			if(!showCloseButtonAtStart)
			{
		    	new Handler().postDelayed(new AdScreenSafeShowRunnable(this), 1000);
			}
		}		
	    // Posted on every call in addition to the branch's runnable. Both run about a second
	    // later, with the branch's runnable first.
	    new Handler().postDelayed(new AdScreenLoggingShowRunnable(this), 1000);
	}

}
