package com.garletro.distributionplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.StandIn;
import com.garletro.distributionplatform.entity.AtvEntity;
import com.garletro.distributionplatform.weight.SlidingTabView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

/** 活动: the activities tab and its twin page 广告活动 list the stand-in's activities; one opens its page on the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ActvieFragmentTest {

	@After
	public void closeHome() {
		new HomeMainActivityTest().closeHome();
	}

	@Test
	public void theTabListsActivitiesAndOneOpensItsPage() throws Exception {
		HomeMainActivityTest.signedIn();
		HomeMainActivity home = HomeMainActivityTest.home();
		((SlidingTabView) home.findViewById(R.id.home_SlidingTabView)).getViewPager().setCurrentItem(2);

		ListView list = (ListView) home.findViewById(R.id.active_list);
		StandIn.await(() -> list.getAdapter() != null && list.getChildCount() >= 2);
		assertEquals("周末双倍金币", ((TextView) list.getChildAt(0).findViewById(R.id.text_title)).getText().toString());
		assertEquals("邀请好友", ((TextView) list.getChildAt(1).findViewById(R.id.text_title)).getText().toString());

		list.performItemClick(list.getChildAt(1), 1, 1);
		Intent page = shadowOf(home).getNextStartedActivity();
		assertEquals(AdvertWebViewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("62", ((AtvEntity) page.getSerializableExtra("ae")).getId());
		// its page: an address on the stand-in, which serves the activity's text there
		AdvertWebViewActivity web = Robolectric.buildActivity(AdvertWebViewActivity.class, page).setup().get();
		String address = shadowOf((WebView) web.findViewById(R.id.myweb)).getLastLoadedUrl();
		assertEquals(StandIn.server() + "page/62", address);
		try (InputStream body = new URL(address).openStream()) {
			assertEquals("<p>邀请好友活动说明。</p>", new String(body.readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	/** 广告活动: a failed first page offers a reload, which lists the activities; a row opens its page. */
	@Test
	public void theAdvertPageReloadsAfterAFailure() throws Exception {
		HomeMainActivityTest.signedIn();
		BackendServer.Endpoint activities = BackendServer.endpoints.put("GetAdList", r -> BackendServer.Reply.fail("1", "服务器繁忙"));
		NewAdvertActivity screen = Robolectric.buildActivity(NewAdvertActivity.class).setup().get();
		View reload = screen.findViewById(R.id.active_tv_reload_id);
		StandIn.await(() -> reload.getVisibility() == View.VISIBLE);

		BackendServer.endpoints.put("GetAdList", activities);
		reload.performClick();
		ListView list = (ListView) screen.findViewById(R.id.active_xlv_list_id);
		StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 3);
		assertEquals(View.GONE, reload.getVisibility());
		list.performItemClick(null, 1, 1);
		Intent page = shadowOf(screen).getNextStartedActivity();
		assertEquals(AdvertWebViewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("61", ((AtvEntity) page.getSerializableExtra("ae")).getId());
	}
}
