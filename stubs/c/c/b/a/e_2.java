// Stand-in for the Baidu OCR Android SDK's OnResultListener (com.baidu.ocr.sdk.OnResultListener,
// obfuscated c.c.b.a.e): a = onError, b = onResult.
package c.c.b.a;

public interface e_2 {
    void a(c.c.b.a.f.a_2 error);

    void b(Object result);
}
