// Stand-in for the Baidu OCR Android SDK's internal listener that sends a waiting request once the
// AK/SK token init answers (obfuscated c.c.b.a.b); an init error goes to the request's listener.
package c.c.b.a;

import com.baidu.ocr.sdk.model.AccessToken;

public class b_2 implements e_2 {
    final d_2 ocr;
    final a_2 request;

    public b_2(d_2 ocr, a_2 request) {
        this.ocr = ocr;
        this.request = request;
    }

    @Override
    public void a(c.c.b.a.f.a_2 error) {
        request.listener.a(error);
    }

    @Override
    public void b(Object result) {
        request.b((AccessToken) result);
    }
}
