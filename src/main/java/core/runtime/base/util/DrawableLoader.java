/*
 * Holds one eagerly created shared instance; getDrawable looks up a drawable resource for the
 * given context through ContextCompat.
 */
package core.runtime.base.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

public class DrawableLoader {

    private static final DrawableLoader INSTANCE = new DrawableLoader();

    public static DrawableLoader getInstance() {
        return INSTANCE;
    }

    public Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, resId);
    }
}
