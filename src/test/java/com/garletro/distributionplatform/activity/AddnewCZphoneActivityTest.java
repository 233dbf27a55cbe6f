package com.garletro.distributionplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Store;

@RunWith(RobolectricTestRunner.class)
public class AddnewCZphoneActivityTest {

	/** 添加充值号码: a phone number added with the safe phone's SMS code is stored on the stand-in and kept by the app. */
	@Test
	public void aRechargeNumberAddedWithItsCodeIsStored() throws Exception {
		String phone = "13800000031";
		InfoScreens.signIn(phone, 0);
		AddnewCZphoneActivity screen = Robolectric.buildActivity(AddnewCZphoneActivity.class).setup().get();
		assertEquals(phone, ((EditText) screen.findViewById(R.id.et_account)).getText().toString());

		screen.findViewById(R.id.bt_check).performClick();
		StandIn.await(() -> Store.smsCode(phone) != null);
		((EditText) screen.findViewById(R.id.et_check)).setText(Store.smsCode(phone));
		screen.time = 0; // the resend countdown's thread stops
		screen.findViewById(R.id.radioButton1_phone_number).performClick();
		((EditText) screen.findViewById(R.id.bing_number)).setText("13900000033");
		screen.findViewById(R.id.bt_bind).performClick();
		StandIn.await(screen::isFinishing);

		assertEquals("绑定成功！", ShadowToast.getTextOfLatestToast());
		assertTrue(Store.account(phone).chargeNumbers.contains("13900000033"));
		assertTrue(InfoScreens.application().getRechargeNumbers().contains("13900000033"));
	}
}
