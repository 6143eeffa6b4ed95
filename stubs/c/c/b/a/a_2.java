// Stand-in for the Baidu OCR Android SDK's internal recognition request (obfuscated c.c.b.a.a):
// given a token (b), POSTs the picture file as the form field image (base64), with
// detect_direction when asked, to url + access_token=..., and hands the parsed reply to the
// listener (a GeneralResult to b, an OCRError to a).
package c.c.b.a;

import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;

import java.io.File;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.file.Files;
import java.util.Base64;

public class a_2 {
    final d_2 ocr;
    final String url;
    final GeneralBasicParams params;
    final c.c.b.a.g.d_2 parser;
    final File file;
    final e_2 listener;

    public a_2(d_2 ocr, String url, GeneralBasicParams params, c.c.b.a.g.d_2 parser, File file, e_2 listener) {
        this.ocr = ocr;
        this.url = url;
        this.params = params;
        this.parser = parser;
        this.file = file;
        this.listener = listener;
    }

    public void b(AccessToken token) {
        GeneralResult result;
        try {
            String image = Base64.getEncoder().encodeToString(Files.readAllBytes(file.toPath()));
            String form = "image=" + URLEncoder.encode(image, "UTF-8") + (params.isDetectDirection() ? "&detect_direction=true" : "");
            String separator = url.endsWith("?") || url.endsWith("&") ? "" : url.contains("?") ? "&" : "?";
            result = parser.parse(d_2.post(url + separator + "access_token=" + token.getAccessToken(), form));
        } catch (c.c.b.a.f.a_2 error) {
            listener.a(error);
            return;
        } catch (IOException error) {
            listener.a(new c.c.b.a.f.a_2(-1, "Network error: " + error.getMessage(), error));
            return;
        }
        listener.b(result);
    }
}
