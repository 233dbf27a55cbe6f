package com.prirenia.search;

import static com.garletro.distributionplatform.StandIn.await;
import static com.prirenia.Screens.received;
import static com.prirenia.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.util.Arrays;

import standin.sdk.AdServer;

/** The search page (SearchResult): search, history, and the no-network banner. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

	@Before
	public void startServer() throws Exception {
		AdServer.start();
	}

	@Test
	public void aSearchLoadsItsPageAndGoesIntoTheHistoryWhichClearsAfterConfirming() throws Exception {
		SearchResult page = Robolectric.buildActivity(SearchResult.class).setup().get();
		View screen = page.getWindow().getDecorView();
		assertTrue(texts(screen).containsAll(Arrays.asList("热门推荐", "搜索历史")));
		assertEquals(View.GONE, page.networkErrorBanner.getVisibility());

		// type a keyword and press the keyboard's search key: the result page loads and the search is logged
		int logs = received("POST", "/api/v2/Search");
		page.searchInput.setText("天气预报");
		page.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
		assertEquals(View.VISIBLE, page.webContainer.getVisibility());
		assertTrue(shadowOf(page.webView).getLastLoadedUrl().contains("word=" + URLEncoder.encode("天气预报", "utf8")));
		await(() -> received("POST", "/api/v2/Search") == logs + 1);
		await(() -> page.tracker.getRecentSearches().size() == 1);

		// clearing the input shows the history again instead of the result page
		page.clearInputButton.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.GONE, page.webContainer.getVisibility());
		assertTrue(texts(page.historyListView).contains("天气预报"));

		// the history clears after the confirm dialog
		page.clearHistoryButton.performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("确定清空所有搜索历史？", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(texts(page.historyListView).contains("天气预报"));
		assertTrue(page.tracker.getRecentSearches().isEmpty());
	}

	@Test
	public void aHostedSearchBarHintsTheHotWordsAndItsPageSuggestsWordsThatStartWithTheTypedText() throws Exception {
		ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
		SearchTitleView bar = new SearchTitleView(host.get());
		host.get().setContentView(bar);
		await(() -> "天气预报".equals(String.valueOf(bar.searchBox.getHint())));

		// tapping the box opens the search page, with the same hot words
		bar.searchBox.performClick();
		SearchResult page = Robolectric.buildActivity(SearchResult.class,
				shadowOf(host.get()).getNextStartedActivity()).setup().get();
		await(() -> texts(page.recommendGrid).containsAll(Arrays.asList("天气预报", "快乐消消乐", "新闻联播", "天天记账")));

		// each typed keyword brings suggestions that start with it
		for (String keyword : Arrays.asList("天气", "快乐")) {
			page.searchInput.setText(keyword);
			await(() -> !texts(page.autoSearchListView).isEmpty()
					&& texts(page.autoSearchListView).stream().allMatch(s -> s.startsWith(keyword)));
		}
		assertTrue(texts(page.autoSearchListView).containsAll(Arrays.asList("快乐消消乐", "快乐消消乐攻略")));
		host.destroy();
	}

	@Test
	public void withoutNetworkTheBannerShowsAndOpensTheWifiSettings() throws Exception {
		ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setActiveNetworkInfo(null);
		SearchResult page = Robolectric.buildActivity(SearchResult.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(texts(page.getWindow().getDecorView()).contains("世界上最遥远的距离就是没网！检查网络设置"));
		page.networkErrorBanner.performClick();
		assertEquals(Settings.ACTION_WIFI_SETTINGS, shadowOf(page).getNextStartedActivity().getAction());
	}
}
