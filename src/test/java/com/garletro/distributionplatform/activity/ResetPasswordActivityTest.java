package com.garletro.distributionplatform.activity;

import static com.garletro.distributionplatform.activity.AccountScreens.text;
import static com.garletro.distributionplatform.activity.AccountScreens.type;
import static org.junit.Assert.assertEquals;

import android.view.View;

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
public class ResetPasswordActivityTest {

	/** 重置密码 on a device account (no phone yet): no SMS code is asked; the device's account takes the new password. */
	@Test
	public void theDeviceAccountResetsWithoutACode() throws Exception {
		AccountScreens.deviceAccount();
		ResetPasswordActivity screen = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
		StandIn.await(() -> AccountScreens.IMEI.equals(text(screen, R.id.ret_et_username)));
		assertEquals(View.GONE, screen.findViewById(R.id.ret_yanzhma_lay).getVisibility());
		type(screen, R.id.ret_et_password, "secret1");
		type(screen, R.id.ret_et_password_prompt, "secret1");

		screen.findViewById(R.id.ret_bt_login).performClick();

		assertEquals(PersonCenterActivity.class.getName(), AccountScreens.next(screen));
		assertEquals("恭喜您，密码重置成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(PasswordEncoder.encode("secret1"), Store.account(AccountScreens.IMEI).password);
	}
}
