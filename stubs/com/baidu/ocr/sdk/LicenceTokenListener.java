// Stand-in for the Baidu OCR Android SDK's internal listener that sends a waiting request once the
// licence-mode token init answers; it does what the AK/SK one does.
package com.baidu.ocr.sdk;

public class LicenceTokenListener extends AkSkTokenListener {
    public LicenceTokenListener(OCR ocr, RecognizeRequest request) {
        super(ocr, request);
    }
}
