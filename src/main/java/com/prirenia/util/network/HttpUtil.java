package com.prirenia.util.network;

import com.prirenia.api.DesEncryptor;
import com.prirenia.api.RestApiTask;
import com.prirenia.util.LogUtil;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 同步POST（在后台线程调用）：报文同 RestApiTask 加密为 {'s':'...'}，返回响应正文，失败返回空串。
 */
public class HttpUtil {

	public static String post(String json, String url) {
		HttpURLConnection conn = null;
		try {
			String body = "{'s':'" + DesEncryptor.encryptLayered(RestApiTask.appendTimestamp(json),
					RestApiTask.keyOne, RestApiTask.keyTwo, RestApiTask.keyThree) + "'}";
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(10000);
			conn.setRequestProperty("Content-Type", "application/json");
			OutputStream out = conn.getOutputStream();
			out.write(body.getBytes("UTF-8"));
			out.close();
			if (conn.getResponseCode() != 200) {
				return "";
			}
			return RestApiTask.readStream(conn.getInputStream());
		} catch (Exception e) {
			LogUtil.error("HttpUtil.post: " + e);
			return "";
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
