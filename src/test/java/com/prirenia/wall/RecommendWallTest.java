package com.prirenia.wall;

import static com.garletro.distributionplatform.StandIn.await;
import static com.prirenia.Screens.find;
import static com.prirenia.Screens.received;
import static com.prirenia.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.prirenia.startmanager.RecommendManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Arrays;

import standin.sdk.AdServer;

/** The recommend wall (RecommendManager.openRecommend) against the ad-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RecommendWallTest {

	@Before
	public void startServer() throws Exception {
		AdServer.start();
	}

	private static void touch(View view, int action, float y) {
		MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 10, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
	}

	/** The wall as RecommendManager.openRecommend starts it, with its first page shown. */
	private static MainActivity openWall() throws Exception {
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		RecommendManager.openRecommend(host);
		MainActivity wall = Robolectric.buildActivity(MainActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
		await(() -> wall.adapter != null && wall.adListView.getVisibility() == View.VISIBLE);
		shadowOf(Looper.getMainLooper()).idle();
		return wall;
	}

	/** Two apps downloading from the list: the one that finishes is the one told as done. */
	@Test
	public void theDownloadThatFinishesIsTheOneToldDone() throws Exception {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		MainActivity wall = openWall();
		wall.adListView.getChildAt(1).findViewById(14).performClick();
		wall.adListView.getChildAt(2).findViewById(14).performClick();
		// the list hears of finished downloads once their start is reported
		Intent finished = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
		await(() -> shadowOf(wall.getApplication()).getReceiversForIntent(finished).size() == 2);
		ShadowDownloadManager downloads = shadowOf((DownloadManager) wall.getSystemService(Context.DOWNLOAD_SERVICE));
		long first = 0;
		while (downloads.getRequest(first) == null) {
			first++;
		}
		shadowOf(downloads.getRequest(first)).setStatus(DownloadManager.STATUS_SUCCESSFUL);
		wall.sendBroadcast(finished.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, first));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("快乐消消乐下载完成", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void browseRefreshLoadMoreAndDownload() throws Exception {
		MainActivity wall = openWall();
		assertTrue(texts(wall.adListView).containsAll(Arrays.asList("快乐消消乐", "三消休闲小游戏", "下载", "天天记账")));
		int before = received("POST", "/api/v2/AdCreative?");

		// pull down to refresh: page 1 again
		touch(wall.adListView, MotionEvent.ACTION_DOWN, 0);
		touch(wall.adListView, MotionEvent.ACTION_MOVE, 900);
		touch(wall.adListView, MotionEvent.ACTION_UP, 900);
		await(() -> received("POST", "/api/v2/AdCreative?") == before + 1);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(1, wall.pageIndex);
		assertEquals(2, wall.adapter.getCount());

		// scroll up at the end: the next page is added
		touch(wall.adListView, MotionEvent.ACTION_DOWN, 900);
		touch(wall.adListView, MotionEvent.ACTION_MOVE, 500);
		touch(wall.adListView, MotionEvent.ACTION_MOVE, 100);
		touch(wall.adListView, MotionEvent.ACTION_UP, 100);
		await(() -> received("POST", "/api/v2/AdCreative?") == before + 2 && wall.adapter.getCount() == 4);
		assertEquals(2, wall.pageIndex);

		// an app's detail and its download from the stand-in
		shadowOf(wall.adListView).performItemClick(2);
		DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, shadowOf(wall).getNextStartedActivity()).setup().get();
		View screen = detail.getWindow().getDecorView();
		await(() -> detail.scrollView.getVisibility() == View.VISIBLE);
		assertTrue(texts(screen).containsAll(Arrays.asList("天天记账", "简单好用的记账本", "记录每一笔收支，月底一目了然。")));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		int statuses = received("POST", "/api/v2/WallApkStatus/YOUR_PRIRENIA_APPKEY/");
		int clicks = received("POST", "/api/v2/adclick");
		find(screen, "点击下载").performClick();
		DownloadManager downloads = (DownloadManager) detail.getSystemService(Context.DOWNLOAD_SERVICE);
		ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(downloads).getRequest(detail.downloadId));
		assertEquals(AdServer.start() + "dist/2/YOUR_PRIRENIA_APPKEY", request.getUri().toString());
		await(() -> received("POST", "/api/v2/WallApkStatus/YOUR_PRIRENIA_APPKEY/") == statuses + 1
				&& received("POST", "/api/v2/adclick") == clicks + 1);

		// the download manager finishes: the APK opens for installing
		try (InputStream in = new URL(request.getUri().toString()).openStream()) {
			Files.write(new File(request.getDestination().getPath()).toPath(), in.readAllBytes());
		}
		request.setStatus(DownloadManager.STATUS_SUCCESSFUL);
		detail.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, detail.downloadId));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("application/vnd.android.package-archive", shadowOf(detail.getApplication()).getNextStartedActivity().getType());
	}
}
