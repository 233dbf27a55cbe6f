package com.garletro.distributionplatform.activity;

import static com.garletro.distributionplatform.activity.AccountScreens.type;
import static org.junit.Assert.assertEquals;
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
public class RegistActivityTest {

	private static final String PHONE = "13800000101";

	/** The picture code as the person reads it off the screen. */
	private static String pictureCode(RegistActivity screen) {
		StringBuilder code = new StringBuilder();
		for (int n : screen.checkNum) {
			code.append(n);
		}
		return code.toString();
	}

	private static RegistActivity filledIn(String password, String again) throws Exception {
		RegistActivity screen = Robolectric.buildActivity(RegistActivity.class).setup().get();
		type(screen, R.id.regist_edt1, PHONE);
		screen.findViewById(R.id.regist_bt1).performClick();
		StandIn.await(() -> Store.smsCode(PHONE) != null);
		screen.time = 0; // the resend countdown's thread stops
		type(screen, R.id.regist_edt2, Store.smsCode(PHONE));
		type(screen, R.id.regist_edt5, pictureCode(screen));
		type(screen, R.id.regist_edt3, password);
		type(screen, R.id.regist_edt4, again);
		return screen;
	}

	/** 注册: phone, SMS code, picture code and the password twice register on the stand-in and log in at home. */
	@Test
	public void registersAndLogsInAtHome() throws Exception {
		DistributionPlatformApplication app = AccountScreens.newDevice();
		RegistActivity screen = filledIn("secret1", "secret1");

		screen.findViewById(R.id.regist_bt2).performClick();

		assertEquals(HomeMainActivity.class.getName(), AccountScreens.next(screen));
		assertEquals(PasswordEncoder.encode("secret1"), Store.account(PHONE).password);
		assertEquals(PHONE, app.getCurrentUser().getUsername());
	}

	/** A wrong picture code or two different passwords are refused on the screen; nothing is sent. */
	@Test
	public void wrongPictureCodeOrDifferentPasswordsAreRefused() throws Exception {
		AccountScreens.newDevice();
		RegistActivity screen = filledIn("secret1", "secret2");
		screen.findViewById(R.id.regist_bt2).performClick();
		assertEquals("您两次输入的密码不一致，请您重新输入！", ShadowToast.getTextOfLatestToast());

		type(screen, R.id.regist_edt4, "secret1");
		String shown = pictureCode(screen);
		type(screen, R.id.regist_edt5, shown.equals("0000") ? "1111" : "0000");
		screen.findViewById(R.id.regist_bt2).performClick();

		assertNull(Store.account(PHONE));
		assertNull(Received.last("NewAppUserRegVail"));
	}
}
