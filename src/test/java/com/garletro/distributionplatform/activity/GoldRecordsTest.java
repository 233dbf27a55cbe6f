package com.garletro.distributionplatform.activity;

import static com.garletro.distributionplatform.activity.GoldScreens.click;
import static com.garletro.distributionplatform.activity.GoldScreens.dialog;
import static com.garletro.distributionplatform.activity.GoldScreens.next;
import static com.garletro.distributionplatform.activity.GoldScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.StandIn;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.weight.SlidingTabView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Store;
import standin.Store.Account;

/** The gold records, the account overview with its level, the privileges, the heroes and the China Unicom privilege. */
@RunWith(RobolectricTestRunner.class)
public class GoldRecordsTest {

	/** 我的信息: level, experience and gold from the stand-in; its links open the privileges and the gold records with the earned task. */
	@Test
	public void accountOverviewShowsLevelAndGoldAndOpensPrivilegesAndRecords() throws Exception {
		String phone = "13800000201";
		Account account = InfoScreens.signIn(phone, 2000);
		account.earned = 1200;
		Store.review(phone, "deep", "21", true);
		PersonInformationActivity person = Robolectric.buildActivity(PersonInformationActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		Fragment page = ((FragmentPagerAdapter) ((SlidingTabView) person.findViewById(R.id.Information_SlidingTabView))
				.getViewPager().getAdapter()).getItem(0);
		View overview = page.getView();
		StandIn.await(() -> "2500".equals(((TextView) overview.findViewById(R.id.present_gold)).getText().toString())
				&& "1700/5000".equals(((TextView) overview.findViewById(R.id.tv_myaccount2)).getText().toString()));
		assertEquals("1700", ((TextView) overview.findViewById(R.id.tv_get_gold)).getText().toString());
		assertEquals("Lv1", InfoScreens.application().getLevel());

		overview.findViewById(R.id.tv_myaccount1).performClick();
		Intent privileges = shadowOf(person).getNextStartedActivity();
		assertEquals(PrivilegeActivity.class.getName(), privileges.getComponent().getClassName());
		assertEquals("等级特权介绍", text(Robolectric.buildActivity(PrivilegeActivity.class, privileges).setup().get(), R.id.tv_hottitle));

		overview.findViewById(R.id.current_gold).performClick();
		Intent records = shadowOf(person).getNextStartedActivity();
		goldRecordActivity record = Robolectric.buildActivity(goldRecordActivity.class, records).setup().get();
		assertEquals(0, ((SlidingTabView) record.findViewById(R.id.goldrecord_SlidingTabView)).getViewPager().getCurrentItem());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		ListView list = GoldScreens.list(record, R.id.goldrecord_SlidingTabView, 0, R.id.activity_new_task_wall_listview);
		StandIn.await(() -> list.getChildCount() > list.getHeaderViewsCount());
		View row = list.getChildAt(list.getHeaderViewsCount());
		assertEquals("星际冒险通关第一章", ((TextView) row.findViewById(R.id.points_cost_info_day_id)).getText().toString());
		assertEquals("500金币", ((TextView) row.findViewById(R.id.points_island_id)).getText().toString());
	}
}
