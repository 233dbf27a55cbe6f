package com.prirenia.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.prirenia.beans.AdCreativeList;
import com.prirenia.beans.RestApiResult;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import standin.sdk.AdServer;

@RunWith(RobolectricTestRunner.class)
public class RestApiTaskTest {

	@Before
	public void startServer() throws Exception {
		AdServer.start();
	}

	/** The reverse of one DesEncryptor layer. */
	private static String decrypt(String text, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(), "DES"), new IvParameterSpec(
				new byte[] { 0x78, (byte) 0x90, (byte) 0xAB, 0x12, 0x34, 0x56, (byte) 0xCD, (byte) 0xEF }));
		return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), "UTF-8");
	}

	@Test
	public void postSendsTheLayeredEnvelopeAndParsesTheReply() throws Exception {
		RestApiTask<AdCreativeList> task = new RestApiTask<AdCreativeList>(AdCreativeList.class, "POST");
		String url = new ApiUrls(false).getAdListUrl() + "?ts=1";
		// two Strings as varargs, as the SDK's callers give them
		RestApiResult<AdCreativeList> result = (RestApiResult<AdCreativeList>) task.execute("{'k':'key','p':1}", url)
				.get(10, TimeUnit.SECONDS);

		assertNull(result.getError());
		assertEquals(2, result.getValue().getAdCreativeList().size());
		assertTrue(result.getValue().getDId().startsWith("list-"));

		AdServer.Request request = AdServer.received.get(AdServer.received.size() - 1);
		assertEquals("POST", request.method);
		assertEquals("/api/v2/AdCreative?ts=1", request.path);
		assertEquals("application/json", request.contentType);
		assertTrue(request.body, request.body.startsWith("{'s':'") && request.body.endsWith("'}"));
		String cipherText = request.body.substring(6, request.body.length() - 2);
		String plain = decrypt(decrypt(decrypt(cipherText, RestApiTask.keyOne), RestApiTask.keyTwo), RestApiTask.keyThree);
		assertTrue(plain, plain.matches("\\{'k':'key','p':1,'ts':'\\d{4}-\\d\\d-\\d\\dT[^']+'\\}"));
	}

	@Test
	public void emptyBodyCarriesOnlyTheTimestamp() throws Exception {
		assertTrue(RestApiTask.appendTimestamp("").matches("\\{'ts':'[^']+'\\}"));
	}

	@Test
	public void anHttpErrorOrNoServerGivesAnErrorResult() throws Exception {
		RestApiResult<?> refused = (RestApiResult<?>) new StringRestApiTask("POST")
				.execute("{}", new ApiUrls(false).getAddPointUrl() + "k/1/-100000").get(10, TimeUnit.SECONDS);
		assertNotNull(refused.getError());

		RestApiResult<?> unreachable = (RestApiResult<?>) new RestApiTask<AdCreativeList>(AdCreativeList.class, "GET")
				.execute("", "http://127.0.0.1:1/api/v2/AdCreative").get(10, TimeUnit.SECONDS);
		assertNotNull(unreachable.getError());
		assertNull(unreachable.getValue());
	}
}
