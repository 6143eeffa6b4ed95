package app.core.base.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A second string store beside ImageUtils' "settings" prefs; VipTaskActivity reads its share-task
 * flags from it. Missing keys read as "".
 */
public class SharePreferenceUtil {

    private static SharePreferenceUtil instance;

    private final SharedPreferences prefs;

    private SharePreferenceUtil(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("share_prefs", Context.MODE_PRIVATE);
    }

    public static synchronized SharePreferenceUtil getInstance(Context context) {
        if (instance == null) {
            instance = new SharePreferenceUtil(context);
        }
        return instance;
    }

    public String getString(String key) {
        return prefs.getString(key, "");
    }
}
