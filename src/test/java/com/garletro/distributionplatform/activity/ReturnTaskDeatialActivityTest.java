package com.garletro.distributionplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.StandIn;
import com.garletro.distributionplatform.entity.BackTaskEntity;
import com.garletro.distributionplatform.entity.User;
import com.garletro.distributionplatform.service.qdservice;
import com.garletro.distributionplatform.util.ObjectFile;
import com.garletro.distributionplatform.util.StorageConfig;
import com.garletro.distributionplatform.util.VersionUtil;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.BackendServer;
import standin.BackendServer.Reply;

@RunWith(RobolectricTestRunner.class)
public class ReturnTaskDeatialActivityTest {

	/**
	 * With the game installed, 立即体验 opens it and starts the sign-in timer; after three minutes of
	 * play the return task is reported and the signed package is broadcast.
	 */
	@Test
	public void openingTheInstalledGameStartsTheTimerThatReportsAndBroadcasts() throws Exception {
		StandIn.server();
		BackendServer.endpoints.put("GetBackMore", r -> Reply.ok("", Arrays.asList(BackendServer.row("gameid", "101",
				"backid", "9", "gamename", "Game", "gamelogo", "logo.png", "tittle", "Come back", "showmax", "4",
				"credit", "15", "introduction", "play again", "gameintroduction", "a fine game", "wcstate", "0",
				"gamepicture1", "p1.png", "gamepicture2", "p2.png", "gamepicture3", "p3.png", "gamepicture4", "p4.png",
				"gamepicture5", "p5.png", "gamepacketaddress", "g.apk", "gamepacketsize", "3000",
				"packagename", "com.example.game"))));
		BackendServer.endpoints.put("GetCreditByBack", r -> Reply.ok("回归任务完成", Arrays.asList()));
		User user = new User();
		user.setUsername(VersionUtil.a("tester"));
		ObjectFile.writeObject(user, StorageConfig.a + "user");
		Application app = RuntimeEnvironment.getApplication();
		PackageInfo game = new PackageInfo();
		game.packageName = "com.example.game";
		shadowOf(app.getPackageManager()).installPackage(game);
		ComponentName main = new ComponentName("com.example.game", "com.example.game.Main");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);

		BackTaskEntity task = new BackTaskEntity();
		task.setGameid("101");
		task.setBackid("9");
		task.setGamename("Game");
		task.setGamepacketsize("3000");
		task.setPackagename("com.example.game");
		ReturnTaskDeatialActivity screen = Robolectric.buildActivity(ReturnTaskDeatialActivity.class,
				new Intent().putExtra("BackTaskEntity", task)).setup().get();
		StandIn.await(() -> screen.findViewById(R.id.layScroll).getVisibility() == View.VISIBLE);
		assertEquals("Come back", ((TextView) screen.findViewById(R.id.tv1)).getText().toString());
		TextView state = (TextView) screen.findViewById(R.id.tvClickState);
		assertEquals("立即体验", state.getText().toString());

		state.performClick();
		assertEquals("com.example.game", shadowOf(screen).getNextStartedActivity().getComponent().getPackageName());
		Intent timer = shadowOf(app).getNextStartedService();
		assertEquals(qdservice.class.getName(), timer.getComponent().getClassName());
		Robolectric.buildService(qdservice.class, timer).create().startCommand(0, 1);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3));
		StandIn.await(() -> signed(app) != null);
		assertEquals("com.example.game", signed(app).getStringExtra("qd_name"));
		BackendServer.Request report = ProductDetailActivityTest.received("GetCreditByBack");
		assertEquals("9", report.value("backid"));
		assertEquals("tester", report.value("username"));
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
