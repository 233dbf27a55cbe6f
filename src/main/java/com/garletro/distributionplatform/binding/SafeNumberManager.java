package com.garletro.distributionplatform.binding;

import com.garletro.distributionplatform.entity.cz_number;
import com.garletro.distributionplatform.manager.RequestTask;
import com.garletro.distributionplatform.manager.UserManager;
import com.garletro.distributionplatform.net.CallbackHandler;

/**
 * 安全手机、充值号码、支付宝与老账号的绑定（验证码等请求继承自 UserManager）
 */
public class SafeNumberManager extends UserManager {

	public SafeNumberManager(CallbackHandler handler) {
		super(handler);
	}

	/** 绑定或更换安全手机: 当前用户名, 新手机号, 验证码 (UserManager.changePassword 收新手机号, 验证码, 当前用户名) */
	@Override
	public void changePassword(String username, String mobile, String code) {
		super.changePassword(mobile, code, username);
	}

	/** 已绑定的充值号码 */
	public void queryChargeNumbers(String username) {
		RequestTask.submit(this, "GetRechargeNumbers", cz_number.class, 111, "username", username);
	}

	public void bindZhiFuBao(String phone, String code, String payNum, String payName) {
		RequestTask.submit(this, "BindAliPay", null, 112300, "telphone", phone, "identifyingCode", code,
				"alipayaccount", payNum, "alipayname", payName);
	}

	public void bindOldAccount(String phone, String code, String mac, String appName, String softVersion, String username) {
		RequestTask.submit(this, "BindOldAccount", null, 118, "telphone", phone, "identifyingCode", code,
				"mac", mac, "appname", appName, "softversion", softVersion, "username", username);
	}
}
