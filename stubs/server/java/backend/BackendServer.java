// Stand-in for the app's REST backend and the IM app server (neither can be had here): a small working HTTP server on
// 127.0.0.1 (JDK HttpServer + Gson) that answers the endpoints of network/ApiService and, under /im/, the IM login,
// on in-memory state seeded from stubs/server/data.json (or the file named by -Dbackend.data), and the forced-logout
// websocket (Java-WebSocket) on the port of -Dapp.ws.url.
package backend;

import cn.brimetec.chat.app.utils.PasswordUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BackendServer {
    /** "-90m", "-3h", "-2d" in the data file: that long before start, as "yyyy-MM-dd HH:mm:ss" (or epoch ms with ":ms"). */
    private static final Pattern AGO = Pattern.compile("-(\\d+)([mhd])(:ms)?");
    private static final int PAGE_SIZE = 20;

    private interface Handler {
        JsonElement handle(Req r) throws Exception;
    }

    /** A list filter: does this row pass for the parameters of this request? */
    private interface Filter {
        boolean test(JsonObject row, Req r);
    }

    private static class Part {
        String filename;
        byte[] data;
    }

    private static class Req {
        final Map<String, String> p = new HashMap<>();
        final List<Part> parts = new ArrayList<>();
        JsonObject user;
        String token;

        String p(String key) {
            return p.get(key);
        }

        int i(String key, int def) {
            try {
                return Integer.parseInt(p.get(key).trim());
            } catch (RuntimeException e) {
                return def;
            }
        }

        Req with(String key, String value) {
            p.put(key, value);
            return this;
        }
    }

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final HttpServer server;
    private final String base;
    private final JsonObject db;
    private final Map<String, Handler> routes = new HashMap<>();
    /** Paths the app calls with x-auth-token: an unknown or dropped token is answered 302. */
    private final Set<String> withToken = new HashSet<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    /** Open forced-logout websockets, with the userCode of the token they were opened with. */
    private final Map<WebSocket, String> sockets = new ConcurrentHashMap<>();
    private final WebSocketServer ws;
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, String> imCodes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final SecureRandom random = new SecureRandom();
    private int uploads;

    private BackendServer(int port) throws IOException {
        String path = System.getProperty("backend.data", "stubs/server/data.json");
        db = gson.fromJson(new InputStreamReader(Files.newInputStream(Paths.get(path)), StandardCharsets.UTF_8), JsonObject.class);
        resolveTimes(db, System.currentTimeMillis());
        JsonObject seeded = db.getAsJsonObject("files");
        for (String name : seeded.keySet()) {
            files.put("files/" + name, seeded.get(name).getAsString().getBytes(StandardCharsets.UTF_8));
        }
        routes();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::exchange);
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        server.start();
        ws = websocket(URI.create(System.getProperty("app.ws.url", "ws://127.0.0.1:" + (port + 1) + "/websocket/")).getPort());
    }

    /**
     * A socket opened with a live token (the last segment of its path) is kept for that token's user; one with an
     * unknown token is closed. A later login of the user sends {"code":10001} to the sockets kept for them.
     */
    private WebSocketServer websocket(int port) {
        CountDownLatch started = new CountDownLatch(1);
        WebSocketServer s = new WebSocketServer(new InetSocketAddress("127.0.0.1", port)) {
            @Override
            public void onOpen(WebSocket conn, ClientHandshake handshake) {
                String path = handshake.getResourceDescriptor();
                String user = tokens.get(path.substring(path.lastIndexOf('/') + 1));
                if (user == null) conn.close(1008, "unknown token");
                else sockets.put(conn, user);
            }

            @Override
            public void onClose(WebSocket conn, int code, String reason, boolean remote) {
                sockets.remove(conn);
            }

            @Override
            public void onMessage(WebSocket conn, String message) {
            }

            @Override
            public void onError(WebSocket conn, Exception e) {
                if (conn == null) started.countDown();
            }

            @Override
            public void onStart() {
                started.countDown();
            }
        };
        s.setReuseAddr(true);
        s.start();
        try {
            started.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return s;
    }

    public static BackendServer start(int port) {
        try {
            return new BackendServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /**
     * Starts a freshly seeded server on -Dbackend.port, where the app is pointed, stopping the one started before.
     * The running server is kept in the system properties: Robolectric loads this class once per sandbox.
     */
    public static synchronized BackendServer restart() {
        Object old = System.getProperties().get("backend.instance");
        if (old != null) {
            try {
                old.getClass().getMethod("stop").invoke(old);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        BackendServer server = start(Integer.getInteger("backend.port", 18080));
        System.getProperties().put("backend.instance", server);
        return server;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
        try {
            ws.stop(1000);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    public static void main(String[] args) {
        BackendServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("Backend stand-in listening on " + s.base + " (IM app server on " + s.base + "im/, websocket on port "
                + s.ws.getPort() + ")");
    }

    // ------------------------------------------------------------------ routes

    private void get(String path, boolean token, Handler h) {
        routes.put("GET " + path, h);
        if (token) withToken.add(path);
    }

    private void post(String path, boolean token, Handler h) {
        routes.put("POST " + path, h);
        if (token) withToken.add(path);
    }

    private void routes() {
        // login, session, passwords
        post("cms/user/login.do", false, r -> login(r.p("userCode"), r.p("password"), r.p("deviceToken")));
        post("cmt/app/login", false, r -> login(r.p("userCode"), r.p("password"), null));
        post("cmt/app/phone/login", false, r -> {
            JsonObject u = find("users", "phone", r.p("phone"));
            return u == null ? fail("该手机号未注册") : !codeOk(r.p("phone"), r.p("code")) ? fail("验证码错误") : loginAnswer(u);
        });
        post("cms/user/getByLoginIdAndPwd", true, r -> {
            JsonObject u = find("users", "userCode", r.p("loginId"));
            if (u == null || !str(u, "password").equals(r.p("password"))) return fail("账号或密码错误");
            JsonArray list = new JsonArray();
            for (JsonElement inst : u.getAsJsonArray("institutions")) list.add(institution(u, inst.getAsJsonObject()));
            return ok(list);
        });
        get("cms/user/logout.do", true, r -> {
            tokens.remove(r.token);
            return ok(null);
        });
        get("cms/user/check/token.do", true, r -> ok(null));
        post("cms/user/updatePwd.do", true, r -> changePwd(r.user, r.p("oldpwd"), r.p("newpwd")));
        post("cmt/app/pwd/update", false, r -> changePwd(find("users", "userId", r.p("userId")), r.p("oldPwd"), r.p("newPwd")));
        post("cmt/app/setPwd", false, r -> setPwd(find("users", "userId", r.p("userId")), r.p("password")));
        post("cmt/app/setPwdByPhone", false, r -> setPwd(find("users", "phone", r.p("phone")), r.p("password")));
        post("cms/user/resetPwdBySms", false, r -> {
            JsonObject u = find("users", "userCode", r.p("userCode"));
            if (u == null || !str(u, "phone").equals(r.p("phone"))) return fail("账号与手机号不匹配");
            if (!codeOk(r.p("phone"), r.p("smsCode"))) return fail("验证码错误");
            smsCodes.remove(r.p("phone"));
            return setPwd(u, r.p("newpwd"));
        });
        get("cms/user/exist", false, r -> {
            JsonObject u = find("users", "userCode", r.p("userCode"));
            if (u == null) return fail("账号不存在");
            return str(u, "phone").isEmpty() ? fail("该账号未绑定手机号") : ok(u.get("phone"));
        });
        get("cms/user/listByPhone", false, r -> {
            JsonArray users = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("users")) {
                JsonObject u = e.getAsJsonObject();
                if (!str(u, "phone").isEmpty() && str(u, "phone").equals(r.p("phone"))) {
                    for (JsonElement inst : u.getAsJsonArray("institutions")) users.add(institution(u, inst.getAsJsonObject()));
                }
            }
            JsonObject data = new JsonObject();
            data.add("users", users);
            if (users.size() > 0) issue(smsCodes, r.p("phone"), "sms");
            return ok(data);
        });
        // SMS codes, phone binding
        get("sms/code/get", false, r -> {
            if (r.p("phone") == null || r.p("phone").trim().isEmpty()) return fail("手机号不能为空");
            issue(smsCodes, r.p("phone"), "sms");
            return ok(null);
        });
        get("sms/code/verify", false, r -> codeOk(r.p("phone"), r.p("code")) ? ok(null) : fail("验证码错误"));
        get("cms/user/bind/phone", false, r -> {
            JsonObject u = find("users", "userCode", r.p("userCode"));
            if (u == null) return fail("账号不存在");
            if (!codeOk(r.p("phone"), r.p("smsCode"))) return fail("验证码错误");
            smsCodes.remove(r.p("phone"));
            u.addProperty("phone", r.p("phone"));
            return ok(null);
        });
        // user, staff, config, device token
        post("cms/user/updateUser.do", true, r -> {
            JsonObject u = r.p("userId") != null ? find("users", "userId", r.p("userId")) : r.user;
            if (u == null) return fail("用户不存在");
            for (Map.Entry<String, String> e : r.p.entrySet()) {
                if (Arrays.asList("userId", "userCode", "password", "institutions", "staff", "expand").contains(e.getKey())) continue;
                JsonElement old = u.get(e.getKey());
                boolean number = old != null && old.isJsonPrimitive() && old.getAsJsonPrimitive().isNumber();
                u.add(e.getKey(), number ? new JsonPrimitive(Long.parseLong(e.getValue())) : new JsonPrimitive(e.getValue()));
            }
            return ok(null);
        });
        post("cms/user/expand/saveOrUpdate", false, r -> {
            JsonObject u = find("users", "userId", r.p("userId"));
            if (u == null) return fail("用户不存在");
            u.getAsJsonObject("expand").addProperty("otherConfig", r.p("otherConfig"));
            return ok(null);
        });
        get("cms/user/update/deviceToken.do", true, r -> setDeviceToken(find("users", "userId", r.p("userId")), r.p("deviceToken")));
        post("cmt/app/setToken", false, r -> setDeviceToken(find("users", "userId", r.p("userId")), r.p("deviceToken")));
        get("cmt/mobile/staff/info", false, r -> {
            JsonObject s = staff(r.p("id"));
            return s == null ? fail("人员不存在") : ok(s);
        });
        post("cmt/mobile/staff/update", false, r -> {
            JsonObject s = staff(r.p("id"));
            if (s == null) return fail("人员不存在");
            for (String k : new String[]{"jobType", "reservedField", "address"}) {
                if (r.p(k) != null) s.addProperty(k, r.p(k));
            }
            return ok(s);
        });
        get("cmt/staff/update/last", false, r -> {
            JsonObject s = staff(r.p("id"));
            if (s == null) return fail("人员不存在");
            s.addProperty("note", r.p("note"));
            return ok(null);
        });
        get("plat/config/getTenantConfig", false, r -> {
            JsonObject t = tenant(r.p("tenantId"));
            JsonElement value = t == null ? null : t.getAsJsonObject("config").get(r.p("code"));
            if (value == null) return fail("未找到配置");
            JsonObject answer = ok(null);
            answer.add("dataObj", value);
            return answer;
        });
        post("file/open/upload", false, r -> {
            Part file = null;
            for (Part part : r.parts) {
                if (file == null || part.filename != null) file = part;
            }
            if (file == null || file.data.length == 0) return fail("未收到文件");
            String name = file.filename != null ? file.filename : "upload";
            String path = "files/" + (++uploads) + "/" + name;
            files.put(path, file.data);
            JsonArray urls = new JsonArray();
            urls.add("{base}files/" + uploads + "/" + URLEncoder.encode(name, "UTF-8").replace("+", "%20"));
            return ok(urls);
        });
        get("cmt/app/version/release/get", false, r -> ok(db.get("version")));
        // messages, notices, collections
        get("cmt/duty/drill/mobile/attitudes/toMe", false, r -> list(r, "likes", "attitude.createTime", 0, eq("staffId", "staffId")));
        get("cmt/duty/drill/mobile/reply/toMe", false, r -> list(r, "replies", "reply_record.replyTime", 0, eq("staffId", "staffId")));
        get("notice/push/page.do", true, r -> list(r, "notices", "createTime", 1, eq("userId", "userId"), eq("refLib", "refLib")));
        get("collect/list.do", true, r -> list(r.with("userId", str(r.user, "userId")), "collections", "createTime", 1,
                eq("userId", "userId"), eq("typeName", "typeName")));
        get("collect/delete.do", true, r -> {
            JsonArray rows = db.getAsJsonArray("collections");
            for (int i = 0; i < rows.size(); i++) {
                JsonObject row = rows.get(i).getAsJsonObject();
                if (str(row, "id").equals(r.p("id")) && str(row, "userId").equals(str(r.user, "userId"))) {
                    rows.remove(i);
                    return ok(null);
                }
            }
            return fail("收藏不存在");
        });
        // search, hot words, monitoring
        post("search/source/type", true, r -> ok(db.get("sources")));
        post("search/query", true, r -> list(r, "articles", "pubTime", 1, eq("source", "sourceClass"), in("sources", "sourceClass"),
                eq("region", "region"), eq("emotion", "emotion"), time("pubTime"),
                (row, q) -> kw("keyword", "0".equals(q.p("position")) ? new String[]{"title"} : new String[]{"title", "content"}).test(row, q)));
        get("news/words.do", true, r -> {
            JsonObject data = new JsonObject();
            data.add("rows", first(db.getAsJsonObject("hotWords").getAsJsonArray("baidu"), r.i("pageSize", 10)));
            return ok(data);
        });
        get("api/gather/weibo/hot/topic", true, r -> ok(first(db.getAsJsonObject("hotWords").getAsJsonArray("weibo"), r.i("pageSize", 10))));
        get("subject/getTenantSubjectTree.do", true, r -> ok(tenantValue(r, "subjectTree")));
        get("subject/getTenantMediaSubjectRule.do", true, r -> {
            JsonObject rules = new JsonObject();
            rules.add("subjectRule", tenantValue(r, "mediaRules"));
            JsonArray data = new JsonArray();
            data.add(rules);
            return ok(data);
        });
        get("rule/source/getTenantSources.do", true, r -> ok(tenantValue(r, "sourceTree")));
        get("rule/source/getGroupItems.do", true, r -> {
            JsonArray items = new JsonArray();
            for (JsonElement e : db.getAsJsonArray("sourceItems")) {
                if (str(e.getAsJsonObject(), "groupId").equals(r.p("groupId"))) items.add(e);
            }
            return ok(items);
        });
        get("monitor/queryBySubject.do", true, r -> list(r, "articles", "pubTime", 1, eq("tenantId", "tenantId"),
                eq("subjectId", "subjectId", "0"), eq("ruleId", "ruleId", "0"), in("sources", "sourceClass"), eq("region", "region"),
                eq("emotion", "emotion"), eq("language", "language"), kw("filter", "title", "content"), time("pubTime")));
        get("monitor/queryBySources.do", true, r -> list(r, "articles", "pubTime", 1, eq("tenantId", "tenantId"),
                eq("groupId", "groupId"), eq("sourceId", "sourceId"), eq("ruleId", "mediaRuleIds", "0"), eq("emotion", "emotion"),
                kw("filter", "title", "content"), time("pubTime")));
        // early warnings, curated pushes, reports
        get("cautionRule/page", true, r -> {
            JsonObject data = new JsonObject();
            data.add("rows", tenantValue(r, "cautionRules"));
            data.addProperty("total", tenantValue(r, "cautionRules").getAsJsonArray().size());
            return ok(data);
        });
        post("auto/caution/pageEmotion.do", true, r -> list(r, "warnings", "pubTime", 1, eq("tenantId", "tenantId"),
                eq("level", "level", "0"), eq("sourceType", "sourceType"), eq("region", "region"), eq("emotion", "emotion"),
                kw("title", "title"), time("pubTime")));
        get("reedit/catalog.do", true, r -> {
            JsonObject data = new JsonObject();
            data.add("catalog", tenantValue(r, "catalog"));
            data.add("orgs", tenantValue(r, "orgs"));
            return ok(data);
        });
        get("reedit/page.do", true, r -> list(r, "pushes", "publishTime", 1, eq("tenantId", "tenantId"), eq("deptId", "deptId", "0"),
                eq("level", "level", "0"), eq("catalog", "catalog"), eq("sourceType", "sourceType"), eq("status", "status", "0"),
                kw("filter", "title"), kw("title", "title"), time("publishTime")));
        get("report/page.do", true, r -> list(r, "reports", "createTime", 1, eq("tenantId", "tenantId"),
                eq("reportType", "reportType", "0"), kw("name", "name"), time("createTime")));
        get("report/html/page.do", true, r -> list(r, "news", "createTime", 1, eq("tenantId", "tenantId"), kw("title", "title")));
        // the IM app server
        post("im/send_code", false, r -> {
            if (r.p("mobile") == null || r.p("mobile").isEmpty()) return im(1, "mobile is empty", null);
            issue(imCodes, r.p("mobile"), "im");
            return im(0, "success", null);
        });
        post("im/login", false, r -> {
            String code = r.p("code");
            boolean ok = code != null && (code.equals(imCodes.get(r.p("mobile"))) || code.equals(str(db, "imSuperCode")));
            return imLogin(r.p("mobile"), u -> ok, "wrong code");
        });
        post("im/login_pwd", false, r -> imLogin(r.p("mobile"), u -> str(u, "password").equals(r.p("password")), "wrong password"));
    }

    private JsonObject imLogin(String mobile, java.util.function.Predicate<JsonObject> check, String error) {
        JsonObject u = find("users", "phone", mobile);
        if (u == null) u = find("users", "userCode", mobile);
        if (u == null) return im(2, "user not found", null);
        if (!check.test(u)) return im(3, error, null);
        JsonObject result = new JsonObject();
        result.addProperty("userId", str(u, "userCode"));
        result.addProperty("token", UUID.randomUUID().toString());
        return im(0, "success", result);
    }

    // ------------------------------------------------------------------ jobs

    private JsonObject login(String userCode, String password, String deviceToken) throws Exception {
        JsonObject u = find("users", "userCode", userCode);
        if (u == null || !str(u, "password").equals(password)) return fail("用户名或密码错误");
        if (deviceToken != null) u.addProperty("deviceToken", deviceToken);
        return loginAnswer(u);
    }

    /** LoginBean: a new token, the user (password encoded with the app's PasswordUtils), staff, site and expand. */
    private JsonObject loginAnswer(JsonObject u) throws Exception {
        String token = UUID.randomUUID().toString().replace("-", "");
        for (Map.Entry<WebSocket, String> socket : sockets.entrySet()) {
            if (socket.getValue().equals(str(u, "userCode"))) socket.getKey().send("{\"code\":10001}");
        }
        tokens.put(token, str(u, "userCode"));
        JsonObject user = publicUser(u);
        user.addProperty("password", PasswordUtils.encode(str(u, "password")));
        JsonObject tenant = tenant(str(u, "siteId"));
        JsonObject site = new JsonObject();
        site.add("id", tenant.get("id"));
        site.add("name", tenant.get("name"));
        site.add("saveData", tenant.get("saveData"));
        JsonObject expand = new JsonObject();
        expand.add("userId", u.get("userId"));
        expand.add("otherConfig", u.getAsJsonObject("expand").get("otherConfig"));
        JsonObject data = new JsonObject();
        data.addProperty("token", token);
        data.add("user", user);
        data.add("staff", u.get("staff"));
        data.add("site", site);
        data.add("user_expand", expand);
        return ok(data);
    }

    private JsonObject changePwd(JsonObject u, String oldPwd, String newPwd) {
        if (u == null) return fail("用户不存在");
        if (!str(u, "password").equals(oldPwd)) return fail("原密码错误");
        return setPwd(u, newPwd);
    }

    private JsonObject setPwd(JsonObject u, String password) {
        if (u == null) return fail("用户不存在");
        if (password == null || password.isEmpty()) return fail("密码不能为空");
        u.addProperty("password", password);
        return ok(null);
    }

    private JsonObject setDeviceToken(JsonObject u, String deviceToken) {
        if (u == null) return fail("用户不存在");
        u.addProperty("deviceToken", deviceToken);
        return ok(null);
    }

    private JsonObject publicUser(JsonObject u) {
        JsonObject user = u.deepCopy();
        for (String k : new String[]{"password", "institutions", "staff", "expand"}) user.remove(k);
        return user;
    }

    /** One entry of the institution list: the user as seen in one of its tenants. */
    private JsonObject institution(JsonObject u, JsonObject inst) {
        JsonObject entry = publicUser(u);
        for (String k : inst.keySet()) entry.add(k, inst.get(k));
        return entry;
    }

    private JsonObject staff(String id) {
        for (JsonElement e : db.getAsJsonArray("users")) {
            JsonObject s = e.getAsJsonObject().getAsJsonObject("staff");
            if (str(s, "id").equals(id)) return s;
        }
        return null;
    }

    private JsonObject tenant(String id) {
        return find("tenants", "id", id);
    }

    private JsonElement tenantValue(Req r, String key) {
        JsonObject t = tenant(r.p("tenantId"));
        return t == null ? new JsonArray() : t.get(key);
    }

    /** A new 6-digit code for this phone, printed on the console as an SMS gateway would deliver it. */
    private String issue(Map<String, String> codes, String phone, String channel) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[" + channel + "] code for " + phone + ": " + code);
        return code;
    }

    private boolean codeOk(String phone, String code) {
        return phone != null && code != null && code.equals(smsCodes.get(phone));
    }

    // ------------------------------------------------------------------ lists: filter, order, fold, page

    /**
     * The rows of a table that pass every filter, newest first by timeField (oldest first for orderBy 4), one row
     * per hash when foldSim is 1, then the page asked for: pageNumber counts from base, pageSize defaults to 20.
     */
    private JsonObject list(Req r, String table, String timeField, int base, Filter... filters) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : db.getAsJsonArray(table)) {
            JsonObject row = e.getAsJsonObject();
            boolean pass = true;
            for (Filter f : filters) pass &= f.test(row, r);
            if (pass) rows.add(row);
        }
        boolean ascending = "4".equals(r.p("orderBy"));
        rows.sort((a, b) -> (ascending ? 1 : -1) * sortKey(a, timeField).compareTo(sortKey(b, timeField)));
        if ("1".equals(r.p("foldSim"))) {
            Set<String> seen = new HashSet<>();
            rows.removeIf(row -> row.has("hash") && !seen.add(str(row, "hash")));
        }
        int size = r.i("pageSize", PAGE_SIZE) > 0 ? r.i("pageSize", PAGE_SIZE) : PAGE_SIZE;
        int from = (r.i("pageNumber", base) - base) * size;
        JsonArray page = new JsonArray();
        for (int i = Math.max(from, 0); from >= 0 && i < rows.size() && i < from + size; i++) page.add(rows.get(i));
        JsonObject data = new JsonObject();
        data.add("rows", page);
        data.addProperty("total", rows.size());
        data.addProperty("pageNumber", r.i("pageNumber", base));
        data.addProperty("pageSize", size);
        return ok(data);
    }

    private static String sortKey(JsonObject row, String field) {
        JsonElement v = value(row, field);
        if (v == null || !v.isJsonPrimitive()) return "";
        return v.getAsJsonPrimitive().isNumber() ? String.format("%020d", v.getAsLong()) : v.getAsString();
    }

    /** The parameter equals the field (or one of its elements); absent, empty, "-1" or one of the "all" values passes every row. */
    private static Filter eq(String param, String field, String... all) {
        return (row, r) -> {
            String v = r.p(param);
            if (v == null || v.isEmpty() || v.equals("-1") || Arrays.asList(all).contains(v)) return true;
            JsonElement f = value(row, field);
            if (f != null && f.isJsonArray()) {
                for (JsonElement e : f.getAsJsonArray()) if (e.getAsString().equals(v)) return true;
                return false;
            }
            return f != null && f.isJsonPrimitive() && f.getAsString().equals(v);
        };
    }

    /** The parameter is a list like "[1, 4, 7]" holding the field. */
    private static Filter in(String param, String field) {
        return (row, r) -> {
            String v = r.p(param);
            if (v == null || v.replaceAll("[\\[\\]\\s]", "").isEmpty()) return true;
            List<String> values = Arrays.asList(v.replaceAll("[\\[\\]\\s]", "").split(","));
            return values.contains(str(row, field));
        };
    }

    /** The parameter (a keyword) occurs in one of the fields. */
    private static Filter kw(String param, String... fields) {
        return (row, r) -> {
            String v = r.p(param);
            if (v == null || v.trim().isEmpty()) return true;
            for (String f : fields) if (str(row, f).contains(v.trim())) return true;
            return false;
        };
    }

    /** startTime <= field <= endTime, both "yyyy-MM-dd HH:mm:ss" and each optional. */
    private static Filter time(String field) {
        return (row, r) -> {
            String t = str(row, field), start = r.p("startTime"), end = r.p("endTime");
            return (start == null || start.isEmpty() || t.compareTo(start) >= 0) && (end == null || end.isEmpty() || t.compareTo(end) <= 0);
        };
    }

    private static JsonArray first(JsonArray all, int n) {
        JsonArray out = new JsonArray();
        for (int i = 0; i < all.size() && i < n; i++) out.add(all.get(i));
        return out;
    }

    // ------------------------------------------------------------------ JSON helpers

    private JsonObject find(String table, String field, String value) {
        if (value == null || value.isEmpty()) return null;
        for (JsonElement e : db.getAsJsonArray(table)) {
            if (str(e.getAsJsonObject(), field).equals(value)) return e.getAsJsonObject();
        }
        return null;
    }

    /** A dotted path ("attitude.createTime") inside a row. */
    private static JsonElement value(JsonObject o, String path) {
        JsonElement v = o;
        for (String k : path.split("\\.")) {
            if (v == null || !v.isJsonObject()) return null;
            v = v.getAsJsonObject().get(k);
        }
        return v;
    }

    /** The field as text, "" when absent or not a plain value. */
    private static String str(JsonObject o, String path) {
        JsonElement v = o == null ? null : value(o, path);
        return v != null && v.isJsonPrimitive() ? v.getAsString() : "";
    }

    private static JsonObject ok(JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("success", true);
        o.addProperty("message", "成功");
        if (data != null) o.add("data", data);
        return o;
    }

    private static JsonObject fail(String message) {
        JsonObject o = new JsonObject();
        o.addProperty("success", false);
        o.addProperty("message", message);
        return o;
    }

    private static JsonObject im(int code, String message, JsonObject result) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        if (result != null) o.add("result", result);
        return o;
    }

    /** Replaces the data file's relative times ("-3h", "-2d:ms") with times before now. */
    private static JsonElement resolveTimes(JsonElement e, long now) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : e.getAsJsonObject().entrySet()) entry.setValue(resolveTimes(entry.getValue(), now));
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) a.set(i, resolveTimes(a.get(i), now));
        } else if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            Matcher m = AGO.matcher(e.getAsString());
            if (m.matches()) {
                long unit = m.group(2).equals("m") ? 60000L : m.group(2).equals("h") ? 3600000L : 86400000L;
                long t = now - Long.parseLong(m.group(1)) * unit;
                return m.group(3) != null ? new JsonPrimitive(t) : new JsonPrimitive(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(t)));
            }
        }
        return e;
    }

    // ------------------------------------------------------------------ HTTP

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/").replaceFirst("^/", "");
            String method = ex.getRequestMethod();
            Handler h = routes.get(method + " " + path);
            if (h == null) {
                if (method.equals("GET") && files.containsKey(path)) {
                    send(ex, 200, contentType(path), files.get(path));
                } else if (method.equals("GET") && (path.startsWith("admin/") || path.startsWith("mobile-h5/") || path.matches(".*\\.html?"))) {
                    String name = path.replaceAll(".*/", "").replaceAll("\\.html?$", "");
                    send(ex, 200, "text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + name
                            + "</title></head><body><h1>" + name + "</h1><p>" + path + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
                } else {
                    sendJson(ex, 404, fail("not found: " + method + " " + path));
                }
                return;
            }
            Req r = request(ex);
            if (withToken.contains(path)) {
                r.token = ex.getRequestHeaders().getFirst("x-auth-token");
                r.user = r.token == null ? null : find("users", "userCode", tokens.get(r.token));
                if (r.user == null) {
                    send(ex, 302, "text/plain", new byte[0]);
                    return;
                }
            }
            sendJson(ex, 200, h.handle(r));
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(ex, 500, fail(String.valueOf(e)));
        }
    }

    private Req request(HttpExchange ex) throws IOException {
        Req r = new Req();
        form(r.p, ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/")) {
            multipart(r.parts, body, type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1"));
        } else if (type.contains("json")) {
            JsonObject json = gson.fromJson(new String(body, StandardCharsets.UTF_8), JsonObject.class);
            if (json != null) {
                for (String k : json.keySet()) {
                    JsonElement v = json.get(k);
                    if (!(v instanceof JsonNull)) r.p.put(k, v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        } else {
            form(r.p, new String(body, StandardCharsets.UTF_8));
        }
        return r;
    }

    private static void form(Map<String, String> into, String encoded) throws IOException {
        if (encoded == null || encoded.isEmpty()) return;
        for (String pair : encoded.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) into.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }

    private static void multipart(List<Part> into, byte[] body, String boundary) {
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2;
            int next = indexOf(body, delimiter, start);
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (next < 0 || headersEnd < 0 || headersEnd > next) break;
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            Part part = new Part();
            part.filename = match(headers, "filename=\"([^\"]*)\"");
            part.data = Arrays.copyOfRange(body, headersEnd + 4, Math.max(headersEnd + 4, next - 2));
            into.add(part);
            at = next;
        }
    }

    private static String match(String text, String regex) {
        Matcher m = Pattern.compile(regex).matcher(text);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) if (data[i + j] != pattern[j]) continue outer;
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static String contentType(String path) {
        String p = path.toLowerCase();
        return p.endsWith(".apk") ? "application/vnd.android.package-archive" : p.endsWith(".png") ? "image/png"
                : p.endsWith(".jpg") || p.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
    }

    private void sendJson(HttpExchange ex, int status, JsonElement answer) throws IOException {
        send(ex, status, "application/json; charset=utf-8", gson.toJson(answer).replace("{base}", base).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) ex.getResponseBody().write(body);
        ex.close();
    }
}
