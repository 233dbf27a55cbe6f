/*
 * Posts URL-encoded forms over one shared HttpClient and returns the reply as an InputStream, so
 * callers always get a stream even when the request fails. postForm and postFormRaw both encode
 * the parameters as UTF-8, get the client from getHttpClient, and run the request through
 * responseHandler, which turns the body into a String. postForm then cuts that text down to its
 * outermost braces, while postFormRaw only removes whitespace. getHttpClient builds the client on
 * first use and stores it in sharedClient for every later call, and errorStream turns protocol and
 * I/O failures into short error bodies instead of throwing them.
 */
package com.garletro.distributionplatform.net;

import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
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
import org.apache.http.protocol.HTTP;
import org.apache.http.protocol.HttpContext;
import org.apache.http.util.EntityUtils;

public class RequestBuilder {
	/**
	 * 请求网络客户端
	 */
	private static HttpClient client;
		
		/**
		 * 将以字符串形式的json 转化 成流 用来数据结构处理
		 * @param s
		 * @return
		 */
		private static InputStream toInputStream(String s) {
	        // getBytes() with no argument uses the platform default charset, while responseHandler
	        // decoded the reply as UTF-8; on Android the default is UTF-8, so the bytes
	        // round-trip.
	        ByteArrayInputStream stream = new ByteArrayInputStream(s.getBytes());
	        return stream;
	    }

	    /**
	     * 
	     * @param url
	     *            网络接口
	     * @param params
	     *            参数
	     * @return 去掉空白字符后，截取第一个{到最后一个}之间的json数据
	     */

	    public static InputStream postForm(String url, List<? extends NameValuePair> params) {
	        InputStream stream;
	        // 声明网络请求
	        UrlEncodedFormEntity entity;
	        try {
	        	// The constructor can throw UnsupportedEncodingException, which is an IOException,
	        	// so an encoding failure lands in the timeout branch below.
	        	entity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
						HttpPost currentPost = new HttpPost(url);
						currentPost.setEntity(entity);
						// 客户端初始化
						client = getHttpClient();
						// 拼接参数字符串（结果未被使用）
						StringBuffer buffer = new StringBuffer();
						for (int i = 0; i < params.size(); i++) {
							buffer.append(params.get(i).getName() + ":" + params.get(i).getValue()+ " ");
						}
						// execute with a handler returns what the handler returns and frees the
						// connection afterwards; a null here means the response had no entity.
						String response = client.execute(currentPost,(responseHandler));
						if (response == null) {
							stream = errorStream("获取数据失败,请重试!");
						}else{
							// The pattern \s* removes every whitespace character, including spaces
							// inside JSON string values: { "name" : "a b" } becomes {"name":"ab"}.
							String data = response.replaceAll("\\s*", "");
							// Keeps the text from the first { through the last }, so x{"a":1}y
							// becomes {"a":1}; with no { present, indexOf gives -1 and substring
							// throws StringIndexOutOfBoundsException, which is unchecked and not
							// caught here.
							data = data.substring(data.indexOf("{"),data.lastIndexOf("}") + 1);
							stream = toInputStream(data);
						}
		            } catch (ClientProtocolException e) {
									// 协议出错
									stream = errorStream("程序出现异常,请重试!");
								} catch (IOException e) {
									// 加载超时
									stream = errorStream("连接服务器超时,请重试!");
						}
						return stream;
					}
	    

		/**
		 * Synchronized on the class, so two threads arriving together cannot both see null and
		 * build two clients; the settings below apply only on that first build.
		 */
		private static synchronized HttpClient getHttpClient() {
			 // 默认的http客户端为null的时候初始化客户端
			  if (sharedClient == null) {
		            HttpParams params = new BasicHttpParams();
		            HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
		            HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);
		            // With expect-continue on, a request with a body first sends an Expect:
		            // 100-continue header and waits for the server to accept it before sending the
		            // form.
		            HttpProtocolParams.setUseExpectContinue(params, true);
		            HttpProtocolParams
		                    .setUserAgent(params,
		                            "Mozilla/5.0(Linux;U;Android 2.2.1;#12h35432j!vtb31zh518;en-us;Nexus One Build.FRG83)AppleWebKit/553.1(KHTML,like Gecko) Version/4.0 Mobile Safari/533.1");
		            // These are three separate 5000 ms limits: waiting for a free pooled
		            // connection, opening the socket, and waiting for data. Any of them that
		            // expires raises an IOException subclass, which the public methods report with
		            // the timeout message.
		            ConnManagerParams.setTimeout(params, 5000);
		            HttpConnectionParams.setConnectionTimeout(params, 5000);
		            HttpConnectionParams.setSoTimeout(params, 5000);
		            SchemeRegistry schemeRegistry = new SchemeRegistry();
		            schemeRegistry.register(new Scheme("http", PlainSocketFactory
		                    .getSocketFactory(), 80));
		            schemeRegistry.register(new Scheme("https", SSLSocketFactory
		                    .getSocketFactory(), 443));
		            // A thread-safe pooling manager lets the single shared client serve concurrent
		            // calls from several threads.
		            ClientConnectionManager manager = new ThreadSafeClientConnManager(
		                    params, schemeRegistry);
		            // retryHandler is declared further down, but static initialisers finish before
		            // any static method runs, so it is already set here.
		            sharedClient = new DefaultHttpClient(manager, params);
		            sharedClient.setHttpRequestRetryHandler(retryHandler);
		        }
		        return sharedClient;
		}
    
    /**
     * 
     * @param error 错误字符串
     * @return
     */
    private static InputStream errorStream(String error) {
        // Puts braces around a result key whose value is the message inserted as given, without
        // quotes: errorStream("x") yields {"result":x}.
        String errorStr = "{\"result\":" + error + "}";
        ByteArrayInputStream stream = new ByteArrayInputStream(errorStr
                .getBytes());
        return stream;
    }

    
    /**
     * 
     * @param url
     * @return 去掉全部空白字符后的返回数据
     */
    public static InputStream postFormRaw(String url, List<? extends NameValuePair> params) {
        InputStream stream;
        UrlEncodedFormEntity entity;
        try {
            entity = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            HttpPost currentPost = new HttpPost(url);
            currentPost.setEntity(entity);
            // client is reassigned on every call, but always to the same sharedClient instance.
            client = getHttpClient();
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < params.size(); i++) {
                buffer.append(params.get(i).getName() + ":"
                        + params.get(i).getValue() + " ");
            }

            String response = client.execute(currentPost, (responseHandler));
            if (response == null) {
                stream = errorStream("获取数据失败,请重试!");
            } else {
                // Unlike postForm, nothing is trimmed to the braces, so text outside a JSON object
                // survives and a reply without braces does not throw.
                String data = response.replaceAll("\\s*", "");
                stream = toInputStream(data);
            }
        } catch (ClientProtocolException e) {
            stream = errorStream("程序出现异常,请重试!");
            return stream;
        } catch (IOException e) {
            stream = errorStream("连接服务器超时,请重试!");
            return stream;
        }
        return stream;
    }
    
    
    
    /**
     * 重试处理器：I/O异常时由httpclient.execute()回调，决定是否重试
     */
    private static HttpRequestRetryHandler retryHandler = new HttpRequestRetryHandler() {

        @Override
        public boolean retryRequest(IOException exception, int executionCount,
                                    HttpContext context) {
            Log.i("result", "连接次数：" + executionCount);
            // executionCount is the number of failed attempts so far, so this holds only when it
            // is 1: the first failure is always retried whatever the exception, and from the
            // second failure on the checks below decide.
            if (executionCount + 1 < 3) {// 次数未到上限时直接重试
                return true;
            }
            // This check runs before the SSL one, so from the third attempt onward a dropped
            // server response is no longer retried.
            if (exception instanceof NoHttpResponseException) {// 服务器丢掉连接且已达次数上限，不再尝试
                return false;
            }
            if (exception instanceof SSLHandshakeException) {// 如果SSL握手异常就不再尝试
                return false;
            }
            // The client stores the request it is executing in the context under the http.request
            // attribute.
            HttpRequest request = (HttpRequest) context
                    .getAttribute("http.request");// 取出请求
            // Form posts are entity-enclosing requests, so for the calls made in this class this
            // is false and each post is tried at most twice.
            boolean idempotent = !(request instanceof HttpEntityEnclosingRequest);// 判断请求是否不带实体
            if (idempotent) {// 如果请求被认为是幂等的，则重试
                return true;
            }
            return false;
        }
    };
    
    /**  responseHandler 接口：收到响应后调用，将响应实体按UTF-8解码成字符串
    * */
   private static ResponseHandler<String> responseHandler = new ResponseHandler<String>() {

       @Override
       public synchronized String handleResponse(HttpResponse response) throws IOException {
           // The lock is on the one shared handler, so bodies from concurrent requests are read
           // one at a time. The status code is not examined, so an error page's body comes back as
           // data, and null is returned only when there is no entity.
           HttpEntity entity = response.getEntity();
           String stringResponse = null;
           if (entity != null) {
               stringResponse = new String(
                       EntityUtils.toByteArray(entity), HTTP.UTF_8);
           }
           return stringResponse;
       }
   };

    /**
     * Stays null until getHttpClient first runs; static initialisers complete before any static
     * method is called, so this assignment cannot wipe out a client that is already built.
     */
    private static DefaultHttpClient sharedClient = null;
}
