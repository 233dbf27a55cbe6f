/*
 * Lets ad page scripts act on the device: a page calls the JavascriptInterface methods to open the
 * browser activity, dial, send a text, download, load a link in the main WebView or open a
 * full-screen popup WebView. Each action then posts a click report holding the device id. UI work
 * goes through the handler, and each popup gets its own WebView that exposes this same bridge.
 */
package com.prirenia.advertisement;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.PopupWindow;

import com.prirenia.api.ApiUrls;
import com.prirenia.api.RestApiTask;
import com.prirenia.beans.AdInfo;
import com.prirenia.util.LogUtil;
import com.prirenia.util.network.DownloadUtil;

public final class AdJsBridge {
	private String deviceId;
	private Context context;
	private WebView webView;
	private ViewGroup parentView;
	/**
	 * Percent passed to setInitialScale for popup pages: 39 in landscape, 57 in portrait, and 1
	 * when the orientation is neither.
	 */
	private int initialScale=1;

	public AdJsBridge(Context context, WebView webView, ViewGroup parentView) {
		this.context = context;
		this.webView = webView;
		this.parentView = parentView;
		if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
			this.initialScale = 39;
		} else if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			this.initialScale = 57;
		}
	}

	/**
	 * Built during construction, so posted work runs on the looper of the thread that created the
	 * bridge.
	 */
	Handler handler = new Handler(new DownloadReportCallback(this));

	private void reportClick() {
		// Posts a JSON body such as {"DId":"abc"} when deviceId is abc, so call setDeviceId before
		// any script callback, since an unset id is written as null; ts is the current time in
		// milliseconds.
		RestApiTask task = new AdClickReportTask(this,AdInfo.class, "POST");
		String postDate = "{\"DId\":\"" + deviceId + "\"}";
		LogUtil.info("随便：" + postDate);
		String url = new ApiUrls(false).getBaseUrl() + "api/v2/adclick?ts="
				+ System.currentTimeMillis();
		task.execute(new String[] { postDate, url });
	}

	/**
	 * 在弹出窗口中加载网页
	 */
	private void showPopupWindow(PopupWindow popupLayout, String url) {
		WebView webView = new WebView(this.context);
		WebSettings settings = webView.getSettings();
		settings.setDefaultTextEncodingName("utf-8");
		settings.setJavaScriptEnabled(true);
		settings.setSupportZoom(false);
		settings.setSupportMultipleWindows(false);
		// Registers this bridge under the same name in the popup, so popup pages can open further
		// popups, and their actions are reported too.
		webView.addJavascriptInterface(this, "interfaceName");
		webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.setInitialScale(initialScale);
		settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
		// The window shows the new page; parentView, already in a window, only anchors it.
		popupLayout.setContentView(webView);
		webView.setWebViewClient(new PopupWebViewClient(this));
		webView.setWebChromeClient(new AdWebChromeClient(this));
		webView.setFocusable(true);
		webView.setFocusableInTouchMode(true);
		webView.setOnKeyListener(new PopupKeyListener(this,webView,popupLayout));
		// 加载需要显示的网页
		webView.loadUrl(url);
		if (popupLayout != null) {
			// No gravity and zero offsets place the popup at the top-left of parentView's window;
			// with MATCH_PARENT size it covers that window.
			popupLayout.showAtLocation(parentView, Gravity.NO_GRAVITY, 0, 0);
		}
	}

	@JavascriptInterface
	public void onCallBrowser(String url) {
		Intent intent = new Intent(context, AdWebViewActivity.class);
		intent.putExtra("URL", url);
		this.context.startActivity(intent);
		// The report is sent only after startActivity returns, so a start that throws skips it.
		reportClick();
	}

	@JavascriptInterface
	public void onCallPhone(String phone) {
		Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
		this.context.startActivity(intent);
		reportClick();
	}

	@JavascriptInterface
	public void onCreateNewWindow(final String url){
		// A page's script calls this on the JavaBridge thread; the window and its WebView are made on the main thread.
		handler.post(new Runnable() {
			public void run() {
				// Without a parent view there is no anchor, so nothing is shown and no click is
				// reported.
				if (parentView != null) {
					PopupWindow popupWindow = new PopupWindow(parentView,
							ViewGroup.LayoutParams.MATCH_PARENT,
							ViewGroup.LayoutParams.MATCH_PARENT);
					popupWindow.setFocusable(true);
					popupWindow.setOutsideTouchable(true);
					showPopupWindow(popupWindow, url);
					reportClick();
				}
			}
		});
	}

	@JavascriptInterface
	public void onDownloadApp(String url, String mimetype) {
		DownloadUtil.getInstance(this.context).downloadFile(url, mimetype);
		reportClick();
	}

	@JavascriptInterface
	public void onLoadLink(final String url) {
		handler.post(new Runnable() {
			public void run() {
				webView.loadUrl(url);
			}
		});
		// Reported at once on the calling thread, before the posted load has run.
		reportClick();
	}

	@JavascriptInterface
	public void onSendMsm(String phone, String message) {
		Uri smsToUri = Uri.parse("smsto:" + phone);
		Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
		// sms_body pre-fills the message text in the app that handles the smsto address.
		intent.putExtra("sms_body", message);
		this.context.startActivity(intent);
		reportClick();
	}
	
	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}
}
