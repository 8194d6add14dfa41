// Stand-in for the app's backend (HttpModule.BASE_URL) and for Qiniu's upload host: a small HTTP
// server on this machine with its own in-memory state, loaded from stubserver/seed.json.
package com.gardatra.depressiondetection.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

/**
 * Paths (relative to the base URL; JSON answers are {code, message, data}: code 0 success, 401 not
 * signed in, other codes errors with a message). Every api/ call needs the session cookie set at
 * login, except getCode, login and the version check.
 * <pre>
 * Account      GET  api/user/getCode?phone          POST api/user/login {username, smsCode}
 *              GET  api/user/auth                    POST api/user/logout
 *              GET  api/user/me                      POST api/user/update (UserProfile)
 * Tables       GET  api/table/all                    GET  api/table/info?tableCode
 *              GET  api/table/questions?tableCode[&sessionId]
 * Batches      GET  api/user/batch/info?sessionId    GET/POST api/user/table/info (BatchQuestions / BatchQuestionResult)
 *              POST api/batch/user/update {sessionId}
 *              GET  api/user/table/question?sessionId&tableCode[&questionId]   POST api/user/table/question (OneQuestionAnswer)
 *              POST api/user/table/finish {sessionId, tableCode}
 *              GET  api/user/batch/report?sessionId  (code 1 until every table is finished)
 * History      POST api/user/history {page, pageSize, status}
 *              GET  api/user/history/individual?page&pageSize[&status]
 *              GET  api/user/history/organization?page&pageSize[&status=1,2]
 * Orders       POST api/user/table/order (Order)     GET  api/user/order?orderId
 * Other        GET  api/aliyun/token                 POST api/app/version/check {os, currVersion}
 *              GET  api/qiniu/token?path             POST api/feedback/email (FeedbackRequest)
 * CBT          GET  api/cbt/service/status           GET  api/cbt/services
 *              POST api/cbt/service/order (CbtServicePayRequest)   GET api/cbt/service/order?orderId
 *              GET  api/cbt/service/orders?page&pageSize
 *              GET  api/cbt/thought/last             GET  api/cbt/thought?id
 *              GET  api/cbt/thoughts?page&pageSize&status
 *              GET  api/cbt/question?midwayBack      POST api/cbt/question (Question)   POST api/cbt/continue {id}
 * XiaoYu       POST api/xiaoyu/session               GET  api/xiaoyu/recommend
 *              GET  api/xiaoyu/report?sessionId      GET  api/xiaoyu/records?page&pageSize[&status]
 * Mood diary   GET  api/mood/diaries?startDate&endDate&tag&page&pageSize    POST api/mood/diary (MoodDiary)
 * Coupons      GET  api/user/coupons?status          GET  api/activity/info?id
 * Not JSON-enveloped:
 *              POST qiniu/upload (or the root, and mkblk/bput/mkfile under either): Qiniu-form upload
 *              GET  files/KEY: a stored file          GET  agreements: the user agreement and privacy page
 * </pre>
 * Test-only hooks (the app can never reach them): {@link #lastCode}, {@link #markPaid}, {@link #feedback},
 * {@link #refuseUploads}, {@link #failCalls}, {@link #addOrgBatch}.
 */
public final class StubServer {
    private static final String SESSION_COOKIE = "STUBSESSION";
    private static final long CODE_LIFE = 300;

    /** A reply sent as it is, outside the JSON envelope. */
    static final class Raw {
        final int status;
        final String contentType;
        final byte[] body;
        final Map<String, String> headers = new HashMap<>();

        Raw(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    private final HttpServer http;
    private final ExecutorService pool;
    private final Store store;
    private final Uploads uploads;
    private final Batches batches;
    private final Cbt cbt;
    private final Extras extras;
    private final Map<String, Function<Call, Object>> routes = new HashMap<>();
    private final Set<String> open = Set.of("GET api/user/getCode", "POST api/user/login", "POST api/app/version/check");
    /** Session cookie value to the signed-in phone. */
    private final Map<String, String> sessions = new HashMap<>();
    /** Phone to {code, expiry in seconds}. */
    private final Map<String, Object[]> codes = new HashMap<>();
    /** Route ("GET api/table/all") to the calls of it still to fail (failCalls, for tests). */
    private final Map<String, Integer> failing = new HashMap<>();
    private final JsonObject appVersion;

    private StubServer(int port) throws IOException {
        store = new Store();
        uploads = new Uploads(store);
        batches = new Batches(store, uploads);
        cbt = new Cbt(store, batches);
        XiaoYu xiaoYu = new XiaoYu(store, batches);
        extras = new Extras(store, uploads);
        appVersion = store.seed.getAsJsonObject("appVersion");
        byte[] apk = ("Stand-in package of version " + appVersion.get("newVersion").getAsString()).getBytes(StandardCharsets.UTF_8);
        uploads.put(appVersion.get("apkFile").getAsString(), apk);

        route("GET api/user/getCode", this::getCode);
        route("POST api/user/login", this::login);
        route("POST api/user/logout", this::logout);
        route("GET api/user/auth", c -> Map.of("phone", c.user.phone));
        route("GET api/user/me", c -> c.user.profile);
        route("POST api/user/update", this::updateProfile);
        route("POST api/app/version/check", this::checkVersion);
        route("GET api/aliyun/token", c -> Map.of("token", store.randomHex(16), "expireAt", Store.now() + Store.DAY));

        route("GET api/table/all", batches::allTables);
        route("GET api/table/info", batches::tableInfo);
        route("GET api/table/questions", batches::tableQuestions);
        route("GET api/user/batch/info", batches::batchInfo);
        route("GET api/user/table/info", batches::personalInfo);
        route("POST api/user/table/info", batches::savePersonalInfo);
        route("POST api/batch/user/update", batches::startBatch);
        route("GET api/user/table/question", batches::question);
        route("POST api/user/table/question", batches::answer);
        route("POST api/user/table/finish", batches::finish);
        route("GET api/user/batch/report", batches::report);
        route("POST api/user/history", batches::historyByBody);
        route("GET api/user/history/individual", batches::historyIndividual);
        route("GET api/user/history/organization", batches::historyOrganization);
        route("POST api/user/table/order", batches::createOrder);
        route("GET api/user/order", batches::order);

        route("GET api/cbt/service/status", cbt::serviceStatus);
        route("GET api/cbt/services", cbt::services);
        route("POST api/cbt/service/order", cbt::buy);
        route("GET api/cbt/service/order", cbt::order);
        route("GET api/cbt/service/orders", cbt::paidOrders);
        route("GET api/cbt/thought/last", cbt::lastThought);
        route("GET api/cbt/thought", cbt::thought);
        route("GET api/cbt/thoughts", cbt::thoughts);
        route("GET api/cbt/question", cbt::questions);
        route("POST api/cbt/question", cbt::answer);
        route("POST api/cbt/continue", cbt::resume);

        route("POST api/xiaoyu/session", xiaoYu::session);
        route("GET api/xiaoyu/recommend", xiaoYu::recommend);
        route("GET api/xiaoyu/report", xiaoYu::report);
        route("GET api/xiaoyu/records", xiaoYu::records);

        route("GET api/mood/diaries", extras::diaries);
        route("POST api/mood/diary", extras::addDiary);
        route("GET api/user/coupons", extras::coupons);
        route("GET api/activity/info", extras::activity);
        route("GET api/qiniu/token", extras::qiniuToken);
        route("POST api/feedback/email", extras::sendFeedback);

        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(pool);
        http.createContext("/", this::handle);
    }

    private void route(String key, Function<Call, Object> handler) {
        routes.put(key, handler);
    }

    /** Starts a server on 127.0.0.1; port 0 takes any free port. */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        return server;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** Test-only: the last sign-in code made for the phone (also printed on the console), or null. */
    public synchronized String lastCode(String phone) {
        Object[] code = codes.get(phone);
        return code == null ? null : (String) code[0];
    }

    /**
     * Test-only: completes the payment of an order, which nothing in the app can do. A table order
     * gets its test batch (the batch's sessionId is returned); a CBT service order extends the
     * user's service (the orderId is returned). Null for an unknown order.
     */
    public synchronized String markPaid(String orderId) {
        String sessionId = batches.markPaid(orderId);
        if (sessionId != null) return sessionId;
        return cbt.markPaid(orderId) ? orderId : null;
    }

    /** Test-only: the next n upload calls are refused (401), as the upload host refuses a token. */
    public synchronized void refuseUploads(int n) {
        uploads.refuse = n;
    }

    /** Test-only: the next n calls of the route (e.g. "GET api/table/all") fail with HTTP 500, as a broken server would. */
    public synchronized void failCalls(String route, int n) {
        failing.put(route, n);
    }

    /**
     * Test-only: a new organisation batch of these tables for the phone, not started, asking these
     * personal questions first (as an organisation would set one up). Returns its sessionId.
     */
    public synchronized String addOrgBatch(String phone, List<String> tables, List<String> personalInfo) {
        return batches.addOrgBatch(phone, tables, personalInfo);
    }

    /** Test-only: the feedback received (FeedbackRequest plus phone and createdAt), oldest first. */
    public synchronized List<JsonObject> feedback() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject f : extras.feedback) list.add(f.deepCopy());
        return list;
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in backend server listening at " + server.baseUrl());
    }

    // ---- HTTP

    private void handle(HttpExchange exchange) throws IOException {
        try {
            Raw raw;
            try {
                Call call = new Call(exchange);
                synchronized (this) {
                    raw = dispatch(call, exchange);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                raw = new Raw(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
            }
            raw.headers.forEach((k, v) -> exchange.getResponseHeaders().add(k, v));
            exchange.getResponseHeaders().set("Content-Type", raw.contentType);
            exchange.sendResponseHeaders(raw.status, raw.body.length == 0 ? -1 : raw.body.length);
            if (raw.body.length > 0) {
                try (OutputStream out = exchange.getResponseBody()) {
                    out.write(raw.body);
                }
            }
        } finally {
            exchange.close();
        }
    }

    private Raw dispatch(Call c, HttpExchange exchange) {
        if (c.method.equals("GET") && c.path.startsWith("files/")) return uploads.serve(c);
        if (c.method.equals("GET") && c.path.equals("agreements")) return new Raw(200, "text/html; charset=utf-8", agreements());
        if (c.method.equals("POST") && Uploads.isUploadPath(c.path)) return uploads.upload(c);
        String key = c.method + " " + c.path;
        if (failing.getOrDefault(key, 0) > 0) {
            failing.merge(key, -1, Integer::sum);
            return new Raw(500, "text/plain", "server error".getBytes(StandardCharsets.UTF_8));
        }
        Function<Call, Object> handler = routes.get(key);
        if (handler == null) return new Raw(404, "text/plain", ("no route " + key).getBytes(StandardCharsets.UTF_8));
        Map<String, Object> envelope = new LinkedHashMap<>();
        String phone = sessions.get(String.valueOf(c.cookie(SESSION_COOKIE)));
        if (phone != null) c.user = store.userFor(phone);
        if (c.user == null && !open.contains(key)) {
            envelope.put("code", 401);
            envelope.put("message", "请先登录");
        } else {
            try {
                Object data = handler.apply(c);
                envelope.put("code", 0);
                envelope.put("message", "success");
                envelope.put("data", data);
            } catch (Call.ApiError e) {
                envelope.put("code", e.code);
                envelope.put("message", e.getMessage());
            }
        }
        Raw raw = new Raw(200, "application/json; charset=utf-8", Store.GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
        if (c.cookie(SESSION_COOKIE) != null && phone == null || key.equals("POST api/user/logout")) {
            raw.headers.put("Set-Cookie", SESSION_COOKIE + "=; Path=/; Max-Age=0");
        }
        if (key.equals("POST api/user/login") && Integer.valueOf(0).equals(envelope.get("code"))) {
            String session = store.randomHex(16);
            sessions.put(session, c.user.phone);
            raw.headers.put("Set-Cookie", SESSION_COOKIE + "=" + session + "; Path=/; HttpOnly");
        }
        return raw;
    }

    // ---- account

    private Object getCode(Call c) {
        String phone = c.param("phone");
        if (!phone.matches("1\\d{10}")) throw new Call.ApiError(1, "手机号格式不正确");
        String code = String.format("%06d", store.random.nextInt(1_000_000));
        codes.put(phone, new Object[]{code, Store.now() + CODE_LIFE});
        System.out.println("[stub-server] sign-in code for " + phone + ": " + code);
        return null;
    }

    private Object login(Call c) {
        JsonObject body = c.jsonObject();
        String phone = Store.str(body, "username"), code = Store.str(body, "smsCode");
        if (phone == null || !phone.matches("1\\d{10}")) throw new Call.ApiError(1, "手机号格式不正确");
        Object[] issued = codes.get(phone);
        if (issued == null || (Long) issued[1] == 0) throw new Call.ApiError(1, "请先获取验证码");
        if ((Long) issued[1] < Store.now()) throw new Call.ApiError(1, "验证码已过期");
        if (!issued[0].equals(code)) throw new Call.ApiError(1, "验证码错误");
        issued[1] = 0L; // used up
        c.user = store.userFor(phone);
        return null;
    }

    private Object logout(Call c) {
        sessions.remove(c.cookie(SESSION_COOKIE));
        return null;
    }

    /** Takes the UserProfile fields given (id stays); an empty name is refused. */
    private Object updateProfile(Call c) {
        JsonObject body = c.jsonObject();
        if (body.has("name") && !body.get("name").isJsonNull() && Store.blank(body.get("name").getAsString())) {
            throw new Call.ApiError(1, "姓名不能为空");
        }
        for (String key : new String[]{"name", "gender", "birthday", "education", "maritalStatus"}) {
            JsonElement v = body.get(key);
            if (v != null && !v.isJsonNull()) c.user.profile.addProperty(key, v.getAsString().trim());
        }
        return c.user.profile;
    }

    /**
     * updateInfo of the newest version, with "newer" telling whether it is newer than currVersion.
     * It goes back either way: the app compares the versions itself (updateInfo.checkNeedUpdate) and
     * counts an answer without data as a failed check.
     */
    private Object checkVersion(Call c) {
        JsonObject body = c.jsonObject();
        String current = Store.str(body, "currVersion");
        if (current == null || !current.matches("\\d+(\\.\\d+)*")) throw new Call.ApiError(1, "currVersion 格式不正确");
        String apkFile = appVersion.get("apkFile").getAsString();
        byte[] apk = uploads.get(apkFile).data;
        JsonObject info = new JsonObject();
        info.addProperty("apkURL", c.origin() + "files/" + Uploads.encodeKey(apkFile));
        info.addProperty("newMD5", Uploads.md5(apk));
        info.add("newVersion", appVersion.get("newVersion"));
        info.add("minVersion", appVersion.get("minVersion"));
        info.addProperty("newSize", String.format("%.2fKB", apk.length / 1024.0));
        info.add("updateLog", appVersion.get("updateLog"));
        info.addProperty("newer", compareVersions(appVersion.get("newVersion").getAsString(), current) > 0);
        return info;
    }

    /** Test-only hook: publishes a newer app version (its package served like the seed's). */
    public synchronized void publishVersion(String newVersion, String minVersion, String updateLog) {
        String apkFile = "apk/depression-" + newVersion + ".apk";
        appVersion.addProperty("newVersion", newVersion);
        appVersion.addProperty("minVersion", minVersion);
        appVersion.addProperty("updateLog", updateLog);
        appVersion.addProperty("apkFile", apkFile);
        uploads.put(apkFile, ("Stand-in package of version " + newVersion).getBytes(StandardCharsets.UTF_8));
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0, q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) return Integer.compare(p, q);
        }
        return 0;
    }

    private static byte[] agreements() {
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>服务协议与隐私政策</title></head><body>"
                + "<h1 id=\"user\">用户服务协议</h1><p>本页面由本地替代服务器提供，仅用于开发与测试。"
                + "使用本应用即表示您同意按照本协议使用测评与咨询服务。</p>"
                + "<h1 id=\"privacy\">隐私政策</h1><p>测评答案、录音与录像只保存在本地替代服务器的内存中，服务器停止后即被清除。</p>"
                + "</body></html>";
        return html.getBytes(StandardCharsets.UTF_8);
    }
}
