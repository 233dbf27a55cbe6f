package standin;

import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.BackendServer.Endpoint;
import standin.BackendServer.Reply;
import standin.Store.Account;

/** The stand-in's gold endpoints: balance and records, exchanges and goods, tier rewards, rankings, the money tree. */
class Gold {

	static void register(Map<String, Endpoint> e) {
		e.put("PersonCenter", r -> {
			Account a = Store.find(r.value("username"));
			return a == null ? Reply.fail("1", "该账号不存在") : Reply.ok("", Accounts.rows(BackendServer.row("mypoints", a.gold,
					"allcredit", a.earned, "allcash", a.cash, "recommendcounts", referrals(a).size())));
		});
		e.put("MyOwnGold", r -> {
			Account a = Store.find(r.value("username"));
			return a == null ? Reply.fail("1", "该账号不存在") : Reply.ok("", Accounts.rows(BackendServer.row("cash", a.cash,
					"mypoints", a.gold, "totalpoints", a.earned, "uncash", a.gold / Store.settings().getIntValue("goldPerYuan"))));
		});
		// 兑换/提现: gameType 1 phone credit, 2 Q coins, 3 data, 4 game card, 5 Alipay, 7 phone credit and data
		e.put("ExchangeMoney", r -> {
			Account a = Store.find(r.value("username"));
			int points = (int) Math.round(Store.decimal(r.value("points")));
			String type = r.value("gameType");
			if (a == null || points <= 0 || r.value("money").isEmpty()
					|| ("5".equals(type) ? r.value("aliPayAccount") : r.value("userphone")).isEmpty()) {
				return Reply.fail("2", "缺少参数");
			}
			if (!Store.debit(a, r.value("memo"), points)) {
				return Reply.fail("1", "金币不足");
			}
			a.cash += (int) Store.decimal(r.value("money"));
			if ("5".equals(type)) {
				a.alipayAccount = r.value("aliPayAccount");
				a.alipayName = r.value("aliPayName");
			} else if (!a.chargeNumbers.contains(r.value("userphone"))) {
				a.chargeNumbers.add(r.value("userphone"));
			}
			Store.exchanges.add(BackendServer.row("id", Store.nextId(), "username", a.username, "casemoney", r.value("money"),
					"points", points, "meno", r.value("memo"), "optime", Store.now(), "phonenumber", r.value("userphone"),
					"ailpayaccount", r.value("aliPayAccount"), "bankusername", r.value("aliPayName"), "state", "0",
					"gameType", type, "gameNum", r.value("gameNum")));
			return Reply.ok("提交成功!1到2个工作日到账", Accounts.rows());
		});
		e.put("AppGetGameList", r -> {
			List<Map<String, ?>> rows = new ArrayList<Map<String, ?>>();
			for (JSONObject card : Store.list("cards")) {
				if (card.getString("type").equals(r.value("chargettyppeid"))) {
					rows.add(Store.pick(card, new String[] {"credit", "gamename", "gamenum"}));
				}
			}
			return Reply.ok("", rows);
		});
		e.put("MyMoneyRec", r -> {
			List<Map<String, ?>> rows = new ArrayList<Map<String, ?>>();
			for (Map<String, Object> x : Store.exchanges) {
				if (x.get("username").equals(r.value("username"))) {
					rows.add(0, Store.pick(x, Store.WITHDRAWAL));
				}
			}
			return Reply.ok("", Store.page(rows, r.value("pageIndex"), r.value("pageSize")));
		});
		e.put("MyPointsRec", r -> {
			Account a = Store.find(r.value("username"));
			List<Map<String, ?>> rows = new ArrayList<Map<String, ?>>();
			for (Map<String, Object> record : a == null ? new ArrayList<Map<String, Object>>() : a.goldRecords) {
				rows.add(0, Store.pick(record, Store.MY_POINTS));
			}
			return Reply.ok("", Store.page(rows, r.value("pageIndex"), r.value("pageSize")));
		});
		e.put("GetUserRevice", r -> {
			List<Map<String, ?>> rows = new ArrayList<Map<String, ?>>();
			for (Map<String, Object> x : Store.exchanges) {
				rows.add(0, Store.pick(x, new String[] {"username", "casemoney", "optime", "meno"}));
			}
			return Reply.ok("", rows);
		});
		e.put("GetGoodsList", r -> {
			List<Map<String, ?>> rows = new ArrayList<Map<String, ?>>();
			for (JSONObject goods : Store.list("goods")) {
				rows.add(Store.pick(goods, new String[] {"goodscredit", "goodslogo", "goodsmemo", "goodstitle", "id", "memo", "online"}));
			}
			return Reply.ok("", rows);
		});
		e.put("GetUserAddress", r -> {
			Account a = Store.find(r.value("appusername"));
			return Reply.ok("", a == null || a.address == null ? Accounts.rows() : Accounts.rows(a.address));
		});
		// 实物兑换: the address is kept, the goods' gold taken
		e.put("SaveUserAddress", r -> {
			Account a = Store.find(r.value("appusername"));
			JSONObject goods = Store.item("goods", "id", r.value("goodsid"));
			if (a == null || goods == null || r.value("realname").isEmpty() || r.value("address").isEmpty()
					|| r.value("telephone").isEmpty()) {
				return Reply.fail("2", "请填写完整的收货信息");
			}
			if (!Store.codeOk(r.value("viacode"), r.value("telephone"), a.phone)) {
				return Reply.fail("9", "验证码错误");
			}
			a.address = Store.pick(null, Store.ADDRESS, "id", a.id, "appusername", a.username, "address", r.value("address"),
					"realName", r.value("realname"), "telephone", r.value("telephone"), "postCode", r.value("postcode"),
					"moreaddress", r.value("moreaddress"), "postDatetime", Store.now(), "goodsId", r.value("goodsid"));
			int points = goods.getIntValue("goodscredit");
			if (!Store.debit(a, goods.getString("goodstitle"), points)) {
				return Reply.fail("1", "金币不足");
			}
			Store.exchanges.add(BackendServer.row("id", Store.nextId(), "username", a.username, "casemoney", "0", "points",
					points, "meno", goods.getString("goodstitle"), "optime", Store.now(), "phonenumber", r.value("telephone"),
					"state", "0", "goodsid", goods.getString("id")));
			return Reply.ok("兑换成功，请等待审核", Accounts.rows());
		});
		e.put("CreatTradeNo", r -> Reply.ok("", Accounts.rows(Store.pick(null, Store.STATE, "tradenoid",
				"T" + System.currentTimeMillis(), "username", r.value("appusername")))));
		e.put("GetFriendList", r -> {
			Account a = Store.find(r.value("username"));
			List<Map<String, ?>> rows = new ArrayList<Map<String, ?>>();
			for (Account friend : a == null ? new ArrayList<Account>() : referrals(a)) {
				rows.add(BackendServer.row("credit", friend.earned, "regDate", friend.regdate, "userName", friend.username,
						"userstate", friend.phone.isEmpty() ? "0" : "1"));
			}
			return Reply.ok("", Store.page(rows, r.value("pageIndex"), r.value("pageSize")));
		});
		e.put("GetCreditByAdvancedApp", r -> tiers(r.value("username"), "apps"));
		e.put("GetCreditByAdvancedTjUser", r -> tiers(r.value("username"), "users"));
		e.put("InsertCreditbyAdvanced", r -> {
			Account a = Store.find(r.value("username"));
			for (String kind : new String[] {"apps", "users"}) {
				for (JSONObject tier : Store.catalogue().getJSONObject("advanced").getJSONArray(kind).toJavaList(JSONObject.class)) {
					if (a != null && tier.getString("appid").equals(r.value("gameid"))) {
						if (progress(a, kind) < tier.getIntValue("count") || !a.claimed.add("tier" + tier.getString("appid"))) {
							return Reply.fail("1", "领取失败");
						}
						Store.credit(a, "", "进阶任务奖励", tier.getIntValue("credit"));
						return Reply.ok("领取成功", Accounts.rows());
					}
				}
			}
			return Reply.fail("1", "领取失败");
		});
		e.put("GetUserPrivilege", r -> {
			Account a = Store.find(r.value("username"));
			return Reply.ok("", a == null || a.privilegeEnd == null || a.privilegeEnd.isBefore(Store.today())
					? Accounts.rows() : Accounts.rows(BackendServer.row("enddate", a.privilegeEnd)));
		});
		// 英雄榜: the catalogue's heroes and the accounts, by gold earned in the last 7 days or in all
		e.put("GetHeroesList", r -> {
			boolean week = "7".equals(r.value("days"));
			List<Object[]> heroes = new ArrayList<Object[]>();
			for (JSONObject hero : Store.list("heroes")) {
				heroes.add(new Object[] {hero.getString("appusername"), hero.getIntValue(week ? "weekcredit" : "allcredit")});
			}
			for (Account a : Store.accounts.values()) {
				heroes.add(new Object[] {a.username, week ? earnedSince(a, Store.today().minusDays(7)) : a.earned});
			}
			heroes.sort((x, y) -> (Integer) y[1] - (Integer) x[1]);
			List<Map<String, ?>> rows = new ArrayList<Map<String, ?>>();
			for (Object[] hero : heroes) {
				rows.add(BackendServer.row("id", rows.size() + 1, "appusername", hero[0], "allcredit", hero[1]));
			}
			return Reply.ok("", rows);
		});
		// 添加充值号码: the safe phone and its SMS code, the number, its type (7 phone, 8 QQ); a number serves three accounts at most
		e.put("BindRechargeNumber", r -> {
			Account a = Store.find(r.value("telphone"));
			String number = r.value("number");
			if (a == null || number.isEmpty()) {
				return Reply.fail("2", "添加失败");
			}
			if (!Store.codeOk(r.value("identifyingCode"), r.value("telphone"))) {
				return Reply.fail("9", "验证码错误");
			}
			int bound = 0;
			for (Account other : Store.accounts.values()) {
				bound += other.chargeNumbers.contains(number) || number.equals(other.qq) ? 1 : 0;
			}
			if (bound >= 3) {
				return Reply.fail("8", "此号码已超出绑定上限");
			}
			if ("8".equals(r.value("typeid"))) {
				a.qq = number;
			} else if (!a.chargeNumbers.contains(number)) {
				a.chargeNumbers.add(number);
			}
			return Reply.ok("绑定成功", Accounts.rows());
		});
		registerTree(e);
	}

	// 摇钱树: planted on day 1, watered on days 2 to 4, harvested on day 5; a day without water kills it
	static void registerTree(Map<String, Endpoint> e) {
		e.put("FlowerWatering", r -> {
			Account a = Store.find(r.value("appusername"));
			if (a == null) {
				return Reply.fail("9", "数据错误");
			}
			String code = tree(a);
			return Reply.of(code, "1".equals(code) ? "x_" + age(a) : "", Accounts.rows());
		});
		e.put("NewSaveFlowerCode", r -> {
			Account a = Store.find(r.value("appusername"));
			String act = r.value("code"), state = a == null ? "" : tree(a);
			if (a == null) {
				return Reply.fail("11", "服务器错误");
			}
			if ("2".equals(act) && "2".equals(state)) {
				JSONObject card = Store.list("privileges").get(0);
				int gold = Store.settings().getIntValue("harvestGold");
				Store.credit(a, "", "摇钱树收获", gold);
				LocalDate from = a.privilegeEnd == null || a.privilegeEnd.isBefore(Store.today()) ? Store.today() : a.privilegeEnd;
				a.privilegeEnd = from.plusDays(card.getIntValue("days"));
				a.planted = null;
				return Reply.of("0", "x_" + gold + "_" + card.getString("code"), Accounts.rows());
			}
			if (act.matches("[345]") && act.equals(state)) {
				a.watered = Store.today();
				return Reply.of(String.valueOf(Integer.parseInt(act) - 2), "浇水成功", Accounts.rows());
			}
			if ("6".equals(act) && "6".equals(state)) {
				a.planted = null;
				return Reply.of("8", "请领取新的种子", Accounts.rows());
			}
			return Reply.fail("10", "现在不能这样做");
		});
		e.put("ReceiveSeed", r -> {
			Account a = Store.find(r.value("appusername"));
			if (a == null || a.planted != null) {
				return Reply.fail("8", "领取失败");
			}
			if (!Store.debit(a, "摇钱树种子", Store.settings().getIntValue("seedPrice"))) {
				return Reply.fail("9", "金币不足");
			}
			a.planted = a.watered = Store.today();
			return Reply.ok("领取成功", Accounts.rows());
		});
		e.put("GetGoldMine", r -> {
			Account a = Store.find(r.value("appusername"));
			if (a == null || a.planted == null || "6".equals(tree(a))) {
				return Reply.fail("7", "种下摇钱树后才能偷金币");
			}
			if (Store.today().equals(a.mined)) {
				return Reply.fail("6", "今天已经偷过了");
			}
			a.mined = Store.today();
			int gold = Store.settings().getIntValue("goldMine");
			Store.credit(a, "", "偷取金币", gold);
			return Reply.ok("x_" + gold, Accounts.rows());
		});
	}

	/** The tree's state code as FlowerWatering answers it. */
	static String tree(Account a) {
		if (a.planted == null) {
			return "8";
		}
		long age = age(a);
		if (a.watered.isBefore(Store.today().minusDays(1))) {
			return "6";
		}
		if (age == 1) {
			return "0";
		}
		if (age >= 5) {
			return "2";
		}
		return a.watered.equals(Store.today()) ? "1" : String.valueOf(age + 1);
	}

	static long age(Account a) {
		return ChronoUnit.DAYS.between(a.planted, Store.today()) + 1;
	}

	/** 进阶任务: tiers of apps installed or users recommended, their gold and what is claimed. */
	static Reply tiers(String user, String kind) {
		Account a = Store.find(user);
		if (a == null) {
			return Reply.fail("1", "该账号不存在");
		}
		List<String> ids = new ArrayList<String>(), counts = new ArrayList<String>(), credits = new ArrayList<String>(),
				claimed = new ArrayList<String>();
		for (JSONObject tier : Store.catalogue().getJSONObject("advanced").getJSONArray(kind).toJavaList(JSONObject.class)) {
			ids.add(tier.getString("appid"));
			counts.add(tier.getString("count"));
			credits.add(tier.getString("credit"));
			claimed.add(a.claimed.contains("tier" + tier.getString("appid")) ? "1" : "0");
		}
		boolean apps = "apps".equals(kind);
		return Reply.ok("", Accounts.rows(BackendServer.row("appid", String.join("_", ids), "advanced", String.join("_", claimed),
				"credit", String.join("_", credits), apps ? "appcount" : "usercount", String.join("_", counts),
				apps ? "completeappcounts" : "completeusercounts", progress(a, kind))));
	}

	static int progress(Account a, String kind) {
		return "apps".equals(kind) ? a.installs.size() : referrals(a).size();
	}

	static List<Account> referrals(Account a) {
		List<Account> friends = new ArrayList<Account>();
		for (Account friend : Store.accounts.values()) {
			if (!friend.referrer.isEmpty() && (friend.referrer.equals(a.username) || friend.referrer.equals(a.id))) {
				friends.add(friend);
			}
		}
		return friends;
	}

	static int earnedSince(Account a, LocalDate since) {
		int sum = 0;
		for (Map<String, Object> record : a.goldRecords) {
			int points = (Integer) record.get("personalpoints");
			if (points > 0 && record.get("installedtime").toString().compareTo(since.toString()) >= 0) {
				sum += points;
			}
		}
		return sum;
	}
}
