package com.garletro.distributionplatform.activity;

import static com.garletro.distributionplatform.activity.AccountScreens.text;
import static com.garletro.distributionplatform.activity.GoldScreens.click;
import static com.garletro.distributionplatform.activity.GoldScreens.dialog;
import static com.garletro.distributionplatform.activity.GoldScreens.next;
import static com.garletro.distributionplatform.activity.GoldScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.android.msp.demo.ExternalPartner;
import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.StandIn;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.weight.SlidingTabView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Store;
import standin.Store.Account;

/** 兑换充值: the hub and the exchanges it opens; gold moves on the stand-in and the screens show the new balance. */
@RunWith(RobolectricTestRunner.class)
public class GoldExchangeTest {

	/** The hub loads the balance; each option opens its screen; 充值金币 opens the Alipay stand-in, which answers unpaid. */
	@Test
	public void hubOpensEachExchangeAndRechargeAnswersUnpaid() throws Exception {
		GoldScreens.atTheHub("13800000101", 2500);
		GetWithdrawalActivity hub = Robolectric.buildActivity(GetWithdrawalActivity.class).setup().get();
		int[] options = {R.id.getWithdrawal_image1, R.id.getWithdrawal_image2, R.id.getWithdrawal_image3,
				R.id.getWithdrawal_image4, R.id.getWithdrawal_image5, R.id.getWithdrawal_image6};
		Class<?>[] screens = {MoreCreditActivity.class, TrafficActivity.class, QBiActivity.class,
				PointCardActivity.class, ZhiFuBaoActivity.class, PhysicalActivity.class};
		for (int i = 0; i < options.length; i++) {
			hub.findViewById(options[i]).performClick();
			assertEquals(screens[i].getName(), next(hub));
		}

		hub.findViewById(R.id.Tv_Top_right).performClick();
		Intent pay = shadowOf(hub).getNextStartedActivity();
		assertEquals(ExternalPartner.class.getName(), pay.getComponent().getClassName());
		ExternalPartner alipay = Robolectric.buildActivity(ExternalPartner.class, pay).setup().get();
		assertEquals("未支付", ShadowToast.getTextOfLatestToast());
		assertTrue(alipay.isFinishing());
		assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(alipay).getResultCode());
	}

	/** Without a bound phone every option is refused, and the account row leads to completing the account. */
	@Test
	public void withoutAPhoneTheHubLeadsToCompletingTheAccount() throws Exception {
		GoldScreens.atTheHub("13800000102", 2500);
		InfoScreens.application().getCurrentUser().setPhonenumber("");
		GetWithdrawalActivity hub = Robolectric.buildActivity(GetWithdrawalActivity.class).setup().get();
		for (int id : new int[] {R.id.getWithdrawal_image1, R.id.getWithdrawal_image2, R.id.getWithdrawal_image3,
				R.id.getWithdrawal_image4, R.id.getWithdrawal_image5, R.id.getWithdrawal_image6}) {
			hub.findViewById(id).performClick();
			assertEquals("请先绑定安全号码！", ShadowToast.getTextOfLatestToast());
			assertNull(next(hub));
		}
		assertEquals(android.view.View.VISIBLE, hub.findViewById(R.id.getWithdrawal_layout0).getVisibility());
		hub.findViewById(R.id.getWithdrawal_tv0).performClick();
		assertEquals(PerfectAccountActivity.class.getName(), next(hub));
	}

	/** 话费充值: pick 20 yuan, confirm; the stand-in takes 2000 gold, the screen's balance follows and the order shows in 提现记录. */
	@Test
	public void phoneCreditDeductsGoldAndShowsInWithdrawalRecords() throws Exception {
		String phone = "13800000103";
		GoldScreens.atTheHub(phone, 2500);
		MoreCreditActivity credit = Robolectric.buildActivity(MoreCreditActivity.class).setup().get();
		assertEquals("2500", text(credit, R.id.tv_gold));
		assertEquals(phone, text(credit, R.id.et_mobile));

		credit.findViewById(R.id.tv_money).performClick();
		click(dialog(), R.id.dialog_tv_telephone_price2);
		assertEquals("20", text(credit, R.id.tv_money));
		credit.findViewById(R.id.btn_submit).performClick();
		assertTrue(text(dialog(), R.id.dialog_warn).contains(phone));
		click(dialog(), R.id.dialog_ok);

		StandIn.await(() -> Store.gold(phone) == 500 && "500".equals(DistributionPlatformApplication.cacheDirName));
		StandIn.await(() -> dialog().isShowing() && dialog().findViewById(R.id.dialog_warn) != null
				&& text(dialog(), R.id.dialog_warn).startsWith("提交成功"));
		click(dialog(), R.id.dialog_ok);
		Intent records = shadowOf(credit).getNextStartedActivity();
		assertEquals(goldRecordActivity.class.getName(), records.getComponent().getClassName());
		assertTrue(credit.isFinishing());

		goldRecordActivity record = Robolectric.buildActivity(goldRecordActivity.class, records).setup().get();
		SlidingTabView tabs = (SlidingTabView) record.findViewById(R.id.goldrecord_SlidingTabView);
		assertEquals(1, tabs.getViewPager().getCurrentItem());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		ListView list = GoldScreens.list(record, R.id.goldrecord_SlidingTabView, 1, R.id.listView);
		StandIn.await(() -> list.getChildCount() > list.getHeaderViewsCount());
		android.view.View row = list.getChildAt(list.getHeaderViewsCount());
		assertEquals("话费充值", ((TextView) row.findViewById(R.id.my_withdrawal_withdrawal_history_item_memo)).getText().toString());
		assertEquals("20", ((TextView) row.findViewById(R.id.my_withdrawal_withdrawal_history_item_money)).getText().toString());
	}

	/** 流量充值 from the hub: the data cards come from the stand-in; the order takes the card's gold. */
	@Test
	public void trafficCardDeductsGold() throws Exception {
		String phone = "13800000104";
		GoldScreens.atTheHub(phone, 2500);
		TrafficActivity traffic = Robolectric.buildActivity(TrafficActivity.class).setup().get();
		assertEquals("2500", text(traffic, R.id.tvMoney));
		// the cards arrive from the stand-in; until then the picker says they are loading
		StandIn.await(() -> GoldScreens.opens(traffic.findViewById(R.id.et_money), R.id.lv_lists));
		ListView cards = (ListView) dialog().findViewById(R.id.lv_lists);
		assertEquals(2, cards.getAdapter().getCount());
		cards.performItemClick(null, 1, 1);
		assertEquals("流量100M", text(traffic, R.id.et_money));
		traffic.findViewById(R.id.tvSubmit).performClick();
		click(dialog(), R.id.btSure);

		StandIn.await(() -> Store.gold(phone) == 1500 && "1500".equals(DistributionPlatformApplication.cacheDirName));
		assertEquals("3", Received.last("ExchangeMoney").value("gameType"));
		assertEquals("302", Received.last("ExchangeMoney").value("gameNum"));
		assertEquals("提交成功!1到2个工作日到账！", text(dialog(), R.id.tvContent));
		click(dialog(), R.id.btSure);
		assertEquals(goldRecordActivity.class.getName(), next(traffic));
	}

	/** Q币充值: the QQ number typed in, 20 QB picked; 2000 gold go. */
	@Test
	public void qCoinsDeductGold() throws Exception {
		String phone = "13800000105";
		GoldScreens.atTheHub(phone, 2500);
		QBiActivity qb = Robolectric.buildActivity(QBiActivity.class).setup().get();
		assertEquals("2500", text(qb, R.id.tv_cashmoney));
		((EditText) qb.findViewById(R.id.et_phone)).setText("123456789");
		qb.findViewById(R.id.et_money).performClick();
		click(dialog(), R.id.tv_cancle);
		qb.findViewById(R.id.btn_submit).performClick();
		assertTrue(text(dialog(), R.id.tv_tifnotips).contains("123456789"));
		click(dialog(), R.id.btn_sure);

		StandIn.await(() -> Store.gold(phone) == 500 && "500".equals(DistributionPlatformApplication.cacheDirName));
		assertEquals("123456789", Received.last("ExchangeMoney").value("userphone"));
		assertEquals("Q币充值", Received.last("ExchangeMoney").value("memo"));
		click(dialog(), R.id.btn_sure);
		assertEquals(goldRecordActivity.class.getName(), next(qb));
	}

	/** 点卡充值: the game cards come from the stand-in; the card's gold goes and the screen's balance follows. */
	@Test
	public void gameCardDeductsGold() throws Exception {
		String phone = "13800000106";
		GoldScreens.atTheHub(phone, 2500);
		PointCardActivity card = Robolectric.buildActivity(PointCardActivity.class).setup().get();
		assertEquals("2500", text(card, R.id.tv_money));
		StandIn.await(() -> GoldScreens.opens(card.findViewById(R.id.et_money), R.id.list_money));
		ListView cards = (ListView) dialog().findViewById(R.id.list_money);
		assertEquals(2, cards.getAdapter().getCount());
		cards.performItemClick(null, 0, 0);
		assertEquals("游戏点卡10元", text(card, R.id.et_money));
		card.findViewById(R.id.tv_submit).performClick();
		click(dialog(), R.id.state_sure);

		StandIn.await(() -> Store.gold(phone) == 1500 && "1500".equals(DistributionPlatformApplication.cacheDirName));
		assertEquals("4", Received.last("ExchangeMoney").value("gameType"));
		click(dialog(), R.id.state_sure);
		assertEquals(goldRecordActivity.class.getName(), next(card));
	}

	/** 新用户充值 (channel 128): the hub's new-user entry; a fixed 1000 gold for 5 yuan credit and data, once. */
	@Test
	public void newUserCreditTakesItsFixedGoldOnce() throws Exception {
		String channel = DistributionPlatformApplication.umengChannel;
		DistributionPlatformApplication.umengChannel = "128";
		try {
			String phone = "13800000107";
			GoldScreens.atTheHub(phone, 2500);
			GetWithdrawalActivity hub = Robolectric.buildActivity(GetWithdrawalActivity.class).setup().get();
			assertEquals(android.view.View.VISIBLE, hub.findViewById(R.id.getWithdrawal_linearlayout_newuser).getVisibility());
			hub.findViewById(R.id.getWithdrawal_linearlayout_newuser).performClick();
			ChanelMoreCreditActivity credit = Robolectric.buildActivity(ChanelMoreCreditActivity.class,
					shadowOf(hub).getNextStartedActivity()).setup().get();
			assertEquals("当前金币：2500", text(credit, R.id.chanel_tv1));
			((EditText) credit.findViewById(R.id.chanel_edt1)).setText(phone);
			credit.findViewById(R.id.chanel_bt1).performClick();
			click(dialog(), R.id.bt_sure);

			StandIn.await(() -> Store.gold(phone) == 1500 && "1500".equals(DistributionPlatformApplication.cacheDirName));
			assertEquals("7", Received.last("ExchangeMoney").value("gameType"));
			StandIn.await(() -> dialog().findViewById(R.id.tv_suretitle) != null);
			click(dialog(), R.id.bt_sure);
			assertEquals(goldRecordActivity.class.getName(), next(credit));
			// the entry is gone once used
			assertEquals("1", InfoScreens.application().getCurrentUser().getIsneworold());
			hub = Robolectric.buildActivity(GetWithdrawalActivity.class).setup().get();
			assertEquals(android.view.View.GONE, hub.findViewById(R.id.getWithdrawal_linearlayout_newuser).getVisibility());
		} finally {
			DistributionPlatformApplication.umengChannel = channel;
		}
	}

	/** 支付宝提现: the account prefilled from the stand-in; at Lv1 20 yuan cost 2150 gold, which the screen also takes from its own balance; the withdrawal record opens. */
	@Test
	public void alipayWithdrawalAtTheLevelsRate() throws Exception {
		String phone = "13800000108";
		Account account = GoldScreens.atTheHub(phone, 2500);
		account.alipayAccount = "pay108@example.com";
		account.alipayName = "张三";
		InfoScreens.application().setLevelName("Lv1"); // the level the home screen read from GetUserExp
		ZhiFuBaoActivity alipay = Robolectric.buildActivity(ZhiFuBaoActivity.class).setup().get();
		assertEquals("2500", text(alipay, R.id.zhifubao_tvMoney));
		StandIn.await(() -> "pay108@example.com".equals(text(alipay, R.id.zhifubao_et_phone)));
		assertEquals("张三", text(alipay, R.id.weixin_et_name));

		alipay.findViewById(R.id.weixin_et_money).performClick();
		assertEquals("20元(2150金币)", text(dialog(), R.id.mpf_tvFive));
		click(dialog(), R.id.mpf_tvFive);
		alipay.findViewById(R.id.weixin_tvSubmit).performClick();
		click(dialog(), R.id.prompt_weixin_btnConfirm);

		StandIn.await(() -> Store.gold(phone) == 350 && "350".equals(DistributionPlatformApplication.cacheDirName));
		assertEquals("5", Received.last("ExchangeMoney").value("gameType"));
		assertEquals("pay108@example.com", Received.last("ExchangeMoney").value("aliPayAccount"));
		assertEquals("提交成功!1到2个工作日到账！", ShadowToast.getTextOfLatestToast());
		assertEquals(goldRecordActivity.class.getName(), next(alipay));
	}

	/** 添加支付宝账号: the SMS code to the safe phone, the account and name; the stand-in keeps them and the screen closes. */
	@Test
	public void addsAnAlipayAccount() throws Exception {
		String phone = "13800000109";
		InfoScreens.signIn(phone, 0);
		AddZhiFuBaoActivity add = Robolectric.buildActivity(AddZhiFuBaoActivity.class).setup().get();
		assertEquals(phone, text(add, R.id.activity_addzhifubaostphone));
		add.findViewById(R.id.activity_addzhifubaobt).performClick();
		StandIn.await(() -> Store.smsCode(phone) != null);
		add.time = 0; // the resend countdown's thread stops
		((EditText) add.findViewById(R.id.activity_addzhifbaoet_yanzhenma)).setText(Store.smsCode(phone));
		((EditText) add.findViewById(R.id.activity_addzhifbao_et_zhifubaozhanghao)).setText("pay109@example.com");
		((EditText) add.findViewById(R.id.activity_addzhifbao_et_name)).setText("李四");
		add.findViewById(R.id.activity_addzhifubaosub).performClick();

		StandIn.await(add::isFinishing);
		assertEquals("pay109@example.com", Store.account(phone).alipayAccount);
		assertEquals("李四", Store.account(phone).alipayName);
		assertEquals("pay109@example.com", InfoScreens.application().getCurrentUser().getAilpayaccount());
		// read back from the stored copy, as after a restart
		InfoScreens.application().currentUser = null;
		assertEquals("pay109@example.com", InfoScreens.application().getCurrentUser().getAilpayaccount());
	}

	/** Too little gold: each screen refuses before anything is sent, as its own check says. */
	@Test
	public void tooLittleGoldIsRefusedOnEachScreen() throws Exception {
		String phone = "13800000110";
		GoldScreens.atTheHub(phone, 900);

		MoreCreditActivity credit = Robolectric.buildActivity(MoreCreditActivity.class).setup().get();
		credit.findViewById(R.id.tv_money).performClick();
		click(dialog(), R.id.dialog_tv_telephone_price1);
		assertEquals("您的金币不足10元不能充值！", ShadowToast.getTextOfLatestToast());
		assertEquals("请选择充值金额", text(credit, R.id.tv_money)); // nothing picked: the picker still shows its prompt

		QBiActivity qb = Robolectric.buildActivity(QBiActivity.class).setup().get();
		qb.findViewById(R.id.et_money).performClick();
		click(dialog(), R.id.tv_sure);
		assertEquals("您的可用金额不足10QB。", ShadowToast.getTextOfLatestToast());

		TrafficActivity traffic = Robolectric.buildActivity(TrafficActivity.class).setup().get();
		StandIn.await(() -> GoldScreens.opens(traffic.findViewById(R.id.et_money), R.id.lv_lists));
		((ListView) dialog().findViewById(R.id.lv_lists)).performItemClick(null, 1, 1);
		traffic.findViewById(R.id.tvSubmit).performClick();
		assertEquals("您充值金额不足，请您重新输入。", ShadowToast.getTextOfLatestToast());

		PointCardActivity card = Robolectric.buildActivity(PointCardActivity.class).setup().get();
		StandIn.await(() -> GoldScreens.opens(card.findViewById(R.id.et_money), R.id.list_money));
		((ListView) dialog().findViewById(R.id.list_money)).performItemClick(null, 0, 0);
		card.findViewById(R.id.tv_submit).performClick();
		assertEquals("您充值金额不足，请您重新输入。", ShadowToast.getTextOfLatestToast());

		ChanelMoreCreditActivity newUser = Robolectric.buildActivity(ChanelMoreCreditActivity.class).setup().get();
		((EditText) newUser.findViewById(R.id.chanel_edt1)).setText(phone);
		newUser.findViewById(R.id.chanel_bt1).performClick();
		assertEquals("您的金币不足，请您先赚取足够的金币。", ShadowToast.getTextOfLatestToast());

		assertNull(Received.last("ExchangeMoney"));
		assertEquals(900, Store.gold(phone));
	}

	/** An Alipay withdrawal needs Lv1: at Lv0 the amounts are not even offered. */
	@Test
	public void alipayWithdrawalNeedsALevel() throws Exception {
		String phone = "13800000111";
		GoldScreens.atTheHub(phone, 5000);
		InfoScreens.application().setLevelName("Lv0");
		ZhiFuBaoActivity alipay = Robolectric.buildActivity(ZhiFuBaoActivity.class).setup().get();
		((EditText) alipay.findViewById(R.id.zhifubao_et_phone)).setText("pay111@example.com");
		((EditText) alipay.findViewById(R.id.weixin_et_name)).setText("王五");
		alipay.findViewById(R.id.weixin_et_money).performClick();
		assertEquals("您的用户等级不够，请提升您的等级!", ShadowToast.getTextOfLatestToast());
		assertNull(dialog());
	}

	/** The stand-in refuses when the gold was spent meanwhile: the failure shows and the screen's balance stays. */
	@Test
	public void aRefusedExchangeLeavesTheBalance() throws Exception {
		String phone = "13800000112";
		Account account = GoldScreens.atTheHub(phone, 2500);
		account.gold = 500; // spent elsewhere since the hub loaded it
		MoreCreditActivity credit = Robolectric.buildActivity(MoreCreditActivity.class).setup().get();
		credit.findViewById(R.id.tv_money).performClick();
		click(dialog(), R.id.dialog_tv_telephone_price2);
		credit.findViewById(R.id.btn_submit).performClick();
		click(dialog(), R.id.dialog_ok);

		StandIn.await(() -> dialog().findViewById(R.id.dialog_warn) != null
				&& text(dialog(), R.id.dialog_warn).startsWith("充值失败"));
		assertEquals("充值失败,您没有金币可以提取,请您完成任务获取金币!", text(dialog(), R.id.dialog_warn));
		click(dialog(), R.id.dialog_ok);
		assertNull(next(credit));
		assertEquals("2500", DistributionPlatformApplication.cacheDirName);
		assertEquals(500, Store.gold(phone));
	}

	/** A wrong SMS code: the stand-in refuses, the screen says so and stays open. */
	@Test
	public void addingAnAlipayAccountWithAWrongCodeIsRefused() throws Exception {
		String phone = "13800000113";
		InfoScreens.signIn(phone, 0);
		AddZhiFuBaoActivity add = Robolectric.buildActivity(AddZhiFuBaoActivity.class).setup().get();
		add.findViewById(R.id.activity_addzhifubaobt).performClick();
		StandIn.await(() -> Store.smsCode(phone) != null);
		add.time = 0; // the resend countdown's thread stops
		((EditText) add.findViewById(R.id.activity_addzhifbaoet_yanzhenma)).setText("000000".equals(Store.smsCode(phone)) ? "111111" : "000000");
		((EditText) add.findViewById(R.id.activity_addzhifbao_et_zhifubaozhanghao)).setText("pay113@example.com");
		((EditText) add.findViewById(R.id.activity_addzhifbao_et_name)).setText("赵六");
		add.findViewById(R.id.activity_addzhifubaosub).performClick();

		StandIn.await(() -> "验证码输入有误！！".equals(ShadowToast.getTextOfLatestToast()));
		assertFalse(add.isFinishing());
		assertEquals("", Store.account(phone).alipayAccount);
	}
}
