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
 * value encrypted with the app's StringUtil; /image/ and /apk/ serve small files. The native
 * stand-in (stubs/native) reads the address from the system property "netrequest.server".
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

	public static final Map<String, Endpoint> endpoints = new ConcurrentHashMap<String, Endpoint>();
	/** Every request received, newest last. */
	public static final List<Request> received = java.util.Collections.synchronizedList(new ArrayList<Request>());
	private static HttpServer server;
	private static String address;

	/** Starts the server once per JVM and points the native stand-in at it; returns its address. */
	public static synchronized String start() throws IOException {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", BackendServer::handle);
			server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(r -> {
				Thread t = new Thread(r, "backend-stand-in");
				t.setDaemon(true);
				return t;
			}));
			server.start();
			address = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
			System.setProperty("netrequest.server", address);
		}
		return address;
	}

	private static void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		byte[] body;
		String type = "text/html;charset=utf-8";
		try {
			if (path.startsWith("/api/")) {
				Request request = parse(path.substring(5), exchange.getRequestBody());
				received.add(request);
				Endpoint endpoint = endpoints.get(request.endpoint);
				Reply reply = endpoint == null ? Reply.fail("404", "no endpoint " + request.endpoint)
						: endpoint.answer(request);
				body = reply.body.getBytes("UTF-8");
			} else {
				body = Files.get(path);
				type = "application/octet-stream";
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
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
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

	/** The small files served under /image/ and /apk/. */
	public static class Files {
		public static final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();

		static byte[] get(String path) {
			return files.get(path);
		}
	}
}
