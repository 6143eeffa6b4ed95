// Stand-in for florent37 ViewAnimator's ViewAnimator (library not served): the code fills its fields
// itself, so they are open here under the library's names: animationList (the animation builders),
// duration and stopListener, and start(). Plays every builder's animators together and tells the
// stop listener at the end.
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

import java.util.ArrayList;
import java.util.List;

public class ViewAnimator {
    public List<AnimationBuilder> animationList = new ArrayList<AnimationBuilder>();
    public long duration = 3000;
    public AnimationListener.Stop stopListener;

    public ViewAnimator start() {
        List<Animator> animators = new ArrayList<Animator>();
        for (AnimationBuilder builder : animationList) {
            animators.addAll(builder.animatorList);
        }
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        animatorSet.setDuration(duration);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (stopListener != null) {
                    stopListener.onStop();
                }
            }
        });
        animatorSet.start();
        return this;
    }
}
