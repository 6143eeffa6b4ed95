// Stand-in for florent37 ViewAnimator's AnimationBuilder (library not served): the code fills its
// fields itself, so they are open here under the library's names: viewAnimator, views and
// animatorList (their animators).
package com.github.florent37.viewanimator;

import android.animation.Animator;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AnimationBuilder {
    public final ViewAnimator viewAnimator;
    public final View[] views;
    public final List<Animator> animatorList = new ArrayList<Animator>();

    public AnimationBuilder(ViewAnimator viewAnimator, View... views) {
        this.viewAnimator = viewAnimator;
        this.views = views;
    }
}
