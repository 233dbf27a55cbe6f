package com.garletro.distributionplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.TextView;

import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.StandIn;
import com.garletro.distributionplatform.entity.User;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.ObjectFile;
import com.garletro.distributionplatform.util.StorageConfig;
import com.garletro.distributionplatform.util.VersionUtil;
import com.garletro.distributionplatform.weight.SlidingTabView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.Store;

/** The program's two starts from its launcher. */
@RunWith(RobolectricTestRunner.class)
public class ProgramStartTest {

	@Before
	public void noStoredUser() {
		StandIn.server();
		Store.reset();
		new File(StorageConfig.dataPath).delete();
		TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setDeviceId("860000000000001");
		shadowOf(phone).setSubscriberId("460000000000001");
	}

	@After
	public void closeHome() {
		new HomeMainActivityTest().closeHome();
	}

	/** The launcher checks the version on the stand-in, then opens the next screen. */
	static Intent routed(WelcomeActivity welcome) throws Exception {
		StandIn.await(() -> shadowOf(welcome).peekNextStartedActivity() != null);
		return shadowOf(welcome).getNextStartedActivity();
	}

	/** First run: the guide checks the device against the stand-in, which creates a device account; its button then opens the home screen. */
	@Test
	public void firstRunGoesThroughTheGuide() throws Exception {
		WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		assertTrue(welcome.getSharedPreferences("startmode", 0).getBoolean("isStart", false));
		Intent next = routed(welcome);
		assertEquals(GuideActivity.class.getName(), next.getComponent().getClassName());

		GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, next).setup().get();
		final DistributionPlatformApplication app = (DistributionPlatformApplication) guide.getApplication();
		StandIn.await(() -> app.currentUser != null);
		assertNotNull(Store.account(app.getDeviceId2()));

		Gallery gallery = (Gallery) guide.findViewById(R.id.gallery);
		gallery.getAdapter().getView(1, null, gallery).findViewById(R.id.guide_btn).performClick();
		assertEquals(HomeMainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
	}

	/** A stored user goes straight to the home screen with its three tabs; the square shows the user's gold. */
	@Test
	public void storedUserOpensTheHomeScreen() throws Exception {
		Store.addAccount("13800000001", "pw", 100);
		User user = new User();
		user.setUsername(VersionUtil.encode("13800000001"));
		user.setLoginpwd(VersionUtil.encode("pw"));
		user.setUserLevel("Lv1");
		ObjectFile.writeObject(user, StorageConfig.dataPath);

		Intent next = routed(Robolectric.buildActivity(WelcomeActivity.class).setup().get());
		assertEquals(HomeMainActivity.class.getName(), next.getComponent().getClassName());

		HomeMainActivity home = HomeMainActivityTest.open(next);
		ViewGroup strip = (ViewGroup) ((SlidingTabView) home.findViewById(R.id.home_SlidingTabView)).getChildAt(0);
		List<String> tabs = new ArrayList<String>();
		for (int i = 0; i < strip.getChildCount(); i++) {
			tabs.add(((TextView) strip.getChildAt(i)).getText().toString());
		}
		assertEquals(List.of("广场", "任务", "活动"), tabs);
		// the square shows the user's gold from the stand-in
		final TextView gold = (TextView) home.findViewById(R.id.count_gold_txt);
		StandIn.await(() -> "100".equals(gold.getText().toString()));
	}
}
