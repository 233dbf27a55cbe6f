package com.garletro.distributionplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Gallery;

import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.StandIn;
import com.garletro.distributionplatform.util.PasswordEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Store;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {

	/** A device the stand-in already knows with a phone account makes no new account; the guide's button opens the login. */
	@Test
	public void aKnownDeviceGoesToTheLogin() throws Exception {
		AccountScreens.newDevice();
		Store.addAccount("13800000201", PasswordEncoder.encode("secret1"), 0);
		Store.onDevice("13800000201", AccountScreens.IMEI);
		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
		StandIn.await(() -> !guide.istrue);

		Gallery gallery = (Gallery) guide.findViewById(R.id.gallery);
		gallery.getAdapter().getView(1, null, gallery).findViewById(R.id.guide_btn).performClick();

		assertEquals(LoginActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
		assertNull(Received.last("AppUserReg"));
	}
}
