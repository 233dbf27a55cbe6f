package com.garletro.distributionplatform.manager;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import com.garletro.distributionplatform.net.JsonHelper;
import com.garletro.distributionplatform.net.NativeNetRequestUtil;
import com.garletro.distributionplatform.net.NewMyHttpClient;
import com.garletro.distributionplatform.util.StringUtil;

/**
 * 页面发出、但原有管理类里没有的请求：按接口名提交参数（名、值交替），
 * 结果（retdata 解析为 clazz 列表）以 msg.what 发回页面
 */
public class RequestTask implements Runnable {
	private final BaseManager owner;
	private final String endpoint;
	private final Class<?> clazz;
	private final int what;
	private final String[] params;

	RequestTask(BaseManager owner, String endpoint, Class<?> clazz, int what, String... params) {
		this.owner = owner;
		this.endpoint = endpoint;
		this.clazz = clazz;
		this.what = what;
		this.params = params;
	}

	/** 把请求交给管理类共用的线程池 */
	public static void submit(BaseManager owner, String endpoint, Class<?> clazz, int what, String... params) {
		BaseManager.executorService.submit(new RequestTask(owner, endpoint, clazz, what, params));
	}

	@Override
	public void run() {
		try {
			ArrayList<NameValuePair> nameValues = new ArrayList<NameValuePair>();
			for (int i = 0; i + 1 < params.length; i += 2) {
				nameValues.add(new BasicNameValuePair(params[i], StringUtil.toParamValue(params[i + 1], "")));
			}
			new NewMyHttpClient(BaseManager.apl);
			InputStream json = NewMyHttpClient.posts(NativeNetRequestUtil.getProjectUrl() + endpoint, nameValues);
			HashMap<String, Object> retInfo = JsonHelper.getCodeObejct(json, clazz == null ? BaseManager.opl : BaseManager.apl, clazz, what);
			owner.sendNewMessage(retInfo, what);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
