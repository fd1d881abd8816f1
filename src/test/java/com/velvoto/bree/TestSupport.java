package com.velvoto.bree;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velvoto.bree.beans.TicketBean;
import com.squareup.otto.Bus;
import com.velvoto.bree.database.DaoHelper;
import com.velvoto.bree.eventbus.BusProvider;
import com.velvoto.bree.instances.AuthStore;
import com.velvoto.bree.stub.ApiServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * What the tests share: a fresh stand-in API server on a free loopback port for each test, the app
 * pointed at it, the app's singletons and bus subscribers emptied before each test (Robolectric
 * keeps static fields from one test to the next), and accounts made on the server as a client would
 * make them.
 */
public final class TestSupport {
    private static ApiServer server;
    private static int mobiles;

    public static synchronized ApiServer server() throws Exception {
        if (server == null) {
            server = ApiServer.start(0);
            System.setProperty("bree.api.scheme", "http");
            System.setProperty("bree.api.host", "127.0.0.1:" + server.port());
        }
        return server;
    }

    /**
     * Starts an empty server and empties the app's process-wide singletons, so each test starts
     * like a fresh install.
     */
    public static void reset() throws Exception {
        synchronized (TestSupport.class) {
            if (server != null) {
                server.stop();
                server = null;
            }
        }
        server();
        DaoHelper.closeDatabase();
        String[][] statics = {
                {"com.velvoto.bree.instances.AuthStore", "instance"},
                {"com.velvoto.bree.instances.Preferences", "instance"},
                {"com.velvoto.bree.instances.ApiCookieStore", "instance"},
                {"com.velvoto.bree.instances.ApiClient", "client"},
                {"com.velvoto.bree.instances.SyncApiClient", "instance"},
                {"com.velvoto.bree.instances.UserStore", "sInstance"},
                {"com.velvoto.bree.instances.PostStore", "sInstance"},
                {"com.velvoto.bree.database.DaoHelper", "instance"},
                {"com.velvoto.bree.tools.Constants", "cachedServiceConstant"},
                {"com.velvoto.bree.tools.Constants", "cachedImageUrlPattern"},
                {"com.velvoto.bree.ui.camera.utils.CameraController", "instance"},
                {"com.velvoto.bree.service.PublishService", "tempPublishBean"},
                {"android.support.v4.content.LocalBroadcastManager", "mInstance"},
        };
        for (String[] s : statics) {
            Field f = Class.forName(s[0]).getDeclaredField(s[1]);
            f.setAccessible(true);
            f.set(null, null);
        }
        // Screens that earlier tests left resumed stay subscribed to the process-wide bus.
        Field handlers = Bus.class.getDeclaredField("handlersByType");
        handlers.setAccessible(true);
        ((Map<?, ?>) handlers.get(BusProvider.getBus())).clear();
    }

    /** A new mobile number per call, so accounts and captcha waits never collide. */
    public static synchronized String newMobile() {
        mobiles++;
        return String.format("1380000%04d", mobiles);
    }

    /** Registers an account on the server (captcha from its dev route) and returns the ticket. */
    public static TicketBean register(String mobile, String password, String name) throws Exception {
        call("v1/user/new/captcha", "mobile=" + enc(mobile));
        String captcha = server().lastCaptcha("new", mobile);
        JSONObject data = call("v1/user/new", "mobile=" + enc(mobile) + "&password=" + enc(password)
                + "&name=" + enc(name) + "&captcha=" + enc(captcha));
        return JSON.parseObject(data.toJSONString(), TicketBean.class);
    }

    /** Registers an account and signs the app in with it, as LoginCallback does. */
    public static TicketBean signIn(String name) throws Exception {
        TicketBean ticket = register(newMobile(), "secret1", name);
        AuthStore.getInstance().saveSession(ticket);
        DaoHelper.openDatabase(ticket.getUser().getUuid(), null);
        DaoHelper.getInstance().saveUser(ticket.getUser());
        return ticket;
    }

    /** POSTs a form to the server (with the ticket when given) and returns data; fails on code != 0. */
    public static JSONObject call(String path, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server().baseUrl() + "/" + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(body);
        }
        JSONObject envelope = JSON.parseObject(body.toString("UTF-8"));
        if (envelope.getIntValue("code") != 0) {
            throw new IllegalStateException(path + ": " + envelope);
        }
        return envelope.getJSONObject("data");
    }

    /** Runs the main looper (and its clock) until done holds, for at most a minute of real time. */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1200; i++) {
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        fail("timed out");
    }

    /** Runs what is due on the main looper, its clock standing, until done holds, for at most a minute. */
    public static void awaitIdle(BooleanSupplier done) throws InterruptedException {
        boolean met = done.getAsBoolean();
        for (int i = 0; i < 1200 && !met; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            met = done.getAsBoolean();
        }
        assertTrue("timed out", met);
    }

    public static String enc(String s) throws Exception {
        return URLEncoder.encode(s, "UTF-8");
    }

    private TestSupport() {
    }
}
