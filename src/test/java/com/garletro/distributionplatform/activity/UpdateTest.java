package com.garletro.distributionplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipFile;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.StandIn;
import com.garletro.distributionplatform.service.DownloadFileService;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Store;

/** A newer version on the stand-in: the update dialog, the download of the new package and its installer; a forced update. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

	@After
	public void forgetTheVersion() {
		new HomeMainActivityTest().closeHome();
		DistributionPlatformApplication.appKey = null;
		DistributionPlatformApplication.serverVersion = null;
		DistributionPlatformApplication.forceUpdate = null;
	}

	/** The download service saves the stand-in's package and opens the installer on it. */
	static void downloadsAndOpensTheInstaller(Intent service) throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		assertEquals(DownloadFileService.class.getName(), service.getComponent().getClassName());
		Robolectric.buildService(DownloadFileService.class, service).create();
		StandIn.await(() -> shadowOf(app).peekNextStartedActivity() != null);
		Intent installer = shadowOf(app).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, installer.getAction());
		assertEquals("application/vnd.android.package-archive", installer.getType());
		File apk = new File(installer.getData().getPath());
		assertEquals("platform.apk", apk.getName());
		try (ZipFile zip = new ZipFile(apk)) {
			assertEquals("stand-in package /image/apk/platform.apk",
					new String(zip.getInputStream(zip.getEntry("stand-in.txt")).readAllBytes(), StandardCharsets.UTF_8));
		}
	}

	@Test
	public void aNewerVersionIsOfferedDownloadedAndInstalled() throws Exception {
		HomeMainActivityTest.signedIn();
		Store.release("v2.0", false);
		HomeMainActivity home = HomeMainActivityTest.home();
		assertFalse(shadowOf(home).peekNextStartedService() != null);
		home.findViewById(R.id.menu_linear_systeminfo).performClick();
		SystemInfoActivity info = Robolectric.buildActivity(SystemInfoActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		TextView update = (TextView) info.findViewById(R.id.update_app);
		assertTrue(update.getText().toString().contains("发现新版本"));

		update.performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.dialog_button1).performClick();
		assertFalse(dialog.isShowing());
		downloadsAndOpensTheInstaller(shadowOf(info).getNextStartedService());
	}

	@Test
	public void aForcedUpdateStartsFromTheHomeScreenAndBlocksIt() throws Exception {
		HomeMainActivityTest.signedIn();
		Store.release("v2.0", true);
		HomeMainActivity home = HomeMainActivityTest.home();
		assertEquals("正在更新中，请等待更新完！", ShadowToast.getTextOfLatestToast());
		Dialog blocker = null;
		for (Dialog shown : ShadowDialog.getShownDialogs()) {
			blocker = shadowOf(shown).isCancelable() ? blocker : shown;
		}
		assertTrue(blocker.isShowing());
		blocker.findViewById(R.id.loading_parent).performClick();
		assertTrue(blocker.isShowing());
		downloadsAndOpensTheInstaller(shadowOf(home).getNextStartedService());
	}
}
