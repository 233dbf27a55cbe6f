package com.garletro.distributionplatform.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.garletro.distributionplatform.entity.ParsingLabelContentEntity;
import com.garletro.distributionplatform.entity.ParsingLabelEntity;
import com.garletro.distributionplatform.entity.TQDateEntity;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** NewMyHttpClient's own error reply, read by JsonHelper in the reply convention, when no server answers. */
@RunWith(RobolectricTestRunner.class)
public class NewMyHttpClientTest {

	@Test
	public void noServerGivesTheClientsTimeOutReply() throws Exception {
		ParsingLabelEntity labels = new ParsingLabelEntity("retcode", "retmessage", "retdata", true);
		new NewMyHttpClient(labels);

		ParsingLabelContentEntity refused = (ParsingLabelContentEntity) JsonHelper.getCodeObejct(
				NewMyHttpClient.postmethod("http://127.0.0.1:1/api/x", new ArrayList<NameValuePair>()),
				labels, TQDateEntity.class, 7).get("msg");

		assertEquals(NewMyHttpClient.CONNECTION_TIME_OUT_CODE, refused.getRetCode());
		assertEquals(NewMyHttpClient.CONNECTION_TIME_OUT_INFO, refused.getRetMsg());
		assertTrue(refused.getRetDataList().isEmpty());
	}
}
