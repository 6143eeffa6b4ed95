// Stand-in for ParticleSmasher's ParticleSmasher (com.fadai.particlesmasher, library not served): the
// overlay that smashes a view into particles. Here it only hands out the SmashAnimator for a view.
package com.fadai.particlesmasher;

import android.app.Activity;
import android.view.View;

public class ParticleSmasher {
    public ParticleSmasher(Activity activity) {
    }

    public SmashAnimator with(View view) {
        return new SmashAnimator(view);
    }
}
