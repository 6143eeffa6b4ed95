package base.lib.shared.api;

import android.util.Base64;

import app.ai.client.ApiClient;
import app.ai.sdk.model.ApiRequest;
import app.ai.sdk.util.UrlCodec;
import app.idphoto.util.AiDataUtil;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.UUID;

/**
 * Client of the Tencent AI face make-up service (ptu_facecosmetic), sent through the tree's
 * ApiClient: the picture base64-encoded with the style (cosmetic) id, signed with the app's id and
 * key the way the Tencent AI open platform signs its forms. The reply is
 * {"ret":0,"msg":"ok","data":{"image":base64}}, ret other than 0 on failure.
 */
public class StyleApiClient extends ApiClient {

    static final String STYLE_URL = "https://api.ai.qq.com/fcgi-bin/ptu/ptu_facecosmetic";

    public StyleApiClient(String appId, String appKey) {
        super(appId, appKey);
    }

    /** The service's reply (ApiClient's error JSON when it is not reached); null when the picture cannot be read. */
    public String requestStyle(String imagePath, int styleId) throws IOException {
        ApiRequest request = new ApiRequest(AiDataUtil.serviceUrl(STYLE_URL));
        try (InputStream in = new FileInputStream(imagePath)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            request.params.put("image", Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        request.params.put("cosmetic", String.valueOf(styleId));
        request.params.put("app_id", appId);
        request.params.put("time_stamp", String.valueOf(System.currentTimeMillis() / 1000));
        request.params.put("nonce_str", UUID.randomUUID().toString().replace("-", ""));
        request.params.put("sign", sign(request.params));
        return send(request);
    }

    /** MD5 (upper-case hex) of the non-empty parameters in key order, URL-encoded, then "&app_key=". */
    String sign(Map<String, String> params) throws IOException {
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (entry.getValue() != null && !entry.getValue().isEmpty()) {
                text.append(entry.getKey()).append('=').append(UrlCodec.encode(entry.getValue(), true)).append('&');
            }
        }
        text.append("app_key=").append(UrlCodec.encode(appKey, true));
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.toString().getBytes("UTF-8"))) {
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IOException(e);
        }
    }
}
