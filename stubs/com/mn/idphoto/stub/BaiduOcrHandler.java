/*
 * Serves the general and accurate recognition paths with the same tesseract read, where the real
 * service uses a more precise model for accurate_basic.
 */
package com.mn.idphoto.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Baidu's text recognition (/rest/2.0/ocr/v1/general_basic and accurate_basic): the
 * picture (form field image, base64) with an access token (any, as the token service hands out),
 * read with tesseract and answered {"log_id","words_result_num","words_result":[{"words"}]}, or
 * {"error_code","error_msg"}.
 */
public class BaiduOcrHandler implements HttpHandler {

    private static final SecureRandom random = new SecureRandom();

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = params(exchange);
        String path = exchange.getRequestURI().getPath();
        if (path.equals("/rest/2.0/ocr/v1/general_basic") || path.equals("/rest/2.0/ocr/v1/accurate_basic")) {
            JsonObject reply = new JsonObject();
            List<Tesseract.Line> lines = null;
            if (isEmpty(params.get("access_token"))) {
                error(reply, 110, "Access token invalid or no longer valid");
            } else if (isEmpty(params.get("image"))) {
                error(reply, 216101, "param image not exist");
            } else if ((lines = read(params.get("image"))) == null) {
                error(reply, 216201, "image format error");
            } else {
                JsonArray words = new JsonArray();
                for (Tesseract.Line line : lines) {
                    JsonObject word = new JsonObject();
                    word.addProperty("words", line.text);
                    words.add(word);
                }
                reply.addProperty("log_id", Math.abs(random.nextLong()));
                // Direction is always 0 here, where the real service reports the rotation it
                // detects.
                if ("true".equals(params.get("detect_direction"))) reply.addProperty("direction", 0);
                reply.addProperty("words_result_num", words.size());
                reply.add("words_result", words);
            }
            StubServer.send(exchange, 200, "application/json", reply.toString());
        } else {
            StubServer.send(exchange, 404, "text/plain", "");
        }
    }

    private static void error(JsonObject reply, int code, String message) {
        reply.addProperty("error_code", code);
        reply.addProperty("error_msg", message);
    }

    /** The lines tesseract reads in the base64 picture, or null when it is no picture. */
    static List<Tesseract.Line> read(String base64) {
        try {
            return Tesseract.lines(Base64.getMimeDecoder().decode(base64));
        } catch (IllegalArgumentException | IOException e) {
            return null;
        }
    }

    static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }

    /** The query's and the form body's parameters, URL-decoded. */
    static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        put(params, exchange.getRequestURI().getRawQuery());
        try (InputStream in = exchange.getRequestBody()) {
            put(params, Pictures.text(in));
        }
        return params;
    }

    private static void put(Map<String, String> params, String form) throws IOException {
        if (form == null) return;
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            params.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
        }
    }
}
