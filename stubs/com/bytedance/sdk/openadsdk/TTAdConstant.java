// Stand-in for the Pangle/CSJ ad SDK's TTAdConstant (not served): the scenes a video ad is shown in.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
    enum RitScenes {
        GAME_GIFT_BONUS
    }
}
