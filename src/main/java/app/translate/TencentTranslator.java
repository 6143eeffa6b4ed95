/*
 * Translates text through the Tencent Cloud machine translation SDK. The constructor stores both
 * credentials after passing each through AiDataUtil.crypt in DECODE mode. translate builds a
 * credential, points the HTTP profile at the address returned by AiDataUtil.serviceUrl, and sends
 * a TextTranslateRequest in the ap-beijing region. It returns the translated text.
 */
package app.translate;

import java.net.URI;
import java.util.HashMap;

import com.tencentcloudapi.common.Credential;
import com.tencentcloudapi.common.profile.ClientProfile;
import com.tencentcloudapi.common.profile.HttpProfile;
import translate.model.TextTranslateRequest;
import translate.service.TextTranslateClient;
import app.idphoto.util.AiDataUtil;

/**
 * 腾讯翻译。
 */
public class TencentTranslator
{
    /**
     * Maps the short codes callers pass to the codes sent to the service, e.g. jp to ja, kor to
     * ko, fra to fr, vie to vi; a code not listed sets null as source or target.
     */
    public static HashMap<String, String> languageCodes;
    static
    {
        languageCodes = new HashMap<>();
        languageCodes.put("zh", "zh");
        languageCodes.put("cht", "zh-TW");
        languageCodes.put("en", "en");
        languageCodes.put("jp", "ja");
        languageCodes.put("kor", "ko");
        languageCodes.put("fra", "fr");
        languageCodes.put("spa", "es");
        languageCodes.put("it", "it");
        languageCodes.put("de", "de");
        languageCodes.put("ru", "ru");
        languageCodes.put("pt", "pt");
        languageCodes.put("vie", "vi");
        languageCodes.put("th", "th");
    }

    public String secretId;
    public String secretKey;

    public TencentTranslator(String secretId, String secretKey)
    {
        // The fields hold the crypt results, not the raw constructor arguments.
        this.secretId = AiDataUtil.crypt(secretId, "DECODE", 0);
        this.secretKey = AiDataUtil.crypt(secretKey, "DECODE", 0);
    }

    /**
     * 翻译一段文本。
     */
    public String translate(String text, String from, String to)
    {
        // Every step sits in one try, so any exception, from URI parsing to the network call, is
        // printed and yields an empty string rather than null.
        try
        {
            // 实例化一个认证对象，入参需要传入腾讯云账户secretId，secretKey,此处还需注意密钥对的保密
            Credential cred = new Credential(
                    secretId,
                    secretKey);
            // 实例化一个http选项
            URI address = URI.create(AiDataUtil.serviceUrl("https://tmt.tencentcloudapi.com/"));
            HttpProfile httpProfile = new HttpProfile();
            httpProfile.setProtocol(address.getScheme() + "://");
            httpProfile.setEndpoint(address.getAuthority());
            ClientProfile clientopt = new ClientProfile();
            clientopt.setHttpProfile(httpProfile);

            // 实例化要请求产品的client对象
            TextTranslateClient client = new TextTranslateClient(cred, "ap-beijing", clientopt);
            // 实例化一个请求对象
            TextTranslateRequest req = new TextTranslateRequest();
            req.sourceText = text;
            req.source = languageCodes.get(from);
            req.target = languageCodes.get(to);
            req.projectId = 0L;

            // The result is the targetText field of the response.
            return client.textTranslate(req).targetText;
        }
        catch (Exception e)
        {
            e.getMessage();
            e.printStackTrace();
            return "";
        }
    }
}
