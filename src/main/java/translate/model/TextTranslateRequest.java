/*
 * Request model for the Tencent Cloud TextTranslate action. Gson serializes the four fields under
 * their capitalized API names, and toMap flattens them into request parameters, putting prefix
 * before each key so the model can be nested.
 */
package translate.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.tencentcloudapi.common.AbstractModel;

import java.util.HashMap;

public class TextTranslateRequest extends AbstractModel {
    @Expose
    @SerializedName("SourceText")
    public String sourceText;
    @Expose
    @SerializedName("Source")
    public String source;
    @Expose
    @SerializedName("Target")
    public String target;
    @Expose
    @SerializedName("ProjectId")
    public Long projectId;

    @Override
    public void toMap(HashMap<String, String> params, String prefix) {
        setParamSimple(params, prefix + "SourceText", this.sourceText);
        setParamSimple(params, prefix + "Source", this.source);
        setParamSimple(params, prefix + "Target", this.target);
        setParamSimple(params, prefix + "ProjectId", this.projectId);
        // UntranslatedText has no field here and is always passed with a null value.
        setParamSimple(params, prefix + "UntranslatedText", null);
    }
}
