/*
 * Sends form-encoded GET and POST requests through one lazily built, shared Apache HttpClient and
 * returns each reply as an InputStream of JSON text. Caught failures become a small JSON reply
 * with a numeric code and a message, laid out under the label names that JsonHelper.getCodeObejct
 * reads, so callers parse success and failure the same way. Failures include I/O errors and, in
 * get and posts, a non-200 status or an empty body. Those label names come from a static
 * ParsingLabelEntity that only the one-argument constructor sets, so an instance must be built
 * with it before any error reply is produced.
 */
package com.garletro.distributionplatform.net;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.garletro.distributionplatform.entity.ParsingLabelEntity;
import com.garletro.distributionplatform.util.DistributionPlatformApplication;
import com.garletro.distributionplatform.util.LogUtil;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpEntityEnclosingRequest;
import org.apache.http.HttpRequest;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.NameValuePair;
import org.apache.http.NoHttpResponseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.HttpRequestRetryHandler;
import org.apache.http.client.ResponseHandler;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ClientConnectionManager;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.ExecutionContext;
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

public class NewMyHttpClient {
	
	/**
	 * Encodes request forms and is the fallback charset for decoding response bodies.
	 */
	private static final String CHARSET = HTTP.UTF_8;
	/**
	 * Sent as the User-Agent header; read once when the class loads, so the version name must
	 * already be set by then.
	 */
	private static final String AGENT_INFO = DistributionPlatformApplication.appVersionName;	
	/**
	 * Milliseconds to wait for a free pooled connection; the two below bound connecting and each
	 * socket read.
	 */
	public static final int TIME_OUT = 5000; //连接时间
	public static final int CONNECTION_TIME_OUT = 5000;  //连接超时
	public static final int SO_TIME_OUT = 5000;  // socket超时
	/**
	 * Created on the first getHttpClient call and reused by every later request.
	 */
	private static DefaultHttpClient myHttpClient = null;
	private static final String TAG = "NewMyHttpClient";
	/**
	 * Static, so the most recent constructor call decides the labels for all error replies.
	 */
	private static ParsingLabelEntity pl;
	/**
	 * Code pairs below: 300 for encoding or protocol errors, 400 for a failed status, 402 for a
	 * missing body, and 500 for other I/O errors such as timeouts.
	 */
	public static final String UKNOW_FAIL_CODE = "300";
	public static final String UKNOW_FAIL_INFO = "程序出现异常,请重试!";
	public static final String CONNECTION_FAIL_CODE = "400";
	public static final String CONNECTION_FAIL_INFO = "请求服务器失败,请检查网络!";
	public static final String GET_DATA_FAIL_CODE = "402";
	public static final String GET_DATA_FAIL_INFO = "获取数据失败,请重试!";
	public static final String CONNECTION_TIME_OUT_CODE = "500";
	public static final String CONNECTION_TIME_OUT_INFO = "连接服务器超时,请重试!";

	// 请求重试
	private static HttpRequestRetryHandler requestRetryHandler = new HttpRequestRetryHandler() {
		// 自定义的恢复策略
		public boolean retryRequest(IOException exception, int executionCount,
				HttpContext context) {
			// 前两次失败时直接重试
			Log.i("result", "连接次数："+executionCount);
			// executionCount is 1 after the first failed attempt, so 1+1<3 retries it with no
			// further check. From count 2 on, the checks below decide.
			if (executionCount + 1 < 3) {
				return true;
			}
			if (exception instanceof NoHttpResponseException) {
				// NoHttpResponseException，已达次数上限，不再重试
				return false;
			}
			if (exception instanceof SSLHandshakeException) {
				// SSL握手异常，不重试
				return false;
			}
			// For any other exception, only requests without a body are retried. An HttpPost
			// encloses an entity and stops here, while an HttpGet keeps being retried.
			HttpRequest request = (HttpRequest) context
					.getAttribute(ExecutionContext.HTTP_REQUEST);
			boolean idempotent = !(request instanceof HttpEntityEnclosingRequest);
			return idempotent;
		}
	};
	
	/**
	 * Synchronized on this one shared handler, so threads that read responses through postmethod
	 * take turns. The body is returned whatever the status code.
	 */
	private static ResponseHandler<String> strResponseHandler = new ResponseHandler<String>() {
		public synchronized String handleResponse(HttpResponse response) throws IOException {
			return readResponseString(response);
		}
	};

	public NewMyHttpClient() {
	}
	
	/**
	 * Sets the shared static labels that getExcetionInfo dereferences.
	 */
	public NewMyHttpClient(ParsingLabelEntity pLobject){
		pl = pLobject;
	}

	/**
	 * Built lazily with HTTP/1.1, UTF-8, expect-continue, the version-name agent, a pool of at
	 * most 20 connections, and 5 s waits for pool, connect and read.
	 */
	private static HttpClient getHttpClient() {
		if (myHttpClient == null) {
			HttpParams params = new BasicHttpParams();
			HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
			HttpProtocolParams.setContentCharset(params, CHARSET);
			HttpProtocolParams.setUseExpectContinue(params, true);
			HttpProtocolParams.setUserAgent(params, AGENT_INFO);
			ConnManagerParams.setTimeout(params, TIME_OUT);
			ConnManagerParams.setMaxTotalConnections(params, 20);
			HttpConnectionParams.setConnectionTimeout(params, CONNECTION_TIME_OUT);
			HttpConnectionParams.setSoTimeout(params, SO_TIME_OUT);
			
			SchemeRegistry registry = new SchemeRegistry();
			// Default ports apply only when a URL gives none.
			registry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
			registry.register(new Scheme("https", SSLSocketFactory.getSocketFactory(), 443));
			
			// The thread-safe manager lets requests from several threads share the pool.
			ClientConnectionManager ccm = new ThreadSafeClientConnManager(params,registry);
			//创建DefaultHttpClient，此类实现了接口：HttpClient
			myHttpClient = new DefaultHttpClient(ccm,params);
			myHttpClient.setHttpRequestRetryHandler(requestRetryHandler);
		}
		return myHttpClient;
	}
	
	/**
	 * 用于get请求传参
	 */
	public static InputStream get(String url, List<? extends NameValuePair> params) {
		InputStream is = null;
		try {
			// Creating this entity is where an unsupported charset would throw, which the first
			// catch maps to code 300.
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, CHARSET);
			HttpClient httpclient = getHttpClient();
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < params.size(); i++) {
				sb.append(params.get(i).getName()+"="+params.get(i).getValue()+"&");
			}
			HttpGet request = new HttpGet(url+"/?"+sb);
			HttpResponse response = httpclient.execute(request);
			// Only 200 counts as success. Any other status, including other 2xx codes, gives the
			// 400 reply.
			if(response.getStatusLine().getStatusCode() == 200){
				HttpEntity responseEntity = response.getEntity();
				// Uses the charset from the Content-Type header if one is given, otherwise UTF-8.
				String str = responseEntity == null ? null : EntityUtils.toString(responseEntity, CHARSET);
				if(str != null){
					is = stringToInputStream(str);
				}else{
					is = getExcetionInfo(GET_DATA_FAIL_CODE, GET_DATA_FAIL_INFO,url);
				}
			}else{
				// the body is read to its end so that the connection goes back to the shared client's pool
				EntityUtils.consume(response.getEntity());
				is = getExcetionInfo(CONNECTION_FAIL_CODE, CONNECTION_FAIL_INFO,url);
			}
		} catch (UnsupportedEncodingException e) {
			is = getExcetionInfo(UKNOW_FAIL_CODE, UKNOW_FAIL_INFO,url);
		} catch (ClientProtocolException e) {
			is = getExcetionInfo(UKNOW_FAIL_CODE, UKNOW_FAIL_INFO,url);
		} catch (IOException e) {
			is = getExcetionInfo(CONNECTION_TIME_OUT_CODE, CONNECTION_TIME_OUT_INFO,url);
		}
		return is;
	}

	/**
	 * 将String转换成InputStream
	 */
	private static InputStream stringToInputStream(String str){
		// Encodes with the platform default charset, which on Android is UTF-8.
		return new ByteArrayInputStream(str.getBytes());
	}
	
	/**
	 * 获取异常时的返回消息
	 * @param code
	 * @param info
	 * @param url
	 * @return
	 */
	private static InputStream getExcetionInfo(String code,String info,String url){
		// Builds the error reply with the current label names. With labels retcode, retmsg and
		// retdata and code 400, the result holds retcode "400", the matching message in retmsg,
		// and an empty retdata.
		JSONObject jsonobIn = new JSONObject();
		jsonobIn.put(pl.getRetCode(), code);
		jsonobIn.put(pl.getRetMsg(), info);
		// A list-style label gets an empty array, so a list parse yields an empty list instead of
		// failing.
		if(pl.isFlag()){
			ArrayList<String> retDataList = new ArrayList<String>();
			jsonobIn.put(pl.getRetData(), retDataList);
		}else{
			jsonobIn.put(pl.getRetData(), "");
		}
		System.out.println(jsonobIn);
		String string = jsonobIn.toJSONString();
		LogUtil.log("result", url+"接口出现连接问题："+string);
		return new ByteArrayInputStream(string.getBytes());
	}

	// 以UTF-8读取响应内容,没有内容时返回null
	private static String readResponseString(HttpResponse response) throws IOException {
		// Reads the whole body as bytes before decoding it as UTF-8. A response without an entity
		// yields null, which postmethod turns into the 402 reply.
		HttpEntity entity = response.getEntity();
		if (entity == null)
			return null;
		else{			
			return new String(EntityUtils.toByteArray(entity),CHARSET);
		}
	}
	
	/**
	 * 用于post请求传参
	 */
	public static InputStream postmethod(String url,List<? extends NameValuePair> params) {
		InputStream is = null;
		try {			
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params, CHARSET);
			// request and client are local, so concurrent postmethod calls do not share a request.
			HttpPost request = new HttpPost(url);
			request.setEntity(entity);
			HttpClient client = getHttpClient();
			StringBuffer sb1 = new StringBuffer();
			for (int i = 0; i < params.size(); i++) {
				sb1.append(params.get(i).getName()+":"+params.get(i).getValue()+" ");
			}
			// Goes through strResponseHandler, so no status check is made and an error page body
			// is treated like data.
			String result = client.execute(request,strResponseHandler);
			LogUtil.log("result","result:"+result );
			if (result != null) {
				// Removes every whitespace character, including those inside JSON string values: {
				// "a": "b c" } becomes {"a":"bc"}.
				result = result.replaceAll("\\s*", "");
				// Keeps the span from the first '{' to the last '}'. If there is no '{', substring
				// throws and the whole stripped text is returned unchanged.
				try {
					is = stringToInputStream(result.substring(result.indexOf("{"),result.lastIndexOf("}")+1));
				} catch (Exception e) {
					is = stringToInputStream(result);
				}
			} else {
				is = getExcetionInfo(GET_DATA_FAIL_CODE, GET_DATA_FAIL_INFO,url);
			}
		} catch (ClientProtocolException e) {
			is = getExcetionInfo(UKNOW_FAIL_CODE, UKNOW_FAIL_INFO,url);
		} catch (IOException e) {
			is = getExcetionInfo(CONNECTION_TIME_OUT_CODE, CONNECTION_TIME_OUT_INFO,url);
		}
		return is;
	}
		
	/**
	 * 用于post请求传参,为数据解析做准备
	 */
	public static InputStream posts(String url,List<? extends NameValuePair> parames) {		
		InputStream is = null;
		try {
			UrlEncodedFormEntity entity = new UrlEncodedFormEntity(
					parames, CHARSET);
			HttpPost request = new HttpPost(url);
			request.setEntity(entity);
			HttpClient httpclient = getHttpClient();
			StringBuffer sb = new StringBuffer();
			for(int i=0;i<parames.size();i++){
				sb.append(parames.get(i).getName()+":"+parames.get(i).getValue()+" ");
			}
			// A non-200 status is turned into the 400 error reply; a body without braces is turned
			// into the 402 error reply.
			HttpResponse response = httpclient.execute(request);
			LogUtil.log("result", "响应码："+response.getStatusLine().getStatusCode());
			if(response.getStatusLine().getStatusCode() == 200){
				HttpEntity responseEntity = response.getEntity();
				String str = responseEntity == null ? null : EntityUtils.toString(responseEntity, CHARSET);
				if(str != null){
					// Only CR and LF are removed, so spaces inside values survive, unlike in
					// postmethod.
					str = str.replaceAll("[\\r\\n]", "");
					// For example, var x={"a":1}; gives start 6 and end 12, so substring(6, 13)
					// keeps {"a":1}.
					int start = str.indexOf("{");
					int end = str.lastIndexOf("}");
					if (start >= 0 && end > start) {
						is = stringToInputStream(str.substring(start, end + 1));
					} else {
						is = getExcetionInfo(GET_DATA_FAIL_CODE, GET_DATA_FAIL_INFO,url);
					}
				}else{
					is = getExcetionInfo(GET_DATA_FAIL_CODE, GET_DATA_FAIL_INFO,url);
				}
			}else{
				// the body is read to its end so that the connection goes back to the shared client's pool
				EntityUtils.consume(response.getEntity());
				is = getExcetionInfo(CONNECTION_FAIL_CODE, CONNECTION_FAIL_INFO,url);
			}
		} catch (UnsupportedEncodingException e) {
			is = getExcetionInfo(UKNOW_FAIL_CODE, UKNOW_FAIL_INFO,url);
		} catch (ClientProtocolException e) {
			is = getExcetionInfo(UKNOW_FAIL_CODE, UKNOW_FAIL_INFO,url);
		} catch (IOException e) {
			is = getExcetionInfo(CONNECTION_TIME_OUT_CODE, CONNECTION_TIME_OUT_INFO,url);
		}
		return is;
	}
		
}
