package standin;

import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import standin.BackendServer.Endpoint;
import standin.BackendServer.Reply;
import standin.Store.Account;

/** The stand-in's information endpoints: adverts, activities, messages, feedback, gifts, the version. */
class Info {

	static final String[] ADVERT = {"id", "adname", "adurl", "gameid", "gamepacketsize", "website", "packagename", "imgSize",
			"typeid"};
	static final String[] ACTIVITY = {"id", "adtype", "adtag", "credit", "adtitel", "adintroduction", "datevalidity",
			"adcontent", "memo", "logo", "addatetime", "addevelpores"};

	static void register(Map<String, Endpoint> e) {
		e.put("GetAppAd", r -> {
			List<Map<String, ?>> rows = new ArrayList<Map<String, ?>>();
			for (JSONObject ad : Store.list("adverts")) {
				if (ad.getString("adtype").equals(r.value("adtype"))) {
					JSONObject app = Store.item("apps", "gameid", ad.getString("gameid"));
					rows.add(Store.pick(ad, ADVERT, "gamepacketsize", app == null ? "" : app.get("gamepacketsize"),
							"packagename", app == null ? "" : app.get("packagename"), "typeid", app == null ? "" : app.get("typeid")));
				}
			}
			return Reply.ok("", rows);
		});
		e.put("GetAdList", r -> {
			List<Map<String, ?>> rows = new ArrayList<Map<String, ?>>();
			for (JSONObject activity : Store.list("activities")) {
				rows.add(Store.pick(activity, ACTIVITY, "adcontent", page(activity)));
			}
			return Reply.ok("", Store.page(rows, r.value("pageIndex"), r.value("pagesize")));
		});
		e.put("GetAdvertisement", r -> {
			JSONObject activity = Store.item("activities", "id", r.value("adid"));
			return activity == null ? Reply.fail("1", "活动不存在")
					: Reply.ok("", Accounts.rows(Store.pick(activity, new String[] {"adcontent"}, "adcontent", page(activity))));
		});
		// an activity's gold, once per account
		e.put("GetAdCredit", r -> {
			Account a = Store.find(r.value("username"));
			JSONObject activity = Store.item("activities", "id", r.value("adid"));
			if (a == null || activity == null || !a.claimed.add("ad" + activity.getString("id"))) {
				return Reply.fail("1", "领取失败");
			}
			Store.credit(a, "", activity.getString("adtitel"), activity.getIntValue("credit"));
			return Reply.ok("领取成功", Accounts.rows(Store.pick(null, Store.STATE, "totalredit", a.gold, "username", a.username)));
		});
		e.put("GameOrAdClick", r -> {
			Store.clicks.add(BackendServer.row("gameid", r.value("gameid"), "userName", r.value("userName"), "time", Store.now()));
			return Reply.ok("", Accounts.rows());
		});
		e.put("UserPosition", r -> Reply.ok("", Accounts.rows()));
		// the notices (by id: the app counts those it has not read) and, on each, the unread personal messages
		e.put("GetMessagesCount", r -> {
			int user = 0;
			for (Map<String, Object> m : userMessages(r.value("username"))) {
				user += Store.messagesRead.contains(m.get("id")) ? 0 : 1;
			}
			List<Map<String, ?>> rows = new ArrayList<Map<String, ?>>();
			for (JSONObject m : Store.list("messages")) {
				rows.add(Store.pick(m, Store.MESSAGE, "username", r.value("username"), "permessage", user, "messagecounts",
						Store.list("messages").size() + userMessages(r.value("username")).size()));
			}
			return Reply.ok("", rows);
		});
		e.put("GetSystemMessage", r -> {
			List<Map<String, ?>> rows = new ArrayList<Map<String, ?>>();
			for (JSONObject m : Store.list("messages")) {
				rows.add(Store.pick(m, Store.MESSAGE, "read_state", Store.messagesRead.contains(m.getString("id")) ? "1" : "0"));
			}
			return Reply.ok(rows.isEmpty() ? "暂无系统公告" : "", rows);
		});
		e.put("GetUserMessage", r -> {
			List<Map<String, ?>> rows = new ArrayList<Map<String, ?>>();
			for (Map<String, Object> m : userMessages(r.value("username"))) {
				rows.add(0, Store.pick(m, Store.MESSAGE, "read_state", Store.messagesRead.contains(m.get("id")) ? "1" : "0"));
			}
			return Reply.ok("", rows);
		});
		// a message read: its id alone
		e.put("GetMessageId", r -> {
			Store.messagesRead.add(r.value(0));
			return Reply.ok("", Accounts.rows());
		});
		// 意见反馈: username, content, contact, problem type; it shows among the user's messages (optime yyyy/MM/dd, as the message screens read it)
		e.put("UserSuggestion", r -> {
			if (r.value("content").trim().isEmpty()) {
				return Reply.fail("1", "请填写反馈内容");
			}
			Store.feedback.add(BackendServer.row("id", Store.nextId(), "username", r.value("username"), "title",
					r.value("content"), "contents", r.value("content"), "message", r.value("contactinformation"), "memo",
					r.value(3), "optime", Store.now().replace('-', '/'), "kfname", "客服", "anserstate", "0", "msg_from", "1"));
			return Reply.ok("提交成功，感谢您的反馈", Accounts.rows());
		});
		// a scanned code: a gift ("t") or an app ("g")
		e.put("GetGameAndGiftsState", r -> {
			String id = r.value("gameorgiftid");
			JSONObject gift = Store.item("gifts", "id", id), app = Store.item("apps", "gameid", id);
			if (gift != null && (app == null || "t".equals(r.value("statetype")))) {
				return Reply.ok("", Accounts.rows(Store.pick(gift, new String[] {"id", "gameid", "giftname", "addcredit", "gamelogo",
						"giftscount", "giftcard", "giftintroduction", "giftcredit", "state", "giftypeid", "giftUse"})));
			}
			return app == null ? Reply.fail("1", "没有找到") : Reply.ok("", Accounts.rows(Tasks.taskProduct(null, app)));
		});
		e.put("AppReturnApkUpdate", r -> Reply.ok("", Accounts.rows(Store.pick(Store.settings().getJSONObject("version"),
				new String[] {"appversion", "channelid", "apppath", "qrcodepath", "appupdate"}, "channelid", r.value("channelid")))));
	}

	/** An activity's page address (adcontent, which the app opens as the page): BackendServer serves its catalogue "page" there. */
	static String page(JSONObject activity) {
		return BackendServer.address + "page/" + activity.getString("id");
	}

	static List<Map<String, Object>> userMessages(String user) {
		List<Map<String, Object>> messages = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> m : Store.feedback) {
			if (m.get("username").equals(user)) {
				messages.add(m);
			}
		}
		return messages;
	}
}
