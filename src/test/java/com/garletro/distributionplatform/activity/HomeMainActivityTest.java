package com.garletro.distributionplatform.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.TimeUnit;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.hardware.Camera;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.garletro.distributionplatform.R;
import com.garletro.distributionplatform.SideMenuBaseActivity;
import com.garletro.distributionplatform.StandIn;
import com.garletro.distributionplatform.database.DownloadDbHelper;
import com.garletro.distributionplatform.entity.libao;
import com.garletro.distributionplatform.manager.BaseManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import standin.Store;

/** The home screen: its badges and level icon, the side menu, leaving it, and a scanned code. */
@RunWith(RobolectricTestRunner.class)
public class HomeMainActivityTest {

	/** A phone account signed in on a device with its phone identity. */
	static Store.Account signedIn() {
		android.telephony.TelephonyManager phone = (android.telephony.TelephonyManager) RuntimeEnvironment.getApplication()
				.getSystemService(android.content.Context.TELEPHONY_SERVICE);
		shadowOf(phone).setDeviceId("860000000000001");
		shadowOf(phone).setSubscriberId("460000000000001");
		return InfoScreens.signIn("13800000001", 100);
	}

	private static ActivityController<HomeMainActivity> opened;

	/** The home screen as the launcher opens it for a stored user. */
	static HomeMainActivity home() throws Exception {
		HomeMainActivity home = open(ProgramStartTest.routed(Robolectric.buildActivity(WelcomeActivity.class).setup().get()));
		// the counts and the level are asked for half a second after the screen is built, the square's gold and banner after 0.8 s
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		return home;
	}

	/** The home screen with this intent, closed after the test by {@link #closeHome()}. */
	static HomeMainActivity open(Intent intent) {
		opened = Robolectric.buildActivity(HomeMainActivity.class, intent).setup();
		return opened.get();
	}

	/**
	 * Closes the home screen a test opened: its pages' banner threads end with it. Replies still on their
	 * way (the level among them) are let through to it first, so that none reaches the next test's user.
	 */
	@After
	public void closeHome() {
		if (opened != null) {
			java.util.concurrent.Future<?> sent = BaseManager.executorService.submit(() -> { });
			while (!sent.isDone()) {
				Thread.yield();
			}
			ShadowLooper.idleMainLooper();
			opened.pause().stop().destroy();
			opened = null;
		}
	}

	/**
	 * The badges count the unread notices and the queued downloads, the icon shows the user's level;
	 * the title bar opens the side menu, whose entries lead where the entries of the same meaning in the
	 * title bar's "more" menu lead; back asks to leave and leaving clears the start flag.
	 */
	@Test
	public void badgesLevelSideMenuAndExit() throws Exception {
		signedIn().earned = 1000;
		DownloadDbHelper queue = new DownloadDbHelper(RuntimeEnvironment.getApplication());
		queue.createTables();
		queue.addToQueue("1002", "logo/1002.png", "天天记账", "apk/1002.apk", "1024000", "150");
		RuntimeEnvironment.getApplication().getSharedPreferences("startmode", 0).edit().putBoolean("isStart", true).commit();

		HomeMainActivity home = home();
		TextView messages = (TextView) home.findViewById(R.id.menu_massage_count);
		StandIn.await(() -> "2".equals(messages.getText().toString()));
		assertEquals(View.VISIBLE, home.findViewById(R.id.msgisnew).getVisibility());
		assertEquals("1", ((TextView) home.findViewById(R.id.menu_download_count)).getText().toString());
		StandIn.await(() -> home.iv1.getBackground() != null
				&& shadowOf(home.iv1.getBackground()).getCreatedFromResId() == R.drawable.heroicon1);

		home.findViewById(R.id.massagecontain).performClick();
		assertTrue(SideMenuBaseActivity.menu.isMenuShowing());
		int[][] sameEntries = { {R.id.menu_rela_massage, R.id.msg}, {R.id.menu_linear_systeminfo, R.id.singsecletemain},
				{R.id.menu_linrear_help, R.id.huodongshare}, {R.id.menu_linear_goaldrecord, R.id.message},
				{R.id.menu_linear_scanner, R.id.scanup}, {R.id.menu_linear_goldsupermarte, R.id.withdrawal},
				{R.id.menu_linear_download, R.id.download}, {R.id.home_left_menu, R.id.user_center} };
		for (int[] entry : sameEntries) {
			home.findViewById(entry[0]).performClick();
			String fromMenu = GoldScreens.next(home);
			assertEquals(fromMore(home, entry[1]), fromMenu);
			assertTrue(fromMenu, fromMenu != null);
		}
		// what only "more" holds, and the menu's 推荐有奖, which opens what the square's does
		assertEquals(HeroActivity.class.getName(), fromMore(home, R.id.hero));
		assertEquals(AppSingeActivity.class.getName(), fromMore(home, R.id.single));
		home.findViewById(R.id.menu_linear_share).performClick();
		assertEquals(ShareActivity.class.getName(), GoldScreens.next(home));

		home.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertFalse(home.isFinishing());
		ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button1).performClick();
		assertTrue(home.isFinishing());
		assertFalse(home.getSharedPreferences("startmode", 0).getBoolean("isStart", true));
	}

	/** A notice read on the messages screen the badge opens is no longer counted once back at home. */
	@Test
	public void aReadNoticeLeavesTheBadge() throws Exception {
		signedIn();
		HomeMainActivity home = home();
		TextView badge = (TextView) home.findViewById(R.id.menu_massage_count);
		StandIn.await(() -> "2".equals(badge.getText().toString()));
		home.findViewById(R.id.menu_rela_massage).performClick();
		ActivityController<MassageActivity> messages = Robolectric.buildActivity(MassageActivity.class,
				shadowOf(home).getNextStartedActivity()).setup();
		opened.pause().stop();
		ListView notices = (ListView) messages.get().findViewById(R.id.massage_list);
		StandIn.await(() -> notices.getAdapter() != null && notices.getChildCount() == 2);
		notices.performItemClick(notices.getChildAt(0), 0, 0);
		messages.pause().stop().destroy();

		opened.restart().start().resume();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		StandIn.await(() -> Received.last("GetMessagesCount") != null && !"2".equals(badge.getText().toString()));
		assertEquals("1", badge.getText().toString());
	}

	/** Taps the title bar's 更多 and this entry of the menu it shows, which then closes; gives the screen it opens. */
	private static String fromMore(HomeMainActivity home, int entry) {
		home.findViewById(R.id.more).performClick();
		PopupWindow more = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(more.isShowing());
		more.getContentView().findViewById(entry).performClick();
		assertFalse(more.isShowing());
		return GoldScreens.next(home);
	}

	/** A QR frame from the camera is decoded and handed back as "result"; an app's code then opens its detail. */
	@Test
	public void aScannedAppCodeOpensItsDetail() throws Exception {
		signedIn();
		HomeMainActivity home = home();
		home.findViewById(R.id.menu_linear_scanner).performClick();
		Intent scan = shadowOf(home).getNextStartedActivityForResult().intent;
		shadowOf(home).getNextStartedActivity();

		CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
		SurfaceView preview = (SurfaceView) capture.findViewById(R.id.preview_view);
		capture.surfaceCreated(shadowOf(preview).getFakeSurfaceHolder());
		Camera camera = ReflectionHelpers.getField(capture, "camera");
		int size = 240;
		Camera.Parameters parameters = camera.getParameters();
		parameters.setPreviewSize(size, size);
		camera.setParameters(parameters);
		shadowOf(camera).invokePreviewCallback(frame("http://scan.example/s?g=1001", size));
		StandIn.await(capture::isFinishing);
		assertEquals(Activity.RESULT_OK, shadowOf(capture).getResultCode());

		shadowOf(home).receiveResult(scan, Activity.RESULT_OK, shadowOf(capture).getResultIntent());
		StandIn.await(() -> shadowOf(home).peekNextStartedActivity() != null);
		Intent detail = shadowOf(home).getNextStartedActivity();
		assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("1001", detail.getStringExtra("productId"));
		assertEquals("星际冒险", detail.getStringExtra("productName"));
	}

	/** A gift's code opens the gift claim, which shows the code and copies it; a web address asks before opening it; an unknown code opens nothing. */
	@Test
	public void aScannedGiftIsClaimedAndAWebAddressAsksFirst() throws Exception {
		signedIn();
		HomeMainActivity home = home();
		home.findViewById(R.id.menu_linear_scanner).performClick();
		Intent scan = shadowOf(home).getNextStartedActivityForResult().intent;
		shadowOf(home).getNextStartedActivity();

		shadowOf(home).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "http://scan.example/s?t=91"));
		StandIn.await(() -> shadowOf(home).peekNextStartedActivity() != null);
		Intent claim = shadowOf(home).getNextStartedActivity();
		assertEquals(linquLibaoActivity.class.getName(), claim.getComponent().getClassName());
		linquLibaoActivity gift = Robolectric.buildActivity(linquLibaoActivity.class, claim).setup().get();
		assertEquals("星际冒险新手礼包", ((TextView) gift.findViewById(R.id.linqu_name)).getText().toString());
		gift.findViewById(R.id.linqu_copy).performClick();
		android.content.ClipboardManager clipboard = (android.content.ClipboardManager) gift.getSystemService(Activity.CLIPBOARD_SERVICE);
		assertEquals("XJMX2026", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
		assertEquals("91", ((libao) claim.getSerializableExtra("libao")).getId());

		shadowOf(home).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "http://www.example.com/news"));
		Dialog ask = ShadowDialog.getLatestDialog();
		assertEquals("http://www.example.com/news", ((TextView) ask.findViewById(R.id.tv_reg_title)).getText().toString());
		ask.findViewById(R.id.btn_confirm).performClick();
		Intent web = shadowOf(home).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://www.example.com/news", web.getDataString());

		// a code the stand-in does not know: the lookup ends and nothing opens
		shadowOf(home).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "http://scan.example/s?g=9999"));
		Dialog loading = ShadowDialog.getLatestDialog();
		StandIn.await(() -> !loading.isShowing());
		assertEquals("9999", Received.last("GetGameAndGiftsState").value("gameorgiftid"));
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	/** The camera's preview frame (its luminance plane first) showing a QR code of the text. */
	static byte[] frame(String text, int size) throws Exception {
		BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
		byte[] yuv = new byte[size * size * 3 / 2];
		for (int y = 0; y < size; y++) {
			for (int x = 0; x < size; x++) {
				yuv[y * size + x] = (byte) (code.get(x, y) ? 0 : 255);
			}
		}
		return yuv;
	}
}
