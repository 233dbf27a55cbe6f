package standin;

import static org.robolectric.Shadows.shadowOf;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garletro.distributionplatform.activity.WelcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import standin.sdk.AdServer;

/**
 * The start command's host part (not a test): starts the stand-in servers on this machine, launches
 * WelcomeActivity in Robolectric, follows the screens the app itself starts, prints the screen that
 * shows (its activity and visible texts) and saves a screenshot as target/start-screen.png.
 * Run: mvn -B -q test -Dtest=StartProgram -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

	@Test
	public void start() throws Exception {
		BackendServer.start();
		AdServer.start();
		// the stand-in device's phone identity
		TelephonyManager phone = (TelephonyManager) RuntimeEnvironment.getApplication().getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setDeviceId("860000000000001");
		shadowOf(phone).setSubscriberId("460000000000001");

		Activity screen = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
		settle();
		Intent next;
		while ((next = shadowOf(screen).getNextStartedActivity()) != null) {
			screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
					.setup().get();
			settle();
		}

		StringBuilder texts = new StringBuilder();
		collectTexts(screen.getWindow().getDecorView(), texts);
		System.out.println("Screen: " + screen.getClass().getName() + "\nTexts:" + texts);

		View decor = screen.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File png = new File("target/start-screen.png");
		try (OutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + png.getAbsolutePath());
	}

	/** Lets the screen's requests reach the stand-in and their replies come back: until no request came for half a second, at most five seconds. */
	private static void settle() throws InterruptedException {
		long end = System.currentTimeMillis() + 5000, quietSince = System.currentTimeMillis();
		int seen = BackendServer.received.size();
		while (System.currentTimeMillis() < end && System.currentTimeMillis() - quietSince < 500) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(20);
			if (BackendServer.received.size() != seen) {
				seen = BackendServer.received.size();
				quietSince = System.currentTimeMillis();
			}
		}
		ShadowLooper.idleMainLooper();
	}

	private static void collectTexts(View view, StringBuilder texts) {
		if (!view.isShown()) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			texts.append("\n  ").append(((TextView) view).getText());
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collectTexts(((ViewGroup) view).getChildAt(i), texts);
			}
		}
	}
}
