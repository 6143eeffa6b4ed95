package app.history;

import com.mn.idphoto.model.AiDataParser;

import org.json.JSONException;
import org.json.JSONObject;

import app.photo.OcrHelper;

public class AiResultCallback implements OcrHelper.OcrCallback {
    private final ImageRecognizeOnSubscribe owner;

    public AiResultCallback(ImageRecognizeOnSubscribe owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(String result) {
        JSONObject js = null;
        try {
            js = new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (js != null) {
            owner.activity.pageText = AiDataParser.parseDefault(js);
        }
        // Set even when parsing fails, and only after pageText, because the polling loop reads
        // the title as soon as it sees this flag.
        owner.activity.hasChanged = true;
    }
}
