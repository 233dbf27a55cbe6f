package com.garletro.distributionplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.TextView;

import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.StandIn;
import com.garletro.distributionplatform.weight.AdvertViewPager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.Store;

/** 广场: the user's gold and the platform's total, the banner, the shortcuts. */
@RunWith(RobolectricTestRunner.class)
public class SquareFragmentTest {

	private static void tap(AdvertViewPager banner) {
		long now = SystemClock.uptimeMillis();
		banner.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 20, 20, 0));
		banner.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 20, 20, 0));
	}

	/**
	 * The square shows the user's gold and all gold earned; a tapped banner opens its app's detail or its web
	 * page and the tap is reported to the stand-in; each shortcut opens its screen.
	 */
	@After
	public void closeHome() {
		new HomeMainActivityTest().closeHome();
	}

	@Test
	public void goldBannerAndShortcuts() throws Exception {
		HomeMainActivityTest.signedIn().earned = 1000;
		Store.addAccount("13900000002", "pw", 0).earned = 500;
		HomeMainActivity home = HomeMainActivityTest.home();

		TextView gold = (TextView) home.findViewById(R.id.count_gold_txt);
		TextView total = (TextView) home.findViewById(R.id.totle_gold_txt);
		StandIn.await(() -> "100".equals(gold.getText().toString()) && "1500".equals(total.getText().toString()));

		AdvertViewPager banner = (AdvertViewPager) home.findViewById(R.id.vp_advert_picture);
		StandIn.await(() -> banner.getAdapter() != null);
		banner.setCurrentItem(0);
		tap(banner);
		Intent detail = shadowOf(home).getNextStartedActivity();
		assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("1002", detail.getStringExtra("productId"));
		StandIn.await(() -> Received.last("GameOrAdClick") != null);
		assertEquals("53", Received.last("GameOrAdClick").value("gameid"));
		assertEquals("13800000001", Received.last("GameOrAdClick").value("userName"));

		banner.setCurrentItem(1);
		tap(banner);
		Intent page = shadowOf(home).getNextStartedActivity();
		assertEquals(AdvertWebViewActivity.class.getName(), page.getComponent().getClassName());
		assertEquals("http://www.example.com/weekend", page.getStringExtra("url"));
		StandIn.await(() -> "55".equals(Received.last("GameOrAdClick").value("gameid")));

		Object[][] shortcuts = { {R.id.linear_curr_gold, goldRecordActivity.class}, {R.id.btn_introduce_gold, GoldIntrouduceActivity.class},
				{R.id.linear_totle_gold, WeekUpdateActivity.class}, {R.id.linear_task, NoviceTaskActivity.class},
				{R.id.rela_singe, SignActivity.class}, {R.id.rela_select, GetWithdrawalActivity.class},
				{R.id.rela_guess, ShareActivity.class}, {R.id.rela_share, liBaoActivity.class} };
		for (Object[] shortcut : shortcuts) {
			home.findViewById((Integer) shortcut[0]).performClick();
			assertEquals(((Class<?>) shortcut[1]).getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
