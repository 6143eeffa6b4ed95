// Stand-in for ParticleSmasher's SmashAnimator (com.fadai.particlesmasher, library not served). It draws no
// particles: start() shrinks and fades the view out (android.animation) over the duration, after the start
// delay, and calls the listener's onExplosionStart and onExplosionEnd as the library does. The style is not
// drawn.
package com.fadai.particlesmasher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class SmashAnimator {
    private final View animatorView;
    private long duration = 1000L;
    private long startDelay = 150L;
    private OnExplosionListener onExplosionListener;

    public SmashAnimator(View animatorView) {
        this.animatorView = animatorView;
    }

    public static abstract class OnExplosionListener {
        public void onExplosionStart() {
        }

        public void onExplosionEnd() {
        }
    }

    public SmashAnimator setStyle(int style) {
        return this;
    }

    public SmashAnimator setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public SmashAnimator setStartDelay(long startDelay) {
        this.startDelay = startDelay;
        return this;
    }

    public SmashAnimator addExplosionListener(OnExplosionListener listener) {
        this.onExplosionListener = listener;
        return this;
    }

    public void start() {
        animatorView.animate().scaleX(0).scaleY(0).alpha(0).setDuration(duration).setStartDelay(startDelay)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        if (onExplosionListener != null) {
                            onExplosionListener.onExplosionStart();
                        }
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (onExplosionListener != null) {
                            onExplosionListener.onExplosionEnd();
                        }
                    }
                }).start();
    }
}
