/*
 * Holds one eagerly created shared instance; getDrawable fetches a drawable resource for the given
 * context through ContextCompat and returns its result.
 */
package core.shared.base.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public class ResourceHelper {

    private static final ResourceHelper INSTANCE = new ResourceHelper();

    public static ResourceHelper getInstance() {
        return INSTANCE;
    }

    public Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
