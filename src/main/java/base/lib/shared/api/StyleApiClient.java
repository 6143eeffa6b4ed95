package base.lib.shared.api;

import aiapi.client.core.util.ApiUtil;
import app.ai.client.ApiClient;
import app.ai.sdk.model.ApiRequest;
import app.idphoto.util.AiDataUtil;

import java.io.IOException;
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
        try {
            request.params.put("image", AiDataUtil.readBase64(imagePath));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        request.params.put("cosmetic", String.valueOf(styleId));
        request.params.put("app_id", appId);
        request.params.put("time_stamp", String.valueOf(System.currentTimeMillis() / 1000));
        request.params.put("nonce_str", UUID.randomUUID().toString().replace("-", ""));
        request.params.put("sign", ApiUtil.sign(ApiUtil.join(request.params), appKey));
        return send(request);
    }
}
