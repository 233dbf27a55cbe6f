package com.garletro.distributionplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.StandIn;
import com.garletro.distributionplatform.database.DownloadDbHelper;
import com.garletro.distributionplatform.entity.DeepEntity;
import com.garletro.distributionplatform.entity.User;
import com.garletro.distributionplatform.util.ObjectFile;
import com.garletro.distributionplatform.util.StorageConfig;
import com.garletro.distributionplatform.util.VersionUtil;
import com.garletro.distributionplatform.weight.HorizontalListView;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;
import standin.BackendServer.Reply;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest {
	private static final byte[] APK = new byte[3000];

	static BackendServer.Request received(String endpoint) {
		synchronized (BackendServer.received) {
			for (int i = BackendServer.received.size() - 1; i >= 0; i--) {
				if (BackendServer.received.get(i).endpoint.equals(endpoint)) {
					return BackendServer.received.get(i);
				}
			}
		}
		return null;
	}

	/** The product page as the lists open it, run until its three requests are answered. */
	private ProductDetailActivity openProduct() throws Exception {
		StandIn.server();
		BackendServer.endpoints.put("ReturnGameMore", r -> Reply.ok("", Arrays.asList(BackendServer.row("gameid", "101",
				"gamename", "Game", "gamelogo", "logo.png", "gamepacketsize", String.valueOf(APK.length),
				"gamepacketaddress", "g.apk", "personalpoints", "50", "isdown", "1", "isqd", "0", "gamemoney", "0",
				"downcounts", "7", "gameupdatetime", "2026-12-01", "showmax", "9", "todaydowncounts", "1",
				"packagename", "com.example.game"))));
		BackendServer.endpoints.put("ReturnGameMore1", r -> Reply.ok("", Arrays.asList(BackendServer.row("gameid", "101",
				"gameintroduction", "a fine game", "gamepicture1", "p1.png", "gamepicture2", "p2.png",
				"gamepicture3", "p3.png", "gamepicture4", "p4.png", "gamepicture5", "p5.png"))));
		BackendServer.endpoints.put("ReturnGameMore2", r -> Reply.ok("", Arrays.asList(
				BackendServer.row("gameid", "6", "isstate", "1", "memo", "open", "credit", "30", "gameprice", "1",
						"perappcredit", "0", "opentimes", "0"),
				BackendServer.row("gameid", "7", "isstate", "3", "memo", "deep", "credit", "20", "gameprice", "1",
						"perappcredit", "0", "opentimes", "0"),
				BackendServer.row("gameid", "8", "isstate", "2", "memo", "back", "credit", "10", "gameprice", "1",
						"perappcredit", "0", "opentimes", "0"))));
		BackendServer.endpoints.put("AppPostDown", r -> Reply.ok("", Arrays.asList()));
		BackendServer.endpoints.put("UserPosition", r -> Reply.ok("", Arrays.asList()));
		BackendServer.Files.files.put("/image/g.apk", APK);
		User user = new User();
		user.setUsername(VersionUtil.a("tester"));
		ObjectFile.writeObject(user, StorageConfig.a + "user");

		Intent intent = new Intent().putExtra("productId", "101").putExtra("productName", "Game")
				.putExtra("packageName", "com.example.game").putExtra("packageSize", String.valueOf(APK.length));
		ProductDetailActivity screen = Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
		StandIn.await(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			return ((ListView) screen.findViewById(R.id.rw_list1)).getAdapter() != null
					&& ((HorizontalListView) screen.findViewById(R.id.vp_product_picture)).getAdapter() != null;
		});
		return screen;
	}

	@Test
	public void showsTheAppAndItsTaskRowsOpenTheirDetail() throws Exception {
		ProductDetailActivity screen = openProduct();
		assertEquals("Game", ((TextView) screen.findViewById(R.id.tv_game_name)).getText().toString());
		assertEquals("a fine game", ((TextView) screen.findViewById(R.id.tv_introduction)).getText().toString());
		assertEquals(5, ((HorizontalListView) screen.findViewById(R.id.vp_product_picture)).getAdapter().getCount());
		ListView rows = (ListView) screen.findViewById(R.id.rw_list1);
		assertEquals(3, rows.getAdapter().getCount());

		rows.performItemClick(null, 1, 0);
		Intent deep = shadowOf(screen).getNextStartedActivity();
		assertEquals(DepthTaskDeatialActivity.class.getName(), deep.getComponent().getClassName());
		assertEquals("7", ((DeepEntity) deep.getSerializableExtra("deepEntity")).getDeepid());
		rows.performItemClick(null, 2, 0);
		Intent back = shadowOf(screen).getNextStartedActivity();
		assertEquals(ReturnTaskDeatialActivity.class.getName(), back.getComponent().getClassName());
		assertNotNull(back.getSerializableExtra("BackTaskEntity"));
	}

	@Test
	public void theBottomButtonDownloadsReportsAndHandsTheFileToTheInstaller() throws Exception {
		ProductDetailActivity screen = openProduct();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.bottom_layout).getVisibility());

		screen.findViewById(R.id.bottom_ray_deatil1).performClick();
		StandIn.await(() -> "安装".equals(((TextView) screen.findViewById(R.id.bottom_tv_deatil)).getText().toString()));
		File apk = new File(StorageConfig.downloadPath + "/Game.apk");
		assertEquals(APK.length, apk.length());
		Intent install = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(apk.getPath(), install.getData().getPath());
		assertTrue(new DownloadDbHelper(screen).loadQueue().isEmpty());
		StandIn.await(() -> received("AppPostDown") != null);
		assertEquals("101", received("AppPostDown").value("gameid"));
		assertEquals("tester", received("AppPostDown").value("userName"));
	}
}
