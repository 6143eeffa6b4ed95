/*
 * Turns the SDK's recognition outcome into the raw JSON string, or null on error, for the caller's
 * OcrCallback, and shows the error message as a toast.
 */
package app.photo;

import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;

import java.util.Iterator;

/**
 * Last step of the chain; both onError and onResult call owner.parent.callback.onResult exactly once.
 */
public class GeneralOcrCallback implements OnResultListener {

    public final BasicOcrCallback owner;

    public GeneralOcrCallback(BasicOcrCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onError(OCRError error) {
        owner.parent.callback.onResult(null);
        // The callback has already received null; the toast only needs a non-null error.
        if (error != null) {
            ImageUtils.showToast(error.getMessage());
        }
    }

    @Override
    public void onResult(Object result) {
        GeneralResult general = (GeneralResult)result;
        StringBuilder sb = new StringBuilder();
        Iterator iterator = general.getWordList().iterator();
        while (iterator.hasNext()) {
            WordSimple word = (WordSimple)iterator.next();
            sb.append(word.getWords()).append("\n");
        }

        // Hands on the full response JSON from getJsonRes.
        owner.parent.callback.onResult(general.getJsonRes());
    }
}
