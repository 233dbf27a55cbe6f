package com.garletro.distributionplatform.manager;

import com.garletro.distributionplatform.net.CallbackHandler;

/**
 * 联通特权：绑定手机号
 */
public class SafeNumberManager extends BusinessManager {

	public SafeNumberManager(CallbackHandler handler) {
		super(handler);
	}

	public void bindPhone(String username, String phone) {
		RequestTask.submit(this, "BindLtPhone", null, 401, "username", username, "phone", phone);
	}
}
