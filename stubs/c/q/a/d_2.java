// Stand-in for the Tencent Cloud SDK's common.JsonResponseModel (obfuscated c.q.a.d): the reply
// body {"Response": {...}}.
package c.q.a;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class d_2<T> {
    @Expose
    @SerializedName("Response")
    public T response;
}
