/*
 * Sends one HTTP request described by an ApiRequest and returns the response body as a string.
 * send first builds the body, either as URL-encoded key=value pairs or as a raw body string, in
 * the request's charset. It then opens a connection that bypasses any proxy, applies the request
 * headers, writes the body and reads the reply only when the status is 200. For four fixed nlp
 * endpoint URLs, a parameter named text is encoded differently and the reply is decoded as GBK.
 * Any other status, including 0 after an I/O failure, becomes a JSON error string instead of an
 * exception.
 */
package app.ai.client;

import app.ai.sdk.model.ApiRequest;
import app.ai.sdk.model.ContentType;
import app.ai.sdk.util.UrlCodec;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 AI SDK 请求基类 

 内部实现http或https请求 ，采用HttpURLConnection

 */
public abstract class ApiClient {

    // 账号标記
    public String appId;
    // 开发者私钥
    public String appKey;

    /**
     初始化
     @param appId 项目标记
     @param appKey 项目密钥
     */
    public ApiClient(String appId, String appKey) {
        // Both values are stored as given, with no null check, in public fields that subclasses
        // and callers can read or replace.
        this.appId = appId;
        this.appKey = appKey;
    }

    /**
     发送接口请求
     @param request 请求配置
     @return 返回请求结果
     */
    public String send(ApiRequest request) {
        // 请求开始时间
        long startTime = System.currentTimeMillis();
        // 编码类型
        String _charset = "UTF-8";
        // 请求Body
        String requestStr = "";
        //表示请求参数支持form/text。
        if ((request.url.toString().equals("https://api.ai.qq.com/fcgi-bin/nlp/nlp_wordseg")
                || request.url.toString().equals("https://api.ai.qq.com/fcgi-bin/nlp/nlp_wordpos")
                || request.url.toString().equals("https://api.ai.qq.com/fcgi-bin/nlp/nlp_wordner")
                || request.url.toString().equals("https://api.ai.qq.com/fcgi-bin/nlp/nlp_wordsyn"))) {

            // The body charset comes from the request here as in the other branch; these URLs
            // differ only in how the text key is encoded and in how the reply is decoded.
            _charset = request.charset;

            // 拼接请求Body
            ArrayList<String> paramStrs = new ArrayList<String>();

            // Content types other than FORM_KV and RAW_JSON_ARRAY leave requestStr empty, so an
            // empty body is posted.
            if (request.contentType.equals(ContentType.FORM_KV)) {
                for (Map.Entry<String, String> entry : request.params.entrySet()) {
                    // A null or empty value yields the bare key with no '=', so params {a:"1",
                    // b:""} give "a=1&b".
                    if (null != entry.getValue() && !entry.getValue().equals("")) {
                        // text 参数使用单独的编码方式
                        if (entry.getKey().equals("text")) {
                            // Only the key named text goes through encodeText with flag false; all
                            // other keys and values use encode with flag true.
                            paramStrs.add(String.format("%s=%s"
                                    , UrlCodec.encodeText(entry.getKey(), false)
                                    , UrlCodec.encodeText(entry.getValue().toString(), false)));
                        } else {
                            paramStrs.add(String.format("%s=%s"
                                    , UrlCodec.encode(entry.getKey(), true)
                                    , UrlCodec.encode(entry.getValue().toString(), true)));
                        }
                    } else {
                        paramStrs.add(UrlCodec.encode(entry.getKey(), true));
                    }
                }

                // Pair order follows the iteration order of request.params.
                requestStr = UrlCodec.join(paramStrs.iterator(), '&');
            } else if (request.contentType.equals(ContentType.RAW_JSON_ARRAY)) {
                // The whole body is the params entry under "body", sent without any encoding.
                requestStr = request.params.get("body");
            }
        } else {
            // 设置编码类型
            _charset = request.charset;

            // 拼接请求Body
            ArrayList<String> paramStrs = new ArrayList<String>();
            // 两种模式拼接请求
            if (request.contentType.equals(ContentType.FORM_KV)) {
                // Same pairing rules as the branch above, except that every key, text included,
                // uses encode with flag true.
                for (Map.Entry<String, String> entry : request.params.entrySet()) {
                    if (null != entry.getValue() && !entry.getValue().equals("")) {
                        paramStrs.add(String.format("%s=%s"
                                , UrlCodec.encode(entry.getKey(), true)
                                , UrlCodec.encode(entry.getValue().toString(), true)));
                    } else {
                        paramStrs.add(UrlCodec.encode(entry.getKey(), true));
                    }
                }

                requestStr = UrlCodec.join(paramStrs.iterator(), '&');
            } else if (request.contentType.equals(ContentType.RAW_JSON_ARRAY)) {
                requestStr = request.params.get("body");
            }
        }
        // 组装请求头
        HashMap<String, String> headers = request.headers;

        // 初始响应流
        DataOutputStream dos = null;
        InputStream httpIn = null;
        // 响应正文
        byte[] bodyBuffer = null;
        // 请求结果状态码
        int respCode = 0;

        try {
            // 初始请求连接
            HttpURLConnection conn = null;
            // 有查询参数时拼接到URL上
            String urlStr="";
            // The '?' and the built query string are appended only when queryString is non-empty.
            if(request.queryString.isEmpty()){
                urlStr=request.url.toString();
            }else {
                urlStr= String.format("%s?%s", request.url.toString(), request.buildQueryString());
            }
            URL url = new URL(urlStr);
            // 打开连接, 强制不使用代理
            conn = (HttpURLConnection)url.openConnection(Proxy.NO_PROXY);
            // POST方法支持向http body中写入数据
            conn.setDoOutput(true);

            // 为请求头加入信息
            for (Map.Entry<String, String> entry : headers.entrySet()) {
                // Headers have to be set before connect(), because HttpURLConnection rejects
                // request properties once it is connected.
                conn.setRequestProperty(entry.getKey(), entry.getValue());
            }

            // 发起连接
            conn.connect();

            // Asking for the output stream with doOutput enabled makes HttpURLConnection send a
            // POST.
            dos = new DataOutputStream(conn.getOutputStream());
            // An unsupported charset name throws UnsupportedEncodingException, which is caught
            // below and leaves respCode at 0.
            byte[] bs = requestStr.getBytes(_charset);
            dos.write(bs);

            dos.flush();

            // This call completes the exchange and blocks until the status line arrives; an
            // IOException here also leaves respCode at 0.
            respCode = conn.getResponseCode();
            // 获取响应头，按不区分大小写的键整理
            if (!request.url.toString().equals("https://api.ai.qq.com/fcgi-bin/nlp/nlp_wordseg")
                    && !request.url.toString().equals("https://api.ai.qq.com/fcgi-bin/nlp/nlp_wordpos")
                    && !request.url.toString().equals("https://api.ai.qq.com/fcgi-bin/nlp/nlp_wordner")
                    && !request.url.toString().equals("https://api.ai.qq.com/fcgi-bin/nlp/nlp_wordsyn")) {
                // The status line is stored under a null key, which must be skipped because a
                // TreeMap with CASE_INSENSITIVE_ORDER throws on null keys.
                Map<String, List<String>> tmpMap = conn.getHeaderFields();
                Map<String, List<String>> tmpMap2 = new TreeMap<String, List<String>>(String.CASE_INSENSITIVE_ORDER);

                for (Map.Entry<String, List<String>> entry : tmpMap.entrySet()) {
                    if (entry.getKey() != null) {
                        tmpMap2.put(entry.getKey(), entry.getValue());
                    }
                }
            } else {
                Map<String, List<String>> tmpMap = conn.getHeaderFields();
                Map<String, List<String>> tmpMap2 = new TreeMap<String, List<String>>(String.CASE_INSENSITIVE_ORDER);

                for (Map.Entry<String, List<String>> entry : tmpMap.entrySet()) {
                    if (entry.getKey() != null) {
                        tmpMap2.put(entry.getKey(), entry.getValue());
                    }
                }

                // 分词类接口的响应按GBK解码
                _charset = "GBK";
            }

            // 读取结果正文
            if (respCode != 200) {
                // For a non-200 status the body is never read, so bodyBuffer stays null.
                try {
                    dos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                httpIn = conn.getInputStream();
                if (httpIn != null) {
                    ByteArrayOutputStream arrayOut = new ByteArrayOutputStream();
                    // A buffer of about 8 MB is allocated for each call, and chunks are copied
                    // until read returns -1.
                    byte[] inByte = new byte[8192000];
                    int len;
                    while ((len = httpIn.read(inByte)) != -1) {
                        arrayOut.write(inByte, 0, len);
                    }
                    bodyBuffer = arrayOut.toByteArray();
                }

                try {
                    dos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (httpIn != null) {
                    try {
                        httpIn.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }

        } catch (MalformedURLException e) {
            // Each exception is printed and swallowed, so execution continues to the status check
            // with whatever respCode was set.
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (dos != null) {
                try {
                    dos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (httpIn != null) {
                try {
                    httpIn.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        long finishTime = System.currentTimeMillis();

        // 如果请求异常
        if (respCode != 200) {
            // Elapsed time and status go into the message, e.g. start 1000 and finish 1350 with
            // status 500 give "耗时(毫秒):350 HTTP STATUS:500"; msg is inserted into the JSON text
            // without escaping.
            String msg = "接口服务异常" + " " +  " " +
                    "耗时(毫秒):" + (finishTime - startTime) + " " +
                    "HTTP STATUS:" + respCode + " " +
                    "请联系腾讯AI的官方人员";
            return "{\"errorCode\":\"SDK504\",\"errorMsg\":\"" + msg + "\"}";
        }

        // 解释响应报文
        String data = "";
        // 处理响应结果
        if (bodyBuffer != null) {
            try {
                // _charset is the request's charset, or GBK for the four listed URLs.
                data = new String(bodyBuffer, _charset);
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
                // The fallback decodes with the platform default charset.
                data = new String(bodyBuffer);
            }

        }

        // A 200 reply whose body could not be read returns the empty string.
        return data;
    }

}
