// Stand-in for the Baidu OCR Android SDK's OCRError (com.baidu.ocr.sdk.exception.OCRError,
// obfuscated c.c.b.a.f.a): the service's error_code and error_msg, or a local failure.
package c.c.b.a.f;

public class a_2 extends Exception {
    private final int errorCode;

    public a_2(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public a_2(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
