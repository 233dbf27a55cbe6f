package com.garletro.distributionplatform.activity;

import static com.garletro.distributionplatform.activity.AccountScreens.text;
import static com.garletro.distributionplatform.activity.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.StandIn;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.PasswordEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Store;

@RunWith(RobolectricTestRunner.class)
public class PersonCenterActivityTest {

	private static final String PHONE = "13800000141";

	/** 人员中心, register panel: phone, SMS code and password register on the stand-in and log straight in at home. */
	@Test
	public void registersAndLogsIn() throws Exception {
		DistributionPlatformApplication app = AccountScreens.deviceAccount();
		PersonCenterActivity screen = Robolectric.buildActivity(PersonCenterActivity.class).setup().get();
		screen.findViewById(R.id.tv_regist).performClick();
		assertEquals(View.VISIBLE, screen.findViewById(R.id.ralRegist).getVisibility());
		type(screen, R.id.ret_username, PHONE);
		screen.findViewById(R.id.check_bt).performClick();
		StandIn.await(() -> Store.smsCode(PHONE) != null);
		screen.time = 0; // the resend countdown's thread stops
		type(screen, R.id.ret_pwd, Store.smsCode(PHONE));
		type(screen, R.id.et_pwd_check, "secret1");

		screen.findViewById(R.id.check_my_login).performClick();

		assertEquals(HomeMainActivity.class.getName(), AccountScreens.next(screen));
		assertEquals(PasswordEncoder.encode("secret1"), Store.account(PHONE).password);
		assertEquals(PHONE, app.getCurrentUser().getUsername());
	}

	/** Login panel: the device's phone account is filled in and locked; its password logs in at home. */
	@Test
	public void logsInWithTheDevicesPhone() throws Exception {
		DistributionPlatformApplication app = AccountScreens.newDevice();
		Store.addAccount(PHONE, PasswordEncoder.encode("secret1"), 0);
		Store.onDevice(PHONE, AccountScreens.IMEI);
		PersonCenterActivity screen = Robolectric.buildActivity(PersonCenterActivity.class).setup().get();
		StandIn.await(() -> PHONE.equals(text(screen, R.id.et_username)));
		assertFalse(screen.findViewById(R.id.et_username).isEnabled());
		type(screen, R.id.et_pwd, "secret1");

		screen.findViewById(R.id.bt_login).performClick();

		assertEquals(HomeMainActivity.class.getName(), AccountScreens.next(screen));
		assertEquals(PHONE, app.getCurrentUser().getUsername());
	}
}
