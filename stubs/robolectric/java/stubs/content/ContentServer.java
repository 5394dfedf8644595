/*
 * Stand-in for the content service that the five network loaders call (home page, a channel's
 * list, search, one video's description, its episodes), which cannot be reached here. A small HTTP
 * server on 127.0.0.1 that computes every answer from a catalog file (DEFAULT_CATALOG unless
 * another is given; its "note" says what it holds) and serves the images under img/ beside it.
 * Catalog values that start with / are answered on this server's base URL.
 *
 * start sets nordebex.content.base, so the loaders reach this server. stop leaves that setting
 * as it is: the loaders then meet a closed port (message 4), never the real hosts.
 * On its own: java stubs.content.ContentServer [catalog [port]].
 */
package stubs.content;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class ContentServer {
	public static final String DEFAULT_CATALOG = "stubs/content/catalog.json";

	private final HttpServer server;
	private final File dir;
	private final JsonObject catalog;
	private final Map<Integer, JsonObject> videos = new LinkedHashMap<Integer, JsonObject>();

	private ContentServer(String catalogPath, int port) throws IOException {
		File file = new File(catalogPath);
		dir = file.getAbsoluteFile().getParentFile();
		catalog = JsonParser.parseString(new String(Files.readAllBytes(file.toPath()),
				StandardCharsets.UTF_8)).getAsJsonObject();
		for (JsonElement video : catalog.getAsJsonArray("videos")) {
			videos.put(video.getAsJsonObject().get("id").getAsInt(), video.getAsJsonObject());
		}
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	/** Starts on a free port and points the loaders at it. */
	public static ContentServer start(String catalogPath) {
		return start(catalogPath, 0);
	}

	private static ContentServer start(String catalogPath, int port) {
		try {
			ContentServer contentServer = new ContentServer(catalogPath, port);
			System.setProperty("nordebex.content.base", contentServer.baseUrl());
			return contentServer;
		} catch (IOException e) {
			throw new IllegalStateException("content server: " + catalogPath, e);
		}
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) {
		ContentServer contentServer = start(args.length > 0 ? args[0] : DEFAULT_CATALOG,
				args.length > 1 ? Integer.parseInt(args[1]) : 8080);
		System.out.println("content server on " + contentServer.baseUrl());
	}

	private void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Map<String, String> query = new HashMap<String, String>();
		String rawQuery = exchange.getRequestURI().getRawQuery();
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				int eq = pair.indexOf('=');
				if (eq > 0) {
					query.put(pair.substring(0, eq),
							URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
				}
			}
		}
		try {
			if (path.matches("/img/[A-Za-z0-9_.-]+") && new File(dir, path).isFile()) {
				send(exchange, 200, "image/png", Files.readAllBytes(new File(dir, path).toPath()));
			} else if (path.equals("/android/mindex.phtml")) {
				sendJson(exchange, homePage());
			} else if (path.equals("/android/index.php") && "list".equals(query.get("ctl"))) {
				sendJson(exchange, channel(Integer.parseInt(query.get("cid")), query));
			} else if (path.equals("/android/index.php") && "search".equals(query.get("ctl"))) {
				sendJson(exchange, search(query.get("keyword"), query));
			} else if (path.equals("/android/index.php") && "video".equals(query.get("ctl"))) {
				sendJson(exchange, description(Integer.parseInt(query.get("id"))));
			} else if (path.equals("/android/index.php") && "serial".equals(query.get("ctl"))) {
				sendJson(exchange, serials(Integer.parseInt(query.get("id"))));
			} else {
				send(exchange, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
			}
		} catch (RuntimeException e) {
			send(exchange, 400, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
		}
	}

	private JsonObject homePage() {
		JsonArray focus = new JsonArray();
		for (JsonElement id : catalog.getAsJsonArray("focus")) {
			focus.add(entity(videos.get(id.getAsInt())));
		}
		JsonArray blocks = new JsonArray();
		for (JsonElement element : catalog.getAsJsonArray("blocks")) {
			JsonObject block = new JsonObject();
			block.add("cate", element.getAsJsonObject().get("cate"));
			JsonArray entities = new JsonArray();
			for (JsonElement id : element.getAsJsonObject().getAsJsonArray("videos")) {
				entities.add(entity(videos.get(id.getAsInt())));
			}
			block.add("video", entities);
			blocks.add(block);
		}
		JsonObject body = new JsonObject();
		body.add("focus_pic", focus);
		body.add("block", blocks);
		JsonObject home = new JsonObject();
		home.add("body", body);
		return home;
	}

	private JsonArray channel(int cid, Map<String, String> query) {
		JsonArray list = new JsonArray();
		for (JsonObject video : videos.values()) {
			if (video.has("channel") && video.get("channel").getAsInt() == cid) {
				list.add(listItem(video));
			}
		}
		return page(list, query);
	}

	private JsonArray search(String keyword, Map<String, String> query) {
		JsonArray list = new JsonArray();
		String key = keyword.toLowerCase();
		for (JsonObject video : videos.values()) {
			for (String field : new String[] { "title", "director", "actor", "tags" }) {
				if (video.get(field).getAsString().toLowerCase().contains(key)) {
					list.add(listItem(video));
					break;
				}
			}
		}
		return page(list, query);
	}

	private JsonElement description(int id) {
		JsonObject video = videos.get(id);
		if (video == null || (video.has("described") && !video.get("described").getAsBoolean())) {
			return new JsonArray();
		}
		JsonObject description = new JsonObject();
		description.addProperty("icon", url(video.get("icon").getAsString()));
		description.add("title", video.get("title"));
		description.add("score", video.get("score"));
		description.add("director", video.get("director"));
		description.add("actor", video.get("actor"));
		description.add("tags", video.get("tags"));
		description.add("intro", video.get("intro"));
		description.addProperty("play_url", playUrl(video));
		description.addProperty("channel_id", video.has("channel") ? video.get("channel").getAsInt() : 0);
		return description;
	}

	private JsonArray serials(int id) {
		JsonArray serials = new JsonArray();
		if (videos.containsKey(id)) {
			JsonArray episodes = videos.get(id).getAsJsonArray("episodes");
			for (int i = 0; i < episodes.size(); i++) {
				JsonObject serial = new JsonObject();
				serial.addProperty("videoorder", i + 1);
				serial.addProperty("play_url", url(episodes.get(i).getAsString()));
				serials.add(serial);
			}
		}
		return serials;
	}

	/** One home-page item, with the fields HomePageLoader and the focus pictures read. */
	private JsonObject entity(JsonObject video) {
		JsonObject entity = new JsonObject();
		entity.add("id", video.get("id"));
		entity.addProperty("count", String.valueOf(video.getAsJsonArray("episodes").size()));
		entity.addProperty("icon", url(video.get("icon").getAsString()));
		entity.addProperty("icon_2", url(video.get("icon_2").getAsString()));
		entity.add("isend", video.get("isend"));
		entity.add("subtitle", video.get("subtitle"));
		entity.add("title", video.get("title"));
		entity.addProperty("rec_icon_1", url(video.get("rec_icon_1").getAsString()));
		return entity;
	}

	/** One channel list or search result item (bean ListVideoInf). */
	private JsonObject listItem(JsonObject video) {
		JsonObject item = new JsonObject();
		item.add("album_id", video.get("id"));
		item.add("title", video.get("title"));
		item.addProperty("icon_src", url(video.get("icon").getAsString()));
		item.addProperty("play_url", playUrl(video));
		item.add("actor", video.get("actor"));
		item.add("director", video.get("director"));
		return item;
	}

	/** The items from start on, at most num of them; an empty array past the end. */
	private static JsonArray page(JsonArray list, Map<String, String> query) {
		int start = query.containsKey("start") ? Integer.parseInt(query.get("start")) : 0;
		int num = query.containsKey("num") ? Integer.parseInt(query.get("num")) : list.size();
		JsonArray page = new JsonArray();
		for (int i = start; i < list.size() && i < start + num; i++) {
			page.add(list.get(i));
		}
		return page;
	}

	private String playUrl(JsonObject video) {
		return url(video.getAsJsonArray("episodes").get(0).getAsString());
	}

	private String url(String value) {
		return value.startsWith("/") ? baseUrl() + value : value;
	}

	private static void sendJson(HttpExchange exchange, JsonElement answer) throws IOException {
		send(exchange, 200, "application/json; charset=UTF-8",
				answer.toString().getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body)
			throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}
}
