package com.garletro.distributionplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import com.garletro.distributionplatform.entity.User;
import com.garletro.distributionplatform.util.ObjectFile;
import com.garletro.distributionplatform.util.StorageConfig;
import com.garletro.distributionplatform.util.VersionUtil;
import com.garletro.distributionplatform.weight.HorizontalListView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;
import standin.BackendServer.Reply;

@RunWith(RobolectricTestRunner.class)
public class DepthTaskDeatialActivityTest {

	private DepthTaskDeatialActivity openTask() throws Exception {
		StandIn.server();
		BackendServer.endpoints.put("GetDeepMore", r -> Reply.ok("", Arrays.asList(BackendServer.row("gameLogo", "logo.png",
				"gameName", "Game", "showMax", "5", "credit", "20", "introduction", "reach level 3",
				"examImg1", "e1.png", "examImg2", "e2.png", "examImg3", "e3.png", "examImg4", "e4.png", "state", "1"))));
		BackendServer.endpoints.put("UserGetDeep", r -> Reply.ok("", Arrays.asList()));
		BackendServer.endpoints.put("UploaddeepImages", r -> Reply.ok("", Arrays.asList()));
		User user = new User();
		user.setUsername(VersionUtil.a("tester"));
		ObjectFile.writeObject(user, StorageConfig.a + "user");
		DeepEntity task = new DeepEntity();
		task.setGameID("101");
		task.setDeepid("7");
		task.setGameName("Game");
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
		assertEquals("20金币", ((TextView) screen.findViewById(R.id.tv_d_4)).getText().toString());
		assertEquals("reach level 3", ((TextView) screen.findViewById(R.id.tv_2_1)).getText().toString());

		state.performClick();
		StandIn.await(() -> {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			return screen.findViewById(R.id.lin_1).getVisibility() == View.VISIBLE;
		});
		assertEquals("请按要求上传截图", state.getText().toString());
		assertEquals("7", ProductDetailActivityTest.received("UserGetDeep").value("deepid"));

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
		BackendServer.Request upload = ProductDetailActivityTest.received("UploaddeepImages");
		assertEquals("7", upload.value("deepid"));
		assertFalse(upload.value("imagebs").isEmpty());
	}

	/** Tapping upload before any screenshot was added only asks for one; nothing is sent. */
	@Test
	public void uploadWithoutAScreenshotAsksForOne() throws Exception {
		DepthTaskDeatialActivity screen = openTask();
		int sent = BackendServer.received.size();
		screen.findViewById(R.id.lin_2).performClick();
		assertEquals("您还未添加截图，请您先添加截图！", ShadowToast.getTextOfLatestToast());
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
		assertEquals(sent, BackendServer.received.size());
	}
}
