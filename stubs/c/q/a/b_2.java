// Stand-in for the Tencent Cloud SDK's common.AbstractModel (obfuscated c.q.a.b): a request or reply
// model; its @Expose fields are the request's JSON body. c(map, prefix) = toMap, a(map, key, value)
// = setParamSimple (a null value is left out).
package c.q.a;

import java.util.HashMap;

public abstract class b_2 {

    public void c(HashMap<String, String> map, String prefix) {
    }

    public void a(HashMap<String, String> map, String key, Object value) {
        if (value != null) {
            map.put(key, String.valueOf(value));
        }
    }
}
