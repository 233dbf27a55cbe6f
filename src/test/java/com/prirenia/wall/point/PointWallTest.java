package com.prirenia.wall.point;

import static com.garletro.distributionplatform.StandIn.await;
import static com.prirenia.Screens.find;
import static com.prirenia.Screens.received;
import static com.prirenia.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.prirenia.beans.AdCreative;
import com.prirenia.startmanager.PointsManager;
import com.prirenia.util.information.DeviceInfoUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import standin.sdk.AdServer;

/** The point wall as the task wall opens it (PointsManager.openPoints), against the ad-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PointWallTest {

	@Before
	public void newDeviceAndServer() throws Exception {
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "point-wall");
		AdServer.start();
	}

	private static boolean done(String user, long task) {
		return AdServer.finished.getOrDefault(user, new ArrayList<Long>()).contains(task);
	}

	private static List<EditText> edits(View view, List<EditText> out) {
		if (view instanceof EditText) {
			out.add((EditText) view);
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				edits(((ViewGroup) view).getChildAt(i), out);
			}
		}
		return out;
	}

	/** The system's download manager reports a state of the download to the content observers. */
	private static void downloaded(Activity detail, ShadowDownloadManager.ShadowRequest request, long bytes, int status) {
		request.setBytesSoFar(bytes);
		request.setStatus(status);
		detail.getContentResolver().notifyChange(Uri.parse("content://downloads/my_downloads/" + request.getId()), null);
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void earnPointsFromAnOffer() throws Exception {
		Activity taskWall = Robolectric.buildActivity(Activity.class).setup().get();
		PointsManager.getInstance(taskWall);
		PointsManager.openPoints(taskWall);
		Intent opened = shadowOf(taskWall).getNextStartedActivity();
		MainActivity wall = Robolectric.buildActivity(MainActivity.class, opened).setup().get();
		View screen = wall.getWindow().getDecorView();
		String user = "YOUR_PRIRENIA_APPKEY/" + DeviceInfoUtils.getDeviceId(wall);

		await(() -> "100".equals(wall.pointsText.getText().toString())
				&& wall.adListView.getAdapter() != null);
		assertTrue(texts(wall.adListView).containsAll(Arrays.asList("快乐消消乐", "三消休闲小游戏", "安装并打开", "30", "天天记账")));
		// the links to the earning help and to feedback show under the short list
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(find(screen, "赚取说明  |").getGlobalVisibleRect(new Rect()));

		// the extra-reward tab lists the tasks not yet done
		await(() -> wall.taskListData != null);
		find(screen, "追加奖励").performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(View.VISIBLE, wall.taskListView.getVisibility());
		assertTrue(texts(wall.taskListView).containsAll(Arrays.asList("打开应用", "试玩3分钟", "安装")));
		shadowOf(wall.taskListView).performItemClick(4);
		assertEquals("天天记账", ((AdCreative) shadowOf(wall).getNextStartedActivity().getSerializableExtra("RecommInfo")).getTitle());

		// an offer's detail with its task steps
		find(screen, "任务列表").performClick();
		shadowOf(wall.adListView).performItemClick(1);
		DetailActivity detail = Robolectric.buildActivity(DetailActivity.class, shadowOf(wall).getNextStartedActivity())
				.setup().get();
		View detailScreen = detail.getWindow().getDecorView();
		await(() -> detail.listView.getAdapter() != null
				&& detail.scrollView.getVisibility() == View.VISIBLE);
		assertTrue(texts(detailScreen).containsAll(Arrays.asList("快乐消消乐", "轻松好玩的三消游戏，每天都有新关卡。",
				"安装并打开", "打开应用", "试玩3分钟", "任务未完成")));

		// the download from the stand-in, with the progress the download manager reports
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		int clicks = received("POST", "/api/v2/adclick");
		find(detailScreen, "马上安装").performClick();
		DownloadManager downloads = (DownloadManager) detail.getSystemService(Context.DOWNLOAD_SERVICE);
		ShadowDownloadManager.ShadowRequest request = shadowOf(shadowOf(downloads).getRequest(detail.downloadId));
		byte[] apk;
		try (InputStream in = new URL(request.getUri().toString()).openStream()) {
			apk = in.readAllBytes();
		}
		request.setTotalSize(apk.length);
		downloaded(detail, request, apk.length / 2, DownloadManager.STATUS_RUNNING);
		assertTrue(detail.progressTextView.getText().toString().endsWith("已下载%50"));
		Files.write(new File(request.getDestination().getPath()).toPath(), apk);
		downloaded(detail, request, apk.length, DownloadManager.STATUS_SUCCESSFUL);
		detail.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE)
				.putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, detail.downloadId));
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(texts(detailScreen).contains("好厉害啊，您已经下载完成了，就差安装了！"));
		assertEquals("application/vnd.android.package-archive", shadowOf(detail.getApplication()).getNextStartedActivity().getType());
		await(() -> received("POST", "/api/v2/WallApkStatus/" + user + "/1") == 1
				&& received("POST", "/api/v2/adclick") == clicks + 1 && ShadowToast.showedToast("提交应用安装状态成功"));

		// installed: the install task is reported, the app opens and the open task is reported
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.xiaoxiaole";
		installed.applicationInfo = new ApplicationInfo();
		installed.applicationInfo.packageName = installed.packageName;
		shadowOf(detail.getPackageManager()).installPackage(installed);
		detail.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.xiaoxiaole")));
		await(() -> done(user, 101) && done(user, 103));
		assertTrue(texts(detailScreen).containsAll(Arrays.asList("恭喜您，应用安装成功！", "马上试玩")));
		assertEquals("com.example.xiaoxiaole", shadowOf(detail.getApplication()).getNextStartedActivity().getComponent().getPackageName());

		// played: DetailService counts the 30-second ticks the app stays in front; at 180 s the play task is reported
		DetailService counter = Robolectric.buildService(DetailService.class,
				shadowOf(detail.getApplication()).getNextStartedService()).create().startCommand(0, 1).get();
		counter.timer.cancel();
		ActivityManager.RunningTaskInfo front = new ActivityManager.RunningTaskInfo();
		front.topActivity = new ComponentName("com.example.xiaoxiaole", "com.example.xiaoxiaole.MainActivity");
		shadowOf((ActivityManager) counter.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Arrays.asList(front));
		for (int tick = 0; tick < 5; tick++) {
			counter.checkForegroundApp();
		}
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(done(user, 102));
		counter.checkForegroundApp();
		await(() -> done(user, 102));

		// the balance moved by the three tasks
		MainActivity again = Robolectric.buildActivity(MainActivity.class, opened).setup().get();
		await(() -> "135".equals(again.pointsText.getText().toString()));

		// the earning help page
		find(screen, "赚取说明  |").performClick();
		StateActivity help = Robolectric.buildActivity(StateActivity.class, shadowOf(wall).getNextStartedActivity()).setup().get();
		assertTrue(texts(help.getWindow().getDecorView()).containsAll(Arrays.asList("赚取说明", "如何获取免费奖励")));

		// feedback: an empty description is refused, a filled form reaches the stand-in
		find(screen, "用户反馈").performClick();
		FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, shadowOf(wall).getNextStartedActivity())
				.setup().get();
		View form = feedback.getWindow().getDecorView();
		find(form, "提交反馈").performClick();
		assertEquals("请输入您要反馈的内容", ShadowToast.getTextOfLatestToast());
		int feedbacks = received("POST", "/api/v2/PointWall/Feedback");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(feedbacks, received("POST", "/api/v2/PointWall/Feedback"));
		List<EditText> fields = edits(form, new ArrayList<EditText>());
		fields.get(0).setText("积分没有到账");
		fields.get(1).setText("user@example.com");
		fields.get(2).setText("12345");
		find(form, "提交反馈").performClick();
		await(() -> received("POST", "/api/v2/PointWall/Feedback") == feedbacks + 1);
	}
}
