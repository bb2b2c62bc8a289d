// Stands in for the platform's API server (HostUrl.HOST), which can't be had here: part of its replacement (ApiServer).
package apiserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Stands in for the platform's API server (HostUrl.HOST), which can't be had here.
 * A small working replacement on JDK's built-in HttpServer (loopback, free port): one handler per endpoint of the app's
 * HttpService, each answering HTTP 200 with the envelope {"code","msg","data"} from real in-memory state (users and
 * tokens, accounts, cards, identity, coupons, tenders and investments, messages, loans and repayments). The catalogue
 * (tenders, banks, banners, articles, videos, coupon codes, version...) comes from seed.json beside this file.
 * Handlers live in UserApi (account), InvestApi (investing and money), LoanApi (borrowing); this class holds the
 * plumbing, the state and the sums they share.
 */
public class ApiServer {
    /** Error codes the app branches on (SimpleSubscriber, InvestActivity, GetCashActivity, getIdCardInfo callers). */
    static final int OK = 0, FAIL = 1, FAIL2 = 2, FAIL3 = 3, LOGOUT = 9, LOGIN_ELSEWHERE = 10;
    static final int PAGE_SIZE = 10;
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    static final DateTimeFormatter MONTH = DateTimeFormatter.ofPattern("yyyy-MM");
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** A 1x1 PNG served for the catalogue's images (/static/...). */
    static final byte[] PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8DwHwAFBQIAX8jx0gAAAABJRU5ErkJggg==");

    private static ApiServer server;
    private static final SecureRandom RANDOM = new SecureRandom();

    /** The base URL, e.g. http://127.0.0.1:PORT */
    public final String base;
    /** The seed data (catalogue), with {host} replaced by the base URL. */
    public final JSONObject seed;
    /** The answer of ja/v1/jhjr/versionInfo: type 0 up to date, 1 optional update, 2 forced update. Tests may change it. */
    public final JSONObject version;

    final Map<String, User> usersByPhone = new LinkedHashMap<>();
    final Map<Integer, User> usersById = new HashMap<>();
    final Map<String, User> tokens = new HashMap<>();
    /** Tokens replaced by a later login of the same user (answered with code 10). */
    final Map<String, User> oldTokens = new HashMap<>();
    final Map<String, String[]> sms = new HashMap<>();          // phone -> {type, code, used}
    final Map<String, String> lastSms = new HashMap<>();        // phone -> last code sent
    final Map<String, String> settingTokens = new HashMap<>();  // setting_token -> phone
    final Map<String, Upload> uploads = new HashMap<>();
    final Map<Integer, Tender> tenders = new LinkedHashMap<>();
    final Map<Integer, Finance> finances = new LinkedHashMap<>();
    final Map<Integer, JSONObject> companyInfos = new HashMap<>(); // info id -> company info (with owner uid)
    final List<JSONObject> feedbacks = new ArrayList<>();
    final List<Route> routes = new ArrayList<>();
    int nextId = 1000;
    private HttpServer http;

    // ---------------------------------------------------------------- start / public API for tests

    /** Starts the server once on a free loopback port; returns its base URL ("http://127.0.0.1:PORT"). */
    public static synchronized String start() {
        if (server == null) {
            try {
                HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                ApiServer s = new ApiServer("http://127.0.0.1:" + http.getAddress().getPort());
                http.createContext("/", s::handle);
                // started from a daemon thread, so that its dispatcher thread is a daemon too and never holds the JVM
                Thread starter = new Thread(http::start);
                starter.setDaemon(true);
                starter.start();
                starter.join();
                s.http = http;
                server = s;
            } catch (IOException | InterruptedException e) {
                throw new IllegalStateException("cannot start the API server", e);
            }
        }
        return server.base;
    }

    public static ApiServer get() {
        start();
        return server;
    }

    /** The last SMS code sent to this phone (any type), or null. */
    public synchronized String lastSmsCode(String phone) {
        return lastSms.get(phone);
    }

    public synchronized User user(String phone) {
        return usersByPhone.get(phone);
    }

    public synchronized Tender tender(int id) {
        return tenders.get(id);
    }

    public synchronized List<Tender> tenders() {
        return new ArrayList<>(tenders.values());
    }

    public synchronized Finance finance(int id) {
        return finances.get(id);
    }

    public synchronized List<Finance> finances() {
        return new ArrayList<>(finances.values());
    }

    public synchronized List<JSONObject> feedbacks() {
        return new ArrayList<>(feedbacks);
    }

    /** Sets the version answer: type 0 up to date, 1 optional, 2 forced; the APK is served back from the appurl. */
    public synchronized void setVersion(int type, String versionName, String content) {
        version.put("type", type);
        version.put("version", versionName);
        version.put("content", content);
        Upload apk = store(("APK " + versionName).getBytes(StandardCharsets.UTF_8), "app-" + versionName + ".apk");
        version.put("appurl", apk.url);
    }

    /** Registers a user the way the app does (SMS code of type regist, then ja/v1/user/regist). */
    public synchronized User register(String phone, String password) {
        users.sendSms(phone, "regist");
        JSONObject body = new JSONObject();
        body.put("phone", phone);
        body.put("password", password);
        body.put("code", lastSms.get(phone));
        users.register(new Req("POST", "", new HashMap<>(), new HashMap<>(), body));
        return usersByPhone.get(phone);
    }

    /** The back office's identity review of a manual submission (ja/v1/idcard/bind/check). */
    public synchronized void auditIdentity(String phone, boolean pass) {
        User u = usersByPhone.get(phone);
        u.idcardStatus = pass ? 3 : 1;
        message(u, -1, pass ? "实名认证审核通过" : "实名认证审核未通过", pass ? "您的实名认证已审核通过。" : "您提交的证件未通过审核,请重新提交。");
    }

    /** Records that friendPhone registered through inviterPhone's invitation. */
    public synchronized void addInvitation(String inviterPhone, String friendPhone) {
        User inviter = usersByPhone.get(inviterPhone), friend = usersByPhone.get(friendPhone);
        friend.inviter = inviter;
        friend.invitedAt = LocalDate.now();
        inviter.friends.add(friend);
    }

    /** The back office approves a loan application and publishes it as a tender; returns the tender id. */
    public synchronized int publishLoan(int financeId) {
        return loans.publish(finances.get(financeId)).id;
    }

    /** The platform buys the rest of a tender (no investor record), which makes it full. */
    public synchronized void fundTender(int tenderId) {
        Tender t = tenders.get(tenderId);
        t.surplus = 0;
        invest.onFull(t);
    }

    // ---------------------------------------------------------------- construction, seed, routing

    final UserApi users;
    final InvestApi invest;
    final LoanApi loans;

    ApiServer(String base) {
        this.base = base;
        this.seed = JSON.parseObject(readSeed().replace("{host}", base));
        this.version = seed.getJSONObject("version");
        JSONArray list = seed.getJSONArray("tenders");
        for (int i = 0; i < list.size(); i++) {
            Tender t = new Tender(list.getJSONObject(i));
            tenders.put(t.id, t);
            nextId = Math.max(nextId, t.id + 1);
        }
        users = new UserApi(this);
        invest = new InvestApi(this);
        loans = new LoanApi(this);
    }

    private static String readSeed() {
        try (InputStream in = ApiServer.class.getResourceAsStream("seed.json")) {
            if (in != null) {
                return new String(readAll(in), StandardCharsets.UTF_8);
            }
            return new String(Files.readAllBytes(Paths.get("stubs/apiserver/seed.json")), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException("seed.json not found", e);
        }
    }

    interface Handler {
        Object handle(Req r);
    }

    static class Route {
        final String method;
        final Pattern pattern;
        final List<String> names = new ArrayList<>();
        final int literals;
        final boolean auth;
        final Handler handler;

        Route(String method, String path, boolean auth, Handler handler) {
            this.method = method;
            this.auth = auth;
            this.handler = handler;
            StringBuilder re = new StringBuilder();
            int lit = 0;
            for (String seg : path.split("/")) {
                if (seg.startsWith("{")) {
                    names.add(seg.substring(1, seg.length() - 1));
                    re.append("/([^/]+)");
                } else {
                    re.append('/').append(Pattern.quote(seg));
                    lit++;
                }
            }
            this.pattern = Pattern.compile(re.toString());
            this.literals = lit;
        }
    }

    /** Adds an endpoint: method, path relative to the host with {name} path parameters, whether it needs a token. */
    void on(String method, String path, boolean auth, Handler handler) {
        routes.add(new Route(method, path, auth, handler));
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath();
            if (path.startsWith("/static/") || path.startsWith("/files/")) {
                serveFile(ex, path);
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            JSONObject envelope = new JSONObject(new LinkedHashMap<String, Object>());
            synchronized (this) {
                try {
                    Req req = parse(ex, body);
                    Object data = dispatch(req, path);
                    envelope.put("code", OK);
                    envelope.put("msg", req.msg);
                    envelope.put("data", data);
                } catch (ApiError e) {
                    envelope.put("code", e.code);
                    envelope.put("msg", e.getMessage() == null ? "" : e.getMessage());
                    envelope.put("data", e.data);
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    envelope.put("code", 500);
                    envelope.put("msg", "服务器错误: " + e);
                    envelope.put("data", null);
                }
            }
            send(ex, "application/json;charset=UTF-8",
                    JSON.toJSONString(envelope, SerializerFeature.WriteMapNullValue).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private Object dispatch(Req req, String path) {
        Route best = null;
        Matcher bestMatch = null;
        for (Route r : routes) {
            Matcher m = r.pattern.matcher(path);
            if (r.method.equals(req.method) && m.matches() && (best == null || r.literals > best.literals)) {
                best = r;
                bestMatch = m;
            }
        }
        if (best == null) {
            throw new ApiError(404, "接口不存在: " + req.method + " " + path);
        }
        for (int i = 0; i < best.names.size(); i++) {
            req.path.put(best.names.get(i), decode(bestMatch.group(i + 1)));
        }
        User u = req.token == null || req.token.isEmpty() ? null : tokens.get(req.token);
        if (u == null && best.auth) {
            if (req.token != null && oldTokens.containsKey(req.token)) {
                throw new ApiError(LOGIN_ELSEWHERE, "您的账号已在其他设备登录,请重新登录");
            }
            throw new ApiError(LOGOUT, "请先登录");
        }
        req.user = u;
        return best.handler.handle(req);
    }

    private Req parse(HttpExchange ex, byte[] body) {
        Map<String, String> query = new HashMap<>();
        String raw = ex.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String kv : raw.split("&")) {
                int i = kv.indexOf('=');
                if (i > 0) {
                    query.put(decode(kv.substring(0, i)), decode(kv.substring(i + 1)));
                }
            }
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        JSONObject json = new JSONObject();
        Map<String, byte[]> parts = new HashMap<>();
        if (type != null && type.startsWith("multipart/")) {
            parts = multipart(body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
        } else if (body.length > 0) {
            Object o = JSON.parse(new String(body, StandardCharsets.UTF_8));
            if (o instanceof JSONObject) {
                json = (JSONObject) o;
            }
        }
        return new Req(ex.getRequestMethod(), ex.getRequestHeaders().getFirst("token"), query, parts, json);
    }

    /** The parts of a multipart/form-data body by name (Retrofit sends no filename). */
    static Map<String, byte[]> multipart(byte[] body, String boundary) {
        Map<String, byte[]> parts = new HashMap<>();
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delim = "--" + boundary;
        int pos = text.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (text.startsWith("--", start)) {
                break;
            }
            int headersEnd = text.indexOf("\r\n\r\n", start);
            int next = text.indexOf("\r\n" + delim, headersEnd);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            Matcher m = Pattern.compile("(?:^|[;\\s])name=\"([^\"]*)\"").matcher(text.substring(start, headersEnd));
            if (m.find()) {
                parts.put(m.group(1), text.substring(headersEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1));
            }
            pos = next + 2;
        }
        return parts;
    }

    private void serveFile(HttpExchange ex, String path) throws IOException {
        try {
            Upload up;
            synchronized (this) {
                up = uploads.get(path.substring("/files/".length()));
            }
            if (path.startsWith("/static/")) {
                // Every /static/ path gets the same PNG whatever its file name, unlike a real
                // image host, which returns the file the path names.
                send(ex, "image/png", PNG);
            } else if (up != null) {
                send(ex, up.contentType(), up.bytes);
            } else {
                ex.sendResponseHeaders(404, -1);
            }
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return s;
        }
    }

    /** Keeps an uploaded file; it is served back at its url. */
    Upload store(byte[] bytes, String fileName) {
        String name = (nextId++) + "-" + (fileName == null || fileName.isEmpty() ? "file" : fileName.replaceAll("[^A-Za-z0-9._-]", "_"));
        Upload up = new Upload(name, bytes, base + "/files/" + name);
        uploads.put(name, up);
        return up;
    }

    // ---------------------------------------------------------------- request, error

    /** One request: method, path parameters, query, JSON body or multipart parts, the token and its user. */
    static class Req {
        final String method;
        final String token;
        final Map<String, String> query;
        final Map<String, byte[]> parts;
        final JSONObject body;
        final Map<String, String> path = new HashMap<>();
        User user;
        /** The envelope's msg on success (the calls the app takes as a raw envelope show it). */
        String msg = "成功";

        Req(String method, String token, Map<String, String> query, Map<String, byte[]> parts, JSONObject body) {
            this.method = method;
            this.token = token;
            this.query = query;
            this.parts = parts;
            this.body = body;
        }

        /** A parameter by the first of these names found in the path, the query or the body; null if none. */
        String str(String... names) {
            for (String n : names) {
                if (path.containsKey(n)) {
                    return path.get(n);
                }
                if (query.containsKey(n)) {
                    return query.get(n);
                }
                if (body.get(n) != null) {
                    return body.getString(n);
                }
            }
            return null;
        }

        String need(String name, String what) {
            String v = str(name);
            if (v == null || v.trim().isEmpty()) {
                throw fail(FAIL, "请输入" + what);
            }
            return v.trim();
        }

        int num(String name, int def) {
            String v = str(name);
            try {
                return v == null || v.isEmpty() ? def : Integer.parseInt(v.trim());
            } catch (NumberFormatException e) {
                throw fail(FAIL, "参数错误: " + name);
            }
        }

        double money(String name, String what) {
            try {
                return Double.parseDouble(need(name, what).replace(",", ""));
            } catch (NumberFormatException e) {
                throw fail(FAIL, what + "格式错误");
            }
        }

        String part(String name) {
            byte[] b = parts.get(name);
            return b == null ? null : new String(b, StandardCharsets.UTF_8);
        }
    }

    static class ApiError extends RuntimeException {
        final int code;
        final Object data;

        ApiError(int code, String msg) {
            this(code, msg, null);
        }

        ApiError(int code, String msg, Object data) {
            super(msg);
            this.code = code;
            this.data = data;
        }
    }

    static ApiError fail(int code, String msg) {
        return new ApiError(code, msg);
    }

    // ---------------------------------------------------------------- state

    public static class User {
        public final int uid;
        public final String phone;
        public String password;
        public String token = "";
        public String payPassword;
        public String email;
        public String avatar = "";
        /** 1 not verified, 2 under review, 3 verified (UserInfo.idcard_status). */
        public int idcardStatus = 1;
        public String realName;
        public String idNo;
        public List<String> idPictures = new ArrayList<>();
        public boolean borrower;
        /** 1 "V" badge, 2 "I" badge, 0 none (ja/v1/user/role). */
        public int role;
        public boolean notice = true;
        /** accountType 1: the investor account; 2: the borrower account. */
        public final Account investAccount = new Account();
        public final Account borrowAccount = new Account();
        public final List<Card> cards = new ArrayList<>();
        public final List<Coupon> coupons = new ArrayList<>();
        public final List<Investment> investments = new ArrayList<>();
        public final List<Msg> messages = new ArrayList<>();
        public final List<String> usedCodes = new ArrayList<>();
        public User inviter;
        public LocalDate invitedAt;
        public final List<User> friends = new ArrayList<>();
        public final List<Reward> rewards = new ArrayList<>();
        public final List<Integer> authorizedFriends = new ArrayList<>();
        public JSONObject autoInvest;
        public JSONObject personInfo;
        public final LocalDateTime registeredAt = LocalDateTime.now();

        User(int uid, String phone, String password) {
            this.uid = uid;
            this.phone = phone;
            this.password = password;
        }

        /** The investor's usable balance. */
        public double balance() {
            return investAccount.usable;
        }

        Account account(String type) {
            return "2".equals(type) || "borrow".equals(type) ? borrowAccount : investAccount;
        }
    }

    public static class Account {
        public double usable;
        public double frozen;
        public double interest;
        public double reward;
        public double friendReward;
        public double penalties;
        public final List<Flow> flows = new ArrayList<>();
    }

    public static class Flow {
        public final String kind;
        public final String title;
        public final double money;
        public final LocalDateTime time = LocalDateTime.now();

        Flow(String kind, String title, double money) {
            this.kind = kind;
            this.title = title;
            this.money = money;
        }
    }

    public static class Card {
        public final int id;
        public final JSONObject bank;
        public final String cardNo;
        public final boolean company;
        public String userName;
        public String phone;
        public String province;
        public String city;
        public String branch;
        /** Money in and out through this card (withdraw limit: same card in and out). */
        public double in;
        public double out;

        Card(int id, JSONObject bank, String cardNo, boolean company) {
            this.id = id;
            this.bank = bank;
            this.cardNo = cardNo;
            this.company = company;
        }
    }

    public static class Coupon {
        public final int id;
        public final JSONObject template;
        public final LocalDate expires;
        public boolean used;

        Coupon(int id, JSONObject template) {
            this.id = id;
            this.template = template;
            this.expires = LocalDate.now().plusDays(template.getIntValue("validDays"));
        }

        /** 1 experience, 2 rate increase, 3 cash. */
        public int type() {
            return template.getIntValue("type");
        }

        public double money() {
            return template.getDoubleValue("money");
        }

        /** 1 unused, 2 used, -1 expired (Coupon.STATUS_*). */
        public int status() {
            return used ? 2 : expires.isBefore(LocalDate.now()) ? -1 : 1;
        }
    }

    public static class Msg {
        public final int id;
        public final int type;
        public final String subject;
        public final String content;
        public final LocalDateTime time = LocalDateTime.now();
        public int readFlag;

        Msg(int id, int type, String subject, String content) {
            this.id = id;
            this.type = type;
            this.subject = subject;
            this.content = content;
        }
    }

    public static class Reward {
        public final User friend;
        public final Investment investment;
        public final double money;
        public boolean arrived;
        public LocalDateTime time = LocalDateTime.now();

        Reward(User friend, Investment investment, double money) {
            this.friend = friend;
            this.investment = investment;
            this.money = money;
        }
    }

    /** A tender: its seed entry (catalogue fields) plus its live state. */
    public static class Tender {
        public final JSONObject seed;
        public final int id;
        public final long money;
        public long surplus;
        /** 1 raising, 2 full / repaying, 3 settled. */
        public int status = 1;
        public LocalDate fullDate;
        public Finance finance;
        public final List<Investment> investments = new ArrayList<>();

        Tender(JSONObject seed) {
            this.seed = seed;
            this.id = seed.getIntValue("id");
            this.money = seed.getLongValue("money");
            this.surplus = money;
        }

        public long surplus() {
            return surplus;
        }

        public String title() {
            return seed.getString("title");
        }

        int type() {
            return seed.getIntValue("type");
        }

        boolean experience() {
            return type() == 100;
        }

        double rate() {
            return seed.getDoubleValue("rate");
        }

        int term() {
            return seed.getIntValue("borrow_time");
        }

        /** 2 days, 3 months (the same values as the loan applications' borrow_time_type). */
        int termMode() {
            return seed.getIntValue("borrow_time_Mode");
        }

        /** 1 principal and interest at the end, 2 monthly interest then principal, 3 equal monthly instalments. */
        int mode() {
            return seed.getIntValue("repayment_mode");
        }

        int minMoney() {
            int min = seed.getIntValue("limit_min_money");
            return min == 0 ? 100 : min;
        }

        boolean canBid() {
            return status == 1 && surplus > 0;
        }

        String termText() {
            return term() + (termMode() == 2 ? "天" : "个月");
        }
    }

    public static class Investment {
        public final int id;
        public final User user;
        public final Tender tender;
        public final double money;
        public final Coupon coupon;
        public final LocalDateTime time = LocalDateTime.now();
        public double interest;
        public double reward;
        public double service;
        public boolean rewardPaid;
        public final List<Period> periods = new ArrayList<>();

        Investment(int id, User user, Tender tender, double money, Coupon coupon) {
            this.id = id;
            this.user = user;
            this.tender = tender;
            this.money = money;
            this.coupon = coupon;
        }

        /** UserInvestRecord status: 2 raising, 1 earning interest, 0 settled. */
        public int status() {
            if (periods.isEmpty()) {
                return 2;
            }
            for (Period p : periods) {
                if (!p.paid) {
                    return 1;
                }
            }
            return 0;
        }
    }

    /** One period of a repayment schedule (an investor's income or a borrower's repayment). */
    public static class Period {
        public final int id;
        public final int index;
        public final LocalDate date;
        public final double principal;
        public final double interest;
        public double fee;
        public boolean paid;
        public LocalDate paidDate;

        Period(int id, int index, LocalDate date, double principal, double interest) {
            this.id = id;
            this.index = index;
            this.date = date;
            this.principal = principal;
            this.interest = interest;
        }

        double due() {
            return r2(principal + interest + fee + damages());
        }

        /** Penalty of an overdue repayment: 0.05% of the amount a day. */
        double damages() {
            LocalDate until = paid ? paidDate : LocalDate.now();
            long days = until.toEpochDay() - date.toEpochDay();
            return days > 0 ? r2((principal + interest) * 0.0005 * days) : 0;
        }
    }

    /** A loan application ("finance"): 1 person or 2 company, its information, its parameters, its repayments. */
    public static class Finance {
        public final int id;
        public final User user;
        public final int kind;
        public int infoId;
        public JSONObject apply;
        /** 1 pending, 2 reviewing, 3 to raise, 4 raising, 5 repaying, 6 settled, 7 refused, 8 raising failed. */
        public int status = 1;
        public final LocalDateTime created = LocalDateTime.now();
        public Tender tender;
        public final List<Period> repayments = new ArrayList<>();

        Finance(int id, User user, int kind, int infoId, JSONObject apply) {
            this.id = id;
            this.user = user;
            this.kind = kind;
            this.infoId = infoId;
            this.apply = apply;
        }
    }

    public static class Upload {
        public final String name;
        public final byte[] bytes;
        public final String url;

        Upload(String name, byte[] bytes, String url) {
            this.name = name;
            this.bytes = bytes;
            this.url = url;
        }

        String contentType() {
            String n = name.toLowerCase();
            return n.endsWith(".png") ? "image/png" : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg"
                    : n.endsWith(".apk") ? "application/vnd.android.package-archive" : "application/octet-stream";
        }
    }

    // ---------------------------------------------------------------- shared helpers and sums

    User newUser(String phone, String password) {
        User u = new User(nextId++, phone, password);
        usersByPhone.put(phone, u);
        usersById.put(u.uid, u);
        return u;
    }

    String newToken(User u) {
        if (!u.token.isEmpty()) {
            tokens.remove(u.token);
            oldTokens.put(u.token, u);
        }
        u.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(u.token, u);
        return u.token;
    }

    static String smsCode() {
        return String.format("%06d", RANDOM.nextInt(1000000));
    }

    Coupon giveCoupon(User u, JSONObject template) {
        Coupon c = new Coupon(nextId++, template);
        u.coupons.add(c);
        return c;
    }

    void message(User u, int type, String subject, String content) {
        u.messages.add(0, new Msg(nextId++, type, subject, content));
    }

    void flow(User u, Account a, String kind, String title, double money) {
        a.flows.add(0, new Flow(kind, title, r2(money)));
    }

    static double r2(double v) {
        return new BigDecimal(v).setScale(2, RoundingMode.HALF_UP).doubleValue();
    }

    static String m2(double v) {
        return String.format("%.2f", r2(v));
    }

    static String maskPhone(String phone) {
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    static String maskId(String idNo) {
        return idNo == null || idNo.length() < 10 ? idNo : idNo.substring(0, 6) + "********" + idNo.substring(idNo.length() - 4);
    }

    static JSONObject obj(Object... kv) {
        JSONObject o = new JSONObject(new LinkedHashMap<String, Object>());
        for (int i = 0; i < kv.length; i += 2) {
            o.put((String) kv[i], kv[i + 1]);
        }
        return o;
    }

    /** A RetrofitPageData: one 1-based page of PAGE_SIZE rows out of all rows. */
    static JSONObject page(List<?> all, int page) {
        int p = Math.max(page, 1);
        int total = Math.max(1, (all.size() + PAGE_SIZE - 1) / PAGE_SIZE);
        List<Object> rows = new ArrayList<>(all.subList(Math.min(all.size(), (p - 1) * PAGE_SIZE),
                Math.min(all.size(), p * PAGE_SIZE)));
        return obj("currPage", p, "totalPage", total, "pageSize", PAGE_SIZE, "totalCount", all.size(), "data", rows);
    }

    /**
     * The periods of a loan of principal p at rate% a year over term (termMode 2: days, 3: months) repaid by mode
     * (1 principal and interest at the end, 2 monthly interest then principal, 3 equal monthly instalments),
     * each {principal, interest, offset} where offset is days (termMode 2) or months from the start.
     */
    static List<double[]> schedule(double p, double rate, int term, int termMode, int mode) {
        List<double[]> out = new ArrayList<>();
        double r = rate / 100;
        if (termMode == 2) {
            out.add(new double[]{p, r2(p * r * term / 365), term});
        } else if (mode == 1) {
            out.add(new double[]{p, r2(p * r * term / 12), term});
        } else if (mode == 2) {
            for (int k = 1; k <= term; k++) {
                out.add(new double[]{k == term ? p : 0, r2(p * r / 12), k});
            }
        } else {
            double i = r / 12, left = p;
            double pay = i == 0 ? p / term : p * i * Math.pow(1 + i, term) / (Math.pow(1 + i, term) - 1);
            for (int k = 1; k <= term; k++) {
                double interest = r2(left * i);
                double principal = k == term ? r2(left) : r2(pay - interest);
                left -= principal;
                out.add(new double[]{principal, interest, k});
            }
        }
        return out;
    }

    /** Total interest of a schedule. */
    static double interest(double p, double rate, int term, int termMode, int mode) {
        double sum = 0;
        for (double[] d : schedule(p, rate, term, termMode, mode)) {
            sum += d[1];
        }
        return r2(sum);
    }

    /** Makes the dated periods of a schedule starting on start. */
    List<Period> periods(double p, double rate, Tender t, LocalDate start) {
        List<Period> out = new ArrayList<>();
        int index = 1;
        for (double[] d : schedule(p, rate, t.term(), t.termMode(), t.mode())) {
            LocalDate date = t.termMode() == 2 ? start.plusDays((long) d[2]) : start.plusMonths((long) d[2]);
            out.add(new Period(nextId++, index++, date, r2(d[0]), d[1]));
        }
        return out;
    }

    static String modeText(int mode) {
        return mode == 1 ? "一次性还本付息" : mode == 2 ? "按月付息,到期还本" : "等额本息";
    }

    /** The user's coupons that can be used on this tender (experience coupons on experience tenders). */
    List<Coupon> usableCoupons(User u, Tender t) {
        List<Coupon> out = new ArrayList<>();
        if (u == null) {
            return out;
        }
        int months = t.termMode() == 2 ? (t.term() + 29) / 30 : t.term();
        for (Coupon c : u.coupons) {
            JSONObject tp = c.template;
            boolean kind = t.experience() ? c.type() == 1 : c.type() != 1 && t.seed.getBooleanValue("can_use_gift");
            int lower = tp.getIntValue("termLower"), upper = tp.getIntValue("termUpper");
            if (c.status() == 1 && kind && months >= lower && (upper == 0 || months <= upper)) {
                out.add(c);
            }
        }
        return out;
    }

    /** A Tender as the app reads it (domain Tender), for the user asking (coupon_count), or null. */
    JSONObject tenderJson(Tender t, User u) {
        JSONObject o = new JSONObject(new LinkedHashMap<String, Object>());
        o.putAll(t.seed);
        o.remove("info");
        o.remove("imgs");
        long raised = t.money - t.surplus;
        o.put("surplus_amout", t.surplus);
        o.put("progress", String.valueOf(t.money == 0 ? 0 : raised * 100 / t.money));
        o.put("status", t.status);
        o.put("status_msg", t.status == 1 ? (t.surplus > 0 ? "立即投资" : "已满标") : t.status == 2 ? "还款中" : "已结清");
        o.put("can_bid", t.canBid());
        o.put("borrow_time_type", t.termMode() == 2 ? "天" : "个月");
        o.put("repayment_way", modeText(t.mode()));
        o.put("invest_count", t.investments.size());
        o.put("coupon_count", usableCoupons(u, t).size());
        double reward = 0;
        for (Investment i : t.investments) {
            reward += i.reward;
        }
        o.put("reward_amount", r2(reward));
        if (!o.containsKey("tenderIcons")) {
            o.put("tenderIcons", new JSONArray());
        }
        return o;
    }
}
