package com.garletro.distributionplatform.activity;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.garletro.distributionplatform.StandIn;
import com.garletro.distributionplatform.service.CrashHandler;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

	/** The launcher starts under the app's Application, which installs its crash handler, and sets the start flag. */
	@Test
	public void startsTheApplicationAndSetsTheStartFlag() {
		StandIn.server();
		Activity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();

		assertTrue(welcome.getApplication() instanceof DistributionPlatformApplication);
		assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
		assertTrue(welcome.getSharedPreferences("startmode", 0).getBoolean("isStart", false));
	}
}
