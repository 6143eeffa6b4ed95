package translate.model;

import c.h.a.e0.a_2;
import c.h.a.e0.c_2;
import c.q.a.b_2;

import java.util.HashMap;

public class TextTranslateRequest extends b_2 {
    @a_2
    @c_2("SourceText")
    public String sourceText;
    @a_2
    @c_2("Source")
    public String source;
    @a_2
    @c_2("Target")
    public String target;
    @a_2
    @c_2("ProjectId")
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
