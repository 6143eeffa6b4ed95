package app.scan.multi;

import app.photo.OcrHelper;

import com.mn.idphoto.model.AiDataParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Passes one OCR reply back to the waiting loop in ScanPicsOnSubscribe.
 */
public class AiJsonResultCallback implements OcrHelper.OcrCallback {

    public final ScanPicsOnSubscribe owner;

    public AiJsonResultCallback(ScanPicsOnSubscribe scanPicsOnSubscribe) {
        this.owner = scanPicsOnSubscribe;
    }

    @Override
    public void onResult(String result) {
        JSONObject json = null;

        try {
            json = new JSONObject(result);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(null != json) {
            owner.activity.picText = AiDataParser.parseDefault(json);
        }

        // Set even when parsing fails, so the waiting loop always returns; picText then keeps the
        // value the loop reset it to.
        owner.activity.resultReady = true;
    }
}
