package app.ai.sdk.model;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import app.ai.sdk.util.UrlCodec;

/**
 * One request of the Tencent AI client (ApiClient.send): the endpoint, the body's charset and kind,
 * its parameters (in key order, as the service signs them), the headers and the query parameters.
 */
public class ApiRequest {
    public String url;
    public String charset = "UTF-8";
    public ContentType contentType = ContentType.FORM_KV;
    public Map<String, String> params = new TreeMap<>();
    public HashMap<String, String> headers = new HashMap<>();
    public Map<String, String> queryString = new TreeMap<>();

    public ApiRequest(String url) {
        this.url = url;
        headers.put("Content-Type", "application/x-www-form-urlencoded");
    }

    /** The query parameters as k=v pairs joined by '&', keys and values URL-encoded. */
    public String buildQueryString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : queryString.entrySet()) {
            if (sb.length() > 0) sb.append('&');
            sb.append(UrlCodec.encode(entry.getKey(), true)).append('=').append(UrlCodec.encode(entry.getValue(), true));
        }
        return sb.toString();
    }
}
