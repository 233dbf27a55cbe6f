package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.BackendServer.Endpoint;
import standin.BackendServer.Reply;
import standin.BackendServer.Request;
import standin.Store.Account;

/** The stand-in's account endpoints: devices, registration, login, passwords, phones, the newbie task chain. */
class Accounts {

	static void register(Map<String, Endpoint> e) {
		e.put("IdentifyingCode", r -> {
			String phone = r.value("userPhoneNumber");
			if (!phone.matches("1\\d{10}")) {
				return Reply.fail("1", "手机号码格式不正确");
			}
			Store.newSmsCode(phone);
			return Reply.ok("获取验证码成功", rows());
		});
		// the device's account; message: its phone, "0" for a temporary account (the register page leaves the name open)
		e.put("AppFindAccount", r -> {
			Account account = Store.accounts.get(Store.byDevice.get(r.value("imei")));
			if (account == null) {
				return Reply.fail("3", "本机没有账号");
			}
			return Reply.of(account.phone.isEmpty() ? "1" : "0", account.phone.isEmpty() ? "临时账号" : "已有账号",
					rows(Store.pick(null, Store.STATE, "username", account.username, "phoneNumber", account.phone,
							"message", account.phone.isEmpty() ? "0" : account.phone)));
		});
		// 设备账号: IMEI, channel, password, IMSI, SIM, model, channel id, the referrer
		e.put("AppUserReg", r -> {
			String imei = r.value(0);
			if (imei.isEmpty()) {
				return Reply.fail("5", "设备号错误");
			}
			Account account = Store.accounts.get(Store.byDevice.get(imei));
			if (account == null) {
				account = Store.newAccount(imei, imei);
				account.password = r.value(2);
				account.channel = r.value(1);
				account.imsi = r.value(3);
				account.referrer = r.value(7);
			}
			return Reply.ok("注册成功", rows(user(account)));
		});
		e.put("AppLogin", r -> login(r.value("username"), r.value(1), r.value("imei")));
		// 登录已有账号: phone, password, IMEI, channel, IMSI, SIM, model, channel id
		e.put("OldUserLogin", r -> login(r.value(0), r.value(1), r.value(2)));
		e.put("NewAppUserRegVail", Accounts::registerPhone);
		e.put("UserModifyPwd", r -> {
			Account account = Store.find(r.value("username"));
			if (account == null) {
				return Reply.fail("1", "该账号不存在");
			}
			if (!account.imei.equals(r.value("imei"))) {
				return Reply.fail("6", "不是本机绑定的账号，请用验证码重置");
			}
			account.password = r.value(2);
			// the person-centre reset reads the row's message, the forgot-password page the reply's
			return Reply.ok("密码重置成功", rows(Store.pick(null, Store.STATE, "message", "重置成功！")));
		});
		e.put("ModifyPwdByViaCode", r -> {
			Account account = Store.find(r.value("username"));
			if (account == null) {
				return Reply.fail("1", "该账号不存在");
			}
			if (!Store.codeOk(r.value("viacode"), account.phone, r.value("username"))) {
				return Reply.fail("9", "验证码错误");
			}
			account.password = r.value(2);
			return Reply.ok("密码重置成功", rows());
		});
		// 完善账号: the device account gets a phone and a password
		e.put("NewPostUserInfomation", r -> {
			Account account = Store.find(r.value("oldusername"));
			String phone = r.value("newusername");
			if (account == null) {
				return Reply.fail("1", "该账号不存在");
			}
			if (!Store.codeOk(r.value("identifyingCode"), phone)) {
				return Reply.fail("9", "验证码错误");
			}
			Account other = Store.find(phone);
			if (other != null && other != account) {
				return Reply.fail("3", "该手机号已被使用");
			}
			account.phone = phone;
			account.password = r.value(3);
			Store.rename(account, phone);
			return Reply.ok("资料完善提交成功", rows());
		});
		// 修改账号 / 绑定安全手机: new phone, SMS code, current user
		e.put("PostUserInfomationVail", r -> {
			String phone = r.value("username");
			Account account = Store.find(r.value("oldusername"));
			if (account == null) {
				return Reply.fail("1", "该账号不存在");
			}
			if (!Store.codeOk(r.value("identifyingCode"), phone)) {
				return Reply.fail("9", "验证码错误");
			}
			Account other = Store.find(phone);
			if (other != null && other != account) {
				return Reply.fail("8", "该号码已被绑定");
			}
			String old = account.phone;
			account.phone = phone;
			Store.byPhone.remove(old);
			Store.rename(account, account.username.equals(old) ? phone : account.username);
			return Reply.ok("账号修改成功", rows());
		});
		e.put("SafePhoneVail", r -> {
			Account account = Store.find(r.value("username"));
			if (account == null) {
				return Reply.fail("1", "该账号不存在");
			}
			return Store.codeOk(r.value("identifyingCode"), account.phone) ? Reply.ok("验证成功", rows())
					: Reply.fail("9", "验证码错误");
		});
		e.put("GetUserExp", r -> {
			Account account = Store.find(r.value("username"));
			if (account == null) {
				return Reply.fail("1", "该账号不存在");
			}
			List<Integer> levels = Store.settings().getJSONArray("levels").toJavaList(Integer.class);
			int level = account.level();
			int next = level + 1 < levels.size() ? levels.get(level + 1) : levels.get(level);
			return Reply.ok("", rows(Store.pick(null, Store.STATE, "levelname", "Lv" + level, "userexp",
					Math.min(account.earned, next), "potins", Math.max(next, 1), "username", account.username)));
		});
		e.put("GetMyAliPay", r -> {
			Account account = Store.find(r.value("susername"));
			return account == null ? Reply.fail("1", "该账号不存在")
					: Reply.ok("", rows(Store.pick(null, Store.USER, "ailpayaccount", account.alipayAccount,
							"ailpayname", account.alipayName)));
		});
		// 新人任务 chain: each sends the username only; the app task asks for a number of apps installed
		e.put("NewTaskAppList", r -> {
			Account account = Store.find(r.value("username"));
			if (account == null) {
				return Reply.fail("9", "该账号不存在");
			}
			if (noviceDone(account)) {
				return Reply.ok("下载任务已完成", rows());
			}
			List<Map<String, ?>> apps = new ArrayList<Map<String, ?>>();
			for (Map<String, Object> app : Tasks.apps(false)) {
				if (!account.installs.containsKey(app.get("gameid"))) {
					apps.add(Tasks.taskProduct(account, app));
				}
			}
			return Reply.of("1", "请下载体验以下应用", apps);
		});
		e.put("JcTjAllNewHuMan", r -> newbie(r, a -> a.newbieSubmitted ? "1" : "0"));
		e.put("NewHuManAppqd", r -> newbie(r, a -> a.signs.isEmpty() ? "0" : "1"));
		e.put("JCuserInfomation", r -> newbie(r, a -> a.phone.isEmpty() ? "1" : "0"));
		e.put("Wxbing", r -> newbie(r, a -> a.wxBound ? "0" : "1"));
		e.put("TjAllNewHuMan", r -> {
			Account account = Store.find(r.value("username"));
			if (account == null || account.newbieSubmitted) {
				return Reply.fail("1", account == null ? "该账号不存在" : "任务已提交");
			}
			if (account.signs.isEmpty() || account.phone.isEmpty() || !account.wxBound || !noviceDone(account)) {
				return Reply.fail("2", "新人任务还没有全部完成");
			}
			account.newbieSubmitted = true;
			return Reply.ok("任务提交成功", rows());
		});
		// the WeChat official account's name: read by the app only from a body that is no JSON
		e.put("GetWxPublicNo", r -> Reply.raw("{" + com.garletro.distributionplatform.util.StringUtil.encode(
				Store.settings().getString("wxPublicName"), "") + "}"));
		e.put("PostHjzInstalled", r -> Reply.ok("", rows()));
	}

	static Reply login(String name, String password, String imei) {
		Account account = Store.find(name);
		if (account == null) {
			return Reply.fail("1", "该账号不存在，请先注册");
		}
		if (!account.password.equals(password)) {
			return Reply.fail("2", "密码错误");
		}
		if (!imei.isEmpty()) {
			account.imei = imei;
			Store.byDevice.put(imei, account.username);
		}
		return Reply.ok("登录成功", rows(user(account)));
	}

	/** 注册: phone, password, IMEI, channel, IMSI, SIM, model, channel id, SMS code, referrer; or the older form with names and raw values. */
	static Reply registerPhone(Request r) {
		boolean older = r.names.indexOf("username") == 0;
		String phone = r.value(0), code = older ? "" : r.value(8);
		if (phone.isEmpty()) {
			return Reply.fail("2", "用户名不能为空");
		}
		if (!phone.matches("1\\d{10}")) {
			return Reply.fail("1", "用户名必须是手机号码");
		}
		if (!older && r.value(1).isEmpty()) {
			return Reply.fail("3", "密码不能为空");
		}
		if (!older && !Store.codeOk(code, phone)) {
			return Reply.fail("9", "验证码错误");
		}
		if (Store.find(phone) != null) {
			return Reply.fail("7", "该手机号已注册");
		}
		Account account = Store.newAccount(phone, older ? r.value("imei") : r.value(2));
		account.phone = phone;
		Store.byPhone.put(phone, phone);
		if (older) {
			account.age = r.value("age");
			account.area = r.value("area");
		} else {
			account.password = r.value(1);
			account.channel = r.value(3);
			account.imsi = r.value(4);
			account.referrer = r.value(9);
		}
		return Reply.ok("注册成功", rows(user(account)));
	}

	interface Check {
		String code(Account account);
	}

	static Reply newbie(Request r, Check check) {
		Account account = Store.find(r.value("username"));
		return account == null ? Reply.fail("9", "该账号不存在") : Reply.of(check.code(account), "", rows());
	}

	static boolean noviceDone(Account account) {
		return account.installs.size() >= Store.settings().getIntValue("noviceApps");
	}

	static Map<String, Object> user(Account a) {
		return Store.pick(null, Store.USER, "id", a.id, "username", a.username, "imei", a.imei, "regdate",
				a.regdate, "phonenumber", a.phone, "sex", a.sex, "age", a.age, "area", a.area, "channelid", a.channel,
				"ailpayaccount", a.alipayAccount, "ailpayname", a.alipayName, "isneworold",
				a.newbieSubmitted ? "1" : "0", "isneworold2", "0", "UserLevel", // the app reads "2" as a privilege member
				a.privilegeEnd != null && !a.privilegeEnd.isBefore(Store.today()) ? "2" : "1");
	}

	@SafeVarargs
	static List<Map<String, ?>> rows(Map<String, ?>... rows) {
		List<Map<String, ?>> list = new ArrayList<Map<String, ?>>();
		for (Map<String, ?> row : rows) {
			list.add(row);
		}
		return list;
	}
}
