package app.idphoto.common.network.api;

import android.graphics.Bitmap;

import org.json.JSONObject;

import java.io.IOException;
import java.net.URLEncoder;

import app.idphoto.util.AiDataUtil;
import common.core.app.image.codec.BitmapCodec;

/**
 * Client of Baidu AI's picture services: face detection (age, beauty, gender), image
 * classification, the person cut-out (body segmentation) and text recognition. Each call sends the
 * picture file base64-encoded with an access token got from the app's keys, through
 * AiDataUtil.serviceUrl, and hands back the service's JSON reply, or null when the request fails.
 */
public class RemoteSegmentApi {

    static final String HOST = "https://aip.baidubce.com";

    private static String token;
    private static long tokenExpiry;

    /** Face analysis for the face types (201-203), else the classification the type names. */
    public static String request(String filePath, int type) {
        try {
            String image = AiDataUtil.readBase64(filePath);
            if (type >= 201 && type <= 203) {
                JSONObject body = new JSONObject();
                body.put("image", image);
                body.put("image_type", "BASE64");
                body.put("face_field", "age,beauty,gender");
                return post("/rest/2.0/face/v3/detect", "application/json", body.toString());
            }
            return post("/rest/2.0/image-classify/" + classifyPath(type), "application/x-www-form-urlencoded",
                    "image=" + URLEncoder.encode(image, "UTF-8") + "&baike_num=1");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The person cut out of the picture: JSON whose "foreground" is a base64 PNG. */
    public static String segment(String filePath, int type) {
        try {
            return post("/rest/2.0/image-classify/v1/body_seg", "application/x-www-form-urlencoded",
                    "image=" + URLEncoder.encode(AiDataUtil.readBase64(filePath), "UTF-8") + "&type=foreground");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The cut-out as segment's "foreground" carries it; null when it does not decode. */
    public static Bitmap loadBitmap(String foreground) {
        return BitmapCodec.decodeBase64(foreground);
    }

    /** Text recognition: mode 1 general, mode 2 the accurate one; JSON with "words_result". */
    public String recognizeText(String filePath, int mode) {
        try {
            return post(mode == 2 ? "/rest/2.0/ocr/v1/accurate_basic" : "/rest/2.0/ocr/v1/general_basic",
                    "application/x-www-form-urlencoded", "image=" + URLEncoder.encode(AiDataUtil.readBase64(filePath), "UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    static String classifyPath(int type) {
        switch (type) {
            case 100: return "v2/dish";
            case 101: return "v1/car";
            case 103: return "v1/animal";
            case 104: return "v1/plant";
            case 105: return "v1/classify/ingredient";
            case 106: return "v1/landmark";
            case 107: return "v1/redwine";
            case 108: return "v1/currency";
            default: return "v2/advanced_general";
        }
    }

    static synchronized String accessToken() throws Exception {
        if (token == null || System.currentTimeMillis() > tokenExpiry) {
            String ak = AiDataUtil.authCode("F108b5714ab3e6587aa7b4acc8d7ecac72e7791fd59257a3acaa5f9ce71507d5ed8624beee6ce877", "DECODE", 0);
            String sk = AiDataUtil.authCode("50C05d6dee8cc2f0fd3d7b0dc24703b66265dacc2d69b436d23acf559cab786b5ef7894e8d8a70ced36d510aaded072e", "DECODE", 0);
            JSONObject reply = new JSONObject(send(HOST + "/oauth/2.0/token?grant_type=client_credentials&client_id="
                    + URLEncoder.encode(ak, "UTF-8") + "&client_secret=" + URLEncoder.encode(sk, "UTF-8"), "application/x-www-form-urlencoded", ""));
            token = reply.getString("access_token");
            tokenExpiry = System.currentTimeMillis() + reply.optLong("expires_in", 2592000L) * 1000L;
        }
        return token;
    }

    static String post(String path, String contentType, String body) throws Exception {
        return send(HOST + path + "?access_token=" + URLEncoder.encode(accessToken(), "UTF-8"), contentType, body);
    }

    static String send(String url, String contentType, String body) throws IOException {
        return AiDataUtil.httpPost(url, contentType, body);
    }
}
