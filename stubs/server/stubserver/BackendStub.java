/*
 * Stand-in for the app's backend (API.DOMAIN, the demo host API.TEST, API.IMG_VERIFY_URL, the
 * update check and its APK) and for the quote server hq.sinajs.cn. JDK servers on 127.0.0.1,
 * reached through the JVM's proxy settings: plain HTTP for the quotes, HTTPS (through a CONNECT
 * tunnel, with a certificate made at start that the JVM's trust store setting then trusts) for the
 * backend; every answer is computed from state kept in memory.
 */
package stubserver;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.US_ASCII;
import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.*;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import javax.net.ssl.SSLSocket;

import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

public class BackendStub {
    public static final String BASE = "https://api.option-service.example/";
    /** Pending orders are filled by the desk this many seconds after purchase (or by fillOrders()). */
    public static final int FILL_SECONDS = 60;
    /** Bounds of one withdrawal or recharge, also sent in the config. */
    static final int MIN_MONEY = 100, MAX_MONEY = 50000;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Pattern NAME = Pattern.compile("name=\"([^\"]*)\"");

    private final HttpServer server;
    /** Takes the backend's requests once the tunnel has ended their TLS; the plain server refuses them. */
    private final HttpServer secure;
    /** The HTTPS proxy: answers CONNECT, then ends the TLS itself and passes the requests on to the HTTP server. */
    private final ServerSocket tunnel;
    private final HeldCertificate certificate = new HeldCertificate.Builder()
            .addSubjectAlternativeName("api.option-service.example")
            .addSubjectAlternativeName("demo-api.option-service.example").build();
    private final Random random = new Random();
    private final long startSec = now();
    private int seq = 1000;
    public final Map<String, User> users = new LinkedHashMap<>();
    private final Map<String, User> sessions = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>(), imgCodes = new HashMap<>();
    public final Map<String, Stock> stocks = new LinkedHashMap<>();
    public final Map<String, Goods> goods = new LinkedHashMap<>();
    /** Banks: auto_no, code, name, card colour. */
    public final Map<String, String[]> banks = new LinkedHashMap<>();
    private final Map<String, Sign> signs = new HashMap<>();
    private final Map<String, Recharge> recharges = new HashMap<>();
    private final Map<String, byte[]> uploads = new HashMap<>();
    /** The config's goods switch (g_system): off hides the goods tab. */
    public volatile boolean goodsOpen = true;
    /** The config's stock switch (s_system): off hides the home and inquiry tabs and the watchlist's stock page. */
    public volatile boolean stockOpen = true;
    /** Backend paths (such as "user/login") that answer HTTP 500, as a failing server does; tests fill it. */
    public final Set<String> failing = Collections.synchronizedSet(new HashSet<>());
    /** Quote replies that tests give for a code (such as a short reply); other codes get computed quotes. */
    public final Map<String, String> rawQuotes = new ConcurrentHashMap<>();
    private int latestVersion = 8;
    private String latestName = "1.0.0", latestUrl = BASE + "download/xnoption-8.apk";

    // ---- state
    public static class User {
        public String id, mobile, pwd, payPwd, realName, idcard, jigou, head = "";
        public int realStatus;
        public long tokenExpire;
        public double balance;
        public final List<Card> cards = new ArrayList<>();
        public final Set<String> watchlist = new LinkedHashSet<>();
        public final List<Inquiry> inquiries = new ArrayList<>();
        public final List<Order> orders = new ArrayList<>();
        public final List<Entry> entries = new ArrayList<>();
        public final List<Msg> messages = new ArrayList<>();
    }

    public static class Card { public String id, bankId, number, kaihuhang, mobile, agreeId; }

    public static class Stock {
        public final String code, name;
        public final boolean index;
        public double open, prev, price;
        Stock(String code, String name, boolean index, double prev, double price) {
            this.code = code; this.name = name; this.index = index; this.prev = prev; this.open = prev; this.price = price;
        }
    }

    public static class Goods {
        public final String code, name, kind;
        public final int lot;
        public double prev, price;
        Goods(String code, String name, String kind, int lot, double prev, double price) {
            this.code = code; this.name = name; this.kind = kind; this.lot = lot; this.prev = prev; this.price = price;
        }
    }

    /** One inquiry; goods inquiries have goods set and use lots/style/strike. */
    public static class Inquiry {
        public String id, code, status = "1", termName;
        public boolean goods;
        public double benjin, rate, premium, strike;
        public int termDays, lots, count, style, moneyness;
    }

    /** status: 0 pending, 1 held, 3 exercised, -1 cancelled (-3 for goods, whose -1 means failed). */
    public static class Order {
        public String id, num, status = "0", closeTag;
        public Inquiry inquiry;
        public double buyPrice, sellPrice, settled;
        public long dt, endDt, closeDt;
    }

    public static class Entry { public String op, tag; public double amount; public long dt; }

    public static class Msg { public int id; public String title, content, redirect; public long dt; }

    static class Sign { String id, type, name, idcard, bankId, card, kaihuhang, mobile, thpinfo; User user; }

    static class Recharge { String num, thpinfo, agreeId, mobile; double amount; User user; }

    // ---- lifecycle and test API
    private BackendStub() throws IOException {
        HttpHandler handler = ex -> {
            try {
                serve(ex);
            } catch (Exception e) {
                e.printStackTrace();
                send(ex, 500, "text/plain", String.valueOf(e).getBytes(UTF_8));
            } finally {
                ex.close();
            }
        };
        ExecutorService executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend-stub");
            t.setDaemon(true);
            return t;
        });
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", handler);
        server.setExecutor(executor);
        secure = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        secure.createContext("/", handler);
        secure.setExecutor(executor);
        tunnel = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        executor.execute(() -> {
            while (!tunnel.isClosed()) {
                try {
                    Socket client = tunnel.accept();
                    executor.execute(() -> connect(client, executor));
                } catch (IOException ignored) {
                    // a failed accept leaves the tunnel taking the next one
                }
            }
        });
        for (Object[] s : new Object[][]{{"sh000001", "上证指数", true, 3107.02, 3094.67}, {"sz399001", "深证成指", true, 10280.12, 10321.56},
                {"sz399006", "创业板指", true, 2149.80, 2156.33}, {"sh600000", "浦发银行", false, 10.48, 10.52},
                {"sh600519", "贵州茅台", false, 1688.50, 1702.00}, {"sz000001", "平安银行", false, 13.01, 12.85},
                {"sz000858", "五粮液", false, 166.90, 168.20}, {"sh601318", "中国平安", false, 48.90, 48.36},
                {"sz300750", "宁德时代", false, 201.30, 205.60}, {"sh600036", "招商银行", false, 35.40, 35.12}}) {
            stocks.put((String) s[0], new Stock((String) s[0], (String) s[1], (Boolean) s[2], (Double) s[3], (Double) s[4]));
        }
        for (Object[] g : new Object[][]{{"AU0", "黄金连续", "1", 1000, 450.10, 452.36}, {"AG0", "白银连续", "1", 15, 5688.0, 5720.0},
                {"CU0", "沪铜连续", "1", 5, 68210.0, 68540.0}, {"RB0", "螺纹钢连续", "1", 10, 3740.0, 3712.0},
                {"M0", "豆粕连续", "1", 10, 3088.0, 3105.0}, {"SR0", "白糖连续", "1", 10, 6152.0, 6120.0},
                {"hf_CL", "纽约原油", "2", 1000, 77.90, 78.45}, {"hf_GC", "纽约黄金", "2", 100, 1979.2, 1985.4}}) {
            goods.put((String) g[0], new Goods((String) g[0], (String) g[1], (String) g[2], (Integer) g[3], (Double) g[4], (Double) g[5]));
        }
        for (String[] b : new String[][]{{"1", "ICBC", "工商银行", "#C7000B"}, {"2", "CCB", "建设银行", "#0066B3"},
                {"3", "ABC", "农业银行", "#009C96"}, {"4", "BOC", "中国银行", "#B81C22"}, {"5", "CMB", "招商银行", "#D7000F"}}) {
            banks.put(b[0], b);
        }
    }

    /** Starts on 127.0.0.1 (free port) and points the JVM's HTTP proxy setting at it. */
    public static BackendStub start() {
        try {
            BackendStub stub = new BackendStub();
            stub.server.start();
            stub.secure.start();
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(stub.port()));
            System.clearProperty("http.nonProxyHosts");
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(stub.tunnel.getLocalPort()));
            // the JVM trusts the stand-in's certificate, as a device trusts the backend's
            KeyStore trust = KeyStore.getInstance("PKCS12");
            trust.load(null, null);
            trust.setCertificateEntry("backend-stub", stub.certificate.certificate());
            File file = File.createTempFile("backend-stub", ".p12");
            file.deleteOnExit();
            try (OutputStream out = new FileOutputStream(file)) {
                trust.store(out, "stub".toCharArray());
            }
            System.setProperty("javax.net.ssl.trustStore", file.getPath());
            System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
            System.setProperty("javax.net.ssl.trustStorePassword", "stub");
            return stub;
        } catch (IOException | GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * One tunnel: reads the CONNECT request's head, answers 200, takes the TLS handshake (with the security provider
     * that the test environment has installed by then) and copies the bytes both ways to the backend's HTTP side.
     */
    private void connect(Socket client, ExecutorService executor) {
        try (Socket plain = client; Socket backend = new Socket("127.0.0.1", secure.getAddress().getPort())) {
            InputStream in = plain.getInputStream();
            for (int b, crlf = 0; crlf < 4 && (b = in.read()) != -1; ) {
                crlf = b == (crlf % 2 == 0 ? '\r' : '\n') ? crlf + 1 : (b == '\r' ? 1 : 0);
            }
            plain.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(US_ASCII));
            Socket c = new HandshakeCertificates.Builder().heldCertificate(certificate).build().sslSocketFactory()
                    .createSocket(plain, "127.0.0.1", plain.getPort(), true);
            ((SSLSocket) c).setUseClientMode(false);
            executor.execute(() -> {
                try {
                    backend.getInputStream().transferTo(c.getOutputStream());
                    c.close();
                } catch (IOException ignored) {
                    // the other side closed
                }
            });
            c.getInputStream().transferTo(backend.getOutputStream());
        } catch (IOException ignored) {
            // the client or the server closed the connection
        }
    }

    public int port() { return server.getAddress().getPort(); }

    /** The last SMS code sent to this mobile (the SMS gateway is a device). */
    public synchronized String smsCode(String mobile) { return smsCodes.get(mobile); }

    public synchronized String imageCode(String mobile) { return imgCodes.get(mobile); }

    public synchronized void setLatestVersion(int versionCode, String url) {
        latestVersion = versionCode;
        latestName = "1.0." + versionCode;
        latestUrl = url != null ? url : BASE + "download/xnoption-" + versionCode + ".apk";
    }

    public synchronized User user(String mobile) { return users.get(mobile); }

    /** A registered user, as if the register flow had run (for tests of other jobs). */
    public synchronized User addUser(String mobile, String pwd) {
        User u = new User();
        u.id = nextId(); u.mobile = mobile; u.pwd = pwd;
        users.put(mobile, u);
        return u;
    }

    public synchronized Stock stock(String code) { return stocks.get(code); }

    /** The trading desk fills every pending order now. */
    public synchronized void fillOrders() {
        for (User u : users.values()) for (Order o : u.orders) if ("0".equals(o.status)) o.status = "1";
    }

    // ---- HTTP
    private void serve(HttpExchange ex) throws IOException {
        URI uri = ex.getRequestURI();
        String host = uri.getHost();
        if (host == null) host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
        String path = uri.getPath() == null ? "" : uri.getPath().replaceFirst("^/+", "");
        Map<String, String> query = form(uri.getRawQuery());
        if (host.startsWith("hq.sinajs.cn")) {
            // Quotes go out as UTF-8 whatever the request's headers are, while hq.sinajs.cn itself
            // answers in GBK and refuses requests that lack a Sina Referer header.
            send(ex, 200, "application/javascript; charset=utf-8", quotes(path).getBytes(UTF_8));
            return;
        }
        if (ex.getHttpContext().getServer() != secure) {
            send(ex, 502, "text/plain", "the backend answers HTTPS only".getBytes(UTF_8));
            return;
        }
        if (failing.contains(path)) {
            send(ex, 500, "text/plain", "server error".getBytes(UTF_8));
            return;
        }
        if ("GET".equals(ex.getRequestMethod())) {
            get(ex, path, query);
            return;
        }
        byte[] body = ex.getRequestBody().readAllBytes();
        String ct = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        Map<String, byte[]> files = new HashMap<>();
        Map<String, String> p = ct.startsWith("multipart/") ? multipart(body, ct, files) : form(new String(body, ISO_8859_1));
        Object answer = api(path, p, files);
        send(ex, 200, "application/json; charset=utf-8", GSON.toJson(answer).getBytes(UTF_8));
    }

    private synchronized void get(HttpExchange ex, String path, Map<String, String> q) throws IOException {
        if (path.endsWith("welcome/img_code")) {
            String mobile = q.getOrDefault("mobile", ""), code = digits(4);
            imgCodes.put(mobile, code);
            send(ex, 200, "image/png", codeImage(code));
        } else if (path.startsWith("img/")) {
            send(ex, 200, "image/png", solid(path.hashCode()));
        } else if (uploads.containsKey(path)) {
            send(ex, 200, "image/jpeg", uploads.get(path));
        } else if (path.startsWith("download/") && path.endsWith(".apk")) {
            send(ex, 200, "application/vnd.android.package-archive", apk(path));
        } else if (path.startsWith("page/")) {
            send(ex, 200, "text/html; charset=utf-8", page(path.substring(5), q).getBytes(UTF_8));
        } else {
            send(ex, 404, "text/plain", "not found".getBytes(UTF_8));
        }
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(body);
        }
    }

    private static Map<String, String> form(String s) {
        Map<String, String> map = new LinkedHashMap<>();
        if (s == null || s.isEmpty()) return map;
        for (String kv : s.split("&")) {
            int i = kv.indexOf('=');
            map.put(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
        return map;
    }

    private static Map<String, String> multipart(byte[] body, String ct, Map<String, byte[]> files) {
        Map<String, String> map = new LinkedHashMap<>();
        String boundary = "--" + ct.substring(ct.indexOf("boundary=") + 9).replace("\"", "").trim();
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote(boundary))) {
            int he = part.indexOf("\r\n\r\n");
            if (he < 0) continue;
            String head = part.substring(0, he), val = part.substring(he + 4);
            if (val.endsWith("\r\n")) val = val.substring(0, val.length() - 2);
            Matcher mn = NAME.matcher(head);
            if (!mn.find()) continue;
            byte[] bytes = val.getBytes(ISO_8859_1);
            if (head.contains("filename=")) files.put(mn.group(1), bytes);
            else map.put(mn.group(1), new String(bytes, UTF_8));
        }
        return map;
    }

    // ---- sign, answers, helpers
    /** The sign SweepcatApi.getDefaultSign makes: sorted k=v joined by '+', the secret, MD5, chars 12..22. */
    static String sign(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (String k : new TreeSet<>(params.keySet())) {
            if (!"sign".equals(k)) sb.append(k).append('=').append(params.get(k)).append('+');
        }
        sb.append("YOUR_SIGN_SECRET");
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(sb.toString().getBytes(UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.substring(12, 22);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    static Map<String, Object> ok(Object result) { return m("status", "success", "code", 0, "message", "", "result", result); }

    static Map<String, Object> err(int code, String message) { return m("status", "error", "code", code, "message", message); }

    static Map<String, Object> msg(String text) { return ok(m("msg", text)); }

    static String f2(double d) { return String.format(Locale.US, "%.2f", d); }

    static long now() { return System.currentTimeMillis() / 1000L; }

    static String date(long sec) { return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date(sec * 1000L)); }

    static double num(String s) {
        try {
            return Double.parseDouble(s);
        } catch (Exception e) {
            return Double.NaN;
        }
    }

    static int toInt(String s, int def) {
        try {
            return Integer.parseInt(s);
        } catch (Exception e) {
            return def;
        }
    }

    private String digits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) sb.append(random.nextInt(10));
        return sb.toString();
    }

    private String nextId() { return String.valueOf(++seq); }

    private void sendSms(String mobile) {
        String code = digits(6);
        smsCodes.put(mobile, code);
        System.out.println("[BackendStub] SMS to " + mobile + ": " + code);
    }

    /** Checks and uses up the SMS code sent to mobile. */
    private boolean smsOk(String mobile, String code) {
        if (mobile == null || code == null || !code.equals(smsCodes.get(mobile))) return false;
        smsCodes.remove(mobile);
        return true;
    }

    private static boolean isMobile(String s) { return s != null && s.matches("1\\d{10}"); }

    private static Map<String, Object> page(List<?> all, Map<String, String> q) {
        int size = Math.max(1, toInt(q.get("page_size"), 20)), page = Math.max(1, toInt(q.get("page"), 1));
        int from = Math.min(all.size(), (page - 1) * size), to = Math.min(all.size(), from + size);
        int allPage = Math.max(1, (all.size() + size - 1) / size);
        return m("all_page", allPage, "total", all.size(), "next_page", page < allPage ? String.valueOf(page + 1) : "",
                "list", new ArrayList<>(all.subList(from, to)));
    }

    private void entry(User u, String op, String tag, double amount) {
        Entry e = new Entry();
        e.op = op; e.tag = tag; e.amount = amount; e.dt = now();
        u.entries.add(0, e);
    }

    private void message(User u, String title, String content, String redirect) {
        Msg mm = new Msg();
        mm.id = ++seq; mm.title = title; mm.content = content; mm.redirect = redirect; mm.dt = now();
        u.messages.add(0, mm);
    }

    // ---- API routing
    private synchronized Object api(String path, Map<String, String> p, Map<String, byte[]> files) {
        if (!p.containsKey("sign") || !sign(p).equalsIgnoreCase(p.get("sign"))) return err(2, "签名错误");
        String token = p.get("token");
        User u = token == null ? null : sessions.get(token);
        if (u != null && (!u.id.equals(p.get("user_id")) || u.tokenExpire < now())) u = null;
        if (token != null && u == null) return err(-1, "登录已失效，请重新登录");
        if (u != null) fill(u);
        switch (path) {
            case "appupdate/check": return update(p);
            case "system_config/config_list": return config();
            case "user/mobile_code": return mobileCode(p);
            case "user/register": return register(p);
            case "user/login": return login(p);
            case "user/reset_pwd": return loginPwd(null, p);
            case "home/top": return homeTop();
            case "home/base_list": return ok(page(showcase(), p));
            case "notice/notice_list": return ok(m("all_page", 1, "list", notices()));
            case "ting/ting_list": return ok(m("all_page", 1, "list", tingList()));
            case "article/article_list": return ok(page(articles(), p));
            case "xunjia/xunjia_config": return xunjiaConfig();
            case "stock/search": return search(u, p.getOrDefault("search_key", ""));
            case "stock/detail": return detail(p.get("stock_idnum"));
            case "goods_home/index": return goodsHome(p);
            case "goods_home/notice": return ok(goodsNotices());
            case "goods_pool/goods_list": return goodsPool(p);
            case "goods_xunjia/get_goods": return goodsConfig(p.get("co_idnum"));
            case "bank/bank_info_list": return ok(bankList());
            case "stock/zixuan_list":
                if (u == null) return ok(m("all_page", 1, "total", 0, "next_page", "", "list", new ArrayList<>()));
                return watchlist(u, p);
            default:
        }
        if (u == null) return err(-1, "请先登录");
        switch (path) {
            case "user/logout":
                sessions.remove(token);
                return ok(m("user_id", u.id));
            case "user/info": return ok(userJson(u, token));
            case "user/login_valid": return msg("登录有效");
            case "user/user_agent": return ok(m("jigou_no", u.jigou));
            case "user/edit_pwd": return loginPwd(u, p);
            case "user/set_pay_pwd": case "user/edit_pay_pwd": case "user/reset_pay_pwd": return payPwd(u, p, path);
            case "user/real_name": return realName(u, p);
            case "user/balance_list": return balanceList(u, p);
            case "user/tixian": return withdraw(u, p);
            case "user/msg_list": return msgList(u, p);
            case "user/new_msg_num": return newMsgNum(u, p.get("auto_no"));
            case "upload/head_img": return upload(u, p, files);
            case "bank/user_bank_list": return ok(cards(u));
            case "bank/add_bank": return addBank(u, p);
            case "bank/remove_bank": return removeBank(u, p);
            case "bank/apply_sign": return applySign(u, p);
            case "bank/apply_sign_sure": return applySignSure(u, p);
            case "bank/again_get_code": return againGetCode(u, p);
            case "rechargewithdraw/addrechargeallinpayqpay": return rechargeRequest(u, p);
            case "rechargewithdraw/addrechargeallinpayqpaycomfirm": return rechargeConfirm(u, p);
            case "rechargewithdraw/rechargeallinpayqpaygetsmscode": return rechargeResend(u, p);
            case "stock/zixuan": return zixuan(u, p);
            case "xunjia/add": return xunjia(u, p);
            case "goods_xunjia/add": return goodsXunjia(u, p);
            case "xunjia/pay_check": return payCheck(u, p.get("xunjia_auto_no"), false);
            case "goods_xunjia/pay_check": return payCheck(u, p.get("xunjia_auto_no"), true);
            case "xunjia/pay": return pay(u, p, false);
            case "goods_xunjia/pay": return pay(u, p, true);
            case "xunjia/xunjia_list": return xunjiaList(u, p);
            case "order/order_list": return orderList(u, p, false);
            case "goods_order/order_list": return orderList(u, p, true);
            case "order/undo": return undo(u, p.get("auto_no"), false);
            case "goods_order/undo": return undo(u, p.get("auto_no"), true);
            case "order/xinquan": return exercise(u, p.get("auto_no"), false);
            case "goods_order/xinquan": return exercise(u, p.get("auto_no"), true);
            case "goods_order/order_detail": return orderDetail(u, p.get("order_auto_no"));
            default: return err(404, "未知接口: " + path);
        }
    }

    // ---- users
    private Map<String, Object> userJson(User u, String token) {
        String name = u.realName != null ? u.realName : u.mobile.substring(0, 3) + "****" + u.mobile.substring(7);
        return m("user_id", u.id, "token", token, "token_expire_time", u.tokenExpire, "mobile", u.mobile, "balance", f2(u.balance),
                "name", name, "headimage", u.head, "is_pay_pwd", u.payPwd != null ? 1 : 0, "is_real_name", u.realStatus, "user_status", "0");
    }

    private Map<String, Object> session(User u) {
        String token = UUID.randomUUID().toString().replace("-", "");
        u.tokenExpire = now() + 7 * 86400;
        sessions.put(token, u);
        return ok(userJson(u, token));
    }

    private Object mobileCode(Map<String, String> p) {
        String mobile = p.get("mobile"), img = imgCodes.get(mobile);
        if (!isMobile(mobile)) return err(1, "请输入正确的手机号");
        if (img == null || !img.equalsIgnoreCase(p.get("img_code"))) return err(1, "图片验证码错误");
        imgCodes.remove(mobile);
        sendSms(mobile);
        return msg("验证码已发送至" + mobile);
    }

    private Object register(Map<String, String> p) {
        String mobile = p.get("mobile"), pwd = p.get("pwd");
        if (!isMobile(mobile)) return err(1, "请输入正确的手机号");
        if (users.containsKey(mobile)) return err(1, "该手机号已注册");
        if (pwd == null || pwd.length() < 6) return err(1, "密码不能少于6位");
        if (!pwd.equals(p.get("confirm_pwd"))) return err(1, "两次输入的密码不一致");
        if (!smsOk(mobile, p.get("mobile_code"))) return err(1, "短信验证码错误");
        User u = new User();
        u.id = nextId(); u.mobile = mobile; u.pwd = pwd; u.jigou = p.get("jigou_no");
        users.put(mobile, u);
        message(u, "注册成功", "欢迎注册，完成实名认证并绑定银行卡后即可询价认购。", "0");
        return session(u);
    }

    private Object login(Map<String, String> p) {
        User u = users.get(p.get("mobile"));
        if (u == null) return err(1, "该手机号未注册");
        if (!u.pwd.equals(p.get("pwd"))) return err(1, "密码错误");
        return session(u);
    }

    /** reset_pwd (u == null: by mobile and SMS code) and edit_pwd (with the old one). */
    private Object loginPwd(User u, Map<String, String> p) {
        User t = u != null ? u : users.get(p.get("mobile"));
        String pwd = p.get("pwd");
        if (t == null) return err(1, "该手机号未注册");
        if (u != null && !u.pwd.equals(p.get("origin_pwd"))) return err(1, "原密码错误");
        if (pwd == null || pwd.length() < 6 || !pwd.equals(p.get("confirm_pwd"))) return err(1, "两次密码不一致或少于6位");
        if (u == null && !smsOk(t.mobile, p.get("mobile_code"))) return err(1, "短信验证码错误");
        t.pwd = pwd;
        return msg("密码已修改");
    }

    private static String payPwdError(String pwd, String confirm) {
        if (pwd == null || !pwd.matches("\\d{6}")) return "交易密码应为6位数字";
        return pwd.equals(confirm) ? null : "两次输入的交易密码不一致";
    }

    /** set_pay_pwd, edit_pay_pwd (with the old one) and reset_pay_pwd (with an SMS code). */
    private Object payPwd(User u, Map<String, String> p, String path) {
        boolean reset = path.endsWith("reset_pay_pwd");
        if (path.endsWith("set_pay_pwd") && !reset && u.payPwd != null) return err(1, "交易密码已设置");
        if (path.endsWith("edit_pay_pwd") && (u.payPwd == null || !u.payPwd.equals(p.get("origin_pay_pwd")))) return err(1, "原交易密码错误");
        if (reset && !u.mobile.equals(p.get("mobile"))) return err(1, "请输入本账号的手机号");
        String e = payPwdError(p.get("pay_pwd"), p.get("confirm_pay_pwd"));
        if (e != null) return err(1, e);
        if (reset && !smsOk(u.mobile, p.get("mobile_code"))) return err(1, "短信验证码错误");
        u.payPwd = p.get("pay_pwd");
        return msg("交易密码已保存");
    }

    private Object realName(User u, Map<String, String> p) {
        String name = p.get("name"), idcard = p.get("idcard");
        if (name == null || name.trim().isEmpty()) return err(1, "请输入真实姓名");
        if (idcard == null || !idcard.matches("\\d{17}[\\dXx]|\\d{15}")) return err(1, "请输入正确的身份证号");
        String e = payPwdError(p.get("pay_pwd"), p.get("confirm_pay_pwd"));
        if (e != null) return err(1, e);
        u.realName = name.trim(); u.idcard = idcard; u.realStatus = 3; u.payPwd = p.get("pay_pwd");
        return msg("实名认证成功");
    }

    private Object upload(User u, Map<String, String> p, Map<String, byte[]> files) {
        byte[] img = files.get("image");
        String dataUrl = p.get("image");
        if (img == null && dataUrl != null && dataUrl.contains("base64,")) {
            img = Base64.getMimeDecoder().decode(dataUrl.substring(dataUrl.indexOf("base64,") + 7));
        }
        if (img == null || img.length == 0) return err(1, "请选择图片");
        String path = "upload/head/" + u.id + "-" + nextId() + ".jpg";
        uploads.put(path, img);
        u.head = BASE + path;
        return msg("上传成功");
    }

    // ---- money
    private Object balanceList(User u, Map<String, String> p) {
        boolean in = !"2".equals(p.get("type"));
        List<Object> list = new ArrayList<>();
        for (Entry e : u.entries) {
            if (in == (e.amount >= 0)) {
                list.add(m("op_type", e.op, "type_tag", e.tag, "benci_balance_value", f2(Math.abs(e.amount)), "apply_dt", String.valueOf(e.dt)));
            }
        }
        return ok(page(list, p));
    }

    private Card card(User u, String id) {
        for (Card c : u.cards) if (c.id.equals(id) || c.agreeId.equals(id)) return c;
        return null;
    }

    private Object withdraw(User u, Map<String, String> p) {
        double amount = num(p.get("amount"));
        if (u.payPwd == null) return err(1, "请先设置交易密码");
        if (!u.payPwd.equals(p.get("pay_pwd"))) return err(1, "交易密码错误");
        if (card(u, p.get("user_bank_auto_no")) == null) return err(1, "请选择提现银行卡");
        if (!(amount >= MIN_MONEY && amount <= MAX_MONEY)) return err(1, "单笔提现金额应在" + MIN_MONEY + "-" + MAX_MONEY + "之间");
        if (amount > u.balance + 1e-9) return err(1, "余额不足");
        u.balance -= amount;
        entry(u, "2", "提现", -amount);
        message(u, "提现申请已受理", "您提现的" + f2(amount) + "元已受理，预计1个工作日内到账。", "14");
        return msg("提现申请已提交，预计1个工作日内到账");
    }

    private static Object rechargeJson(Recharge r, int code, String text) {
        return ok(m("code", code, "msg", text, "order_num", r.num, "thpinfo", r.thpinfo, "band_third_agreeid", r.agreeId));
    }

    private Object rechargeRequest(User u, Map<String, String> p) {
        double amount = num(p.get("chongzhi_jine"));
        Card c = card(u, p.get("band_third_agreeid"));
        if (c == null) return err(1, "请选择充值银行卡");
        if (!(amount >= MIN_MONEY && amount <= MAX_MONEY)) return err(1, "单笔充值金额应在" + MIN_MONEY + "-" + MAX_MONEY + "之间");
        Recharge r = new Recharge();
        r.num = "CZ" + nextId(); r.thpinfo = digits(8); r.agreeId = c.agreeId; r.mobile = c.mobile; r.amount = amount; r.user = u;
        recharges.put(r.num, r);
        sendSms(r.mobile);
        return rechargeJson(r, 0, "验证码已发送至银行预留手机");
    }

    private Object rechargeConfirm(User u, Map<String, String> p) {
        Recharge r = recharges.get(p.get("order_num"));
        if (r == null || r.user != u || !r.thpinfo.equals(p.get("thpinfo"))) return err(1, "充值订单不存在，请重新获取验证码");
        if (!smsOk(r.mobile, p.get("sms_code"))) return rechargeJson(r, 4, "验证码错误，请重新获取");
        // the payment service is not rebuilt: a recharge always stays unpaid
        return rechargeJson(r, 2, "支付未完成，款项未到账");
    }

    private Object rechargeResend(User u, Map<String, String> p) {
        Recharge r = recharges.get(p.get("order_num"));
        if (r == null || r.user != u) return err(1, "充值订单不存在");
        sendSms(r.mobile);
        return rechargeJson(r, 0, "验证码已重新发送");
    }

    // ---- bank
    private Map<String, Object> bankJson(String[] b) {
        return m("auto_no", b[0], "bank_idnum", b[1], "bank_name", b[2], "bank_logo", BASE + "img/bank_" + b[1] + ".png",
                "note", "单笔限额5万，单日限额20万", "bank_background_color", b[3], "feilv", 0);
    }

    private List<Object> bankList() {
        List<Object> list = new ArrayList<>();
        for (String[] b : banks.values()) list.add(bankJson(b));
        return list;
    }

    private List<Object> cards(User u) {
        List<Object> list = new ArrayList<>();
        for (Card c : u.cards) {
            Map<String, Object> j = bankJson(banks.get(c.bankId));
            j.put("auto_no", c.id);
            j.put("bank_card", c.number);
            j.put("band_third_agreeid", c.agreeId);
            list.add(j);
        }
        return list;
    }

    private String cardError(User u, String bankId, String number, String mobile) {
        if (!banks.containsKey(bankId)) return "请选择发卡行";
        if (number == null || !number.matches("\\d{12,19}")) return "请输入正确的银行卡号";
        if (!isMobile(mobile)) return "请输入正确的手机号";
        for (Card c : u.cards) if (c.number.equals(number)) return "该银行卡已绑定";
        return null;
    }

    private Card addCard(User u, String bankId, String number, String kaihuhang, String mobile) {
        Card c = new Card();
        c.id = nextId(); c.bankId = bankId; c.number = number; c.kaihuhang = kaihuhang; c.mobile = mobile; c.agreeId = "AG" + c.id;
        u.cards.add(c);
        return c;
    }

    private Object addBank(User u, Map<String, String> p) {
        String e = cardError(u, p.get("fakahang_auto_no"), p.get("bank_card"), p.get("mobile"));
        if (e != null) return err(1, e);
        if (!smsOk(p.get("mobile"), p.get("mobile_code"))) return err(1, "短信验证码错误");
        addCard(u, p.get("fakahang_auto_no"), p.get("bank_card"), p.get("kaihuhang"), p.get("mobile"));
        return msg("银行卡绑定成功");
    }

    private Object removeBank(User u, Map<String, String> p) {
        Card c = card(u, p.get("auto_no"));
        if (u.payPwd == null || !u.payPwd.equals(p.get("pay_pwd"))) return err(1, "交易密码错误");
        if (c == null) return err(1, "银行卡不存在");
        u.cards.remove(c);
        return msg("银行卡已解绑");
    }

    private Object applySign(User u, Map<String, String> p) {
        String e = cardError(u, p.get("fakahang_auto_no"), p.get("bank_card"), p.get("mobile"));
        if (e != null) return err(1, e);
        if ("1".equals(p.get("type"))) {
            if (p.get("name") == null || p.get("name").trim().isEmpty()) return err(1, "请输入真实姓名");
            if (p.get("idcard") == null || !p.get("idcard").matches("\\d{17}[\\dXx]|\\d{15}")) return err(1, "请输入正确的身份证号");
        }
        Sign s = new Sign();
        s.id = nextId(); s.type = p.get("type"); s.name = p.get("name"); s.idcard = p.get("idcard"); s.bankId = p.get("fakahang_auto_no");
        s.card = p.get("bank_card"); s.kaihuhang = p.get("kaihuhang"); s.mobile = p.get("mobile"); s.thpinfo = digits(8); s.user = u;
        signs.put(s.id, s);
        sendSms(s.mobile);
        return ok(m("record_id", s.id, "thpinfo", s.thpinfo, "msg", "验证码已发送至银行预留手机"));
    }

    private Object applySignSure(User u, Map<String, String> p) {
        Sign s = signs.get(p.get("bind_auto_no"));
        if (s == null || s.user != u || !s.thpinfo.equals(p.get("thpinfo"))) return err(14, "验证码已失效，请重新获取");
        if (!smsOk(s.mobile, p.get("mobile_code"))) return err(1, "短信验证码错误");
        signs.remove(s.id);
        Card c = addCard(u, s.bankId, s.card, s.kaihuhang, s.mobile);
        if ("1".equals(s.type)) {
            u.realName = s.name.trim(); u.idcard = s.idcard; u.realStatus = 3;
        }
        message(u, "银行卡绑定成功", banks.get(c.bankId)[2] + "尾号" + c.number.substring(c.number.length() - 4) + "已绑定。", "0");
        return ok(m("record_id", c.id, "msg", "1".equals(s.type) ? "实名认证并绑卡成功" : "银行卡绑定成功"));
    }

    private Object againGetCode(User u, Map<String, String> p) {
        Sign s = signs.get(p.get("bind_auto_no"));
        if (s == null || s.user != u) return err(1, "请先获取验证码");
        s.thpinfo = digits(8);
        sendSms(s.mobile);
        return ok(m("record_id", s.id, "thpinfo", s.thpinfo, "msg", "验证码已重新发送"));
    }

    // ---- messages, notices, articles
    /** Groups items (newest first) by their date into the list of lists the app shows. */
    private static List<List<Object>> byDate(List<long[]> keys, List<Object> items) {
        Map<String, List<Object>> groups = new LinkedHashMap<>();
        for (int i = 0; i < items.size(); i++) groups.computeIfAbsent(date(keys.get(i)[0]), k -> new ArrayList<>()).add(items.get(i));
        return new ArrayList<>(groups.values());
    }

    @SuppressWarnings("unchecked")
    private Object msgList(User u, Map<String, String> p) {
        List<long[]> keys = new ArrayList<>();
        List<Object> items = new ArrayList<>();
        for (Msg mm : u.messages) {
            keys.add(new long[]{mm.dt});
            items.add(m("auto_no", String.valueOf(mm.id), "title", mm.title, "content", mm.content, "redirect_type", mm.redirect,
                    "create_date", date(mm.dt), "create_dt", String.valueOf(mm.dt)));
        }
        Map<String, Object> r = page(items, p);
        r.put("list", byDate((List<long[]>) page(keys, p).get("list"), (List<Object>) r.get("list")));
        return ok(r);
    }

    private Object newMsgNum(User u, String seen) {
        int last = toInt(seen, 0), n = 0;
        for (Msg mm : u.messages) if (mm.id > last) n++;
        return ok(m("num", n));
    }

    private static final String[][] NOTICES = {
            {"关于春节假期休市安排的公告", "春节假期期间暂停询价与认购，节后首个交易日恢复。"},
            {"关于调整询价时间的公告", "询价时间调整为交易日9:30-14:30，询价结果当日有效。"},
            {"关于上线商品期权的公告", "商品期权现已上线，可在商品页面询价认购。"}};

    private List<List<Object>> notices() {
        List<long[]> keys = new ArrayList<>();
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < NOTICES.length; i++) {
            long dt = startSec - i * 86400L;
            keys.add(new long[]{dt});
            items.add(m("topic", NOTICES[i][0], "content", NOTICES[i][1], "create_date", date(dt), "last_modify_dt", String.valueOf(dt), "type", "1"));
        }
        return byDate(keys, items);
    }

    private List<List<Object>> tingList() {
        List<List<Object>> list = new ArrayList<>();
        for (int d = 0; d < 2; d++) {
            long dt = startSec - d * 86400L;
            Stock up = stocks.get(d == 0 ? "sh600000" : "sz000858"), down = stocks.get(d == 0 ? "sz000858" : "sh601318");
            list.add(Arrays.asList(
                    m("type", "1", "stock_str", up.name + "(" + up.code + ")", "create_date", date(dt), "last_modify_dt", String.valueOf(dt)),
                    m("type", "2", "stock_str", down.name + "(" + down.code + ")", "create_date", date(dt), "last_modify_dt", String.valueOf(dt))));
        }
        return list;
    }

    private List<Object> articles() {
        List<Object> list = new ArrayList<>();
        for (int i = 1; i <= 26; i++) {
            list.add(m("topic", "市场观察第" + i + "期", "desc", "本期回顾大盘走势与热门标的的期权报价。", "image_url", BASE + "img/article_" + i + ".png",
                    "last_modify_dt", String.valueOf(startSec - i * 3600L), "article_detail_url", BASE + "page/article?id=" + i));
        }
        return list;
    }

    private Object homeTop() {
        List<Object> banner = Arrays.asList(
                m("name", "股票期权询价", "redirect_type", "1", "banner_url", BASE + "img/banner_1.png", "link_url", ""),
                m("name", "新手指引", "redirect_type", "0", "banner_url", BASE + "img/banner_2.png", "link_url", BASE + "page/xinshouzhiyin"));
        List<Object> notice = Arrays.asList(
                m("type", "1", "name", NOTICES[0][0], "date", String.valueOf(startSec), "notice", NOTICES[0][1]),
                m("type", "2", "name", "停复牌提示", "date", String.valueOf(startSec), "notice", ""));
        return ok(m("banner", banner, "notice", notice, "zhixun", topics()));
    }

    private List<Object> topics() {
        return Arrays.asList(m("name", "询价", "redirect_type", "1", "banner_url", BASE + "img/topic_1.png", "link_url", ""),
                m("name", "我的交易", "redirect_type", "4", "banner_url", BASE + "img/topic_2.png", "link_url", ""),
                m("name", "搜索", "redirect_type", "5", "banner_url", BASE + "img/topic_3.png", "link_url", ""),
                m("name", "资讯", "redirect_type", "6", "banner_url", BASE + "img/topic_4.png", "link_url", ""));
    }

    // ---- config and update
    private Object config() {
        Map<String, Object> r = new LinkedHashMap<>();
        for (String k : new String[]{"s_system", "g_system", "chengjiaoqueren", "goods_chengjiaoqueren", "online_top_up"}) r.put(k, m("status", "0"));
        if (!goodsOpen) r.put("g_system", m("status", "1"));
        if (!stockOpen) r.put("s_system", m("status", "1"));
        for (String k : new String[]{"goods_jiaoyifengxian", "yinhangkabangding", "goods_goumaichengnuo", "yingkui", "register", "churujin",
                "xinshouzhiyin", "goods_xinshouzhiyin", "bangzhuzhongxin", "fengxian", "yonghuxuzhi", "hezuo"}) {
            r.put(k, m("status", "0", "page_url", BASE + "page/" + k));
        }
        r.put("kefu_qq", m("status", "0", "key_value", "800000001"));
        r.put("goods_kefu_qq", m("status", "0", "key_value", "800000002"));
        for (String k : new String[]{"tixian", "chongzhi"}) {
            r.put("min_" + k + "_money", m("status", "0", "key_value", String.valueOf(MIN_MONEY)));
            r.put("max_" + k + "_money", m("status", "0", "key_value", String.valueOf(MAX_MONEY)));
        }
        r.put("goods_xingquan_zhouqi", m("status", "0", "key_value", "14天,1个月,2个月"));
        r.put("stock_dapan_detail_url", BASE + "page/stock?code=");
        r.put("user_chongzhi_url", BASE + "page/chongzhi");
        r.put("user_tixian_url", BASE + "page/tixian");
        r.put("hot_url", BASE + "page/hot");
        return ok(r);
    }

    private Object update(Map<String, String> p) {
        int version = toInt(p.get("version"), 0);
        Map<String, Object> r = ok(m("version_code", latestVersion, "version_name", latestName,
                "update_content", "1.修复已知问题\n2.优化询价体验", "url", latestUrl));
        r.put("message", version < latestVersion ? "发现新版本" + latestName : "已是最新版本");
        return r;
    }

    /** The update package: a small file standing in for the APK. */
    private static byte[] apk(String path) { return ("PK update package " + path).getBytes(UTF_8); }

    private String page(String name, Map<String, String> q) {
        String body = "本页内容由服务端提供：" + name;
        Stock s = stocks.get(q.get("code"));
        if (s != null) body = s.name + "(" + s.code + ") 当前价 " + f2(s.price) + "，昨收 " + f2(s.prev);
        Goods g = goods.get(q.get("code"));
        if (g != null) body = g.name + "(" + g.code + ") 当前价 " + f2(g.price) + "，昨结 " + f2(g.prev);
        return "<html><head><meta charset=\"utf-8\"><title>" + name + "</title></head><body><h3>" + name + "</h3><p>" + body + "</p></body></html>";
    }

    // ---- market
    static String stockUrl(String code) { return BASE + "page/stock?code=" + code; }

    static double change(double price, double prev) { return (price - prev) / prev * 100; }

    private String quotes(String path) {
        StringBuilder sb = new StringBuilder();
        for (String code : path.substring(path.indexOf('=') + 1).split(",")) {
            sb.append("var hq_str_").append(code).append("=\"").append(rawQuotes.getOrDefault(code, quote(code))).append("\";\n");
        }
        return sb.toString();
    }

    private String quote(String code) {
        Goods g = goods.get(code.startsWith("nf_") ? code.substring(3) : code);
        if (g != null) {
            String p = f2(g.price), y = f2(g.prev), hi = f2(Math.max(g.price, g.prev)), lo = f2(Math.min(g.price, g.prev));
            // nf_: 0 name,1 time,2 open,3 price,4 high,5 low,6 bid,7 ask,8 close,9 settle,10 prev close,11-12 vols,13 prev settle
            if (code.startsWith("nf_")) return join(g.name, "150000", y, p, hi, lo, p, p, p, p, y, "12", "15", y, "35210", date(now()));
            // others: 0 name,1 time,2 open,3 high,4 low,5 prev close,6 bid,7 ask,8 price,9 settle,10 prev settle,11-12 vols
            return join(g.name, "150000", y, hi, lo, y, p, p, p, p, y, "12", "15", "35210", date(now()));
        }
        Stock s = stocks.get(code.startsWith("s_") ? code.substring(2) : code);
        if (s == null) return "";
        if (code.startsWith("s_")) {
            return join(s.name, f2(s.price), f2(s.price - s.prev), f2(change(s.price, s.prev)), "2563201", "3125480");
        }
        return String.join(",", stockData(s));
    }

    static String join(String... parts) { return String.join(",", parts); }

    /** name, open, prev close, price, high, low, bid, ask, volume, amount, 5 bids, 5 asks, date, time. */
    private static List<String> stockData(Stock s) {
        List<String> f = new ArrayList<>(Arrays.asList(s.name, f2(s.open), f2(s.prev), f2(s.price), f2(Math.max(s.price, s.open)),
                f2(Math.min(s.price, s.open)), f2(s.price - 0.01), f2(s.price + 0.01), "2563201", "31254800"));
        for (int i = 0; i < 10; i++) {
            f.add(String.valueOf(100 * (i + 1)));
            f.add(f2(i < 5 ? s.price - 0.01 * (i + 1) : s.price + 0.01 * (i - 4)));
        }
        f.add(date(now()));
        f.add("15:00:00");
        f.add("00");
        return f;
    }

    private Object detail(String code) {
        Stock s = stocks.get(code);
        if (s == null) return err(1, "股票不存在");
        return ok(m("stock_idnum", s.code, "stock_name", s.name, "stock_data", stockData(s)));
    }

    private Object search(User u, String key) {
        List<Object> list = new ArrayList<>();
        String k = key.trim().toLowerCase(Locale.ROOT);
        for (Stock s : stocks.values()) {
            if (!s.index && (s.code.contains(k) || s.name.contains(k))) {
                list.add(m("stock_idnum", s.code, "stock_name", s.name, "web_detail_url", stockUrl(s.code), "isAddZixuan", u != null && u.watchlist.contains(s.code)));
            }
        }
        return ok(list);
    }

    private Object zixuan(User u, Map<String, String> p) {
        Stock s = stocks.get(p.get("stock_idnum"));
        if (s == null || s.index) return err(1, "股票不存在");
        if ("2".equals(p.get("type"))) {
            u.watchlist.remove(s.code);
            return msg("已删除自选");
        }
        u.watchlist.add(s.code);
        return msg("已添加自选");
    }

    private Object watchlist(User u, Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (String code : u.watchlist) {
            Stock s = stocks.get(code);
            list.add(m("stock_idnum", s.code, "stock_name", s.name, "dangqian_price", f2(s.price),
                    "up_down_bili", f2(change(s.price, s.prev)), "web_detail_url", stockUrl(s.code)));
        }
        return ok(page(list, p));
    }

    /** Recommended trades shown on the home page, computed from the stock table. */
    private List<Object> showcase() {
        List<Stock> pool = new ArrayList<>();
        for (Stock s : stocks.values()) if (!s.index) pool.add(s);
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < 45; i++) {
            Stock s = pool.get(i % pool.size());
            double buy = s.prev * (0.90 + (i % 7) * 0.01), sell = s.price * (1 + (i % 5) * 0.02), benjin = (i % 4 + 1) * 100000;
            list.add(m("stock_idnum", s.code, "stock_name", s.name, "web_detail_url", stockUrl(s.code),
                    "mairu_market_price", f2(buy), "maichu_market_price", f2(sell), "shouyi_bili", f2(change(sell, buy)),
                    "total_ying_kui", f2((sell - buy) / buy * benjin), "total_shuliang", f2(benjin)));
        }
        return list;
    }

    // ---- goods market
    static String goodsUrl(String code) { return BASE + "page/goods?code=" + code; }

    private Map<String, Object> goodsInfo(Goods g) {
        return m("co_idnum", g.code, "co_name", g.name, "curPrice", f2(g.price), "yestJiesuanPrice", f2(g.prev),
                "zhangfu", (float) change(g.price, g.prev), "co_kind", g.kind, "detail_url", goodsUrl(g.code));
    }

    private Object goodsHome(Map<String, String> p) {
        List<Object> all = new ArrayList<>();
        for (Goods g : goods.values()) all.add(goodsInfo(g));
        List<Object> banner = Collections.singletonList(
                m("name", "商品期权询价", "redirect_type", "1", "banner_url", BASE + "img/goods_banner_1.png", "link_url", ""));
        return ok(m("banner", banner, "zhixun", topics(), "dapan_goods", all.subList(0, 3), "hot_goods", all.subList(0, 6),
                "stock_goods", page(all, p).get("list")));
    }

    /** Goods quote notices; the scroller highlights co_name inside the text. */
    private List<Object> goodsNotices() {
        List<Object> list = new ArrayList<>();
        for (Goods g : goods.values()) {
            if (list.size() < 3) list.add(m("type", "1", "name", g.name, "date", String.valueOf(now()), "co_idnum", g.code, "co_name", g.name,
                    "notice", g.name + " 最新价" + f2(g.price) + "，涨跌" + f2(change(g.price, g.prev)) + "%", "detail_url", goodsUrl(g.code)));
        }
        return list;
    }

    private Object goodsPool(Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (Goods g : goods.values()) {
            list.add(m("co_idnum", g.code, "co_name", g.name, "dangqian_price", f2(g.price),
                    "up_down_bili", f2(change(g.price, g.prev)), "detail_url", goodsUrl(g.code), "web_detail_url", goodsUrl(g.code)));
        }
        return ok(page(list, p));
    }

    private static final int[][] GOODS_TERMS = {{14, 14}, {1, 30}, {2, 61}};
    private static final String[] GOODS_UNITS = {"天", "个月", "个月"};
    private static final int[] GOODS_BILI = {5, 10};

    private Object goodsConfig(String code) {
        Goods g = goods.get(code);
        if (g == null) return err(1, "商品不存在");
        List<Object> terms = new ArrayList<>(), collection = new ArrayList<>();
        for (int i = 0; i < GOODS_TERMS.length; i++) {
            terms.add(m("name", GOODS_TERMS[i][0] + GOODS_UNITS[i], "value", GOODS_TERMS[i][0], "unit", GOODS_UNITS[i]));
        }
        for (int style = 1; style <= 2; style++) {
            List<Object> types = new ArrayList<>();
            String[] names = {"平值", "虚值", "实值"};
            for (int type = 1; type <= 3; type++) {
                List<Object> prices = new ArrayList<>();
                for (int bili : type == 1 ? new int[]{0} : GOODS_BILI) prices.add(m("price", f2(strike(g, style, type, bili)), "bodong_bili", bili));
                types.add(m("name", names[type - 1], "value", type, "xinquan_price", prices));
            }
            collection.add(m("value", style, "type", types));
        }
        return ok(m("co_idnum", g.code, "shoushu", 1, "yishou_huanshuan", (float) g.lot, "dangqian_price", (float) g.price,
                "exercisePrice", Arrays.asList(m("value", 1), m("value", 2), m("value", 3)), "optionType", Arrays.asList(m("value", 1), m("value", 2)),
                "xingquan_zhouqi", terms, "collection", collection));
    }

    /** Strike for a call (style 1) or put (2): at the money (type 1), out of (2) or in the money (3) by bili percent. */
    static double strike(Goods g, int style, int type, int bili) {
        int sign = type == 1 ? 0 : (type == 2) == (style == 1) ? 1 : -1;
        return g.price * (1 + sign * bili / 100.0);
    }

    // ---- inquiries
    private static final Object[][] TERMS = {{"2周", 14, 14, 3.8}, {"1个月", 1, 30, 5.6}, {"2个月", 2, 61, 8.2}, {"3个月", 3, 91, 10.5}};

    private Object xunjiaConfig() {
        List<Object> benjin = new ArrayList<>(), terms = new ArrayList<>();
        for (int w : new int[]{10, 20, 50, 100, 200}) benjin.add(m("name", w + "万", "value", w * 10000));
        for (Object[] t : TERMS) terms.add(m("name", t[0], "value", t[1], "unit", ((Integer) t[1]) == 14 ? "天" : "月"));
        int step = 100000;
        return ok(m("mingyi_benjin", benjin, "mingyi_benjin_increment", m("name", step / 10000 + "万", "value", String.valueOf(step)), "xingquan_zhouqi", terms));
    }

    private Map<String, Object> inquiryJson(User u, Inquiry q) {
        Map<String, Object> j;
        if (q.goods) {
            Goods g = goods.get(q.code);
            j = m("co_idnum", g.code, "co_name", g.name, "total_shoushu", String.valueOf(q.lots), "total_count", String.valueOf(q.count),
                    "xinquan_zhouqi", q.termName, "style", q.style == 1 ? "看涨" : "看跌",
                    "xingquan_price", f2(q.strike), "total_qiquan_fei", f2(q.premium), "dangqian_price", f2(g.price),
                    "up_down_bili", f2(change(g.price, g.prev)), "web_detail_url", goodsUrl(g.code));
        } else {
            Stock s = stocks.get(q.code);
            j = m("stock_idnum", s.code, "stock_name", s.name, "mingyi_benjin", String.valueOf((long) q.benjin), "xingquan_zhouqi", q.termName,
                    "total_quanlijin", f2(q.premium), "total_quanlijin_bili", f2(q.rate), "dangqian_price", f2(s.price),
                    "diefu", f2(change(s.price, s.prev)), "web_detail_url", stockUrl(s.code));
        }
        j.put("auto_no", q.id);
        j.put("xunjia_status", q.status);
        j.put("balance", f2(u.balance));
        return j;
    }

    private Object xunjia(User u, Map<String, String> p) {
        Stock s = stocks.get(p.get("stock_idnum"));
        if (s == null || s.index) return err(1, "请先选择股票");
        double benjin = num(p.get("mingyi_benjin"));
        if (!(benjin >= 100000 && benjin <= 2000000) || benjin % 100000 != 0) return err(1, "名义本金应为10万-200万之间10万的整数倍");
        for (Object[] t : TERMS) {
            if (String.valueOf(t[1]).equals(p.get("xingquan_zhouqi"))) {
                Inquiry q = new Inquiry();
                q.id = nextId(); q.code = s.code; q.benjin = benjin; q.termName = (String) t[0]; q.termDays = (Integer) t[2];
                q.rate = (Double) t[3]; q.premium = benjin * q.rate / 100;
                u.inquiries.add(0, q);
                return ok(inquiryJson(u, q));
            }
        }
        return err(1, "请选择行权周期");
    }

    private Object goodsXunjia(User u, Map<String, String> p) {
        Goods g = goods.get(p.get("co_idnum"));
        int lots = toInt(p.get("total_shoushu"), 0), style = toInt(p.get("co_style"), 0), type = toInt(p.get("co_type"), 0);
        int bili = toInt(p.get("xingquan_jiajia_bili"), -1), term = toInt(p.get("xinquan_zhouqi"), 0);
        if (g == null) return err(1, "请先选择商品");
        if (lots < 1) return err(1, "手数不能少于1手");
        if (style < 1 || style > 2 || type < 1 || type > 3 || (type == 1 ? bili != 0 : bili != 5 && bili != 10)) return err(1, "请选择行权价格");
        for (int i = 0; i < GOODS_TERMS.length; i++) {
            if (GOODS_TERMS[i][0] == term && GOODS_UNITS[i].equals(p.get("xinquan_zhouqi_unit"))) {
                Inquiry q = new Inquiry();
                q.id = nextId(); q.goods = true; q.code = g.code; q.lots = lots; q.count = lots * g.lot; q.style = style; q.moneyness = type;
                q.termName = term + GOODS_UNITS[i]; q.termDays = GOODS_TERMS[i][1];
                q.strike = strike(g, style, type, bili);
                q.rate = Math.max(0.5, (i == 0 ? 2.5 : i == 1 ? 3.8 : 5.6) + (type == 3 ? bili * 0.5 : type == 2 ? -bili * 0.25 : 0));
                q.benjin = q.count * g.price; q.premium = q.benjin * q.rate / 100;
                u.inquiries.add(0, q);
                return ok(inquiryJson(u, q));
            }
        }
        return err(1, "请先选择行权周期");
    }

    private Inquiry inquiry(User u, String id, boolean goods) {
        for (Inquiry q : u.inquiries) if (q.id.equals(id) && q.goods == goods) return q;
        return null;
    }

    /** Failure codes the pay check (stock / goods) and the payment use for: not real-named, no card, no pay password, balance. */
    private Object payCheck(User u, String id, boolean goods) {
        Inquiry q = inquiry(u, id, goods);
        if (q == null || !"1".equals(q.status)) return err(1, "询价单已失效，请重新询价");
        if (u.realStatus != 3) return err(goods ? 6 : 12, "请先进行实名认证");
        if (u.cards.isEmpty()) return err(goods ? 7 : 13, "请先绑定银行卡");
        if (u.payPwd == null) return err(goods ? 8 : 14, "请先设置交易密码");
        if (u.balance < q.premium) return err(goods ? 10 : 16, "余额不足，请先充值");
        return ok(inquiryJson(u, q));
    }

    private Object pay(User u, Map<String, String> p, boolean goods) {
        Inquiry q = inquiry(u, p.get("xunjia_auto_no"), goods);
        if (q == null || !"1".equals(q.status)) return err(1, "询价单已失效，请重新询价");
        if (u.realStatus != 3) return err(13, "请先进行实名认证");
        if (u.cards.isEmpty()) return err(14, "请先绑定银行卡");
        if (u.payPwd == null) return err(15, "请先设置交易密码");
        if (!u.payPwd.equals(p.get("pay_pwd"))) return err(1, "交易密码错误");
        if (u.balance < q.premium) return err(17, "余额不足，请先充值");
        u.balance -= q.premium;
        q.status = "-2";
        Order o = new Order();
        o.id = nextId(); o.num = (goods ? "HQ" : "XQ") + date(now()).replace("-", "") + o.id; o.inquiry = q;
        o.buyPrice = price(q);
        o.dt = now(); o.endDt = o.dt + q.termDays * 86400L;
        u.orders.add(0, o);
        entry(u, "3", goods ? "商品期权权利金" : "认购权利金", -q.premium);
        message(u, "认购成功", "订单" + o.num + "已提交，支付权利金" + f2(q.premium) + "元。", goods ? "11" : "7");
        return msg("认购成功");
    }

    private Object xunjiaList(User u, Map<String, String> p) {
        List<Object> list = new ArrayList<>();
        for (Inquiry q : u.inquiries) if (!q.goods) list.add(inquiryJson(u, q));
        // a request that names no page gets the whole list as one page
        Map<String, String> q = new HashMap<>(p);
        if (!p.containsKey("page")) q.put("page_size", String.valueOf(list.size()));
        Map<String, Object> r = page(list, q);
        r.put("xunjia_expire_time", "询价结果当日有效，请及时认购");
        return ok(r);
    }

    // ---- orders
    private void fill(User u) {
        for (Order o : u.orders) if ("0".equals(o.status) && now() - o.dt >= FILL_SECONDS) o.status = "1";
    }

    private double price(Inquiry q) { return q.goods ? goods.get(q.code).price : stocks.get(q.code).price; }

    /** What exercising now pays out. */
    private double payoff(Order o) {
        Inquiry q = o.inquiry;
        double cur = price(q);
        if (q.goods) return Math.max(0, q.style == 1 ? cur - q.strike : q.strike - cur) * q.count;
        return Math.max(0, (cur - o.buyPrice) / o.buyPrice) * q.benjin;
    }

    private static String tag(String status) {
        switch (status) {
            case "0": return "委托中";
            case "1": return "持仓中";
            case "3": return "已行权";
            default: return "已撤单";
        }
    }

    private Map<String, Object> orderJson(User u, Order o) {
        Inquiry q = o.inquiry;
        Map<String, Object> j = inquiryJson(u, q);
        boolean closed = "3".equals(o.status) || o.status.startsWith("-");
        double cur = price(q), income = closed ? o.settled - q.premium : payoff(o) - q.premium;
        String sell = closed ? f2(o.sellPrice) : "";
        j.putAll(m("auto_no", o.id, "order_num", o.num, "order_status", o.status, "status_tag", tag(o.status),
                "order_dt", String.valueOf(o.dt), "xingquan_enddt", String.valueOf(o.endDt), "dangqian_market_price", f2(cur),
                "mairu_market_price", f2(o.buyPrice), "income", f2(income),
                "income_rate", f2(income / q.premium * 100), "cankao_income", f2(o.status.startsWith("-") ? 0 : payoff(o) - q.premium),
                "jiesuan_income", closed ? f2(o.settled - q.premium) : "", "xingquan_market_price", sell,
                "maichu_market_price", sell, "xingquan_user_type_tag", o.closeTag == null ? "" : o.closeTag,
                "xingquan_confirm_dt", o.closeDt == 0 ? "" : String.valueOf(o.closeDt),
                "chengjiaoqueren_url", BASE + "page/chengjiaoqueren?order=" + o.num));
        if (q.goods) {
            j.putAll(m("total_count", String.valueOf(q.count), "co_type", new String[]{"平值", "虚值", "实值"}[q.moneyness - 1],
                    "co_style", q.style == 1 ? "看涨" : "看跌", "xinquan_zhouqi", q.termName,
                    "dangqian_market_jiazhi", f2(cur * q.count), "xianshi_mairu_market_jiazhi", f2(o.buyPrice * q.count),
                    "maichu_market_jiazhi", closed ? f2(o.sellPrice * q.count) : "", "goods_chengjiaoqueren_url", BASE + "page/chengjiaoqueren?order=" + o.num));
        }
        return j;
    }

    private Order order(User u, String id, boolean goods) {
        for (Order o : u.orders) if (o.id.equals(id) && o.inquiry.goods == goods) return o;
        return null;
    }

    private Object orderList(User u, Map<String, String> p, boolean goods) {
        String type = p.getOrDefault("status", "1");
        List<Object> list = new ArrayList<>();
        for (Order o : u.orders) {
            boolean in = "1".equals(type) ? "0".equals(o.status) : "2".equals(type) ? "1".equals(o.status) : "3".equals(o.status) || o.status.startsWith("-");
            if (o.inquiry.goods == goods && in) list.add(orderJson(u, o));
        }
        return ok(page(list, p));
    }

    private Object orderDetail(User u, String id) {
        Order o = order(u, id, true);
        return o == null ? err(1, "订单不存在") : ok(orderJson(u, o));
    }

    private Object undo(User u, String id, boolean goods) {
        Order o = order(u, id, goods);
        if (o == null) return err(1, "订单不存在");
        if (!"0".equals(o.status)) return err(1, "订单已成交，不能撤单");
        o.status = goods ? "-3" : "-1"; o.closeTag = "撤单"; o.closeDt = now(); o.sellPrice = o.buyPrice; o.settled = o.inquiry.premium;
        u.balance += o.inquiry.premium;
        entry(u, "7", "撤单退还权利金", o.inquiry.premium);
        message(u, "撤单成功", "订单" + o.num + "已撤单，权利金" + f2(o.inquiry.premium) + "元已退还。", "14");
        return msg("撤单成功，权利金已退还");
    }

    private Object exercise(User u, String id, boolean goods) {
        Order o = order(u, id, goods);
        if (o == null) return err(1, "订单不存在");
        if (!"1".equals(o.status)) return err(1, "当前订单不能行权");
        double pay = payoff(o);
        o.status = "3"; o.closeTag = "主动行权"; o.closeDt = now(); o.sellPrice = price(o.inquiry); o.settled = pay;
        u.balance += pay;
        if (pay > 0) entry(u, "4", "行权结算", pay);
        message(u, "行权成功", "订单" + o.num + "已行权，结算金额" + f2(pay) + "元。", "14");
        return msg("行权成功，结算金额" + f2(pay) + "元");
    }

    // ---- PNG images
    private static final int[] SEGMENTS = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
    private static final int[][] SEGMENT_RECTS = {{2, 0, 12, 3}, {11, 2, 14, 12}, {11, 12, 14, 22}, {2, 21, 12, 24}, {0, 12, 3, 22}, {0, 2, 3, 12}, {2, 10, 12, 13}};

    /** The image code drawn as seven-segment digits. */
    static byte[] codeImage(String code) {
        int w = code.length() * 18 + 8, h = 32;
        int[] px = new int[w * h];
        Arrays.fill(px, 0xEEEEEE);
        for (int i = 0; i < code.length(); i++) {
            int bits = SEGMENTS[code.charAt(i) - '0'], x0 = 6 + i * 18, y0 = 4;
            for (int s = 0; s < 7; s++) {
                if ((bits >> s & 1) == 0) continue;
                int[] r = SEGMENT_RECTS[s];
                for (int y = y0 + r[1]; y < y0 + r[3]; y++) for (int x = x0 + r[0]; x < x0 + r[2]; x++) px[y * w + x] = 0x1A3C8C;
            }
        }
        return png(w, h, px);
    }

    static byte[] solid(int seed) {
        int[] px = new int[48 * 24];
        Arrays.fill(px, 0x3060A0 + (seed & 0x3F3F3F));
        return png(48, 24, px);
    }

    static byte[] png(int w, int h, int[] px) {
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < h; y++) {
                    z.write(0);
                    for (int x = 0; x < w; x++) {
                        int c = px[y * w + x];
                        z.write(c >> 16 & 255); z.write(c >> 8 & 255); z.write(c & 255);
                    }
                }
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[]{8, 2, 0, 0, 0}).array());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream d = new DataOutputStream(out);
        byte[] t = type.getBytes(US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        d.writeInt(data.length);
        d.write(t);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
