package com.garletro.distributionplatform.activity;

import static com.garletro.distributionplatform.activity.GoldScreens.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.garletro.distributionplatform.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** 系统信息 and the pages it and the help links open; 精挑细选's presets. */
@RunWith(RobolectricTestRunner.class)
public class SystemInfoActivityTest {

	/**
	 * From the home menu: the installed version is the stand-in's newest, so there is nothing to update; the
	 * page leads to About (which shows the newest version), the gold introduction and the account; the
	 * help pages open, the safety page leads to its app, the presets open their search results.
	 */
	@After
	public void closeHome() {
		new HomeMainActivityTest().closeHome();
	}

	@Test
	public void systemInfoAboutHelpPagesAndPresets() throws Exception {
		HomeMainActivityTest.signedIn();
		HomeMainActivity home = HomeMainActivityTest.home();
		home.findViewById(R.id.menu_linear_systeminfo).performClick();
		SystemInfoActivity info = Robolectric.buildActivity(SystemInfoActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
		assertEquals("检查升级(已是最新版本)", ((TextView) info.findViewById(R.id.update_app)).getText().toString());

		info.findViewById(R.id.about_app).performClick();
		Intent about = shadowOf(info).getNextStartedActivity();
		assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
		AboutActivity aboutPage = Robolectric.buildActivity(AboutActivity.class, about).setup().get();
		assertTrue(((TextView) aboutPage.findViewById(R.id.abouthjz_tv2)).getText().toString().endsWith("v1.0"));
		info.findViewById(R.id.btHelp).performClick();
		Intent gold = shadowOf(info).getNextStartedActivity();
		assertEquals(GoldIntrouduceActivity.class.getName(), gold.getComponent().getClassName());
		Robolectric.buildActivity(GoldIntrouduceActivity.class, gold).setup();
		info.findViewById(R.id.btperson).performClick();
		assertEquals(ManagementAccountAcivity.class.getName(), next(info));

		Robolectric.buildActivity(HelpActivity.class).setup();
		Robolectric.buildActivity(QuizActivity.class).setup();
		Robolectric.buildActivity(SimPromptActivity.class).setup();
		SafeHelperActivity safe = Robolectric.buildActivity(SafeHelperActivity.class).setup().get();
		assertEquals("防扣费安全专题", ((TextView) safe.findViewById(R.id.title_logo_text)).getText().toString());
		safe.findViewById(R.id.safe_lin1).performClick();
		assertEquals("967", shadowOf(safe).getNextStartedActivity().getStringExtra("productId"));

		SelectActivity select = Robolectric.buildActivity(SelectActivity.class).setup().get();
		int[] presets = {R.id.rela_select1, R.id.rela_select2, R.id.rela_select3};
		String[] types = {"High", "min", "fast"};
		for (int i = 0; i < presets.length; i++) {
			select.findViewById(presets[i]).performClick();
			Intent results = shadowOf(select).getNextStartedActivity();
			assertEquals(SearchResultActivity.class.getName(), results.getComponent().getClassName());
			assertEquals(types[i], results.getStringExtra("searchtype"));
		}
	}
}
