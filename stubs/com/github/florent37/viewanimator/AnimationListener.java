// Stand-in for florent37 ViewAnimator's AnimationListener (library not served): only its Stop
// listener, called when the animation ends.
package com.github.florent37.viewanimator;

public class AnimationListener {

    private AnimationListener() {
    }

    public interface Stop {
        void onStop();
    }
}
