/*
 * Bundles a holder, an activity and a selection callback into one AlbumCallback, so
 * ShowAlbumAction can cast its callback back to this class and read all three.
 */
package app.ui.action;

import android.app.Activity;

import app.core.callback.AlbumCallback;
import app.core.callback.SelectionCallback;

public class ActionContext implements AlbumCallback {
    public final ActionHolder host;
    public final Activity activity;

    /**
     * 剪切完成后的监听
     */
    public final SelectionCallback callback;

    public ActionContext(ActionHolder holder, Activity activity, SelectionCallback callback) {
        this.host = holder;
        this.activity = activity;
        this.callback = callback;
    }
}
