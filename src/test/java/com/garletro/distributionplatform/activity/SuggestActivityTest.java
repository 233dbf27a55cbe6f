package com.garletro.distributionplatform.activity;

import static com.garletro.distributionplatform.activity.AccountScreens.type;
import static org.junit.Assert.assertEquals;

import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer.Request;

@RunWith(RobolectricTestRunner.class)
public class SuggestActivityTest {

	/** 意见反馈 (the older screen): the text and contact reach the stand-in and the screen closes. */
	@Test
	public void suggestionReachesTheStandIn() throws Exception {
		InfoScreens.signIn("13800000191", 0);
		SuggestActivity screen = Robolectric.buildActivity(SuggestActivity.class).setup().get();
		type(screen, R.id.EdtCounet, "希望多一些游戏任务");
		type(screen, R.id.EdtLianxi, "12345678");

		screen.findViewById(R.id.SuFeedBack).performClick();
		StandIn.await(screen::isFinishing);

		Request sent = Received.last("UserSuggestion");
		assertEquals("13800000191", sent.value("username"));
		assertEquals("希望多一些游戏任务", sent.value("content"));
		assertEquals("12345678", sent.value("contactinformation"));
		assertEquals("提交建议成功！", ShadowToast.getTextOfLatestToast());
	}
}
