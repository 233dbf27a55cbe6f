package com.garletro.distributionplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.widget.EditText;
import android.widget.TextView;

import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer.Request;

@RunWith(RobolectricTestRunner.class)
public class SProblemActivityTest {

	private static SProblemActivity openWithType() {
		SProblemActivity screen = Robolectric.buildActivity(SProblemActivity.class).setup().get();
		screen.findViewById(R.id.sproblem_img2).performClick();
		screen.findViewById(R.id.sproblem_tv5).performClick();
		return screen;
	}

	/** 意见反馈: the type, text and contact typed reach the stand-in, and the screen closes on its reply. */
	@Test
	public void feedbackReachesTheStandIn() throws Exception {
		InfoScreens.signIn("13800000011", 0);
		SProblemActivity screen = openWithType();
		assertEquals("程序错误", ((TextView) screen.findViewById(R.id.sproblem_tv2)).getText().toString());
		((EditText) screen.findViewById(R.id.sproblem_edt1)).setText("任务完成后没有到账");
		((EditText) screen.findViewById(R.id.sproblem_edt2)).setText("12345678");

		screen.findViewById(R.id.sproblem_bt1).performClick();
		StandIn.await(screen::isFinishing);

		Request sent = Received.last("UserSuggestion");
		assertEquals("13800000011", sent.value("username"));
		assertEquals("任务完成后没有到账", sent.value("content"));
		assertEquals("12345678", sent.value("contactinformation"));
		assertEquals("2", sent.value(3));
		assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
	}

	/** An empty text is refused on the screen and nothing is sent. */
	@Test
	public void emptyFeedbackIsRefused() {
		InfoScreens.signIn("13800000012", 0);
		SProblemActivity screen = openWithType();

		screen.findViewById(R.id.sproblem_bt1).performClick();

		assertEquals("提交建议内容不能为空，请您先输入建议！", ShadowToast.getTextOfLatestToast());
		assertNull(Received.last("UserSuggestion"));
		assertFalse(screen.isFinishing());
	}
}
