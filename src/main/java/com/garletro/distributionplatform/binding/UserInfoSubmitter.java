package com.garletro.distributionplatform.binding;

import com.garletro.distributionplatform.manager.BusinessManager;
import com.garletro.distributionplatform.manager.RequestTask;
import com.garletro.distributionplatform.net.CallbackHandler;

/**
 * 我的资料：提交修改后的用户信息
 */
public class UserInfoSubmitter extends BusinessManager {

	public UserInfoSubmitter(CallbackHandler handler) {
		super(handler);
	}

	public void submitUserInfo(String username, String newUsername, String password, String sex, String age,
			String area, String oldUsername, String memo) {
		RequestTask.submit(this, "UpdateUserInfo", null, 37, "username", username, "newusername", newUsername,
				"password", password, "sex", sex, "age", age, "area", area, "oldusername", oldUsername, "memo", memo);
	}
}
