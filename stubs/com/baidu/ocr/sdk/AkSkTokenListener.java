// Stand-in for the Baidu OCR Android SDK's internal listener that sends a waiting request once the
// AK/SK token init answers; an init error goes to the request's listener.
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;

public class AkSkTokenListener implements OnResultListener<Object> {
    final OCR ocr;
    final RecognizeRequest request;

    public AkSkTokenListener(OCR ocr, RecognizeRequest request) {
        this.ocr = ocr;
        this.request = request;
    }

    @Override
    public void onError(OCRError error) {
        request.listener.onError(error);
    }

    @Override
    public void onResult(Object result) {
        request.send((AccessToken) result);
    }
}
