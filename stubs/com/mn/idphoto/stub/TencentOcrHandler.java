package com.mn.idphoto.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;

import java.io.IOException;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Tencent AI OCR services (/fcgi-bin/ocr/ocr_*): a signed form with app_id,
 * time_stamp, nonce_str, sign (any key is accepted) and image (base64), read with tesseract and
 * answered as {"ret":0,"msg":"ok","data":{...}}: general and handwriting text as data.item_list of
 * lines with itemstring and itemcoord; business card, bank card, licences and plates as item_list of
 * item/itemstring pairs ("label: value" lines, else named by their pattern); ID cards (card_type 0
 * front, 1 back) as data fields taken from the card's printed labels. A ret other than 0 with msg
 * on failure.
 */
public class TencentOcrHandler implements HttpHandler {

    private static final String[] FRONT_LABELS = {"姓名", "性别", "民族", "出生", "住址", "公民身份号码"};
    private static final String[] FRONT_KEYS = {"name", "sex", "nation", "birth", "address", "id"};
    private static final String[] BACK_LABELS = {"签发机关", "有效期限"};
    private static final String[] BACK_KEYS = {"authority", "valid_date"};

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        Map<String, String> params = BaiduOcrHandler.params(exchange);
        String api = exchange.getRequestURI().getPath().substring("/fcgi-bin/ocr/".length());
        JsonObject reply = new JsonObject();
        JsonObject data = new JsonObject();
        List<Tesseract.Line> lines = null;
        if (!api.matches("ocr_(generalocr|handwritingocr|idcardocr|bcocr|creditcardocr|driverlicenseocr|plateocr)")) {
            StubServer.send(exchange, 404, "text/plain", "");
            return;
        } else if (BaiduOcrHandler.isEmpty(params.get("app_id")) || BaiduOcrHandler.isEmpty(params.get("time_stamp"))
                || BaiduOcrHandler.isEmpty(params.get("nonce_str")) || BaiduOcrHandler.isEmpty(params.get("sign"))
                || BaiduOcrHandler.isEmpty(params.get("image"))) {
            result(reply, 4096, "paramter invalid");
        } else if ((lines = BaiduOcrHandler.read(params.get("image"))) == null) {
            result(reply, 16396, "image format error");
        } else if (lines.isEmpty()) {
            result(reply, 16430, "no text found in the image");
        } else if (api.equals("ocr_idcardocr")) {
            boolean front = !"1".equals(params.get("card_type"));
            String text = Tesseract.text(lines).replaceAll("\\s+", "");
            if (fields(data, text, front ? FRONT_LABELS : BACK_LABELS, front ? FRONT_KEYS : BACK_KEYS)) {
                data.addProperty(front ? "frontimage" : "backimage", "");
                result(reply, 0, "ok");
            } else {
                result(reply, 16431, "no ID card found in the image");
            }
        } else {
            boolean plain = api.equals("ocr_generalocr") || api.equals("ocr_handwritingocr");
            JsonArray items = new JsonArray();
            for (Tesseract.Line line : lines) {
                JsonObject item = new JsonObject();
                if (plain) {
                    item.addProperty("itemstring", line.text);
                } else {
                    String[] pair = pair(api, line.text);
                    item.addProperty("item", pair[0]);
                    item.addProperty("itemstring", pair[1]);
                }
                JsonObject coord = new JsonObject();
                coord.addProperty("x", line.left);
                coord.addProperty("y", line.top);
                coord.addProperty("width", line.width);
                coord.addProperty("height", line.height);
                JsonArray coords = new JsonArray();
                coords.add(coord);
                item.add("itemcoord", coords);
                item.addProperty("itemconf", 0.99);
                items.add(item);
            }
            data.add("item_list", items);
            result(reply, 0, "ok");
        }
        reply.add("data", data);
        StubServer.send(exchange, 200, "application/json", reply.toString());
    }

    private static void result(JsonObject reply, int ret, String msg) {
        reply.addProperty("ret", ret);
        reply.addProperty("msg", msg);
    }

    /** Each label's value is the text from the label to the next label found; false when none is. */
    private static boolean fields(JsonObject data, String text, String[] labels, String[] keys) {
        boolean found = false;
        for (int i = 0; i < labels.length; i++) {
            int start = text.indexOf(labels[i]);
            if (start < 0) {
                data.addProperty(keys[i], "");
                continue;
            }
            start += labels[i].length();
            int end = text.length();
            for (String label : labels) {
                int next = text.indexOf(label, start);
                if (next >= 0 && next < end) end = next;
            }
            data.addProperty(keys[i], text.substring(start, end).replaceFirst("^[:：]", ""));
            found = true;
        }
        return found;
    }

    /** A key/value line: "label: value", else the value named by its pattern or by the card kind. */
    private static String[] pair(String api, String line) {
        String[] parts = line.split("\\s*[:：]\\s*", 2);
        if (parts.length == 2 && !parts[0].isEmpty()) return parts;
        String compact = line.replace(" ", "");
        if (compact.matches("[\\w.+-]+@[\\w.-]+")) return new String[]{"邮箱", compact};
        if (compact.matches("(https?://|www\\.)\\S+")) return new String[]{"网址", compact};
        if (api.equals("ocr_bcocr") && compact.matches("\\+?[0-9-]{7,}")) return new String[]{"手机", compact};
        if (api.equals("ocr_creditcardocr") && compact.matches("[0-9]{12,19}")) return new String[]{"卡号", compact};
        if (api.equals("ocr_plateocr")) return new String[]{"车牌", compact};
        return new String[]{"", line};
    }
}
