// 大头鸟积分墙配置的替身（stand-in）
package com.datouniao.AdPublisher;

import android.content.Context;

public class AppConfig {
	String appId, secretKey, clientUserId;
	Context ctx;

	public void setAppID(String appId) {
		this.appId = appId;
	}

	public void setSecretKey(String secretKey) {
		this.secretKey = secretKey;
	}

	public void setCtx(Context ctx) {
		this.ctx = ctx;
	}

	public void setClientUserID(String clientUserId) {
		this.clientUserId = clientUserId;
	}
}
