package com.garletro.distributionplatform.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garletro.distributionplatform.StandIn;
import com.garletro.distributionplatform.entity.DES2ConversionEntity;
import com.garletro.distributionplatform.entity.ParsingLabelContentEntity;
import com.garletro.distributionplatform.entity.ParsingLabelEntity;
import com.garletro.distributionplatform.entity.TQDateEntity;
import com.garletro.distributionplatform.util.StringUtil;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.BackendServer;

/** The request path: NewMyHttpClient's replies and errors, read by JsonHelper in the reply convention. */
@RunWith(RobolectricTestRunner.class)
public class NewMyHttpClientTest {
	private final ParsingLabelEntity labels = new ParsingLabelEntity("retcode", "retmessage", "retdata", true);
	private String server;

	@Before
	public void setUp() {
		server = StandIn.server();
		new NewMyHttpClient(labels);
	}

	private ParsingLabelContentEntity read(InputStream reply) throws Exception {
		return (ParsingLabelContentEntity) JsonHelper.getCodeObejct(reply, labels, TQDateEntity.class, 7).get("msg");
	}

	@Test
	public void aReplyIsParsedIntoEntitiesAndDecrypted() throws Exception {
		BackendServer.endpoints.put("TestTqDate", request -> BackendServer.Reply.ok("成功",
				Arrays.asList(BackendServer.row("enddate", request.value("userName")))));
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("userName", StringUtil.encode("2027-01-31", "")));

		ParsingLabelContentEntity reply = read(NewMyHttpClient.posts(server + "api/TestTqDate", params));

		assertEquals("0", reply.getRetCode());
		assertEquals("成功", reply.getRetMsg());
		TQDateEntity date = DES2ConversionEntity.DES2Conversion((TQDateEntity) reply.getRetDataList().get(0));
		assertEquals("2027-01-31", date.getEnddate());
	}

	@Test
	public void failuresBecomeErrorReplies() throws Exception {
		List<NameValuePair> none = new ArrayList<NameValuePair>();

		BackendServer.endpoints.put("TestMissing", request -> BackendServer.Reply.http(404, ""));
		ParsingLabelContentEntity notFound = read(NewMyHttpClient.posts(server + "api/TestMissing", none));
		assertEquals(NewMyHttpClient.CONNECTION_FAIL_CODE, notFound.getRetCode());
		assertEquals(NewMyHttpClient.CONNECTION_FAIL_INFO, notFound.getRetMsg());
		assertTrue(notFound.getRetDataList().isEmpty());

		ParsingLabelContentEntity refused = read(NewMyHttpClient.postmethod("http://127.0.0.1:1/api/x", none));
		assertEquals(NewMyHttpClient.CONNECTION_TIME_OUT_CODE, refused.getRetCode());

		BackendServer.endpoints.put("TestBroken", request -> BackendServer.Reply.raw("{<html>}"));
		assertEquals("1009", read(NewMyHttpClient.posts(server + "api/TestBroken", none)).getRetCode());
	}
}
