// Stand-in for the app's backend (/app/...) and the meter data server (the three .asmx SOAP paths), on loopback only.
package com.galtavik.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static java.nio.charset.StandardCharsets.UTF_8;

public class Backend {
    private static final String ENERGY = "正向有功电能";
    private static final DateTimeFormatter SOAP_TIME = DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss");
    private static final DateTimeFormatter LOG_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    /** Live data: loaded from seed.json, changed by requests. Seeded urls hold "{base}", replaced on output. */
    public final JsonObject db;
    private final Path dir;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final SecureRandom rnd = new SecureRandom();
    private HttpServer server;

    public Backend(Path baseDir) throws IOException {
        dir = baseDir;
        db = JsonParser.parseString(new String(Files.readAllBytes(baseDir.resolve("seed.json")), UTF_8)).getAsJsonObject();
    }

    public static void main(String[] args) throws IOException {
        Backend b = new Backend(Paths.get(System.getProperty("backend.dir", "stubs/backend")));
        int port = b.start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Backend on http://127.0.0.1:" + port);
    }

    /** Binds 127.0.0.1:port (0 picks a free one) and returns the bound port. */
    public int start(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) server.stop(0);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            if (path.endsWith(".asmx")) {
                synchronized (db) {
                    meter(ex, path, new String(body, UTF_8));
                }
            } else if (path.startsWith("/app/files/")) {
                serveFile(ex, path.substring("/app/files/".length()));
            } else if (path.startsWith("/app/")) {
                Map<String, String> p = new HashMap<>();
                List<Map.Entry<String, byte[]>> files = new ArrayList<>();
                parseForm(ex.getRequestURI().getRawQuery(), p);
                String ct = ex.getRequestHeaders().getFirst("Content-Type");
                if (ct != null && ct.startsWith("multipart/")) parseMultipart(body, ct, p, files);
                else if (ct == null || ct.startsWith("application/x-www-form-urlencoded")) parseForm(new String(body, UTF_8), p);
                String base = "http://" + ex.getRequestHeaders().getFirst("Host") + "/app/files";
                JsonObject reply;
                synchronized (db) {
                    reply = app(path.substring(4), p, files, ex.getRequestHeaders().getFirst("zToken"), base);
                }
                send(ex, 200, "application/json;charset=utf-8", gson.toJson(reply).replace("{base}", base).getBytes(UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", e.toString().getBytes(UTF_8));
        }
    }

    private JsonObject app(String path, Map<String, String> p, List<Map.Entry<String, byte[]>> files, String tok, String base) throws IOException {
        JsonObject tokens = db.getAsJsonObject("tokens");
        JsonArray users = arr("users");
        JsonObject me = tok != null && tokens.has(tok) ? find(users, "id", tokens.get(tok).getAsString()) : null;
        boolean needLogin = path.startsWith("/user/") || path.equals("/logout") || path.equals("/feedback/add");
        if (needLogin && me == null) return fail(401, "请先登录");
        switch (path) {
            case "/login": {
                JsonObject u = find(users, "username", p.get("username"));
                if (u == null || !str(u, "password").equals(p.get("password"))) return fail(400, "用户名或密码错误");
                String t = UUID.randomUUID().toString().replace("-", "");
                tokens.addProperty(t, str(u, "id"));
                return ok(view(u, t), "登录成功");
            }
            case "/logout":
                tokens.remove(tok);
                return ok(null, "已退出登录");
            case "/user/getUser":
                return ok(view(me, tok), "获取成功");
            case "/smsAuth": {
                String phone = p.get("phone");
                if (find(users, "phone", phone) == null) return fail(400, "该手机号未注册");
                String code = String.format("%06d", rnd.nextInt(1000000));
                db.getAsJsonObject("sms").addProperty(phone, code);
                // In this stub the verification code is only printed to standard output and kept
                // in db, not delivered to the phone as a text message, although the reply says it
                // was sent.
                System.out.println("SMS to " + phone + ": " + code);
                return ok(null, "验证码已发送");
            }
            case "/checkSms":
                return codeMatches(p) ? ok(null, "验证成功") : fail(400, "验证码错误");
            case "/resetPWM": {
                if (!codeMatches(p)) return fail(400, "验证码错误");
                if (empty(p.get("password"))) return fail(400, "请输入新密码");
                find(users, "phone", p.get("phone")).addProperty("password", p.get("password"));
                db.getAsJsonObject("sms").remove(p.get("phone"));
                return ok(null, "密码重置成功");
            }
            case "/banner":
            case "/zixun": {
                JsonElement list = db.getAsJsonObject(path.substring(1).equals("banner") ? "banners" : "zixun").get(String.valueOf(p.get("type")));
                return ok(list == null ? new JsonArray() : list, "获取成功");
            }
            case "/sdMenu": {
                String exid = p.getOrDefault("exid", "");
                JsonArray r = new JsonArray();
                for (JsonElement e : arr("menus")) {
                    JsonObject m = e.getAsJsonObject();
                    if (str(m, "exid").equals(exid) && (p.get("type") == null || str(m, "type").equals(p.get("type")))) {
                        JsonObject c = m.deepCopy();
                        c.remove("exid");
                        c.remove("type");
                        r.add(c);
                    }
                }
                return ok(r, "获取成功");
            }
            case "/barChart":
                return ok(arr("barChart"), "获取成功");
            case "/user/report/getOne":
                for (JsonElement e : arr("reports")) {
                    JsonObject r = e.getAsJsonObject();
                    if (str(r, "uid").equals(p.get("uid")) && str(r, "date").equals(p.get("date"))) {
                        JsonObject o = new JsonObject();
                        o.add("url", r.get("url"));
                        return ok(o, "获取成功");
                    }
                }
                return fail(400, "暂无报表");
            case "/user/deviceById": {
                JsonObject u = find(users, "id", p.get("id"));
                if (u == null || !u.has("devices")) return fail(400, "暂无设备");
                return ok(u.get("devices"), "获取成功");
            }
            case "/user/upload/sign": {
                if (files.isEmpty()) return fail(400, "请选择图片");
                JsonArray r = new JsonArray();
                for (Map.Entry<String, byte[]> f : files) r.add(save(f, base));
                return ok(r, "上传成功");
            }
            case "/user/editIcon": {
                JsonObject u = find(users, "id", p.getOrDefault("id", str(me, "id")));
                if (u == null) return fail(400, "用户不存在");
                if (files.isEmpty()) return fail(400, "请选择图片");
                String url = save(files.get(0), base);
                u.addProperty("img", url);
                return ok(gson.toJsonTree(url), "修改成功");
            }
            case "/user/sign/add":
            case "/user/sign/edit": {
                JsonObject u = find(users, "id", p.getOrDefault("uId", str(me, "id")));
                if (u == null) return fail(400, "用户不存在");
                JsonObject c = new JsonObject();
                for (String k : new String[]{"signOder", "img1", "img2"}) {
                    if (empty(p.get(k))) return fail(400, "资料不完整");
                    c.addProperty(k, p.get(k));
                }
                u.add("contract", c);
                u.addProperty("sign", 2);
                return ok(null, "提交成功");
            }
            case "/user/delete/user": {
                users.remove(me);
                for (String t : new ArrayList<>(tokens.keySet()))
                    if (tokens.get(t).getAsString().equals(str(me, "id"))) tokens.remove(t);
                return ok(null, "注销成功");
            }
            case "/user/inviter/list": {
                JsonArray r = new JsonArray();
                for (JsonElement e : arr("inviters"))
                    if (str(e.getAsJsonObject(), "inviterId").equals(p.get("inviterId"))) r.add(e);
                return ok(r, "获取成功");
            }
            case "/user/inviter/getOne": {
                JsonObject found = null;
                for (JsonElement e : arr("inviters"))
                    if (str(e.getAsJsonObject(), "invitedId").equals(p.get("invitedId"))) found = e.getAsJsonObject();
                return found == null ? fail(400, "暂无渠道信息") : ok(found, "获取成功");
            }
            case "/user/inviter/add": {
                if (empty(p.get("contact")) || empty(p.get("phone")) || empty(p.get("id"))) return fail(400, "资料不完整");
                int next = 1;
                for (JsonElement e : arr("inviters")) next = Math.max(next, Integer.parseInt(str(e.getAsJsonObject(), "id")) + 1);
                JsonObject r = new JsonObject();
                String[][] kv = {{"id", "" + next}, {"inviterId", ""}, {"invitedId", p.get("id")}, {"invitedName", ""},
                        {"region", ""}, {"contact", ""}, {"type", ""}, {"phone", ""}, {"electricity", ""}, {"voltage", ""},
                        {"img", p.getOrDefault("img", "")}, {"inviterName", p.get("contact")}, {"icontact", p.get("contact")},
                        {"iphone", p.get("phone")}};
                for (String[] a : kv) r.addProperty(a[0], a[1]);
                arr("inviters").add(r);
                return ok(r, "添加成功");
            }
            case "/user/inviter/edit": {
                JsonObject r = find(arr("inviters"), "id", p.get("id"));
                if (r == null) return fail(400, "渠道信息不存在");
                for (String k : new String[]{"invitedName", "contact", "type", "phone", "region", "electricity", "voltage", "img"})
                    if (p.containsKey(k)) r.addProperty(k, p.get(k));
                return ok(r, "修改成功");
            }
            case "/feedback/add": {
                if (empty(p.get("content"))) return fail(400, "请输入反馈内容");
                JsonObject f = new JsonObject();
                f.addProperty("userId", str(me, "id"));
                f.addProperty("content", p.get("content"));
                arr("feedback").add(f);
                return ok(null, "提交成功");
            }
            case "/jnjs/add": {
                JsonObject f = new JsonObject();
                for (String k : new String[]{"name", "phone", "electricity"}) {
                    if (empty(p.get(k))) return fail(400, "请填写完整信息");
                    f.addProperty(k, p.get(k));
                }
                if (me != null) f.addProperty("userId", str(me, "id"));
                arr("jnjs").add(f);
                return ok(null, "提交成功");
            }
            default:
                return fail(404, "接口不存在");
        }
    }

    private void meter(HttpExchange ex, String path, String xml) throws IOException {
        JsonObject devs = db.getAsJsonObject("meter").getAsJsonObject("devices");
        JsonArray list = new JsonArray();
        String op, err;
        if (path.equals("/ReadMeasuresConfig.asmx")) {
            op = "GetMeasConfigByDeiviceID";
            err = "设备不存在";
            String id = tag(xml, "DeviceId");
            JsonObject d = devs.getAsJsonObject(id);
            if (d != null) for (JsonElement e : d.getAsJsonArray("meas")) {
                JsonObject m = e.getAsJsonObject(), o = new JsonObject();
                o.add("MeasId", m.get("id"));
                o.add("MeasName", m.get("name"));
                o.add("DeviceName", d.get("name"));
                o.addProperty("DeviceId", Integer.parseInt(id));
                o.add("ChannelName", d.get("channel"));
                o.add("ChannelID", d.get("channelId"));
                list.add(o);
            }
        } else if (path.equals("/RealTimeData.asmx")) {
            op = "GetRealTimeDatas";
            err = "测点不存在";
            List<String> ids = Arrays.asList(tag(xml, "MeasIds").split("\\s*,\\s*"));
            for (String key : devs.keySet()) {
                JsonObject d = devs.getAsJsonObject(key);
                for (JsonElement e : d.getAsJsonArray("meas")) {
                    JsonObject m = e.getAsJsonObject(), o = new JsonObject();
                    if (!ids.contains(str(m, "id"))) continue;
                    o.add("measID", m.get("id"));
                    // Only the forward active energy point changes over time here: it is computed
                    // from the seed's base and rate at the current clock. Every other point
                    // returns the fixed val from seed.json instead of a meter reading.
                    o.addProperty("val", str(m, "name").equals(ENERGY) ? counter(d, LocalDateTime.now()) : m.get("val").getAsDouble());
                    list.add(o);
                }
            }
        } else if (path.equals("/ReadDataLogs.asmx")) {
            op = "GetDatalogs";
            err = "设备不存在";
            JsonObject d = devs.getAsJsonObject(tag(xml, "DeviceId"));
            if (d != null) {
                LocalDateTime start = LocalDateTime.parse(tag(xml, "StartTime"), SOAP_TIME);
                JsonObject o = new JsonObject();
                o.addProperty("LogTime", start.format(LOG_TIME));
                o.addProperty("DataTypeID", 1);
                o.addProperty("ParaType", 1);
                o.addProperty("LoopID", 1);
                o.addProperty("DataID", 4000004);
                o.addProperty("ParaName", ENERGY);
                // The log holds just one computed energy entry at StartTime, whatever end time or
                // range the request names.
                o.addProperty("Value", counter(d, start));
                list.add(o);
            }
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(UTF_8));
            return;
        }
        boolean found = list.size() > 0;
        JsonObject r = new JsonObject();
        r.addProperty("Success", found);
        r.addProperty("StatusCode", found ? 0 : 1);
        r.addProperty("ErrorMessage", found ? "" : err);
        r.addProperty("TotalCounts", list.size());
        r.add("ResultList", list);
        String json = gson.toJson(r).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        String env = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\">"
                + "<soap:Body><" + op + "Response xmlns=\"http://cet-electric.com/\"><" + op + "Result>" + json + "</" + op + "Result></"
                + op + "Response></soap:Body></soap:Envelope>";
        send(ex, 200, "text/xml; charset=utf-8", env.getBytes(UTF_8));
    }

    /** Energy counter at time t: base + rate * hours since the seed's epoch, in two decimals. */
    private double counter(JsonObject d, LocalDateTime t) {
        LocalDateTime epoch = LocalDateTime.parse(db.getAsJsonObject("meter").get("epoch").getAsString());
        double hours = Duration.between(epoch, t).getSeconds() / 3600.0;
        return Math.round((d.get("base").getAsDouble() + d.get("rate").getAsDouble() * hours) * 100) / 100.0;
    }

    private static String tag(String xml, String name) {
        Matcher m = Pattern.compile("<(?:\\w+:)?" + name + "(?:\\s[^>]*)?>([^<]*)<").matcher(xml);
        return m.find() ? m.group(1).trim() : "";
    }

    private void serveFile(HttpExchange ex, String name) throws IOException {
        Path f = dir.resolve("files").resolve(name);
        if (name.contains("..") || !Files.isRegularFile(f)) {
            send(ex, 404, "text/plain", "not found".getBytes(UTF_8));
            return;
        }
        String ext = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        String type = ext.equals("png") ? "image/png" : ext.equals("jpg") || ext.equals("jpeg") ? "image/jpeg"
                : ext.equals("pdf") ? "application/pdf" : ext.equals("html") ? "text/html;charset=utf-8" : "application/octet-stream";
        send(ex, 200, type, Files.readAllBytes(f));
    }

    /** Stores an uploaded file under files/uploads with a fresh name and returns its url. */
    private String save(Map.Entry<String, byte[]> f, String base) throws IOException {
        String ext = f.getKey().matches(".*\\.[A-Za-z0-9]{1,5}") ? f.getKey().substring(f.getKey().lastIndexOf('.')).toLowerCase() : ".jpg";
        String name = UUID.randomUUID().toString().replace("-", "").substring(0, 16) + ext;
        Path up = Files.createDirectories(dir.resolve("files").resolve("uploads"));
        Files.write(up.resolve(name), f.getValue());
        return base + "/uploads/" + name;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(data);
        }
    }

    private static void parseForm(String s, Map<String, String> p) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            if (i > 0) p.put(URLDecoder.decode(kv.substring(0, i), UTF_8), URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
    }

    /** Plain parts go into p; parts with a filename go into files as (filename, bytes). */
    private static void parseMultipart(byte[] body, String ct, Map<String, String> p, List<Map.Entry<String, byte[]>> files) {
        String boundary = ct.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        byte[] delim = ("\r\n--" + boundary).getBytes(UTF_8);
        int pos = indexOf(body, Arrays.copyOfRange(delim, 2, delim.length), 0);
        while (pos >= 0) {
            int start = pos + delim.length - 2;
            if (start + 1 >= body.length || body[start] == '-') break;
            int hdrEnd = indexOf(body, "\r\n\r\n".getBytes(UTF_8), start);
            int next = indexOf(body, delim, hdrEnd + 4);
            if (hdrEnd < 0 || next < 0) break;
            String headers = new String(body, start, hdrEnd - start, UTF_8);
            byte[] data = Arrays.copyOfRange(body, hdrEnd + 4, next);
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (file.find()) files.add(new AbstractMap.SimpleEntry<>(file.group(1), data));
            else if (name.find()) p.put(name.group(1), new String(data, UTF_8));
            pos = next + 2;
        }
    }

    private static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }

    private boolean codeMatches(Map<String, String> p) {
        JsonElement code = db.getAsJsonObject("sms").get(String.valueOf(p.get("phone")));
        return code != null && code.getAsString().equals(p.get("code"));
    }

    private JsonObject view(JsonObject u, String token) {
        JsonObject v = new JsonObject();
        for (String k : new String[]{"id", "username", "role", "sign", "phone", "idcard", "address", "img"}) v.add(k, u.get(k));
        v.addProperty("token", token);
        return v;
    }

    private JsonArray arr(String key) {
        return db.getAsJsonArray(key);
    }

    private static JsonObject find(JsonArray a, String key, String value) {
        for (JsonElement e : a)
            if (e.getAsJsonObject().has(key) && e.getAsJsonObject().get(key).getAsString().equals(value)) return e.getAsJsonObject();
        return null;
    }

    private static String str(JsonObject o, String key) {
        return o.has(key) ? o.get(key).getAsString() : "";
    }

    private static boolean empty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static JsonObject ok(JsonElement result, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("message", message);
        if (result != null) o.add("result", result);
        return o;
    }

    private static JsonObject fail(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }
}
