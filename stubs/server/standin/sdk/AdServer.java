package standin.sdk;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the SDK's ad server (com.prirenia.api.ApiUrls), on this machine (127.0.0.1). It
 * answers the SDK's endpoints with the beans' JSON; ads, offers and tasks come from adserver.json
 * beside this file ("{base}" there becomes this server's address). Per user (app key and device
 * id from the URL) it keeps the balance, the point records and the finished tasks; adding points
 * moves the balance (a consumption past the balance is refused). POST bodies are the SDK's
 * encrypted envelope {'s':'...'}: they are kept as received, not read. /dist/ serves a small APK,
 * /icon/ a PNG. The search page's /su (suggestions: the "Suggestions" that start with wd, as
 * ["wd",[...]]) and /gen_json (the "HotWords" as they are) come from the same file. start() sets the
 * system properties "prirenia.server" and "prirenia.search" that ApiUrls reads.
 */
public class AdServer {

	/** A request as received. */
	public static class Request {
		public final String method;
		public final String path;
		public final String contentType;
		public final String body;

		Request(String method, String path, String contentType, String body) {
			this.method = method;
			this.path = path;
			this.contentType = contentType;
			this.body = body;
		}
	}

	/** Every request received, newest last. */
	public static final List<Request> received = Collections.synchronizedList(new ArrayList<Request>());
	/** Balance per user ("appkey/deviceid"). */
	public static final Map<String, Integer> balances = new ConcurrentHashMap<String, Integer>();
	static final Map<String, JsonArray> points = new ConcurrentHashMap<String, JsonArray>();
	/** Finished tasks per user. */
	public static final Map<String, List<Long>> finished = new ConcurrentHashMap<String, List<Long>>();
	static JsonObject data;
	private static HttpServer server;
	private static String address;
	private static int ids = 1;

	/** Starts the server once per JVM and points ApiUrls at it; returns its address. */
	public static synchronized String start() throws IOException {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", AdServer::handle);
			server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "ad-server-stand-in");
				t.setDaemon(true);
				return t;
			}));
			server.start();
			address = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
			String text = new String(Files.readAllBytes(Paths.get("stubs/server/standin/sdk/adserver.json")),
					StandardCharsets.UTF_8);
			data = JsonParser.parseString(text.replace("{base}", address)).getAsJsonObject();
		}
		System.setProperty("prirenia.server", address);
		System.setProperty("prirenia.search", address);
		return address;
	}

	private static synchronized void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String body = read(exchange.getRequestBody());
		received.add(new Request(exchange.getRequestMethod(), exchange.getRequestURI().toString(),
				exchange.getRequestHeaders().getFirst("Content-Type"), body));
		String[] p = path.substring(1).split("/");
		String type = "application/json;charset=utf-8";
		int status = 200;
		Object reply;
		if (path.startsWith("/dist/")) {
			reply = apk();
			type = "application/vnd.android.package-archive";
		} else if (path.startsWith("/icon/")) {
			reply = Files.readAllBytes(Paths.get("stubs/server/standin/sdk/icon.png"));
			type = "image/png";
		} else if (path.equals("/su")) {
			String wd = "";
			for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
				wd = pair.startsWith("wd=") ? java.net.URLDecoder.decode(pair.substring(3), "UTF-8") : wd;
			}
			JsonArray words = new JsonArray();
			for (JsonElement word : data.getAsJsonArray("Suggestions")) {
				if (!wd.isEmpty() && word.getAsString().startsWith(wd)) {
					words.add(word);
				}
			}
			JsonArray su = new JsonArray();
			su.add(wd);
			su.add(words);
			reply = su;
		} else if (path.equals("/gen_json")) {
			reply = data.get("HotWords");
		} else if (p.length < 3) {
			reply = null;
		} else {
			String user;
			switch (p[2]) {
			case "AdInit":
				reply = "\"" + data.get("AdInit").getAsString() + "\"";
				break;
			case "Search":
				reply = "\"" + data.get("SearchFrom").getAsString() + "\"";
				break;
			case "Ad":
				reply = data.get("Ad");
				break;
			case "AdCreative":
				JsonObject list = new JsonObject();
				list.add("Data", data.get("AdCreatives"));
				list.addProperty("DId", "list-" + ids++);
				reply = list;
				break;
			case "AdCreativeDId":
			case "adclick":
				JsonObject did = new JsonObject();
				did.addProperty("DId", "detail-" + ids++);
				reply = did;
				break;
			case "WallAppUser":
				reply = wallUser(p[3] + "/" + p[4]);
				break;
			case "WallAppUserPoint":
				user = p[4] + "/" + p[5];
				if ("Add".equals(p[3])) {
					int add = Integer.parseInt(p[6]);
					int balance = balance(user);
					if (balance + add < 0) {
						status = 400;
						reply = "\"积分不足\"";
						break;
					}
					balances.put(user, balance + add);
					JsonObject point = new JsonObject();
					point.addProperty("Id", ids++);
					point.addProperty("DeviceId", Long.parseLong(p[5]));
					point.addProperty("AppId", 1);
					point.addProperty("Point", add);
					points.computeIfAbsent(user, k -> new JsonArray()).add(point);
					reply = point;
				} else {
					JsonArray all = points.getOrDefault(user, new JsonArray());
					JsonArray last = new JsonArray();
					for (int i = Math.max(0, all.size() - Integer.parseInt(p[6])); i < all.size(); i++) {
						last.add(all.get(i));
					}
					JsonObject pointList = new JsonObject();
					pointList.add("List", last);
					reply = pointList;
				}
				break;
			case "WallApkStatus":
				JsonObject apk = new JsonObject();
				apk.addProperty("Id", ids++);
				apk.addProperty("DeviceId", Long.parseLong(p[4]));
				apk.addProperty("AdCreativeId", Long.parseLong(p[5]));
				apk.addProperty("ApkStatus", "1");
				reply = apk;
				break;
			case "UserTasks":
				user = p[3] + "/" + p[4];
				JsonObject userTasks = new JsonObject();
				userTasks.add("Tasks", tasks(Long.parseLong(p[5]), user, true));
				JsonArray finishing = new JsonArray();
				for (long id : finished.getOrDefault(user, new ArrayList<Long>())) {
					JsonObject f = new JsonObject();
					f.addProperty("AdTaskId", id);
					finishing.add(f);
				}
				userTasks.add("Finishing", finishing);
				reply = userTasks;
				break;
			case "WallAppUserTask":
				if ("List".equals(p[3])) {
					JsonObject taskList = new JsonObject();
					taskList.add("List", tasks(-1, p[4] + "/" + p[5], false));
					reply = taskList;
				} else {
					user = p[4] + "/" + p[5];
					long taskId = Long.parseLong(p[7]);
					List<Long> done = finished.computeIfAbsent(user, k -> new ArrayList<Long>());
					if (!done.contains(taskId)) {
						done.add(taskId);
						balances.put(user, balance(user) + task(taskId).get("TaskPoint").getAsInt());
					}
					JsonObject record = new JsonObject();
					record.addProperty("AdTaskId", taskId);
					reply = record;
				}
				break;
			case "PointWall":
				reply = wallUser("feedback/0");
				break;
			default:
				reply = null;
			}
		}
		byte[] out = reply == null ? null : reply instanceof byte[] ? (byte[]) reply
				: reply.toString().getBytes(StandardCharsets.UTF_8);
		if (out == null) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, out.length);
		OutputStream o = exchange.getResponseBody();
		o.write(out);
		o.close();
	}

	static int balance(String user) {
		Integer b = balances.get(user);
		return b != null ? b : data.get("Balance").getAsInt();
	}

	static JsonObject wallUser(String user) {
		JsonObject u = new JsonObject();
		u.addProperty("Id", Math.abs(user.hashCode()));
		u.addProperty("DeviceId", user.endsWith("/0") ? 0 : Long.parseLong(user.substring(user.indexOf('/') + 1)));
		u.addProperty("AppId", 1);
		u.addProperty("Balance", balance(user));
		return u;
	}

	static JsonObject task(long id) {
		for (JsonElement t : data.getAsJsonArray("Tasks")) {
			if (t.getAsJsonObject().get("Id").getAsLong() == id) {
				return t.getAsJsonObject();
			}
		}
		throw new IllegalArgumentException("no task " + id);
	}

	/** The tasks of one offer (adId), or the user's unfinished tasks of all offers (adId -1), each with its offer. */
	static JsonArray tasks(long adId, String user, boolean all) {
		JsonArray out = new JsonArray();
		List<Long> done = finished.getOrDefault(user, new ArrayList<Long>());
		for (JsonElement e : data.getAsJsonArray("Tasks")) {
			JsonObject t = e.getAsJsonObject().deepCopy();
			long creative = t.get("AdCreativeId").getAsLong();
			if ((adId >= 0 && creative != adId) || (!all && done.contains(t.get("Id").getAsLong()))) {
				continue;
			}
			for (JsonElement c : data.getAsJsonArray("AdCreatives")) {
				if (c.getAsJsonObject().get("Id").getAsLong() == creative) {
					t.add("AdCreative", c);
				}
			}
			out.add(t);
		}
		return out;
	}

	static byte[] apk() throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		ZipOutputStream zip = new ZipOutputStream(bytes);
		zip.putNextEntry(new ZipEntry("AndroidManifest.xml"));
		zip.closeEntry();
		zip.close();
		return bytes.toByteArray();
	}

	static String read(InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			bytes.write(buffer, 0, n);
		}
		return bytes.toString("UTF-8");
	}
}
