package com.garletro.distributionplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import java.time.Duration;

import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.StandIn;
import com.garletro.distributionplatform.weight.SlidingTabView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Store.Account;

@RunWith(RobolectricTestRunner.class)
public class CZphoneFragmentTest {

	/** 充值账号: the three numbers bound on the stand-in are listed and no more can be added. */
	@Test
	public void listsTheBoundNumbers() throws Exception {
		Account account = InfoScreens.signIn("13800000181", 0);
		account.chargeNumbers.add("13900000181");
		account.chargeNumbers.add("13900000182");
		account.chargeNumbers.add("13900000183");
		PersonInformationActivity screen = Robolectric.buildActivity(PersonInformationActivity.class).setup().get();
		ViewPager pages = ((SlidingTabView) screen.findViewById(R.id.Information_SlidingTabView)).getViewPager();
		pages.setCurrentItem(2);
		View tab = ((FragmentPagerAdapter) pages.getAdapter()).getItem(2).getView();
		ListView list = (ListView) tab.findViewById(R.id.lv_czphone);

		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		StandIn.await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);

		assertEquals("13900000182", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.czphone_number)).getText().toString());
		assertFalse(tab.findViewById(R.id.add_new_czphone).isEnabled());
		assertEquals(View.GONE, tab.findViewById(R.id.czpb_type).getVisibility());
	}
}
