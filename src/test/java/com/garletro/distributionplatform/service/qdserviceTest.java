package com.garletro.distributionplatform.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.garletro.distributionplatform.StandIn;
import com.garletro.distributionplatform.entity.User;
import com.garletro.distributionplatform.util.ObjectFile;
import com.garletro.distributionplatform.util.StorageConfig;
import com.garletro.distributionplatform.util.VersionUtil;

import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


@RunWith(RobolectricTestRunner.class)
public class qdserviceTest {

	/** The screen going off during the three minutes cancels the sign-in: nothing is reported. */
	@Test
	public void screenOffCancelsTheSignIn() throws Exception {
		StandIn.server();
		User user = new User();
		user.setUsername(VersionUtil.a("tester"));
		ObjectFile.writeObject(user, StorageConfig.a + "user");
		Intent start = new Intent("com.startservice.appsing").putExtra("gameid", "101")
				.putExtra("pk_name", "com.example.game").putExtra("type", "1").putExtra("imei", "imei");
		qdservice service = Robolectric.buildService(qdservice.class, start).create().startCommand(0, 1).get();

		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("黑屏签到失败，请您玩游戏三分钟！", ShadowToast.getTextOfLatestToast());
		assertTrue(shadowOf(service).isStoppedBySelf());
		// no sign-in is left waiting for the three minutes
		assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
	}
}
