package app.idphoto.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Base64;

import aiapi.client.core.util.ApiUtil;

import com.mn.idphoto.R;
import com.zero.zerolib.common.anim.AccordionTransformer;
import com.zero.zerolib.common.anim.DepthPageTransformer;
import com.zero.zerolib.common.anim.FadeInAndOutTransformer;
import com.zero.zerolib.common.anim.InRightDownTransformer;
import com.zero.zerolib.common.anim.InRightUpTransformer;
import com.zero.zerolib.common.anim.RotateTransformer;
import com.zero.zerolib.common.anim.ZoomOutPageTransformer;

import app.translate.BaiduTranslator;
import app.translate.TencentTranslator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Shared helpers of the app: network state, HTTP GETs, dates and datelines, and the service address.
 */
public class AiDataUtil {

    /** Set once the ad SDK has been initialised (CustomApplication.initAfterConsent). */
    public static boolean sdkInitialized;

    private static long lastClickTime;

    /**
     * The setting that points every service address at this machine: when the system property
     * {@code idphoto.service.url} holds a base such as {@code http://127.0.0.1:8080}, a service URL
     * keeps its path and query and takes that base in place of its scheme and host. Off by default.
     */
    public static String serviceUrl(String url) {
        String base = System.getProperty("idphoto.service.url");
        if (base == null || base.isEmpty() || url == null) return url;
        int start = url.indexOf("://");
        int path = start < 0 ? -1 : url.indexOf('/', start + 3);
        if (start < 0) return url;
        return base + (path < 0 ? "/" : url.substring(path));
    }

    /** GETs the URL (through {@link #serviceUrl}) and returns the body; any failure throws. */
    public static String httpGet(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(serviceUrl(url)).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        return readBody(conn);
    }

    /** POSTs the body with its content type to the URL (through {@link #serviceUrl}); any failure throws. */
    public static String httpPost(String url, String contentType, String body) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(serviceUrl(url)).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(30000);
        conn.setRequestMethod("POST");
        conn.setDoOutput(true);
        conn.setRequestProperty("Content-Type", contentType);
        try (OutputStream out = conn.getOutputStream()) {
            out.write(body.getBytes("UTF-8"));
        }
        return readBody(conn);
    }

    private static String readBody(HttpURLConnection conn) throws IOException {
        try (InputStream in = conn.getInputStream()) {
            return new String(readAll(in), "UTF-8");
        } finally {
            conn.disconnect();
        }
    }

    /** The file's bytes base64-encoded without line breaks, as the picture services take them. */
    public static String readBase64(String filePath) throws IOException {
        try (InputStream in = new FileInputStream(filePath)) {
            return Base64.encodeToString(readAll(in), Base64.NO_WRAP);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    public static String fetchUrl(String url) throws IOException {
        return httpGet(url);
    }

    public static String requestString(String url) throws IOException {
        return httpGet(url);
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isAvailable();
    }

    public static boolean isNetworkUnavailable(Context context) {
        return !isNetworkConnected(context);
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** True when the connection goes through a proxy (Android publishes it as http.proxyHost). */
    public static boolean isNetworkBlocked(Context context) {
        return !TextUtils.isEmpty(System.getProperty("http.proxyHost"));
    }

    public static boolean isNetworkError(Context context) {
        return isNetworkBlocked(context);
    }

    public static boolean isRestricted(Context context) {
        return isNetworkBlocked(context);
    }

    public static boolean shouldSkipRequest(Context context) {
        return isNetworkBlocked(context);
    }

    /** Today as a yyyyMMdd dateline, e.g. "20240305". */
    public static String getToday() {
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
    }

    public static String getTodayDateline() {
        return getToday();
    }

    public static String getDateline() {
        return getToday();
    }

    public static String currentDateline() {
        return getToday();
    }

    public static String getDateCode() {
        return getToday();
    }

    public static String getCurrentStamp() {
        return getToday();
    }

    /** A yyyyMMdd dateline as yyyy, MM and dd joined by the separator. */
    public static String formatDate(long dateline, String sep) {
        return String.format(Locale.US, "%04d%s%02d%s%02d", dateline / 10000, sep, dateline % 10000 / 100, sep, dateline % 100);
    }

    /** True for a click within 500 ms of the last one let through. */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        if (lastClickTime != 0 && time - lastClickTime < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public static boolean isImagePath(String path) {
        String p = path.toLowerCase(Locale.US);
        return p.endsWith(".jpg") || p.endsWith(".jpeg") || p.endsWith(".png") || p.endsWith(".bmp")
                || p.endsWith(".webp") || p.endsWith(".gif");
    }

    /** Tencent AI OCR of the picture for the scan type (ApiUtil.requestOcr): its ret/data JSON, or null. */
    public static String tencentOcr(String path, int type) {
        return ApiUtil.requestOcr(path, type);
    }

    public static String recognizeImage(String path, int type) {
        return ApiUtil.requestOcr(path, type);
    }

    /** The label colour of a filter (app.filter.FilterType), by the group its ordinal falls in. */
    public static int getFilterColor(Enum<?> filterType) {
        int i = filterType.ordinal();
        if (i == 0) return R.color.filter_color_none;
        if (i <= 10) return R.color.filter_color_beauty;
        if (i <= 16) return R.color.filter_color_warm;
        if (i <= 21) return R.color.filter_color_cool;
        return R.color.filter_color_classic;
    }

    /** The page animation of a type: 1-7 the zerolib transformers, anything else none. */
    public static ViewPager.PageTransformer getPageTransformer(int type) {
        switch (type) {
            case 1: return new AccordionTransformer();
            case 2: return new DepthPageTransformer();
            case 3: return new FadeInAndOutTransformer();
            case 4: return new InRightDownTransformer();
            case 5: return new InRightUpTransformer();
            case 6: return new RotateTransformer();
            case 7: return new ZoomOutPageTransformer();
            default: return null;
        }
    }

    /** The translators' keys: placeholders, as no caller in the tree supplies them. */
    private static final String BAIDU_TRANSLATE_APP_ID = "YOUR_BAIDU_TRANSLATE_APP_ID";
    private static final String BAIDU_TRANSLATE_KEY = "YOUR_BAIDU_TRANSLATE_KEY";
    private static final String TENCENT_SECRET_ID = "YOUR_TENCENT_SECRET_ID";
    private static final String TENCENT_SECRET_KEY = "YOUR_TENCENT_SECRET_KEY";

    /**
     * Translates with Baidu (codes as LanguageMap keys them): the "dst" of each line of the reply's
     * trans_result, joined by newlines; "" when the request fails or the reply is an error.
     */
    public static String translateByDefault(String text, String from, String to) {
        String json = new BaiduTranslator(BAIDU_TRANSLATE_APP_ID, BAIDU_TRANSLATE_KEY).translate(text, from, to);
        if (json == null) return "";
        try {
            JSONArray lines = new JSONObject(json).getJSONArray("trans_result");
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < lines.length(); i++) {
                sb.append(i > 0 ? "\n" : "").append(lines.getJSONObject(i).getString("dst"));
            }
            return sb.toString();
        } catch (JSONException e) {
            return "";
        }
    }

    /** Translates with Tencent Cloud TMT: the reply's TargetText, or "" when the request fails. */
    public static String translateByTypeOne(String text, String from, String to) {
        return new TencentTranslator(TENCENT_SECRET_ID, TENCENT_SECRET_KEY).translate(text, from, to);
    }

    /** Hidden strings stay as given: nothing is decoded. */
    public static String authCode(String data, String operation, int expiry) {
        return data;
    }

    public static String crypt(String data, String operation, int expiry) {
        return data;
    }
}
