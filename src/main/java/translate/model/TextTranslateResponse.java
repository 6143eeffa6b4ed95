package translate.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import c.q.a.b_2;

/**
 * The TextTranslate reply: the translated text.
 */
public class TextTranslateResponse extends b_2 {
    @Expose
    @SerializedName("TargetText")
    public String targetText;
}
