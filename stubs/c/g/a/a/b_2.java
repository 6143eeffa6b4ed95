// Stand-in for florent37 ViewAnimator's AnimationListener.Stop (com.github.florent37.viewanimator, library
// not served), under the obfuscated name the code uses: called when the animation ends.
package c.g.a.a;

public interface b_2 {
    void onStop();
}
