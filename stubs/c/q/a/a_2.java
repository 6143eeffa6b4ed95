// Stand-in for the Tencent Cloud SDK's common.AbstractClient (obfuscated c.q.a.a): b(request, action)
// = internalRequest. It POSTs the request's JSON to https://<endpoint>/ (the profile's endpoint when
// set), through AiDataUtil.serviceUrl, with the X-TC-* headers and a TC3-HMAC-SHA256 signature, via
// the tree's TimeoutClient, and returns the reply body; a reply holding Response.Error throws.
package c.q.a;

import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import app.idphoto.util.AiDataUtil;
import sdk.client.TimeoutClient;
import sdk.exception.TencentCloudSDKException;
import sdk.profile.ClientOptions;

public abstract class a_2 {
    private static final String CONTENT_TYPE = "application/json; charset=utf-8";

    private final String endpoint;
    private final String version;
    private final c_2 credential;
    private final String region;

    public a_2(String endpoint, String version, c_2 credential, String region, ClientOptions profile) {
        this.endpoint = profile != null && profile.config.value != null ? profile.config.value : endpoint;
        this.version = version;
        this.credential = credential;
        this.region = region;
    }

    public String b(b_2 request, String action) throws TencentCloudSDKException {
        String body = new GsonBuilder().excludeFieldsWithoutExposeAnnotation().create().toJson(request);
        long timestamp = System.currentTimeMillis() / 1000;
        try {
            Request httpRequest = new Request.Builder()
                    .url(AiDataUtil.serviceUrl("https://" + endpoint + "/"))
                    .post(RequestBody.create(MediaType.parse(CONTENT_TYPE), body))
                    .header("Authorization", authorization(body, timestamp))
                    .header("X-TC-Action", action)
                    .header("X-TC-Version", version)
                    .header("X-TC-Region", region)
                    .header("X-TC-Timestamp", String.valueOf(timestamp))
                    .build();
            Response response = new TimeoutClient(60, 60, 60).send(httpRequest);
            if (response.code() != 200) {
                throw new TencentCloudSDKException(response.code() + " " + response.message());
            }
            String reply = response.body().string();
            JsonObject result = new JsonParser().parse(reply).getAsJsonObject().getAsJsonObject("Response");
            if (result != null && result.has("Error")) {
                JsonObject error = result.getAsJsonObject("Error");
                throw new TencentCloudSDKException(error.get("Message").getAsString(),
                        result.get("RequestId").getAsString(), error.get("Code").getAsString());
            }
            return reply;
        } catch (IOException | RuntimeException e) {
            throw new TencentCloudSDKException(e.getClass().getName() + "-" + e.getMessage());
        }
    }

    /** TC3-HMAC-SHA256 over the method, path, content-type and host headers and the body's hash. */
    private String authorization(String body, long timestamp) throws IOException {
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            String date = format.format(new Date(timestamp * 1000));
            String service = endpoint.split("\\.")[0];
            String scope = date + "/" + service + "/tc3_request";
            String canonical = "POST\n/\n\ncontent-type:" + CONTENT_TYPE + "\nhost:" + endpoint
                    + "\n\ncontent-type;host\n" + sha256Hex(body);
            String toSign = "TC3-HMAC-SHA256\n" + timestamp + "\n" + scope + "\n" + sha256Hex(canonical);
            byte[] key = hmac(("TC3" + credential.secretKey).getBytes(StandardCharsets.UTF_8), date);
            key = hmac(hmac(key, service), "tc3_request");
            return "TC3-HMAC-SHA256 Credential=" + credential.secretId + "/" + scope
                    + ", SignedHeaders=content-type;host, Signature=" + hex(hmac(key, toSign));
        } catch (Exception e) {
            throw new IOException(e);
        }
    }

    private static byte[] hmac(byte[] key, String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
    }

    private static String sha256Hex(String data) throws Exception {
        return hex(MessageDigest.getInstance("SHA-256").digest(data.getBytes(StandardCharsets.UTF_8)));
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }
}
