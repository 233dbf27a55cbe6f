package com.garletro.distributionplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.StandIn;
import com.garletro.distributionplatform.entity.BackTaskEntity;
import com.garletro.distributionplatform.entity.DeepEntity;
import com.garletro.distributionplatform.entity.weixinEntity;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import standin.Store;

/** The task lists opened from the task wall and the square: each lists the stand-in's tasks and a row opens its detail. */
@RunWith(RobolectricTestRunner.class)
public class TaskListsTest {
	private static final String USER = "13800000023";
	private Store.Account account;

	@Before
	public void signIn() {
		account = TaskScreens.signIn(USER);
	}

	/** Opens the screen, lets its delayed request leave, waits for rows (beyond headers and footers) and taps one. */
	private static Intent tapRow(Class<? extends Activity> screen, int listId, int rows, int position) throws Exception {
		Activity activity = Robolectric.buildActivity(screen).setup().get();
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		ListView list = (ListView) activity.findViewById(listId);
		StandIn.await(() -> list.getAdapter() != null
				&& list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount() == rows);
		list.performItemClick(null, position, 0);
		return shadowOf(activity).getNextStartedActivity();
	}

	/** 深度任务: every deep task; the first row (after the list's header) opens its detail. */
	@Test
	public void deepTasks() throws Exception {
		Intent detail = tapRow(DepthTaskActivity.class, R.id.list, 2, 1);
		assertEquals(DepthTaskDeatialActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("21", ((DeepEntity) detail.getSerializableExtra("deepEntity")).getDeepid());
	}

	/** 领取中: the apps downloaded and not yet installed. */
	@Test
	public void claimable() throws Exception {
		account.downloads.put("1002", "2026-12-01 10:00:00");
		account.downloads.put("1001", "2026-12-01 10:00:00");
		account.installs.put("1001", "2026-12-01 10:05:00");
		Intent detail = tapRow(WeitTogetActivity.class, R.id.list_weitoget_data, 1, 1);
		assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("1002", detail.getStringExtra("productId"));
	}

	/** 每周上新: the newest app first; one not installed and not sold out opens its detail. */
	@Test
	public void weeklyNew() throws Exception {
		Intent detail = tapRow(WeekUpdateActivity.class, R.id.new_message, 3, 0);
		assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("1004", detail.getStringExtra("productId"));
		assertEquals("com.example.weather", detail.getStringExtra("packageName"));
	}

	/** 每周上新: an app the user already installed opens nothing. */
	@Test
	public void weeklyNewInstalledAppStays() throws Exception {
		account.installs.put("1004", "2026-12-13 10:00:00");
		assertEquals(null, tapRow(WeekUpdateActivity.class, R.id.new_message, 3, 0));
	}

	/** 回归任务: the return task opens its detail. */
	@Test
	public void returnTasks() throws Exception {
		Intent detail = tapRow(ReturnTaskActivity.class, R.id.listdata, 1, 0);
		assertEquals(ReturnTaskDeatialActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("31", ((BackTaskEntity) detail.getSerializableExtra("BackTaskEntity")).getBackid());
	}

	/** 微信墙: both WeChat tasks; a 深度跟进 (wxtype 2) row opens the detail as one. */
	@Test
	public void weixinWall() throws Exception {
		Intent detail = tapRow(WeixinQianActivity.class, R.id.listweixinqiandata, 2, 1);
		assertEquals(weixinTaskDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("ACTION_FROM_WEIXINDEEPTASK", detail.getAction());
		assertEquals("41", ((weixinEntity) detail.getSerializableExtra("weixinEntity")).getId());
	}
}
