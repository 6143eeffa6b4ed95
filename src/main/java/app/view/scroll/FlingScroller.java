/*
 * Holds one OverScroller built for the given context; the drag detector starts flings on it
 * through the scroller field.
 */
package app.view.scroll;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.widget.OverScroller;

@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class FlingScroller {
    public final OverScroller scroller;

    public FlingScroller(Context context) {
        scroller = new OverScroller(context);
    }
}
