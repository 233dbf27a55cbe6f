/*
 * Builds a bottom-centered banner that fetches ad HTML and renders it in a WebView with a logo and
 * an optional close button. The constructor fixes the banner size. Attaching to a window registers
 * a download receiver and starts a repeating AdBannerRefreshTask timer, and detaching stops the
 * timer and unregisters the receiver. loadAd either posts device request data through
 * AdBannerFetchTask or, when AdConfig.adEnabled is false, starts location resolution that reports
 * to the handler. showAd creates the WebView once, then adds icons and loads HTML on each call.
 */
package com.prirenia.advertisement;

import android.content.Context;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.prirenia.api.ApiUrls;
import com.prirenia.beans.AdInfo;
import com.prirenia.startmanager.AdManager;
import com.prirenia.util.AdSize;
import com.prirenia.util.LocationResolver;
import com.prirenia.util.LogUtil;
import com.prirenia.util.WebViewFactory;
import com.prirenia.util.information.AdConfig;
import com.prirenia.util.information.DeviceInfoUtils;
import com.prirenia.util.network.NetworkUtil;
import com.prirenia.util.view.DensityUtil;
import com.prirenia.util.view.DrawableLoader;
import com.prirenia.util.view.ScreenInfo;
import com.prirenia.view.AdViewListener;

import java.util.Timer;

public class AdBannerView extends RelativeLayout{


	Context context;

	/**
	 * Set true only on the location path in loadAd, and false once a fetch task has been started.
	 */
	private boolean isLoading;

	AdInfo adInfo;

	private RelativeLayout.LayoutParams bannerParams = null;

	protected AdViewListener adListener = null;

	/**
	 * Period in milliseconds passed to Timer.schedule, so 36000 repeats every 36 seconds.
	 */
	int refreshInterval = 36000;

	WebView webView = null;

	int mode = 0;

	private ScreenInfo screenHelper = null;

	private Timer refreshTimer = null;

	boolean showing = false;

	private String requestData = "";

	private boolean showClose;

	private ImageView iconView = null;

	/**
	 * Messages go to an AdBannerHandler bound to this view; LocationResolver is given this handler
	 * in loadAd.
	 */
	Handler handler = new Handler(new AdBannerHandler(this));

	/**
	 * Leaves bannerParams and screenHelper null; only the three-argument constructor sets the
	 * banner size.
	 */
	public AdBannerView(Context context) {
		super(context);
		this.context = context;
	}

	public AdBannerView(Context context, AdSize adSize, boolean showClose) {
		super(context);
		this.context = context;
		this.showClose = showClose;
		AdManager.Initialize(context);
		screenHelper = new ScreenInfo(context);
		int width = adSize.reSizeWidth(context);
		int height = adSize.reSizeHeight(context);
		// A -1 from either dimension means there is no fixed size, so a default is derived from
		// the screen.
		if (width == -1 || height == -1) {
			int w = screenHelper.getScreenWidth();
			int h = screenHelper.getScreenHeight();
			// Takes the shorter screen side so the result does not depend on orientation; 1280x720
			// gives 720.
			if (w > h) {
				width = h;
			} else {
				width = w;
			}
			// Height tiers: up to 480 gives 50, above 800 gives 180, otherwise 100, so 720 yields
			// 100.
			if (width <= 480) {
				height = 50;
			} else if (width > 800) {
				height = 180;
			} else {
				height = 100;
			}
		}
		bannerParams = new RelativeLayout.LayoutParams(width, height);
	}

	final void loadAd() {
		// With no network, nothing is requested and isLoading keeps its previous value.
		if (!NetworkUtil.isNetworkAvailable(context)) {
			LogUtil.log("AdView.class", "----------->没有网络");
			return;
		}

		requestData = DeviceInfoUtils.buildRequest(context, "", 0, 1);
		// Null or empty request data ends the load before any fetch or locating starts.
		if (requestData == null || requestData.length() == 0) {
			return;
		}

		if (AdConfig.adEnabled) {
			LogUtil.log("第一步" + requestData);
			String[] params = new String[2];
			params[0] = requestData;
			// The timestamp query makes each request URL distinct; the log line rebuilds the URL,
			// so its timestamp can differ.
			params[1] = (new ApiUrls(false)).getUrl() + "?ts="
					+ System.currentTimeMillis();
			AdBannerFetchTask fetch = new AdBannerFetchTask(this, AdInfo.class, "POST");
			fetch.execute(params);
			LogUtil.log("获取任务列表：" + (new ApiUrls(false)).getUrl() + "?ts="
					+ System.currentTimeMillis());
			isLoading = false;
		} else {
			new LocationResolver(context, handler).startLocating();
			isLoading = true;
		}
	}

	final void showAd(Context context, String html, String deviceId) {
		// The WebView is created and added only once, and later calls reuse it instead of stacking
		// new ones.
		if (webView == null) {
			webView = WebViewFactory.create(context);
			addView(webView, bannerParams);
			setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
			webView.setVisibility(VISIBLE);
		}

		LogUtil.log("展示：" + deviceId);
		// Icons are added as new WebView children on every call, and iconView ends up holding
		// whichever was created last.
		addLogo();
		if (showClose) {
			addCloseButton();
		}
		loadHtml(context, html, deviceId);
	}

	private void startTimer() {
		LogUtil
				.debug("AdView.class", "------------------->startTimer="
						+ refreshInterval);
		if (refreshTimer == null)
			refreshTimer = new Timer();
		// First run is immediate (delay 0), then it repeats every refreshInterval ms on the Timer
		// thread; calling this again before stopTimer adds a second repeating task.
		refreshTimer.schedule(new AdBannerRefreshTask(this), 0, refreshInterval);
	}

	private void loadHtml(Context context, String html, String deviceId) {
		// A new bridge is built for each load, carries the device id, and is exposed to page
		// script as AdJSInterface.
		AdJsBridge bridge = new AdJsBridge(context, webView, this);
		bridge.setDeviceId(deviceId);
		AnimationSet animationSet = new AnimationSet(true);
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.3f, 1.0f);
		alphaAnimation.setDuration(500);
		animationSet.addAnimation(alphaAnimation);
		// Pivot type 1 is Animation.RELATIVE_TO_SELF, so the scale from 90% to 100% grows from the
		// view's center.
		ScaleAnimation scaleAnimation = new ScaleAnimation(0.9f, 1.0f, 0.9f,
				1.0f, 1, 0.5f, 1, 0.5f);
		scaleAnimation.setDuration(300);
		// The set's 100 ms offset delays both the fade from 0.3 alpha and the scale.
		animationSet.setStartOffset(100);
		animationSet.addAnimation(scaleAnimation);
		webView.startAnimation(animationSet);
		// The interface is registered before loadData so the page can reach it, and reload follows
		// the data load.
		webView.addJavascriptInterface(bridge, "AdJSInterface");
		webView.loadData(html, "text/html", "utf-8");
		webView.reload();
	}

	final void stopTimer() {
		LogUtil.debug("AdView.class", "------------------->stopTimer");
		if (refreshTimer != null) {
			// cancel stops future runs and purge drops cancelled tasks; nulling the field lets
			// startTimer create a new Timer, since a cancelled Timer cannot be scheduled again.
			refreshTimer.cancel();
			refreshTimer.purge();
			refreshTimer = null;
		}
	}

	private void addCloseButton() {
		iconView = new ImageView(context);
		iconView.setImageDrawable(DrawableLoader.loadDrawable(context
				.getApplicationContext(), "ad_close_1.png"));
		iconView.setOnClickListener(new AdBannerCloseListener(this));

		LayoutParams params = new LayoutParams(DensityUtil.dpToPx(context,
				18.0f), DensityUtil.dpToPx(context, 18.0f));
		// Pins the 18dp close icon to the WebView's top-left corner, and clicks on it go to
		// AdBannerCloseListener.
		params.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		webView.addView(iconView, params);
	}

	private void addLogo() {
		iconView = new ImageView(context);
		iconView.setImageDrawable(DrawableLoader.loadDrawable(context
				.getApplicationContext(), "lerdianlogo.png"));
		LayoutParams iconViewParams = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// The logo keeps its image size and is aligned to the top-right of its container, opposite
		// the close icon.
		iconViewParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT,
				RelativeLayout.TRUE);
		iconViewParams.addRule(RelativeLayout.ALIGN_PARENT_TOP,
				RelativeLayout.TRUE);
		RelativeLayout icon = new RelativeLayout(context);

		icon.setLayoutParams(new LayoutParams(DensityUtil.dpToPx(context, 18f),
				DensityUtil.dpToPx(context, 18f)));
		icon.setVisibility(View.VISIBLE);
		icon.addView(iconView, iconViewParams);

		LayoutParams iconParams = new RelativeLayout.LayoutParams(
				LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		webView.addView(icon, iconParams);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// This registration pairs with the unregisterReceiver call in onDetachedFromWindow.
		AdDownloadReceiverRegistry.registerDownloadReceiver(context);
		LogUtil.log("AdView--------->", "onAttachedToWindow");
		startTimer();
	}

	@Override
	protected void onDetachedFromWindow() {
		try {
			LogUtil.log("AdView--------->", "onDetachedFromWindow");
			// stopTimer runs first so no refresh fires after detach; an IllegalArgumentException
			// from unregistering a receiver that is not registered is swallowed.
			stopTimer();
			super.onDetachedFromWindow();
			context.unregisterReceiver(AdDownloadReceiverRegistry.downloadReceiver);
		} catch (IllegalArgumentException e) {
			// receiver was not registered
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, 0, 0, 0, 0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setAdListener(AdViewListener listener) {
		adListener = listener;
	}

	@Override
	public void setVisibility(int visibility) {
		super.setVisibility(visibility);
	}
}
