package com.garletro.distributionplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.StandIn;
import com.garletro.distributionplatform.entity.BackTaskEntity;
import com.garletro.distributionplatform.service.qdservice;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import standin.Store;

@RunWith(RobolectricTestRunner.class)
public class ReturnTaskDeatialActivityTest {

	/**
	 * With the game installed, 立即体验 opens it and starts the sign-in timer; after three minutes of
	 * play the return task is reported and the signed package is broadcast.
	 */
	@Test
	public void openingTheInstalledGameStartsTheTimerThatReportsAndBroadcasts() throws Exception {
		ProductDetailActivityTest.signedIn();
		Application app = RuntimeEnvironment.getApplication();
		TaskScreens.installGame();

		BackTaskEntity task = new BackTaskEntity();
		task.setGameid("1001");
		task.setBackid("31");
		task.setGamename("星际冒险");
		task.setGamepacketsize("2048000");
		task.setPackagename("com.example.stargame");
		ActivityController<ReturnTaskDeatialActivity> page = Robolectric.buildActivity(ReturnTaskDeatialActivity.class,
				new Intent().putExtra("BackTaskEntity", task)).setup();
		ReturnTaskDeatialActivity screen = page.get();
		StandIn.await(() -> screen.findViewById(R.id.layScroll).getVisibility() == View.VISIBLE);
		assertEquals("回来玩星际冒险", ((TextView) screen.findViewById(R.id.tv1)).getText().toString());
		TextView state = (TextView) screen.findViewById(R.id.tvClickState);
		assertEquals("立即体验", state.getText().toString());

		state.performClick();
		assertEquals("com.example.stargame", shadowOf(screen).getNextStartedActivity().getComponent().getPackageName());
		Intent timer = shadowOf(app).getNextStartedService();
		assertEquals(qdservice.class.getName(), timer.getComponent().getClassName());
		Robolectric.buildService(qdservice.class, timer).create().startCommand(0, 1);
		page.pause().stop(); // the game is in front
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
		StandIn.await(() -> signed(app) != null);
		assertEquals("com.example.stargame", signed(app).getStringExtra("qd_name"));
		assertEquals(50, Store.gold(ProductDetailActivityTest.USER));
	}

	private static Intent signed(Application app) {
		List<Intent> sent = shadowOf(app).getBroadcastIntents();
		for (Intent intent : sent) {
			if ("com.DistributionPlatform.broadcastreceiverregister.SENDBROADCAST".equals(intent.getAction())) {
				return intent;
			}
		}
		return null;
	}
}
