package com.garletro.distributionplatform.manager;

import com.garletro.distributionplatform.entity.libao;
import com.garletro.distributionplatform.net.CallbackHandler;

/**
 * 特权福利：礼包列表
 */
public class LibaoManager extends BusinessManager {

	public LibaoManager(CallbackHandler handler) {
		super(handler);
	}

	public void requestLibaoList(String username) {
		RequestTask.submit(this, "GetLibaoList", libao.class, 11205, "username", username);
	}
}
