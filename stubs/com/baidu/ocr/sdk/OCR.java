// Stand-in for the Baidu OCR Android SDK's OCR: the token and the recognition requests, sent to the
// service address (AiDataUtil.serviceUrl) in the service's own format. Unlike the SDK it answers on
// the calling thread (the app calls it from a worker thread). The app reads the SDK's fields
// accessToken, authStatus (1 licence, 2 AK/SK), ak, sk and context, so they are open here.
package com.baidu.ocr.sdk;

import android.content.Context;

import com.baidu.ocr.sdk.exception.OCRError;

import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.utils.GeneralSimpleResultParser;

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

public class OCR {

    static final String TOKEN_URL = "https://aip.baidubce.com/oauth/2.0/token";
    static final String GENERAL_BASIC_URL = "https://aip.baidubce.com/rest/2.0/ocr/v1/general_basic?";
    static final String ACCURATE_BASIC_URL = "https://aip.baidubce.com/rest/2.0/ocr/v1/accurate_basic?";

    private static OCR instance;

    public AccessToken accessToken;
    public int authStatus;
    public String ak;
    public String sk;
    public Context context;

    private OCR(Context context) {
        this.context = context;
    }

    public static synchronized OCR getInstance(Context context) {
        if (instance == null) instance = new OCR(context);
        return instance;
    }

    /** A token still valid is handed back, else one is asked for with the keys. */
    public void initAccessTokenWithAkSk(OnResultListener listener, Context context, String ak, String sk) {
        AccessToken token;
        synchronized (this) {
            authStatus = 2;
            this.ak = ak;
            this.sk = sk;
            this.context = context;
            token = accessToken;
        }
        if (token != null && !token.hasExpired()) {
            listener.onResult(token);
            return;
        }
        try {
            String reply = post(TOKEN_URL + "?grant_type=client_credentials&client_id=" + URLEncoder.encode(String.valueOf(ak), "UTF-8")
                    + "&client_secret=" + URLEncoder.encode(String.valueOf(sk), "UTF-8"), "");
            JSONObject json = new JSONObject(reply);
            if (!json.has("access_token")) {
                throw new OCRError(json.optInt("error_code", -1), json.optString("error_description", json.optString("error", reply)));
            }
            token = new AccessToken(json.getString("access_token"), json.optLong("expires_in", 2592000L));
        } catch (OCRError error) {
            listener.onError(error);
            return;
        } catch (IOException | JSONException error) {
            listener.onError(new OCRError(-1, "Get access token error: " + error.getMessage(), error));
            return;
        }
        synchronized (this) {
            accessToken = token;
        }
        listener.onResult(token);
    }

    /**
     * The licence-mode init. The SDK reads its licence file through its native library, which
     * is not stood in for: a token still valid (from the AK/SK init) is handed back, as the SDK does
     * from its token cache; else the init fails with an OCRError.
     */
    public void initAccessToken(OnResultListener listener, Context context) {
        AccessToken token;
        synchronized (this) {
            authStatus = 1;
            this.context = context;
            token = accessToken;
        }
        if (token != null && !token.hasExpired()) {
            listener.onResult(token);
        } else {
            listener.onError(new OCRError(-1, "Licence file not found: no access token"));
        }
    }

    public void recognizeGeneralBasic(GeneralBasicParams params, OnResultListener listener) {
        recognize(GENERAL_BASIC_URL, params, listener);
    }

    public void recognizeAccurateBasic(GeneralBasicParams params, OnResultListener listener) {
        recognize(ACCURATE_BASIC_URL, params, listener);
    }

    void recognize(String url, GeneralBasicParams params, OnResultListener listener) {
        RecognizeRequest request = new RecognizeRequest(this, url, params, new GeneralSimpleResultParser(), params.getImageFile(), listener);
        AccessToken token;
        synchronized (this) {
            token = accessToken;
        }
        if (token != null && !token.hasExpired()) {
            request.send(token);
        } else if (authStatus == 2) {
            initAccessTokenWithAkSk(new AkSkTokenListener(this, request), context, ak, sk);
        } else if (authStatus == 1) {
            initAccessToken(new LicenceTokenListener(this, request), context);
        } else {
            listener.onError(new OCRError(-1, "Access token is not initialized"));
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
