package app.translate;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Builds a GET address: the base, then "?" and each parameter as name=value with the value
 * URL-encoded in UTF-8 (the sign is made over the raw values; only the address encodes them).
 */
public class HttpUtils {

    public static String buildUrl(String base, Map<String, String> params) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder(base).append('?');
        for (Map.Entry<String, String> entry : params.entrySet()) {
            sb.append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue(), "utf-8")).append('&');
        }
        return sb.substring(0, sb.length() - 1);
    }
}
