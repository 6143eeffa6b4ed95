package app.translate;

import java.util.HashMap;

import c.q.a.c_2;
import sdk.profile.b_2;
import app.idphoto.util.AiDataUtil;

/**
 * 腾讯翻译。
 */
public class TencentTranslator
{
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
        this.secretId = AiDataUtil.crypt(secretId, "DECODE", 0);
        this.secretKey = AiDataUtil.crypt(secretKey, "DECODE", 0);
    }

    /**
     * 翻译一段文本。
     */
    public String translate(String text, String from, String to)
    {
        try
        {
            // 实例化一个认证对象，入参需要传入腾讯云账户secretId，secretKey,此处还需注意密钥对的保密
            c_2 cred = new c_2(
                    secretId,
                    secretKey);
            // 实例化一个http选项
            b_2 configValue = new b_2();
            configValue.a = "tmt.tencentcloudapi.com";
            c.q.a.i.a_2 clientopt = new c.q.a.i.a_2();
            clientopt.a = configValue;

            // 实例化要请求产品的client对象
            c.q.b.a.a_2 client = new c.q.b.a.a_2(cred, "ap-beijing", clientopt);
            // 实例化一个请求对象
            c.q.b.a.b.a_2 req = new c.q.b.a.b.a_2();
            req.b = text;
            req.c_4 = languageCodes.get(from);
            req.d = languageCodes.get(to);
            req.e = 0L;

            client.c(req);
        }
        catch (Exception e)
        {
            e.getMessage();
            e.printStackTrace();
            return "";
        }
        // 请求成功时抛出空指针异常
        throw null;
    }
}
