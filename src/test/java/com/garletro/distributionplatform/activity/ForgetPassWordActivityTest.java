package com.garletro.distributionplatform.activity;

import static com.garletro.distributionplatform.activity.AccountScreens.text;
import static com.garletro.distributionplatform.activity.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.StandIn;
import com.garletro.distributionplatform.util.PasswordEncoder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Store;

@RunWith(RobolectricTestRunner.class)
public class ForgetPassWordActivityTest {

	/** 忘记密码: the device's phone account gets a new password with an SMS code; the new password logs in. */
	@Test
	public void resetsThePasswordWithAnSmsCode() throws Exception {
		String phone = "13800000121";
		AccountScreens.newDevice();
		Store.addAccount(phone, PasswordEncoder.encode("forgot1"), 0);
		Store.onDevice(phone, AccountScreens.IMEI);
		ForgetPassWordActivity screen = Robolectric.buildActivity(ForgetPassWordActivity.class).setup().get();
		StandIn.await(() -> phone.equals(text(screen, R.id.forget_edt1)));

		screen.findViewById(R.id.forget_bt1).performClick();
		StandIn.await(() -> Store.smsCode(phone) != null);
		screen.time = 0; // the resend countdown's thread stops
		type(screen, R.id.forget_edt2, Store.smsCode(phone));
		StringBuilder picture = new StringBuilder();
		for (int n : screen.checkNum) {
			picture.append(n);
		}
		type(screen, R.id.forget_edt5, picture.toString());
		type(screen, R.id.forget_edt3, "newpass1");
		type(screen, R.id.forget_edt4, "newpass1");
		screen.findViewById(R.id.forget_bt2).performClick();

		assertEquals(LoginActivity.class.getName(), AccountScreens.next(screen));
		assertEquals("恭喜您，密码重置成功！", ShadowToast.getTextOfLatestToast());

		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
		StandIn.await(() -> phone.equals(text(login, R.id.login_edt1)));
		type(login, R.id.login_edt2, "newpass1");
		login.findViewById(R.id.login_bt1).performClick();
		assertEquals(HomeMainActivity.class.getName(), AccountScreens.next(login));
	}
}
