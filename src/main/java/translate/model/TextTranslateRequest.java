package translate.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import c.q.a.b_2;

import java.util.HashMap;

public class TextTranslateRequest extends b_2 {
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
    public void c(HashMap<String, String> params, String prefix) {
        a(params, prefix + "SourceText", this.sourceText);
        a(params, prefix + "Source", this.source);
        a(params, prefix + "Target", this.target);
        a(params, prefix + "ProjectId", this.projectId);
        a(params, prefix + "UntranslatedText", null);
    }
}
