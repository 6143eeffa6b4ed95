// Stand-in for the Baidu OCR Android SDK's internal recognition request: given a token (send),
// POSTs the picture file as the form field image (base64), with detect_direction when asked, to
// url + access_token=..., and hands the parsed reply to the listener (a GeneralResult to onResult,
// an OCRError to onError).
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.utils.GeneralSimpleResultParser;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Base64;

public class RecognizeRequest {
    final OCR ocr;
    final String url;
    final GeneralBasicParams params;
    final GeneralSimpleResultParser parser;
    final File file;
    final OnResultListener listener;

    public RecognizeRequest(OCR ocr, String url, GeneralBasicParams params, GeneralSimpleResultParser parser, File file, OnResultListener listener) {
        this.ocr = ocr;
        this.url = url;
        this.params = params;
        this.parser = parser;
        this.file = file;
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    public void send(AccessToken token) {
        GeneralResult result;
        try {
            String image = Base64.getEncoder().encodeToString(Files.readAllBytes(file.toPath()));
            String form = "image=" + URLEncoder.encode(image, "UTF-8") + (params.isDetectDirection() ? "&detect_direction=true" : "");
            String separator = url.endsWith("?") || url.endsWith("&") ? "" : url.contains("?") ? "&" : "?";
            result = parser.parse(OCR.post(url + separator + "access_token=" + token.getAccessToken(), form));
        } catch (OCRError error) {
            listener.onError(error);
            return;
        } catch (IOException error) {
            listener.onError(new OCRError(-1, "Network error: " + error.getMessage(), error));
            return;
        }
        listener.onResult(result);
    }
}
