// Stand-in for the Baidu OCR Android SDK's OCR (com.baidu.ocr.sdk.OCR, obfuscated c.c.b.a.d): the
// token and the recognition requests, sent to the service address (AiDataUtil.serviceUrl) in the
// service's own format. Unlike the SDK it answers on the calling thread (the app calls it from a
// worker thread). Fields as the app reads them: a = token, b_4 = init mode (1 licence, 2 AK/SK),
// c_4 = AK, d = SK, e = context.
package c.c.b.a;

import android.content.Context;

import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import app.idphoto.util.AiDataUtil;

public class d_2 {

    static final String TOKEN_URL = "https://aip.baidubce.com/oauth/2.0/token";
    static final String GENERAL_BASIC_URL = "https://aip.baidubce.com/rest/2.0/ocr/v1/general_basic?";
    static final String ACCURATE_BASIC_URL = "https://aip.baidubce.com/rest/2.0/ocr/v1/accurate_basic?";

    private static d_2 instance;

    public AccessToken a;
    public int b_4;
    public String c_4;
    public String d;
    public Context e;

    private d_2(Context context) {
        this.e = context;
    }

    /** getInstance. */
    public static synchronized d_2 a(Context context) {
        if (instance == null) instance = new d_2(context);
        return instance;
    }

    /** initAccessTokenWithAkSk: a token still valid is handed back, else one is asked for with the keys. */
    public void d(e_2 listener, Context context, String ak, String sk) {
        AccessToken token;
        synchronized (this) {
            b_4 = 2;
            c_4 = ak;
            d = sk;
            e = context;
            token = a;
        }
        if (token != null && !token.hasExpired()) {
            listener.b(token);
            return;
        }
        try {
            String reply = post(TOKEN_URL + "?grant_type=client_credentials&client_id=" + URLEncoder.encode(String.valueOf(ak), "UTF-8")
                    + "&client_secret=" + URLEncoder.encode(String.valueOf(sk), "UTF-8"), "");
            JSONObject json = new JSONObject(reply);
            if (!json.has("access_token")) {
                throw new c.c.b.a.f.a_2(json.optInt("error_code", -1), json.optString("error_description", json.optString("error", reply)));
            }
            token = new AccessToken(json.getString("access_token"), json.optLong("expires_in", 2592000L));
        } catch (c.c.b.a.f.a_2 error) {
            listener.a(error);
            return;
        } catch (IOException | JSONException error) {
            listener.a(new c.c.b.a.f.a_2(-1, "Get access token error: " + error.getMessage(), error));
            return;
        }
        synchronized (this) {
            a = token;
        }
        listener.b(token);
    }

    /**
     * initAccessToken (licence mode). The SDK reads its licence file through its native library, which
     * is not stood in for: a token still valid (from the AK/SK init) is handed back, as the SDK does
     * from its token cache; else the init fails with an OCRError.
     */
    public void c(e_2 listener, Context context) {
        AccessToken token;
        synchronized (this) {
            b_4 = 1;
            e = context;
            token = a;
        }
        if (token != null && !token.hasExpired()) {
            listener.b(token);
        } else {
            listener.a(new c.c.b.a.f.a_2(-1, "Licence file not found: no access token"));
        }
    }

    public void recognizeGeneralBasic(GeneralBasicParams params, e_2 listener) {
        recognize(GENERAL_BASIC_URL, params, listener);
    }

    public void recognizeAccurateBasic(GeneralBasicParams params, e_2 listener) {
        recognize(ACCURATE_BASIC_URL, params, listener);
    }

    void recognize(String url, GeneralBasicParams params, e_2 listener) {
        a_2 request = new a_2(this, url, params, new c.c.b.a.g.d_2(), params.getImageFile(), listener);
        AccessToken token;
        synchronized (this) {
            token = a;
        }
        if (token != null && !token.hasExpired()) {
            request.b(token);
        } else if (b_4 == 2) {
            d(new b_2(this, request), e, c_4, d);
        } else if (b_4 == 1) {
            c(new c_2(this, request), e);
        } else {
            listener.a(new c.c.b.a.f.a_2(-1, "Access token is not initialized"));
        }
    }

    /** POSTs a form body to the service address of url; the reply's body, whatever its status. */
    static String post(String url, String form) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(AiDataUtil.serviceUrl(url)).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        connection.setRequestMethod("POST");
        connection.setDoOutput(true);
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = connection.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        InputStream in = connection.getResponseCode() >= 400 ? connection.getErrorStream() : connection.getInputStream();
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        if (in != null) {
            try (InputStream stream = in) {
                byte[] buffer = new byte[8192];
                for (int n; (n = stream.read(buffer)) > 0; ) body.write(buffer, 0, n);
            }
        }
        connection.disconnect();
        return body.toString("UTF-8");
    }
}
