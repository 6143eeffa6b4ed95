package com.mn.idphoto.stub;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.util.Base64;
import javax.imageio.ImageIO;

/**
 * The picture of a Baidu AI request (base64 in the form field "image", or in the JSON body's
 * "image" for the face service), read with ImageIO, and the colour rules the stand-ins share.
 */
class Pictures {

    /** The request's picture; null when the body carries none or it does not decode. */
    static BufferedImage read(HttpExchange exchange) throws IOException {
        String body = text(exchange.getRequestBody());
        String image = null;
        if (body.trim().startsWith("{")) {
            JsonObject json = JsonParser.parseString(body).getAsJsonObject();
            image = json.has("image") ? json.get("image").getAsString() : null;
        } else {
            for (String pair : body.split("&")) {
                if (pair.startsWith("image=")) image = URLDecoder.decode(pair.substring(6), "UTF-8");
            }
        }
        return image == null ? null : decode(image);
    }

    /** The base64 picture; null when it does not decode. */
    static BufferedImage decode(String base64) {
        try {
            return ImageIO.read(new ByteArrayInputStream(Base64.getMimeDecoder().decode(base64)));
        } catch (IllegalArgumentException | IOException e) {
            return null;
        }
    }

    static String text(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        return out.toString("UTF-8");
    }

    /** Baidu's answer to a request without a readable picture. */
    static String formatError() {
        return "{\"error_code\":216201,\"error_msg\":\"image format error\",\"log_id\":" + System.nanoTime() + "}";
    }

    /** Every step-th pixel each way, so big photos are looked at on a grid of about 200 x 200. */
    static int step(BufferedImage image) {
        return Math.max(1, Math.max(image.getWidth(), image.getHeight()) / 200);
    }

    /** A common RGB skin-tone rule (Kovac et al.): reddish, not grey, not too dark. */
    static boolean isSkin(int rgb) {
        int r = rgb >> 16 & 0xff, g = rgb >> 8 & 0xff, b = rgb & 0xff;
        int max = Math.max(r, Math.max(g, b)), min = Math.min(r, Math.min(g, b));
        return r > 95 && g > 40 && b > 20 && max - min > 15 && Math.abs(r - g) > 15 && r > g && r > b;
    }

    static String json(String text) {
        return "\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    static void sendJson(HttpExchange exchange, String body) throws IOException {
        StubServer.send(exchange, 200, "application/json", body);
    }
}
