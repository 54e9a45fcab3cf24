/*
 * Stand-in for the app's PHP web service (<server>/index.php/webservice/<endpoint>, files under
 * <server>/upload/) and for the SMS gateway it calls. A JDK HttpServer on a free loopback port over an
 * in-memory H2 database made from stubs/server/schema.sql and stubs/server/data/*.sql. The tests and the
 * start run it in-process; start() points the app at it through the properties its.server and its.sms.
 * Each area of endpoints is one class with `static void register(WebService ws)`, listed in areas().
 */
package com.syvono.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

public class WebService {

	/** Gets the posted form fields (and the query's) and returns the reply text. */
	public interface Handler {
		String reply(Map<String, String> form) throws Exception;
	}

	/** The areas of endpoints: one line each. */
	private void areas() {
		LoginEndpoints.register(this);
		HomeEndpoints.register(this);
		ApplicationEndpoints.register(this);
		DistributorEndpoints.register(this);
		FarmerEndpoints.register(this);
		TpaEndpoints.register(this);
		WorkEndpoints.register(this);
		TaskEndpoints.register(this);
		InchargeEndpoints.register(this);
		ReportEndpoints.register(this);
	}

	public static final String SMS_PATH = "/smsserver/SMS10N.aspx";
	static final File DIR = new File("stubs/server");

	private static WebService running;

	private final Map<String, Handler> handlers = new LinkedHashMap<>();
	private final List<Map<String, String>> sms = new CopyOnWriteArrayList<>();
	private final HttpServer server;
	private final Connection db;
	public final String url;

	private WebService() throws Exception {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		url = "http://127.0.0.1:" + server.getAddress().getPort();
		db = DriverManager.getConnection("jdbc:h2:mem:its" + server.getAddress().getPort()
				+ ";MODE=MySQL;DATABASE_TO_LOWER=TRUE;DB_CLOSE_DELAY=-1");
		areas();
		server.createContext("/", this::serve);
		server.setExecutor(Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "webservice");
			t.setDaemon(true);
			return t;
		}));
		server.start();
	}

	/** Starts the replacement once and points the app at it; fresh data. */
	public static synchronized WebService start() {
		try {
			if (running == null) {
				running = new WebService();
				running.reset();
			}
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		System.setProperty("its.server", running.url);
		System.setProperty("its.sms", running.url + SMS_PATH);
		return running;
	}

	/** Drops all data, then runs schema.sql and every data/*.sql in name order; forgets the SMS sent. */
	public synchronized void reset() {
		try (Statement s = db.createStatement()) {
			s.execute("DROP ALL OBJECTS");
			List<File> files = new ArrayList<>();
			files.add(new File(DIR, "schema.sql"));
			File[] data = new File(DIR, "data").listFiles((d, n) -> n.endsWith(".sql"));
			if (data != null) {
				Arrays.sort(data);
				files.addAll(Arrays.asList(data));
			}
			for (File f : files)
				s.execute("RUNSCRIPT FROM '" + f.getAbsolutePath().replace("'", "''") + "' CHARSET 'UTF-8'");
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
		sms.clear();
	}

	/** Registers an endpoint (the name after /index.php/webservice/). */
	public void on(String endpoint, Handler h) {
		if (handlers.put(endpoint, h) != null)
			throw new IllegalStateException("endpoint registered twice: " + endpoint);
	}

	/** The messages sent to the SMS gateway, oldest first: its query fields (PhoneNumber, Text, ...). */
	public List<Map<String, String>> sms() {
		return sms;
	}

	// ---- data

	/** Rows of a query; column labels as keys (unquoted names are lower case), values as text, null as "". */
	public synchronized List<Map<String, String>> rows(String sql, Object... params) {
		try (PreparedStatement p = prepare(sql, params); ResultSet r = p.executeQuery()) {
			ResultSetMetaData m = r.getMetaData();
			List<Map<String, String>> rows = new ArrayList<>();
			while (r.next()) {
				Map<String, String> row = new LinkedHashMap<>();
				for (int i = 1; i <= m.getColumnCount(); i++) {
					Object v = r.getObject(i);
					row.put(m.getColumnLabel(i), v == null ? "" : v.toString());
				}
				rows.add(row);
			}
			return rows;
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The first row of a query, or null. */
	public Map<String, String> one(String sql, Object... params) {
		List<Map<String, String>> rows = rows(sql, params);
		return rows.isEmpty() ? null : rows.get(0);
	}

	/** Runs an INSERT, UPDATE or DELETE; returns the count of rows changed. In every helper a param "" is NULL;
	 * an SQL error is thrown as IllegalStateException. */
	public synchronized int update(String sql, Object... params) {
		try (PreparedStatement p = prepare(sql, params)) {
			return p.executeUpdate();
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	/** Runs an INSERT; returns the generated key as text ("" if none). */
	public synchronized String insert(String sql, Object... params) {
		try (PreparedStatement p = db.prepareStatement(sql, Statement.RETURN_GENERATED_KEYS)) {
			for (int i = 0; i < params.length; i++)
				p.setObject(i + 1, "".equals(params[i]) ? null : params[i]);
			p.executeUpdate();
			try (ResultSet k = p.getGeneratedKeys()) {
				return k.next() ? k.getString(1) : "";
			}
		} catch (SQLException e) {
			throw new IllegalStateException(e);
		}
	}

	private PreparedStatement prepare(String sql, Object... params) throws SQLException {
		PreparedStatement p = db.prepareStatement(sql);
		for (int i = 0; i < params.length; i++)
			p.setObject(i + 1, "".equals(params[i]) ? null : params[i]);
		return p;
	}

	// ---- replies

	/** {"success":<value>}: rows give [{...},...], a row {...}, a text "...". */
	public static String success(Object value) {
		return "{\"success\":" + json(value) + "}";
	}

	/** {"fail":"<message>"} */
	public static String fail(String message) {
		return "{\"fail\":" + json(message) + "}";
	}

	/** The rows as {"success":[...]}, or {"fail":"<none>"} when there are none. */
	public static String list(List<Map<String, String>> rows, String none) {
		return rows.isEmpty() ? fail(none) : success(rows);
	}

	/** JSON of maps, lists, texts and numbers; key order kept, no spaces. */
	public static String json(Object v) {
		StringBuilder b = new StringBuilder();
		if (v instanceof Map) {
			b.append('{');
			for (Map.Entry<?, ?> e : ((Map<?, ?>) v).entrySet())
				b.append(b.length() > 1 ? "," : "").append(json(String.valueOf(e.getKey()))).append(':').append(json(e.getValue()));
			return b.append('}').toString();
		}
		if (v instanceof List) {
			b.append('[');
			for (Object o : (List<?>) v)
				b.append(b.length() > 1 ? "," : "").append(json(o));
			return b.append(']').toString();
		}
		if (v instanceof Number || v instanceof Boolean)
			return v.toString();
		if (v == null)
			return "null";
		b.append('"');
		for (char c : v.toString().toCharArray()) {
			if (c == '"' || c == '\\')
				b.append('\\').append(c);
			else if (c == '\n')
				b.append("\\n");
			else if (c < ' ')
				b.append(String.format("\\u%04x", (int) c));
			else
				b.append(c);
		}
		return b.append('"').toString();
	}

	// ---- http

	private void serve(HttpExchange x) throws IOException {
		String path = x.getRequestURI().getPath();
		int code = 200;
		byte[] body;
		String type = "text/html; charset=UTF-8";
		try {
			Map<String, String> form = form(x);
			if (path.startsWith("/index.php/webservice/")) {
				Handler h = handlers.get(path.substring("/index.php/webservice/".length()));
				if (h == null) {
					System.err.println("webservice: no endpoint " + path);
					code = 404;
					body = "Not Found".getBytes(StandardCharsets.UTF_8);
				} else {
					String reply;
					synchronized (this) {
						reply = h.reply(form);
					}
					body = reply.getBytes(StandardCharsets.UTF_8);
				}
			} else if (path.startsWith("/upload/") && new File(DIR, "upload/" + new File(path).getName()).isFile()) {
				body = Files.readAllBytes(new File(DIR, "upload/" + new File(path).getName()).toPath());
				type = "application/pdf";
			} else if (path.equals(SMS_PATH)) {
				sms.add(form);
				body = ("[{\"msgid\":\"" + sms.size() + "\",\"PhoneNumber\":" + json(form.get("PhoneNumber")) + "}]")
						.getBytes(StandardCharsets.UTF_8);
			} else {
				code = 404;
				body = "Not Found".getBytes(StandardCharsets.UTF_8);
			}
		} catch (Exception e) {
			e.printStackTrace();
			code = 500;
			body = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		x.getResponseHeaders().set("Content-Type", type);
		x.sendResponseHeaders(code, body.length);
		try (OutputStream o = x.getResponseBody()) {
			o.write(body);
		}
	}

	/** The query's fields and the posted form's, decoded with the request's charset (UTF-8 if none). */
	private static Map<String, String> form(HttpExchange x) throws IOException {
		Map<String, String> f = new LinkedHashMap<>();
		parse(x.getRequestURI().getRawQuery(), "UTF-8", f);
		String ct = x.getRequestHeaders().getFirst("Content-Type");
		String cs = ct != null && ct.contains("charset=") ? ct.substring(ct.indexOf("charset=") + 8).trim() : "UTF-8";
		parse(new String(x.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1), cs, f);
		return f;
	}

	private static void parse(String s, String charset, Map<String, String> f) throws IOException {
		if (s == null || s.isEmpty())
			return;
		for (String pair : s.split("&")) {
			int i = pair.indexOf('=');
			String k = i < 0 ? pair : pair.substring(0, i);
			String v = i < 0 ? "" : pair.substring(i + 1);
			f.put(URLDecoder.decode(k, charset), URLDecoder.decode(v, charset));
		}
	}
}
