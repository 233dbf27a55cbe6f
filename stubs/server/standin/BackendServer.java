package standin;

import com.garletro.distributionplatform.util.StringUtil;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the app's backend, on this machine (127.0.0.1). Endpoints are form POSTs under
 * /api/NAME answered in the app's convention {"retcode":..,"retmessage":..,"retdata":[..]}, each
 * value encrypted with the app's StringUtil; /image/ and /apk/ serve small files, /page/ID the page
 * of an activity. The native stand-in (stubs/native) reads the address from the system property
 * "netrequest.server".
 * The answers are registered by area (Accounts, Tasks, Gold, Info) and work on the memory in Store.
 */
public class BackendServer {

	/** One endpoint: answers a request. */
	public interface Endpoint {
		Reply answer(Request request) throws Exception;
	}

	/** A form POST: names and values in the order the app sent them. */
	public static class Request {
		public final String endpoint;
		public final List<String> names = new ArrayList<String>();
		public final List<String> rawValues = new ArrayList<String>();

		Request(String endpoint) {
			this.endpoint = endpoint;
		}

		/** The i-th value, decrypted as the app encrypts it (a value that is no cipher text stays). */
		public String value(int i) {
			if (i >= rawValues.size()) {
				return "";
			}
			String raw = rawValues.get(i);
			try {
				return StringUtil.decode(raw, "");
			} catch (RuntimeException notEncrypted) {
				return raw;
			}
		}

		/** The value of a named parameter, decrypted. */
		public String value(String name) {
			int i = names.indexOf(name);
			return i < 0 ? "" : value(i);
		}
	}

	/** A reply in the app's convention. */
	public static class Reply {
		final String body;
		int status = 200;

		Reply(String body) {
			this.body = body;
		}

		public static Reply ok(String message, List<? extends Map<String, ?>> rows) {
			return of("0", message, rows);
		}

		public static Reply fail(String code, String message) {
			return of(code, message, new ArrayList<Map<String, Object>>());
		}

		/** Each row's values are sent encrypted, as the app decrypts them. */
		public static Reply of(String code, String message, List<? extends Map<String, ?>> rows) {
			StringBuilder json = new StringBuilder("{\"retcode\":").append(quote(code))
					.append(",\"retmessage\":").append(quote(message)).append(",\"retdata\":[");
			for (int i = 0; i < rows.size(); i++) {
				json.append(i == 0 ? "{" : ",{");
				int n = 0;
				for (Map.Entry<String, ?> field : rows.get(i).entrySet()) {
					String value = field.getValue() == null ? "" : field.getValue().toString();
					json.append(n++ == 0 ? "" : ",").append(quote(field.getKey())).append(':')
							.append(quote(StringUtil.encode(value, "")));
				}
				json.append('}');
			}
			return new Reply(json.append("]}").toString());
		}

		/** A body as it is, for replies that are no list. */
		public static Reply raw(String body) {
			return new Reply(body);
		}

		/** A reply with another HTTP status (a failing server). */
		public static Reply http(int status, String body) {
			Reply reply = new Reply(body);
			reply.status = status;
			return reply;
		}
	}

	public static Map<String, Object> row(Object... pairs) {
		Map<String, Object> row = new LinkedHashMap<String, Object>();
		for (int i = 0; i + 1 < pairs.length; i += 2) {
			row.put(pairs[i].toString(), pairs[i + 1]);
		}
		return row;
	}

	static String quote(String s) {
		StringBuilder out = new StringBuilder("\"");
		for (char c : (s == null ? "" : s).toCharArray()) {
			if (c == '"' || c == '\\') {
				out.append('\\').append(c);
			} else if (c < 0x20) {
				out.append(String.format("\\u%04x", (int) c));
			} else {
				out.append(c);
			}
		}
		return out.append('"').toString();
	}

	/** The endpoints by name; a test may put its own answer in place of one (Store.reset() puts the stand-in's back). */
	public static final Map<String, Endpoint> endpoints = new ConcurrentHashMap<String, Endpoint>();
	static final Map<String, Endpoint> registered = new java.util.HashMap<String, Endpoint>();
	/** Every request received, newest last. */
	public static final List<Request> received = java.util.Collections.synchronizedList(new ArrayList<Request>());
	private static HttpServer server;
	static String address;

	/** Starts the server once (per class loader) and points the native stand-in at it; returns its address. */
	public static synchronized String start() throws IOException {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", BackendServer::handle);
			server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "backend-stand-in");
				t.setDaemon(true);
				return t;
			}));
			Accounts.register(registered);
			Tasks.register(registered);
			Gold.register(registered);
			Info.register(registered);
			Core.register(registered);
			for (Map.Entry<String, Endpoint> e : registered.entrySet()) {
				endpoints.putIfAbsent(e.getKey(), e.getValue());
			}
			server.start();
			address = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
		}
		System.setProperty("netrequest.server", address);
		return address;
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body;
		int status = 200;
		String type = "text/html;charset=utf-8";
		try {
			if (path.startsWith("/api/")) {
				Request request = parse(path.substring(5), exchange.getRequestBody());
				received.add(request);
				Endpoint endpoint = endpoints.get(request.endpoint);
				Reply reply;
				synchronized (Store.class) {
					reply = endpoint == null ? Reply.fail("404", "no endpoint " + request.endpoint) : endpoint.answer(request);
				}
				body = reply.body.getBytes("UTF-8");
				status = reply.status;
			} else if (path.startsWith("/page/")) {
				com.alibaba.fastjson.JSONObject activity = Store.item("activities", "id", path.substring(6));
				body = activity == null ? null : activity.getString("page").getBytes("UTF-8");
			} else {
				body = Files.get(path);
				type = path.endsWith(".apk") ? "application/vnd.android.package-archive" : "image/png";
			}
		} catch (Exception e) {
			e.printStackTrace();
			body = Reply.fail("500", String.valueOf(e)).body.getBytes("UTF-8");
		}
		if (body == null) {
			exchange.sendResponseHeaders(404, -1);
			exchange.close();
			return;
		}
		// a download that goes on from where it stopped asks for "bytes=N-"
		String range = exchange.getRequestHeaders().getFirst("Range");
		int from = range != null && range.matches("bytes=\\d+-\\d*") ? Integer.parseInt(range.replaceAll("\\D*(\\d+)-.*", "$1")) : 0;
		if (from > 0 && from < body.length && status == 200 && !path.startsWith("/api/")) {
			exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (body.length - 1) + "/" + body.length);
			body = java.util.Arrays.copyOfRange(body, from, body.length);
			status = 206;
		}
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	static Request parse(String endpoint, InputStream in) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[8192];
		for (int n; (n = in.read(buffer)) > 0;) {
			bytes.write(buffer, 0, n);
		}
		Request request = new Request(endpoint);
		String form = bytes.toString("UTF-8");
		for (String pair : form.isEmpty() ? new String[0] : form.split("&")) {
			int eq = pair.indexOf('=');
			request.names.add(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"));
			request.rawValues.add(eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
		}
		return request;
	}

	/** The small files served under /image/ and /apk/: a file put here, else a small PNG, or an APK for a path ending .apk. */
	public static class Files {
		public static final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();

		static byte[] get(String path) throws IOException {
			byte[] file = files.get(path);
			if (file != null || !(path.startsWith("/image/") || path.startsWith("/apk/"))) {
				return file;
			}
			return path.endsWith(".apk") ? apk(path) : png(path.hashCode());
		}

		/** A 48×48 PNG of one colour. */
		static byte[] png(int colour) throws IOException {
			int size = 48;
			ByteArrayOutputStream pixels = new ByteArrayOutputStream();
			for (int y = 0; y < size; y++) {
				pixels.write(0);
				for (int x = 0; x < size; x++) {
					pixels.write(new byte[] {(byte) (colour >> 16), (byte) (colour >> 8), (byte) colour});
				}
			}
			java.util.zip.Deflater deflater = new java.util.zip.Deflater();
			deflater.setInput(pixels.toByteArray());
			deflater.finish();
			byte[] buffer = new byte[pixels.size() + 64];
			byte[] idat = java.util.Arrays.copyOf(buffer, deflater.deflate(buffer));
			java.nio.ByteBuffer ihdr = java.nio.ByteBuffer.allocate(13).putInt(size).putInt(size).put(new byte[] {8, 2, 0, 0, 0});
			ByteArrayOutputStream png = new ByteArrayOutputStream();
			png.write(new byte[] {(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
			chunk(png, "IHDR", ihdr.array());
			chunk(png, "IDAT", idat);
			chunk(png, "IEND", new byte[0]);
			return png.toByteArray();
		}

		private static void chunk(ByteArrayOutputStream png, String type, byte[] data) throws IOException {
			java.util.zip.CRC32 crc = new java.util.zip.CRC32();
			crc.update(type.getBytes("US-ASCII"));
			crc.update(data);
			png.write(java.nio.ByteBuffer.allocate(4).putInt(data.length).array());
			png.write(type.getBytes("US-ASCII"));
			png.write(data);
			png.write(java.nio.ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
		}

		/** A small package file (a zip with one entry naming it). */
		static byte[] apk(String path) throws IOException {
			ByteArrayOutputStream apk = new ByteArrayOutputStream();
			java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(apk);
			zip.putNextEntry(new java.util.zip.ZipEntry("stand-in.txt"));
			zip.write(("stand-in package " + path).getBytes("UTF-8"));
			zip.closeEntry();
			zip.close();
			return apk.toByteArray();
		}
	}
}
