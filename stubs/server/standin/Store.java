package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/**
 * The stand-in server's memory: the accounts and what the app sent for them, and the catalogue read
 * from catalogue.json beside this file. Tests read it through the public static methods (an SMS code as
 * a person reads it, the gold balance, an account) and may approve a task under review as the
 * platform's staff would.
 */
public class Store {

	/** One account: a device account (username = device id) or a phone account (username = phone). */
	public static class Account {
		public String id, username, phone = "", password = "", imei = "", imsi = "", channel = "", referrer = "";
		public String sex = "", age = "", area = "", regdate, alipayAccount = "", alipayName = "";
		public int gold, earned, cash;
		public boolean newbieSubmitted, wxBound;
		public LocalDate privilegeEnd, planted, watered, mined;
		public Map<String, Object> address;
		public final List<String> chargeNumbers = new ArrayList<String>();
		public String qq = "";
		/** gameid → time the app reported the download / the install. */
		public final Map<String, String> downloads = new LinkedHashMap<String, String>();
		public final Map<String, String> installs = new LinkedHashMap<String, String>();
		/** gameid → last day the app was signed in with. */
		public final Map<String, LocalDate> signs = new HashMap<String, LocalDate>();
		/** deepid / wxid → state; back tasks done; tiers and adverts already credited. */
		public final Map<String, String> deepStates = new HashMap<String, String>();
		public final Map<String, String> wxStates = new HashMap<String, String>();
		public final Set<String> claimed = new HashSet<String>();
		/** Gold records, newest last (MyPointsEntity fields). */
		public final List<Map<String, Object>> goldRecords = new ArrayList<Map<String, Object>>();

		public int level() {
			int level = 0;
			JSONArray levels = settings().getJSONArray("levels");
			for (int i = 1; i < levels.size(); i++) {
				if (earned >= levels.getIntValue(i)) {
					level = i;
				}
			}
			return level;
		}
	}

	static final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
	static final Map<String, String> byDevice = new HashMap<String, String>();
	static final Map<String, String> byPhone = new HashMap<String, String>();
	static final Map<String, String> smsCodes = new HashMap<String, String>();
	/** Exchanges of every user (WithdrawalHistoryEntity fields plus points). */
	static final List<Map<String, Object>> exchanges = new ArrayList<Map<String, Object>>();
	static final List<Map<String, Object>> feedback = new ArrayList<Map<String, Object>>();
	static final Set<String> messagesRead = new HashSet<String>();
	static final List<Map<String, Object>> clicks = new ArrayList<Map<String, Object>>();
	static JSONObject catalogue;
	static int dayOffset;
	private static final Random random = new Random();
	private static int nextId = 1000;

	// ---- what tests use ----

	/** The last SMS code the stand-in sent to this phone, or null. */
	public static synchronized String smsCode(String phone) {
		return smsCodes.get(phone);
	}

	/** The gold balance of an account (by username or bound phone), -1 when there is none. */
	public static synchronized int gold(String user) {
		Account account = find(user);
		return account == null ? -1 : account.gold;
	}

	/** An account by username or bound phone, or null. */
	public static synchronized Account account(String user) {
		return find(user);
	}

	/** Creates a phone account, as a person registered before. */
	public static synchronized Account addAccount(String phone, String password, int gold) {
		Account account = newAccount(phone, "");
		account.phone = phone;
		account.password = password;
		account.gold = gold;
		byPhone.put(phone, phone);
		return account;
	}

	/** The account was last used on this device (the device's account check finds it). */
	public static synchronized void onDevice(String user, String imei) {
		Account account = find(user);
		account.imei = imei;
		byDevice.put(imei, account.username);
	}

	/** Staff reviewed a deep ("deep") or WeChat ("weixin") task: "1" approves and credits it, "2" refuses it. */
	public static synchronized void review(String user, String kind, String id, boolean approve) {
		Account account = find(user);
		boolean deep = "deep".equals(kind);
		JSONObject task = item(deep ? "deep" : "weixin", deep ? "deepid" : "id", id);
		if (deep) {
			account.deepStates.put(id, approve ? "3" : "5");
		} else {
			account.wxStates.put(id, approve ? "1" : "2");
		}
		if (approve) {
			credit(account, task.getString("gameid"), deep ? task.getString("tittle") : task.getString("wxname"),
					task.getIntValue("credit"));
		}
	}

	/** Publishes a new version of the app on the stand-in; a forced one must be installed. */
	public static synchronized void release(String version, boolean forced) {
		settings().getJSONObject("version").put("appversion", version);
		settings().getJSONObject("version").put("appupdate", String.valueOf(forced));
	}

	/** Lets days pass for the rules that count days (money tree, sign-ins, gold mine). */
	public static synchronized void passDays(int days) {
		dayOffset += days;
	}

	/** Forgets every account, record and request received, reads the catalogue again and puts back replaced endpoints. */
	public static synchronized void reset() {
		BackendServer.received.clear();
		BackendServer.endpoints.putAll(BackendServer.registered);
		accounts.clear();
		byDevice.clear();
		byPhone.clear();
		smsCodes.clear();
		exchanges.clear();
		feedback.clear();
		messagesRead.clear();
		clicks.clear();
		dayOffset = 0;
		catalogue = null;
	}

	// ---- accounts ----

	static Account find(String user) {
		if (user == null || user.isEmpty()) {
			return null;
		}
		Account account = accounts.get(user);
		if (account == null && byPhone.containsKey(user)) {
			account = accounts.get(byPhone.get(user));
		}
		return account;
	}

	static Account newAccount(String username, String imei) {
		Account account = new Account();
		account.id = String.valueOf(nextId++);
		account.username = username;
		account.imei = imei;
		account.regdate = now();
		account.gold = settings().getIntValue("newUserGold");
		accounts.put(username, account);
		if (!imei.isEmpty()) {
			byDevice.put(imei, username);
		}
		return account;
	}

	/** Renames an account (a device account that gets a phone, a changed phone account). */
	static void rename(Account account, String username) {
		accounts.remove(account.username);
		for (Map.Entry<String, String> e : byDevice.entrySet()) {
			if (e.getValue().equals(account.username)) {
				e.setValue(username);
			}
		}
		byPhone.values().remove(account.username);
		account.username = username;
		accounts.put(username, account);
		if (!account.phone.isEmpty()) {
			byPhone.put(account.phone, username);
		}
	}

	static String newSmsCode(String phone) {
		String code = String.format("%06d", random.nextInt(1000000));
		smsCodes.put(phone, code);
		return code;
	}

	/** Whether the code is the one sent to one of the phones. */
	static boolean codeOk(String code, String... phones) {
		for (String phone : phones) {
			if (phone != null && !phone.isEmpty() && code.equals(smsCodes.get(phone))) {
				return true;
			}
		}
		return false;
	}

	/** Adds gold the app's action earned, with a gold record. */
	static void credit(Account account, String gameid, String name, int points) {
		account.gold += points;
		account.earned += points;
		JSONObject app = item("apps", "gameid", gameid);
		account.goldRecords.add(BackendServer.row("id", String.valueOf(nextId++), "gameid", gameid,
				"gamelogo", app == null ? "logo/gold.png" : app.getString("gamelogo"), "gamename", name,
				"installedtime", now(), "personalpoints", points));
	}

	/** Takes gold for an exchange or a purchase, with a gold record; false when there is too little. */
	static boolean debit(Account account, String name, int points) {
		if (points > account.gold) {
			return false;
		}
		account.gold -= points;
		account.goldRecords.add(BackendServer.row("id", String.valueOf(nextId++), "gameid", "", "gamelogo",
				"logo/gold.png", "gamename", name, "installedtime", now(), "personalpoints", -points));
		return true;
	}

	static String nextId() {
		return String.valueOf(nextId++);
	}

	// ---- catalogue ----

	static synchronized JSONObject catalogue() {
		if (catalogue == null) {
			try {
				InputStream in = Store.class.getResourceAsStream("catalogue.json");
				byte[] bytes;
				if (in != null) {
					bytes = in.readAllBytes();
					in.close();
				} else {
					String path = System.getProperty("standin.catalogue", "stubs/server/standin/catalogue.json");
					bytes = Files.readAllBytes(new File(path).toPath());
				}
				catalogue = JSON.parseObject(new String(bytes, StandardCharsets.UTF_8));
			} catch (Exception e) {
				throw new IllegalStateException("catalogue.json", e);
			}
		}
		return catalogue;
	}

	static JSONObject settings() {
		return catalogue().getJSONObject("settings");
	}

	static List<JSONObject> list(String name) {
		JSONArray array = catalogue().getJSONArray(name);
		List<JSONObject> items = new ArrayList<JSONObject>();
		for (int i = 0; array != null && i < array.size(); i++) {
			items.add(array.getJSONObject(i));
		}
		return items;
	}

	static JSONObject item(String list, String key, String value) {
		for (JSONObject item : list(list)) {
			if (item.getString(key).equals(value)) {
				return item;
			}
		}
		return null;
	}

	// ---- rows ----

	/** A row of the given entity fields, each from the overrides (name, value, …) or the source, "" when neither. */
	static Map<String, Object> pick(Map<String, ?> source, String[] fields, Object... overrides) {
		Map<String, Object> row = BackendServer.row(overrides);
		Map<String, Object> picked = new LinkedHashMap<String, Object>();
		for (String field : fields) {
			Object value = row.containsKey(field) ? row.get(field) : source == null ? null : source.get(field);
			picked.put(field, value == null ? "" : value);
		}
		return picked;
	}

	/** Page pageIndex (from 1) of the rows, pageSize rows each; all rows when pageSize is no number. */
	static <T> List<T> page(List<T> rows, String pageIndex, String pageSize) {
		int index = number(pageIndex, 1), size = number(pageSize, 0);
		if (size <= 0) {
			return rows;
		}
		int from = Math.min(rows.size(), Math.max(0, (index - 1) * size));
		return new ArrayList<T>(rows.subList(from, Math.min(rows.size(), from + size)));
	}

	static int number(String text, int otherwise) {
		try {
			return Integer.parseInt(text.trim());
		} catch (RuntimeException e) {
			return otherwise;
		}
	}

	/** A number the app sent as text ("1075.0" too), -1 when it is none. */
	static double decimal(String text) {
		try {
			return Double.parseDouble(text.trim());
		} catch (RuntimeException e) {
			return -1;
		}
	}

	static LocalDate today() {
		return LocalDate.now().plusDays(dayOffset);
	}

	static String now() {
		return LocalDateTime.now().plusDays(dayOffset).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
	}

	static final String[] USER = {"id", "username", "loginpwd", "imei", "regdate", "phonenumber", "sex", "age",
			"area", "userimage", "memo", "channelid", "bankcard", "bankusername", "bankname", "ailpayaccount",
			"ailpayname", "message", "qq", "isneworold", "isneworold2", "UserLevel"};
	static final String[] STATE = {"retcode", "message", "totalredit", "tradenoid", "levelname", "userexp", "potins",
			"username", "phoneNumber"};
	static final String[] TASK_PRODUCT = {"gamename", "channelid", "gameid", "id", "gamepacketsize",
			"gamepacketaddress", "packagename", "gametypename", "gamelogo", "ontime", "personalpoints", "typeid",
			"opentimecounts", "notopentimecounts", "nextpoints", "nextallpoints", "nowallpoints", "nowpoints", "isqd",
			"apktotlesize", "apktotlegold", "iscomplete", "curr_time", "downcount", "lqjf", "credittotal",
			"gamestate", "gamememo", "signrule", "isdeep"};
	static final String[] PRODUCT = {"id", "gamename", "gamestar", "gamepacketsize", "gametypename", "gamelogo",
			"gamepacketaddress", "personalpoints", "packagename", "gamestate", "downloadtime", "ontime", "typeid"};
	static final String[] MESSAGE = {"id", "message", "title", "contents", "optime", "memo", "username", "msg_from",
			"messagecounts", "anserstate", "sysmessage", "permessage", "kfname", "read_state"};
	static final String[] MY_POINTS = {"gameid", "gamelogo", "gamename", "id", "installedtime", "personalpoints"};
	static final String[] WITHDRAWAL = {"ailpayaccount", "bankaccount", "bankname", "bankusername", "casemoney",
			"id", "meno", "moreoptime", "optime", "phonenumber", "state", "username"};
	static final String[] ADDRESS = {"id", "appusername", "address", "realName", "telephone", "postCode",
			"moreaddress", "memo", "postDatetime", "goodsId"};
}
