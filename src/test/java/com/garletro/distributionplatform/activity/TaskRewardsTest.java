package com.garletro.distributionplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.StandIn;

import java.time.LocalDate;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.Store;

/** 任务马拉松 (this month's apps, its detail) and 进阶任务 (tiers of apps tried and friends invited, claimed for gold). */
@RunWith(RobolectricTestRunner.class)
public class TaskRewardsTest {
	private static final String USER = "13800000026";
	private Store.Account account;

	@Before
	public void signIn() {
		account = TaskScreens.signIn(USER);
	}

	private static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** This month's row: the apps installed of those online and their gold; it opens the month's detail. */
	@Test
	public void marathonMonthAndDetail() throws Exception {
		account.installs.put("1001", LocalDate.now() + " 10:00:00");
		TaskMarathonActivity marathon = Robolectric.buildActivity(TaskMarathonActivity.class).setup().get();
		ListView months = (ListView) marathon.findViewById(R.id.taskheader_listview);
		StandIn.await(() -> months.getAdapter() != null);
		assertEquals(1, months.getAdapter().getCount());
		View thisMonth = months.getAdapter().getView(0, null, months);
		assertEquals(LocalDate.now().getYear() + "-" + LocalDate.now().getMonthValue(), text(thisMonth, R.id.taskheader_month));
		assertEquals("1/3", text(thisMonth, R.id.taskheader_games));
		assertEquals("300/550", text(thisMonth, R.id.taskheader_points));

		months.performItemClick(null, 0, 0);
		Intent detail = shadowOf(marathon).getNextStartedActivity();
		assertEquals(TaskDetailActivity.class.getName(), detail.getComponent().getClassName());
		TaskDetailActivity month = Robolectric.buildActivity(TaskDetailActivity.class, detail).setup().get();
		assertEquals("已完成应用：1/3", text(month.getWindow().getDecorView(), R.id.task_detail_games));
		assertEquals("已得金币：300/550", text(month.getWindow().getDecorView(), R.id.task_detail_points));
	}

	private AdvancedTaskActivity openAdvanced() throws Exception {
		AdvancedTaskActivity screen = Robolectric.buildActivity(AdvancedTaskActivity.class).setup().get();
		ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
		StandIn.await(() -> text(screen.getWindow().getDecorView(), R.id.advanced_tv4).contains("/")
				&& text(screen.getWindow().getDecorView(), R.id.advanced_tv10).contains("/"));
		return screen;
	}

	/** One app tried reaches the first app tier: its gold is claimed and the next tier shows. */
	@Test
	public void advancedTierClaimed() throws Exception {
		account.installs.put("1001", "2026-12-01 10:00:00");
		AdvancedTaskActivity screen = openAdvanced();
		View root = screen.getWindow().getDecorView();
		assertEquals("累计完成1款应用体验奖励50金币", text(root, R.id.advanced_tv3));
		assertEquals("1/1", text(root, R.id.advanced_tv4));
		assertEquals("下一阶段：累计完成3款应用   奖励200金币", text(root, R.id.advanced_tv6));
		assertEquals("0/1", text(root, R.id.advanced_tv10));
		assertFalse(root.findViewById(R.id.advanced_tv11).isEnabled());
		TextView claim = (TextView) root.findViewById(R.id.advanced_tv5);
		assertTrue(claim.isEnabled());

		claim.performClick();
		StandIn.await(() -> "领取成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(50, Store.gold(USER));
		assertEquals("101", Received.last("InsertCreditbyAdvanced").value("gameid"));
		assertEquals("累计完成3款应用体验奖励200金币", text(root, R.id.advanced_tv3));
		assertEquals("1/3", text(root, R.id.advanced_tv4));
		assertFalse(claim.isEnabled());
		assertEquals("已完成所有奖励", text(root, R.id.advanced_tv6));
	}

	/** A claim the server refuses (taken meanwhile) says so and offers the button again. */
	@Test
	public void advancedClaimRefused() throws Exception {
		account.installs.put("1001", "2026-12-01 10:00:00");
		AdvancedTaskActivity screen = openAdvanced();
		account.claimed.add("tier101");
		TextView claim = (TextView) screen.findViewById(R.id.advanced_tv5);
		claim.performClick();
		StandIn.await(() -> "领取失败！请重新领取！".equals(ShadowToast.getTextOfLatestToast()));
		assertTrue(claim.isEnabled());
		assertEquals(0, Store.gold(USER));
	}
}
