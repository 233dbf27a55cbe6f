package com.garletro.distributionplatform.activity;

import static com.garletro.distributionplatform.activity.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.StandIn;
import com.garletro.distributionplatform.util.PasswordEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Store;
import standin.Store.Account;

@RunWith(RobolectricTestRunner.class)
public class PerfectAccountActivityTest {

	/** 完善账号: the device's account gets a phone and a password with the SMS and picture codes; then log in again. */
	@Test
	public void theDeviceAccountGetsAPhoneAndPassword() throws Exception {
		String phone = "13800000131";
		AccountScreens.deviceAccount();
		PerfectAccountActivity screen = Robolectric.buildActivity(PerfectAccountActivity.class).setup().get();
		type(screen, R.id.perfect_edt1, phone);
		screen.findViewById(R.id.perfect_bt1).performClick();
		StandIn.await(() -> Store.smsCode(phone) != null);
		screen.time = 0; // the resend countdown's thread stops
		type(screen, R.id.perfect_edt2, Store.smsCode(phone));
		StringBuilder picture = new StringBuilder();
		for (int n : screen.checkNum) {
			picture.append(n);
		}
		type(screen, R.id.perfect_edt5, picture.toString());
		type(screen, R.id.perfect_edt3, "secret1");
		type(screen, R.id.perfect_edt4, "secret1");

		screen.findViewById(R.id.perfect_bt2).performClick();

		assertEquals(LoginActivity.class.getName(), AccountScreens.next(screen));
		assertEquals("资料完善提交成功，请您重新登录！", ShadowToast.getTextOfLatestToast());
		Account account = Store.account(phone);
		assertEquals(AccountScreens.IMEI, account.imei);
		assertEquals(PasswordEncoder.encode("secret1"), account.password);
		assertNull(Store.account(AccountScreens.IMEI));
	}
}
