package com.garletro.distributionplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.StandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

/** 礼包: the gift packs from the stand-in; after a failure the page opens anew. */
@RunWith(RobolectricTestRunner.class)
public class liBaoActivityTest {

	@After
	public void closeHome() {
		new HomeMainActivityTest().closeHome();
	}

	@Test
	public void listsTheGiftPacksAndOffersThemAgainAfterAFailure() throws Exception {
		HomeMainActivityTest.signedIn();
		HomeMainActivity home = HomeMainActivityTest.home();
		home.findViewById(R.id.rela_share).performClick();

		// the server fails at first: the page shows that there is nothing, and a tap on it opens the page anew
		BackendServer.Endpoint gifts = BackendServer.endpoints.put("GetLibaoList", r -> BackendServer.Reply.http(500, "busy"));
		liBaoActivity failed = Robolectric.buildActivity(liBaoActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		View none = failed.findViewById(R.id.tequan_linear_none_data);
		StandIn.await(() -> none.getVisibility() == View.VISIBLE);
		BackendServer.endpoints.put("GetLibaoList", gifts);
		none.performClick();
		assertTrue(failed.isFinishing());

		liBaoActivity page = Robolectric.buildActivity(liBaoActivity.class, shadowOf(failed).getNextStartedActivity()).setup().get();
		ListView list = (ListView) page.findViewById(R.id.tequanlist_data);
		StandIn.await(() -> list.getAdapter() != null && list.getChildCount() == 1);
		assertEquals("星际冒险新手礼包", ((TextView) list.getChildAt(0).findViewById(R.id.libao_name)).getText().toString());
		assertEquals("剩余：100", ((TextView) list.getChildAt(0).findViewById(R.id.libao_count)).getText().toString());
		assertEquals(View.GONE, page.findViewById(R.id.tequan_linear_none_data).getVisibility());
		assertEquals("13800000001", Received.last("GetLibaoList").value("username"));
	}
}
