package translate.service;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import c.q.a.c_2;
import c.q.a.d_2;
import sdk.exception.TencentCloudSDKException;
import sdk.profile.ClientOptions;
import translate.model.TextTranslateRequest;
import translate.model.TextTranslateResponse;

public class TextTranslateClient extends c.q.a.a_2 {

    /**
     * Fixes the host "tmt.tencentcloudapi.com" and version "2018-03-21". The credential, region
     * and options go unchanged to the superclass.
     */
    public TextTranslateClient(c_2 credential, String region, ClientOptions profile) {
        super("tmt.tencentcloudapi.com", "2018-03-21", credential,region, profile);
    }

    public TextTranslateResponse textTranslate(TextTranslateRequest req) throws TencentCloudSDKException {
        String rsp = "";
        try {
            rsp = b(req, "TextTranslate");
            d_2<TextTranslateResponse> model = new Gson().fromJson(rsp, new TypeToken<d_2<TextTranslateResponse>>() {
            }.getType());
            return model.response;
        }catch(JsonSyntaxException e){
            throw new TencentCloudSDKException("response message: " + rsp + "."
                    + "\n Error message: " + e.getMessage());
        }
    }

}
