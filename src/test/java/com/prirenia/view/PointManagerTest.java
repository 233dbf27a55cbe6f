package com.prirenia.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.garletro.distributionplatform.StandIn;
import com.prirenia.startmanager.PointsManager;
import com.prirenia.startmanager.WallUser;
import com.prirenia.util.LocationResolver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import standin.sdk.AdServer;

/** PointsManager (the host's points API) through PointManager to the ad-server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PointManagerTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final List<Message> replies = new ArrayList<Message>();
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			Message copy = new Message();
			copy.copyFrom(msg);
			replies.add(copy);
		}
	};

	@Before
	public void startServer() throws Exception {
		AdServer.start();
	}

	/** The n-th reply to the handler, waiting for the background thread. */
	private Message reply(int n) throws Exception {
		StandIn.await(() -> replies.size() >= n);
		assertEquals(n, replies.size());
		return replies.get(n - 1);
	}

	private void locate() throws Exception {
		replies.clear();
		new LocationResolver(context, handler).startLocating();
		assertEquals(1001, reply(1).what);
		replies.clear();
	}

	@Test
	public void queryAddAndConsumeAnswerTheBalance() throws Exception {
		locate();
		PointsManager.queryPoints(context, handler);
		Message query = reply(1);
		assertEquals(PointManager.REQUEST_INTEGRAL_SUCCESS, query.what);
		assertEquals(100, ((WallUser) query.obj).getBalance());

		PointsManager.addPoints(context, 30, handler);
		assertEquals(130, ((WallUser) reply(2).obj).getBalance());

		PointsManager.consumptionPoints(context, 50, handler);
		assertEquals(80, ((WallUser) reply(3).obj).getBalance());

		// more than the balance: the server refuses, the balance stays
		PointsManager.consumptionPoints(context, 500, handler);
		Message refused = reply(4);
		assertEquals(PointManager.REQUEST_INTEGRAL_SUCCESS, refused.what);
		assertEquals(80, ((WallUser) refused.obj).getBalance());
	}

	@Test
	public void failsBeforeLocatingAndWhenTheServerIsDown() throws Exception {
		PointsManager.queryPoints(context, handler);
		assertEquals(PointManager.REQUEST_INTEGRAL_FAILED, reply(1).what);

		locate();
		System.setProperty("prirenia.server", "http://127.0.0.1:1/");
		try {
			PointsManager.queryPoints(context, handler);
			Message down = reply(1);
			assertEquals(PointManager.REQUEST_INTEGRAL_FAILED, down.what);
			assertNull(down.obj);
		} finally {
			AdServer.start();
		}
	}
}
