// Stand-in for the Baidu OCR Android SDK's OnResultListener: the answer of a token init or a
// recognition, or its error.
package com.baidu.ocr.sdk;

import com.baidu.ocr.sdk.exception.OCRError;

public interface OnResultListener<T> {
    void onError(OCRError error);

    void onResult(T result);
}
