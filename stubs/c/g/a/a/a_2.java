// Stand-in for florent37 ViewAnimator's AnimationBuilder (com.github.florent37.viewanimator, library not
// served), under the obfuscated names the code uses: a (its ViewAnimator), b (the views), c (their animators).
package c.g.a.a;

import android.animation.Animator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
    public final d_2 a;
    public final View[] b;
    public final List<Animator> c = new ArrayList<Animator>();

    public a_2(d_2 viewAnimator, View... views) {
        this.a = viewAnimator;
        this.b = views;
    }
}
