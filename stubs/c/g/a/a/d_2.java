// Stand-in for florent37 ViewAnimator's ViewAnimator (com.github.florent37.viewanimator, library not served),
// under the obfuscated names the code uses: a (the animation builders), b (the duration), e (the stop
// listener) and a() (start). Plays every builder's animators together and tells the stop listener at the end.
package c.g.a.a;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;

import java.util.ArrayList;
import java.util.List;

public class d_2 {
    public List<a_2> a = new ArrayList<a_2>();
    public long b = 3000;
    public b_2 e;

    public d_2 a() {
        List<Animator> animators = new ArrayList<Animator>();
        for (a_2 builder : a) {
            animators.addAll(builder.c);
        }
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether(animators);
        animatorSet.setDuration(b);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (e != null) {
                    e.onStop();
                }
            }
        });
        animatorSet.start();
        return this;
    }
}
