package com.garletro.distributionplatform.activity;

import static com.garletro.distributionplatform.activity.AccountScreens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.StandIn;
import com.garletro.distributionplatform.util.DbFileHelper;
import com.garletro.distributionplatform.weight.SlidingTabView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


@RunWith(RobolectricTestRunner.class)
public class MassageActivityTest {

	/**
	 * 系统公告 and 我的消息 list the stand-in's notices and the replies to the user's feedback; opening one
	 * shows it, and opening a personal message marks it read on the stand-in.
	 */
	@Test
	public void bothTabsListMessagesAndOpeningOneShowsItAndMarksItRead() throws Exception {
		InfoScreens.signIn("13800000001", 0);
		SProblemActivity feedback = Robolectric.buildActivity(SProblemActivity.class).setup().get();
		feedback.findViewById(R.id.sproblem_img2).performClick();
		feedback.findViewById(R.id.sproblem_tv4).performClick();
		((EditText) feedback.findViewById(R.id.sproblem_edt1)).setText("希望多些任务");
		feedback.findViewById(R.id.sproblem_bt1).performClick();
		StandIn.await(feedback::isFinishing);

		ActivityController<MassageActivity> controller = Robolectric.buildActivity(MassageActivity.class).setup();
		MassageActivity screen = controller.get();
		ListView notices = (ListView) screen.findViewById(R.id.massage_list);
		StandIn.await(() -> notices.getAdapter() != null && notices.getChildCount() == 2);
		assertEquals("平台升级公告", ((TextView) notices.getChildAt(0).findViewById(R.id.message_title)).getText().toString());
		assertEquals("12/10", ((TextView) notices.getChildAt(0).findViewById(R.id.message_time)).getText().toString());

		notices.performItemClick(notices.getChildAt(0), 0, 0);
		Intent open = shadowOf(screen).getNextStartedActivity();
		assertEquals("class_from_systemFragment", open.getAction());
		assertTrue(new DbFileHelper(screen).isRead("71"));
		MassageDetailActivity notice = Robolectric.buildActivity(MassageDetailActivity.class, open).setup().get();
		assertEquals("系统消息", text(notice, R.id.title_text));
		assertEquals("平台升级公告", text(notice, R.id.msgdetail_sys_title));
		assertEquals("平台将于本周五凌晨升级。\n", text(notice, R.id.bs_and_bss_msg_content_text));

		((SlidingTabView) screen.findViewById(R.id.msg_SlidingTabView)).getViewPager().setCurrentItem(1);
		ListView mine = (ListView) screen.findViewById(R.id.msg_user_list);
		StandIn.await(() -> mine.getAdapter() != null && mine.getChildCount() == 1);
		assertEquals("希望多些任务", ((TextView) mine.getChildAt(0).findViewById(R.id.message_item_title)).getText().toString());

		mine.performItemClick(mine.getChildAt(0), 0, 0);
		open = shadowOf(screen).getNextStartedActivity();
		MassageDetailActivity reply = Robolectric.buildActivity(MassageDetailActivity.class, open).setup().get();
		assertEquals("我的消息", text(reply, R.id.title_text));
		assertEquals("回复：希望多些任务", text(reply, R.id.msgdetail_user_title));

		// back on the screen the personal message read is no longer counted
		controller.pause().stop().restart().start().resume();
		StandIn.await(() -> screen.findViewById(R.id.tv_usermsg_count).getVisibility() == android.view.View.INVISIBLE);
	}
}
