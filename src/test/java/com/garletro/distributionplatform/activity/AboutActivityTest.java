package com.garletro.distributionplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.service.DownloadFileService;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {
	@After
	public void clearServerVersion() {
		DistributionPlatformApplication.appKey = null;
	}

	/** The page shows the installed version; a newer server version offers the update, which starts the download service. */
	@Test
	public void showsVersionAndStartsTheUpdate() {
		DistributionPlatformApplication.appKey = "v2.0";
		AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();

		assertTrue(((TextView) about.findViewById(R.id.abouthjz_tv1)).getText().toString().contains("v1.0"));
		assertTrue(((TextView) about.findViewById(R.id.abouthjz_tv2)).getText().toString().contains("v2.0"));
		View update = about.findViewById(R.id.abouthjz_tv3);
		assertEquals(View.VISIBLE, update.getVisibility());

		update.performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		dialog.getWindow().getDecorView().findViewById(R.id.dialog_button1).performClick();
		assertEquals(DownloadFileService.class.getName(),
				shadowOf(about).getNextStartedService().getComponent().getClassName());
	}

}
