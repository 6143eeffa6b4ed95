// Stand-in for the Baidu OCR Android SDK's GeneralSimpleResultParser: reads the service's JSON
// reply, words_result[].words into a GeneralResult, error_code/error_msg into an OCRError.
package com.baidu.ocr.sdk.utils;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GeneralSimpleResultParser {

    public GeneralResult parse(String json) throws OCRError {
        try {
            JSONObject reply = new JSONObject(json);
            if (reply.has("error_code")) {
                throw new OCRError(reply.optInt("error_code"), reply.optString("error_msg"));
            }
            // Keeps only the lines and the raw JSON; unlike the SDK's parser, this stub reads no
            // log_id, direction or words_result_num.
            GeneralResult result = new GeneralResult();
            result.setJsonRes(json);
            JSONArray words = reply.optJSONArray("words_result");
            for (int i = 0; words != null && i < words.length(); i++) {
                result.getWordList().add(new WordSimple(words.getJSONObject(i).optString("words")));
            }
            return result;
        } catch (JSONException e) {
            throw new OCRError(-1, "Server illegal response " + json, e);
        }
    }
}
