package com.garletro.distributionplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.StandIn;
import com.garletro.distributionplatform.entity.User;
import com.garletro.distributionplatform.service.qdservice;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import standin.Store;

/** 体验赚金币: an installed app offered for a daily use is opened, three minutes of play sign it in; leaving early cancels. */
@RunWith(RobolectricTestRunner.class)
public class AppSignInTest {
	private static final String USER = "13800000024";
	private static final String SIGNED = "com.DistributionPlatform.broadcastreceiverregister.SENDBROADCAST";
	private final Application app = RuntimeEnvironment.getApplication();
	private ActivityController<AppSingeActivity> page;
	private AppSingeActivity screen;

	@Before
	public void signIn() {
		StandIn.server();
		Store.reset();
		Store.addAccount(USER, "", 0).installs.put("1001", "2026-12-01 10:00:00");
		User user = new User();
		user.setUsername(USER);
		user.setUserLevel("1");
		((DistributionPlatformApplication) app).setCurrentUser(user);
		// 星际冒险 is on the phone, with its launcher screen
		TaskScreens.installGame();
	}

	/** Opens 体验赚金币, taps the app's start button; returns the sign-in timer, started as the screen asked. */
	private ServiceController<qdservice> startPlaying() throws Exception {
		page = Robolectric.buildActivity(AppSingeActivity.class).setup();
		screen = page.get();
		ListView list = (ListView) screen.findViewById(R.id.qiandao_listview);
		StandIn.await(() -> list.getAdapter() != null);
		assertEquals(1, list.getAdapter().getCount());
		View row = list.getAdapter().getView(0, null, list);
		assertEquals("星际冒险  300", ((TextView) row.findViewById(R.id.cwj_name)).getText().toString());

		row.findViewById(R.id.cwj_startlqjf).performClick();
		assertEquals("com.example.stargame", shadowOf(screen).getNextStartedActivity().getComponent().getPackageName());
		assertEquals("请体验3分钟，即可自动获得金币", ShadowToast.getTextOfLatestToast());
		Intent timer = shadowOf(app).getNextStartedService();
		assertEquals("com.startservice.appsing", timer.getAction());
		ServiceController<qdservice> service = Robolectric.buildService(qdservice.class, timer).create().startCommand(0, 1);
		page.pause().stop(); // the game is in front
		return service;
	}

	private Intent signedBroadcast() {
		for (Intent intent : shadowOf(app).getBroadcastIntents()) {
			if (SIGNED.equals(intent.getAction())) {
				return intent;
			}
		}
		return null;
	}

	@Test
	public void threeMinutesOfPlaySignTheAppIn() throws Exception {
		startPlaying();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
		StandIn.await(() -> signedBroadcast() != null);

		assertEquals("com.example.stargame", signedBroadcast().getStringExtra("qd_name"));
		assertEquals(20, Store.gold(USER));
		assertEquals("1001", Received.last("AppQdFromGameId").value("gameid"));
		// back on the screen the signed app has left the list, and the way to more tasks shows
		page.restart().resume();
		assertEquals(0, ((ListView) screen.findViewById(R.id.qiandao_listview)).getAdapter().getCount());
		assertEquals(View.VISIBLE, screen.findViewById(R.id.not_singe_data).getVisibility());
	}

	/** The home key during play stops the timer: nothing is reported and the app stays to sign in. */
	@Test
	public void homeKeyCancelsTheSignIn() throws Exception {
		ServiceController<qdservice> service = startPlaying();
		app.sendBroadcast(new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", "homekey"));
		shadowOf(Looper.getMainLooper()).idle();
		Intent stop = shadowOf(app).getNextStartedService();
		assertEquals("com.stopservice.appsing", stop.getAction());
		service.withIntent(stop).startCommand(0, 2);
		assertTrue(shadowOf(service.get()).isStoppedBySelf());

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
		assertNull(signedBroadcast());
		assertNull(Received.last("AppQdFromGameId"));
		assertEquals(0, Store.gold(USER));
	}

	/** 我的任务's 签到 tab starts the same timer for the app it opens; an app gone from the phone opens its detail instead. */
	@Test
	public void hubSignInTabStartsTheTimer() throws Exception {
		Store.account(USER).installs.put("1002", "2026-12-01 10:00:00");
		newTaskWallActivity1 hub = Robolectric.buildActivity(newTaskWallActivity1.class).setup().get();
		ListView list = (ListView) hub.findViewById(R.id.listappsingtaskdata);
		StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);

		list.getAdapter().getView(0, null, list).findViewById(R.id.cwj_startlqjf).performClick();
		assertEquals("com.example.stargame", shadowOf(hub).getNextStartedActivity().getComponent().getPackageName());
		Intent timer = shadowOf(app).getNextStartedService();
		assertEquals("com.startservice.appsing", timer.getAction());
		assertEquals("1001", timer.getStringExtra("gameid"));
		assertEquals("com.example.stargame", timer.getStringExtra("pk_name"));
		assertEquals("1", timer.getStringExtra("type"));

		// 天天记账 is not on this phone
		list.getAdapter().getView(1, null, list).findViewById(R.id.cwj_startlqjf).performClick();
		Intent detail = shadowOf(hub).getNextStartedActivity();
		assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("1002", detail.getStringExtra("productId"));
		assertNull(shadowOf(app).getNextStartedService());
		assertTrue(hub.isFinishing());
	}

	/** An installed app already signed in today is not offered again. */
	@Test
	public void appSignedTodayIsNotOffered() throws Exception {
		Store.account(USER).signs.put("1001", java.time.LocalDate.now());
		AppSingeActivity screen = Robolectric.buildActivity(AppSingeActivity.class).setup().get();
		StandIn.await(() -> screen.findViewById(R.id.none_data_loading_layout).getVisibility() == View.GONE);
		assertEquals(View.VISIBLE, screen.findViewById(R.id.not_singe_data).getVisibility());
		screen.findViewById(R.id.not_singe_data).performClick();
		assertEquals(WeitTogetActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
	}

	/** The reminder (UserDailogActivity) clears its notification and opens the home screen. */
	@Test
	public void reminderOpensHome() {
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		notifications.notify(999, new android.app.Notification());
		UserDailogActivity reminder = Robolectric.buildActivity(UserDailogActivity.class,
				new Intent().putExtra("content", "今天还没有体验应用哦")).setup().get();
		TextView text = (TextView) reminder.findViewById(R.id.tvContents);
		assertEquals("今天还没有体验应用哦", text.getText().toString());

		text.performClick();
		assertEquals(HomeMainActivity.class.getName(), shadowOf(reminder).getNextStartedActivity().getComponent().getClassName());
		assertEquals(0, shadowOf(notifications).size());
		assertTrue(reminder.isFinishing());
	}
}
