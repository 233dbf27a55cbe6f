package standin;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import standin.BackendServer.Endpoint;
import standin.BackendServer.Reply;
import standin.Store.Account;

/**
 * The stand-in's answers to the requests the core screens send that no endpoint of the tree names
 * (manager.DataManager, TaskTypeManager, SafeNumberManager, LibaoManager, WeekManager, the binding
 * managers). Replies whose entity the app decrypts field by field are encrypted as everywhere; the
 * older entities (MyUnGold, SignEntity, TaskHeaderProEntity, Weekdata, cz_number, searchEntity) come
 * as plain text, as the app reads them.
 */
class Core {

	/** Daily sign-in: the last day and the run of days, per account (a reset makes new accounts). */
	static final Map<Account, LocalDate> signed = new WeakHashMap<Account, LocalDate>();
	static final Map<Account, Integer> run = new WeakHashMap<Account, Integer>();

	static void register(Map<String, Endpoint> e) {
		e.put("GetTotalGold", r -> {
			Account a = Store.find(r.value("username"));
			return a == null ? Reply.fail("1", "用户不存在")
					: Reply.ok("", Accounts.rows(Store.pick(null, Store.STATE, "totalredit", a.gold)));
		});
		e.put("GetAllGold", r -> {
			int all = 0;
			for (Account a : Store.accounts.values()) {
				all += a.earned;
			}
			return plain("0", "", Accounts.rows(BackendServer.row("totalpoints", all)));
		});
		// 任务马拉松: this month's installs against the apps online
		e.put("GetTaskMarathon", r -> {
			Account a = Store.find(r.value("username"));
			if (a == null) {
				return plain("1", "用户不存在", Accounts.rows());
			}
			List<JSONObject> apps = Tasks.apps(false);
			int total = 0, done = 0, gold = 0;
			for (JSONObject app : apps) {
				total += app.getIntValue("personalpoints");
				if (a.installs.containsKey(app.getString("gameid"))) {
					done++;
					gold += app.getIntValue("personalpoints");
				}
			}
			YearMonth month = YearMonth.from(Store.today());
			return plain("0", "", Accounts.rows(BackendServer.row("months", month.getYear() + "-" + month.getMonthValue(),
					"totalpotins", total, "wcpotins", gold, "iscomple", done >= apps.size(), "gamescounts", apps.size(),
					"gamescountslg", apps.size(), "gamecounts", apps.size(), "wcgames", done, "apkallsize", 0)));
		});
		// 任务页的游戏列表
		e.put("GetGameTaskList", r -> {
			Account a = Store.find(r.value("username"));
			List<Map<String, ?>> rows = new ArrayList<Map<String, ?>>();
			for (JSONObject app : Tasks.apps(false)) {
				if ("游戏".equals(app.getString("gametypename"))) {
					rows.add(Tasks.taskProduct(a, app));
				}
			}
			return Reply.ok("", Store.page(rows, r.value("pageindex"), r.value("pagesize")));
		});
		// 搜索框的联想词
		e.put("SearchGameName", r -> {
			String text = r.value("gamename").trim();
			List<Map<String, ?>> rows = new ArrayList<Map<String, ?>>();
			for (JSONObject app : Tasks.apps(false)) {
				if (!text.isEmpty() && app.getString("gamename").contains(text)) {
					rows.add(BackendServer.row("gamename", app.getString("gamename")));
				}
			}
			return plain("0", "", rows);
		});
		e.put("GetLibaoList", r -> {
			List<Map<String, ?>> rows = new ArrayList<Map<String, ?>>();
			for (JSONObject gift : Store.list("gifts")) {
				rows.add(Store.pick(gift, new String[] {"id", "gameid", "giftname", "addcredit", "gamelogo", "giftscount",
						"giftcard", "giftintroduction", "giftcredit", "state", "giftypeid", "giftUse"}));
			}
			return Reply.ok("", rows);
		});
		// 每周上新: the apps online, newest first
		e.put("GetWeekUpdate", r -> {
			List<JSONObject> apps = Tasks.apps(false);
			apps.sort((x, y) -> y.getString("ontime").compareTo(x.getString("ontime")));
			List<Map<String, ?>> rows = new ArrayList<Map<String, ?>>();
			for (JSONObject app : apps) {
				rows.add(Store.pick(app, new String[] {"downtotal", "gameid", "gamelogo", "gamememo", "gamename", "gamestate",
						"personalpoints", "showmax", "signrule", "gamepacketsize", "packagename", "credittotal"},
						"downtotal", app.getString("downcount"), "gamestate", "0", "credittotal", app.getString("personalpoints")));
			}
			return plain("0", "", Store.page(rows, r.value("pageindex"), r.value("pagesize")));
		});
		e.put("GetRechargeNumbers", r -> {
			Account a = Store.find(r.value("username"));
			if (a == null) {
				return plain("1", "用户不存在", Accounts.rows());
			}
			List<String> n = a.chargeNumbers;
			return plain("0", "", Accounts.rows(BackendServer.row("phonenumber", n.size() > 0 ? n.get(0) : "",
					"phonenumber1", n.size() > 1 ? n.get(1) : "", "phonenumber2", n.size() > 2 ? n.get(2) : "",
					"qq", a.qq == null ? "" : a.qq)));
		});
		// 绑定支付宝: 0 bound, 2 this account has one, 4 another account has it, 9 a wrong code
		e.put("BindAliPay", r -> {
			Account a = Store.find(r.value("telphone"));
			String pay = r.value("alipayaccount");
			if (a == null || pay.isEmpty()) {
				return Reply.fail("3", "数据错误");
			}
			if (!Store.codeOk(r.value("identifyingCode"), r.value("telphone"))) {
				return Reply.fail("9", "验证码错误");
			}
			if (!a.alipayAccount.isEmpty()) {
				return Reply.fail("2", "已绑定支付宝");
			}
			for (Account other : Store.accounts.values()) {
				if (other != a && pay.equals(other.alipayAccount)) {
					return Reply.fail("4", "该支付宝已被其他账号绑定");
				}
			}
			a.alipayAccount = pay;
			a.alipayName = r.value("alipayname");
			return Reply.ok("绑定成功", Accounts.rows());
		});
		// 绑定已有账号: the phone account, its SMS code; the device account's gold moves to it (8 a wrong code)
		e.put("BindOldAccount", r -> {
			Account old = Store.find(r.value("telphone")), device = Store.find(r.value("username"));
			if (old == null) {
				return Reply.fail("1", "该账号不存在");
			}
			if (!Store.codeOk(r.value("identifyingCode"), r.value("telphone"))) {
				return Reply.fail("8", "验证码错误");
			}
			if (device != null && device != old) {
				old.gold += device.gold;
				device.gold = 0;
				old.imei = device.imei;
				Store.byDevice.put(device.imei, old.username);
			}
			return Reply.ok("绑定成功", Accounts.rows());
		});
		// 联通特权: 0 joined, 2 the number serves another account, 5 not a number of the offer
		e.put("BindLtPhone", r -> {
			Account a = Store.find(r.value("username"));
			String phone = r.value("phone");
			if (a == null || !phone.matches("1\\d{10}")) {
				return Reply.fail("1", "绑定失败");
			}
			if (!phone.matches("1(3[0-2]|45|5[56]|8[56]|76)\\d{8}")) {
				return Reply.fail("5", "不属于此次活动用户");
			}
			for (Account other : Store.accounts.values()) {
				if (other != a && phone.equals(other.phone)) {
					return Reply.fail("2", "该号码已经被绑定");
				}
			}
			a.privilegeEnd = Store.today().plusMonths(1);
			return Reply.ok("", Accounts.rows());
		});
		// 每日签到: claimable once a day, more gold for a longer run of days
		e.put("GetSignInfo", r -> {
			Account a = Store.find(r.value("username"));
			if (a == null) {
				return plain("1", "用户不存在", Accounts.rows());
			}
			int days = currentRun(a);
			boolean today = Store.today().equals(signed.get(a));
			return plain("0", "", Accounts.rows(BackendServer.row("isqd", today ? "0" : "1", "mypoints", a.gold,
					"signlxcount", days, "bcjf", signGold(today ? days - 1 : days), "mtjf", signGold(today ? days : days + 1))));
		});
		// 0 signed, 1 already today, 4 no username
		e.put("UserSign", r -> {
			Account a = Store.find(r.value("username"));
			if (a == null) {
				return Reply.fail("4", "请输入用户名");
			}
			if (Store.today().equals(signed.get(a))) {
				return Reply.fail("1", "今日已签到");
			}
			int days = currentRun(a);
			Store.credit(a, "", "每日签到", signGold(days));
			run.put(a, days + 1);
			signed.put(a, Store.today());
			return Reply.ok("签到成功", Accounts.rows());
		});
		// 我的资料: 0 saved, 1 no username, 3 the new name is taken
		e.put("UpdateUserInfo", r -> {
			Account a = Store.find(r.value("username"));
			if (a == null) {
				return Reply.fail("1", "参数不全");
			}
			String name = r.value("newusername");
			if (!name.isEmpty() && !name.equals(a.username)) {
				if (Store.find(name) != null) {
					return Reply.fail("3", "该用户名已被使用");
				}
				Store.rename(a, name);
			}
			if (!r.value("password").isEmpty()) {
				a.password = r.value("password");
			}
			a.sex = r.value("sex");
			a.age = r.value("age");
			a.area = r.value("area");
			return Reply.ok("修改成功", Accounts.rows());
		});
	}

	/** The days signed in a row up to yesterday or today; a missed day starts again. */
	static int currentRun(Account a) {
		LocalDate last = signed.get(a);
		return last != null && !last.isBefore(Store.today().minusDays(1)) ? run.get(a) : 0;
	}

	/** 10 gold on the first day, 5 more for each day in a row, 30 at most. */
	static int signGold(int daysBefore) {
		return Math.min(10 + 5 * daysBefore, 30);
	}

	/** A reply whose values are plain text. */
	static Reply plain(String code, String message, List<? extends Map<String, ?>> rows) {
		StringBuilder json = new StringBuilder("{\"retcode\":").append(BackendServer.quote(code))
				.append(",\"retmessage\":").append(BackendServer.quote(message)).append(",\"retdata\":[");
		for (int i = 0; i < rows.size(); i++) {
			json.append(i == 0 ? "{" : ",{");
			int n = 0;
			for (Map.Entry<String, ?> field : rows.get(i).entrySet()) {
				json.append(n++ == 0 ? "" : ",").append(BackendServer.quote(field.getKey())).append(':')
						.append(BackendServer.quote(String.valueOf(field.getValue())));
			}
			json.append('}');
		}
		return Reply.raw(json.append("]}").toString());
	}
}
