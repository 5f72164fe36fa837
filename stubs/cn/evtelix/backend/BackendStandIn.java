// Stand-in for the SDK's backend server (the vendor's core /plat/v1/sdk/*, fuse /fuse/v1/*, the pay
// page /charge and the update download). It runs in memory on loopback for tests and the example;
// nothing in it calls any other host. Point the SDK at it with Utils.setLocalHost(activity, url(), url()).
package cn.evtelix.backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.spec.PKCS8EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Replies are {"code":0,"msg":"","data":{...}}; errors carry a non-zero code and a msg. State
 * (users, tokens, SMS codes, orders, role reports, requests) lives in this object only.
 */
public class BackendStandIn {

    public static final int CODE_OK = 0;
    /** sendSmsMsg 成功：ChooseFragment 以 2000 表示验证码已发送 */
    public static final int CODE_SMS_SENT = 2000;
    /** loginVerify 拒绝登录（防沉迷）：ResultNotify 显示 msg 后结束游戏 */
    public static final int CODE_LOGIN_REFUSED = 119;
    public static final int ERR_PARAM = 1001;
    public static final int ERR_PHONE = 1002;
    public static final int ERR_VERIFY_CODE = 1003;
    public static final int ERR_PASSWORD = 1004;
    public static final int ERR_TOKEN = 1005;
    public static final int ERR_ACCOUNT_TAKEN = 1006;
    public static final int ERR_NO_USER = 1007;
    public static final int ERR_PHONE_TAKEN = 1008;
    public static final int ERR_ID_NUMBER = 1009;
    public static final int ERR_ORDER = 1010;
    public static final int ERR_INIT = 1011;
    public static final int ERR_NOT_FOUND = 404;

    /** anti_status：0 已实名成年，1 已实名未成年，2 未实名 */
    public static final int ANTI_ADULT = 0;
    public static final int ANTI_MINOR = 1;
    public static final int ANTI_NO_REAL_NAME = 2;

    /** 订单状态：0 待支付，2 已支付（PollingUtils 以 2 为完成） */
    public static final int ORDER_PENDING = 0;
    public static final int ORDER_PAID = 2;

    /** cp_sign = HmacSHA256(GAME_KEY, user_id + timestamp)，十六进制小写 */
    public static final String GAME_KEY = "evtelix-standin-game-key";

    /** The private half of the project's stand-in key pair (PKCS#8 DER, Base64). */
    private static final String PRIVATE_KEY =
            "MIICdwIBADANBgkqhkiG9w0BAQEFAASCAmEwggJdAgEAAoGBAMf8S+8+vaodk08PyryUMg1neAXd" +
            "CrZo7V/a0xSxNbMMJHhbjZAYHSmg3IirKRTCy1mUGKV0uFEAXwDpreg+N7nUcd0fbpOxxEwcxYsE" +
            "dAXVn4OWWHygjWMzNyIdQMqd3LuktDKPWajg29qnPqogwurbcQvDclQ0bwwEwC3pZidJAgMBAAEC" +
            "gYEArDX7YbsCcmJjfrqXl4p6C4blGQ9+cROsDVYPXIs5NcSoByi3n7TUMAvAvMO/bYxMtgfMrXX0" +
            "XnRWWx/fTNV+/7S5kONeYMXniHxUaO+Ibzwr9py/ussJ9vMbxXcIS84YqYCDHgNZrDkvH2RS9Y9s" +
            "aWukiio5YhF9uBqfmLU79f0CQQD397MZVoJ02dDCnJpbCnG32PnhruaNiW64U9EDZzAdWcu7LOEU" +
            "F27b2iQRFcsvrfgAoWF3EItjDNiKAra1hLFvAkEAznazRD9p4zF2YGlI5miudInTlVx1nUVGtjfT" +
            "92q3kEgdF4b9QqqlrXqzLrEqcw62S9uZz3URBDnobl8LFVJmxwJAQXbdi7TxIBRZLufVQG/TcewQ" +
            "nGpmZ7t+xZ8rMTDO3RDV3oaMrZc6J0TB/Ni6Gc5eCRyR9LMjeXTsvhLVVbrAdQJAJinGxSy7k+VG" +
            "rleHxB9BcAUx+P/YNbPieDgllCxDtgW+auTm13XXnhN6H31cDVyA0dDLw48uEAvsLMqgr9ZFbQJB" +
            "AIJuosZRHEswvcKQsqpcH8lnIbpM9lcrLMTiHwbqDgFAElsjkyJdEjQlgbBNZsPV6BAsCdeeLe/n" +
            "CztPojxqFbE=";

    /** One request as received: method, path, raw query and body (for /charge: the decrypted JSON). */
    public static class Request {
        public final String method;
        public final String path;
        public final String query;
        public final String body;

        Request(String method, String path, String query, String body) {
            this.method = method;
            this.path = path;
            this.query = query;
            this.body = body;
        }

        @Override
        public String toString() {
            return method + " " + path + (query == null ? "" : "?" + query) + " " + body;
        }
    }

    private static class User {
        String userId;
        String account;
        String password;
        String phone = "";
        boolean newUser;
        boolean realName;
        String banReason;
        boolean adult;
        String idName = "";
        String idNumber = "";
    }

    private final SecureRandom random = new SecureRandom();
    private HttpServer server;
    private String url;

    private final Map<String, User> users = new LinkedHashMap<>();          // user_id -> user
    private final Map<String, String> tokens = new HashMap<>();             // token -> user_id
    private final Map<String, String> smsCodes = new HashMap<>();           // phone -> code
    private final Map<String, JSONObject> orders = new LinkedHashMap<>();   // order_id -> order
    private final List<JSONObject> roleReports = new ArrayList<>();
    private final List<Request> requests = new ArrayList<>();
    private final Map<String, JSONObject> nextData = new HashMap<>();    // path -> data of its next answer
    private int nextUserId = 100001;
    private int nextOrder = 1;

    // Settable replies
    private JSONObject initNotice;
    private JSONObject initUpdate;
    private int realNameLogin;
    private int realNamePay;
    private JSONObject evtelixConfig;
    private boolean failInit;
    private final int downloadLength = 64 * 1024;
    private volatile java.util.concurrent.CountDownLatch downloadHold;

    public synchronized void start() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                BackendStandIn.this.handle(exchange);
            }
        });
        server.start();
        url = "http://" + server.getAddress().getAddress().getHostAddress() + ":" + server.getAddress().getPort();
    }

    public void stop() {
        HttpServer stopping;
        synchronized (this) {
            stopping = server;
            server = null;
        }
        if (stopping != null) {
            // Outside the lock: stop joins the dispatcher, whose handler may be waiting for it.
            stopping.stop(0);
        }
    }

    /** "http://<loopback>:PORT": both the sdkUrl and the payUrl of the SDK. */
    public synchronized String url() {
        return url;
    }

    // ---- Setters for tests and the example ----

    /** union.init_notice {title,content,url,show_count,is_intercept_login}; null: no notice. */
    public synchronized void setInitNotice(JSONObject notice) {
        initNotice = notice;
    }

    /** union.init_update {update_id,title,content,is_update,model,url,last_app_version}; null: none. */
    public synchronized void setInitUpdate(JSONObject update) {
        initUpdate = update;
    }

    /** union.real_name_switch {login, pay}: 0 off, 1 on (closable), other values forced. */
    public synchronized void setRealNameSwitch(int login, int pay) {
        realNameLogin = login;
        realNamePay = pay;
    }

    /** The "evtelix" block of init; null restores the default (see defaultEvtelixConfig). */
    public synchronized void setEvtelixConfig(JSONObject config) {
        evtelixConfig = config;
    }

    /** The next request to path is answered as a success carrying this data, in place of its own answer. */
    public synchronized void answerNext(String path, JSONObject data) {
        nextData.put(path, data);
    }

    public synchronized void failInit(boolean fail) {
        failInit = fail;
    }

    /** Bars the user from logging in (login verify answers 119 with the reason); null lifts it. */
    public synchronized void banUser(String userId, String reason) {
        users.get(userId).banReason = reason;
    }

    /** true: /download/ requests wait (at most 10 s) before answering; false lets them answer. */
    public void holdDownloads(boolean hold) {
        java.util.concurrent.CountDownLatch latch = downloadHold;
        downloadHold = hold ? new java.util.concurrent.CountDownLatch(1) : null;
        if (latch != null) {
            latch.countDown();
        }
    }

    // ---- Readers for tests and the example ----

    /** The last code issued to the phone by sendSmsMsg (no SMS goes out), null if none is pending. */
    public synchronized String lastSmsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** Creates an existing (not newly registered) account; returns its user_id, null if the account is taken. */
    public synchronized String addAccount(String account, String password) {
        if (findByAccount(account) != null) {
            return null;
        }
        User user = newUser(account, password, "");
        user.newUser = false;
        return user.userId;
    }

    /** {user_id, account, phone_number, real_name, id_name, id_number, anti_status}, null if unknown. */
    public synchronized JSONObject getUser(String userId) {
        User user = users.get(userId);
        return user == null ? null : obj("user_id", user.userId, "account", user.account,
                "phone_number", user.phone, "real_name", user.realName ? 1 : 0, "id_name", user.idName,
                "id_number", user.idNumber, "anti_status", antiStatus(user));
    }

    /** A copy of the order (the create request's fields, order_id, status), null if unknown. */
    public synchronized JSONObject getOrder(String orderId) {
        JSONObject order = orders.get(orderId);
        return order == null ? null : copy(order);
    }

    public synchronized List<String> getOrderIds() {
        return new ArrayList<>(orders.keySet());
    }

    /** Marks the order paid (status 2), as the pay channel's notify would; false if unknown. */
    public synchronized boolean markOrderPaid(String orderId) {
        JSONObject order = orders.get(orderId);
        if (order == null) {
            return false;
        }
        put(order, "status", ORDER_PAID);
        return true;
    }

    /** Bodies of /fuse/v1/role/report (report_type, user_id, role_id, ...). */
    public synchronized List<JSONObject> getRoleReports() {
        return new ArrayList<>(roleReports);
    }

    public synchronized List<Request> getRequests() {
        return new ArrayList<>(requests);
    }

    public String cpSign(String userId, String timestamp) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(GAME_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            byte[] sign = mac.doFinal((userId + timestamp).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : sign) {
                sb.append(String.format(Locale.US, "%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String method = exchange.getRequestMethod();
            String path = exchange.getRequestURI().getPath();
            String query = exchange.getRequestURI().getRawQuery();
            String body = new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8);
            if (path.startsWith("/download/")) {
                record(method, path, query, body);
                download(exchange, path);
            } else if (path.equals("/charge")) {
                chargePage(exchange, method, query);
            } else if (path.equals("/privacy")) {
                record(method, path, query, body);
                send(exchange, 200, "text/html; charset=utf-8", html("隐私政策",
                        "<p>本页为测试环境的隐私政策页面。</p>"));
            } else {
                JSONObject reply;
                synchronized (this) {
                    record(method, path, query, body);
                    reply = nextData.containsKey(path) ? ok(nextData.remove(path)) : api(method, path, body);
                }
                if (reply == null) {
                    sendJson(exchange, 404, error(ERR_NOT_FOUND, "not found: " + path));
                } else {
                    sendJson(exchange, 200, reply);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            sendJson(exchange, 500, error(500, String.valueOf(e)));
        } finally {
            exchange.close();
        }
    }

    private void record(String method, String path, String query, String body) {
        synchronized (this) {
            requests.add(new Request(method, path, query, body));
        }
    }

    /** The JSON APIs; null for an unknown path. */
    private JSONObject api(String method, String path, String body) throws JSONException {
        if (path.equals("/plat/v1/sdk/getDomain") || path.equals("/fuse/v1/sdk/getDomain")) {
            return ok(obj("sdkUrl", url, "payUrl", url));
        }
        if (!"POST".equals(method) || !(path.startsWith("/plat/v1/sdk/") || path.startsWith("/fuse/v1/"))) {
            return null;
        }
        JSONObject req;
        try {
            req = new JSONObject(body);
        } catch (JSONException e) {
            return error(ERR_PARAM, "请求数据格式错误");
        }
        if (req.optJSONObject("common") == null) {
            return error(ERR_PARAM, "缺少公共参数");
        }
        switch (path) {
            case "/plat/v1/sdk/getAccount":
                return getAccount();
            case "/plat/v1/sdk/sendSmsMsg":
                return sendSms(req);
            case "/plat/v1/sdk/login":
                return login(req);
            case "/plat/v1/sdk/registerLogin":
                return register(req);
            case "/plat/v1/sdk/retrievePwd":
                return retrievePwd(req);
            case "/plat/v1/sdk/changeMobile":
                return changeMobile(req);
            case "/fuse/v1/sdk/init":
                return fuseInit();
            case "/fuse/v1/user/loginVerify":
                return loginVerify(req);
            case "/fuse/v1/user/refreshToken":
                return refreshToken(req);
            case "/fuse/v1/order/create":
                return createOrder(req);
            case "/fuse/v1/order/status":
                return orderStatus(req);
            case "/fuse/v1/role/report":
                req.remove("common");
                roleReports.add(req);
                return ok(obj());
            case "/fuse/v1/user/heartbeat":
                return heartbeat(req);
            case "/fuse/v1/user/realName":
                return realName(req);
            default:
                return null;
        }
    }

    // ---- core: accounts, SMS codes, logins ----

    private JSONObject getAccount() {
        String account;
        do {
            account = "ev" + (100000 + random.nextInt(900000));
        } while (findByAccount(account) != null);
        return ok(obj("account", account, "password", randomString(8)));
    }

    private JSONObject sendSms(JSONObject req) {
        String phone = req.optString("phone_number");
        if (!isPhone(phone)) {
            return error(ERR_PHONE, "手机号码格式错误");
        }
        smsCodes.put(phone, String.valueOf(100000 + random.nextInt(900000)));
        return reply(CODE_SMS_SENT, "验证码已发送", obj());
    }

    /** type 0 account/password, 1 phone + SMS code (a new phone makes a new user), 2 token. */
    private JSONObject login(JSONObject req) {
        User user;
        switch (req.optInt("type", -1)) {
            case 0: {
                JSONObject accountLogin = req.optJSONObject("account_login");
                String account = accountLogin == null ? "" : accountLogin.optString("account");
                String password = accountLogin == null ? "" : accountLogin.optString("password");
                user = findByAccount(account);
                if (user == null || user.password == null || !user.password.equals(password)) {
                    return error(ERR_PASSWORD, "账号或密码错误");
                }
                break;
            }
            case 1: {
                JSONObject phoneLogin = req.optJSONObject("phone_login");
                String phone = phoneLogin == null ? "" : phoneLogin.optString("phone_number");
                String code = phoneLogin == null ? "" : phoneLogin.optString("verify_code");
                if (!isPhone(phone)) {
                    return error(ERR_PHONE, "手机号码格式错误");
                }
                if (!takeSmsCode(phone, code)) {
                    return error(ERR_VERIFY_CODE, "验证码错误");
                }
                user = findByPhone(phone);
                if (user == null) {
                    user = newUser(null, null, phone);
                }
                break;
            }
            case 2:
                user = users.get(tokens.get(req.optString("token")));
                if (user == null) {
                    return error(ERR_TOKEN, "登录已失效，请重新登录");
                }
                break;
            default:
                return error(ERR_PARAM, "登录类型错误");
        }
        return ok(loginData(user));
    }

    private JSONObject register(JSONObject req) {
        String account = req.optString("account").trim();
        String password = req.optString("password");
        if (account.isEmpty() || password.isEmpty()) {
            return error(ERR_PARAM, "账号和密码不能为空");
        }
        if (findByAccount(account) != null) {
            return error(ERR_ACCOUNT_TAKEN, "账号已存在");
        }
        return ok(loginData(newUser(account, password, "")));
    }

    /** Sets a new password for the user bound to the phone ("type" carries the account name and is not checked). */
    private JSONObject retrievePwd(JSONObject req) {
        String phone = req.optString("phone_number");
        String newPwd = req.optString("new_pwd");
        if (!isPhone(phone)) {
            return error(ERR_PHONE, "手机号码格式错误");
        }
        if (newPwd.isEmpty()) {
            return error(ERR_PARAM, "新密码不能为空");
        }
        User user = findByPhone(phone);
        if (user == null) {
            return error(ERR_NO_USER, "该手机号未绑定账号");
        }
        if (!takeSmsCode(phone, req.optString("verify_code"))) {
            return error(ERR_VERIFY_CODE, "验证码错误");
        }
        user.password = newPwd;
        return ok(obj("user_id", user.userId, "account", user.account));
    }

    /** Binds (or changes) the user's phone. */
    private JSONObject changeMobile(JSONObject req) {
        User user = users.get(req.optString("user_id"));
        String phone = req.optString("phone_number");
        if (user == null) {
            return error(ERR_NO_USER, "用户不存在");
        }
        if (!isPhone(phone)) {
            return error(ERR_PHONE, "手机号码格式错误");
        }
        User owner = findByPhone(phone);
        if (owner != null && owner != user) {
            return error(ERR_PHONE_TAKEN, "该手机号已绑定其他账号");
        }
        if (!takeSmsCode(phone, req.optString("verify_code"))) {
            return error(ERR_VERIFY_CODE, "验证码错误");
        }
        user.phone = phone;
        return ok(obj("user_id", user.userId, "phone_number", phone, "is_bind", 1));
    }

    /** Issues a new token: {user_id, account, token, is_bind, phone_number}. */
    private JSONObject loginData(User user) {
        String token = randomString(32);
        tokens.put(token, user.userId);
        return obj("user_id", user.userId, "account", user.account, "token", token,
                "is_bind", user.phone.isEmpty() ? 0 : 1, "phone_number", user.phone);
    }

    /** A phone user's account is its user_id (the core names phone users by user_id). */
    private User newUser(String account, String password, String phone) {
        User user = new User();
        user.userId = String.valueOf(nextUserId++);
        user.account = account == null ? user.userId : account;
        user.password = password;
        user.phone = phone;
        user.newUser = true;
        users.put(user.userId, user);
        return user;
    }

    private User findByAccount(String account) {
        for (User user : users.values()) {
            if (user.account.equals(account)) {
                return user;
            }
        }
        return null;
    }

    private User findByPhone(String phone) {
        for (User user : users.values()) {
            if (!phone.isEmpty() && user.phone.equals(phone)) {
                return user;
            }
        }
        return null;
    }

    /** True when the code is the one issued to the phone; the code is then used up. */
    private boolean takeSmsCode(String phone, String code) {
        String issued = smsCodes.get(phone);
        if (issued == null || !issued.equals(code)) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    private static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    // ---- fuse: init, login verify, orders, real name ----

    private JSONObject fuseInit() throws JSONException {
        if (failInit) {
            return error(ERR_INIT, "初始化失败");
        }
        JSONObject union = obj("real_name_switch", obj("login", realNameLogin, "pay", realNamePay));
        if (initNotice != null) {
            union.put("init_notice", copy(initNotice));
        }
        if (initUpdate != null) {
            union.put("init_update", copy(initUpdate));
        }
        JSONObject evtelix = evtelixConfig != null ? copy(evtelixConfig) : defaultEvtelixConfig();
        return ok(obj("union", union, "evtelix", evtelix));
    }

    /** Auto account on, the privacy page of this server, no GM info, the floating ball shown. */
    private JSONObject defaultEvtelixConfig() {
        return obj("register_cfg", obj("auto_account", 1), "privacy_notice_url", url + "/privacy",
                "gm_cfg", obj("gm_info", ""), "buoy_cfg", obj("is_show", 1));
    }

    /** ext_channel.token must be a token this server issued at a core login. */
    private JSONObject loginVerify(JSONObject req) {
        JSONObject extChannel = req.optJSONObject("ext_channel");
        User user = extChannel == null ? null : users.get(tokens.get(extChannel.optString("token")));
        if (user == null && extChannel != null && !extChannel.optString("open_id").isEmpty()) {
            // A channel's own sign-in (e.g. HUAWEI) sends its open_id: one user per channel and open_id.
            String account = req.optJSONObject("common").optString("channel_alias") + ":" + extChannel.optString("open_id");
            user = findByAccount(account);
            if (user == null) {
                user = newUser(account, "", "");
            }
        }
        if (user == null) {
            return error(ERR_TOKEN, "登录校验失败");
        }
        if (user.banReason != null) {
            return error(CODE_LOGIN_REFUSED, user.banReason);
        }
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        int isRegUser = user.newUser ? 1 : 0;
        user.newUser = false;
        return ok(obj("user_id", user.userId, "timestamp", timestamp, "cp_sign", cpSign(user.userId, timestamp),
                "has_real_name", user.realName ? 1 : 0, "anti_status", antiStatus(user),
                "is_reg_user", isRegUser, "ext_channel_resp", ""));
    }

    /** refresh_from.token (an issued token) is exchanged for a new one. */
    private JSONObject refreshToken(JSONObject req) {
        JSONObject from = req.optJSONObject("refresh_from");
        String oldToken = from == null ? "" : from.optString("token");
        User user = users.get(tokens.get(oldToken));
        if (user == null) {
            return error(ERR_TOKEN, "登录已失效，请重新登录");
        }
        tokens.remove(oldToken);
        String token = randomString(32);
        tokens.put(token, user.userId);
        return ok(obj("user_id", user.userId, "token", token));
    }

    private JSONObject createOrder(JSONObject req) throws JSONException {
        if (!users.containsKey(req.optString("user_id"))) {
            return error(ERR_NO_USER, "用户不存在");
        }
        if (req.optInt("amount", 0) <= 0) {
            return error(ERR_PARAM, "充值金额错误");
        }
        String orderId = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date())
                + String.format(Locale.US, "%04d", nextOrder++);
        JSONObject order = copy(req);
        order.remove("common");
        order.put("order_id", orderId);
        order.put("status", ORDER_PENDING);
        orders.put(orderId, order);
        return ok(obj("order_id", orderId, "channel_notify_url", url + "/fuse/v1/order/notify",
                "ext_channel_resp", ""));
    }

    private JSONObject orderStatus(JSONObject req) {
        JSONObject order = orders.get(req.optString("order_id"));
        if (order == null) {
            return error(ERR_ORDER, "订单不存在");
        }
        return ok(obj("order_id", order.optString("order_id"), "status", order.optInt("status")));
    }

    private JSONObject realName(JSONObject req) {
        User user = users.get(req.optString("user_id"));
        String idName = req.optString("id_name").trim();
        String idNumber = req.optString("id_number").trim().toUpperCase(Locale.US);
        if (user == null) {
            return error(ERR_NO_USER, "用户不存在");
        }
        if (idName.isEmpty()) {
            return error(ERR_PARAM, "请输入真实姓名");
        }
        Calendar birth = birthOf(idNumber);
        if (birth == null) {
            return error(ERR_ID_NUMBER, "身份证号码格式错误");
        }
        birth.add(Calendar.YEAR, 18);
        user.realName = true;
        user.adult = !birth.after(Calendar.getInstance());
        user.idName = idName;
        user.idNumber = idNumber;
        return ok(obj("anti_status", antiStatus(user),
                "tips", user.adult ? "实名认证成功" : "实名认证成功，您未满18周岁，游戏时间将受到限制"));
    }

    /** The birth date of an ID number (18: 17 digits + digit or X; or 15 digits), null when malformed. */
    private static Calendar birthOf(String idNumber) {
        // 18 digits carry yyyyMMdd at 6; the old 15-digit numbers carry yyMMdd of the 1900s.
        String birthText;
        if (idNumber.matches("\\d{17}[\\dX]")) {
            birthText = idNumber.substring(6, 14);
        } else if (idNumber.matches("\\d{15}")) {
            birthText = "19" + idNumber.substring(6, 12);
        } else {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.US);
        format.setLenient(false);
        try {
            Date date = format.parse(birthText);
            Calendar birth = Calendar.getInstance();
            birth.setTime(date);
            if (birth.get(Calendar.YEAR) < 1900 || date.after(new Date())) {
                return null;
            }
            return birth;
        } catch (Exception e) {
            return null;
        }
    }

    /** Anti-addiction: only a real-named adult plays on. */
    private JSONObject heartbeat(JSONObject req) {
        User user = users.get(req.optString("user_id"));
        if (user == null) {
            return error(ERR_NO_USER, "用户不存在");
        }
        if (!user.realName) {
            return ok(obj("is_resume", 0, "tips", "您还未实名认证，请完成实名认证后继续游戏"));
        }
        return user.adult ? ok(obj("is_resume", 1, "tips", ""))
                : ok(obj("is_resume", 0, "tips", "根据防沉迷规定，未成年人今日的游戏时间已用完"));
    }

    private static int antiStatus(User user) {
        return !user.realName ? ANTI_NO_REAL_NAME : user.adult ? ANTI_ADULT : ANTI_MINOR;
    }

    // ---- pay page and update download ----

    /** GET /charge?p=..&ts=..: ts is the RSA-encrypted AES key, p the AES-encrypted {common, order_id}. */
    private void chargePage(HttpExchange exchange, String method, String query) throws IOException {
        Map<String, String> params = parseQuery(query);
        String json;
        try {
            String aesKey = new String(rsaDecrypt(Base64.getDecoder().decode(params.get("ts"))), StandardCharsets.UTF_8);
            Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey.getBytes(StandardCharsets.UTF_8), "AES"));
            json = new String(aes.doFinal(Base64.getDecoder().decode(params.get("p"))), StandardCharsets.UTF_8);
        } catch (Exception e) {
            record(method, "/charge", query, "");
            send(exchange, 400, "text/html; charset=utf-8", html("参数错误", "<p>无法解析支付参数</p>"));
            return;
        }
        JSONObject order;
        synchronized (this) {
            record(method, "/charge", query, json);
            String orderId;
            try {
                orderId = new JSONObject(json).optString("order_id");
            } catch (JSONException e) {
                orderId = "";
            }
            order = orders.get(orderId);
            order = order == null ? null : copy(order);
        }
        if (order == null) {
            send(exchange, 404, "text/html; charset=utf-8", html("订单不存在", "<p>订单不存在</p>"));
            return;
        }
        String content = "<p>订单号：" + escape(order.optString("order_id")) + "</p>"
                + "<p>商品：" + escape(order.optString("product_name")) + "</p>"
                + "<p>金额：" + order.optInt("amount") + "</p>"
                + "<p>角色：" + escape(order.optString("role_name")) + "（" + escape(order.optString("server_name")) + "）</p>"
                + "<p>状态：" + (order.optInt("status") == ORDER_PAID ? "已支付" : "待支付") + "</p>";
        send(exchange, 200, "text/html; charset=utf-8", html("订单支付", content));
    }

    private static byte[] rsaDecrypt(byte[] data) throws Exception {
        PrivateKey key = KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
        Cipher rsa = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        rsa.init(Cipher.DECRYPT_MODE, key);
        return rsa.doFinal(data);
    }

    /** GET /download/<name>.apk: downloadLength bytes; "Range: bytes=N-" gives the rest from N (206). */
    private void download(HttpExchange exchange, String path) throws IOException {
        java.util.concurrent.CountDownLatch hold = downloadHold;
        try {
            if (hold != null) {
                hold.await(10, java.util.concurrent.TimeUnit.SECONDS);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (!path.endsWith(".apk") || path.length() <= "/download/.apk".length()) {
            sendJson(exchange, 404, error(ERR_NOT_FOUND, "not found: " + path));
            return;
        }
        int length;
        synchronized (this) {
            length = downloadLength;
        }
        int from = 0;
        String range = exchange.getRequestHeaders().getFirst("Range");
        if (range != null && range.matches("bytes=\\d+-\\d*")) {
            from = Math.min(Integer.parseInt(range.substring(6, range.indexOf('-'))), length);
        }
        byte[] data = new byte[length - from];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) ((from + i) * 31 + 7);
        }
        exchange.getResponseHeaders().set("Content-Type", "application/vnd.android.package-archive");
        if (from > 0) {
            exchange.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (length - 1) + "/" + length);
        }
        exchange.sendResponseHeaders(from > 0 ? 206 : 200, data.length);
        OutputStream out = exchange.getResponseBody();
        out.write(data);
        out.close();
    }

    // ---- helpers ----

    private static JSONObject ok(JSONObject data) {
        return reply(CODE_OK, "", data);
    }

    private static JSONObject error(int code, String msg) {
        return reply(code, msg, null);
    }

    private static JSONObject reply(int code, String msg, JSONObject data) {
        return obj("code", code, "msg", msg, "data", data == null ? obj() : data);
    }

    private static JSONObject obj(Object... keyValues) {
        JSONObject object = new JSONObject();
        for (int i = 0; i + 1 < keyValues.length; i += 2) {
            put(object, (String) keyValues[i], keyValues[i + 1]);
        }
        return object;
    }

    private static void put(JSONObject object, String key, Object value) {
        try {
            object.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static JSONObject copy(JSONObject object) {
        try {
            return new JSONObject(object.toString());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private String randomString(int length) {
        String chars = "abcdefghijkmnpqrstuvwxyz23456789";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sb.append(chars.charAt(random.nextInt(chars.length())));
        }
        return sb.toString();
    }

    private static Map<String, String> parseQuery(String query) throws IOException {
        Map<String, String> params = new HashMap<>();
        if (query == null) {
            return params;
        }
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return params;
    }

    private static String html(String title, String content) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3>" + content + "</body></html>";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        return out.toByteArray();
    }

    private static void sendJson(HttpExchange exchange, int status, JSONObject reply) throws IOException {
        send(exchange, status, "application/json; charset=utf-8", reply.toString());
    }

    private static void send(HttpExchange exchange, int status, String contentType, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }
}
