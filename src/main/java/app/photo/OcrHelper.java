/*
 * Runs text recognition for an image file on a new thread. It tries the remote API in mode 1, then
 * mode 2, and falls back to the OCR SDK's AK/SK token flow when no reply contains words_result.
 * hasError is static, so once mode 1 fails, every later call starts at mode 2. API replies reach
 * the callback on the worker thread.
 */
package app.photo;

import android.content.Context;

import com.baidu.ocr.sdk.OCR;

import app.idphoto.common.network.api.RemoteSegmentApi;
import app.idphoto.util.AiDataUtil;

public class OcrHelper {

    public interface OcrCallback {
        void onResult(String json);
    }

    private static RemoteSegmentApi api = new RemoteSegmentApi();
    public static boolean hasError = false;

    public static void recognizeWithToken(Context context, String filePath, OcrCallback callback) {
        Context applicationContext = context;
        // Both keys come from AiDataUtil.authCode in DECODE mode; the SDK flow then continues in
        // ParsedOcrCallback.
        String AK = AiDataUtil.authCode("F108b5714ab3e6587aa7b4acc8d7ecac72e7791fd59257a3acaa5f9ce71507d5ed8624beee6ce877", "DECODE", 0);
        String SK = AiDataUtil.authCode("50C05d6dee8cc2f0fd3d7b0dc24703b66265dacc2d69b436d23acf559cab786b5ef7894e8d8a70ced36d510aaded072e", "DECODE", 0);

        // ParsedOcrCallback takes the token result and carries the path and callback down the
        // chain.
        OCR.getInstance(context).initAccessTokenWithAkSk(new ParsedOcrCallback( context, filePath,callback),applicationContext,AK, SK);
    }

    /**
     * Try recognition by default; Use token again, if it fails
     */
    public static void recognizeImage(Context context, String filePath, OcrCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {

                if (!hasError) {
                    String json = api == null ? null : api.recognizeText(filePath, 1);
                    // A reply counts as success only if it contains "words_result"; a null api or
                    // reply counts as failure.
                    if (json == null || !json.contains("words_result")) {
                        // Set before the mode-2 attempt, so it stays true even when mode 2
                        // succeeds.
                        hasError = true;
                        json = api == null ? null : api.recognizeText(filePath, 2);
                        if (json == null || !json.contains("words_result")) {
                            recognizeWithToken(context, filePath, callback);
                        } else {
                            callback.onResult(json);
                        }
                    } else {
                        callback.onResult(json);
                    }
                } else {
                    String json = api == null ? null : api.recognizeText(filePath, 2);
                    if (json == null || !json.contains("words_result")) {
                        recognizeWithToken(context, filePath, callback);
                    } else {
                        callback.onResult(json);
                    }
                }
            }
        }).start();
    }
}
