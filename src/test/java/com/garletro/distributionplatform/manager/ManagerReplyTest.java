package com.garletro.distributionplatform.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garletro.distributionplatform.StandIn;
import com.garletro.distributionplatform.activity.Received;
import com.garletro.distributionplatform.entity.ParsingLabelContentEntity;
import com.garletro.distributionplatform.net.CallbackHandler;
import com.garletro.distributionplatform.net.NewMyHttpClient;
import com.garletro.distributionplatform.util.PasswordEncoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;
import standin.BackendServer.Endpoint;
import standin.BackendServer.Reply;

/**
 * How a manager hands the screen's handler what the backend answered when the answer is no data:
 * a refusal, an empty list, a reply that is no JSON, an HTTP failure.
 */
@RunWith(RobolectricTestRunner.class)
public class ManagerReplyTest {
	private static final List<Map<String, Object>> NO_ROWS = new ArrayList<Map<String, Object>>();
	private final Map<Integer, Object> replies = new ConcurrentHashMap<Integer, Object>();
	private final Map<String, Endpoint> replaced = new HashMap<String, Endpoint>();
	private CallbackHandler handler;

	@Before
	public void setUp() {
		StandIn.server();
		handler = new CallbackHandler();
		handler.setListener(msg -> replies.put(msg.what, msg.obj));
	}

	@After
	public void restoreEndpoints() {
		for (Map.Entry<String, Endpoint> endpoint : replaced.entrySet()) {
			if (endpoint.getValue() == null) {
				BackendServer.endpoints.remove(endpoint.getKey());
			} else {
				BackendServer.endpoints.put(endpoint.getKey(), endpoint.getValue());
			}
		}
	}

	private void answer(String name, Endpoint endpoint) {
		replaced.put(name, BackendServer.endpoints.put(name, endpoint));
	}

	/** The reply posted under this message id, waiting for the manager's thread. */
	private ParsingLabelContentEntity reply(int what) throws Exception {
		StandIn.await(() -> replies.containsKey(what));
		return (ParsingLabelContentEntity) replies.get(what);
	}

	@Test
	public void aRefusalAndAnEmptyListReachTheScreenAsTheServerSentThem() throws Exception {
		answer("AppLogin", request -> Reply.fail("2", "密码错误"));
		answer("GetDeepList", request -> Reply.ok("", NO_ROWS));
		new UserManager3(handler).login("13800000000", "secret", "imei", "channel", "login", 720,
				"imsi", "serial", "phone", "model");
		new TaskDataManager(handler).loadDeepByUser("13800000000", "", "");

		ParsingLabelContentEntity refusal = reply(19);
		assertEquals("2", refusal.getRetCode());
		assertEquals("密码错误", refusal.getRetMsg());
		assertTrue(refusal.getRetDataList().isEmpty());
		BackendServer.Request login = Received.last("AppLogin");
		assertEquals("13800000000", login.value("username"));
		assertEquals(PasswordEncoder.encode("secret"), login.value(1));

		ParsingLabelContentEntity empty = reply(112315);
		assertEquals("0", empty.getRetCode());
		assertTrue(empty.getRetDataList().isEmpty());
	}

	@Test
	public void aReplyThatIsNoJsonOrAnHttpFailureEndsInAnErrorCode() throws Exception {
		answer("GetDeepList", request -> Reply.raw("<html>Service Unavailable</html>"));
		answer("MyMoneyRec", request -> Reply.http(503, ""));
		new TaskDataManager(handler).loadDeepByUser("13800000000", "", "");

		ParsingLabelContentEntity notJson = reply(112315);
		assertEquals("1009", notJson.getRetCode());
		assertEquals("解析出错！", notJson.getRetMsg());

		// the shared client keeps two connections to a server: a third failure in a row is answered as well
		for (int i = 0; i < 3; i++) {
			replies.remove(24);
			new UserApiManager(handler).getWithdrawalHistory("13800000000", "1", "10");
			ParsingLabelContentEntity failed = reply(24);
			assertEquals(NewMyHttpClient.CONNECTION_FAIL_CODE, failed.getRetCode());
			assertEquals(NewMyHttpClient.CONNECTION_FAIL_INFO, failed.getRetMsg());
			assertTrue(failed.getRetDataList().isEmpty());
		}
	}
}
