// Stand-in for the Baidu OCR Android SDK's internal listener that sends a waiting request once the
// licence-mode token init answers (obfuscated c.c.b.a.c); it does what the AK/SK one (b_2) does.
package c.c.b.a;

public class c_2 extends b_2 {
    public c_2(d_2 ocr, a_2 request) {
        super(ocr, request);
    }
}
