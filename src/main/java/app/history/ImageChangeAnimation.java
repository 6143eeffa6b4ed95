/*
 * Plays a staged effect on the background-change screen's banner image: a wobble, then a particle
 * explosion, then an offer dialog. run starts the wobble on the calling thread, and a helper
 * thread waits 1500 ms before posting the explosion back with runOnUiThread. When the explosion
 * ends, the ad layout is hidden and a message dialog is shown whose confirm button opens the guide
 * screen; all of that is skipped when adLayout is null.
 */
package app.history;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;

import app.ui.dialog.MessageDialog;
import com.fadai.particlesmasher.ParticleSmasher;
import com.fadai.particlesmasher.SmashAnimator;
import com.mn.idphoto.ui.activity.GuideUserActivity;
import com.mn.idphoto.ui.activity.ImageChangebgActivity;

public class ImageChangeAnimation implements Runnable {

  public final ImageChangebgActivity activity;

  public ImageChangeAnimation(ImageChangebgActivity imageChangebgActivity) {
    this.activity = imageChangebgActivity;
  }

  @Override public void run() {
    // Pivots on the banner's own centre, half its width and height; through the cycle interpolator
    // the angle swings between -10 and +10 degrees, not only 0 to 10.
    Animation animation = new RotateAnimation(0.0f, 10.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
    // Six cycles within the 1500 ms duration make each full back-and-forth swing last 250 ms.
    animation.setInterpolator(new CycleInterpolator(6f));
    animation.setRepeatCount(Animation.INFINITE);
    animation.setDuration(1500);
    activity.bannerImage.startAnimation(animation);
    new Thread(new Runnable() {
      @Override public void run() {
        try {
          Thread.sleep(1500);
        } catch (InterruptedException e) {
          // If the wait is interrupted, the trace is printed and the explosion still starts, only
          // earlier.
          e.printStackTrace();
        }
        activity.runOnUiThread(new Runnable() {
          @Override public void run() {
            // Clears the banner's wobble animation before the smasher takes over the view.
            activity.bannerImage.setAnimation(null);
            ParticleSmasher smasher = new ParticleSmasher(activity);
            SmashAnimator effect = smasher.with(activity.bannerImage);
            effect.setStyle(1);
            effect.setDuration(2000L);
            effect.setStartDelay(0L);
            effect.addExplosionListener(new SmashAnimator.OnExplosionListener() {
              @Override public void onExplosionEnd() {
                if (activity.adLayout != null) {
                  activity.adLayout.setVisibility(View.GONE);
                  // The text tells the user a hidden bonus is unlocked that grants free watermark
                  // removal, and the confirm button reads as an invitation to go and look.
                  MessageDialog dialog = new MessageDialog(activity, "恭喜您已开启隐藏彩蛋，可免费领取去水印特权～");
                  dialog.show();
                  dialog.confirmButton.setText("去看看");
                  dialog.listener = new MessageDialog.MessageDialogListener() {
                    @Override public void onConfirm() {
                      activity
                          .startActivity(new Intent(activity, GuideUserActivity.class));
                    }

                    @Override public void onCancel() {
                    }
                  };
                }
              }

              @Override public void onExplosionStart() {

              }
            });
            effect.start();
          }
        });
      }
    }).start();
  }
}
