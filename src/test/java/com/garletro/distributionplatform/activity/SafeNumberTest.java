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

/** 安全手机: bind one to the device's account, change it, bind an old account to this device. */
@RunWith(RobolectricTestRunner.class)
public class SafeNumberTest {

	/** 设置安全手机: a phone with its SMS code becomes the device account's safe phone; then the person centre. */
	@Test
	public void bindsASafePhone() throws Exception {
		String phone = "13800000171";
		AccountScreens.deviceAccount();
		BindSafeNumberActivity screen = Robolectric.buildActivity(BindSafeNumberActivity.class).setup().get();
		type(screen, R.id.account_civs, phone);
		screen.findViewById(R.id.btCheckDeatil).performClick();
		StandIn.await(() -> Store.smsCode(phone) != null);
		screen.time = 0; // the resend countdown's thread stops
		type(screen, R.id.etCheckDeatil, Store.smsCode(phone));

		screen.findViewById(R.id.bt_liji_bind_safe_phone).performClick();

		assertEquals(PersonCenterActivity.class.getName(), AccountScreens.next(screen));
		assertEquals("绑定安全手机成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(phone, Store.account(AccountScreens.IMEI).phone);
	}

	/** 更改安全手机: the code sent to the safe phone opens the second step; the new phone, typed twice, with its own code replaces it. */
	@Test
	public void changesTheSafePhone() throws Exception {
		String phone = "13800000172", newPhone = "13800000173";
		InfoScreens.signIn(phone, 0);
		UNBindSafeNumberActivity screen = Robolectric.buildActivity(UNBindSafeNumberActivity.class).setup().get();
		assertEquals(phone, text(screen, R.id.safe_number));
		screen.findViewById(R.id.bt_check).performClick();
		StandIn.await(() -> Store.smsCode(phone) != null);
		screen.time = 0; // the resend countdown's thread stops
		type(screen, R.id.et_check, Store.smsCode(phone));
		screen.findViewById(R.id.next_bind_safe_phone).performClick();
		StandIn.await(() -> screen.findViewById(R.id.linear_phone).getVisibility() == View.VISIBLE);

		type(screen, R.id.new_bind_number, newPhone);
		type(screen, R.id.check_new_bind_number, newPhone);
		screen.findViewById(R.id.bt_check_new).performClick();
		StandIn.await(() -> Store.smsCode(newPhone) != null);
		screen.time1 = 0; // the resend countdown's thread stops
		type(screen, R.id.et_check_new, Store.smsCode(newPhone));
		screen.findViewById(R.id.update_bind_safe_phone).performClick();

		assertEquals(PersonCenterActivity.class.getName(), AccountScreens.next(screen));
		assertEquals(newPhone, Store.account(newPhone).phone);
		assertEquals(newPhone, Store.account(newPhone).username);
	}

	/** 绑定已有账号: the old account's phone and its SMS code move this device to the old account; the person centre then offers it to log in. */
	@Test
	public void bindsAnOldAccountToThisDevice() throws Exception {
		String old = "13800000174";
		AccountScreens.deviceAccount();
		Store.addAccount(old, PasswordEncoder.encode("secret1"), 500);
		BrandOldAccountActivity screen = Robolectric.buildActivity(BrandOldAccountActivity.class).setup().get();
		type(screen, R.id.ret_username, old);
		screen.findViewById(R.id.checkBt).performClick();
		StandIn.await(() -> Store.smsCode(old) != null);
		screen.time = 0; // the resend countdown's thread stops
		type(screen, R.id.ret_pwd, Store.smsCode(old));

		screen.findViewById(R.id.tvSubmit).performClick();

		assertEquals(PersonCenterActivity.class.getName(), AccountScreens.next(screen));
		assertEquals("绑定账号成功！", ShadowToast.getTextOfLatestToast());
		PersonCenterActivity center = Robolectric.buildActivity(PersonCenterActivity.class).setup().get();
		StandIn.await(() -> old.equals(text(center, R.id.et_username)));
	}
}
