package com.garletro.distributionplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.StandIn;
import com.garletro.distributionplatform.entity.DeepEntity;
import com.garletro.distributionplatform.weight.HorizontalListView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.Store;

@RunWith(RobolectricTestRunner.class)
public class DepthTaskDeatialActivityTest {

	private DepthTaskDeatialActivity openTask() throws Exception {
		ProductDetailActivityTest.signedIn();
		DeepEntity task = new DeepEntity();
		task.setGameID("1001");
		task.setDeepid("21");
		task.setGameName("星际冒险");
		DepthTaskDeatialActivity screen = Robolectric.buildActivity(DepthTaskDeatialActivity.class,
				new Intent().putExtra("deepEntity", task)).setup().get();
		StandIn.await(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			return screen.findViewById(R.id.layScroll).getVisibility() == View.VISIBLE;
		});
		return screen;
	}

	/** Claim the task, pick a screenshot, upload it: the stand-in gets it and the task reads under review. */
	@Test
	public void claimPickAndUploadAScreenshot() throws Exception {
		DepthTaskDeatialActivity screen = openTask();
		TextView state = (TextView) screen.findViewById(R.id.tvClickState);
		assertEquals("500金币", ((TextView) screen.findViewById(R.id.tv_d_4)).getText().toString());
		assertEquals("打到第一章结尾，截两张图上传。", ((TextView) screen.findViewById(R.id.tv_2_1)).getText().toString());

		state.performClick();
		StandIn.await(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			return screen.findViewById(R.id.lin_1).getVisibility() == View.VISIBLE;
		});
		assertEquals("请按要求上传截图", state.getText().toString());
		assertEquals("2", Store.account(ProductDetailActivityTest.USER).deepStates.get("21"));

		HorizontalListView pictures = (HorizontalListView) screen.findViewById(R.id.upLoadPicture);
		pictures.performItemClick(null, 0, 0);
		Intent pick = shadowOf(screen).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
		Uri shot = Uri.parse("content://media/external/images/media/1");
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(20, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		shadowOf(screen.getContentResolver()).registerInputStream(shot, new ByteArrayInputStream(png.toByteArray()));
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(shot));
		StandIn.await(() -> pictures.getAdapter().getCount() == 2);

		screen.findViewById(R.id.lin_2).performClick();
		StandIn.await(() -> "任务审核中".equals(state.getText().toString()));
		assertEquals("上传成功，请等待审核！", ShadowToast.getTextOfLatestToast());
		assertEquals("4", Store.account(ProductDetailActivityTest.USER).deepStates.get("21"));
		assertFalse(Received.last("UploaddeepImages").value("imagebs").isEmpty());
	}

	/** Tapping upload before any screenshot was added only asks for one; nothing is uploaded. */
	@Test
	public void uploadWithoutAScreenshotAsksForOne() throws Exception {
		DepthTaskDeatialActivity screen = openTask();
		screen.findViewById(R.id.lin_2).performClick();
		assertEquals("您还未添加截图，请您先添加截图！", ShadowToast.getTextOfLatestToast());
		assertTrue(screen.findViewById(R.id.lin_2).isEnabled());
	}
}
