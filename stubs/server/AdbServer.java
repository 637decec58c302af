/* Stand-in for the app's server (see the class comment below and README). */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Consumer;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stand-in for the app's server, which can't be had: a small HTTP server (the JDK's
 * com.sun.net.httpserver) on loopback that answers every CommonApi call and the image upload from
 * state kept in memory, seeded from server/data.json (images from server/img/).
 *
 * Paths: each call at /api/<its ConstantUrl name>[/path segments], the upload at /api/upload/img,
 * files at /files/<name>. Bodies: JSON (values strings or numbers), form-encoded or multipart.
 * Token: "Authorization: Bearer <token>"; calls that need one answer {"code":"401"} without it.
 * Errors are HTTP 200 with {"code":"<not 0>","msg":"..."}. Login: AUTH_LOGIN?akey=<Base64 of
 * "mobile:password"> (either Base64 alphabet, padding optional). SMS codes are printed to the log.
 *
 * Start on its own: mvn -q compile exec:java -Dexec.mainClass=server.AdbServer [-Dadb.server=http://127.0.0.1:PORT]
 */
public class AdbServer implements HttpHandler {
    private static final String PAGE_DEFAULT = "200";

    private final HttpServer http;
    /** This server's address, e.g. http://127.0.0.1:8090 */
    public final String base;
    private JsonObject db;
    private final Map<String, String> sms = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private final Random random = new Random();
    private int seq;

    public static void main(String[] args) throws IOException {
        int port = new URL(System.getProperty("adb.server", "http://127.0.0.1:8090")).getPort();
        System.out.println("[server] listening at " + start(port).base);
    }

    /** Starts a server on loopback at the port (0: any free port). */
    public static AdbServer start(int port) throws IOException {
        return new AdbServer(port);
    }

    private AdbServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this);
        http.start();
        base = "http://127.0.0.1:" + http.getAddress().getPort();
        reset();
    }

    public void stop() {
        http.stop(0);
    }

    /** Back to the seed data: tokens, SMS codes and uploads are dropped. */
    public synchronized void reset() {
        db = JsonParser.parseString(new String(read(getClass().getResourceAsStream("data.json")),
                StandardCharsets.UTF_8).replace("{base}", base)).getAsJsonObject();
        sms.clear();
        tokens.clear();
        files.clear();
        seq = 1000;
    }

    /** A copy of one list of the state: users, news, ads, categories, projects, adb, aqs, income,
     *  cashouts, reports, attendance, keeps, feedback, pushIds, locations, guide, legal, about. */
    public synchronized List<JsonObject> list(String name) {
        List<JsonObject> copy = new ArrayList<>();
        for (JsonObject o : items(name)) {
            copy.add(o.deepCopy());
        }
        return copy;
    }

    /** Changes the live state (the lists by name) under the server's lock. */
    public synchronized void edit(Consumer<JsonObject> change) {
        change.accept(db);
    }

    /** The last SMS code sent to the mobile, or null. */
    public synchronized String sms(String mobile) {
        return sms.get(mobile);
    }

    /** A new token for the account, or null for a wrong mobile or password. */
    public synchronized String login(String mobile, String password) {
        JsonObject u = find("users", "mobile", mobile);
        if (u == null || !s(u, "pwd").equals(password)) {
            return null;
        }
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, s(u, "id"));
        return token;
    }

    @Override
    public void handle(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String type = "application/json; charset=utf-8";
        byte[] in = read(ex.getRequestBody());
        byte[] out;
        int status = 200;
        synchronized (this) {
            try {
                if (path.startsWith("/files/")) {
                    String name = path.substring(7);
                    out = files.containsKey(name) ? files.get(name) : read(getClass().getResourceAsStream("img/" + name));
                    type = name.endsWith(".png") ? "image/png" : name.matches(".*\\.jpe?g") ? "image/jpeg" : "application/octet-stream";
                } else {
                    Object reply = call(ex, path, in);
                    if (reply instanceof String) {
                        type = "text/plain; charset=utf-8";
                    }
                    out = reply.toString().getBytes(StandardCharsets.UTF_8);
                }
            } catch (RuntimeException e) {
                e.printStackTrace();
                out = err("500", String.valueOf(e)).toString().getBytes(StandardCharsets.UTF_8);
            }
        }
        if (out == null) {
            status = 404;
            out = new byte[0];
        }
        String text = type.startsWith("image") || out.length == 0 ? out.length + " bytes" : new String(out, StandardCharsets.UTF_8);
        System.out.println("[server] " + ex.getRequestMethod() + " " + ex.getRequestURI() + " -> " + status + " "
                + (text.length() > 200 ? text.substring(0, 200) + "..." : text));
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        ex.getResponseBody().write(out);
        ex.close();
    }

    private Object call(HttpExchange ex, String path, byte[] in) {
        String[] p = path.replaceFirst("^/api/", "").split("/");
        String name = p[0];
        String a1 = p.length > 1 ? p[1] : "";
        String a2 = p.length > 2 ? p[2] : "";
        Map<String, String> q = query(ex.getRequestURI().getRawQuery());
        String ctype = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        JsonObject b = body(ctype, in);
        String auth = String.valueOf(ex.getRequestHeaders().getFirst("Authorization")).replaceFirst("^Bearer ", "").trim();
        JsonObject me = tokens.containsKey(auth) ? find("users", "id", tokens.get(auth)) : null;
        String mobile = s(b, "mobile");
        JsonObject u = find("users", "mobile", mobile);
        switch (name) {
            // accounts (no token)
            case "AUTH_SEND_SMS":
                if (mobile.isEmpty()) {
                    return err("20001", "请输入手机号");
                }
                return u != null ? err("20002", "该手机号已注册") : sendSms(mobile);
            case "AUTH_REGISTERCODE":
                return u != null ? err("20002", "该手机号已注册") : checkCode(mobile, s(b, "code"));
            case "AUTH_REGISTER": {
                JsonObject r = u != null ? err("20002", "该手机号已注册") : checkCode(mobile, s(b, "code"));
                if (!ok(r)) {
                    return r;
                }
                if (s(b, "password").isEmpty()) {
                    return err("20010", "请输入密码");
                }
                JsonObject n = new JsonObject();
                n.addProperty("id", ++seq);
                n.addProperty("mobile", mobile);
                n.addProperty("pwd", s(b, "password"));
                n.addProperty("nickname", mobile);
                n.addProperty("name", "");
                n.addProperty("number", "GA" + seq);
                n.addProperty("score", "0");
                n.addProperty("sex", 0);
                n.addProperty("email", "");
                n.addProperty("photo", "");
                n.addProperty("isChecked", "false");
                n.addProperty("delFlag", "0");
                n.addProperty("money", "0");
                n.addProperty("guardStatus", "off");
                n.addProperty("onButy", "08:00");
                n.addProperty("offDuty", "18:00");
                arr("users").add(n);
                sms.remove(mobile);
                return ok("注册成功", null);
            }
            case "AUTH_RETRIEVE":
                if (u == null) {
                    return err("20005", "账号不存在");
                }
                return "1".equals(s(u, "delFlag")) ? err("20006", "账号已停用") : sendSms(mobile);
            case "AUTH_UPDATE_PWD":
                return u == null ? err("20005", "账号不存在") : checkCode(mobile, s(b, "code"));
            case "AUTH_RESET_PWD": {
                JsonObject r = u == null ? err("20005", "账号不存在") : checkCode(mobile, s(b, "code"));
                if (!ok(r)) {
                    return r;
                }
                if (s(b, "password").isEmpty()) {
                    return err("20010", "请输入密码");
                }
                u.addProperty("pwd", s(b, "password"));
                tokens.values().removeIf(id -> id.equals(s(u, "id")));
                sms.remove(mobile);
                return ok("密码已重置，请重新登录", null);
            }
            case "AUTH_LOGIN": {
                String[] c = credential(q.get("akey"));
                JsonObject l = c == null ? null : find("users", "mobile", c[0]);
                if (l == null) {
                    return err("20005", "账号不存在");
                }
                if ("1".equals(s(l, "delFlag"))) {
                    return err("20006", "账号已停用");
                }
                String token = login(c[0], c[1]);
                if (token == null) {
                    return err("20003", "密码错误");
                }
                JsonObject r = ok("登录成功", null);
                r.addProperty("access_token", token);
                r.addProperty("refresh_token", UUID.randomUUID().toString());
                r.addProperty("token_type", "bearer");
                r.addProperty("jti", UUID.randomUUID().toString());
                r.addProperty("license", String.valueOf(System.currentTimeMillis() + 7 * 24 * 3600 * 1000L));
                r.addProperty("scope", "app");
                r.addProperty("userId", s(l, "id"));
                return r;
            }
            case "ADB_LOGIN_out":
                tokens.remove(String.valueOf(q.get("accesstoken")));
                return ok("已退出登录", null);
            // public pages
            case "USER_GUIDE":
                return arr("guide");
            case "LEGAL_PROVISION":
                return arr("legal");
            case "SETTING_ABOUT":
                return arr("about");
            case "SETTING_SUGGEST": {
                if (s(b, "content").trim().isEmpty()) {
                    return err("1", "请填写反馈内容");
                }
                JsonObject f = b.deepCopy();
                f.addProperty("id", ++seq);
                f.addProperty("createTime", System.currentTimeMillis());
                arr("feedback").add(f);
                return ok("感谢您的反馈", null);
            }
            case "Informationlist": {
                JsonArray rows = new JsonArray();
                for (JsonObject n : items("news")) {
                    if (s(n, "type").equals(s(b, "type")) && s(n, "title").contains(s(b, "title"))) {
                        JsonObject row = n.deepCopy();
                        row.remove("replyList");
                        rows.add(row);
                    }
                }
                return page(rows, b);
            }
            case "ADB_selectNewById": {
                JsonObject n = find("news", "id", a2);
                return n == null || !s(n, "type").equals(a1) ? err("1", "内容不存在") : n;
            }
            case "ADB_getAds":
                return filter("ads", o -> s(o, "code").equals(a1));
            case "ADB_checkRegid": {
                JsonObject r = find("pushIds", "regId", s(b, "regId"));
                if (r == null) {
                    arr("pushIds").add(r = new JsonObject());
                }
                r.addProperty("regId", s(b, "regId"));
                r.addProperty("source", s(b, "source"));
                r.addProperty("mobile", mobile);
                return ok("成功", null);
            }
            default:
                break;
        }
        if (me == null) {
            return err("401", "请先登录");
        }
        int myId = i(me, "id");
        String now = date("yyyy-MM-dd HH:mm");
        switch (name) {
            case "ADB_user": {
                JsonObject r = me.deepCopy();
                r.remove("pwd");
                return r;
            }
            case "ADB_personal": {
                if (!mobile.isEmpty() && u != null && u != me) {
                    return err("1", "该手机号已被使用");
                }
                for (String[] k : new String[][]{{"nickname", "nickname"}, {"mobile", "mobile"}, {"emall", "email"}, {"avator", "photo"}}) {
                    if (!s(b, k[0]).isEmpty()) {
                        me.addProperty(k[1], s(b, k[0]));
                    }
                }
                if (!s(b, "sex").isEmpty()) {
                    me.addProperty("sex", i(b, "sex"));
                }
                return ok("保存成功", null);
            }
            case "ADB_changePassword":
                if (!s(me, "pwd").equals(s(b, "oldpassword"))) {
                    return err("1", "原密码错误");
                }
                if (s(b, "newpassword").isEmpty()) {
                    return err("1", "请输入新密码");
                }
                me.addProperty("pwd", s(b, "newpassword"));
                tokens.values().removeIf(id -> id.equals(s(me, "id")));
                return ok("密码修改成功，请重新登录", null);
            case "ADB_upLocation": {
                JsonObject l = b.deepCopy();
                l.addProperty("guardId", myId);
                l.addProperty("time", System.currentTimeMillis());
                arr("locations").add(l);
                return ok("成功", null);
            }
            // attendance
            case "ADB_duty": {
                boolean on = !"off".equals(s(b, "dutytype"));
                String time = date("HH:mm");
                JsonObject k = duty(me, date("yyyy-MM-dd"));
                if (on && !s(k, "onDutytime").isEmpty()) {
                    return err("1", "今天已打过上班卡");
                }
                if (!on && (s(k, "onDutytime").isEmpty() || !s(k, "offDutytime").isEmpty())) {
                    return err("1", s(k, "onDutytime").isEmpty() ? "请先打上班卡" : "今天已打过下班卡");
                }
                k.addProperty(on ? "onDutytime" : "offDutytime", time);
                k.addProperty("dutylat", s(b, "dutylat"));
                k.addProperty("dutylng", s(b, "dutylng"));
                boolean late = s(k, "onDutytime").compareTo(s(k, "onButy")) > 0;
                boolean early = !on && time.compareTo(s(k, "offDuty")) < 0;
                k.addProperty("status", late && early ? "迟到,早退" : late ? "迟到" : early ? "早退" : "正常");
                if (!on) {
                    int minutes = minutes(time) - minutes(s(k, "onDutytime"));
                    k.addProperty("dutyHouse", minutes / 60 + ":" + minutes % 60);
                }
                return ok(on ? "上班打卡成功" : "下班打卡成功", null);
            }
            case "ADB_dutylog": {
                if (!a1.matches("\\d{6}")) {
                    return err("1", "月份格式错误");
                }
                String month = a1.substring(0, 4) + "-" + a1.substring(4);
                JsonArray days = filter("attendance", o -> i(o, "guardId") == myId && s(o, "onDate").startsWith(month)).deepCopy();
                int worked = 0;
                for (JsonElement d : days) {
                    worked += s(d.getAsJsonObject(), "onDutytime").isEmpty() ? 0 : 1;
                }
                for (JsonElement d : days) {
                    d.getAsJsonObject().addProperty("daysOfMonth", worked);
                }
                return ok("成功", days);
            }
            case "ADB_dutylogs": {
                if (!s(b, "day").matches("\\d{4}-\\d{2}-\\d{2}")) {
                    return err("1", "日期格式错误");
                }
                duty(me, s(b, "day")).addProperty("supplyDsc", s(b, "supplyDsc"));
                return ok("提交成功", null);
            }
            // taking orders
            case "ADB_ordertaking":
                if (!"true".equals(s(me, "isChecked"))) {
                    return err("1", "您还未通过审核，不能接单");
                }
                me.addProperty("guardStatus", "on");
                me.addProperty("dutylat", s(b, "dutylat"));
                me.addProperty("dutylng", s(b, "dutylng"));
                return ok("开始接单", null);
            case "ADB_stopOrding":
                me.addProperty("guardStatus", "off");
                return ok("已停止接单", null);
            case "ADB_checkGuardStatus": {
                JsonObject d = new JsonObject();
                d.addProperty("status", s(me, "guardStatus"));
                return ok("成功", d);
            }
            case "ADB_lootOrderList": {
                boolean aqs = "AQS".equals(s(b, "type"));
                return page(filter(aqs ? "aqs" : "adb", o -> s(o, "status").equals(aqs ? "XD" : "WAIT")), b);
            }
            case "ADB_lootorder": {
                boolean aqs = "AQS".equals(s(b, "type"));
                JsonObject o = find(aqs ? "aqs" : "adb", aqs ? "orderNo" : "serial_number", s(b, "orderNo"));
                if (o == null) {
                    return err("1", "订单不存在");
                }
                if (!s(o, "status").equals(aqs ? "XD" : "WAIT")) {
                    return err("1", "订单已被抢");
                }
                o.addProperty("status", aqs ? "JD" : "M");
                o.addProperty(aqs ? "guardId" : "service_guard_id", myId);
                o.addProperty(aqs ? "guardName" : "name", s(me, "nickname"));
                o.addProperty(aqs ? "guardMobile" : "mobile", s(me, "mobile"));
                o.addProperty(aqs ? "guardLocation" : "guard_location", s(b, "location"));
                if (!aqs) {
                    o.addProperty("guard_receiving_time", System.currentTimeMillis());
                }
                return ok("抢单成功", null);
            }
            case "POST_OEDER":
                return page(filter("adb", o -> i(o, "service_guard_id") == myId), b);
            case "ADB_selectSendOrderList":
                return page(filter("aqs", o -> i(o, "guardId") == myId), b);
            case "ADB_selectSendOrderInfoByOrderNo": {
                JsonObject o = find("adb", "serial_number", a1);
                return o == null ? err("1", "订单不存在") : ok("成功", o);
            }
            case "CANCELAQS": {
                JsonObject o = find("aqs", "orderNo", a1);
                return o == null ? err("1", "订单不存在") : ok("成功", o);
            }
            // ADB orders: WAIT (open) -> M (taken) -> K (on duty) -> EP (awaiting payment); G cancelled
            case "CANCELORDER":
                return step("adb", "orderno", "L,LM,M", "G", b, myId, "订单已取消");
            case "ADB_start":
                return step("adb", "orderno", "M", "K", b, myId, "开始服务");
            case "ADB_end": {
                JsonObject r = step("adb", "orderno", "K", "EP", b, myId, "服务已结束，等待支付");
                if (ok(r)) {
                    JsonObject o = find("adb", "serial_number", s(b, "orderno"));
                    JsonObject income = new JsonObject();
                    income.addProperty("id", ++seq);
                    income.addProperty("aId", i(o, "account_id"));
                    income.addProperty("gId", myId);
                    income.addProperty("serialNumber", s(o, "serial_number"));
                    income.addProperty("orderBeginTime", o.get("service_start_time").getAsLong());
                    income.addProperty("ordreStartTime", o.get("service_start_time").getAsLong());
                    income.addProperty("ordreEndTime", o.get("service_end_time").getAsLong());
                    income.addProperty("orderType", s(o, "service_item"));
                    income.addProperty("serviceCharge", i(o, "service_charge"));
                    income.addProperty("serviceLocation", s(o, "service_location_address"));
                    income.addProperty("serviceStartTime", o.get("service_start_time").getAsLong());
                    income.addProperty("serviceEndTime", o.get("service_end_time").getAsLong());
                    income.addProperty("serviceTime", i(o, "service_time"));
                    arr("income").add(income);
                    me.addProperty("money", new BigDecimal(s(me, "money")).add(BigDecimal.valueOf(i(o, "service_charge"), 2)).toPlainString());
                }
                return r;
            }
            // AQS orders: XD (open) -> JD (taken) -> QH (picked up, sender's code) -> SD (delivered, receiver's code); QX cancelled
            case "AQS_cancelSendOrder":
                return step("aqs", "orderNo", "JD", "QX", b, myId, "订单已取消");
            case "ADB_service":
                return step("aqs", "orderNo", "JD", "QH", b, myId, "取件成功");
            case "ADB_serviceSender":
                return step("aqs", "orderNo", "QH,QHZ", "SD", b, myId, "送达成功");
            // news
            case "ADB_checkKeep":
                return String.valueOf(keep(myId, a1) != null);
            case "ADB_iskeep": {
                if (find("news", "id", s(b, "newId")) == null) {
                    return err("1", "内容不存在");
                }
                JsonObject k = keep(myId, s(b, "newId"));
                if (k != null) {
                    arr("keeps").remove(k);
                    return ok("已取消收藏", null);
                }
                k = new JsonObject();
                k.addProperty("guardId", myId);
                k.addProperty("newId", s(b, "newId"));
                arr("keeps").add(k);
                return ok("收藏成功", null);
            }
            case "ADB_reply": {
                JsonObject n = find("news", "id", s(b, "newId"));
                if (n == null || s(b, "context").trim().isEmpty()) {
                    return err("1", n == null ? "内容不存在" : "请输入评论内容");
                }
                JsonObject c = new JsonObject();
                c.addProperty("replyAccountId", myId);
                c.addProperty("replyContext", s(b, "context"));
                c.addProperty("replyName", s(me, "nickname"));
                c.addProperty("replyTime", System.currentTimeMillis());
                n.getAsJsonArray("replyList").add(c);
                return ok("评论成功", null);
            }
            // wallet
            case "ADB_getMoney": {
                BigDecimal m = new BigDecimal(s(me, "money"));
                JsonObject d = new JsonObject();
                d.addProperty("money", m.stripTrailingZeros().scale() <= 0 ? m.setScale(0).toPlainString() : m.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
                return ok("成功", d);
            }
            case "ADB_getOrderFlow":
                return ok("成功", filter("income", o -> i(o, "gId") == myId));
            case "ADB_getPutFlow":
                return ok("成功", filter("cashouts", o -> i(o, "putBy") == myId));
            case "ADB_putFlow": {
                BigDecimal m;
                try {
                    m = new BigDecimal(s(b, "money").trim());
                } catch (NumberFormatException e) {
                    return err("1", "请输入正确的金额");
                }
                if (m.signum() <= 0 || s(b, "putNum").trim().isEmpty()) {
                    return err("1", m.signum() <= 0 ? "请输入正确的金额" : "请输入提现账号");
                }
                BigDecimal balance = new BigDecimal(s(me, "money"));
                if (m.compareTo(balance) > 0) {
                    return err("1", "余额不足");
                }
                me.addProperty("money", balance.subtract(m).toPlainString());
                JsonObject r = new JsonObject();
                r.addProperty("id", ++seq);
                r.addProperty("putNum", s(b, "putNum"));
                r.addProperty("money", m.toPlainString());
                r.addProperty("putBy", myId);
                r.addProperty("putTime", System.currentTimeMillis());
                r.addProperty("putTo", s(b, "putTo"));
                arr("cashouts").add(r);
                return ok("提现申请已提交", null);
            }
            // reports: 1 job diary, 3 inspection, 5 event, 7 training, 9 police, 11 patrol check-in
            case "ADB_getGuardRepordsList":
                return ok("成功", arr("categories"));
            case "ADB_getGuardItemsList": {
                JsonArray rows = filter("projects", o -> s(b, "teamName").isEmpty() || s(o, "teamName").equals(s(b, "teamName")));
                return ok("成功", rows);
            }
            case "ADB_safferReport":
                return report(1, b, me, now);
            case "ADB_safferPatrolReport":
                return report(3, b, me, now);
            case "ADB_especiallyReport":
                return report(5, b, me, now);
            case "ADB_trainReport":
                return report(7, b, me, now);
            case "ADB_inspectionReport":
                return report(9, b, me, now);
            case "ADB_attendanceReport":
                return report(11, b, me, now);
            case "ADB_getRepords": {
                JsonArray rows = new JsonArray();
                for (JsonObject r : items("reports")) {
                    if (s(r, "reportType").equals(a1) && i(r, "guardId") == myId) {
                        rows.add(r);
                    }
                }
                JsonArray newest = new JsonArray();
                for (int k = rows.size() - 1; k >= 0; k--) {
                    newest.add(rows.get(k));
                }
                return page(newest, b);
            }
            case "ADB_explain": {
                JsonObject r = find("reports", "id", a1);
                return r == null || i(r, "guardId") != myId ? err("1", "单子不存在") : ok("成功", r);
            }
            // uploads
            case "upload":
            case "AQS_img": {
                JsonArray urls = new JsonArray();
                for (Map.Entry<String, Object[]> part : multipart(ctype, in).entrySet()) {
                    if (part.getValue()[0] != null) {
                        String file = ++seq + "_" + ((String) part.getValue()[0]).replaceAll(".*[/\\\\]", "").replaceAll("[^A-Za-z0-9._-]", "_");
                        files.put(file, (byte[]) part.getValue()[1]);
                        urls.add(base + "/files/" + file);
                    }
                }
                if (urls.size() == 0) {
                    return err("1", "请选择图片");
                }
                JsonObject r = ok("上传成功", urls);
                r.addProperty("filename", urls.get(0).getAsString());
                return r;
            }
            default:
                return err("404", "接口不存在: " + name);
        }
    }

    /** Moves one of my orders from one of the states in `from` to `to`; a code in the body must match
     *  the order's pick-up (senderCode) or delivery (sendCode) code. */
    private JsonObject step(String list, String key, String from, String to, JsonObject b, int myId, String msg) {
        boolean aqs = list.equals("aqs");
        JsonObject o = find(list, aqs ? "orderNo" : "serial_number", s(b, key));
        if (o == null || i(o, aqs ? "guardId" : "service_guard_id") != myId) {
            return err("1", "订单不存在");
        }
        if (!Arrays.asList(from.split(",")).contains(s(o, "status"))) {
            return err("1", "订单当前状态不能进行此操作");
        }
        long now = System.currentTimeMillis();
        if (to.equals("QH") || to.equals("SD")) {
            if (!s(b, "code").equals(s(o, to.equals("QH") ? "senderCode" : "sendCode"))) {
                return err("1", to.equals("QH") ? "取件码错误" : "收件码错误");
            }
            o.addProperty(to.equals("QH") ? "guardPickUp" : "takeImage", s(b, to.equals("QH") ? "puckUpImage" : "takeImage"));
            if (to.equals("SD")) {
                o.addProperty("finishTime", now);
            }
        } else if (to.equals("QX") || to.equals("G")) {
            o.addProperty(aqs ? "cancelId" : "cancel_id", myId);
            o.addProperty(aqs ? "cancelRole" : "cancel_role", "guard");
            o.addProperty(aqs ? "cancelTime" : "cancel_time", now);
            o.addProperty("cancel_reason", s(b, "cancel_reason"));
        } else if (to.equals("K")) {
            o.addProperty("service_start_time", now);
        } else if (to.equals("EP")) {
            o.addProperty("service_end_time", now);
            o.addProperty("finish_time", now);
            o.addProperty("service_time", (now - o.get("service_start_time").getAsLong()) / 60000);
        }
        o.addProperty("status", to);
        return ok(msg, null);
    }

    private JsonObject report(int type, JsonObject b, JsonObject me, String now) {
        JsonObject project = find("projects", "id", String.valueOf(i(b, "itemId")));
        if (project == null) {
            return err("1", "请选择项目");
        }
        JsonObject r = b.deepCopy();
        r.addProperty("id", ++seq);
        r.addProperty("reportType", String.valueOf(type));
        r.addProperty("reportNo", "BG" + date("yyyyMMdd") + seq);
        r.addProperty("itemId", i(b, "itemId"));
        r.addProperty("itemName", s(project, "itemName"));
        r.addProperty("guardId", i(me, "id"));
        r.addProperty("guardName", s(me, "nickname"));
        for (String k : new String[]{"itemNo", "createTime"}) {
            if (s(r, k).isEmpty()) {
                r.addProperty(k, k.equals("itemNo") ? s(project, "itemNumber") : now);
            }
        }
        arr("reports").add(r);
        JsonObject d = new JsonObject();
        d.addProperty("id", seq);
        d.addProperty("reportNo", s(r, "reportNo"));
        return ok("提交成功", d);
    }

    /** My attendance record of the day, made on first use. */
    private JsonObject duty(JsonObject me, String day) {
        for (JsonObject k : items("attendance")) {
            if (s(k, "guardId").equals(s(me, "id")) && s(k, "onDate").equals(day)) {
                return k;
            }
        }
        JsonObject k = new JsonObject();
        k.addProperty("guardId", s(me, "id"));
        k.addProperty("number", s(me, "number"));
        k.addProperty("name", s(me, "nickname"));
        k.addProperty("onDate", day);
        k.addProperty("onButy", s(me, "onButy"));
        k.addProperty("offDuty", s(me, "offDuty"));
        for (String f : new String[]{"onDutytime", "offDutytime", "dutyHouse", "status", "supplyDsc"}) {
            k.addProperty(f, "");
        }
        arr("attendance").add(k);
        return k;
    }

    private JsonObject keep(int myId, String newId) {
        for (JsonObject k : items("keeps")) {
            if (i(k, "guardId") == myId && s(k, "newId").equals(newId)) {
                return k;
            }
        }
        return null;
    }

    private JsonObject sendSms(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(mobile, code);
        System.out.println("[server] SMS to " + mobile + ": " + code);
        return ok("验证码已发送", null);
    }

    private JsonObject checkCode(String mobile, String code) {
        if (!sms.containsKey(mobile)) {
            return err("20017", "验证码已失效，请重新获取");
        }
        return sms.get(mobile).equals(code) ? ok("验证成功", null) : err("20004", "验证码错误");
    }

    /** "mobile:password" from Base64 (either alphabet; a '+' read as ' ' from the query is undone). */
    private static String[] credential(String akey) {
        try {
            String s = new String(Base64.getDecoder().decode(String.valueOf(akey).trim().replace(' ', '+')
                    .replace('-', '+').replace('_', '/')), StandardCharsets.UTF_8);
            int colon = s.indexOf(':');
            return colon < 0 ? null : new String[]{s.substring(0, colon), s.substring(colon + 1)};
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** Paged list reply: {"code":"0","records":[...],"total","size","current","pages"}. */
    private static JsonObject page(JsonArray rows, JsonObject b) {
        int size = Math.max(1, Integer.parseInt(s(b, "limit").matches("\\d+") ? s(b, "limit") : PAGE_DEFAULT));
        int current = Math.max(1, Integer.parseInt(s(b, "page").matches("\\d+") ? s(b, "page") : "1"));
        JsonArray records = new JsonArray();
        for (int k = (current - 1) * size; k < Math.min(rows.size(), current * size); k++) {
            records.add(rows.get(k));
        }
        JsonObject r = ok("成功", null);
        r.add("records", records);
        r.addProperty("total", rows.size());
        r.addProperty("size", size);
        r.addProperty("current", current);
        r.addProperty("pages", (rows.size() + size - 1) / size);
        return r;
    }

    private static JsonObject ok(String msg, JsonElement data) {
        JsonObject r = err("0", msg);
        if (data != null) {
            r.add("data", data);
        }
        return r;
    }

    private static boolean ok(JsonObject reply) {
        return "0".equals(s(reply, "code"));
    }

    private static JsonObject err(String code, String msg) {
        JsonObject r = new JsonObject();
        r.addProperty("code", code);
        r.addProperty("msg", msg);
        return r;
    }

    private JsonArray arr(String name) {
        if (!db.has(name)) {
            db.add(name, new JsonArray());
        }
        return db.getAsJsonArray(name);
    }

    private List<JsonObject> items(String name) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : arr(name)) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private JsonObject find(String name, String key, String value) {
        for (JsonObject o : items(name)) {
            if (s(o, key).equals(value)) {
                return o;
            }
        }
        return null;
    }

    private JsonArray filter(String name, Predicate<JsonObject> test) {
        JsonArray rows = new JsonArray();
        for (JsonObject o : items(name)) {
            if (test.test(o)) {
                rows.add(o);
            }
        }
        return rows;
    }

    /** A value as text ("" when absent or null). */
    private static String s(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A value as a whole number (-1 when it is none). */
    private static int i(JsonObject o, String key) {
        try {
            return (int) Double.parseDouble(s(o, key));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static int minutes(String hhmm) {
        String[] t = hhmm.split(":");
        return Integer.parseInt(t[0]) * 60 + Integer.parseInt(t[1]);
    }

    private static String date(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    private static JsonObject body(String ctype, byte[] in) {
        String text = new String(in, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) {
            return JsonParser.parseString(text).getAsJsonObject();
        }
        JsonObject o = new JsonObject();
        if (!ctype.startsWith("multipart/")) {
            for (Map.Entry<String, String> e : query(text).entrySet()) {
                o.addProperty(e.getKey(), e.getValue());
            }
        }
        return o;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        for (String pair : String.valueOf(raw).split("&")) {
            int eq = pair.indexOf('=');
            if (raw != null && eq > 0) {
                try {
                    q.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        return q;
    }

    /** The parts of a multipart/form-data body: name -> {file name or null, bytes}. */
    private static Map<String, Object[]> multipart(String ctype, byte[] in) {
        Map<String, Object[]> parts = new LinkedHashMap<>();
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(ctype);
        if (!m.find()) {
            return parts;
        }
        byte[] sep = ("--" + m.group(1)).getBytes(StandardCharsets.UTF_8);
        int at = indexOf(in, sep, 0);
        while (at >= 0 && at + sep.length + 2 <= in.length && in[at + sep.length] != '-') {
            int head = indexOf(in, "\r\n\r\n".getBytes(StandardCharsets.UTF_8), at);
            int next = head < 0 ? -1 : indexOf(in, sep, head);
            if (next < 0) {
                break;
            }
            String headers = new String(in, at, head - at, StandardCharsets.UTF_8);
            Matcher name = Pattern.compile("[; ]name=\"([^\"]*)\"").matcher(headers);
            Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
            if (name.find()) {
                parts.put(name.group(1), new Object[]{file.find() ? file.group(1) : null,
                        Arrays.copyOfRange(in, head + 4, next - 2)});
            }
            at = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int k = Math.max(0, from); k <= data.length - what.length; k++) {
            for (int j = 0; j < what.length; j++) {
                if (data[k + j] != what[j]) {
                    continue outer;
                }
            }
            return k;
        }
        return -1;
    }

    private static byte[] read(InputStream in) {
        if (in == null) {
            return null;
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            in.close();
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
