package app.photo;

import android.content.Context;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.mn.idphoto.model.TencentAiParser;

import app.idphoto.util.AiDataUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 初始化 AccessToken 的回调
 */
public final class ParsedOcrCallback implements OnResultListener {

    public final Context context;
    public final String imagePath;
    public final OcrHelper.OcrCallback callback;

    public ParsedOcrCallback(Context context, String imagePath, OcrHelper.OcrCallback callback) {
        this.context = context;
        this.imagePath = imagePath;
        this.callback = callback;
    }

    @Override
    public void onError(OCRError error) {
        error.printStackTrace();

        // Try TencentAI to recognize the photo, if the access token is still not available
        String json = AiDataUtil.tencentOcr(imagePath,1);
        boolean success = false;
        if (json != null) {
            //Parse result
            try {
                JSONObject jsonObject = new JSONObject(json);
                // A missing ret reads as -1 and counts as failure; only 0 is parsed.
                int ret = jsonObject.optInt("ret", -1);
                if (ret == 0) {
                    //Parse json into the words_result reply the callers read
                    json = new JSONObject().put("words_result", new JSONArray().put(new JSONObject()
                            .put("words", TencentAiParser.parseCommenText(jsonObject, false)))).toString();
                    success = true;
                } else {
                    success = false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // Runs whatever the Tencent reply was: the text on success, else null.
        callback.onResult(success ? json : null);
    }
    @Override
    public void onResult(Object result) {
        AccessToken token = (AccessToken) result;
        // A token reply moves on to BasicOcrCallback, which starts recognition.
        OCR.getInstance(context).initAccessToken(new BasicOcrCallback(this), context);
    }

}
