/*
 * Calls a remote text translation service with a signed GET request and returns the raw response
 * body. translate puts the text, the source and target codes, the app id, a millisecond salt and
 * an MD5 signature into the query parameters. It builds the address through AiDataUtil.serviceUrl
 * and reads the reply line by line. Failures while connecting or reading return null, and the
 * response is not parsed here.
 */
package app.translate;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.KeyManagementException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import app.common.text.util.StringUtils;
import app.idphoto.util.AiDataUtil;

public class BaiduTranslator
{
    /**
     * The app id is both sent as a parameter and mixed into the signature, while the secret key
     * only enters the signature and is never sent.
     */
    public String appId;
    public String secretKey;

    public BaiduTranslator(String appId, String secretKey)
    {
        this.appId = appId;
        this.secretKey = secretKey;
    }

    public String translate(String query, String from, String to)
    {
        HashMap<String, String> params = new HashMap<>();
        params.put("q", query);
        params.put("from", from);
        params.put("to", to);
        params.put("appid", appId);
        // The salt is the current time in milliseconds, so two calls with the same text in the
        // same millisecond produce the same signature.
        String salt = String.valueOf(System.currentTimeMillis());

        params.put("salt", salt);

        // The signature input is appId, query and salt joined in that order, then the secret key;
        // the query text is used exactly as given.
        StringBuilder src = new StringBuilder();
        StringUtils.appendAll(src, appId, query, salt);
        src.append(secretKey);

        String sign = null;
        if (src != null)
        {
            try
            {
                MessageDigest md = MessageDigest.getInstance("MD5");
                // 使用utf-8编码
                md.update(src.toString().getBytes("utf-8"));
                // The 16-byte digest becomes a hex string; if either the MD5 lookup or the UTF-8
                // encoding throws, sign stays null.
                sign = HexEncoder.encode(md.digest());
            }
            catch (NoSuchAlgorithmException e)
            {
            }
            catch (UnsupportedEncodingException e)
            {
            }
        }

        params.put("sign", sign);

        String url = null;
        StringBuilder sb = new StringBuilder();
        HttpURLConnection conn = null;
        try
        {
            SSLContext sslcontext = SSLContext.getInstance("TLS");
            // Null arguments select the platform's default key managers, trust managers and random
            // source; the factory is applied only when the opened connection turns out to be
            // HTTPS.
            sslcontext.init(null, null, null);
            url = HttpUtils.buildUrl(AiDataUtil.serviceUrl("http://api.fanyi.baidu.com/api/trans/vip/translate"), params);
            URL console = new URL(url);
            conn = (HttpURLConnection) console.openConnection();
            if (conn instanceof HttpsURLConnection)
                ((HttpsURLConnection)conn).setSSLSocketFactory(sslcontext.getSocketFactory());
            conn.setConnectTimeout(10000);
            // This is blocking network I/O, so translate must be called off the Android main
            // thread.
            conn.setRequestMethod("GET");
            int code = conn.getResponseCode();
            // A non-200 code is only printed; for codes of 400 and above getInputStream throws
            // IOException and the method returns null, while other codes fall through and their
            // body is read.
            if (code != 200)
            {
                System.out.println("Http错误码：" + code);
            }
            InputStream is = conn.getInputStream();
            BufferedReader rd = new BufferedReader(new InputStreamReader(is));
            String line;
            // readLine drops line breaks, so a multi-line reply comes back joined into one string.
            while ((line = rd.readLine()) != null)
            {
                sb.append(line);
            }
            try
            {
                rd.close();
            }
            catch (IOException e)
            {
                e.printStackTrace();
            }
            if (is != null)
            {
                try
                {
                    is.close();
                }
                catch (IOException e)
                {
                    e.printStackTrace();
                }
            }
        }
        catch (MalformedURLException e)
        {
            e.printStackTrace();
            return null;
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return null;
        }
        catch (KeyManagementException e)
        {
            e.printStackTrace();
            return null;
        }
        catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
            return null;
        }
        finally
        {
            // Also on a failed read, which skips the closes above; disconnect closes its stream.
            if (conn != null)
                conn.disconnect();
        }

        // Reached only after a complete read; the result may be empty if the body was.
        return sb.toString();
    }
}
