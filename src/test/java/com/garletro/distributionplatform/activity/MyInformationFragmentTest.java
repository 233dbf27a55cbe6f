package com.garletro.distributionplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.StandIn;
import com.garletro.distributionplatform.entity.User;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.PasswordEncoder;
import com.garletro.distributionplatform.weight.SlidingTabView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.Store;
import standin.Store.Account;

@RunWith(RobolectricTestRunner.class)
public class MyInformationFragmentTest {

	/**
	 * 我的资料: the device's account takes a name (once, after a confirmation), a password, sex, age and
	 * an area picked in the province picker; the stand-in holds them and so does the stored user.
	 */
	@Test
	public void theDeviceAccountSavesItsProfile() throws Exception {
		String name = "13800000151";
		DistributionPlatformApplication app = AccountScreens.deviceAccount();
		PersonInformationActivity screen = Robolectric.buildActivity(PersonInformationActivity.class,
				new Intent("MyInformationFragment")).setup().get();
		ViewPager pages = ((SlidingTabView) screen.findViewById(R.id.Information_SlidingTabView)).getViewPager();
		Fragment fragment = ((FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem());
		View form = fragment.getView();
		((TextView) form.findViewById(R.id.ret_username)).setText(name);
		((TextView) form.findViewById(R.id.ret_pwd)).setText("secret1");
		form.findViewById(R.id.women).performClick();
		((TextView) form.findViewById(R.id.et_age)).setText("25");

		form.findViewById(R.id.et_zone).performClick();
		Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
		ZoneActivity zone = Robolectric.buildActivity(ZoneActivity.class, pick).setup().get();
		ExpandableListView provinces = (ExpandableListView) zone.findViewById(R.id.zone_list);
		provinces.expandGroup(18);
		provinces.performItemClick(null, provinces.getFlatListPosition(ExpandableListView.getPackedPositionForChild(18, 2)), 0);
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, shadowOf(zone).getResultIntent());
		assertEquals("广东-深圳", ((TextView) form.findViewById(R.id.et_zone)).getText().toString());

		form.findViewById(R.id.tvInSubmit).performClick();
		AlertDialog sure = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("用户名：" + name + "\n提交后用户名不允许再修改", ((TextView) sure.findViewById(R.id.tvName)).getText().toString());
		sure.findViewById(R.id.btnSure).performClick();
		StandIn.await(screen::isFinishing);

		Account account = Store.account(name);
		assertNull(Store.account(AccountScreens.IMEI));
		assertEquals(PasswordEncoder.encode("secret1"), account.password);
		assertEquals("0", account.sex);
		assertEquals("25", account.age);
		assertEquals("广东-深圳", account.area);
		app.currentUser = null;
		User stored = app.getCurrentUser();
		assertEquals(name, stored.getUsername());
		assertEquals("广东-深圳", stored.getArea());
		assertEquals("25", stored.getAge());
		assertTrue(stored.getLoginpwd().equals(PasswordEncoder.encode("secret1")));
	}

	/** 我的资料 of a named account: the stored sex stays when no gender is tapped, and an emptied age goes as 20. */
	@Test
	public void aNamedAccountKeepsItsSexAndTakesAnEmptyAge() throws Exception {
		String phone = "13800000152";
		InfoScreens.signIn(phone, 0);
		DistributionPlatformApplication app = InfoScreens.application();
		app.getCurrentUser().setSex("0");
		PersonInformationActivity screen = Robolectric.buildActivity(PersonInformationActivity.class,
				new Intent("MyInformationFragment")).setup().get();
		ViewPager pages = ((SlidingTabView) screen.findViewById(R.id.Information_SlidingTabView)).getViewPager();
		View form = ((FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()).getView();
		((TextView) form.findViewById(R.id.et_age)).setText("");
		form.findViewById(R.id.tvInSubmit).performClick();

		StandIn.await(() -> "20".equals(app.getCurrentUser().getAge()));
		assertEquals("0", Store.account(phone).sex);
		assertEquals("0", app.getCurrentUser().getSex());
	}
}
