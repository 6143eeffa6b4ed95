/*
 * Plays the VIP easter egg. The ivEgg view shakes, then bursts into particles, and then the egg
 * layout is hidden and a feedback dialog is shown. run starts a view animation directly, so it
 * must be called on the UI thread. A background thread waits 1.5 s and posts the rest back with
 * runOnUiThread, so the shake plays during that wait.
 */
package app.history;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.RotateAnimation;

import com.fadai.particlesmasher.ParticleSmasher;
import com.fadai.particlesmasher.SmashAnimator;
import com.mn.idphoto.ui.activity.VipTaskActivity;

import app.ui.dialog.FeedbackDialog;

public class VipEggAnimTask implements Runnable {
    private final VipTaskActivity activity;

    public VipEggAnimTask(VipTaskActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        /*设置旋转动画*/
        RotateAnimation animation = new RotateAnimation(0f, 10f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        // The interpolator output runs from -1 to 1, giving swings between -10° and +10° about the
        // view's centre, six times per 1500 ms pass.
        animation.setInterpolator(new CycleInterpolator(6f));                               //正弦周期函数
        // The shake repeats until it is cleared on the UI thread below.
        animation.setRepeatCount(Animation.INFINITE);
        animation.setDuration(1500);                                                        //设置动画时长
        activity.ivEgg.startAnimation(animation);                                             //开始动画

        /*设置1.5秒延迟*/
        new Thread(new Runnable() {
            @Override
            public void run() {
                /*启动主线程更新ui*/
                try {
                    // The wait matches the 1500 ms animation, so about one pass of shaking plays
                    // before it is cleared. An interrupt only shortens the wait, and the smash
                    // still runs.
                    Thread.sleep(1500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Clearing the animation and running the particle effect touch views, so this work
                // is posted back to the UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        activity.ivEgg.setAnimation(null);                                        //　清除层内view的动画效果
                        SmashAnimator effect = new ParticleSmasher(activity).with(activity.ivEgg);//炸碎view并apply到目标上
                        effect.setStyle(1);                                                        //　设置粒子类型
                        effect.setDuration(2000);                                                    //  设置消失动画时长
                        effect.setStartDelay(0);                                                        //  设置起始延迟
                        effect.addExplosionListener(new SmashAnimator.OnExplosionListener() {
                            @Override
                            public void onExplosionEnd() {
                                // rlEggAnim may be null by the time the particles finish; then
                                // neither the hide nor the feedback dialog happens.
                                if(activity.rlEggAnim!=null) {
                                    activity.rlEggAnim.setVisibility(View.GONE);
                                    /*弹出反馈对话框*/
                                    FeedbackDialog dialog = new FeedbackDialog(activity);
                                    // The dialog is shown first, and its listener is attached to
                                    // the dialog that is already visible.
                                    dialog.show();
                                    dialog.listener = new FeedbackDialog.FeedbackListener(){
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
