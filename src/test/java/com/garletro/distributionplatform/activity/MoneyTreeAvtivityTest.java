package com.garletro.distributionplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.StandIn;
import com.garletro.distributionplatform.entity.User;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import standin.Store;

/** 摇钱树 (from 新人话费红包): a seed for gold, water on days 2 to 4, harvest on day 5; 偷取金币 from the gold mine. */
@RunWith(RobolectricTestRunner.class)
public class MoneyTreeAvtivityTest {
	private static final String USER = "13800000014";
	private MoneyTreeAvtivity tree;

	@Before
	public void signIn() {
		StandIn.server();
		Store.reset();
		Store.addAccount(USER, "", 1000);
		User user = new User();
		user.setUsername(USER);
		((DistributionPlatformApplication) RuntimeEnvironment.getApplication()).setCurrentUser(user);
		// the device has the screen's sounds (shake.ogg, wather.ogg)
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
	}

	/** Opens the tree and waits for its status; returns the action button. */
	private TextView openTree() throws Exception {
		tree = Robolectric.buildActivity(MoneyTreeAvtivity.class).setup().get();
		StandIn.await(() -> tree.findViewById(R.id.progressBar_load1).getVisibility() == View.GONE);
		return (TextView) tree.findViewById(R.id.bt_opration);
	}

	private String days() {
		return ((TextView) tree.findViewById(R.id.tv_money_days)).getText().toString();
	}

	@Test
	public void growsFromASeedToAHarvest() throws Exception {
		TextView button = openTree();
		assertEquals("立即领取", button.getText().toString());
		button.performClick();
		StandIn.await(() -> "今日已浇水".equals(button.getText().toString()));
		assertEquals("您的摇钱树已经进入第1天生长", days());
		assertEquals(900, Store.gold(USER));

		for (int day = 2; day <= 4; day++) {
			Store.passDays(1);
			TextView water = openTree();
			assertEquals("立即浇水", water.getText().toString());
			water.performClick();
			StandIn.await(() -> "今日已浇水".equals(water.getText().toString()));
			assertEquals("您的摇钱树已经进入第" + day + "天生长", days());
		}

		Store.passDays(1);
		TextView harvest = openTree();
		assertEquals("收获金币", harvest.getText().toString());
		harvest.performClick();
		StandIn.await(() -> "立即领取".equals(harvest.getText().toString()));
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertEquals("本次种植共收获500金币", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
		assertEquals(1400, Store.gold(USER));
	}

	@Test
	public void stealsGoldFromTheMineOncePlanted() throws Exception {
		TextView button = openTree();
		button.performClick();
		StandIn.await(() -> "今日已浇水".equals(button.getText().toString()));
		tree.findViewById(R.id.tv_main_salver).performClick();
		assertEquals(moneySalverActivity.class.getName(),
				shadowOf(tree).getNextStartedActivity().getComponent().getClassName());

		moneySalverActivity mine = Robolectric.buildActivity(moneySalverActivity.class).setup().get();
		TextView steal = (TextView) mine.findViewById(R.id.still);
		steal.performClick();
		StandIn.await(() -> "偷取成功".equals(steal.getText().toString()));
		assertEquals("成功偷取到20金币！", ShadowToast.getTextOfLatestToast());
		assertEquals(920, Store.gold(USER));
	}

	/** A seed costs gold: without enough the tree says so and stays unclaimed. */
	@Test
	public void aSeedNeedsEnoughGold() throws Exception {
		Store.account(USER).gold = 50;
		TextView button = openTree();
		button.performClick();
		StandIn.await(() -> button.isEnabled());

		assertEquals("您的金币不够,请完成其它任务后来领取种子", ShadowToast.getTextOfLatestToast());
		assertEquals("立即领取", button.getText().toString());
		assertEquals(50, Store.gold(USER));
	}
}
