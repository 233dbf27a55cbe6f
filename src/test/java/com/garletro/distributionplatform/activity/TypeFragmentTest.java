package com.garletro.distributionplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.StandIn;
import com.garletro.distributionplatform.entity.TaskProductEntity;
import com.garletro.distributionplatform.weight.SlidingTabView;
import com.garletro.distributionplatform.weight.TAdvertViewPager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;

/** 任务: the recommended, games and apps lists, a row's detail, the search box and the type buttons. */
@RunWith(RobolectricTestRunner.class)
public class TypeFragmentTest {

	/** Rows of a task list (its header is one more). */
	private static int rows(ListView list) {
		return list.getAdapter() == null ? -1 : list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
	}

	@After
	public void closeHome() {
		new HomeMainActivityTest().closeHome();
	}

	/** 推荐 with 14 apps shows ten; scrolled to its last row it asks for page 2 and shows the other four under them. */
	@Test
	public void recommendedAsksForTheNextPageAtItsEnd() throws Exception {
		HomeMainActivityTest.signedIn();
		List<Map<String, ?>> apps = new ArrayList<Map<String, ?>>();
		for (int i = 1; i <= 14; i++) {
			apps.add(BackendServer.row("gameid", "30" + i, "gamename", "应用" + i, "gamelogo", "", "gamepacketsize", "1024",
					"personalpoints", "100", "credittotal", "100", "gamememo", "下载安装"));
		}
		BackendServer.endpoints.put("NotReceivingTaskList", r -> {
			int from = (Integer.parseInt(r.value("pageindex")) - 1) * Integer.parseInt(r.value("pagesize"));
			return BackendServer.Reply.ok("", apps.subList(Math.min(from, 14), Math.min(from + Integer.parseInt(r.value("pagesize")), 14)));
		});
		HomeMainActivity home = HomeMainActivityTest.home();
		((SlidingTabView) home.findViewById(R.id.home_SlidingTabView)).getViewPager().setCurrentItem(1);
		ListView recommended = (ListView) home.findViewById(R.id.list_w);
		StandIn.await(() -> rows(recommended) == 10);

		// a finger drags the list up until its last row shows
		while (recommended.getLastVisiblePosition() < 10) {
			long now = SystemClock.uptimeMillis();
			recommended.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 160, 300, 0));
			recommended.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_MOVE, 160, 200, 0));
			recommended.dispatchTouchEvent(MotionEvent.obtain(now, now + 200, MotionEvent.ACTION_MOVE, 160, 100, 0));
			recommended.dispatchTouchEvent(MotionEvent.obtain(now, now + 1000, MotionEvent.ACTION_UP, 160, 100, 0));
			ShadowLooper.idleMainLooper();
		}
		StandIn.await(() -> rows(recommended) == 14);
		assertEquals("2", Received.last("NotReceivingTaskList").value("pageindex"));
		assertEquals("301", ((TaskProductEntity) recommended.getItemAtPosition(1)).getGameid());
		assertEquals("3014", ((TaskProductEntity) recommended.getItemAtPosition(14)).getGameid());
	}

	/** The banner's page turns stop with the home screen: its thread ends. */
	@Test
	public void theBannerStopsTurningWhenHomeCloses() throws Exception {
		HomeMainActivityTest.signedIn();
		Set<Thread> before = new HashSet<Thread>(Thread.getAllStackTraces().keySet());
		HomeMainActivityTest.home();
		Thread[] turner = new Thread[1];
		StandIn.await(() -> {
			for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
				for (StackTraceElement frame : thread.getValue()) {
					if (!before.contains(thread.getKey()) && frame.getClassName().startsWith(TypeFragment.class.getName() + "$")) {
						turner[0] = thread.getKey();
					}
				}
			}
			return turner[0] != null;
		});
		closeHome();
		turner[0].join(7000);
		assertFalse(turner[0].isAlive());
	}

	@Test
	public void listsFromTheStandInOpenDetailsAndSearch() throws Exception {
		HomeMainActivityTest.signedIn();
		HomeMainActivity home = HomeMainActivityTest.home();
		((SlidingTabView) home.findViewById(R.id.home_SlidingTabView)).getViewPager().setCurrentItem(1);

		// 推荐: the apps the user has not taken yet and the 乐点 wall's row; a row opens its detail
		ListView recommended = (ListView) home.findViewById(R.id.list_w);
		StandIn.await(() -> rows(recommended) == 4);
		// laid out tall enough for every row, it draws the 乐点 row too
		recommended.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		recommended.layout(0, 0, 480, 800);
		assertEquals(5, recommended.getChildCount());
		assertEquals("乐点任务", ((TextView) recommended.getChildAt(4).findViewById(R.id.product_title)).getText().toString());
		// the adverts' reply shows the list's header: the banner, whose first advert (星际冒险) opens its app, and the list tabs
		TAdvertViewPager banner = (TAdvertViewPager) home.findViewById(R.id.vp_advert_header);
		StandIn.await(() -> banner.getAdapter() != null);
		assertEquals(View.VISIBLE, home.findViewById(R.id.linear_header).getVisibility());
		banner.setCurrentItem(3 * 10000); // the page it starts at (the carousel turns it every five seconds)
		// two adverts: the page shown and the pages either side of it are three views, so a swipe shows the next one
		assertEquals(3, banner.getChildCount());
		long now = SystemClock.uptimeMillis();
		banner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		banner.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
		assertEquals("1001", shadowOf(home).getNextStartedActivity().getStringExtra("productId"));

		recommended.performItemClick(null, 1, 0);
		Intent detail = shadowOf(home).getNextStartedActivity();
		assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("1001", detail.getStringExtra("productId"));
		assertEquals("星际冒险", detail.getStringExtra("productName"));

		// 游戏 and 应用
		home.findViewById(R.id.condition_game).performClick();
		ListView games = (ListView) home.findViewById(R.id.list_game);
		StandIn.await(() -> rows(games) == 1);
		games.performItemClick(null, 1, 0);
		assertEquals("1001", shadowOf(home).getNextStartedActivity().getStringExtra("productId"));
		home.findViewById(R.id.condition_app).performClick();
		ListView apps = (ListView) home.findViewById(R.id.list_app);
		StandIn.await(() -> rows(apps) == 1);
		assertEquals("1003", ((TaskProductEntity) apps.getItemAtPosition(1)).getGameid());
		apps.performItemClick(null, 1, 0);
		assertEquals("1003", shadowOf(home).getNextStartedActivity().getStringExtra("productId"));

		// the search tab shows the search box; an empty one asks for a text and opens nothing
		home.findViewById(R.id.title_search).performClick();
		assertEquals(View.VISIBLE, home.findViewById(R.id.et_search_content).getVisibility());
		home.findViewById(R.id.pic).performClick();
		assertEquals("请输入内容...", ShadowToast.getTextOfLatestToast());
		assertNull(shadowOf(home).getNextStartedActivity());

		// the search box suggests names as one types, and searches the text
		AutoCompleteTextView search = (AutoCompleteTextView) home.findViewById(R.id.et_search_content);
		search.setText("星际");
		StandIn.await(() -> search.getAdapter() != null && search.getAdapter().getCount() == 1);
		assertEquals("星际冒险", search.getAdapter().getItem(0));
		home.findViewById(R.id.pic).performClick();
		Intent results = shadowOf(home).getNextStartedActivity();
		assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
		assertEquals("星际", results.getStringExtra("gamename"));

		int[] typeButtons = {R.id.btn_xinzeng, R.id.btn_jileng, R.id.btn_xiazai};
		String[] types = {"7", "30", "downcount"};
		for (int i = 0; i < types.length; i++) {
			home.findViewById(typeButtons[i]).performClick();
			assertEquals(types[i], shadowOf(home).getNextStartedActivity().getStringExtra("searchtype"));
		}
	}
}
