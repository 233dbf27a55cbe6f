package com.garletro.distributionplatform.activity;

import static org.junit.Assert.assertEquals;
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
import com.garletro.distributionplatform.entity.BackTaskEntity;
import com.garletro.distributionplatform.entity.DeepEntity;
import com.garletro.distributionplatform.entity.User;
import com.garletro.distributionplatform.util.ObjectFile;
import com.garletro.distributionplatform.util.StorageConfig;
import com.garletro.distributionplatform.util.VersionUtil;
import com.garletro.distributionplatform.weight.HorizontalListView;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Store;

@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest {
	static final String USER = "13800000041";

	/** The stand-in afresh, and its phone account stored on this phone as after a login. */
	static void signedIn() {
		StandIn.server();
		Store.reset();
		Store.addAccount(USER, "", 0);
		User user = new User();
		user.setUsername(VersionUtil.a(USER));
		ObjectFile.writeObject(user, StorageConfig.a + "user");
	}

	/** The page of the catalogue's 星际冒险 as the lists open it, run until its three requests are answered. */
	private ProductDetailActivity openProduct() throws Exception {
		signedIn();
		Intent intent = new Intent().putExtra("productId", "1001").putExtra("productName", "星际冒险")
				.putExtra("packageName", "com.example.stargame").putExtra("packageSize", "2048000");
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
		assertEquals("星际冒险", ((TextView) screen.findViewById(R.id.tv_game_name)).getText().toString());
		assertEquals("一款太空冒险游戏。", ((TextView) screen.findViewById(R.id.tv_introduction)).getText().toString().trim());
		assertEquals(5, ((HorizontalListView) screen.findViewById(R.id.vp_product_picture)).getAdapter().getCount());
		ListView rows = (ListView) screen.findViewById(R.id.rw_list1);
		assertEquals(4, rows.getAdapter().getCount());

		rows.performItemClick(null, 2, 0);
		Intent back = shadowOf(screen).getNextStartedActivity();
		assertEquals(ReturnTaskDeatialActivity.class.getName(), back.getComponent().getClassName());
		assertEquals("31", ((BackTaskEntity) back.getSerializableExtra("BackTaskEntity")).getBackid());
		rows.performItemClick(null, 3, 0);
		Intent deep = shadowOf(screen).getNextStartedActivity();
		assertEquals(DepthTaskDeatialActivity.class.getName(), deep.getComponent().getClassName());
		assertEquals("21", ((DeepEntity) deep.getSerializableExtra("deepEntity")).getDeepid());
	}

	@Test
	public void theBottomButtonDownloadsReportsAndHandsTheFileToTheInstaller() throws Exception {
		ProductDetailActivity screen = openProduct();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.bottom_layout).getVisibility());

		screen.findViewById(R.id.bottom_ray_deatil1).performClick();
		StandIn.await(() -> "安装".equals(((TextView) screen.findViewById(R.id.bottom_tv_deatil)).getText().toString()));
		File apk = new File(StorageConfig.downloadPath + "/星际冒险.apk");
		assertTrue(apk.length() > 0);
		Intent install = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, install.getAction());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertEquals(apk.getPath(), install.getData().getPath());
		assertTrue(new DownloadDbHelper(screen).loadQueue().isEmpty());
		StandIn.await(() -> Store.account(USER).downloads.containsKey("1001"));
	}
}
