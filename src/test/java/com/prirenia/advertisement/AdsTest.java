package com.prirenia.advertisement;

import static com.garletro.distributionplatform.StandIn.await;
import static com.prirenia.Screens.received;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.prirenia.util.AdSize;
import com.prirenia.view.AdViewListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.sdk.AdServer;

/** Banner, spot and full-screen ads show the ad-server stand-in's creative; a click in it opens the in-app browser. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
	private Activity host;

	@Before
	public void startServer() throws Exception {
		AdServer.start();
		host = Robolectric.buildActivity(Activity.class).setup().get();
	}

	/** The creative's HTML in the WebView, as the stand-in serves it. */
	private static String shown(WebView webView) {
		return shadowOf(webView).getLastLoadData() == null ? null : shadowOf(webView).getLastLoadData().data;
	}

	/** The creative's click, as its JavaScript calls the bridge. */
	private void click(WebView webView) throws Exception {
		Matcher call = Pattern.compile("onCallBrowser\\('([^']+)'\\)").matcher(shown(webView));
		assertTrue(call.find());
		int clicks = received("POST", "/api/v2/adclick");
		((AdJsBridge) shadowOf(webView).getJavascriptInterface("AdJSInterface")).onCallBrowser(call.group(1));
		Intent browser = shadowOf(host).getNextStartedActivity();
		AdWebViewActivity page = Robolectric.buildActivity(AdWebViewActivity.class, browser).setup().get();
		assertEquals(AdServer.start() + "landing/1", shadowOf(page.webView).getLastLoadedUrl());
		await(() -> received("POST", "/api/v2/adclick") == clicks + 1);
	}

	@Test
	public void bannerShowsTheCreativeAndReportsItsClick() throws Exception {
		List<String> events = new ArrayList<String>();
		AdBannerView banner = new AdBannerView(host, new AdSize(), true);
		banner.setAdListener(new AdViewListener() {
			public void onReceivedAdFinished(AdBannerView view) { events.add("received"); }
			public void onFailedReceivedAd(AdBannerView view) { events.add("failed"); }
			public void onSwitchAd(AdBannerView view) { events.add("switch"); }
		});
		((FrameLayout) host.findViewById(android.R.id.content)).addView(banner);
		await(() -> events.contains("received"));
		assertTrue(shown(banner.webView).contains("快乐消消乐 马上下载"));
		assertEquals(banner, banner.webView.getParent());
		// while it shows, the banner hears of finished downloads (to open their APKs)
		assertTrue(shadowOf(host.getApplication()).hasReceiverForIntent(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)));
		click(banner.webView);
		((FrameLayout) host.findViewById(android.R.id.content)).removeView(banner);
	}

	@Test
	public void spotShowsTheCreative() throws Exception {
		AdSpotManager spot = AdSpotManager.getInstance(host);
		spot.showSpot(false);
		await(() -> spot.webView != null && shown(spot.webView) != null);
		assertTrue(shown(spot.webView).contains("快乐消消乐 马上下载"));
		assertTrue(spot.popupWindow.isShowing());
		// the creative's script, on the bridge's own thread, loads a link and opens a page in a window of its own
		AdJsBridge bridge = (AdJsBridge) shadowOf(spot.webView).getJavascriptInterface("AdJSInterface");
		String link = AdServer.start() + "landing/1";
		String page = AdServer.start() + "landing/2";
		int reports = received("POST", "/api/v2/adclick");
		Thread script = new Thread(() -> {
			bridge.onLoadLink(link);
			bridge.onCreateNewWindow(page);
		});
		script.start();
		script.join();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(link, shadowOf(spot.webView).getLastLoadedUrl());
		PopupWindow window = shadowOf(host.getApplication()).getLatestPopupWindow();
		assertTrue(window.isShowing());
		assertEquals(page, shadowOf((WebView) window.getContentView()).getLastLoadedUrl());
		await(() -> received("POST", "/api/v2/adclick") == reports + 2);
		click(spot.webView);
	}

	@Test
	public void fullScreenShowsTheCreative() throws Exception {
		AdScreenManager screen = AdScreenManager.getInstance(host);
		screen.showFullScreen(false, true);
		await(() -> screen.webView != null && shown(screen.webView) != null);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertTrue(shown(screen.webView).contains("快乐消消乐 马上下载"));
		assertTrue(screen.popupWindow.isShowing());
		click(screen.webView);
	}
}
