package com.garletro.distributionplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import standin.Store;
import standin.Store.Account;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {

	private static String sharedText(Intent chooser) {
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		return send.getStringExtra(Intent.EXTRA_TEXT);
	}

	/**
	 * 推荐有奖: both share buttons hand the invite text with the user's id to the system chooser; 推荐详细
	 * lists the friends the user brought, from the stand-in.
	 */
	@Test
	public void theInviteCarriesTheUsersIdAndTheInvitedFriendsShow() throws Exception {
		Account account = InfoScreens.signIn("13800000041", 0);
		Account friend = Store.addAccount("13900000042", "pw", 0);
		friend.referrer = account.id;
		friend.earned = 300;
		ShareActivity screen = Robolectric.buildActivity(ShareActivity.class).setup().get();
		String link = "d.html?id=" + account.id;

		screen.findViewById(R.id.share_location).performClick();
		assertTrue(sharedText(shadowOf(screen).getNextStartedActivity()).endsWith(link));

		screen.findViewById(R.id.share_author).performClick();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		assertTrue(sharedText(shadowOf(screen).getNextStartedActivity()).endsWith(link));

		screen.findViewById(R.id.share_detail).performClick();
		Intent detail = shadowOf(screen).getNextStartedActivity();
		ShareDetailActivity friends = Robolectric.buildActivity(ShareDetailActivity.class, detail).setup().get();
		ListView list = (ListView) friends.findViewById(R.id.lv_NMessage);
		StandIn.await(() -> list.getAdapter() != null && list.getChildCount() > 0);
		assertEquals("139****0042", ((TextView) list.getChildAt(0).findViewById(R.id.userNameText)).getText().toString());
		assertEquals("300", ((TextView) list.getChildAt(0).findViewById(R.id.creditText)).getText().toString());
	}
}
