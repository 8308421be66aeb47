/*
 * Stand-in for the app's backend (Constants.BaseURL), which can't be had here: a small HTTP server
 * on 127.0.0.1 that serves the five calls of Api/ApiInterface under /api/customer/ from
 * stubs/backend/data.json, pages a category's apps and counts downloads.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class Backend {

    static final int PAGE_SIZE = 3;
    private final JsonObject data;
    private final HttpServer server;
    private final Map<String, Integer> downloads = new ConcurrentHashMap<>();

    /**
     * Starts serving on the given port of 127.0.0.1; 0 picks a free one.
     */
    public Backend(int port) throws IOException {
        try (Reader reader = new FileReader("stubs/backend/data.json", StandardCharsets.UTF_8)) {
            data = JsonParser.parseReader(reader).getAsJsonObject();
        }
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/customer/", this::handle);
        server.start();
    }

    public String apiUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/api/customer/";
    }

    /**
     * How many downloads of the app with this id were reported for this device type.
     */
    public int downloads(int appId, int deviceType) {
        return downloads.getOrDefault(appId + ":" + deviceType, 0);
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String call = exchange.getRequestURI().getPath().substring("/api/customer/".length());
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            String[] kv = pair.split("=", 2);
            query.put(kv[0], kv.length > 1 ? kv[1] : "");
        }
        JsonObject reply;
        if (call.equals("getSupportLanguage") || call.equals("getCategory") || call.equals("getSetting")) {
            reply = reply(true, "", data.get(call));
        } else if (call.equals("getApps")) {
            reply = apps(Integer.parseInt(query.get("page")), Integer.parseInt(query.get("category_id")), query.get("app_store_type"));
        } else if (call.matches("download/\\d+/app")) {
            int appId = Integer.parseInt(call.split("/")[1]);
            if (find(data.getAsJsonArray("apps"), appId) == null) {
                reply = reply(false, "Unknown app", null);
            } else {
                downloads.merge(appId + ":" + query.get("device_type"), 1, Integer::sum);
                reply = reply(true, "", null);
            }
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] body = new Gson().toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    /**
     * One page of the category's apps for the store type, with the next page's address or null.
     */
    private JsonObject apps(int page, int categoryId, String storeType) {
        if (find(data.getAsJsonArray("getCategory"), categoryId) == null) {
            return reply(false, "Unknown category", null);
        }
        JsonArray all = new JsonArray();
        for (JsonElement app : data.getAsJsonArray("apps")) {
            JsonObject o = app.getAsJsonObject();
            if (o.get("categoryId").getAsInt() == categoryId && o.get("storeType").getAsString().equals(storeType)) {
                all.add(o);
            }
        }
        JsonArray pageData = new JsonArray();
        for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < all.size() && i < page * PAGE_SIZE; i++) {
            pageData.add(all.get(i));
        }
        JsonObject items = new JsonObject();
        items.add("data", pageData);
        if (page * PAGE_SIZE < all.size()) {
            items.addProperty("nextPageUrl", apiUrl() + "getApps?page=" + (page + 1) + "&category_id=" + categoryId + "&app_store_type=" + storeType);
        }
        return reply(true, "", items);
    }

    private static JsonObject find(JsonArray list, int id) {
        for (JsonElement e : list) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject reply(boolean status, String message, JsonElement items) {
        JsonObject reply = new JsonObject();
        reply.addProperty("status", status);
        reply.addProperty("message", message);
        if (items != null) {
            reply.add("items", items);
        }
        return reply;
    }
}
