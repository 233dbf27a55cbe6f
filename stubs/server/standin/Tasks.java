package standin;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import standin.BackendServer.Endpoint;
import standin.BackendServer.Reply;
import standin.BackendServer.Request;
import standin.Store.Account;

/** The stand-in's task endpoints: app lists and details, downloads and installs, sign-ins, deep, return and WeChat tasks. */
class Tasks {

	static void register(Map<String, Endpoint> e) {
		e.put("NotReceivingTaskList", r -> {
			Account account = Store.find(text(r, "username"));
			List<Map<String, ?>> rows = new ArrayList<Map<String, ?>>();
			for (JSONObject app : apps(false)) {
				if (account == null || !account.downloads.containsKey(app.getString("gameid"))) {
					rows.add(taskProduct(account, app));
				}
			}
			for (JSONObject wall : Store.list("walls")) { // an outside wall's row: the task wall opens that wall
				rows.add(taskProduct(account, wall));
			}
			return Reply.ok("", Store.page(rows, text(r, "pageindex"), text(r, "pagesize")));
		});
		// 领取中: downloaded and not yet installed
		e.put("ReceivingTaskList", r -> {
			Account account = Store.find(text(r, "username"));
			List<Map<String, ?>> rows = new ArrayList<Map<String, ?>>();
			for (JSONObject app : apps(false)) {
				String id = app.getString("gameid");
				if (account != null && account.downloads.containsKey(id) && !account.installs.containsKey(id)) {
					rows.add(taskProduct(account, app));
				}
			}
			return Reply.ok("", Store.page(rows, text(r, "pageindex"), text(r, "pagesize")));
		});
		e.put("AdvanceNoticeList", r -> {
			List<Map<String, ?>> rows = new ArrayList<Map<String, ?>>();
			for (JSONObject app : apps(true)) {
				rows.add(taskProduct(null, app));
			}
			return Reply.ok("", Store.page(rows, r.value("pageIndex"), r.value("pageSize")));
		});
		e.put("GetAppUpdateTime", r -> Reply.ok("", Accounts.rows(BackendServer.row("appupdatetime",
				Store.settings().getString("appUpdateTime")))));
		e.put("SearchGame", r -> {
			Account account = Store.find(r.value("username"));
			String query = r.value("gameAppName").trim();
			List<Map<String, ?>> rows = new ArrayList<Map<String, ?>>();
			for (JSONObject app : apps(false)) {
				if (!query.isEmpty() && (app.getString("gamename").contains(query)
						|| app.getString("gametypename").contains(query))) {
					rows.add(taskProduct(account, app));
				}
			}
			return Reply.ok(rows.isEmpty() ? "没有搜索到数据" : "", Store.page(rows, r.value("pageIndex"), r.value("pageSize")));
		});
		// 下载最多 / 最新 / 高收益: searchtype "downcount" sorts by downloads, a number of days by the day online, else by gold
		e.put("HighYield", r -> {
			Account account = Store.find(r.value("username"));
			String where = r.value("strwhere");
			List<JSONObject> apps = apps(false);
			if ("downcount".equals(where)) {
				apps.sort(Comparator.comparingInt((JSONObject a) -> a.getIntValue("downcount")).reversed());
			} else if (where.matches("\\d+")) {
				apps.sort(Comparator.comparing((JSONObject a) -> a.getString("ontime")).reversed());
			} else {
				apps.sort(Comparator.comparingInt((JSONObject a) -> a.getIntValue("personalpoints")).reversed());
			}
			List<Map<String, ?>> rows = new ArrayList<Map<String, ?>>();
			for (JSONObject app : apps) {
				rows.add(taskProduct(account, app));
			}
			return Reply.ok("", Store.page(rows, r.value("pageIndex"), r.value("pageSize")));
		});
		// 签到: the installed apps that give gold for a daily use
		e.put("GetMyAppList", r -> {
			Account account = Store.find(r.value("username"));
			List<Map<String, ?>> rows = new ArrayList<Map<String, ?>>();
			for (JSONObject app : apps(false)) {
				if (account != null && account.installs.containsKey(app.getString("gameid")) && app.getIntValue("signgold") > 0) {
					rows.add(taskProduct(account, app));
				}
			}
			return Reply.ok("", rows);
		});
		e.put("AppQdFromGameId", r -> {
			Account account = Store.find(r.value("username"));
			JSONObject app = Store.item("apps", "gameid", r.value("gameid"));
			if (account == null || app == null || !account.installs.containsKey(app.getString("gameid"))) {
				return Reply.fail("1", "签到失败");
			}
			if (Store.today().equals(account.signs.get(app.getString("gameid")))) {
				return Reply.fail("2", "今天已签到");
			}
			account.signs.put(app.getString("gameid"), Store.today());
			Store.credit(account, app.getString("gameid"), app.getString("gamename") + "签到", app.getIntValue("signgold"));
			return Reply.ok("签到成功", Accounts.rows());
		});
		e.put("ReturnGameMore", r -> {
			Account account = Store.find(r.value("username"));
			JSONObject app = Store.item("apps", "gameid", r.value("gameid"));
			if (app == null) {
				return Reply.fail("1", "应用不存在");
			}
			String id = app.getString("gameid");
			return Reply.ok("", Accounts.rows(Store.pick(app, new String[] {"downcounts", "gamead", "gameid", "gamelogo",
					"gamemoney", "gamename", "gamepacketaddress", "gamepacketsize", "gamesafe", "gameupdatetime",
					"gameversion", "isdown", "isqd", "packagename", "personalpoints", "showmax", "todaydowncounts"},
					"downcounts", app.getString("downcount"), "todaydowncounts", "0", "gamemoney", app.getString("personalpoints"),
					"isdown", account != null && account.downloads.containsKey(id) ? "1" : "0",
					"isqd", account != null && Store.today().equals(account.signs.get(id)) ? "1" : "0")));
		});
		e.put("ReturnGameMore2", r -> {
			Account account = Store.find(r.value("username"));
			JSONObject app = Store.item("apps", "gameid", r.value("gameid"));
			if (app == null) {
				return Reply.fail("1", "应用不存在");
			}
			List<Map<String, ?>> rows = new ArrayList<Map<String, ?>>();
			JSONArray steps = app.getJSONArray("steps");
			// isstate is the row's kind: 1 a step, 2 a return task, 3 a deep task (gameid then holds its backid / deepid)
			for (int i = 0; i < steps.size(); i++) {
				rows.add(Store.pick(steps.getJSONObject(i), new String[] {"credit", "gameid", "gameprice", "isstate", "memo",
						"opentime", "opentimes", "perappcredit"}, "gameid", app.getString("gameid"), "isstate", "1"));
			}
			for (String kind : new String[] {"back", "deep"}) {
				for (JSONObject task : Store.list(kind)) {
					if (task.getString("gameid").equals(app.getString("gameid"))) {
						rows.add(BackendServer.row("gameid", task.getString(kind + "id"), "isstate", "back".equals(kind) ? "2" : "3",
								"memo", task.getString("tittle"), "credit", task.getString("credit")));
					}
				}
			}
			return Reply.ok("", rows);
		});
		e.put("ReturnGameMore1", r -> {
			JSONObject app = Store.item("apps", "gameid", r.value("gameid"));
			return app == null ? Reply.fail("1", "应用不存在") : Reply.ok("", Accounts.rows(pictures(app,
					Store.pick(app, new String[] {"gameid", "gameintroduction"}))));
		});
		e.put("MyDownList", r -> {
			Account account = Store.find(r.value("username"));
			List<Map<String, ?>> rows = new ArrayList<Map<String, ?>>();
			for (String id : account == null ? new ArrayList<String>() : account.downloads.keySet()) {
				JSONObject app = Store.item("apps", "gameid", id);
				rows.add(Store.pick(app, Store.PRODUCT, "id", id, "downloadtime", account.downloads.get(id),
						"gamestate", account.installs.containsKey(id) ? "1" : "0"));
			}
			return Reply.ok("", Store.page(rows, r.value("pageIndex"), r.value("pageSize")));
		});
		e.put("AppPostDown", r -> {
			Account account = Store.find(r.value("userName"));
			JSONObject app = Store.item("apps", "gameid", r.value("gameid"));
			if (account == null || app == null) {
				return Reply.fail("1", "下载记录失败");
			}
			account.downloads.putIfAbsent(app.getString("gameid"), Store.now());
			return Reply.ok("", Accounts.rows());
		});
		// an offered app installed: its gold comes in once
		e.put("AppPostInstalledBypName", r -> {
			Account account = Store.find(r.value("userName"));
			JSONObject app = Store.item("apps", "packagename", r.value("pName"));
			if (account == null || app == null) {
				return Reply.fail("1", "不是平台的应用");
			}
			String id = app.getString("gameid");
			account.downloads.putIfAbsent(id, Store.now());
			if (account.installs.containsKey(id)) {
				return Reply.fail("2", "已经领取过该应用的金币");
			}
			account.installs.put(id, Store.now());
			Store.credit(account, id, app.getString("gamename"), app.getIntValue("personalpoints"));
			return Reply.ok("获得" + app.getString("personalpoints") + "金币", Accounts.rows());
		});
		registerDeep(e);
		registerBack(e);
		registerWeixin(e);
	}

	// 深度任务: state 1 can claim, 2 claimed (upload), 3 approved, 4 under review, 5 refused (upload again)
	static void registerDeep(Map<String, Endpoint> e) {
		e.put("GetDeepList", r -> {
			Account account = Store.find(r.value("username"));
			List<Map<String, ?>> rows = new ArrayList<Map<String, ?>>();
			for (JSONObject deep : Store.list("deep")) {
				rows.add(deep(account, deep));
			}
			return Reply.ok(rows.isEmpty() ? "暂无深度任务" : "", rows);
		});
		e.put("GetMyDeepList", r -> {
			Account account = Store.find(r.value("username"));
			List<Map<String, ?>> rows = new ArrayList<Map<String, ?>>();
			for (JSONObject deep : Store.list("deep")) {
				if (account != null && account.deepStates.containsKey(deep.getString("deepid"))) {
					rows.add(deep(account, deep));
				}
			}
			return Reply.ok("", Store.page(rows, r.value("pageindex"), r.value("pagesize")));
		});
		e.put("GetDeepMore", r -> {
			JSONObject deep = Store.item("deep", "deepid", r.value("deepid"));
			return deep == null ? Reply.fail("5", "任务已下线")
					: Reply.ok("", Accounts.rows(deep(Store.find(r.value("username")), deep)));
		});
		e.put("UserGetDeep", r -> {
			Account account = Store.find(r.value("username"));
			JSONObject deep = Store.item("deep", "deepid", r.value("deepid"));
			if (account == null) {
				return Reply.fail("1", "领取失败");
			}
			if (deep == null) {
				return Reply.fail("5", "任务已下线");
			}
			String id = deep.getString("deepid");
			if (account.deepStates.containsKey(id)) {
				return Reply.fail("4", "您已领取过该任务");
			}
			if (deep.getIntValue("showmax") <= claims(id, true)) {
				return Reply.fail("6", "任务已被领完");
			}
			account.deepStates.put(id, "2");
			return Reply.ok("领取成功", Accounts.rows());
		});
		e.put("UploaddeepImages", r -> {
			Account account = Store.find(r.value("username"));
			String id = r.value("deepid");
			String state = account == null ? null : account.deepStates.get(id);
			if (!("2".equals(state) || "5".equals(state)) || images(r) == 0) {
				return Reply.fail("1", "上传失败");
			}
			account.deepStates.put(id, "4");
			return Reply.ok("上传成功，请等待审核", Accounts.rows());
		});
	}

	// 回归任务: wcstate 0 to do, 1 done
	static void registerBack(Map<String, Endpoint> e) {
		e.put("GetMyBackList", r -> {
			Account account = Store.find(r.value("username"));
			List<Map<String, ?>> rows = new ArrayList<Map<String, ?>>();
			for (JSONObject back : Store.list("back")) {
				rows.add(back(account, back));
			}
			return Reply.ok("", rows);
		});
		e.put("GetBackMore", r -> {
			JSONObject back = Store.item("back", "backid", r.value("backid"));
			return back == null ? Reply.fail("1", "任务不存在")
					: Reply.ok("", Accounts.rows(back(Store.find(r.value("username")), back)));
		});
		e.put("GetCreditByBack", r -> {
			Account account = Store.find(r.value("username"));
			JSONObject back = Store.item("back", "backid", r.value("backid"));
			if (account == null || back == null || !account.claimed.add("back" + back.getString("backid"))) {
				return Reply.fail("1", "领取失败");
			}
			Store.credit(account, back.getString("gameid"), back.getString("tittle"), back.getIntValue("credit"));
			return Reply.ok("领取成功", Accounts.rows());
		});
	}

	// 微信任务: wcstate 0 can claim, 1 claimed; state 0 reviewing, 1 passed, 2 refused ("" before an upload)
	static void registerWeixin(Map<String, Endpoint> e) {
		e.put("GetWxPubInfoList", r -> {
			Account account = Store.find(r.value("username"));
			List<Map<String, ?>> rows = new ArrayList<Map<String, ?>>();
			for (JSONObject wx : Store.list("weixin")) {
				rows.add(weixin(account, wx));
			}
			return Reply.ok("", rows);
		});
		e.put("GetMyWxPubInfoList", r -> {
			Account account = Store.find(r.value("username"));
			List<Map<String, ?>> rows = new ArrayList<Map<String, ?>>();
			for (JSONObject wx : Store.list("weixin")) {
				if (account != null && account.wxStates.containsKey(wx.getString("id"))
						&& (r.value("wxtype").isEmpty() || r.value("wxtype").equals(wx.getString("wxtype")))) {
					rows.add(weixin(account, wx));
				}
			}
			return Reply.ok("", Store.page(rows, r.value("pageindex"), r.value("pagesize")));
		});
		e.put("GetWxMoreDetailed", r -> {
			JSONObject wx = Store.item("weixin", "id", r.value("wxid"));
			return wx == null ? Reply.fail("1", "任务不存在")
					: Reply.ok("", Accounts.rows(weixin(Store.find(r.value("username")), wx)));
		});
		e.put("ReceiveWxTask", r -> {
			Account account = Store.find(r.value("username"));
			JSONObject wx = Store.item("weixin", "id", r.value("wxid"));
			if (account == null || wx == null) {
				return Reply.fail("3", "服务器错误");
			}
			if (account.wxStates.containsKey(wx.getString("id"))) {
				return Reply.fail("4", "您已领取过该任务");
			}
			if (wx.getIntValue("showmax") <= claims(wx.getString("id"), false)) {
				return Reply.fail("1", "任务已被领完");
			}
			account.wxStates.put(wx.getString("id"), "");
			return Reply.ok("领取成功", Accounts.rows());
		});
		e.put("UpLoadWxPic", r -> {
			Account account = Store.find(r.value("username"));
			String id = r.value("wxid");
			if (account == null || !account.wxStates.containsKey(id) || "1".equals(account.wxStates.get(id)) || images(r) == 0) {
				return Reply.fail("1", "上传失败");
			}
			account.wxStates.put(id, "0");
			account.wxBound = true;
			return Reply.ok("上传成功", Accounts.rows());
		});
	}

	/** The catalogue's apps, the announced ones (trailer) or those online. */
	static List<JSONObject> apps(boolean trailer) {
		List<JSONObject> apps = new ArrayList<JSONObject>();
		for (JSONObject app : Store.list("apps")) {
			if (app.getBooleanValue("trailer") == trailer) {
				apps.add(app);
			}
		}
		return apps;
	}

	static Map<String, Object> taskProduct(Account account, Map<String, Object> app) {
		String id = (String) app.get("gameid");
		boolean installed = account != null && account.installs.containsKey(id);
		boolean signed = account != null && Store.today().equals(account.signs.get(id));
		return Store.pick(app, Store.TASK_PRODUCT, "id", id, "isqd", signed ? "1" : "0", "iscomplete", installed ? "1" : "0",
				"gamestate", installed ? "2" : account != null && account.downloads.containsKey(id) ? "1" : "0",
				"nowpoints", installed ? app.get("personalpoints") : "0", "lqjf", signed ? app.get("signgold") : "0",
				"nextpoints", app.get("signgold"), "credittotal", app.get("personalpoints"), "curr_time", Store.now(),
				"isdeep", Store.item("deep", "gameid", id) == null ? "0" : "1");
	}

	static Map<String, Object> deep(Account account, JSONObject deep) {
		JSONObject app = Store.item("apps", "gameid", deep.getString("gameid"));
		String state = account == null ? null : account.deepStates.get(deep.getString("deepid"));
		JSONArray img = deep.getJSONArray("examImgs");
		return Store.pick(deep, new String[] {"gameLogo", "gameName", "credit", "introduction", "showMax", "examImg1",
				"examImg2", "examImg3", "examImg4", "gameID", "deepid", "tittle", "memo", "state"},
				"gameLogo", app.getString("gamelogo"), "gameName", app.getString("gamename"), "showMax",
				deep.getIntValue("showmax") - claims(deep.getString("deepid"), true), "gameID", deep.getString("gameid"),
				"examImg1", img.getString(0), "examImg2", img.getString(1), "examImg3", img.getString(2), "examImg4",
				img.getString(3), "state", state == null ? "1" : state);
	}

	static Map<String, Object> back(Account account, JSONObject back) {
		JSONObject app = Store.item("apps", "gameid", back.getString("gameid"));
		Map<String, Object> row = Store.pick(app, new String[] {"backid", "gameid", "personalpoints", "gamelogo", "tittle",
				"wcstate", "credit", "showmax", "gamename", "gamepacketsize", "gamepacketaddress", "gamepicture1",
				"gamepicture2", "gamepicture3", "gamepicture4", "gamepicture5", "gameintroduction", "packagename",
				"introduction"}, "backid", back.get("backid"), "tittle", back.get("tittle"), "credit", back.get("credit"),
				"showmax", back.get("showmax"), "introduction", back.get("introduction"), "wcstate",
				account != null && account.claimed.contains("back" + back.getString("backid")) ? "1" : "0");
		return pictures(app, row);
	}

	static Map<String, Object> weixin(Account account, JSONObject wx) {
		String state = account == null ? null : account.wxStates.get(wx.getString("id"));
		JSONArray img = wx.getJSONArray("imgs");
		return Store.pick(wx, new String[] {"id", "wxname", "logo", "wxcontent", "credit", "littecontent", "wxnum", "wxtype",
				"showmax", "taskcontent", "img2", "img3", "img4", "img5", "wcstate", "state"}, "img2", img.getString(0),
				"img3", img.getString(1), "img4", img.getString(2), "img5", img.getString(3), "wcstate",
				state == null ? "0" : "1", "state", state == null ? "" : state,
				"showmax", wx.getIntValue("showmax") - claims(wx.getString("id"), false));
	}

	static Map<String, Object> pictures(JSONObject app, Map<String, Object> row) {
		JSONArray pictures = app.getJSONArray("gamepictures");
		for (int i = 0; i < 5; i++) {
			row.put("gamepicture" + (i + 1), i < pictures.size() ? pictures.getString(i) : "");
		}
		return row;
	}

	/** How many accounts claimed the deep or WeChat task. */
	static int claims(String id, boolean deep) {
		int n = 0;
		for (Account a : Store.accounts.values()) {
			n += (deep ? a.deepStates : a.wxStates).containsKey(id) ? 1 : 0;
		}
		return n;
	}

	/** The screenshots of an upload: Base64 JPEGs, each followed by "_". */
	static int images(Request r) {
		int n = 0, i = r.names.indexOf("imagebs");
		for (String image : i < 0 ? new String[0] : r.rawValues.get(i).split("_")) {
			n += image.trim().isEmpty() ? 0 : 1;
		}
		return n;
	}

	/** A value sent encrypted, or Base64 encoded (one paged task list sends its values in Base64). */
	static String text(Request r, String name) {
		int i = r.names.indexOf(name);
		String value = r.value(name);
		if (i >= 0 && value.equals(r.rawValues.get(i)) && !value.isEmpty()) {
			String compact = value.replaceAll("\\s", "");
			try {
				byte[] bytes = Base64.getDecoder().decode(compact);
				return Base64.getEncoder().encodeToString(bytes).equals(compact) ? new String(bytes, StandardCharsets.UTF_8) : value;
			} catch (IllegalArgumentException plain) {
				return value;
			}
		}
		return value;
	}
}
