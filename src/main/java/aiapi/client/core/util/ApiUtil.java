package aiapi.client.core.util;

import app.idphoto.util.AiDataUtil;

import java.io.IOException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

/**
 * Client of the Tencent AI open platform (api.ai.qq.com): signed form POSTs whose reply is
 * {"ret":0,"msg":"ok","data":{...}}, ret other than 0 on failure.
 */
public class ApiUtil {

    static final String APP_ID = "YOUR_TENCENT_AI_APP_ID";
    static final String APP_KEY = "YOUR_TENCENT_AI_APP_KEY";
    static final String OCR_URL = "https://api.ai.qq.com/fcgi-bin/ocr/";

    public static String authCode(String data, String operation, int expiry) {
        return AiDataUtil.authCode(data, operation, expiry);
    }

    /**
     * Recognises the picture with the OCR service of the scan type: 3/4 ID card front/back, 5
     * licence plate, 6 bank card, 7 driving licence, 8 vehicle licence, 9 handwriting, 109 business
     * card, any other general text. The reply's body, or null when the picture cannot be read or
     * the service not reached.
     */
    public static String requestOcr(String imagePath, int type) {
        Map<String, String> params = new TreeMap<>();
        String api;
        switch (type) {
            case 3:
            case 4:
                api = "ocr_idcardocr";
                params.put("card_type", type == 3 ? "0" : "1");
                break;
            case 5:
                api = "ocr_plateocr";
                break;
            case 6:
                api = "ocr_creditcardocr";
                break;
            case 7:
            case 8:
                api = "ocr_driverlicenseocr";
                params.put("type", type == 8 ? "0" : "1");
                break;
            case 9:
                api = "ocr_handwritingocr";
                break;
            case 109:
                api = "ocr_bcocr";
                break;
            default:
                api = "ocr_generalocr";
        }
        try {
            params.put("image", AiDataUtil.readBase64(imagePath));
            return post(OCR_URL + api, params, APP_ID, APP_KEY);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Adds app_id, time_stamp, nonce_str and sign to the parameters and POSTs them as a form. */
    public static String post(String url, Map<String, String> params, String appId, String appKey) throws IOException {
        Map<String, String> sorted = new TreeMap<>(params);
        sorted.put("app_id", appId);
        sorted.put("time_stamp", String.valueOf(System.currentTimeMillis() / 1000));
        sorted.put("nonce_str", UUID.randomUUID().toString().replace("-", ""));
        String form = join(sorted);
        return AiDataUtil.httpPost(url, "application/x-www-form-urlencoded", form + "&sign=" + sign(form, appKey));
    }

    /** The platform's sign of a form built by {@link #join}: MD5 (upper-case hex) of it and "&app_key=". */
    public static String sign(String form, String appKey) throws IOException {
        return md5(form + "&app_key=" + URLEncoder.encode(appKey, "UTF-8"));
    }

    /** key=value pairs in key order, values URL-encoded, empty values left out (the sign's order). */
    public static String join(Map<String, String> sorted) throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            if (entry.getValue() == null || entry.getValue().isEmpty()) continue;
            if (sb.length() > 0) sb.append('&');
            sb.append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        return sb.toString();
    }

    static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) {
                sb.append(String.format("%02X", b));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
