package com.garletro.distributionplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.StandIn;
import com.garletro.distributionplatform.weight.TAdvertViewPager;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import standin.BackendServer;

/** 应用体验墙: the stand-in's tasks and banner, the outside walls' rows, the tiles, and each row's screen. */
@RunWith(RobolectricTestRunner.class)
public class TaskWallTest {
	private static final String USER = "13800000021";
	private ActivityController<NewTaskWallActivity> page;

	@Before
	public void signIn() {
		TaskScreens.signIn(USER);
	}

	/** The banner's thread runs until the screen is destroyed. */
	@After
	public void close() {
		if (page != null) {
			page.pause().stop().destroy();
		}
	}

	/** Opens the wall and waits for its task list (the requests leave half a second after the screen opens). */
	private NewTaskWallActivity openWall() throws Exception {
		page = Robolectric.buildActivity(NewTaskWallActivity.class).setup();
		NewTaskWallActivity wall = page.get();
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		ListView list = (ListView) wall.findViewById(R.id.lv_product);
		StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 2);
		return wall;
	}

	private static String title(ListView list, int position) {
		return ((TextView) list.getAdapter().getView(position, null, list).findViewById(R.id.product_title)).getText().toString();
	}

	private static String opened(NewTaskWallActivity wall) {
		Intent next = shadowOf(wall).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}

	@Test
	public void listsTheTasksAndOpensEachRowsScreen() throws Exception {
		NewTaskWallActivity wall = openWall();
		ListView list = (ListView) wall.findViewById(R.id.lv_product);
		// the list's own header and the tiles' header, the stand-in's three apps and its 乐点 row, then the seven outside walls
		assertEquals(2 + 4 + 7, list.getAdapter().getCount());
		assertEquals("星际冒险", title(list, 2));
		assertEquals("有米任务", title(list, 6));
		assertEquals("多盟任务", title(list, 12));
		assertEquals(USER, Received.last("NotReceivingTaskList").value("username"));
		TAdvertViewPager banner = (TAdvertViewPager) wall.findViewById(R.id.vpAdvertPicture);
		StandIn.await(() -> banner.getAdapter() != null);
		// a tap on the banner's first advert (星际冒险) opens its app
		long now = android.os.SystemClock.uptimeMillis();
		banner.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, 10, 10, 0));
		banner.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, 10, 10, 0));
		Intent advert = shadowOf(wall).getNextStartedActivity();
		assertEquals(ProductDetailActivity.class.getName(), advert.getComponent().getClassName());
		assertEquals("1001", advert.getStringExtra("productId"));

		list.performItemClick(null, 3, 0);
		Intent detail = shadowOf(wall).getNextStartedActivity();
		assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("1002", detail.getStringExtra("productId"));
		assertEquals("com.example.notebook", detail.getStringExtra("packageName"));

		// an outside wall's row opens its SDK (a stand-in that shows nothing here), not an app detail
		for (int position = 6; position <= 12; position++) {
			list.performItemClick(null, position, 0);
			assertNull(title(list, position), opened(wall));
		}

		int[] tiles = {R.id.linear_xxx1, R.id.linear_xxx2, R.id.linear_xxx3, R.id.linear_xxx4, R.id.tv_short_title};
		Class<?>[] screens = {DepthTaskActivity.class, NewTrailerActivity.class, WeitTogetActivity.class,
				SearchResultActivity.class, newTaskWallActivity1.class};
		for (int i = 0; i < tiles.length; i++) {
			wall.findViewById(tiles[i]).performClick();
			assertEquals(screens[i].getName(), opened(wall));
		}
	}

	/** The stand-in's "ledian" row, after its apps, opens the SDK's point wall (PointsManager.openPoints). */
	@Test
	public void ledianRowOpensThePointWall() throws Exception {
		NewTaskWallActivity wall = openWall();
		ListView list = (ListView) wall.findViewById(R.id.lv_product);
		assertEquals("乐点任务", title(list, 5));

		list.performItemClick(null, 5, 0);
		Intent points = shadowOf(wall).getNextStartedActivity();
		assertNotNull(points);
		assertEquals(com.prirenia.wall.point.MainActivity.class.getName(), points.getComponent().getClassName());
	}

	/** A failed first page still lists the outside walls (their rows then open their walls); pulling the list down asks again. */
	@Test
	public void failedLoadKeepsTheOutsideWallsAndRefreshes() throws Exception {
		BackendServer.Endpoint tasks = BackendServer.endpoints.get("NotReceivingTaskList");
		BackendServer.endpoints.put("NotReceivingTaskList", r -> BackendServer.Reply.fail("1", "服务器繁忙"));
		NewTaskWallActivity wall = openWall();
		ListView list = (ListView) wall.findViewById(R.id.lv_product);
		assertEquals(2 + 7 + 1, list.getAdapter().getCount()); // and the footer, hidden
		assertEquals("有米任务", title(list, 2));
		list.performItemClick(null, 2, 0);
		assertNull(opened(wall));

		BackendServer.endpoints.put("NotReceivingTaskList", tasks);
		wall.onRefresh();
		StandIn.await(() -> list.getAdapter().getCount() == 2 + 4 + 7);
		assertEquals("星际冒险", title(list, 2));
	}
}
