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
import com.garletro.distributionplatform.entity.User;
import com.garletro.distributionplatform.util.ObjectFile;
import com.garletro.distributionplatform.util.StorageConfig;
import com.garletro.distributionplatform.util.VersionUtil;
import com.garletro.distributionplatform.weight.SlidingTabView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import standin.BackendServer;
import standin.BackendServer.Reply;

@RunWith(RobolectricTestRunner.class)
public class DownManagementActivityTest {

	/**
	 * 下载管理: a queued app downloads, pauses and continues from its row and a long press cancels it;
	 * 安装历史 lists the user's downloads from the stand-in.
	 */
	@Test
	public void theQueuePausesContinuesAndCancelsAndTheHistoryListsTheUsersApps() throws Exception {
		StandIn.server();
		BackendServer.endpoints.put("MyDownList", r -> Reply.ok("", Arrays.asList(BackendServer.row("id", "55",
				"gamename", "Old Game", "gamelogo", "old.png", "gamepacketsize", "2000000", "personalpoints", "40",
				"packagename", "com.example.old", "gamestate", "0", "downloadtime", "2026-12-01"))));
		BackendServer.Files.files.put("/image/q.apk", new byte[1 << 20]);
		User user = new User();
		user.setUsername(VersionUtil.a("tester"));
		ObjectFile.writeObject(user, StorageConfig.a + "user");
		DownloadDbHelper queue = new DownloadDbHelper(RuntimeEnvironment.getApplication());
		queue.createTables();
		queue.addToQueue("77", "q.png", "Queued", "q.apk", String.valueOf(1 << 20), "30");

		DownManagementActivity screen = Robolectric.buildActivity(DownManagementActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		ListView queued = (ListView) screen.findViewById(R.id.wrap_listview);
		assertEquals(1, queued.getAdapter().getCount());
		Button action = (Button) queued.getChildAt(0).findViewById(R.id.action_button);
		assertEquals("Queued", ((TextView) queued.getChildAt(0).findViewById(R.id.gameinfo_name)).getText().toString());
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
		assertEquals("Old Game", ((TextView) history.getChildAt(0).findViewById(R.id.name_view)).getText().toString());
		assertEquals("tester", ProductDetailActivityTest.received("MyDownList").value("username"));
	}
}
