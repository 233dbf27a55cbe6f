package com.garletro.distributionplatform.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.garletro.distributionplatform.StandIn;
import com.garletro.distributionplatform.activity.WelcomeActivity;
import com.garletro.distributionplatform.entity.User;
import com.garletro.distributionplatform.entity.pakgeinfo;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.ObjectFile;
import com.garletro.distributionplatform.util.StorageConfig;
import com.garletro.distributionplatform.util.VersionUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import standin.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class InstallServiceTest {

	/** Runs the launcher, then com.example.game is installed: the receiver starts the service; returns the install. */
	private static pakgeinfo installAfterTheLauncher() {
		Robolectric.buildActivity(WelcomeActivity.class).setup();
		Application app = RuntimeEnvironment.getApplication();
		// the system's broadcast (Robolectric's manifest reader drops the receiver's <data> filter)
		new InstallServiceBootReceiver().onReceive(app,
				new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game")));
		Intent started = Shadows.shadowOf(app).getNextStartedService();
		Robolectric.buildService(InstallService.class, started).create().startCommand(0, 1);
		return DistributionPlatformApplication.packageInfoList.get(DistributionPlatformApplication.packageInfoList.size() - 1);
	}

	/** After the launcher has run, an app installed on the phone is reported for the stored user. */
	@Test
	public void reportsAnInstalledAppForTheStoredUser() throws Exception {
		StandIn.server();
		BackendServer.endpoints.put("AppPostInstalledBypName",
				request -> BackendServer.Reply.ok("ok", new java.util.ArrayList<java.util.Map<String, Object>>()));
		User user = new User();
		user.setUsername(VersionUtil.a("tester"));
		ObjectFile.writeObject(user, StorageConfig.a + "user");
		pakgeinfo added = installAfterTheLauncher();
		StandIn.await(() -> "0".equals(added.getSubmit_state()));
		BackendServer.Request request = BackendServer.received.get(BackendServer.received.size() - 1);
		assertEquals("AppPostInstalledBypName", request.endpoint);
		assertEquals("com.example.game", request.value("pName"));
		assertEquals("tester", request.value("userName"));
	}

	/** With no user stored (none signed in), an install is kept for later and the service goes on. */
	@Test
	public void keepsAnInstallWhenNoUserIsStored() throws Exception {
		StandIn.server();
		new java.io.File(StorageConfig.a + "user").delete();
		int reports = BackendServer.received.size();
		pakgeinfo added = installAfterTheLauncher();
		assertEquals("com.example.game", added.getPakege_name().split(":")[1]);
		for (BackendServer.Request request : BackendServer.received.subList(reports, BackendServer.received.size())) {
			assertNotEquals("AppPostInstalledBypName", request.endpoint);
		}
	}
}
