package com.garletro.distributionplatform;

import java.io.IOException;
import java.util.concurrent.Callable;

import org.robolectric.shadows.ShadowLooper;

import standin.BackendServer;

/**
 * For tests: starts the stand-in backend once (before anything reads ApiUrls) and waits, a short
 * bounded time, for what the app's background threads do.
 */
public class StandIn {

	/** Starts the stand-in server once and returns its address. */
	public static String server() {
		try {
			return BackendServer.start();
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * Runs the main looper until the condition holds; fails after fifteen seconds (a bound for a loaded
	 * two-core machine: it returns as soon as the condition holds).
	 */
	public static void await(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 15000;
		while (true) {
			ShadowLooper.idleMainLooper();
			if (condition.call()) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out waiting");
			}
			Thread.sleep(10);
		}
	}
}
