package com.garletro.distributionplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.ListView;
import android.widget.TextView;

import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.StandIn;
import com.garletro.distributionplatform.entity.BackTaskEntity;
import com.garletro.distributionplatform.entity.DeepEntity;
import com.garletro.distributionplatform.entity.weixinEntity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Store;

/** 我的任务: the app tasks (签到, 深度, 回调) and the WeChat tasks (使用提醒, 深度跟进) the user holds, each row opening its detail. */
@RunWith(RobolectricTestRunner.class)
public class MyTasksTest {
	private static final String USER = "13800000022";
	private newTaskWallActivity1 hub;

	@Before
	public void signIn() {
		Store.Account account = TaskScreens.signIn(USER);
		account.installs.put("1001", "2026-12-01 10:00:00");
		account.installs.put("1003", "2026-12-01 10:00:00");
		account.deepStates.put("21", "2");
		account.wxStates.put("41", "");
		account.wxStates.put("42", "");
	}

	/** The list of the page at this position of a tab pager, once it holds rows. */
	private ListView list(int pager, int page, int id) throws Exception {
		Fragment fragment = hub.getSupportFragmentManager().findFragmentByTag("android:switcher:" + pager + ":" + page);
		ListView list = (ListView) fragment.getView().findViewById(id);
		StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		return list;
	}

	private Intent opened() {
		return shadowOf(hub).getNextStartedActivity();
	}

	@Test
	public void eachTabListsTheUsersTasksAndOpensTheirDetail() throws Exception {
		hub = Robolectric.buildActivity(newTaskWallActivity1.class).setup().get();

		// 签到: the installed apps that pay for a daily use (水果消消乐 pays none)
		ListView sign = list(R.id.viewpager_apptaskfragment, 0, R.id.listappsingtaskdata);
		assertEquals(1, sign.getAdapter().getCount());
		assertEquals("星际冒险  300", ((TextView) sign.getAdapter().getView(0, null, sign).findViewById(R.id.cwj_name))
				.getText().toString());
		sign.performItemClick(null, 0, 0);
		Intent detail = opened();
		assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("1001", detail.getStringExtra("productId"));

		hub.findViewById(R.id.apptask_rela2).performClick();
		ListView deep = list(R.id.viewpager_apptaskfragment, 1, R.id.listdeeptaskdata);
		assertEquals(1, deep.getAdapter().getCount());
		deep.performItemClick(null, 0, 0);
		Intent deepDetail = opened();
		assertEquals(DepthTaskDeatialActivity.class.getName(), deepDetail.getComponent().getClassName());
		assertEquals("21", ((DeepEntity) deepDetail.getSerializableExtra("deepEntity")).getDeepid());

		hub.findViewById(R.id.apptask_rela3).performClick();
		ListView back = list(R.id.viewpager_apptaskfragment, 2, R.id.listreturntaskdata);
		back.performItemClick(null, 0, 0);
		Intent backDetail = opened();
		assertEquals(ReturnTaskDeatialActivity.class.getName(), backDetail.getComponent().getClassName());
		assertEquals("31", ((BackTaskEntity) backDetail.getSerializableExtra("BackTaskEntity")).getBackid());

		// 微信任务: 使用提醒 holds the wxtype 1 task, 深度跟进 the wxtype 2 one
		android.view.ViewGroup tabs = (android.view.ViewGroup) ((android.view.ViewGroup) hub.findViewById(R.id.card_sliding_tabs)).getChildAt(0);
		assertEquals("微信任务", ((TextView) tabs.getChildAt(1)).getText().toString());
		tabs.getChildAt(1).performClick();
		hub.findViewById(R.id.weixintask_rela1).performClick();
		ListView care = list(R.id.viewpager_weixintaskfragment, 0, R.id.listdeeptaskdata);
		assertEquals(1, care.getAdapter().getCount());
		care.performItemClick(null, 0, 0);
		Intent careDetail = opened();
		assertEquals(weixinTaskDetailActivity.class.getName(), careDetail.getComponent().getClassName());
		assertEquals("ACTION_FROM_WEIXINCASETASK", careDetail.getAction());
		assertEquals("42", ((weixinEntity) careDetail.getSerializableExtra("weixinEntity")).getId());

		hub.findViewById(R.id.weixintask_rela2).performClick();
		ListView follow = list(R.id.viewpager_weixintaskfragment, 1, R.id.listdeeptaskdata);
		assertEquals(1, follow.getAdapter().getCount());
		follow.performItemClick(null, 0, 0);
		Intent followDetail = opened();
		assertEquals("ACTION_FROM_WEIXINDEEPTASK", followDetail.getAction());
		assertEquals("41", ((weixinEntity) followDetail.getSerializableExtra("weixinEntity")).getId());
	}
}
