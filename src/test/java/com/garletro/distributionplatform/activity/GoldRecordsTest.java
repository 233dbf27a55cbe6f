package com.garletro.distributionplatform.activity;

import static com.garletro.distributionplatform.activity.AccountScreens.text;
import static com.garletro.distributionplatform.activity.GoldScreens.click;
import static com.garletro.distributionplatform.activity.GoldScreens.dialog;
import static com.garletro.distributionplatform.activity.GoldScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.StandIn;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.PasswordEncoder;
import com.garletro.distributionplatform.weight.SlidingTabView;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Store;

/** The gold records, the account overview with its level, the privileges, the heroes and the China Unicom privilege. */
@RunWith(RobolectricTestRunner.class)
public class GoldRecordsTest {

	@After
	public void closeHome() {
		new HomeMainActivityTest().closeHome();
	}

	/** 我的信息: level, experience and gold from the stand-in; its links open the privileges and the gold records with the earned task. */
	@Test
	public void accountOverviewShowsLevelAndGoldAndOpensPrivilegesAndRecords() throws Exception {
		String phone = "13800000201";
		standin.Store.Account account = InfoScreens.signIn(phone, 2000);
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

	/** 英雄榜 screen: its two pages load the week and the all-time ranking from the stand-in, with the user's own place. */
	@Test
	public void heroScreenShowsBothRankings() throws Exception {
		InfoScreens.signIn("13800000202", 0).earned = 30000;
		HeroActivity heroes = Robolectric.buildActivity(HeroActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		ListView week = GoldScreens.list(heroes, R.id.hero_SlidingTabView, 0, R.id.list_weekday);
		ListView all = GoldScreens.list(heroes, R.id.hero_SlidingTabView, 1, R.id.lv_all_hero);
		StandIn.await(() -> week.getAdapter() != null && week.getAdapter().getCount() > week.getHeaderViewsCount());
		// the all-time page loads when its tab is chosen
		((ViewGroup) ((SlidingTabView) heroes.findViewById(R.id.hero_SlidingTabView)).getChildAt(0)).getChildAt(1).performClick();
		StandIn.await(() -> all.getAdapter() != null && all.getAdapter().getCount() > all.getHeaderViewsCount());
		View first = all.getAdapter().getView(all.getHeaderViewsCount() + 1, null, all);
		assertEquals("138****0202", ((TextView) first.findViewById(R.id.intcash_hero_name)).getText().toString());
		// the user's own place on each page
		TextView weekPlace = (TextView) heroes.findViewById(R.id.myoder_count);
		TextView allPlace = (TextView) heroes.findViewById(R.id.tv_hero_count);
		StandIn.await(() -> weekPlace.length() > 0 && allPlace.length() > 0);
		assertEquals("第3名", weekPlace.getText().toString());
		assertEquals("2", allPlace.getText().toString());
	}

	/**
	 * 联通特权 (platform 94): a level-2 user who has not joined logs in and the square's withdraw offers the
	 * privilege; a China Unicom number joins on the stand-in. The app keeps the plain number (the phone
	 * credit shows it) and saves it encrypted, as the next start reads it; a new login says joined.
	 */
	@Test
	public void unicomPlatformJoinsThePrivilege() throws Exception {
		String channel = DistributionPlatformApplication.umengChannel;
		DistributionPlatformApplication.umengChannel = "94";
		try {
			String phone = "13000000203";
			DistributionPlatformApplication app = AccountScreens.newDevice();
			Store.addAccount(phone, PasswordEncoder.encode("secret1"), 0).earned = 6000;
			logIn(phone);
			assertEquals(2, Store.account(phone).level());
			HomeMainActivity home = HomeMainActivityTest.open(new Intent(app, HomeMainActivity.class));
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
			home.findViewById(R.id.rela_select).performClick();
			Intent privilege = shadowOf(home).getNextStartedActivity();
			assertEquals(BindLTDialogActivity.class.getName(), privilege.getComponent().getClassName());
			BindLTDialogActivity lt = Robolectric.buildActivity(BindLTDialogActivity.class, privilege).setup().get();
			assertEquals(View.VISIBLE, lt.findViewById(R.id.add_lt).getVisibility());
			lt.findViewById(R.id.add_lt).performClick();
			BindLTActivity bind = Robolectric.buildActivity(BindLTActivity.class, shadowOf(lt).getNextStartedActivity()).setup().get();
			assertEquals(phone, text(bind, R.id.phone_number));

			bind.findViewById(R.id.right_btn).performClick();
			assertEquals("确认要绑定" + phone + "吗？", text(dialog(), R.id.content_text));
			click(dialog(), R.id.btn_ok);
			StandIn.await(() -> Store.account(phone).privilegeEnd != null
					&& dialog().findViewById(R.id.content_text) != null
					&& "恭喜您已经成为特权用户！".equals(text(dialog(), R.id.content_text)));
			assertEquals(phone, Received.last("BindLtPhone").value("phone"));
			click(dialog(), R.id.btn_ok);
			assertTrue(bind.isFinishing());
			assertEquals(phone, text(Robolectric.buildActivity(MoreCreditActivity.class).setup().get(), R.id.et_mobile));

			app.currentUser = null;
			assertEquals(phone, app.getCurrentUser().getUsername());
			assertEquals(phone, app.getCurrentUser().getPhonenumber());
			lt = Robolectric.buildActivity(BindLTDialogActivity.class).setup().get();
			assertEquals("您已经加入联通特权", text(lt, R.id.tv_level));
			assertEquals(View.GONE, lt.findViewById(R.id.add_lt).getVisibility());
			logIn(phone);
			assertEquals("2", app.getCurrentUser().getUserLevel());
		} finally {
			DistributionPlatformApplication.umengChannel = channel;
		}
	}

	/** 登录已有账号 with this phone (password secret1) on the device. */
	private static void logIn(String phone) throws Exception {
		LoginAccountActivity login = Robolectric.buildActivity(LoginAccountActivity.class).setup().get();
		AccountScreens.type(login, R.id.login_edt1, phone);
		AccountScreens.type(login, R.id.login_edt2, "secret1");
		login.findViewById(R.id.login_bt1).performClick();
		assertEquals(HomeMainActivity.class.getName(), AccountScreens.next(login));
	}

	/** A number of another carrier cannot join; nothing is sent. */
	@Test
	public void otherCarriersCannotJoin() throws Exception {
		InfoScreens.signIn("13800000204", 0);
		BindLTActivity bind = Robolectric.buildActivity(BindLTActivity.class).setup().get();
		bind.findViewById(R.id.right_btn).performClick();
		assertEquals("您的号码不是联通号码不支持绑定特权！是否修改安全号码！", text(dialog(), R.id.content_text));
		assertNull(Received.last("BindLtPhone"));
	}
}
