/*
 * When an animation ends, makes the camera activity's animView invisible, which keeps its layout
 * space unlike GONE, and makes actionButton clickable; start and repeat events are ignored.
 */
package app.ui.listener;

import android.view.View;
import android.view.animation.Animation;

import com.zero.magicshow.activity.CameraActivity;

public class CameraAnimationListener implements Animation.AnimationListener {
    public final CameraActivity activity;

    public CameraAnimationListener(CameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.animView.setVisibility(View.INVISIBLE);
        activity.actionButton.setClickable(true);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

}
