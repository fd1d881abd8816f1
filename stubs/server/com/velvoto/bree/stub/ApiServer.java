/*
 * Stand-in for the bree app's HTTP API server, https://api.service.example (ApiUrlHelper.buildUrl),
 * which cannot be had here, and for the two hosts its v1/constant/android answer names: the image
 * host (image_url_pattern) and the update download (update_url). It is one JDK-only file that does
 * the real work in memory: accounts with salted PBKDF2 password hashes, SMS captchas, tickets with
 * expiry, posts, feed, likes, reposts, reads, notifications, reports, contact uploads, stored images
 * scaled on request, and an image analysis computed from the pixels.
 *
 * The SMS gateway is not rebuilt: each captcha it "sends" is printed to stdout, and
 * GET /_dev/captcha?purpose=new|cpw&mobile=... returns the last one (this route is not the app's).
 *
 * Every API answer is HTTP 200, application/json; charset=utf-8, {code,msg,data} with data an
 * object. Codes: 0 ok, 1 missing/unknown/expired ticket (authed routes only; the app logs out),
 * 2 bad parameter, 3 not found, 4 mobile already / not registered, 5 wrong or expired captcha,
 * 6 wrong mobile or password, 7 captcha asked again within 60 s, 8 bad cpw_token, 9 server error.
 *
 * Run: java stubs/server/com/velvoto/bree/stub/ApiServer.java [--port N] [--public-base URL]
 *      [--ticket-ttl SECONDS] [--latest-version N] [--least-version N] [--apk FILE] [--page-size N]
 * The version codes are 100 unless given: the app's own versionCode, so no update is offered.
 * Port 0 takes a free port. It binds the loopback address only and first prints
 * "ApiServer listening on http://127.0.0.1:PORT". Tests in the same JVM use start(...), port(),
 * baseUrl(), stop(), setTicketTtl(...), expireTicket(...), setVersionCodes(...), lastCaptcha(...)
 * and contactsOf(...).
 */
package com.velvoto.bree.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.imageio.ImageIO;

public final class ApiServer {
    /** 发布接口 (PublishService) and 通讯录上传接口 (UploadContactService). */
    static final String PUBLISH_PATH = "v1/post/new";
    static final String CONTACT_UPLOAD_PATH = "v1/contact/upload";

    private static final long CAPTCHA_LIFE_MS = 10 * 60 * 1000L;
    private static final long CAPTCHA_RESEND_MS = 60 * 1000L;
    private static final int CAPTCHA_TRIES = 5;
    private static final long CPW_TOKEN_LIFE_MS = 10 * 60 * 1000L;
    /** Constants.phonePrefixes: 13, 14, 15, 17, 18, then 9 more digits. */
    private static final Pattern MOBILE = Pattern.compile("1[34578]\\d{9}");
    private static final Pattern IMAGE_PATH = Pattern.compile("img/([0-9a-f-]+)@(\\d+)w\\.webp");
    private static final Pattern PROFILE_PATH = Pattern.compile("v1/profile/([^/]+)");
    private static final Pattern POST_PATH = Pattern.compile("v1/post/([^/]+)");
    private static final Pattern REPOST_PATH = Pattern.compile("v1/post/([^/]+)/repost");
    private static final Comparator<Item> NEWEST_FIRST =
            Comparator.comparingLong((Item item) -> item.createTime).thenComparing(item -> item.uuid).reversed();

    private final SecureRandom random = new SecureRandom();
    private final HttpServer server;
    private final ExecutorService executor;
    private final String publicBase;
    private final Path apk;
    private final int pageSize;
    private volatile long ticketTtlMs;
    private volatile int latestVersion;
    private volatile int leastVersion;

    // 内存中的数据, all guarded by "this"
    private final Map<String, User> users = new HashMap<>();
    private final Map<String, User> usersByMobile = new HashMap<>();
    private final Map<String, Captcha> captchas = new HashMap<>();
    private final Map<String, CpwGrant> cpwGrants = new HashMap<>();
    private final Map<String, Ticket> tickets = new HashMap<>();
    private final Map<String, byte[]> images = new HashMap<>();
    private final Map<String, byte[]> scaledImages = new HashMap<>();
    private final Map<String, Post> posts = new LinkedHashMap<>();
    private final Map<String, Notice> notices = new LinkedHashMap<>();
    /** "userUuid/postUuid" pairs. */
    private final Set<String> reads = new HashSet<>();
    private final Set<String> likes = new HashSet<>();
    private final Set<String> reposts = new HashSet<>();
    private final Set<String> reports = new LinkedHashSet<>();
    /** user uuid -> (phone -> contact name), from v1/contact/upload. */
    private final Map<String, Map<String, String>> contacts = new HashMap<>();

    /** A post or a notification: listed newest first, paged by "<create_time>_<uuid>". */
    abstract static class Item {
        String uuid;
        long createTime;
    }

    static final class User {
        String uuid, mobile, name, avatar, background, description;
        byte[] salt, hash;
    }

    static final class Captcha {
        String code;
        long issuedAt;
        int triesLeft = CAPTCHA_TRIES;
        boolean used;
    }

    static final class CpwGrant {
        String mobile;
        long expiresAt;
    }

    static final class Ticket {
        String user;
        long expiresAt;
    }

    static final class Post extends Item {
        String author, image, text, topic;
        int color;
    }

    static final class Notice extends Item {
        String to, from, post, type;
        boolean read;
    }

    /** A business error: becomes {code, msg, data:{}}. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** One parsed request: path without the leading "/", query, form fields and uploaded parts. */
    static final class Req {
        String method, path, cookieToken;
        final Map<String, String> query = new HashMap<>();
        final Map<String, String> form = new HashMap<>();
        final Map<String, byte[]> parts = new HashMap<>();

        String token() {
            String token = query.get("token");
            return token == null || token.isEmpty() ? cookieToken : token;
        }
    }

    private ApiServer(Map<String, String> options) throws IOException {
        int port = Integer.parseInt(options.getOrDefault("port", "0"));
        ticketTtlMs = Long.parseLong(options.getOrDefault("ticket-ttl", String.valueOf(30L * 86400))) * 1000L;
        latestVersion = Integer.parseInt(options.getOrDefault("latest-version", "100"));
        leastVersion = Integer.parseInt(options.getOrDefault("least-version", "100"));
        pageSize = Integer.parseInt(options.getOrDefault("page-size", "20"));
        apk = options.containsKey("apk") ? Paths.get(options.get("apk")) : null;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool();
        server.setExecutor(executor);
        server.createContext("/", this::handle);
        String base = options.get("public-base");
        publicBase = base != null ? trimSlash(base) : baseUrl();
    }

    // ---------------------------------------------------------------- public API

    public static ApiServer start(int port) throws IOException {
        return start("--port", String.valueOf(port));
    }

    /** Takes the command-line options, e.g. start("--port", "0", "--ticket-ttl", "2"). */
    public static ApiServer start(String... args) throws IOException {
        ApiServer apiServer = new ApiServer(parseArgs(args));
        apiServer.server.start();
        return apiServer;
    }

    public int port() {
        return server.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://" + InetAddress.getLoopbackAddress().getHostAddress() + ":" + port();
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Lifetime of tickets issued from now on. */
    public void setTicketTtl(long seconds) {
        ticketTtlMs = seconds * 1000L;
    }

    /** Makes one issued ticket expire now; returns false for an unknown ticket. */
    public synchronized boolean expireTicket(String ticket) {
        Ticket t = tickets.get(ticket);
        if (t != null) {
            t.expiresAt = System.currentTimeMillis() - 1;
        }
        return t != null;
    }

    public void setVersionCodes(int latest, int least) {
        latestVersion = latest;
        leastVersion = least;
    }

    /** The last captcha "sent" for purpose "new" or "cpw" to this mobile, or null. */
    public synchronized String lastCaptcha(String purpose, String mobile) {
        Captcha captcha = captchas.get(purpose + ":" + mobile);
        return captcha == null ? null : captcha.code;
    }

    /** The contacts a user uploaded, phone -> name (empty if none). */
    public synchronized Map<String, String> contactsOf(String userUuid) {
        return new LinkedHashMap<>(contacts.getOrDefault(userUuid, Map.of()));
    }

    public static void main(String[] args) throws IOException {
        ApiServer apiServer = start(args);
        System.out.println("ApiServer listening on " + apiServer.baseUrl());
        System.out.flush();
    }

    static Map<String, String> parseArgs(String[] args) {
        List<String> known = Arrays.asList("port", "public-base", "ticket-ttl", "latest-version", "least-version", "apk", "page-size");
        Map<String, String> options = new HashMap<>();
        for (int i = 0; i < args.length; i++) {
            String name = args[i].startsWith("--") ? args[i].substring(2) : "";
            if (!known.contains(name) || i + 1 >= args.length) {
                throw new IllegalArgumentException("usage: ApiServer [--port N] [--public-base URL] [--ticket-ttl SECONDS]"
                        + " [--latest-version N] [--least-version N] [--apk FILE] [--page-size N]; bad: " + args[i]);
            }
            options.put(name, args[++i]);
        }
        return options;
    }

    // ---------------------------------------------------------------- HTTP plumbing

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath().replaceFirst("^/+", "");
            Matcher image = IMAGE_PATH.matcher(path);
            if (image.matches()) {
                byte[] bytes = scaledImage(image.group(1), Integer.parseInt(image.group(2)));
                send(exchange, bytes == null ? 404 : 200, "image/jpeg", bytes == null ? new byte[0] : bytes);
            } else if (path.equals("download/app.apk")) {
                boolean has = apk != null && Files.isRegularFile(apk);
                send(exchange, has ? 200 : 404, "application/vnd.android.package-archive", has ? Files.readAllBytes(apk) : new byte[0]);
            } else {
                Map<String, Object> envelope = new LinkedHashMap<>();
                try {
                    Req req = readRequest(exchange, path);
                    if (path.equals("v1/about/android") || path.equals("legal/eula")) {
                        send(exchange, 200, "text/html; charset=utf-8", htmlPage(req).getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                    Object data;
                    synchronized (this) {
                        data = route(req);
                    }
                    envelope.put("code", 0);
                    envelope.put("msg", "");
                    envelope.put("data", data);
                } catch (ApiError e) {
                    envelope.put("code", e.code);
                    envelope.put("msg", e.getMessage());
                    envelope.put("data", new LinkedHashMap<>());
                }
                send(exchange, 200, "application/json; charset=utf-8", Json.write(envelope).getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 200, "application/json; charset=utf-8",
                    "{\"code\":9,\"msg\":\"服务器错误\",\"data\":{}}".getBytes(StandardCharsets.UTF_8));
        } finally {
            exchange.close();
        }
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
    }

    private static Req readRequest(HttpExchange exchange, String path) throws IOException {
        Req req = new Req();
        req.method = exchange.getRequestMethod().toUpperCase();
        req.path = path;
        parseUrlEncoded(exchange.getRequestURI().getRawQuery(), req.query);
        List<String> cookies = exchange.getRequestHeaders().get("Cookie");
        if (cookies != null) {
            for (String header : cookies) {
                for (String cookie : header.split(";")) {
                    String[] pair = cookie.trim().split("=", 2);
                    if (pair.length == 2 && pair[0].equals("token")) {
                        req.cookieToken = pair[1].replaceAll("^\"|\"$", "");
                    }
                }
            }
        }
        byte[] body = exchange.getRequestBody().readAllBytes();
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase().startsWith("multipart/form-data")) {
            Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(type);
            if (!m.find()) {
                throw new ApiError(2, "请求格式错误");
            }
            parseMultipart(body, m.group(1), req.form, req.parts);
        } else if (body.length > 0) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), req.form);
        }
        return req;
    }

    static void parseUrlEncoded(String text, Map<String, String> into) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            String[] kv = pair.split("=", 2);
            if (!kv[0].isEmpty()) {
                into.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length > 1 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
    }

    /**
     * Every part goes into parts as bytes; parts without a filename also go into form as text. The
     * body is scanned as ISO-8859-1 text, whose char positions are the byte positions.
     */
    static void parseMultipart(byte[] body, String boundary, Map<String, String> form, Map<String, byte[]> parts) {
        String raw = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int pos = raw.indexOf(delimiter);
        while (pos >= 0) {
            int start = pos + delimiter.length();
            if (raw.startsWith("--", start) || start + 1 >= raw.length()) {
                break;
            }
            int headersEnd = raw.indexOf("\r\n\r\n", start);
            int end = headersEnd < 0 ? -1 : raw.indexOf("\r\n" + delimiter, headersEnd + 4);
            if (end < 0) {
                throw new ApiError(2, "请求格式错误");
            }
            String headers = new String(body, start, headersEnd - start, StandardCharsets.UTF_8);
            String name = headerParam(headers, "name");
            byte[] data = Arrays.copyOfRange(body, headersEnd + 4, end);
            if (name != null) {
                parts.put(name, data);
                if (headerParam(headers, "filename") == null) {
                    form.put(name, new String(data, StandardCharsets.UTF_8));
                }
            }
            pos = end + 2;
        }
    }

    private static String headerParam(String headers, String key) {
        Matcher m = Pattern.compile("[;\\s]" + key + "=\"([^\"]*)\"", Pattern.CASE_INSENSITIVE).matcher(headers);
        return m.find() ? m.group(1) : null;
    }

    // ---------------------------------------------------------------- routes

    private Object route(Req req) {
        String path = req.path;
        switch (req.method + " " + path) {
            case "GET v1/constant/android":
                return constant();
            case "GET _dev/captcha":
                return devCaptcha(req);
            case "POST v1/user/login":
                return login(req);
            case "POST v1/user/new/captcha":
                return sendCaptcha("new", req);
            case "POST v1/user/cpw/captcha":
                return sendCaptcha("cpw", req);
            case "POST v1/user/new":
                return register(req);
            case "POST v1/user/cpw/captchaverify":
                return verifyCpwCaptcha(req);
            case "POST v1/user/cpw":
                return changePassword(req);
            case "POST v1/user/update":
                return updateUser(auth(req), req);
            case "POST v1/user/logout":
                return logout(req);
            case "GET v1/feed/list":
                return feedList(auth(req), req);
            case "GET v1/feed/count":
                return feedCount(auth(req));
            case "POST v1/feed/markasread":
                return markPostRead(auth(req), req);
            case "GET v1/notification/list":
                return noticeList(auth(req), req);
            case "GET v1/notification/count":
                return noticeCount(auth(req));
            case "POST v1/notification/markasread":
                return markNoticeRead(auth(req), req);
            case "POST v1/post/analyse":
                auth(req);
                return Analysis.of(decode(required(req.parts.get("image"), "image")));
            case "POST v1/post/like":
                return like(auth(req), req);
            case "POST " + PUBLISH_PATH:
                return publish(auth(req), req);
            case "POST v1/post/comment/del":
                auth(req);
                required(req.form.get("comment_uuid"), "comment_uuid");
                throw new ApiError(3, "评论不存在");
            case "POST v1/report/user":
            case "POST v1/report/post":
            case "POST v1/report/comment":
                return report(auth(req), path.substring("v1/report/".length()), req);
            case "POST " + CONTACT_UPLOAD_PATH:
                return uploadContacts(auth(req), req);
            default:
                break;
        }
        Matcher m;
        boolean get = req.method.equals("GET");
        if ((m = PROFILE_PATH.matcher(path)).matches() && get) {
            return profile(auth(req), m.group(1), req);
        }
        if ((m = REPOST_PATH.matcher(path)).matches() && (get || req.method.equals("POST"))) {
            return repost(auth(req), m.group(1));
        }
        if ((m = POST_PATH.matcher(path)).matches() && get) {
            User viewer = auth(req);
            return map("post", postJson(findPost(m.group(1)), viewer));
        }
        throw new ApiError(3, "接口不存在");
    }

    private Object constant() {
        return map("update_url", publicBase + "/download/app.apk",
                "update_content", latestVersion > 0 ? "新版本 " + latestVersion + " 已发布" : "",
                "image_url_pattern", List.of(publicBase + "/img/{uuid}@{width}w.webp"),
                "latest_version_code", latestVersion,
                "least_version_code", leastVersion);
    }

    // ---------------------------------------------------------------- accounts

    private Object sendCaptcha(String purpose, Req req) {
        String mobile = mobile(req);
        boolean registered = usersByMobile.containsKey(mobile);
        if (purpose.equals("new") && registered) {
            throw new ApiError(4, "该手机号已注册");
        }
        if (purpose.equals("cpw") && !registered) {
            throw new ApiError(4, "该手机号尚未注册");
        }
        long now = System.currentTimeMillis();
        Captcha last = captchas.get(purpose + ":" + mobile);
        if (last != null && now - last.issuedAt < CAPTCHA_RESEND_MS) {
            throw new ApiError(7, "验证码发送太频繁，请稍后再试");
        }
        Captcha captcha = new Captcha();
        captcha.code = String.format("%06d", random.nextInt(1000000));
        captcha.issuedAt = now;
        captchas.put(purpose + ":" + mobile, captcha);
        System.out.println("[sms] " + purpose + " captcha for " + mobile + ": " + captcha.code);
        System.out.flush();
        return map();
    }

    private Object devCaptcha(Req req) {
        String purpose = req.query.get("purpose");
        String mobile = req.query.get("mobile");
        Captcha captcha = captchas.get(purpose + ":" + mobile);
        if (captcha == null) {
            throw new ApiError(3, "没有发送过验证码");
        }
        return map("purpose", purpose, "mobile", mobile, "captcha", captcha.code, "sent_at", captcha.issuedAt, "used", captcha.used);
    }

    /** Checks a captcha and consumes it; five wrong tries also use it up. */
    private void checkCaptcha(String purpose, String mobile, String code) {
        String key = purpose + ":" + mobile;
        Captcha captcha = captchas.get(key);
        if (captcha == null || captcha.used || System.currentTimeMillis() - captcha.issuedAt > CAPTCHA_LIFE_MS) {
            throw new ApiError(5, "验证码已过期，请重新获取");
        }
        if (!captcha.code.equals(code == null ? "" : code.replace(" ", ""))) {
            captcha.used = --captcha.triesLeft <= 0;
            throw new ApiError(5, "验证码错误");
        }
        captcha.used = true;
    }

    private Object register(Req req) {
        String mobile = mobile(req);
        if (usersByMobile.containsKey(mobile)) {
            throw new ApiError(4, "该手机号已注册");
        }
        String name = name(required(req.form.get("name"), "name"));
        String password = password(req);
        byte[] avatar = req.parts.get("avatar");
        if (avatar != null) {
            decode(avatar);
        }
        checkCaptcha("new", mobile, required(req.form.get("captcha"), "captcha"));
        User user = new User();
        user.uuid = UUID.randomUUID().toString();
        user.mobile = mobile;
        user.name = name;
        user.avatar = avatar == null ? null : storeImage(avatar);
        setPassword(user, password);
        users.put(user.uuid, user);
        usersByMobile.put(mobile, user);
        return ticketBean(issueTicket(user), user);
    }

    private Object login(Req req) {
        User user = usersByMobile.get(required(req.form.get("mobile"), "mobile").trim());
        String password = required(req.form.get("password"), "password");
        if (user == null || !MessageDigest.isEqual(user.hash, hash(password, user.salt))) {
            throw new ApiError(6, "手机号或密码错误");
        }
        return ticketBean(issueTicket(user), user);
    }

    private Object verifyCpwCaptcha(Req req) {
        String mobile = mobile(req);
        if (!usersByMobile.containsKey(mobile)) {
            throw new ApiError(4, "该手机号尚未注册");
        }
        checkCaptcha("cpw", mobile, required(req.form.get("captcha"), "captcha"));
        CpwGrant grant = new CpwGrant();
        grant.mobile = mobile;
        grant.expiresAt = System.currentTimeMillis() + CPW_TOKEN_LIFE_MS;
        String token = randomHex();
        cpwGrants.put(token, grant);
        return map("cpw_token", token);
    }

    private Object changePassword(Req req) {
        String mobile = mobile(req);
        String password = password(req);
        CpwGrant grant = cpwGrants.get(required(req.form.get("cpw_token"), "cpw_token"));
        User user = usersByMobile.get(mobile);
        if (grant == null || !grant.mobile.equals(mobile) || grant.expiresAt < System.currentTimeMillis() || user == null) {
            throw new ApiError(8, "修改密码的凭证无效，请重新验证手机号");
        }
        cpwGrants.remove(req.form.get("cpw_token"));
        setPassword(user, password);
        // 旧的登录凭证全部失效
        tickets.values().removeIf(t -> t.user.equals(user.uuid));
        return ticketBean(issueTicket(user), user);
    }

    private Object updateUser(User user, Req req) {
        String name = req.form.get("name");
        String description = req.form.get("description");
        if (description != null && description.length() > 70) {
            throw new ApiError(2, "简介不能超过70个字");
        }
        name = name == null ? null : name(name);
        byte[] avatar = req.parts.get("avatar");
        byte[] background = req.parts.get("background");
        for (byte[] image : Arrays.asList(avatar, background)) {
            if (image != null) {
                decode(image);
            }
        }
        if (name != null) {
            user.name = name;
        }
        if (description != null) {
            user.description = description.trim().isEmpty() ? null : description;
        }
        if (avatar != null) {
            user.avatar = storeImage(avatar);
        }
        if (background != null) {
            user.background = storeImage(background);
        }
        return ticketBean(req.token(), user);
    }

    private Object logout(Req req) {
        String token = req.token();
        if (token != null) {
            tickets.remove(token);
        }
        return map();
    }

    /** The user of a valid ticket, else code 1 (the app then logs out). */
    private User auth(Req req) {
        String token = req.token();
        Ticket ticket = token == null ? null : tickets.get(token);
        if (ticket == null) {
            throw new ApiError(1, token == null ? "请先登录" : "登录已失效，请重新登录");
        }
        if (ticket.expiresAt < System.currentTimeMillis()) {
            tickets.remove(token);
            throw new ApiError(1, "登录已过期，请重新登录");
        }
        return users.get(ticket.user);
    }

    private String issueTicket(User user) {
        Ticket ticket = new Ticket();
        ticket.user = user.uuid;
        ticket.expiresAt = System.currentTimeMillis() + ticketTtlMs;
        String token = randomHex();
        tickets.put(token, ticket);
        return token;
    }

    private void setPassword(User user, String password) {
        user.salt = new byte[16];
        random.nextBytes(user.salt);
        user.hash = hash(password, user.salt);
    }

    private static byte[] hash(String password, byte[] salt) {
        try {
            PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 20000, 256);
            return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String randomHex() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    private static String mobile(Req req) {
        String mobile = required(req.form.get("mobile"), "mobile").trim();
        if (!MOBILE.matcher(mobile).matches()) {
            throw new ApiError(2, "手机号格式不正确");
        }
        return mobile;
    }

    private static String name(String name) {
        name = name.trim();
        int length = name.codePointCount(0, name.length());
        if (length < 1 || length > 10) {
            throw new ApiError(2, "名字须为1到10个字");
        }
        return name;
    }

    private static String password(Req req) {
        String password = required(req.form.get("password"), "password");
        if (password.length() < 6) {
            throw new ApiError(2, "密码至少6位");
        }
        return password;
    }

    private static <T> T required(T value, String name) {
        if (value == null || (value instanceof String && ((String) value).trim().isEmpty())
                || (value instanceof byte[] && ((byte[]) value).length == 0)) {
            throw new ApiError(2, "缺少参数 " + name);
        }
        return value;
    }

    // ---------------------------------------------------------------- posts, feed, notifications

    private Object publish(User user, Req req) {
        byte[] bytes = required(req.parts.get("image"), "image");
        BufferedImage image = decode(bytes);
        String color = req.form.get("color");
        Post post = new Post();
        try {
            post.color = (color == null || color.isEmpty() ? Analysis.meanColor(image) : Integer.parseInt(color.trim())) & 0xFFFFFF;
        } catch (NumberFormatException e) {
            throw new ApiError(2, "颜色格式不正确");
        }
        post.uuid = UUID.randomUUID().toString();
        post.author = user.uuid;
        post.createTime = System.currentTimeMillis();
        post.image = storeImage(bytes);
        post.text = req.form.get("text");
        post.topic = req.form.get("topic");
        posts.put(post.uuid, post);
        return map("post", postJson(post, user));
    }

    private Object feedList(User viewer, Req req) {
        List<Post> list = select(posts.values(), p -> !p.author.equals(viewer.uuid));
        List<Post> page = page(list, req.query.get("cursor"));
        Set<String> authors = new LinkedHashSet<>();
        List<Object> items = new ArrayList<>();
        for (Post post : page) {
            items.add(postJson(post, viewer));
            authors.add(post.author);
        }
        return map("feeds", pageJson(list, page, items), "users", usersJson(authors));
    }

    private Object feedCount(User viewer) {
        return map("count", select(posts.values(), p -> !p.author.equals(viewer.uuid) && !reads.contains(viewer.uuid + "/" + p.uuid)).size());
    }

    private Object markPostRead(User viewer, Req req) {
        reads.add(viewer.uuid + "/" + findPost(required(req.form.get("post_uuid"), "post_uuid")).uuid);
        return map();
    }

    private Object profile(User viewer, String uuid, Req req) {
        if (!users.containsKey(uuid)) {
            throw new ApiError(3, "用户不存在");
        }
        List<Post> list = select(posts.values(), p -> p.author.equals(uuid));
        List<Post> page = page(list, req.query.get("cursor"));
        List<Object> items = new ArrayList<>();
        for (Post post : page) {
            items.add(postJson(post, viewer));
        }
        return map("posts", pageJson(list, page, items), "users", usersJson(List.of(uuid)));
    }

    private Object like(User viewer, Req req) {
        Post post = findPost(required(req.form.get("post_uuid"), "post_uuid"));
        if (likes.add(viewer.uuid + "/" + post.uuid)) {
            notify(post, viewer, "like");
        }
        return map();
    }

    private Object repost(User viewer, String postUuid) {
        Post post = findPost(postUuid);
        if (reposts.add(viewer.uuid + "/" + post.uuid)) {
            notify(post, viewer, "repost");
        }
        int count = 0;
        for (String pair : reposts) {
            count += pair.endsWith("/" + post.uuid) ? 1 : 0;
        }
        return map("repost_count", count);
    }

    private void notify(Post post, User from, String type) {
        if (post.author.equals(from.uuid)) {
            return;
        }
        Notice notice = new Notice();
        notice.uuid = UUID.randomUUID().toString();
        notice.to = post.author;
        notice.from = from.uuid;
        notice.post = post.uuid;
        notice.type = type;
        notice.createTime = System.currentTimeMillis();
        notices.put(notice.uuid, notice);
    }

    private Object noticeList(User viewer, Req req) {
        List<Notice> list = select(notices.values(), n -> n.to.equals(viewer.uuid));
        List<Notice> page = page(list, req.query.get("cursor"));
        List<Object> items = new ArrayList<>();
        Set<String> postUuids = new LinkedHashSet<>();
        Set<String> userUuids = new LinkedHashSet<>();
        for (Notice notice : page) {
            items.add(map("uuid", notice.uuid, "type", notice.type, "post_uuid", notice.post,
                    "from_user_uuid", notice.from, "create_time", notice.createTime, "is_read", notice.read));
            postUuids.add(notice.post);
            userUuids.add(notice.from);
        }
        List<Object> postList = new ArrayList<>();
        for (String uuid : postUuids) {
            postList.add(postJson(posts.get(uuid), viewer));
        }
        return map("notifications", pageJson(list, page, items), "posts", postList, "users", usersJson(userUuids));
    }

    private Object noticeCount(User viewer) {
        return map("count", select(notices.values(), n -> n.to.equals(viewer.uuid) && !n.read).size());
    }

    private Object markNoticeRead(User viewer, Req req) {
        Notice notice = notices.get(required(req.form.get("notification_uuid"), "notification_uuid"));
        if (notice == null || !notice.to.equals(viewer.uuid)) {
            throw new ApiError(3, "通知不存在");
        }
        notice.read = true;
        return map();
    }

    private Object report(User viewer, String kind, Req req) {
        String field = kind + "_uuid";
        String target = required(req.form.get(field), field);
        if (kind.equals("user") && !users.containsKey(target)) {
            throw new ApiError(3, "用户不存在");
        }
        if (kind.equals("post")) {
            findPost(target);
        }
        if (kind.equals("comment")) {
            // 没有评论接口, so no comment can exist
            throw new ApiError(3, "评论不存在");
        }
        if (reports.add(viewer.uuid + "/" + kind + "/" + target)) {
            System.out.println("[report] " + viewer.uuid + " reported " + kind + " " + target
                    + (req.form.containsKey("reason") ? ": " + req.form.get("reason") : ""));
        }
        return map();
    }

    /** Field "contacts": a JSON list of {name, phones:[...]}, only the contacts added since the last upload. */
    private Object uploadContacts(User viewer, Req req) {
        String json = required(req.form.get("contacts"), "contacts");
        Object list;
        try {
            list = Json.read(json);
        } catch (RuntimeException e) {
            list = null;
        }
        if (!(list instanceof List)) {
            throw new ApiError(2, "通讯录格式不正确");
        }
        Map<String, String> book = contacts.computeIfAbsent(viewer.uuid, k -> new LinkedHashMap<>());
        for (Object item : (List<?>) list) {
            Map<?, ?> contact = item instanceof Map ? (Map<?, ?>) item : Map.of();
            Object phones = contact.get("phones");
            for (Object phone : phones instanceof List ? (List<?>) phones : List.of()) {
                book.put(String.valueOf(phone), contact.get("name") == null ? "" : String.valueOf(contact.get("name")));
            }
        }
        return map();
    }

    private Post findPost(String uuid) {
        Post post = posts.get(uuid);
        if (post == null) {
            throw new ApiError(3, "内容不存在");
        }
        return post;
    }

    private static <T extends Item> List<T> select(Collection<T> items, Predicate<T> filter) {
        List<T> list = new ArrayList<>();
        for (T item : items) {
            if (filter.test(item)) {
                list.add(item);
            }
        }
        list.sort(NEWEST_FIRST);
        return list;
    }

    /** The items after the cursor "<create_time>_<uuid>" (the last key of the previous page). */
    private <T extends Item> List<T> page(List<T> sorted, String cursor) {
        long time = Long.MAX_VALUE;
        String uuid = "";
        if (cursor != null && !cursor.isEmpty()) {
            int sep = cursor.indexOf('_');
            try {
                time = Long.parseLong(cursor.substring(0, sep));
                uuid = cursor.substring(sep + 1);
            } catch (RuntimeException e) {
                throw new ApiError(2, "cursor 格式不正确");
            }
        }
        List<T> page = new ArrayList<>();
        for (T item : sorted) {
            boolean after = item.createTime < time || (item.createTime == time && item.uuid.compareTo(uuid) < 0);
            if (after && page.size() < pageSize) {
                page.add(item);
            }
        }
        return page;
    }

    private static Map<String, Object> pageJson(List<? extends Item> all, List<? extends Item> page, List<Object> items) {
        Item last = page.isEmpty() ? null : page.get(page.size() - 1);
        boolean hasMore = last != null && all.indexOf(last) < all.size() - 1;
        return map("cursor", last == null ? "" : last.createTime + "_" + last.uuid, "hasmore", hasMore, "list", items);
    }

    private Map<String, Object> postJson(Post post, User viewer) {
        return map("uuid", post.uuid, "author_uuid", post.author, "create_time", post.createTime,
                "image_uuid", post.image, "color", post.color,
                "is_read", post.author.equals(viewer.uuid) || reads.contains(viewer.uuid + "/" + post.uuid),
                "liked", likes.contains(viewer.uuid + "/" + post.uuid), "text", post.text, "topic", post.topic);
    }

    private List<Object> usersJson(Collection<String> uuids) {
        List<Object> list = new ArrayList<>();
        for (String uuid : uuids) {
            if (users.containsKey(uuid)) {
                list.add(userJson(users.get(uuid)));
            }
        }
        return list;
    }

    private static Map<String, Object> userJson(User user) {
        return map("uuid", user.uuid, "name", user.name, "avatar_uuid", user.avatar,
                "background_uuid", user.background, "description", user.description);
    }

    private static Map<String, Object> ticketBean(String ticket, User user) {
        return map("ticket", ticket, "user", userJson(user));
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return map;
    }

    // ---------------------------------------------------------------- images and pages

    private static BufferedImage decode(byte[] bytes) {
        BufferedImage image = null;
        try {
            image = ImageIO.read(new ByteArrayInputStream(bytes));
        } catch (IOException e) {
            // falls through to the error below
        }
        if (image == null) {
            throw new ApiError(2, "图片无法识别");
        }
        return image;
    }

    private String storeImage(byte[] bytes) {
        String uuid = UUID.randomUUID().toString();
        images.put(uuid, bytes);
        return uuid;
    }

    /** JPEG bytes of the stored image at this width (never upscaled), or null if unknown. */
    private synchronized byte[] scaledImage(String uuid, int width) throws IOException {
        String key = uuid + "@" + width;
        byte[] bytes = images.get(uuid);
        if (bytes == null || scaledImages.containsKey(key)) {
            return bytes == null ? null : scaledImages.get(key);
        }
        BufferedImage source = decode(bytes);
        int w = width <= 0 ? source.getWidth() : Math.min(width, source.getWidth());
        int h = Math.max(1, (int) Math.round((double) source.getHeight() * w / source.getWidth()));
        BufferedImage scaled = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = scaled.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(source, 0, 0, w, h, Color.WHITE, null);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(scaled, "jpg", out);
        scaledImages.put(key, out.toByteArray());
        return out.toByteArray();
    }

    /** The WebView pages: v1/about/android (names the user when the ticket is valid) and legal/eula. */
    private synchronized String htmlPage(Req req) {
        String body;
        if (req.path.equals("legal/eula")) {
            body = "<h1>Bree 用户协议</h1><p>使用 Bree 即表示你同意：只发布你有权发布的照片和文字；"
                    + "不发布违法、侵权或骚扰他人的内容；被举报并核实的内容会被删除。</p>";
        } else {
            Ticket ticket = req.token() == null ? null : tickets.get(req.token());
            User user = ticket == null || ticket.expiresAt < System.currentTimeMillis() ? null : users.get(ticket.user);
            body = "<h1>关于 Bree</h1><p>Bree 是一个用照片和文字分享此刻的应用。</p>"
                    + (user == null ? "<p>未登录</p>" : "<p>当前用户：" + escapeHtml(user.name) + "</p>");
        }
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>Bree</title></head><body>" + body + "</body></html>";
    }

    private static String escapeHtml(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    /** 图片分析: a score and a caption computed from the pixels (brightness, contrast, colour). */
    static final class Analysis {
        private static final String[] HUES = {"红", "橙", "金黄", "黄绿", "绿", "青绿", "青", "天蓝", "蓝", "紫", "品红", "玫红"};

        static Map<String, Object> of(BufferedImage image) {
            int step = Math.max(1, Math.max(image.getWidth(), image.getHeight()) / 200);
            double sumL = 0, sumL2 = 0, sumS = 0;
            double[] hueWeight = new double[HUES.length];
            int n = 0;
            for (int y = 0; y < image.getHeight(); y += step) {
                for (int x = 0; x < image.getWidth(); x += step) {
                    int rgb = image.getRGB(x, y);
                    float[] hsb = Color.RGBtoHSB((rgb >> 16) & 0xFF, (rgb >> 8) & 0xFF, rgb & 0xFF, null);
                    double l = (0.299 * ((rgb >> 16) & 0xFF) + 0.587 * ((rgb >> 8) & 0xFF) + 0.114 * (rgb & 0xFF)) / 255.0;
                    sumL += l;
                    sumL2 += l * l;
                    sumS += hsb[1];
                    hueWeight[(int) (hsb[0] * 360 + 15) / 30 % HUES.length] += hsb[1] * hsb[2];
                    n++;
                }
            }
            double mean = sumL / n;
            double contrast = Math.sqrt(Math.max(0, sumL2 / n - mean * mean));
            double saturation = sumS / n;
            int hue = 0;
            for (int i = 1; i < HUES.length; i++) {
                hue = hueWeight[i] > hueWeight[hue] ? i : hue;
            }
            double quality = 0.35 * Math.min(1, contrast * 3.5) + 0.35 * Math.min(1, saturation * 1.5) + 0.30 * (1 - Math.abs(mean - 0.5) * 2);
            int score = (int) Math.max(1, Math.min(99, Math.round(quality * 100)));

            String light = mean < 0.3 ? "幽暗" : mean < 0.55 ? "柔和" : mean < 0.75 ? "明亮" : "耀眼";
            String colour = saturation < 0.12 ? "黑白的影调" : (saturation < 0.35 ? "淡淡的" : "一片浓烈的") + HUES[hue];
            String shade = contrast > 0.25 ? "光影分明，" : "";
            String mood = saturation < 0.12 ? "留下光与影的故事"
                    : hue <= 2 || hue >= 10 ? "像一个温暖的午后" : hue <= 5 ? "带着草木的呼吸" : "有一种安静的凉意";
            return map("score", String.valueOf(score), "text", light + "的光线里，" + colour + "，" + shade + mood);
        }

        /** The mean colour as 0xRRGGBB. */
        static int meanColor(BufferedImage image) {
            long r = 0, g = 0, b = 0, n = 0;
            int step = Math.max(1, Math.max(image.getWidth(), image.getHeight()) / 100);
            for (int y = 0; y < image.getHeight(); y += step) {
                for (int x = 0; x < image.getWidth(); x += step) {
                    int rgb = image.getRGB(x, y);
                    r += (rgb >> 16) & 0xFF;
                    g += (rgb >> 8) & 0xFF;
                    b += rgb & 0xFF;
                    n++;
                }
            }
            return (int) (r / n) << 16 | (int) (g / n) << 8 | (int) (b / n);
        }
    }

    /** A small JSON writer for maps, lists, strings, numbers, booleans and null, and its reader. */
    static final class Json {
        private final String text;
        private int pos;

        private Json(String text) {
            this.text = text;
        }

        /** Parses JSON text into maps, lists, strings, numbers (as double), booleans and null. */
        static Object read(String text) {
            Json json = new Json(text);
            Object value = json.value();
            if (json.skipSpace() < text.length()) {
                throw new IllegalArgumentException("trailing text at " + json.pos);
            }
            return value;
        }

        private int skipSpace() {
            while (pos < text.length() && Character.isWhitespace(text.charAt(pos))) {
                pos++;
            }
            return pos;
        }

        private char next(String expected) {
            if (skipSpace() >= text.length() || expected.indexOf(text.charAt(pos)) < 0) {
                throw new IllegalArgumentException("expected one of " + expected + " at " + pos);
            }
            return text.charAt(pos++);
        }

        private Object value() {
            skipSpace();
            char c = pos < text.length() ? text.charAt(pos) : ' ';
            if (c == '{' || c == '[') {
                pos++;
                Map<String, Object> object = new LinkedHashMap<>();
                List<Object> array = new ArrayList<>();
                char close = c == '{' ? '}' : ']';
                if (skipSpace() < text.length() && text.charAt(pos) == close) {
                    pos++;
                } else {
                    do {
                        if (c == '{') {
                            next("\"");
                            pos--;
                            String key = (String) value();
                            next(":");
                            object.put(key, value());
                        } else {
                            array.add(value());
                        }
                    } while (next("," + close) == ',');
                }
                return c == '{' ? object : array;
            }
            if (c == '"') {
                StringBuilder sb = new StringBuilder();
                for (pos++; text.charAt(pos) != '"'; pos++) {
                    char ch = text.charAt(pos);
                    if (ch == '\\') {
                        ch = text.charAt(++pos);
                        if (ch == 'u') {
                            ch = (char) Integer.parseInt(text.substring(pos + 1, pos + 5), 16);
                            pos += 4;
                        } else {
                            ch = "\"\\/\b\f\n\r\t".charAt("\"\\/bfnrt".indexOf(ch));
                        }
                    }
                    sb.append(ch);
                }
                pos++;
                return sb.toString();
            }
            Matcher m = Pattern.compile("-?\\d+(\\.\\d+)?([eE][-+]?\\d+)?|true|false|null").matcher(text).region(pos, text.length());
            if (!m.lookingAt()) {
                throw new IllegalArgumentException("bad value at " + pos);
            }
            pos = m.end();
            String word = m.group();
            if (word.equals("null")) {
                return null;
            }
            return word.equals("true") || word.equals("false") ? Boolean.valueOf(word) : Double.valueOf(word);
        }

        static String write(Object value) {
            StringBuilder sb = new StringBuilder();
            write(value, sb);
            return sb.toString();
        }

        private static void write(Object value, StringBuilder sb) {
            if (value == null) {
                sb.append("null");
            } else if (value instanceof Map) {
                sb.append('{');
                boolean first = true;
                for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                    sb.append(first ? "" : ",");
                    write(String.valueOf(e.getKey()), sb);
                    sb.append(':');
                    write(e.getValue(), sb);
                    first = false;
                }
                sb.append('}');
            } else if (value instanceof Collection) {
                sb.append('[');
                boolean first = true;
                for (Object item : (Collection<?>) value) {
                    sb.append(first ? "" : ",");
                    write(item, sb);
                    first = false;
                }
                sb.append(']');
            } else if (value instanceof Number || value instanceof Boolean) {
                sb.append(value);
            } else {
                sb.append('"');
                for (char c : value.toString().toCharArray()) {
                    if (c == '"' || c == '\\') {
                        sb.append('\\').append(c);
                    } else if (c < 0x20) {
                        sb.append(String.format("\\u%04x", (int) c));
                    } else {
                        sb.append(c);
                    }
                }
                sb.append('"');
            }
        }
    }

    private static String trimSlash(String url) {
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}
