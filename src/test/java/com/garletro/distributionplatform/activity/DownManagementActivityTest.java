package com.garletro.distributionplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.StandIn;
import com.garletro.distributionplatform.database.DownloadDbHelper;
import com.garletro.distributionplatform.weight.SlidingTabView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.Store;

@RunWith(RobolectricTestRunner.class)
public class DownManagementActivityTest {

	/**
	 * 下载管理: a queued app downloads, pauses and continues from its row and a long press cancels it;
	 * 安装历史 lists the user's downloads from the stand-in.
	 */
	@Test
	public void theQueuePausesContinuesAndCancelsAndTheHistoryListsTheUsersApps() throws Exception {
		ProductDetailActivityTest.signedIn();
		Store.account(ProductDetailActivityTest.USER).downloads.put("1001", "2026-12-01 10:00:00");
		DownloadDbHelper queue = new DownloadDbHelper(RuntimeEnvironment.getApplication());
		queue.createTables();
		queue.addToQueue("1002", "logo/1002.png", "天天记账", "apk/1002.apk", "1024000", "150");

		DownManagementActivity screen = Robolectric.buildActivity(DownManagementActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ListView queued = (ListView) screen.findViewById(R.id.wrap_listview);
		assertEquals(1, queued.getAdapter().getCount());
		Button action = (Button) queued.getChildAt(0).findViewById(R.id.action_button);
		assertEquals("天天记账", ((TextView) queued.getChildAt(0).findViewById(R.id.gameinfo_name)).getText().toString());
		assertEquals("下载", action.getText().toString());

		action.performClick();
		assertEquals("暂停", action.getText().toString());
		action.performClick();
		assertEquals("继续", action.getText().toString());
		action.performClick();
		assertEquals("暂停", action.getText().toString());

		queued.getChildAt(0).findViewById(R.id.product_item_layout).performLongClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.ok_delete_btn).performClick();
		assertTrue(queue.loadQueue().isEmpty());
		assertEquals(View.GONE, queued.getVisibility());

		((SlidingTabView) screen.findViewById(R.id.home_SlidingTabView)).getViewPager().setCurrentItem(1);
		StandIn.await(() -> {
			ListView history = (ListView) screen.findViewById(R.id.lv_mine_order_list);
			return history.getAdapter() != null && history.getChildCount() > 0;
		});
		ListView history = (ListView) screen.findViewById(R.id.lv_mine_order_list);
		assertEquals("星际冒险", ((TextView) history.getChildAt(0).findViewById(R.id.name_view)).getText().toString());
	}
}
