// Stand-in for the Pangle/CSJ ad SDK's TTFullScreenVideoAd (not served). The stand-in loader never delivers one.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public interface TTFullScreenVideoAd {
    void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName);
}
