package aiapi.client.core.translate;

import aiapi.client.core.util.ApiUtil;
import app.idphoto.util.AiDataUtil;

import java.io.IOException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Tencent AI picture translation (nlp_imagetranslate): the text of a picture recognised and
 * translated; the reply's data.image_records hold source_text and target_text per line.
 */
public class ImageTranslator {

    static final String URL = "https://api.ai.qq.com/fcgi-bin/nlp/nlp_imagetranslate";

    private final String appId;
    private final String appKey;

    public ImageTranslator(String appId, String appKey) {
        this.appId = appId;
        this.appKey = appKey;
    }

    /** scene "word" or "doc"; the reply's body, or null when the picture or the service fails. */
    public String translate(String imagePath, String sessionId, String scene, String source, String target) {
        Map<String, String> params = new TreeMap<>();
        params.put("session_id", sessionId);
        params.put("scene", scene);
        params.put("source", source);
        params.put("target", target);
        try {
            params.put("image", AiDataUtil.readBase64(imagePath));
            return ApiUtil.post(URL, params, appId, appKey);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
