/*
 * Runnable that, when run, starts the rotate animation on the object reached through the
 * refresher's outer field.
 */
package app.history.loader;

import com.mn.idphoto.ui.fragment.IndexFragment;

public class IndexRefreshRunnable implements Runnable {

    public final IndexFragment.Refresher refresher;

    public IndexRefreshRunnable(IndexFragment.Refresher refresher) {
        this.refresher = refresher;
    }

    @Override
    public void run() {
        refresher.outer.startRotateAnimation();
    }
}
