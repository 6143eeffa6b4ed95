/*
 * Plays the close-button easter egg. The ivClose view shakes, then bursts into particles, and then
 * the ad layout is hidden and a dialog offers a route to GuideUserActivity. run starts a view
 * animation directly, so it must be called on the UI thread. A background thread waits 1.5 s and
 * posts the rest back with runOnUiThread, so the shake plays during that wait instead of blocking
 * the UI.
 */
package app.history;

import android.content.Intent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;

import com.fadai.particlesmasher.ParticleSmasher;
import com.fadai.particlesmasher.SmashAnimator;
import com.mn.idphoto.ui.activity.GuideUserActivity;
import com.mn.idphoto.ui.activity.MakePhotoActivity;

import app.ui.dialog.MessageDialog;

public class MakePhotoEggAnimTask implements Runnable {
    private final MakePhotoActivity activity;

    public MakePhotoEggAnimTask(MakePhotoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        /*设置旋转动画*/
        RotateAnimation animation = new RotateAnimation(0f, 10f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // The interpolator output runs from -1 to 1, so the view swings between -10° and +10°
        // about its centre, six times per 1500 ms pass.
        animation.setInterpolator(new CycleInterpolator(6f));                               //正弦周期函数
        // The shake stops only when it is cleared below.
        animation.setRepeatCount(Animation.INFINITE);
        animation.setDuration(1500);                                                        //设置动画时长
        activity.ivClose.startAnimation(animation);                                             //开始动画

        /*设置1.5秒延迟*/
        new Thread(new Runnable() {
            @Override
            public void run() {
                /*启动主线程更新ui*/
                try {
                    // The wait matches the 1500 ms animation, so roughly one pass of shaking plays
                    // before it is cleared. An interrupt only cuts the wait short, and the smash
                    // still runs.
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Clearing the animation and running the particle effect touch views, so this work
                // is posted back to the UI thread rather than done on this sleeping thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.ivClose.setAnimation(null);                                        //　清除层内view的动画效果
                        SmashAnimator effect = new ParticleSmasher(activity).with(activity.ivClose);//炸碎view并apply到目标上
                        effect.setStyle(1);                                                        //　设置粒子类型
                        effect.setDuration(2000);                                                    //  设置消失动画时长
                        effect.setStartDelay(0);                                                        //  设置起始延迟
                        // Hiding the layout and showing the dialog wait for the particles to
                        // finish; nothing is done when the explosion starts.
                        effect.addExplosionListener(new SmashAnimator.OnExplosionListener() {
                            @Override
                            public void onExplosionEnd() {
                                // adLayout may already be null when the effect finishes. In
                                // that case neither the hide nor the dialog happens.
                                if(activity.adLayout!=null) {
                                    activity.adLayout.setVisibility(View.GONE);
                                    // show() runs before the button text and listener are set, so
                                    // both are changed on a dialog that is already visible.
                                    MessageDialog dialog = new MessageDialog(activity, "恭喜您已开启隐藏彩蛋，可免费领取去水印特权～");
                                    dialog.show();
                                    dialog.confirmButton.setText("去看看");
                                    // Confirming opens GuideUserActivity; cancelling only closes
                                    // the dialog as MessageDialog handles it.
                                    dialog.listener = new MessageDialog.MessageDialogListener() {
                                        @Override
                                        public void onConfirm() {
                                            activity.startActivity(new Intent(activity, GuideUserActivity.class));
                                        }

                                        @Override
                                        public void onCancel() {

                                        }
                                    };
                                }
                            }
                            @Override
                            public void onExplosionStart() {
                            }
                        });
                        effect.start();                                                         //  播放动画
                    }
                });
            }
        }).start();
    }
}
