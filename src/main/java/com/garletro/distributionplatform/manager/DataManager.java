package com.garletro.distributionplatform.manager;

import com.garletro.distributionplatform.entity.StateEntity;
import com.garletro.distributionplatform.entity.TaskHeaderProEntity;
import com.garletro.distributionplatform.net.CallbackHandler;

/**
 * 首页、任务马拉松用到的请求（其余请求继承自 UserManager2 / BusinessManager）
 */
public class DataManager extends UserManager2 {

	public DataManager(CallbackHandler handler) {
		super(handler);
	}

	/** 用户累计金币 */
	public void requestTotalGold(String username) {
		RequestTask.submit(this, "GetTotalGold", StateEntity.class, 45, "username", username);
	}

	/** 本月任务马拉松 */
	public void getTaskHeaders(String username) {
		RequestTask.submit(this, "GetTaskMarathon", TaskHeaderProEntity.class, 33, "username", username);
	}
}
