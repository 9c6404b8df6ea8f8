// Backend stand-in for tests, not the real server. Start: java -cp <classes>:<gson.jar> -Dbackend.data=stubs/backend/data.json backend.BackendServer
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Small in-memory HTTP backend: JSON answers {"code","message","data"}, code 1 = success. */
public final class BackendServer {

    private static BackendServer instance;

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    /** The data file's content; tests may change it. */
    public final JsonObject data;
    private final HttpServer http;
    private final ExecutorService pool;

    // In-memory state, guarded by "this".
    private final Map<String, User> usersByDevice = new HashMap<String, User>();
    private final Map<String, User> usersByToken = new HashMap<String, User>();
    private final Map<String, Map<String, String>> reports = new HashMap<String, Map<String, String>>();
    private final Set<String> claimedRewards = new HashSet<String>();
    private final Set<String> unlockedAssists = new HashSet<String>();
    private int nextUserId = 10001;
    /** The params of the last request to each path, for tests to read. */
    public final Map<String, Map<String, String>> lastParams = new java.util.concurrent.ConcurrentHashMap<String, Map<String, String>>();

    private static final class User {
        String userid, token, nickname, avatar = "", vip = "0";
        long totalCoin;
        int todayVideoNum;
        LocalDate countDate = LocalDate.now();

        /** Resets today's video count when the calendar date has changed. */
        void rollDate() {
            LocalDate today = LocalDate.now();
            if (!today.equals(countDate)) {
                countDate = today;
                todayVideoNum = 0;
            }
        }

        JsonObject toJson() {
            rollDate();
            JsonObject o = new JsonObject();
            o.addProperty("userid", userid);
            o.addProperty("token", token);
            o.addProperty("nickname", nickname);
            o.addProperty("avatar", avatar);
            o.addProperty("vip", vip);
            o.addProperty("total_coin", String.valueOf(totalCoin));
            o.addProperty("today_video_num", String.valueOf(todayVideoNum));
            return o;
        }
    }

    /** Thrown by handlers to answer with an error code. */
    private static final class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int code;

        ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    private BackendServer(JsonObject data, HttpServer http, ExecutorService pool) {
        this.data = data;
        this.http = http;
        this.pool = pool;
    }

    /** Starts the server (idempotent); returns null if the port is already bound elsewhere. */
    public static synchronized BackendServer start() {
        if (instance != null) {
            return instance;
        }
        int port = Integer.parseInt(System.getProperty("backend.port", "18765"));
        String dataPath = System.getProperty("backend.data", "stubs/backend/data.json");
        JsonObject data;
        HttpServer http;
        try {
            data = JsonParser.parseString(new String(Files.readAllBytes(Paths.get(dataPath)),
                    StandardCharsets.UTF_8)).getAsJsonObject();
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (BindException e) {
            return null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        final BackendServer server = new BackendServer(data, http, pool);
        http.createContext("/", exchange -> server.handle(exchange));
        http.setExecutor(pool);
        http.start();
        instance = server;
        return server;
    }

    /** Stops the server; a later start() creates a fresh one with empty state. */
    public static synchronized void stop() {
        if (instance != null) {
            instance.http.stop(0);
            instance.pool.shutdownNow();
            instance = null;
        }
    }

    public int getPort() {
        return http.getAddress().getPort();
    }

    public static void main(String[] args) throws InterruptedException {
        BackendServer server = start();
        if (server == null) {
            System.err.println("backend stand-in: port already in use");
            System.exit(1);
        }
        System.out.println("backend stand-in listening on http://127.0.0.1:" + server.getPort());
        Thread.currentThread().join();
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/page/")) {
                String safe = path.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
                String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + safe
                        + "</title></head><body><h3>页面</h3><p>" + safe + "</p></body></html>";
                send(ex, "text/html; charset=utf-8", html);
                return;
            }
            Map<String, String> p = new HashMap<String, String>();
            parseForm(ex.getRequestURI().getRawQuery(), p);
            parseForm(new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8), p);
            lastParams.put(path, p);
            JsonObject answer = new JsonObject();
            try {
                JsonElement result = route(path, p);
                answer.addProperty("code", 1);
                answer.addProperty("message", "success");
                answer.add("data", result);
            } catch (ApiError e) {
                answer.addProperty("code", e.code);
                answer.addProperty("message", e.getMessage());
                answer.add("data", JsonNull.INSTANCE);
            } catch (RuntimeException e) {
                answer.addProperty("code", 500);
                answer.addProperty("message", "服务器错误: " + e);
                answer.add("data", JsonNull.INSTANCE);
            }
            send(ex, "application/json; charset=utf-8", gson.toJson(answer));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, bytes.length);
        OutputStream out = ex.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        byte[] chunk = new byte[4096];
        int n;
        while ((n = in.read(chunk)) > 0) {
            buf.write(chunk, 0, n);
        }
        return buf.toByteArray();
    }

    private static void parseForm(String s, Map<String, String> into) throws IOException {
        if (s == null || s.isEmpty()) {
            return;
        }
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    // ---------------------------------------------------------------- API

    private synchronized JsonElement route(String path, Map<String, String> p) {
        String action = path.startsWith("/api/") ? path.substring(5) : "";
        if ("config".equals(action)) {
            return data.get("config");
        } else if ("user/info".equals(action)) {
            return userInfo(param(p, "device_id"));
        } else if ("user/refresh".equals(action)) {
            return requireUser(p).toJson();
        } else if ("device/report".equals(action)) {
            String device = param(p, "device_id");
            reports.put(device, new HashMap<String, String>(p));
            return new JsonObject();
        } else if ("video/settle".equals(action)) {
            return videoSettle(requireUser(p), param(p, "ad_type"));
        } else if ("ad/reward".equals(action)) {
            return adReward(requireUser(p), param(p, "type"), param(p, "ad_code"));
        } else if ("skin/tabs".equals(action)) {
            return orEmptyList(data.getAsJsonObject("tabs").get(param(p, "source_id")));
        } else if ("skin/list".equals(action)) {
            String key = param(p, "skin_type") + "/" + param(p, "tab_id");
            return withProgress(orEmptyList(data.getAsJsonObject("skins").get(key)), p);
        } else if ("skin/recommend".equals(action)) {
            return withProgress(orEmptyList(data.get("recommend")), p);
        } else if ("assist/list".equals(action)) {
            JsonObject o = new JsonObject();
            o.add("ad_config", data.get("assist_ad_config"));
            o.add("list", data.get("assists"));
            return o;
        } else if ("assist/unlock".equals(action)) {
            return assistUnlock(requireUser(p), param(p, "id"));
        }
        throw new ApiError(404, "not found");
    }

    private JsonElement userInfo(String deviceId) {
        if (deviceId.isEmpty()) {
            throw new ApiError(1001, "缺少设备号");
        }
        User u = usersByDevice.get(deviceId);
        if (u == null) {
            u = new User();
            u.userid = String.valueOf(nextUserId++);
            u.token = UUID.randomUUID().toString().replace("-", "");
            u.nickname = "用户" + u.userid;
            usersByDevice.put(deviceId, u);
            usersByToken.put(u.token, u);
        }
        return u.toJson();
    }

    private JsonElement videoSettle(User u, String adType) {
        u.rollDate();
        int limit = toInt(data.getAsJsonObject("config").get("daily_video_limit"), 10);
        if (u.todayVideoNum >= limit) {
            throw new ApiError(1003, "今日视频次数已达上限");
        }
        u.todayVideoNum++;
        JsonElement reward = data.getAsJsonObject("settle_rewards").get(adType);
        JsonObject t = null;
        if (reward != null && !reward.isJsonNull()) {
            u.totalCoin += Long.parseLong(reward.getAsString());
            t = new JsonObject();
            t.addProperty("template_id", "1");
            t.addProperty("reward_coin", reward.getAsString());
            t.addProperty("reward_coin_txt", reward.getAsString() + "金币");
            t.addProperty("ad_type", adType);
            t.addProperty("count_time", "3");
        }
        JsonObject o = new JsonObject();
        o.addProperty("today_video_num", String.valueOf(u.todayVideoNum));
        o.addProperty("total_coin", String.valueOf(u.totalCoin));
        if (t != null) {
            o.add("settlement_template", t);
        }
        return o;
    }

    private JsonElement adReward(User u, String type, String adCode) {
        JsonElement reward = data.getAsJsonObject("ad_rewards").get(type);
        if (reward == null || reward.isJsonNull()) {
            throw new ApiError(1004, "未知的奖励类型");
        }
        if (!claimedRewards.add(u.userid + "|" + type + "|" + adCode)) {
            throw new ApiError(1005, "奖励已领取");
        }
        u.totalCoin += Long.parseLong(reward.getAsString());
        return u.toJson();
    }

    private JsonElement assistUnlock(User u, String id) {
        boolean known = false;
        for (JsonElement e : data.getAsJsonArray("assists")) {
            JsonElement eid = e.getAsJsonObject().get("id");
            if (eid != null && !id.isEmpty() && id.equals(eid.getAsString())) {
                known = true;
            }
        }
        if (!known) {
            throw new ApiError(1006, "该功能不存在");
        }
        unlockedAssists.add(u.userid + "|" + id);
        JsonObject o = new JsonObject();
        o.addProperty("id", id);
        o.addProperty("status", "1");
        return o;
    }

    /** Copies the list; for video-unlock skins (type "2") progress = the asking user's video count. */
    private JsonArray withProgress(JsonArray list, Map<String, String> p) {
        JsonArray copy = list.deepCopy();
        User u = usersByToken.get(param(p, "token"));
        if (u == null) {
            return copy;
        }
        u.rollDate();
        for (JsonElement e : copy) {
            JsonObject skin = e.getAsJsonObject();
            if (skin.has("type") && "2".equals(skin.get("type").getAsString())) {
                skin.addProperty("progress", String.valueOf(u.todayVideoNum));
            }
        }
        return copy;
    }

    private User requireUser(Map<String, String> p) {
        User u = usersByToken.get(param(p, "token"));
        if (u == null) {
            throw new ApiError(1002, "登录已失效，请重新登录");
        }
        return u;
    }

    private static JsonArray orEmptyList(JsonElement e) {
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static String param(Map<String, String> p, String name) {
        String v = p.get(name);
        return v == null ? "" : v.trim();
    }

    private static int toInt(JsonElement e, int fallback) {
        try {
            return e == null ? fallback : Integer.parseInt(e.getAsString().trim());
        } catch (RuntimeException ex) {
            return fallback;
        }
    }
}
