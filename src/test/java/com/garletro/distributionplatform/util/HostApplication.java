package com.garletro.distributionplatform.util;

/**
 * The app's Application as Robolectric hosts it (robolectric.properties): the same onCreate, but an
 * uncaught exception on a background thread is printed instead of reaching CrashHandler, whose
 * System.exit would end the whole test JVM rather than one app.
 */
public class HostApplication extends DistributionPlatformApplication {

	@Override
	public void onCreate() {
		super.onCreate();
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
	}
}
