/*
 * Gson fills targetText from the TargetText key when a reply is parsed, and toMap writes it back
 * under the same prefixed name.
 */
package translate.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tencentcloudapi.common.AbstractModel;

import java.util.HashMap;

/**
 * The TextTranslate reply: the translated text.
 */
public class TextTranslateResponse extends AbstractModel {
    @Expose
    @SerializedName("TargetText")
    public String targetText;

    @Override
    public void toMap(HashMap<String, String> params, String prefix) {
        setParamSimple(params, prefix + "TargetText", this.targetText);
    }
}
