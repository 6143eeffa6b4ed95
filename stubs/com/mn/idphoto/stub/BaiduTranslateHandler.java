package com.mn.idphoto.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Baidu's general translation API (GET /api/trans/vip/translate with q, from, to,
 * appid, salt and sign): any appid is accepted with a sign of 32 hex digits; each line of q is
 * translated by WordTable and answered as trans_result [{src, dst}], non-ASCII escaped as Baidu
 * does. Errors as Baidu's error_code/error_msg: 54000 a parameter missing, 54001 a malformed sign,
 * 58001 a language code it does not know.
 */
public class BaiduTranslateHandler implements HttpHandler {

    private static final Map<String, String> CODES = new HashMap<>();

    static {
        String[] pairs = {"zh", "zh", "en", "en", "jp", "ja", "kor", "ko", "fra", "fr", "spa", "es", "de", "de",
                "it", "it", "ru", "ru", "pt", "pt", "vie", "vi", "th", "th", "cht", "zh-TW"};
        for (int i = 0; i < pairs.length; i += 2) {
            CODES.put(pairs[i], pairs[i + 1]);
        }
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        JsonObject reply = new JsonObject();
        String q = params.get("q");
        String from = params.get("from");
        String to = params.get("to");
        if (q == null || q.isEmpty() || from == null || to == null || params.get("appid") == null || params.get("salt") == null) {
            reply.addProperty("error_code", "54000");
            reply.addProperty("error_msg", "PARAM_FROM_TO_OR_Q_EMPTY");
        } else if (params.get("sign") == null || !params.get("sign").matches("[0-9a-f]{32}")) {
            reply.addProperty("error_code", "54001");
            reply.addProperty("error_msg", "Invalid Sign");
        } else if (!CODES.containsKey(from) || !CODES.containsKey(to)) {
            reply.addProperty("error_code", "58001");
            reply.addProperty("error_msg", "INVALID_TO_PARAM");
        } else {
            reply.addProperty("from", from);
            reply.addProperty("to", to);
            JsonArray results = new JsonArray();
            for (String line : q.split("\n")) {
                JsonObject result = new JsonObject();
                result.addProperty("src", line);
                result.addProperty("dst", WordTable.translate(line, CODES.get(from), CODES.get(to)));
                results.add(result);
            }
            reply.add("trans_result", results);
        }
        StringBuilder body = new StringBuilder();
        for (char c : reply.toString().toCharArray()) {
            body.append(c < 0x80 ? String.valueOf(c) : String.format("\\u%04x", (int) c));
        }
        StubServer.send(exchange, 200, "application/json", body.toString());
    }
}
