package com.garletro.distributionplatform.activity;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.widget.TextView;

import com.garletro.distributionplatform.StandIn;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.StorageConfig;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.BackendServer;
import standin.Store;

/** For the account screens' tests: a device with no stored user on a fresh stand-in, typing, the next screen. */
final class AccountScreens {

	static final String IMEI = "860000000000009";

	/** A fresh stand-in and a device with its ids and no stored user. */
	static DistributionPlatformApplication newDevice() {
		StandIn.server();
		Store.reset();
		BackendServer.received.clear();
		new File(StorageConfig.dataPath).delete();
		TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setDeviceId(IMEI);
		shadowOf(phone).setSubscriberId("460000000000009");
		return (DistributionPlatformApplication) RuntimeEnvironment.getApplication();
	}

	/** A first run: the guide page makes the device's account on the stand-in and keeps it as the user. */
	static DistributionPlatformApplication deviceAccount() throws Exception {
		DistributionPlatformApplication app = newDevice();
		Robolectric.buildActivity(GuideActivity.class).setup();
		StandIn.await(() -> app.currentUser != null);
		return app;
	}

	static void type(Activity screen, int id, String text) {
		((TextView) screen.findViewById(id)).setText(text);
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	/** Waits for the screen to start another and gives its class name. */
	static String next(Activity screen) throws Exception {
		final Intent[] next = new Intent[1];
		StandIn.await(() -> (next[0] = shadowOf(screen).getNextStartedActivity()) != null);
		return next[0].getComponent() == null ? next[0].getAction() : next[0].getComponent().getClassName();
	}
}
