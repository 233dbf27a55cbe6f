package com.garletro.distributionplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.ListView;
import android.widget.TextView;

import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.StandIn;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Store.Account;

@RunWith(RobolectricTestRunner.class)
public class HeroListsTest {

	private static String text(Fragment page, int id) {
		return ((TextView) page.getView().findViewById(id)).getText().toString();
	}

	/** 英雄榜: the week and all-time pages list the stand-in's ranking and show the user's own place. */
	@Test
	public void weekAndAllTimeListsShowTheRankingAndTheUsersPlace() throws Exception {
		Account account = InfoScreens.signIn("13800000051", 0);
		account.earned = 30000;
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		WeekDayHeroFragment week = new WeekDayHeroFragment();
		HeroAllFragment all = new HeroAllFragment();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, week)
				.add(android.R.id.content, all).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		StandIn.await(() -> text(week, R.id.myoder_count).length() > 0 && text(all, R.id.tv_hero_count).length() > 0);
		assertEquals("第3名", text(week, R.id.myoder_count));
		assertEquals("2", text(all, R.id.tv_hero_count));

		ListView weekList = (ListView) week.getView().findViewById(R.id.list_weekday);
		ListView allList = (ListView) all.getView().findViewById(R.id.lv_all_hero);
		StandIn.await(() -> weekList.getChildCount() > 3 && allList.getChildCount() > 3);
		int first = weekList.getHeaderViewsCount();
		assertEquals("138****0001", ((TextView) weekList.getChildAt(first).findViewById(R.id.intcash_hero_name)).getText().toString());
		assertEquals("3200金币", ((TextView) weekList.getChildAt(first).findViewById(R.id.intcash_hero_credit)).getText().toString());
		assertEquals("138****0051", ((TextView) allList.getChildAt(allList.getHeaderViewsCount() + 1)
				.findViewById(R.id.intcash_hero_name)).getText().toString());
	}
}
