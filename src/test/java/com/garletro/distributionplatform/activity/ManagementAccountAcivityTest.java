package com.garletro.distributionplatform.activity;

import static com.garletro.distributionplatform.activity.AccountScreens.text;
import static com.garletro.distributionplatform.activity.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import java.time.LocalDate;

import android.app.Activity;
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
import standin.Store.Account;

@RunWith(RobolectricTestRunner.class)
public class ManagementAccountAcivityTest {

	private static final String PHONE = "13800000161";

	private static String pictureCode(int[] numbers) {
		StringBuilder code = new StringBuilder();
		for (int n : numbers) {
			code.append(n);
		}
		return code.toString();
	}

	private static <T extends Activity> T open(Activity from, Class<T> screen) {
		Intent next = shadowOf(from).getNextStartedActivity();
		assertEquals(screen.getName(), next.getComponent().getClassName());
		return Robolectric.buildActivity(screen, next).setup().get();
	}

	/** 我的资料 (account settings): the login name and privilege expiry; a new password with the SMS and picture codes. */
	@Test
	public void showsThePrivilegeAndChangesThePassword() throws Exception {
		Account account = InfoScreens.signIn(PHONE, 0);
		LocalDate end = LocalDate.now().plusDays(30);
		account.privilegeEnd = end;
		ManagementAccountAcivity settings = Robolectric.buildActivity(ManagementAccountAcivity.class).setup().get();
		assertEquals(PHONE, text(settings, R.id.management_tv2));
		StandIn.await(() -> (end + "  到期").equals(text(settings, R.id.management_tv6)));

		settings.findViewById(R.id.management_tv4).performClick();
		ModifyPassWordActivity modify = open(settings, ModifyPassWordActivity.class);
		assertEquals(PHONE, text(modify, R.id.modify_edt1));
		modify.findViewById(R.id.modify_bt1).performClick();
		StandIn.await(() -> Store.smsCode(PHONE) != null);
		modify.time = 0; // the resend countdown's thread stops
		type(modify, R.id.modify_edt2, Store.smsCode(PHONE));
		type(modify, R.id.modify_edt5, pictureCode(modify.checkNum));
		type(modify, R.id.modify_edt3, "changed1");
		type(modify, R.id.modify_edt4, "changed1");
		modify.findViewById(R.id.modify_bt2).performClick();

		assertEquals(LoginActivity.class.getName(), AccountScreens.next(modify));
		assertEquals("恭喜您，密码重置成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(PasswordEncoder.encode("changed1"), account.password);
	}

	/** 修改账号: the SMS code to the account's phone opens the next step, where a new phone with its code becomes the account. */
	@Test
	public void changesTheAccountPhone() throws Exception {
		String newPhone = "13800000162";
		InfoScreens.signIn(PHONE, 0);
		ManagementAccountAcivity settings = Robolectric.buildActivity(ManagementAccountAcivity.class).setup().get();
		settings.findViewById(R.id.tv_settlement).performClick();

		ModifyAccountActivity check = open(settings, ModifyAccountActivity.class);
		check.findViewById(R.id.modify_bt1).performClick();
		StandIn.await(() -> Store.smsCode(PHONE) != null);
		check.time = 0; // the resend countdown's thread stops
		type(check, R.id.modify_edt1, Store.smsCode(PHONE));
		type(check, R.id.modify_edt2, pictureCode(check.checkNum));
		check.findViewById(R.id.modify_bt2).performClick();
		assertEquals(SModifyAccountActivity.class.getName(), AccountScreens.next(check));

		SModifyAccountActivity change = Robolectric.buildActivity(SModifyAccountActivity.class).setup().get();
		type(change, R.id.smodify_edt1, newPhone);
		change.findViewById(R.id.smodify_bt1).performClick();
		StandIn.await(() -> Store.smsCode(newPhone) != null);
		change.time = 0; // the resend countdown's thread stops
		type(change, R.id.smodify_edt2, Store.smsCode(newPhone));
		type(change, R.id.smodify_edt3, pictureCode(change.checkNum));
		change.findViewById(R.id.smodify_bt2).performClick();

		assertEquals(LoginActivity.class.getName(), AccountScreens.next(change));
		assertEquals("账号修改成功！", ShadowToast.getTextOfLatestToast());
		assertEquals(newPhone, Store.account(newPhone).username);
		assertNull(Store.account(PHONE));
	}
}
