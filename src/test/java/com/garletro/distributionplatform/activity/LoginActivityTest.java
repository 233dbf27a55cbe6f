package com.garletro.distributionplatform.activity;

import static com.garletro.distributionplatform.activity.AccountScreens.text;
import static com.garletro.distributionplatform.activity.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.StandIn;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.PasswordEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Store;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

	private static final String PHONE = "13800000111";

	private static LoginActivity openOnThisDevice() throws Exception {
		Store.addAccount(PHONE, PasswordEncoder.encode("secret1"), 300);
		Store.onDevice(PHONE, AccountScreens.IMEI);
		LoginActivity screen = Robolectric.buildActivity(LoginActivity.class).setup().get();
		StandIn.await(() -> PHONE.equals(text(screen, R.id.login_edt1)));
		return screen;
	}

	/** 登录: the device's account is filled in; with its password the user is logged in at home. */
	@Test
	public void logsInWithTheDevicesAccount() throws Exception {
		DistributionPlatformApplication app = AccountScreens.newDevice();
		LoginActivity screen = openOnThisDevice();
		assertFalse(screen.findViewById(R.id.login_edt1).isFocusable());
		type(screen, R.id.login_edt2, "secret1");

		screen.findViewById(R.id.login_bt1).performClick();

		assertEquals(HomeMainActivity.class.getName(), AccountScreens.next(screen));
		assertEquals(PHONE, app.getCurrentUser().getUsername());
		assertEquals(PasswordEncoder.encode("secret1"), app.getCurrentUser().getLoginpwd());
	}

	/** A wrong password shows the server's message and logs no one in. */
	@Test
	public void wrongPasswordShowsTheServersMessage() throws Exception {
		DistributionPlatformApplication app = AccountScreens.newDevice();
		LoginActivity screen = openOnThisDevice();
		type(screen, R.id.login_edt2, "secret2");

		screen.findViewById(R.id.login_bt1).performClick();

		StandIn.await(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertNull(app.currentUser);
	}

	/** 登录已有账号: an old account's phone and password log in at home. */
	@Test
	public void oldAccountLogsIn() throws Exception {
		DistributionPlatformApplication app = AccountScreens.newDevice();
		Store.addAccount(PHONE, PasswordEncoder.encode("secret1"), 300);
		LoginAccountActivity screen = Robolectric.buildActivity(LoginAccountActivity.class).setup().get();
		type(screen, R.id.login_edt1, PHONE);
		type(screen, R.id.login_edt2, "secret1");

		screen.findViewById(R.id.login_bt1).performClick();

		assertEquals(HomeMainActivity.class.getName(), AccountScreens.next(screen));
		assertEquals(PHONE, app.getCurrentUser().getUsername());
		assertEquals(AccountScreens.IMEI, Store.account(PHONE).imei);
	}
}
