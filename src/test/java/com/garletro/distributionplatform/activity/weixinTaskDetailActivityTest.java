package com.garletro.distributionplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.GridView;
import android.widget.TextView;

import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.StandIn;
import com.garletro.distributionplatform.entity.weixinEntity;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.BackendServer;
import standin.Store;

/** 微信任务详情 (from 微信深度跟进): claim the task, pick screenshots from the gallery, upload them. */
@RunWith(RobolectricTestRunner.class)
public class weixinTaskDetailActivityTest {
	private static final String USER = "13800000013";
	private weixinTaskDetailActivity screen;
	private TextView claim;

	@Before
	public void open() throws Exception {
		TaskScreens.signIn(USER);
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);

		// the row of 金币早报 as WeixinDeepFragment hands it on
		weixinEntity task = new weixinEntity();
		task.setId("41");
		task.setWxname("金币早报");
		task.setWxnum("jinbizaobao");
		task.setWxtype("2");
		task.setCredit("100");
		task.setShowmax("100");
		task.setLogo("logo/wx41.png");
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), weixinTaskDetailActivity.class);
		intent.setAction("ACTION_FROM_WEIXINDEEPTASK");
		intent.putExtra("weixinEntity", task);
		screen = Robolectric.buildActivity(weixinTaskDetailActivity.class, intent).setup().get();
		claim = (TextView) screen.findViewById(R.id.gettask);
		StandIn.await(() -> "领取任务".equals(claim.getText().toString())
				&& ((TextView) screen.findViewById(R.id.weixintaskdetrail_tv_request1)).getText().length() > 0);
	}

	@After
	public void forgetPickedImages() {
		DistributionPlatformApplication.imageList.clear();
	}

	@Test
	public void claimsPicksAndUploadsScreenshots() throws Exception {
		assertEquals("1.搜索公众号\n2.关注并截图",
				((TextView) screen.findViewById(R.id.weixintaskdetrail_tv_request1)).getText().toString());
		claim.performClick();
		StandIn.await(() -> "已领取，请尽快完成！".equals(claim.getText().toString()));
		assertEquals("", Store.account(USER).wxStates.get("41"));

		// the grid's one tile is "add a picture": it opens the gallery
		GridView grid = (GridView) screen.findViewById(R.id.gd_img);
		grid.performItemClick(null, 0, 0);
		Intent pick = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		Uri picture = Uri.parse("content://media/external/images/media/7");
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(36, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		shadowOf(screen.getContentResolver()).registerInputStream(picture, new ByteArrayInputStream(png.toByteArray()));
		shadowOf(screen).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));
		StandIn.await(() -> grid.getAdapter().getCount() == 2);

		screen.findViewById(R.id.tv_shanchuan).performClick();
		StandIn.await(() -> "正在审核中".equals(claim.getText().toString()));
		assertEquals("上传成功！", ShadowToast.getTextOfLatestToast());
		assertEquals("0", Store.account(USER).wxStates.get("41"));
		BackendServer.Request upload = Received.last("UpLoadWxPic");
		assertTrue(upload.rawValues.get(upload.names.indexOf("imagebs")).endsWith("_"));
	}

	@Test
	public void uploadWithoutAPictureAsksForOne() {
		screen.findViewById(R.id.tv_shanchuan).performClick();

		assertEquals("请选择上传的图片!", ShadowToast.getTextOfLatestToast());
		assertNull(Received.last("UpLoadWxPic"));
	}
}
