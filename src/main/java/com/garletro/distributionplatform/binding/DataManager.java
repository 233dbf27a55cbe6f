package com.garletro.distributionplatform.binding;

import com.garletro.distributionplatform.entity.MyUnGold;
import com.garletro.distributionplatform.manager.RequestTask;
import com.garletro.distributionplatform.manager.UserManager2;
import com.garletro.distributionplatform.net.CallbackHandler;

/**
 * 广场页全站金币与意见反馈（其余请求继承自 UserManager2）
 */
public class DataManager extends UserManager2 {

	public DataManager(CallbackHandler handler) {
		super(handler);
	}

	/** 全站已发金币 */
	public void getAllGold(int areaId) {
		RequestTask.submit(this, "GetAllGold", MyUnGold.class, 30, "areaid", String.valueOf(areaId));
	}

	/** 意见反馈 */
	public void submitSuggest(String username, String content, String mail) {
		RequestTask.submit(this, "UserSuggestion", null, 40, "username", username, "content", content,
				"contactinformation", mail);
	}
}
