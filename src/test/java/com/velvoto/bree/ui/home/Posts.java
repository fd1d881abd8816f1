package com.velvoto.bree.ui.home;



import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.velvoto.bree.TestSupport;
import com.velvoto.bree.beans.TicketBean;
import com.velvoto.bree.database.DaoHelper;
import com.velvoto.bree.instances.AuthStore;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import javax.imageio.ImageIO;

/**
 * What the list-screen tests share: posts published on the stand-in server as the app's
 * PublishService sends them (multipart, a small JPEG), authed GETs to read the server's state,
 * and a bounded wait on the main looper.
 */
public final class Posts {

    /** Publishes an 8x8 JPEG of this colour as the ticket's user; returns the post's uuid. */
    public static String publish(String ticket, int rgb) throws Exception {
        return upload("v1/post/new", ticket, "image", rgb).getJSONObject("post").getString("uuid");
    }

    /** Gives the account an avatar, as registering in the app always does; returns its ticket. */
    public static TicketBean withAvatar(TicketBean ticket) throws Exception {
        JSONObject data = upload("v1/user/update", ticket.getTicket(), "avatar", 0x3366CC);
        return JSON.parseObject(data.toJSONString(), TicketBean.class);
    }

    /** TestSupport.signIn with an avatar on the account. */
    public static TicketBean signIn(String name) throws Exception {
        TicketBean ticket = withAvatar(TestSupport.signIn(name));
        AuthStore.getInstance().saveSession(ticket);
        DaoHelper.getInstance().saveUser(ticket.getUser());
        return ticket;
    }

    private static JSONObject upload(String path, String ticket, String field, int rgb) throws Exception {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        Graphics g = image.getGraphics();
        g.setColor(new Color(rgb));
        g.fillRect(0, 0, 8, 8);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", jpeg);
        String boundary = "bree" + System.nanoTime();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"color\"\r\n\r\n" + rgb
                + "\r\n--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + field + "\"; filename=\"p.jpg\"\r\n"
                + "Content-Type: image/jpeg\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        body.write(jpeg.toByteArray());
        body.write(("\r\n--" + boundary + "--\r\n").getBytes(StandardCharsets.UTF_8));
        HttpURLConnection c = open(path + "?token=" + ticket);
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.toByteArray());
        }
        return read(c);
    }

    /** GETs an authed path and returns data; fails on code != 0. */
    public static JSONObject get(String path, String ticket) throws Exception {
        return read(open(path + (path.contains("?") ? "&" : "?") + "token=" + ticket));
    }

    /** The newest post of the viewer's feed on the server. */
    public static JSONObject firstFeedPost(String ticket) {
        try {
            return get("v1/feed/list", ticket).getJSONObject("feeds").getJSONArray("list").getJSONObject(0);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static HttpURLConnection open(String path) throws Exception {
        return (HttpURLConnection) new URL(TestSupport.server().baseUrl() + "/" + path).openConnection();
    }

    private static JSONObject read(HttpURLConnection c) throws Exception {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        try (InputStream in = c.getInputStream()) {
            in.transferTo(body);
        }
        JSONObject envelope = JSON.parseObject(body.toString("UTF-8"));
        if (envelope.getIntValue("code") != 0) {
            throw new IllegalStateException(c.getURL() + ": " + envelope);
        }
        return envelope.getJSONObject("data");
    }

    private Posts() {
    }
}
