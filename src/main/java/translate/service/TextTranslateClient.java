/*
 * Calls the Tencent Cloud machine translation service. The constructor fixes the endpoint host and
 * API version, and textTranslate sends the request as the TextTranslate action, parses the JSON
 * reply into a JsonResponseModel and returns its response part.
 */
package translate.service;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.tencentcloudapi.common.AbstractClient;
import com.tencentcloudapi.common.Credential;
import com.tencentcloudapi.common.JsonResponseModel;
import com.tencentcloudapi.common.exception.TencentCloudSDKException;
import com.tencentcloudapi.common.profile.ClientProfile;
import translate.model.TextTranslateRequest;
import translate.model.TextTranslateResponse;

public class TextTranslateClient extends AbstractClient {

    public TextTranslateClient(Credential credential, String region, ClientProfile profile) {
        super("tmt.tencentcloudapi.com", "2018-03-21", credential,region, profile);
    }

    public TextTranslateResponse textTranslate(TextTranslateRequest req) throws TencentCloudSDKException {
        // Initialized so the catch block can quote it; by the time parsing fails it holds the full
        // reply.
        String rsp = "";
        // Only JsonSyntaxException from parsing is caught and rewrapped with the raw reply in the
        // message; SDK exceptions from internalRequest propagate unchanged.
        try {
            rsp = internalRequest(req, "TextTranslate");
            // The anonymous TypeToken subclass keeps the generic type, so Gson builds a
            // TextTranslateResponse inside the wrapper instead of a plain map.
            JsonResponseModel<TextTranslateResponse> model = new Gson().fromJson(rsp, new TypeToken<JsonResponseModel<TextTranslateResponse>>() {
            }.getType());
            return model.response;
        }catch(JsonSyntaxException e){
            throw new TencentCloudSDKException("response message: " + rsp + "."
                    + "\n Error message: " + e.getMessage());
        }
    }

}
