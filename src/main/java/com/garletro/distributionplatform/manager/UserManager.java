/*
 * Front for user-account requests: each public method wraps its arguments in a task, submits it to
 * the executorService inherited from BusinessManager and returns at once. The task later makes the
 * HTTP call and reports back through sendNewMessage on this same manager, tagged with a code that
 * is fixed for each task type. Results therefore come only through sendNewMessage, never as return
 * values.
 */
package com.garletro.distributionplatform.manager;

import com.garletro.distributionplatform.net.CallbackHandler;

public class UserManager extends BusinessManager {

	/** User类的请求管理构造器. */
	public UserManager(CallbackHandler dispatcher) {
		super(dispatcher);
	}

	/** 获取用户地址信息. */
	public void getAddress(String appusername) {
		// FetchAddressTask reports under code 112309.
		executorService.submit(new FetchAddressTask(this, appusername));
	}

	/** 验证安全手机. */
	public void verifyIdentity(String username, String identifyingCode) {
		// VerifyIdentityTask reports under code 112.
		executorService.submit(new VerifyIdentityTask(this, username, identifyingCode));
	}

	/** 获取实体物品列表, 参数不会随请求发送. */
	public void getPhysicalEntity(String pagesize, String page, String type) {
		executorService.submit(new FetchPhysicalEntityTask(this));
	}

	/** 换绑手机号码. */
	public void changeUsername(String oldusername, String newusername, String imei, String email, String identifyingCode) {
		// ChangeUsernameTask reports under code 112341.
		executorService.submit(new ChangeUsernameTask(this, oldusername, newusername, imei, email, identifyingCode));
	}

	/** 用户注册. */
	public void register(String couponid, String username, String content, String captchaId, String captchaSolution, String imei, String email, String identifyingCode) {
		// RegisterTask reports under code 112342.
		executorService.submit(new RegisterTask(this, couponid, username, content, captchaId, captchaSolution, imei, email, identifyingCode));
	}

	/** 实体物品兑换提交. */
	public void exchangeGoods(String appusername, String realname, String address, String moreaddress, String telephone, String postcode, String goodsid, String points,
			String viacode) {
		executorService.submit(new ExchangeGoodsTask(this, appusername, realname, address, moreaddress, telephone, postcode, goodsid, points, viacode));
	}

	/** 修改账号 / 绑定安全手机: 新手机号, 验证码, 当前用户名. */
	public void changePassword(String username, String userprov, String content) {
		// userprov is stored as identifyingCode and content as oldusername; ChangePasswordTask
		// reports under code 107.
		executorService.submit(new ChangePasswordTask(this, username, userprov, content));
	}

	/** 实体物品兑换状态查询. */
	public void getState(String appusername) {
		// FetchStateTask reports under code 112306.
		executorService.submit(new FetchStateTask(this, appusername));
	}

	/** 绑定充值号码（手机号或QQ号）, 结果码作为字符串回传（msg 109）. */
	public void bindRechargeNumber(String telphone, String identifyingCode, String number, String typeid) {
		executorService.submit(new BindRechargeNumberTask(this, telphone, identifyingCode, number, typeid));
	}
}
