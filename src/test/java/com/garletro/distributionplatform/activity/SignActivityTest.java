package com.garletro.distributionplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Button;
import android.widget.TextView;

import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.StandIn;

import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import standin.Store;

/** 每日签到: today's state, the sign, the days in a row and the gold; after signing the sign-in advert opens. */
@RunWith(RobolectricTestRunner.class)
public class SignActivityTest {
	private static final String USER = "13800000027";
	private SignActivity screen;

	@Before
	public void signIn() {
		TaskScreens.signIn(USER);
	}

	/** Opens the page; waits for today's state and (a second later) the sign-in advert. */
	private Button open() throws Exception {
		screen = Robolectric.buildActivity(SignActivity.class).setup().get();
		StandIn.await(() -> text(R.id.tv_sign_2).startsWith("已连续签到"));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		StandIn.await(() -> Received.last("GetAppAd") != null);
		return (Button) screen.findViewById(R.id.bt_sign_3);
	}

	private String text(int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	@Test
	public void signsDayAfterDay() throws Exception {
		Button sign = open();
		assertEquals("已连续签到[0]天，当前：0金币", text(R.id.tv_sign_2));
		assertEquals("10金币", text(R.id.tv_p_sign_3));
		assertEquals("15金币", text(R.id.tv_p_sign_5));
		assertTrue(sign.isEnabled());
		ShadowLooper.idleMainLooper(); // the advert's reply
		sign.performClick();
		StandIn.await(() -> "已连续签到[1]天，当前：10金币".equals(text(R.id.tv_sign_2)));
		assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
		assertEquals("今日已领", sign.getText().toString());
		assertFalse(sign.isEnabled());
		assertEquals(10, Store.gold(USER));
		// the sign-in advert is an app: its detail opens
		Intent advert = shadowOf(screen).getNextStartedActivity();
		assertEquals(ProductDetailActivity.class.getName(), advert.getComponent().getClassName());
		assertEquals("1004", advert.getStringExtra("productId"));

		// the next day pays more for two days in a row
		Store.passDays(1);
		sign = open();
		assertEquals("15金币", text(R.id.tv_p_sign_3));
		sign.performClick();
		StandIn.await(() -> "已连续签到[2]天，当前：25金币".equals(text(R.id.tv_sign_2)));
		assertEquals(25, Store.gold(USER));
	}

	/** Signed meanwhile (on another page or phone): the server refuses a second sign the same day. */
	@Test
	public void secondSignTheSameDayIsRefused() throws Exception {
		Button sign = open();
		SignActivity first = screen;
		open().performClick();
		StandIn.await(() -> Store.gold(USER) == 10);
		screen = first;
		sign.performClick();
		StandIn.await(() -> "此用户今日已签到".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(10, Store.gold(USER));
	}
}
