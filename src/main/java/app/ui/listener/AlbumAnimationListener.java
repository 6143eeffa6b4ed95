/*
 * Hides the album activity's animView once an animation ends, setting it to GONE so it also leaves
 * the layout; start and repeat events are ignored.
 */
package app.ui.listener;

import android.view.View;
import android.view.animation.Animation;

import com.zero.magicshow.activity.AlbumActivity;

public class AlbumAnimationListener implements Animation.AnimationListener {
    public final AlbumActivity activity;

    public AlbumAnimationListener(AlbumActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.animView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
