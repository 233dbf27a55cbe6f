package com.garletro.distributionplatform.activity;

import static com.garletro.distributionplatform.activity.AccountScreens.type;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;
import android.widget.TextView;

import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.StandIn;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.Store;

@RunWith(RobolectricTestRunner.class)
public class PhysicalActivityTest {

	/**
	 * 实物兑换: the goods list comes from the stand-in; the order takes an address picked in the
	 * province picker, the SMS code and a phone; the stand-in records it and takes the gold.
	 */
	@Test
	public void ordersGoodsWithAddressCodeAndPhone() throws Exception {
		String phone = "13800000021";
		InfoScreens.signIn(phone, 6000);
		// what the home screen and the exchange hub keep: the user's level and gold balance
		InfoScreens.application().setLoginToken("Lv1");
		DistributionPlatformApplication.cacheDirName = "6000";

		PhysicalActivity goods = Robolectric.buildActivity(PhysicalActivity.class).setup().get();
		ListView list = (ListView) goods.findViewById(R.id.physicallist);
		StandIn.await(() -> list.getAdapter() != null && list.getChildCount() == 2);
		assertEquals("充电宝", ((TextView) list.getChildAt(0).findViewById(R.id.physical_goods_name)).getText().toString());
		assertEquals("5000金币", ((TextView) list.getChildAt(0).findViewById(R.id.item_title)).getText().toString());

		list.performItemClick(list.getChildAt(0), 0, 0);
		Intent orderIntent = shadowOf(goods).getNextStartedActivity();
		OrderByPhysicalActivity order = Robolectric.buildActivity(OrderByPhysicalActivity.class, orderIntent).setup().get();
		assertEquals("充电宝", ((TextView) order.findViewById(R.id.physical_title)).getText().toString());
		assertEquals(phone, ((EditText) order.findViewById(R.id.ret_phone)).getText().toString());

		order.findViewById(R.id.btn_user_forget_ver).performClick();
		StandIn.await(() -> Store.smsCode(phone) != null);
		type(order, R.id.ret_yanzhenma, Store.smsCode(phone));
		order.time = 0; // the resend countdown's thread stops
		type(order, R.id.ret_Name, "张三");

		order.findViewById(R.id.ret_Address).performClick();
		Intent pick = shadowOf(order).getNextStartedActivityForResult().intent;
		ZoneActivity zone = Robolectric.buildActivity(ZoneActivity.class, pick).setup().get();
		ExpandableListView provinces = (ExpandableListView) zone.findViewById(R.id.zone_list);
		provinces.expandGroup(18);
		provinces.performItemClick(null, provinces.getFlatListPosition(ExpandableListView.getPackedPositionForChild(18, 2)), 0);
		assertEquals(Activity.RESULT_OK, shadowOf(zone).getResultCode());
		shadowOf(order).receiveResult(pick, Activity.RESULT_OK, shadowOf(zone).getResultIntent());
		assertEquals("广东-深圳", ((EditText) order.findViewById(R.id.ret_Address)).getText().toString());

		type(order, R.id.ret_DetatilAddress, "科技园1号");
		type(order, R.id.ret_LXPhone, phone);
		type(order, R.id.ret_YouBian, "518000");
		order.findViewById(R.id.tv_submit).performClick();
		StandIn.await(order::isFinishing);

		assertEquals(1000, Store.gold(phone));
		assertEquals("广东-深圳", Store.account(phone).address.get("address"));
		assertEquals("张三", Store.account(phone).address.get("realName"));
		assertEquals("1000", DistributionPlatformApplication.cacheDirName);
	}
}
