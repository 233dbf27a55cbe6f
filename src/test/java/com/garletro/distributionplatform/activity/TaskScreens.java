package com.garletro.distributionplatform.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;

import com.garletro.distributionplatform.StandIn;
import com.garletro.distributionplatform.entity.User;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;

import org.robolectric.RuntimeEnvironment;

import standin.Store;

/** For the task screens' tests: a user signed in by name on a fresh stand-in, and a game on the phone. */
final class TaskScreens {

	/** An account with no gold on a fresh stand-in, kept by the app as after a login (username only). */
	static Store.Account signIn(String username) {
		StandIn.server();
		Store.reset();
		Store.Account account = Store.addAccount(username, "", 0);
		User user = new User();
		user.setUsername(username);
		((DistributionPlatformApplication) RuntimeEnvironment.getApplication()).setCurrentUser(user);
		return account;
	}

	/** 星际冒险 (com.example.stargame) installed on the phone, with its launcher screen. */
	static void installGame() {
		android.app.Application app = RuntimeEnvironment.getApplication();
		PackageInfo game = new PackageInfo();
		game.packageName = "com.example.stargame";
		shadowOf(app.getPackageManager()).installPackage(game);
		ComponentName main = new ComponentName("com.example.stargame", "com.example.stargame.Main");
		shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, launcher);
	}
}
