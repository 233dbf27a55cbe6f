package com.garletro.distributionplatform.binding;

import com.garletro.distributionplatform.entity.SignEntity;
import com.garletro.distributionplatform.manager.BusinessManager;
import com.garletro.distributionplatform.manager.RequestTask;
import com.garletro.distributionplatform.net.CallbackHandler;

/**
 * 每日签到（签到页广告用 BusinessManager.getAdverts）
 */
public class SignManager extends BusinessManager {

	public SignManager(CallbackHandler handler) {
		super(handler);
	}

	public void getSignInfo(String username) {
		RequestTask.submit(this, "GetSignInfo", SignEntity.class, 29, "username", username);
	}

	public void submitSign(String username) {
		RequestTask.submit(this, "UserSign", null, 30, "username", username);
	}
}
