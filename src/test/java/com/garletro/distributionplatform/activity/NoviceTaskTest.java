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

import standin.BackendServer;
import standin.Store;

/** 新人话费红包: each step's state from the stand-in, the steps' screens, and the red packet submitted once all are done. */
@RunWith(RobolectricTestRunner.class)
public class NoviceTaskTest {
	private static final String USER = "13800000025";
	private Store.Account account;
	private NoviceTaskActivity screen;

	@Before
	public void signIn() {
		account = TaskScreens.signIn(USER);
		account.phone = ""; // a device account: no phone bound yet
	}

	/** Opens the page and waits for the chain of step states to end (the content shows). */
	private void open() throws Exception {
		screen = Robolectric.buildActivity(NoviceTaskActivity.class).setup().get();
		// the steps ask one after another, each a millisecond after the last reply
		StandIn.await(() -> {
			ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
			return screen.findViewById(R.id.rel_content).getVisibility() == View.VISIBLE;
		});
	}

	private String opened() {
		return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
	}

	@Test
	public void stepsOpenTheirScreensAndTheRedPacketIsSubmittedOnceAllAreDone() throws Exception {
		open();
		// 下载三款应用: the apps still to install, each opening its detail
		ListView apps = (ListView) screen.findViewById(R.id.lvNoviceTask);
		assertEquals(3, apps.getAdapter().getCount());
		assertEquals("星际冒险", ((TextView) apps.getAdapter().getView(0, null, apps).findViewById(R.id.product_title))
				.getText().toString());
		apps.performItemClick(null, 0, 0);
		Intent detail = shadowOf(screen).getNextStartedActivity();
		assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("1001", detail.getStringExtra("productId"));
		assertTrue(screen.findViewById(R.id.tvNoviceTask5).isEnabled());
		assertTrue(screen.findViewById(R.id.tvNoviceTask24).isEnabled());
		assertTrue(screen.findViewById(R.id.tvNoviceTask16).isEnabled());
		assertEquals("关注官方微信【金币任务平台】，点击【个人中心】【账号绑定】，绑定黄金指账号",
				((TextView) screen.findViewById(R.id.tvNoviceTask14)).getText().toString());

		// each step's screen
		screen.findViewById(R.id.tvNoviceTask5).performClick();
		assertEquals(MoneyTreeAvtivity.class.getName(), opened());
		screen.findViewById(R.id.tvNoviceTask24).performClick();
		assertEquals(PerfectAccountActivity.class.getName(), opened());
		screen.findViewById(R.id.tvNoviceTask16).performClick();
		assertEquals("您还未安装微信！", ShadowToast.getTextOfLatestToast());

		// a step undone: nothing is sent
		screen.findViewById(R.id.tvNoviceTask21).performClick();
		assertEquals("新人签到任务未完成！不能提交任务！", ShadowToast.getTextOfLatestToast());
		assertEquals(null, Received.last("TjAllNewHuMan"));

		// the user signs in with an app, binds a phone, follows the WeChat account, installs three apps
		account.signs.put("1001", LocalDate.now());
		account.phone = USER;
		account.wxBound = true;
		for (String id : new String[] {"1001", "1002", "1004"}) {
			account.installs.put(id, "2026-12-14 10:00:00");
		}
		open();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.ivNoivceTask1).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.ivNoivceTask2).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.ivNoivceTask3).getVisibility());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.ivNoivceTask4).getVisibility());
		TextView submit = (TextView) screen.findViewById(R.id.tvNoviceTask21);
		submit.performClick();
		StandIn.await(() -> "任务提交成功！".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(submit.isEnabled());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.ivNoivceTask5).getVisibility());
		assertTrue(Store.account(USER).newbieSubmitted);
	}

	/** A reply of 1 to the app step that carries no list still lets the next steps ask: the page shows. */
	@Test
	public void anAppStepWithoutAListStillEndsTheChain() throws Exception {
		BackendServer.Endpoint apps = BackendServer.endpoints.put("NewTaskAppList",
				r -> BackendServer.Reply.raw("{\"retcode\":\"1\",\"retmessage\":\"\"}"));
		try {
			open();
		} finally {
			BackendServer.endpoints.put("NewTaskAppList", apps);
		}
		assertEquals(View.VISIBLE, screen.findViewById(R.id.ivNoivceTask2).getVisibility());
		assertEquals(View.GONE, screen.findViewById(R.id.listdata_load_progressBar1).getVisibility());
	}
}
