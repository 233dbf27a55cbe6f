package com.garletro.distributionplatform.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;


import com.garletro.distributionplatform.StandIn;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.weight.SlidingTabView;

import java.time.Duration;

import org.robolectric.shadows.ShadowDialog;

import standin.Store.Account;

/** For the gold screens' tests: a signed-in user whose balance the exchange hub has loaded, and the dialogs the screens open. */
final class GoldScreens {

	/** A phone account with this gold; the hub loads the balance from the stand-in as the app does on its way to an exchange. */
	static Account atTheHub(String phone, int gold) throws Exception {
		Account account = InfoScreens.signIn(phone, gold);
		DistributionPlatformApplication.cacheDirName = null;
		Activity hub = org.robolectric.Robolectric.buildActivity(GetWithdrawalActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		StandIn.await(() -> String.valueOf(gold).equals(DistributionPlatformApplication.cacheDirName));
		hub.finish();
		return account;
	}

	/** The dialog on top, as a person sees it. */
	static Dialog dialog() {
		return ShadowDialog.getLatestDialog();
	}

	/** Clicks the view; true once it opened a dialog holding this view (a list that loads first says it is loading). */
	static boolean opens(View view, int id) {
		view.performClick();
		return dialog() != null && dialog().isShowing() && dialog().findViewById(id) != null;
	}

	static void click(Dialog dialog, int id) {
		dialog.findViewById(id).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	static String text(Dialog dialog, int id) {
		return ((TextView) dialog.findViewById(id)).getText().toString();
	}

	/** The list on this page of a screen with tabs. */
	static ListView list(Activity screen, int tabs, int page, int list) {
		ViewPager pager = ((SlidingTabView) screen.findViewById(tabs)).getViewPager();
		Fragment fragment = ((FragmentPagerAdapter) pager.getAdapter()).getItem(page);
		return (ListView) fragment.getView().findViewById(list);
	}

	static String next(Activity screen) {
		Intent next = shadowOf(screen).getNextStartedActivity();
		return next == null ? null : next.getComponent().getClassName();
	}
}
