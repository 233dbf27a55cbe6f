package com.garletro.distributionplatform;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.garletro.distributionplatform.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainBaseActivityTest {

	/** 退出 in the exit dialog clears the start flag and closes the screen. */
	@Test
	public void exitClearsTheStartFlagAndFinishes() {
		StandIn.server();
		Robolectric.buildActivity(WelcomeActivity.class).setup();
		MainBaseActivity screen = Robolectric.buildActivity(MainBaseActivity.class).setup().get();
		assertTrue(screen.getSharedPreferences("startmode", 0).getBoolean("isStart", false));

		screen.showExit(screen);
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.dialog_button1).performClick();

		assertFalse(screen.getSharedPreferences("startmode", 0).getBoolean("isStart", true));
		assertFalse(dialog.isShowing());
		assertTrue(screen.isFinishing());
	}
}
